/*
 * Stores images for sharing in the app's external "shareData" files directory, either by
 * downloading a URL or by writing given bytes. The file's canonical path is returned, or null on
 * failure. Each file is named IMG plus the current milliseconds with a .jpg extension, whatever
 * the content is.
 */
package app.share2;

import android.content.Context;

import io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

public class ShareFiles {
    public static String cacheResource(Context context, String url){
        HttpRequest request = HttpRequest.create(url);
        // Only a successful response is copied to a file; an unsuccessful response, or a path that
        // cannot be resolved, gives null.
        HttpResponse response = HttpClient.getInstance().execute(request);
        if(response.isSuccessful()){
            File file = copyToShareFile(context, response);
            try {
                return file.getCanonicalPath();
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String saveImageBytes(Context context, byte[] bytes){
        File cacheDir = context.getExternalFilesDir("shareData");

        File file = new File(cacheDir, "IMG" + System.currentTimeMillis() + ".jpg");

        {
            IoUtils.writeBytes(bytes,file);
        }

        try {
            return file.getCanonicalPath();
        } catch (Exception e){

        }

        return null;
    }

    private static File copyToShareFile(Context context, HttpResponse response){
        File cacheDir = context.getExternalFilesDir("shareData");

        File file = new File(cacheDir, "IMG" + System.currentTimeMillis() + ".jpg");

        InputStream is = null;
        FileOutputStream os = null;
        // An IOException during the copy is only printed, and the file is still returned with
        // whatever was written before the error.
        try {
            is = response.getInputStream();
            os = new FileOutputStream(file);
            IoUtils.copy(is, os);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whether or not the copy failed.
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
        }

        return file;
    }
}
