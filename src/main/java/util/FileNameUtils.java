/*
 * Turns a key into a cache file name by hashing it with MD5 and writing the digest as hex through
 * MimeTypeUtils.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable hex names for cache files, from an MD5 digest of a key.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for a null or empty text.
     */
    public static String hash(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return MimeTypeUtils.toHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * A non-empty key always gives 32 hex characters, since an MD5 digest is 16 bytes.
     */
    public static String toFileName(String key) {
        return hash(key);
    }
}
