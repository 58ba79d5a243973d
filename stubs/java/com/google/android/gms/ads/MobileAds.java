// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads), which no public registry serves.
// There is no ad SDK to start, so initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

  private MobileAds() {
  }

  public static void initialize(Context context, String appId) {
  }
}
