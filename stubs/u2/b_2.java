/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package u2;

import c2.m_2;

import com.google.android.exoplayer2.k0_2;

/** Stand-in media player library: the default behaviour of a metadata entry. */
public final class b_2 {

    private b_2() {
    }

    /** No wrapped metadata bytes. */
    public static byte[] a(a_2.b_2 entry) {
        return null;
    }

    /** No wrapped metadata format. */
    public static m_2 b(a_2.b_2 entry) {
        return null;
    }

    /** Nothing to add to the builder. */
    public static void c(a_2.b_2 entry, k0_2.b_2 builder) {
    }
}
