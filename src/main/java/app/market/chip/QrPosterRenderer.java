/*
 * Renders a shareable poster bitmap: a colored header with logo, app name and date, the given
 * views stacked below it, and a footer image with a QR code near its lower-right corner.
 * createSharePoster draws everything onto one canvas and calls createQrBitmap. createQrBitmap
 * encodes the text with ZXing, crops the result with trimMatrix and paints a scaled logo over its
 * center.
 */
package app.market.chip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velrodor.common.dn.utils.UPDNChannelUtils;
import app.res.ColorRes2;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.common.util.DateUtils;

import app.util3.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class QrPosterRenderer {
    // Crops the matrix to the area enclosing its set bits
    private static BitMatrix trimMatrix(BitMatrix matrix) {
        int[] rect = matrix.getEnclosingRectangle();
        // ZXing's enclosing rectangle is {left, top, width, height}. When the code already starts
        // at the origin, the matrix is returned unchanged.
        if (rect[0] == 0 && rect[1] == 0) {
            return matrix;
        }

        // The copy starts at the rectangle's top-left corner and is one module wider and taller
        // than the rectangle.
        int matrixWidth = rect[2] + 1;
        int matrixHeight = rect[3] + 1;
        BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);
        output.clear();
        for (int i = 0; i < matrixWidth; i++) {
            for (int j = 0; j < matrixHeight; j++) {
                if (matrix.get(rect[0] + i, rect[1] + j)) {
                    output.set(i, j);
                }
            }
        }
        return output;
    }

    public static Bitmap createQrBitmap(String content, int width, Bitmap logoBm) {
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 asks for no quiet zone. Any offset left over from scaling the code to the
            // requested width is removed by trimMatrix.
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, width, hints);
            matrix = trimMatrix(matrix);

            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            int halfW = matrix.getWidth() / 2;
            int halfH = matrix.getHeight() / 2;

            int B_WIDTH = 0;
            int B_HIGH = 0;

            Bitmap bmp = logoBm;
            if (bmp != null) {
                // The logo is scaled to a fifth of the trimmed matrix on each side, and B_WIDTH
                // and B_HIGH hold its half sizes.
                bmp = Bitmap.createScaledBitmap(bmp, matrix.getWidth() / 5, matrix.getHeight() / 5, false);
                B_WIDTH = bmp.getWidth() / 2;
                B_HIGH = bmp.getHeight() / 2;
            }

            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // The logo box is centered with strict bounds. For a 250-pixel matrix the logo
                    // is 50 pixels and B_WIDTH is 25, so x runs from 101 to 149 and reads logo
                    // columns 1 to 49.
                    if (bmp != null && (x > (halfW - B_WIDTH) && x < (halfW + B_WIDTH))
                            && (y > (halfH - B_HIGH) && y < (halfH + B_HIGH))) {
                        // The row stride uses the height, which equals the width because a QR
                        // code's modules form a square.
                        pixels[y * matrix.getHeight() + x] = bmp.getPixel(x - halfW + B_WIDTH, y - halfH + B_HIGH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * matrix.getHeight() + x] = Color.BLACK;
                        } else {
                            pixels[y * matrix.getHeight() + x] = Color.WHITE;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
            return bitmap;
        } catch (Throwable e) {
            // Ignore
        }
        // Reached only when encoding or drawing threw, so callers must handle a null result.
        return null;
    }

    /**
     * Each view must already be laid out, because its height sizes the poster here and is read
     * again while drawing.
     */
    public static Bitmap createSharePoster(Context context, View... views) {
        int space = context.getResources().getDimensionPixelSize(SecondaryResIds.posterHeaderHeight);
        int qr_width = context.getResources().getDimensionPixelSize(SecondaryResIds.posterFooterHeight);
        int padding = context.getResources().getDimensionPixelSize(SecondaryResIds.posterPadding);
        int logo_width = ScreenUtils.getScreenWidth(context);
        // Total height is the header, plus the footer, plus every view's height. The width is the
        // screen width.
        int height = space + qr_width;
        for (View view : views) {
            height += view.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(logo_width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);

        int y = 0;
        Paint paint = new Paint();
        Rect rect = new Rect();
        // RGB_565 has no alpha channel, so this white fill is the background under everything
        // drawn later.
        canvas.drawColor(Color.WHITE);
        rect.set(0, 0, ScreenUtils.getScreenWidth(context), space);
        paint.setColor(ContextCompat.getColor(context, ColorRes2.posterHeaderBackground));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), TertiaryResIds.posterHeaderLogo);
        // Header texts start to the right of the logo, with baselines at 18 dp and 32 dp.
        canvas.drawBitmap(logo, ScreenUtils.dpToPx(12), ScreenUtils.dpToPx(10), paint);
        paint.setTextSize(context.getResources().getDimensionPixelSize(SecondaryResIds.posterTextSize));
        paint.setColor(Color.WHITE);
        canvas.drawText("示例行情App", padding + logo.getWidth(), ScreenUtils.dpToPx(18), paint);
        canvas.drawText(DateUtils.getToday(), padding + logo.getWidth(), ScreenUtils
                .dpToPx(18 + 14), paint);

        y += space;
        for (View view : views) {
            canvas.save();
            // Translating for each view lets it draw at its own origin, and save and restore keep
            // the offsets from adding up.
            canvas.translate(0, y);
            view.draw(canvas);
            canvas.restore();
            y += view.getHeight();
        }

        rect.set(0, y, logo_width, height);
        // The paint still holds white and FILL from the header text, so the footer area is filled
        // white before the footer image is drawn over it.
        canvas.drawRect(rect, paint);
        Bitmap contenterBitmap = BitmapFactory.decodeResource(context.getResources(), TertiaryResIds.posterFooterBackground);
        canvas.drawBitmap(contenterBitmap, 0, y, paint);

        // The QR content is a login address carrying the app's distribution channel.
        String url = "https://personalcenter.example/web/#/app/login?channel=" + UPDNChannelUtils.getDNChannel(context) +
                "&livecode=promoteapps_&remark=";

        Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), TertiaryResIds
                .qrCenterLogo);
        int qr_size = context.getResources().getDimensionPixelSize(SecondaryResIds.posterQrSize);
        Bitmap qrBmp = createQrBitmap(url, qr_size, logoBmp);
        if (qrBmp != null) {
            // Horizontal placement uses the requested qr_size, while vertical placement uses the
            // bitmap's actual height, which trimming can make smaller. A null bitmap leaves the
            // footer without a code.
            canvas.drawBitmap(qrBmp, logo_width - qr_size - padding,
                    height - qrBmp.getHeight() - padding, paint);
        }
        return result;
    }
}
