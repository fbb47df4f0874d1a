/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in ad SDK: the view a native ad would fill; stays empty since no ad ever fills. */
public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
    }
}
