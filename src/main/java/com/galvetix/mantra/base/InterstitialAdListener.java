package com.galvetix.mantra.base;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the activity's single interstitial, which requests a fresh ad after each close.
 */
class InterstitialAdListener extends AdListener {
    final BaseToolbarActivity activity;

    InterstitialAdListener(BaseToolbarActivity baseToolbarActivity) {
        this.activity = baseToolbarActivity;
    }

    // load the next ad once the shown one is closed
    @Override
    public void onAdClosed() {
        this.activity.loadInterstitialAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
