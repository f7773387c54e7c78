/*
 * Writes one bitmap as a PNG at quality 100 to the given path on whatever thread runs it, creating
 * missing parent directories and replacing any existing file, then posts a SaveDoneRunnable
 * wrapping this task to the adapter's mHandler. On an I/O exception the stack trace is printed and
 * nothing is posted; the stream is closed either way.
 */
package com.velrodor.news.adapter;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveTask implements Runnable {
    final NewsFlashAdapter adapter;
    final String filePath;
    final Bitmap bitmap;
    final int position;

    BitmapSaveTask(NewsFlashAdapter adapter, String filePath, Bitmap bitmap, int position) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.position = position;
    }

    @Override
    public void run() {
        FileOutputStream fo = null;
        try {
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fo = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);// 把位图输出到指定的文件中
            // Recycled right after compressing, so the caller must not draw or reuse this bitmap
            // once the task has run.
            bitmap.recycle();
            fo.flush();
            adapter.mHandler.post(new SaveDoneRunnable(this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
