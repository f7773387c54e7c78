/*
 * Requests a slot's ad through AdLoader for the current user. When the request succeeds with
 * materials, it downloads each material's picture on a background thread into a files-dir folder,
 * with each file named from its URL. getImageFile builds the same path for reading, so a caller
 * checks exists() before using the file. Pictures already on disk are not fetched again.
 */
package com.velrodor.common.ad;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.service.ad.UPADInfo;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;

import java.io.File;

import ads.AdCallback;
import ads.AdLoader;
import app.user.model.RightsInfo;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import io.IoUtils;
import user.UserManager;
import util.FileNameUtils;

/**
 * Fetches the ad of a picture slot (cached by the ad manager) and keeps each of its pictures in
 * a local file, so the next start can show them without the network.
 */
public class UPADImageAgent {
    private final Context context;

    public UPADImageAgent(Context context) {
        // Keeps the application context so the agent holds no Activity, and falls back to the
        // given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The callback, when given, gets the ad result on the main thread; the pictures are stored in
     * the background afterwards.
     */
    public void load(String position, final AdCallback callback) {
        RightsInfo rights = UserManager.getUser(context);
        // With no user or no user id, an empty id is sent.
        String userId = rights != null && rights.userId != null ? rights.userId : "";
        AdLoader.loadAd(context, position, userId, true, new AdCallback() {
            @Override
            public void onAdResult(int code, UPADInfo adInfo) {
                if (callback != null) {
                    callback.onAdResult(code, adInfo);
                }
                // The caller is told first in every case; pictures are stored only for code 0 with
                // at least one material.
                if (code == 0 && adInfo != null && adInfo.materials != null && !adInfo.materials.isEmpty()) {
                    saveImages(adInfo);
                }
            }
        });
    }

    /**
     * The local file of a picture URL; it exists once the picture has been stored.
     */
    public File getImageFile(String imageUrl) {
        File dir = new File(context.getFilesDir(), "up_ad_image");
        return new File(dir, FileNameUtils.toFileName(imageUrl));
    }

    private void saveImages(final UPADInfo adInfo) {
        // Each stored result starts its own thread named up_ad_image, which keeps the network and
        // disk work off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UPADMaterialInfo material : adInfo.materials) {
                    if (material == null || TextUtils.isEmpty(material.imageUrl)) {
                        continue;
                    }
                    File file = getImageFile(material.imageUrl);
                    // A file left from an earlier run is reused as it is.
                    if (file.exists()) {
                        continue;
                    }
                    HttpResponse response = HttpClient.getInstance().execute(HttpRequest.create(material.imageUrl));
                    if (response.isSuccessful() && response.getBody() != null) {
                        // Creates the up_ad_image folder on the first write. A failed response
                        // leaves no file, so a later load tries that picture again.
                        file.getParentFile().mkdirs();
                        IoUtils.writeBytes(response.getBody(), file);
                    }
                }
            }
        }, "up_ad_image").start();
    }
}
