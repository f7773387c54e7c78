/*
 * Loads and saves one JCE struct as raw bytes in a single file; both methods lock the store
 * instance, so calls through one instance never overlap.
 */
package g7;

import android.content.Context;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.File;

import io.IoUtils;

/**
 * Keeps one JCE struct in a file under the app's files directory.
 */
public final class PersistentStore<T extends JceStruct> {

    private final File file;

    public PersistentStore(Context context, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
    }

    /**
     * Fills target from the file and returns it; returns target unchanged when the file is missing
     * or unreadable.
     */
    public synchronized T load(T target) {
        byte[] data = IoUtils.readBytes(file);
        if (data != null && data.length > 0) {
            try {
                // A decode error returns target as it stands, which may already hold fields read
                // before the failure.
                target.readFrom(new JceDecoder(data));
            } catch (RuntimeException e) {
                return target;
            }
        }
        return target;
    }

    public synchronized boolean save(T value) {
        // False for a null value or a failed write.
        return value != null && IoUtils.writeBytes(value.toByteArray(), file);
    }
}
