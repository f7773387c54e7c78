/*
 * Encrypts and decrypts account fields with SM4 from Bouncy Castle. Each public method reads a key
 * through UserSdkConfig, turns it into 16 bytes in parseKey, takes the text's UTF-8 bytes, runs
 * crypt and encodes the result as Base64 or hex. Helpers pass null onward rather than throw, and
 * the encoders turn that null into "".
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

import user.UserSdkConfig;
import util.Logger;
import util.MimeTypeUtils;

/**
 * SM4 (ECB, PKCS#7 padding) of the account fields sent to and read from the user servers. Keys
 * come from up_user_sdk_config.xml: 32 hex digits or 16 characters. Phone numbers and codes use
 * user_public_key; the boolean of sm4Encrypt / sm4EncryptToHex picks user_encrypt_key instead.
 * Empty text and any failure give "".
 */
public final class UserSm4Util {
    private static final String TAG = "UserSm4Util";

    private UserSm4Util() {
    }

    /**
     * mode 0 encrypts to Base64, mode 1 decrypts Base64 text, both with user_public_key.
     */
    public static String sm4Transform(Context context, String text, int mode) {
        byte[] key = parseKey(UserSdkConfig.getPublicKey(context));
        // Any mode other than 0 decrypts, not only 1.
        if (mode == 0) {
            return toBase64(crypt(true, key, utf8(text)));
        }
        // Checked before decoding because Base64.decode throws IllegalArgumentException on
        // malformed text, which is caught below.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] plain = crypt(false, key, Base64.decode(text, Base64.NO_WRAP));
            return plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            Logger.debug(TAG, "not base64: %s", e.getMessage());
            return "";
        }
    }

    public static String sm4Encrypt(Context context, String text, boolean useEncryptKey) {
        return toBase64(crypt(true, key(context, useEncryptKey), utf8(text)));
    }

    public static String sm4EncryptToHex(Context context, String text, boolean useEncryptKey) {
        byte[] out = crypt(true, key(context, useEncryptKey), utf8(text));
        return out == null ? "" : MimeTypeUtils.toHexString(out);
    }

    private static byte[] key(Context context, boolean useEncryptKey) {
        return parseKey(useEncryptKey ? UserSdkConfig.getEncryptKey(context) : UserSdkConfig.getPublicKey(context));
    }

    /**
     * A 32-character text is tried as hex through MimeTypeUtils.toBytes; if that gives null, or
     * the text has another length, its UTF-8 bytes are used, so a 16-character ASCII key gives 16
     * bytes. Any result other than 16 bytes means no key.
     */
    private static byte[] parseKey(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim();
        byte[] key = text.length() == 32 ? MimeTypeUtils.toBytes(text) : null;
        if (key == null) {
            key = text.getBytes(StandardCharsets.UTF_8);
        }
        return key.length == 16 ? key : null;
    }

    private static byte[] utf8(String text) {
        return TextUtils.isEmpty(text) ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    private static String toBase64(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * null when the key is missing or invalid, the input is empty or the data does not decrypt.
     */
    static byte[] crypt(boolean encrypt, byte[] key, byte[] input) {
        if (key == null || input == null || input.length == 0) {
            return null;
        }
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(encrypt, new KeyParameter(key));
            // getOutputSize is an upper bound: encrypting 20 bytes reserves 32, the padded length,
            // while decryption strips padding only in doFinal and may write fewer bytes.
            byte[] out = new byte[cipher.getOutputSize(input.length)];
            int n = cipher.processBytes(input, 0, input.length, out, 0);
            n += cipher.doFinal(out, n);
            // A buffer filled exactly is returned as is; a shorter result, as after padding is
            // removed, is copied into an array of length n.
            if (n == out.length) {
                return out;
            }
            byte[] exact = new byte[n];
            System.arraycopy(out, 0, exact, 0, n);
            return exact;
        } catch (Exception e) {
            Logger.debug(TAG, "sm4 %s failed: %s", encrypt ? "encrypt" : "decrypt", e.getMessage());
            return null;
        }
    }
}
