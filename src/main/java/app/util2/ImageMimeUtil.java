/*
 * Sniffs the signature bytes at the start of an image buffer and falls back to jpg for anything
 * unknown, including null or short input.
 */
package app.util2;

/**
 * Tells an image format from its first bytes, as the file suffix the upload server expects.
 */
public final class ImageMimeUtil {

    private ImageMimeUtil() {
    }

    /**
     * "jpg", "png", "gif", "webp" or "bmp"; "jpg" when the bytes match none of them.
     */
    public static String getImageType(byte[] data) {
        // Fewer than four bytes cannot hold any of the checked signatures, so the default applies
        // before any index is read.
        if (data == null || data.length < 4) {
            return "jpg";
        }
        if ((data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "png";
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "gif";
        }
        // WebP needs twelve bytes: the RIFF tag at 0 and the WEBP tag at 8, with the chunk size
        // between them.
        if (data.length >= 12 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            return "webp";
        }
        if (data[0] == 'B' && data[1] == 'M') {
            return "bmp";
        }
        return "jpg";
    }
}
