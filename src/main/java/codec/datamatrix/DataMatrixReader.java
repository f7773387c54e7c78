/*
 * Decodes Data Matrix symbols from a binarized image with ZXing's Decoder. With the PURE_BARCODE
 * hint, it treats the image as a lone unrotated symbol and samples the module grid straight from
 * the outermost black pixels. Otherwise ZXing's Detector locates the symbol and supplies its
 * corner points. Either way, the text, raw bytes, points and any byte-segment or error-correction
 * metadata go into a single Result.
 */
package codec.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.datamatrix.decoder.Decoder;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.detector.Detector;

public final class DataMatrixReader implements Reader {

    /**
     * Pure-barcode results have no located corners, so they all share this zero-length array.
     */
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    @Override
    public Result decode(final BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints send the image down the Detector path.
        return decode(image, null);
    }

    @Override
    public Result decode(final BinaryBitmap image, final Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the hint counts; its value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            final BitMatrix bits = sampleGrid(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = EMPTY_POINTS;
        } else {
            final DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        final Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                BarcodeFormat.DATA_MATRIX);
        final List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Metadata is attached only when the decoder supplied that item.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        final String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // Do nothing
    }

    /**
     * Takes the box between the first and last black pixels and divides each side by the module
     * size with integer division. It then reads one pixel per module, half a module in from its
     * corner. Example: corners (10,10) and (109,109) with module size 10 give a 10x10 grid sampled
     * at 15, 25 … 105 on each axis.
     */
    private static BitMatrix sampleGrid(final BitMatrix image) throws NotFoundException {
        final int[] topLeft = image.getTopLeftOnBit();
        final int[] bottomRight = image.getBottomRightOnBit();
        if (topLeft == null || bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int moduleSize = measureModuleSize(topLeft, image);

        int top = topLeft[1];
        final int bottom = bottomRight[1];
        int left = topLeft[0];
        final int right = bottomRight[0];
        final int matrixWidth = (right - left + 1) / moduleSize;
        final int matrixHeight = (bottom - top + 1) / moduleSize;
        // Happens when the black extent is narrower or shorter than a single module.
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int nudge = moduleSize / 2;
        top += nudge;
        left += nudge;

        final BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            final int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Walks right along the top-left black pixel's row until the first white pixel. A Data Matrix
     * top edge alternates black and white starting with black, so that first black run is one
     * module wide.
     */
    private static int measureModuleSize(final int[] startPixel, final BitMatrix image)
            throws NotFoundException {
        final int width = image.getWidth();
        int x = startPixel[0];
        final int y = startPixel[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        // A run that reaches the image edge gives no module boundary to measure.
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int moduleSize = x - startPixel[0];
        // Guards the divisions in sampleGrid against a zero module size.
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }
}
