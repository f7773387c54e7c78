/*
 * Turns image files, byte arrays and resources into Bitmaps and JPEG bytes. File input is first
 * decoded at a power-of-two sample size that keeps it near screen size, then either encoded once
 * at START_QUALITY or passed through compressToSize, which steps quality and then dimensions down
 * until a byte limit is met. Byte input already within the limit is returned unchanged.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Decoding and JPEG compression of images for upload and sharing.
 */
public final class ImageUtils {

    private static final int START_QUALITY = 90;

    private ImageUtils() {
    }

    public static byte[] compressFileFitScreen(Context context, File file) {
        Bitmap bitmap = decodeFitScreen(context, file);
        // The decoded bitmap is encoded once at START_QUALITY with no size limit; a missing or
        // undecodable file gives null.
        return bitmap != null ? toJpeg(bitmap, START_QUALITY) : null;
    }

    public static byte[] compressFileFitScreen(Context context, File file, long maxBytes) {
        return compressToSize(decodeFitScreen(context, file), maxBytes);
    }

    public static byte[] compressImageBytes(Context context, byte[] data, long maxBytes) {
        if (data == null || data.length == 0) {
            return null;
        }
        if (data.length <= maxBytes) {
            return data;
        }
        return compressToSize(BitmapFactory.decodeByteArray(data, 0, data.length), maxBytes);
    }

    public static Bitmap decodeBitmap(Context context, int resId) {
        // decodeResource returns null for non-bitmap resources such as vector drawables, which are
        // then drawn from their Drawable instead.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as color drawables, report -1; clamping to 1
        // keeps createBitmap from rejecting the size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap decodeFitScreen(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int maxW = ScreenUtils.getScreenWidth(context);
        int maxH = ScreenUtils.getScreenHeight(context);
        int sample = 1;
        // Doubles the sample while the next halving still reaches the screen: a 4000x3000 photo on
        // a 1080x1920 screen stops at sample 2 (4000/4 = 1000 < 1080, 3000/4 = 750 < 1920),
        // decoding at 2000x1500.
        while (options.outWidth / (sample * 2) >= maxW || options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Lowers the JPEG quality down to 10, then halves the size, until the bytes fit maxBytes.
     */
    private static byte[] compressToSize(Bitmap bitmap, long maxBytes) {
        if (bitmap == null) {
            return null;
        }
        int quality = START_QUALITY;
        byte[] data = toJpeg(bitmap, quality);
        // Quality falls 90, 80 and so on to 10, then stays there while the bitmap is halved; the
        // loop ends once a side would reach 0, returning the last bytes even if they still exceed
        // maxBytes.
        while (data.length > maxBytes) {
            if (quality > 10) {
                quality -= 10;
            } else {
                int w = bitmap.getWidth() / 2;
                int h = bitmap.getHeight() / 2;
                if (w < 1 || h < 1) {
                    break;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            data = toJpeg(bitmap, quality);
        }
        return data;
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
