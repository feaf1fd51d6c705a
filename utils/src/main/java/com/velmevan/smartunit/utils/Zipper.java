/*
 * Builds a zip archive step by step: create opens it over a file or stream, chained add calls
 * append folders, files, streams or byte arrays, and end finishes it. Every add prints its error
 * and returns the same Zipper, so one failed entry does not stop the chain. end must come last,
 * because the archive is only complete once the wrapped ZipOutputStream is closed.
 */
package com.velmevan.smartunit.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zipper {
    /**
     * Set only by create(OutputStream), and shared by every add and by end.
     */
    ZipOutputStream zipOutputStream;
    static final int BUFFER = 2048;

    /**
     * Package-private, so outside code gets instances from create, which sets the stream.
     */
    Zipper() {

    }

    /**
     * 创建zip文件
     *
     * @param outputFilename 要创建的zip文件名
     * @return 新创建的zipper，失败时返回null
     */
    static public Zipper create(String outputFilename) {
        try {
            // 创建上级目录
            int index = outputFilename.lastIndexOf('/');
            // Uses the last '/' if there is one, and otherwise the last '\\'. For "out/a.zip" the
            // index is 3, so "out" is created. An index of 0, as in "/a.zip", skips directory
            // creation.
            index = index < 0 ? outputFilename.lastIndexOf('\\') : index;
            if (index > 0) {
                String dirs = outputFilename.substring(0, index);
                File file = new File(dirs);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }

            FileOutputStream dest = new FileOutputStream(outputFilename, false);

            return create(dest);
        } catch (Exception e) {
            System.err.printf("failed to create %s, because: %s", outputFilename, e.getMessage());
        }

        // Returns null on failure, so callers must check the result before chaining add.
        return null;
    }

    /**
     * 创建zip文件
     *
     * @param outputStream 用于存储新创建的zip文件数据
     * @return 新创建的zipper
     */
    static public Zipper create(OutputStream outputStream) {
        Zipper zipper = new Zipper();
        zipper.zipOutputStream = new ZipOutputStream(new BufferedOutputStream(outputStream));

        return zipper;
    }

    /**
     * 添加一个空的文件夹
     *
     * @param entryName 文件夹名字
     * @return 当前zipper自身
     */
    public Zipper add(String entryName) {
        // ZipEntry treats a name as a folder only when it ends with "/", so callers should pass
        // names in that form.
        ZipEntry entry = new ZipEntry(entryName);
        try {
            zipOutputStream.putNextEntry(entry);
        } catch (IOException e) {
            System.err.printf("failed to put entry %s, because: %s", entryName, e.getMessage());
        }

        return this;
    }

    /**
     * 添加文件到zip
     *
     * @param entryName     在zip中的存储路径名
     * @param inputFilename 源文件名字
     * @return 当前zipper自身
     */
    public Zipper add(String entryName, String inputFilename) {
        File file = new File(inputFilename);
        // Missing paths and non-regular files are skipped with no entry.
        if (!file.isFile()) {
            return this;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            System.err.printf("failed to put entry %s with file: %s, because: %s", entryName, inputFilename, e.getMessage());
        }

        // If the file could not be opened, inputStream is still null and the next add does
        // nothing.
        return add(entryName, inputStream);
    }

    /**
     * 添加文件到zip
     *
     * @param entryName   在zip中的存储路径名
     * @param inputStream 源数据流
     * @return 当前zipper自身
     */
    public Zipper add(String entryName, InputStream inputStream) {
        if (inputStream == null) {
            return this;
        }

        ZipEntry entry = new ZipEntry(entryName);
        byte data[] = new byte[BUFFER];
        BufferedInputStream bufferedInputStream = null;

        try {
            // putNextEntry closes the previous entry, which is why no closeEntry call is needed
            // between adds.
            zipOutputStream.putNextEntry(entry);
            bufferedInputStream = new BufferedInputStream(inputStream, BUFFER);

            int count = 0;
            while ((count = bufferedInputStream.read(data, 0, BUFFER)) != -1) {
                zipOutputStream.write(data, 0, count);
            }
        } catch (IOException e) {
            System.err.printf("failed to put entry %s with stream, because: %s", entryName, e.getMessage());
        } finally {
            // The caller's stream is closed here whether copying succeeded or failed.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    // 忽略这个异常
                }
            }
        }

        return this;
    }

    /**
     * 添加文件到zip
     *
     * @param entryName 在zip中的存储路径名
     * @param data      文件数据
     * @return 当前zipper自身
     */
    public Zipper add(String entryName, byte[] data) {
        return add(entryName, new ByteArrayInputStream(data));
    }

    /**
     * 关闭流
     *
     * @throws UncheckedIOException if the archive could not be finished; it is then not valid
     */
    public void end() {
        try {
            // Closing writes the central directory and closes the underlying output, so any add
            // after this fails.
            zipOutputStream.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
