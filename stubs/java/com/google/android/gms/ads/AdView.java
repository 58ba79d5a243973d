// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads banner), which no public registry serves.
// An empty FrameLayout: no ad is ever fetched, so with wrap_content it takes no space.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Takes the request and loads nothing.
   */
  public void loadAd(AdRequest adRequest) {
  }
}
