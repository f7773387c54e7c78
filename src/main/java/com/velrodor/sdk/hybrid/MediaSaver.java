/*
 * Writes downloaded image bytes into shared media storage and reports success as a boolean. On
 * Android Q and later it inserts a MediaStore row under the Pictures relative path and streams the
 * bytes into it. On older versions it writes a file into the public Downloads directory and
 * broadcasts a media-scan request for it. Any exception in either branch yields false, and the
 * output stream is closed in both cases.
 */
package com.velrodor.sdk.hybrid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import io.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片保存类.
 */
public class MediaSaver {

    public static boolean saveImage(Context context, String url, byte[] data) {
        // The type comes from the URL's extension: a URL ending in .png gives "png" and
        // "image/png", while one with no extension known to MimeTypeMap gives an empty type and
        // falls back to image/jpeg with a jpg extension.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        if (TextUtils.isEmpty(mineType)) {
            mineType = "image/jpeg";
            fileExtension = "jpg";
        }
        // The millisecond timestamp keeps names distinct, giving names such as IMG_<millis>.jpg.
        String fileName = "IMG_" + System.currentTimeMillis() + "." + fileExtension;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            OutputStream outputStream = null;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mineType);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // The row stays pending, and hidden from other apps, while the bytes are written;
                // the update below clears the flag only after the copy finishes.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                // Uses the external images collection when storage is mounted, and the internal
                // one otherwise.
                Uri contentUri = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                Uri imageUri = resolver.insert(contentUri, contentValues);

                outputStream = resolver.openOutputStream(imageUri);
                IoUtils.copy(new ByteArrayInputStream(data), outputStream);

                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(imageUri, contentValues, null, null);
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                IoUtils.closeQuietly(outputStream);
            }
        } else {
            OutputStream outputStream = null;
            try {
                File directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File picFile = new File(directory, fileName);
                outputStream = new FileOutputStream(picFile);
                IoUtils.copy(new ByteArrayInputStream(data), outputStream);

                // Asks the media scanner to index the new file so it shows up in the media
                // collection.
                notifyMediaScanner(context, Uri.fromFile(picFile));
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                IoUtils.closeQuietly(outputStream);
            }
        }
    }

    public static void notifyMediaScanner(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
