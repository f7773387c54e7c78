/*
 * Stores a single JCE struct in one file inside the given directory. write serialises the struct
 * to a sibling .tmp file and renames it over the target, and read decodes the whole file into an
 * instance the caller supplies. Both methods are synchronized on the cache object, so a read
 * through one instance never interleaves with a write through the same instance.
 */
package app.cache;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps one JCE struct in a file, written whole and read back whole.
 */
public final class FileCache<T extends JceStruct> {
    private final File file;

    public FileCache(File dir, String name) {
        this.file = new File(dir, name);
    }

    /**
     * Writes to a temporary file first, so a crash never leaves a half-written cache behind.
     */
    public synchronized boolean write(T data) {
        if (data == null) {
            return false;
        }
        // The temporary file sits next to the target, so the rename below stays within one
        // directory.
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data.toByteArray());
            // Forces the bytes to storage before the rename, so the renamed file holds the full
            // content.
            out.getFD().sync();
        } catch (IOException e) {
            // On a write error the partial temporary file is removed, and the existing cache file
            // is left untouched.
            tmp.delete();
            return false;
        }
        // The result is the rename's own result, so a failed rename also reports false.
        return tmp.renameTo(file);
    }

    /**
     * Fills the given instance from the file; null when the file is missing or unreadable.
     */
    public synchronized T read(T into) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file length, so usually no regrowth is needed; the loop still reads
            // until end of stream.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decoding fills the caller's object in place, and that same object is returned.
            into.readFrom(new JceDecoder(bytes.toByteArray()));
            return into;
        } catch (Exception e) {
            return null;
        }
    }
}
