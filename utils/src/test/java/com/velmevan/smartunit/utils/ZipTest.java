/*
 * Checks ZipUtil and Zipper against a temporary folder. It covers zipping named files and
 * unzipping them with a progress callback, an entry whose name points outside the target folder, a
 * missing archive, the entry kinds Zipper can add, and a write failure that surfaces at end.
 */
package com.velmevan.smartunit.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {
    @TempDir
    Path dir;

    /**
     * The progress callback is static, so each test resets it to a no-op to keep one test's
     * listener from seeing another test's calls.
     */
    @AfterEach
    void resetCallback() {
        ZipUtil.setProgressCallback((type, name) -> { });
    }

    @Test
    void zipAndUnzip() throws Exception {
        Path base = dir.resolve("base");
        Files.createDirectories(base.resolve("sub"));
        Files.writeString(base.resolve("a.txt"), "alpha");
        Files.writeString(base.resolve("sub/b.txt"), "beta");
        String zip = dir.resolve("x.zip").toString();
        // Names are relative to base and become the entry names, sub/ prefix included; a
        // successful zip returns 0.
        assertEquals(0, ZipUtil.zip(base.toString(), new String[] { "a.txt", "sub/b.txt" }, zip));

        List<String> unzipped = new ArrayList<>();
        ZipUtil.setProgressCallback((type, name) -> unzipped.add(type + " " + name));
        Path out = dir.resolve("out");
        assertEquals(0, ZipUtil.unzip(zip, out.toString()));
        assertEquals("alpha", Files.readString(out.resolve("a.txt")));
        assertEquals("beta", Files.readString(out.resolve("sub/b.txt")));
        // The callback receives the type unzip and the entry name, once per entry and in archive
        // order.
        assertEquals(List.of("unzip a.txt", "unzip sub/b.txt"), unzipped);

        Path evil = dir.resolve("evil.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(evil.toFile()))) {
            zos.putNextEntry(new ZipEntry("../evil.txt"));
            zos.write(1);
        }
        // The ../evil.txt entry still yields 0, but no file appears next to the target folder.
        assertEquals(0, ZipUtil.unzip(evil.toString(), dir.resolve("safe").toString()));
        assertFalse(Files.exists(dir.resolve("evil.txt")));

        // A missing archive returns -1 instead of throwing.
        assertEquals(-1, ZipUtil.unzip(dir.resolve("missing.zip").toString(), out.toString()));
    }

    @Test
    void zipperAddsEntries() throws Exception {
        Path input = dir.resolve("in.txt");
        Files.writeString(input, "file");
        Path zip = dir.resolve("a/b/x.zip");
        // The a/b folders do not exist beforehand, yet the archive is written there. A name ending
        // in / becomes an empty folder entry, and a path to a missing file adds no entry at all.
        Zipper.create(zip.toString())
                .add("folder/")
                .add("folder/in.txt", input.toString())
                .add("stream.txt", new ByteArrayInputStream("stream".getBytes(StandardCharsets.UTF_8)))
                .add("bytes.txt", "bytes".getBytes(StandardCharsets.UTF_8))
                .add("missing.txt", dir.resolve("missing").toString())
                .end();

        Map<String, String> entries = new HashMap<>();
        try (ZipFile zipFile = new ZipFile(zip.toFile())) {
            zipFile.stream().forEach(e -> {
                try {
                    entries.put(e.getName(), new String(zipFile.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
        assertEquals(Map.of("folder/", "", "folder/in.txt", "file", "stream.txt", "stream", "bytes.txt", "bytes"), entries);

        OutputStream fullDisk = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        };
        // add does not fail on a stream that rejects every byte; the write error shows up only
        // when end is called, wrapped in UncheckedIOException.
        Zipper unfinished = Zipper.create(fullDisk).add("a.txt", "a".getBytes(StandardCharsets.UTF_8));
        assertThrows(UncheckedIOException.class, unfinished::end);
    }
}
