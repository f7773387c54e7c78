/*
 * Blocking stream and file helpers built on one copy loop with an 8 KB buffer. Methods that take a
 * File open their own streams and close them in finally blocks through closeQuietly. The
 * InputStream variant of readBytes leaves the caller's stream open. Only copy lets IOException
 * escape; the other methods turn every failure into a null or false result.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream and file helpers. Reads and writes report failure by null or false, not by throwing.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Close errors are swallowed, so the result already decided by the caller's try block is what
     * counts.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads until end of stream and returns the number of bytes moved. It flushes the output but
     * closes neither stream, and read or write errors propagate to the caller.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    public static boolean copyFile(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // If the target cannot be opened, the finally block still closes the source. A failure
            // partway through leaves a partial target file behind.
            out = new FileOutputStream(to);
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static byte[] readBytes(File file) {
        // Long.MAX_VALUE acts as no limit, so reading stops only at end of file.
        return readBytes(file, Long.MAX_VALUE);
    }

    /**
     * At most maxBytes from the start of the file; null when the file is missing or unreadable.
     */
    public static byte[] readBytes(File file, long maxBytes) {
        // A directory and a missing path both give null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readBytes(in, maxBytes);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * At most maxBytes from the stream; null on a read error. The stream is left open.
     */
    public static byte[] readBytes(InputStream in, long maxBytes) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            long left = maxBytes;
            while (left > 0) {
                // The read size is capped by what is left, so no more than maxBytes bytes are
                // read. Example: maxBytes 10000 reads 8192, then at most 1808. A maxBytes of zero
                // or less returns an empty array without reading.
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n == -1) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file with the bytes, creating parent folders; false on any failure.
     */
    public static boolean writeBytes(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The result of mkdirs is not checked. If the folders could not be made, opening the file
        // below fails and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so a write that fails can leave the
            // file shortened or empty.
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
