package app.factory;

public final class Preconditions {

    private Preconditions() {
    }

    /** Returns reference; throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
