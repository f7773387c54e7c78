/*
 * Inflates a whole zlib buffer in one call: a fresh Inflater reads the input and fills an 8 KB
 * scratch buffer until the stream reports its end, and the inflater is always ended afterwards.
 */
package compress;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates zlib (RFC 1950) payloads, the quote feed's packet type 103.
 */
public final class CompressUtil {

    private CompressUtil() {
    }

    /**
     * The inflated bytes, or null for null input or data that is not a complete zlib stream.
     */
    public static byte[] decompress(byte[] data) {
        if (data == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            // Initial capacity guesses a fourfold expansion with a floor of 64 bytes: 10 input
            // bytes start at 64 and 100 start at 400, and the stream still grows past that when
            // needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length * 4));
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // No output while the inflater wants more input or a preset dictionary means the
                // stream is truncated or needs a dictionary this method never supplies; without
                // this exit the loop would spin forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
