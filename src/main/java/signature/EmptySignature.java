package signature;

import androidx.annotation.NonNull;

import key.Key;

import java.security.MessageDigest;

/** An implementation of {@link Key} that does nothing to update the the digest. */
public final class EmptySignature implements Key {
    /**
     * The one shared instance. The private constructor keeps every caller on it.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    // Do nothing.
    }

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Adds no bytes, so a digest given this key matches one never given it.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
    // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
