/*
 * Encrypts and decrypts UTF-8 text with one key object built at construction; each call makes its
 * own Cipher, and every failure comes back as an empty string instead of an exception.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import util.MimeTypeUtils;

/**
 * DES (ECB, PKCS5 padding) of UTF-8 text with a text key, carried as lower-case hex. The key is
 * the first 8 bytes of the key text, padded with zeros when shorter.
 */
public final class Encryptor {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private final SecretKeySpec key;

    public Encryptor(String key) {
        byte[] raw = (key != null ? key : "").getBytes(StandardCharsets.UTF_8);
        // Arrays.copyOf cuts the UTF-8 bytes to exactly 8, so a 12-byte key text uses only its
        // first 8 bytes, and a multi-byte character can be split at the cut.
        this.key = new SecretKeySpec(Arrays.copyOf(raw, 8), "DES");
    }

    /**
     * The hex cipher text, or "" when the text is null or the cipher fails.
     */
    public String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            // A new Cipher per call means no cipher state is shared between calls on the same
            // instance.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return MimeTypeUtils.toHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * The plain text of a hex cipher text, or "" when it is not valid hex or does not decrypt.
     */
    public String decrypt(String hex) {
        // The hex is turned back into bytes first; a null result (bad hex) ends here before any
        // cipher work.
        byte[] data = MimeTypeUtils.toBytes(hex);
        if (data == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
