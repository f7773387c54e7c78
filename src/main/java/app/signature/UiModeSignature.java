/*
 * Builds Glide keys that depend on both the app version and the night-mode setting, so entries
 * cached in one mode do not match keys from the other. The from method combines the
 * AppVersionSignatures key with the masked uiMode. The digest, equals and hashCode all use both
 * parts.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * A {@link CacheKey} that combines the app version key with the night-mode bits of the current "uiMode".
 * <p>
 * <p> Clients wishing to obtain an instance of this class should use {@link #from(Context)} to obtain an instance.
 */
public final class UiModeSignature implements Key {
    private final Key key;
    private final int uiMode;

    private UiModeSignature(int uiMode, Key key) {
        this.uiMode = uiMode;
        this.key = key;
    }

    /**
     * Returns a {@link CacheKey} built from the app version key of the given {@link Context} and the night-mode
     * bits of its current "uiMode".
     */
    @NonNull
    public static Key from(@NonNull Context context) {
        Key key = AppVersionSignatures.get(context);
        // Masking keeps only the night bits, so changes to other uiMode bits, such as the type
        // bits, do not produce new keys.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);

        // The mode is appended as four big-endian bytes after the version key's bytes; keeping
        // this order fixed keeps digests stable from one run to the next.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, uiMode);
    }
}
