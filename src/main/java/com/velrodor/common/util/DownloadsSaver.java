/*
 * Copies a file into the shared Downloads folder and returns whether the copy succeeded. On API 29
 * and above it inserts a MediaStore entry marked pending, writes the bytes through the content
 * resolver, then clears the pending mark. Below API 29 it copies the file straight into the public
 * Downloads directory with IoUtils. The display name is the source file's name, and the MIME type
 * is guessed from its extension when it is known.
 */
package com.velrodor.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import io.IoUtils;

public class DownloadsSaver {

    public static boolean saveToDownloads(Context context, File appFile) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            // The extension comes from the absolute path. An unknown extension yields a null MIME
            // type, and the column is then left unset.
            String sourceFileType = MimeTypeMap.getFileExtensionFromUrl(appFile.getAbsolutePath());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(sourceFileType);
            if (!TextUtils.isEmpty(mimeType)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            }

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, appFile.getName());
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            boolean saved = true;
            // Pending entries are hidden from other apps until the flag is cleared below.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri url = MediaStore.Files.getContentUri("external");
            Uri insertUri = context.getContentResolver().insert(url, contentValues);
            // Without an inserted row there is nothing to write, so the method fails before
            // opening any stream.
            if (insertUri == null) {
                return false;
            }

            OutputStream outputStream = null;
            try {
                outputStream = context.getContentResolver().openOutputStream(insertUri);
                IoUtils.copy(Files.newInputStream(appFile.toPath()), outputStream);
            } catch (IOException e) {
                // An IOException only marks the result as failed; the entry is still updated
                // below.
                saved = false;
            } finally {
                IoUtils.closeQuietly(outputStream);
            }

            // The entry is released even when copying failed
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(insertUri, contentValues, (String) null, (String[]) null);
            return saved;
        } else {
            File DownloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File downloadedFile = new File(DownloadsDir, appFile.getName());
            // The target keeps the source file's name inside the public Downloads directory.
            return IoUtils.copyFile(appFile, downloadedFile);
        }
    }
}
