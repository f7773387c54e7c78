/*
 * Decompresses a raw LZ4 block whose output size is not known in advance, by decoding into a fixed
 * 5 MB scratch buffer and copying out only the bytes produced. It logs sizes and elapsed time on
 * success and returns null on failure.
 */
package app.hq.protocol;

import android.util.Log;

import java.util.Arrays;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public final class Lz4Util {

    private final static int numLen = 1024 * 1024 * 5; // 5 MB

    public static byte[] decompress(byte[] surByte) {
        if (surByte == null) return null;
        long tValue = System.currentTimeMillis();

        byte[] decom = null;
        LZ4Factory fac = LZ4Factory.fastestInstance();
        int srcLen = surByte.length;
        LZ4SafeDecompressor dec = fac.safeDecompressor();
        // A fresh numLen-byte buffer is allocated on each call as the upper bound, because the
        // input does not carry the decompressed length.
        byte[] result1 = new byte[numLen];
        int decompressedLength = dec.decompress(surByte, 0, srcLen, result1, 0);
        if (decompressedLength > 0) {
            decom = Arrays.copyOfRange(result1, 0, decompressedLength);
            Log.d("UPMarketLZ4Util", "decompressedLength:" + decompressedLength
                    + ", compressedLength:" + srcLen
                    + " , cost time:" + (System.currentTimeMillis() - tValue));
        }
        else {
            Log.d("UPMarketLZ4Util", "decode failed, ret:" + decompressedLength);
        }
        return decom;
    }
}
