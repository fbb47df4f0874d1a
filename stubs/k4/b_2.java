/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package k4;

/** Stand-in hashing helpers: float hash code. */
public final class b_2 {

    private b_2() {
    }

    public static int a(float value) {
        return Float.hashCode(value);
    }
}
