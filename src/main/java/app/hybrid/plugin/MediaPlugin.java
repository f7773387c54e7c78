/*
 * Handles two "Media" page actions. previewImage opens UPHybridPhotoViewActivity over a filtered
 * list of image URLs, and saveImage downloads one URL in a background task and stores the bytes
 * through MediaSaver. Preview answers the page as soon as the activity is started. saveImage
 * answers later, from the background task, once both the download and the save are done.
 */
package app.hybrid.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.MediaSaver;
import com.velrodor.sdk.hybrid.UPHybridPhotoViewActivity;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Images for pages: full-screen preview of a list of image URLs, and saving one image to the
 * gallery.
 */
public class MediaPlugin extends HybridPlugin {

    public MediaPlugin() {
        super("Media");
    }

    @Override
    public boolean handleAction(final String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "previewImage")) {
            JSONArray urls = args.optJSONArray("urls");
            // Empty entries are dropped, so ["a", ""] leaves only "a"; a missing or non-array urls
            // field leaves the list empty.
            ArrayList<String> list = new ArrayList<>();
            if (urls != null) {
                for (int i = 0; i < urls.length(); i++) {
                    String url = urls.optString(i);
                    if (!TextUtils.isEmpty(url)) {
                        list.add(url);
                    }
                }
            }
            if (list.isEmpty()) {
                sendError(callbackId, "urls is empty");
                return true;
            }
            // Clamps the start index to the list: with three URLs an index of 5 becomes 2 and -1
            // becomes 0, and a missing index means 0.
            int index = Math.max(0, Math.min(args.optInt("index", 0), list.size() - 1));
            Intent intent = new Intent(context, UPHybridPhotoViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putStringArrayListExtra(UPHybridPhotoViewActivity.EXTRA_IMAGE_URL_LIST, list);
            intent.putExtra(UPHybridPhotoViewActivity.EXTRA_IMAGE_URL_INDEX, index);
            // largeScale defaults to false when the page leaves it out.
            intent.putExtra(UPHybridPhotoViewActivity.EXTRA_IMAGE_LARGE_SCALE, args.optBoolean("largeScale", false));
            context.startActivity(intent);
            sendSuccess(callbackId, null);
        } else if (TextUtils.equals(action, "saveImage")) {
            final String url = args.optString("url");
            if (TextUtils.isEmpty(url)) {
                sendError(callbackId, "url is empty");
                return true;
            }
            // The download and save run off the calling thread; handleAction returns true at once
            // and the callback fires later.
            postBackground(new Runnable() {
                @Override
                public void run() {
                    HttpResponse response = HttpClient.getInstance().execute(HttpRequest.create(url));
                    // Saving is tried only on a successful response, so a failed download and a
                    // failed save both give the same "save failed" error.
                    if (response.isSuccessful() && MediaSaver.saveImage(context, url, response.getBody())) {
                        sendSuccess(callbackId, null);
                    } else {
                        sendError(callbackId, "save failed");
                    }
                }
            });
        } else {
            return false;
        }
        return true;
    }
}
