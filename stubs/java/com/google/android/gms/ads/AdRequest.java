// Stand-in for com.google.android.gms.ads.AdRequest and its Builder (Google Mobile Ads), which no public
// registry serves. It carries nothing, as no ad is ever requested.
package com.google.android.gms.ads;

public class AdRequest {

  AdRequest() {
  }

  public static class Builder {

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
