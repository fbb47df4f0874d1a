/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.google.android.exoplayer2;

/** Stand-in media player library: media metadata. */
public class k0_2 {

    /** Builder of media metadata. */
    public static class b_2 {
    }
}
