/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.applovin.mediation;

/** Stand-in ad SDK: full-screen ad events. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
