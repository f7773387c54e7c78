/*
 * Reads a whole asset file as UTF-8 text. When opening or reading the asset throws IOException, it
 * returns a fixed message text instead.
 */
package com.velrodor.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream open = context.getAssets().open(fileName);
            int length = open.available();
            byte[] bytes = new byte[length];
            open.read(bytes);
            open.close();
            return new String(bytes, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "读取错误，请检查文件是否存在";
    }
}
