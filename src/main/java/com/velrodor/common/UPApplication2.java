/*
 * Application subclass that stores itself in a static field when created, then runs the app's
 * Application-level set-up.
 */
package com.velrodor.common;

import android.app.Application;

import com.velrodor.AppInitUtil;

/**
 * The app's Application: kept as a process-wide instance for code that has no Context at hand,
 * and starts the set-up that does not need an Activity.
 */
public class UPApplication2 extends Application {

    private static UPApplication2 sInstance;

    public static UPApplication2 getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppInitUtil runs, so getInstance() already returns this instance during that
        // set-up; before onCreate it returns null.
        sInstance = this;
        AppInitUtil.initInApplication(this);
    }
}
