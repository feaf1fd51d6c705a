/*
 * Reads a zip stream into a directory and writes a list of files under a base directory into a
 * zip. Both unzip overloads end in unzip(InputStream, String), and both zip overloads end in
 * zip(String, String[], OutputStream). Each returns 0 on success and -1 on any exception. Only
 * unzip reports each extracted file to a static callback that is shared by all callers.
 */
package com.velmevan.smartunit.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringUtils;

public class ZipUtil {
    /**
     * The default does nothing, so unzip can call it without a null check. Setting it replaces it
     * for every later call in the process.
     */
    static private ProgressCallback progressCallback = (type, name) -> {
        // DO NOTHING
    };
    static final int BUFFER = 2048;

    static public void setProgressCallback(ProgressCallback callback) {
        progressCallback = callback;
    }

    static public int unzip(InputStream inputStream, String outputDir) {
        // A blank directory becomes ".", and the next step turns it into "./".
        outputDir = StringUtils.isBlank(outputDir) ? "." : outputDir;
        if (!outputDir.endsWith("/") && !outputDir.endsWith("\\")) {
            outputDir = outputDir + "/";
        }

        byte data[] = new byte[BUFFER];
        BufferedOutputStream dest = null;

        try {
            new File(outputDir).mkdirs();
            // entries may only be written below the output directory
            String rootPath = new File(outputDir).getCanonicalPath();
            // getCanonicalPath drops the trailing separator, so it is added back. Without it, a
            // root of "/tmp/out" would wrongly accept "/tmp/out2/x" in the prefix check below.
            if (!rootPath.endsWith(File.separator)) {
                rootPath = rootPath + File.separator;
            }

            //get a list of the entries in the zip file
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry entry;

            //loop through all the entries and process them
            while ((entry = zis.getNextEntry()) != null) {
                String filename = outputDir + entry.getName();
                // Any entry whose resolved path falls outside the output directory is skipped
                // silently. For example, "../x" under "out/" resolves beside "out" and is skipped.
                if (!new File(filename).getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    new File(filename).mkdirs();
                } else {
                    // Parent folders are created even when the archive has no directory entries.
                    // For "a/b.txt", last is 1, so "out/a" is made. For "/x", last is 0 and
                    // nothing is made.
                    String entryName = entry.getName().replace('\\', '/');
                    int last = entryName.lastIndexOf('/');
                    if (last > 0) {
                        new File(outputDir + entryName.substring(0, last)).mkdirs();
                    }

                    int count = 0;
                    FileOutputStream fos = new FileOutputStream(filename);
                    dest = new BufferedOutputStream(fos, BUFFER);
                    // zis.read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = zis.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();

                    // Only file entries are reported, always with the type "unzip".
                    progressCallback.on("unzip", entry.getName());
                }
            }

            zis.close();
        } catch (Exception e) {
            System.err.println("error: " + e.getMessage());
            // Closes a partly written file before the method returns -1.
            if (dest != null) {
                try {
                    dest.close();
                } catch (Exception closeError) {
                    // 忽略这个异常
                }
            }

            return -1;
        }
        return 0;
    }


    /**
     * Opening the file and extracting it both report failure as -1.
     */
    static public int unzip(String filename, String outputDir) {
        try (FileInputStream fis = new FileInputStream(filename)) {
            return unzip(fis, outputDir);
        } catch (Exception e) {
            System.err.println("error: " + e.getMessage());

            return -1;
        }
    }

    static public int zip(String inputBaseDir, String files[], String outputFilename) {
        // false truncates any existing file. Failures here return -1 without printing anything.
        try (FileOutputStream dest = new FileOutputStream(outputFilename, false)) {
            return zip(inputBaseDir, files, dest);
        } catch (Exception e) {
            return -1;
        }
    }

    static public int zip(String inputBaseDir, String files[], OutputStream outputStream) {
        inputBaseDir = StringUtils.isBlank(inputBaseDir) ? "." : inputBaseDir;
        if (!inputBaseDir.endsWith("/") && !inputBaseDir.endsWith("\\")) {
            inputBaseDir = inputBaseDir + "/";
        }

        BufferedInputStream origin = null;
        try {
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(outputStream));
            byte data[] = new byte[BUFFER];

            // Each name becomes an entry in array order and is read from inputBaseDir plus that
            // name. A path that is missing or not a regular file still gets an empty entry.
            for (int i = 0; i < files.length; i++) {
                String filename = inputBaseDir + files[i];
                ZipEntry entry = new ZipEntry(files[i]);
                out.putNextEntry(entry);

                File file = new File(filename);
                if (file.isFile()) {
                    FileInputStream fi = new FileInputStream(file);
                    origin = new BufferedInputStream(fi, BUFFER);
                    int count = 0;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }

            // Closing writes the zip's central directory and also closes the given outputStream.
            out.close();
        } catch (Exception e) {
            if (origin != null) {
                try {
                    origin.close();
                } catch (Exception closeError) {
                    // 忽略这个异常
                }
            }
            return -1;
        }

        return 0;
    }

    /**
     * unzip calls this with the type "unzip" and the entry's name inside the archive.
     */
    public interface ProgressCallback {
        void on(String type, String name);
    }
}
