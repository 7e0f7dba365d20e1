/*
 * Wraps Commons IO and java.util.zip for the file reads, writes, deletes, zipping and unzipping
 * the app needs. Every method runs on the calling thread and passes IO failures on as IOException.
 * The deletes are the exception: they never throw for files that can't be removed.
 */
package com.obnono.android.snaglist.util;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File helpers. Every write creates the missing parent directories and overwrites an existing
 * file.
 */
public final class IOUtil {

    private IOUtil() {
    }

    public static void saveFile(String destinationPath, byte[] data) throws IOException {
        // Same as writeByteArrayToFile below, but takes a path instead of a File and the arguments
        // in the other order.
        FileUtils.writeByteArrayToFile(new File(destinationPath), data);
    }

    public static void writeByteArrayToFile(byte[] data, File file) throws IOException {
        FileUtils.writeByteArrayToFile(file, data);
    }

    public static byte[] readFile(String path) throws IOException {
        return readFile(new File(path));
    }

    public static byte[] readFile(File file) throws IOException {
        // A missing file or a directory fails with an IOException.
        return FileUtils.readFileToByteArray(file);
    }

    /**
     * A null file, for example when no project file was found, is reported as missing.
     */
    public static byte[] readByteArrayFromFile(File file) throws IOException {
        if (file == null) {
            throw new FileNotFoundException("File not found");
        }
        return FileUtils.readFileToByteArray(file);
    }

    public static void copyFile(File source, File destination) throws IOException {
        FileUtils.copyFile(source, destination);
    }

    /**
     * A null path or a missing file is ignored.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            FileUtils.deleteQuietly(new File(path));
        }
    }

    /**
     * Deletes everything below the directory, and the directory too when asked. A missing
     * directory is ignored.
     */
    public static void deleteEverythingInDirectory(File directory, boolean deleteDirectoryItself) {
        if (deleteDirectoryItself) {
            FileUtils.deleteQuietly(directory);
            return;
        }
        // listFiles gives null when the directory is missing or isn't a directory, and the check
        // below then does nothing.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.deleteQuietly(file);
            }
        }
    }

    /**
     * Zips every file below the directory, with entry names relative to it ("Project/project.json").
     * The stream is finished but left open for the caller to close.
     */
    public static void compressZipfile(String sourceDirPath, OutputStream outputStream) throws IOException {
        File sourceDirectory = new File(sourceDirPath);
        // Never closed here, because closing it would also close the caller's stream.
        ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
        // Lists files only, recursing into subdirectories, so an empty directory gets no entry.
        for (File file : FileUtils.listFiles(sourceDirectory, null, true)) {
            // For source /data/export and file /data/export/Project/project.json this gives
            // "Project/project.json", with forward slashes on every platform.
            String entryName = sourceDirectory.toURI().relativize(file.toURI()).getPath();
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            try (InputStream fileInputStream = new FileInputStream(file)) {
                IOUtils.copy(fileInputStream, zipOutputStream);
            }
            zipOutputStream.closeEntry();
        }
        // Writes the zip's central directory; without it the archive can't be read.
        zipOutputStream.finish();
    }

    /**
     * Extracts every entry below the destination directory. The stream is left open for the caller
     * to close.
     */
    public static void unZipSnagFile(InputStream inputStream, String destinationDirPath) throws IOException {
        File destinationDirectory = new File(destinationDirPath);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry entry;
        while ((entry = zipInputStream.getNextEntry()) != null) {
            // The entry name is joined to the destination as given, so "Project/project.json"
            // lands in destination/Project.
            File file = new File(destinationDirectory, entry.getName());
            if (entry.isDirectory()) {
                FileUtils.forceMkdir(file);
            } else {
                // openOutputStream creates missing parent directories, so files still extract when
                // the zip has no directory entries, as in archives made by compressZipfile.
                try (OutputStream fileOutputStream = FileUtils.openOutputStream(file)) {
                    // Copies only up to the end of the current entry, because the zip stream
                    // reports end of input there.
                    IOUtils.copy(zipInputStream, fileOutputStream);
                }
            }
            zipInputStream.closeEntry();
        }
    }
}
