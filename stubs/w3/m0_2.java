/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package w3;

/** Stand-in media player library: checks. */
public final class m0_2 {

    private m0_2() {
    }

    /** Returns the argument; throws NullPointerException when it is null. */
    public static <T> T j(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
