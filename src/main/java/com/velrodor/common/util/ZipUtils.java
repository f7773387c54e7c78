/*
 * Packs files and whole directory trees into one zip archive. zipFiles hands each input path to
 * addFileToZip, which recurses through directories, writes a "name/" entry for each empty
 * directory and copies regular files through a 4 KB buffer. Entry names start at each input's own
 * name, so parent paths are not stored. Any exception ends the run and is reported as false.
 */
package com.velrodor.common.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static void addFileToZip(ZipOutputStream zos, File file, String zipEntryName, String[] exclude) throws Exception {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files.length == 0) {
                // Without its own entry ending in a slash, an empty directory would not appear in
                // the archive.
                zos.putNextEntry(new ZipEntry(zipEntryName + "/"));
                zos.closeEntry();
            } else {
                for (int i = 0; i < files.length; i++) {
                    // Child names are appended after a slash, e.g. input "logs" holding "a.txt"
                    // gives the entry "logs/a.txt".
                    addFileToZip(zos, files[i], zipEntryName + "/" + files[i].getName(), exclude);
                }
            }
        } else {

            // Exclusion is checked only for regular files, so a directory whose name is listed is
            // still walked.
            if (isExcluded(file, exclude)) {
                return;
            }

            zos.putNextEntry(new ZipEntry(zipEntryName));
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            int tempByte;
            byte[] buffer = new byte[4096];
            while ((tempByte = bis.read(buffer)) != -1) {
                zos.write(buffer, 0, tempByte);
            }
            bis.close();
            fis.close();
            zos.closeEntry();
        }
    }

    private static boolean isExcluded(File file, String[] exclude) {
        if (exclude == null || exclude.length == 0) {
            return false;
        }
        String fileName = file.getName();
        for (String item : exclude) {
            // Matches the bare file name exactly and case-sensitively, so that name is skipped in
            // every folder.
            if (TextUtils.equals(fileName, item)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean zipFiles(String zipFileName, String[] inputFiles) {
        return zipFilesWithExclusions(zipFileName, inputFiles, null);
    }

    private static Boolean zipFilesWithExclusions(String zipFileName, String[] inputFiles, String[] exclude) {
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));

            for (int i = 0; i < inputFiles.length; i++) {
                File file = new File(inputFiles[i]);
                String zipEntryName = file.getName();
                addFileToZip(zos, file, zipEntryName, exclude);
            }
            // finish writes the archive's central directory, which a zip reader needs, before the
            // stream is closed.
            zos.finish();
            zos.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
