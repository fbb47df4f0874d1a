/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package k4;

/** Stand-in hashing helpers: long hash code. */
public final class d_2 {

    private d_2() {
    }

    public static int b(long value) {
        return Long.hashCode(value);
    }
}
