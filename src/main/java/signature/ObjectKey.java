/*
 * Two ObjectKeys built around equal values compare equal and share a hash code. The digest,
 * however, sees only the bytes of the value's toString, so values with the same string form give
 * the same digest even when they are unequal.
 */
package signature;

import androidx.annotation.NonNull;

import key.Key;

import java.security.MessageDigest;

import app.key.Preconditions;

/** Key wrapping an arbitrary object; equality and digest follow that object. */
public final class ObjectKey implements Key {

    private final Object value;

    public ObjectKey(@NonNull Object value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + value + '}';
    }
}
