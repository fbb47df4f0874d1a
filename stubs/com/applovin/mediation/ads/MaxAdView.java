/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in ad SDK: a banner view that never fills, so it stays empty. */
public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void loadAd() {
        // No ad ever fills and no listener can be set: the view stays empty.
    }
}
