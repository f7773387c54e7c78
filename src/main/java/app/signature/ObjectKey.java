/*
 * Wraps any non-null object as a Glide Key; AppVersionSignatures uses it for the version string.
 * Two wrapped objects with the same string form but unequal values digest alike yet compare
 * unequal, so the wrapped type's toString and equals should agree.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link CacheKey} that wraps an object, digests its string form and delegates equality and hash code to it.
 */
public final class ObjectKey implements Key {

    private final Object value;

    public ObjectKey(@NonNull Object object) {
        // Null is rejected here, so the other methods can dereference value without checks.
        this.value = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Key.CHARSET fixes the encoding, so the digest does not depend on the device's default
        // charset.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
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
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + value +
                '}';
    }
}
