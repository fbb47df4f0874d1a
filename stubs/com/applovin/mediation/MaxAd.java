/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.applovin.mediation;

/** Stand-in ad SDK: a loaded ad (never created here, since no ad ever fills). */
public interface MaxAd {
    String getNetworkName();
}
