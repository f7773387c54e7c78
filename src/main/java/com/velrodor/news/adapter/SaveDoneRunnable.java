/*
 * Passes the finished task's position and written file path to its adapter's doShare. It reads the
 * task's fields only when run.
 */
package com.velrodor.news.adapter;

/**
 * Runs on the main thread once a share image is written: shares the file to the target the user
 * picked.
 */
class SaveDoneRunnable implements Runnable {
    private final BitmapSaveTask task;

    SaveDoneRunnable(BitmapSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.doShare(task.position, task.filePath);
    }
}
