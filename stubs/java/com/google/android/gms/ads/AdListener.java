// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), which no public registry serves.
// Its callbacks do nothing by default; as no ad ever loads, the stand-ins never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }

  public void onAdLoaded() {
  }
}
