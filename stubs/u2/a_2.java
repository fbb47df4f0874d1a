/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package u2;

import android.os.Parcelable;

import c2.m_2;

import com.google.android.exoplayer2.k0_2;

/** Stand-in media player library: metadata, holding the entry type. */
public class a_2 {

    /** A metadata entry. */
    public interface b_2 extends Parcelable {
        /** Adds what this entry carries to the media metadata builder. */
        void f(k0_2.b_2 builder);

        /** The format of the wrapped metadata, or null. */
        m_2 j();

        /** The wrapped metadata bytes, or null. */
        byte[] s();
    }
}
