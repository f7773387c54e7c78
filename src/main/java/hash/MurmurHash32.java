/*
 * Collects bytes in a growable buffer and hashes them all at once when hash() is called. hash()
 * leaves the buffer as it is, so more input can follow, and reset() only rewinds the length. The
 * static murmur3 routine reads just the first len bytes, so old bytes left past the length after a
 * reset never affect a result.
 */
package hash;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * MurmurHash3 (x86, 32-bit, seed 0) over the bytes fed since the last reset. Ints are fed as four
 * little-endian bytes and strings as UTF-8. An instance is not thread-safe.
 */
public final class MurmurHash32 {

    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private final int seed;
    /**
     * Starts at 64 bytes and grows through ensure(); only the first length bytes count.
     */
    private byte[] buffer = new byte[64];
    private int length;

    private MurmurHash32(int seed) {
        this.seed = seed;
    }

    public static MurmurHash32 create() {
        return new MurmurHash32(0);
    }

    public MurmurHash32 reset() {
        length = 0;
        return this;
    }

    public MurmurHash32 putInt(int value) {
        ensure(4);
        // Lowest byte first: 0x01020304 is stored as 04 03 02 01.
        buffer[length++] = (byte) value;
        buffer[length++] = (byte) (value >>> 8);
        buffer[length++] = (byte) (value >>> 16);
        buffer[length++] = (byte) (value >>> 24);
        return this;
    }

    public MurmurHash32 putString(String value) {
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            ensure(bytes.length);
            System.arraycopy(bytes, 0, buffer, length, bytes.length);
            length += bytes.length;
        }
        return this;
    }

    public HashResult hash() {
        return new HashResult(murmur3(buffer, length, seed));
    }

    private void ensure(int extra) {
        if (length + extra > buffer.length) {
            // At least doubles the buffer: with 64 bytes and length 62, adding 4 grows it to 128.
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + extra));
        }
    }

    static int murmur3(byte[] data, int len, int seed) {
        int h1 = seed;
        int blocks = len / 4;
        for (int i = 0; i < blocks; i++) {
            int k1 = (data[i * 4] & 0xff) | (data[i * 4 + 1] & 0xff) << 8
                    | (data[i * 4 + 2] & 0xff) << 16 | (data[i * 4 + 3] & 0xff) << 24;
            k1 *= C1;
            k1 = Integer.rotateLeft(k1, 15);
            k1 *= C2;
            h1 ^= k1;
            h1 = Integer.rotateLeft(h1, 13);
            h1 = h1 * 5 + 0xe6546b64;
        }
        int tail = blocks * 4;
        int k1 = 0;
        // The cases fall through so the 1 to 3 leftover bytes are folded in together: a 7-byte
        // input has one block and mixes bytes 4 to 6 here.
        switch (len & 3) {
            case 3:
                k1 ^= (data[tail + 2] & 0xff) << 16;
            case 2:
                k1 ^= (data[tail + 1] & 0xff) << 8;
            case 1:
                k1 ^= data[tail] & 0xff;
                k1 *= C1;
                k1 = Integer.rotateLeft(k1, 15);
                k1 *= C2;
                h1 ^= k1;
            default:
                break;
        }
        // Mixing in the length, then the final shifts and multiplies, spreads every input bit
        // across the whole result.
        h1 ^= len;
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return h1;
    }

    /**
     * A computed 32-bit hash.
     */
    public static final class HashResult {
        private final int value;

        HashResult(int value) {
            this.value = value;
        }

        public int asInt() {
            return value;
        }
    }
}
