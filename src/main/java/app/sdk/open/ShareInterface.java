/*
 * Wraps a byte array in a Binder so it can be put into a Bundle with putBinder.
 */
package app.sdk.open;

import android.os.Binder;

/**
 * Carries share image bytes to the QQ screen inside a Bundle (putBinder), so large images do not
 * go through the Intent parcel. Works within the app's own process.
 */
public class ShareInterface extends Binder {
    private final byte[] data;

    public ShareInterface(byte[] data) {
        // Keeps the caller's array itself, not a copy, so later changes to that array are visible
        // through getShareData.
        this.data = data;
    }

    public byte[] getShareData() {
        return data;
    }
}
