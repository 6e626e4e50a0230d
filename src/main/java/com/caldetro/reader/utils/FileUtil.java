package com.caldetro.reader.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Writes the text as UTF-8, creating missing parent folders; failures are logged and dropped.
     */
    public static void saveFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; a failure shows up as a failed write, which is
            // logged.
            parent.mkdirs();
        }
        // Any existing content is replaced, not appended to.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtil.loge("FileUtil", "saveFile " + path + ": " + e);
        }
    }

    /**
     * Returns the file's UTF-8 text, or null when it is missing or cannot be read.
     */
    public static String readFromFile(String path) {
        File file = new File(path);
        // A missing path or a folder gives null without logging.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.loge("FileUtil", "readFromFile " + path + ": " + e);
            return null;
        }
    }

    public static boolean fileIsExists(String path) {
        // A null path gives false.
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a folder that is not empty.
            deleteFileUnderDir(file.getAbsolutePath());
        }
        file.delete();
    }

    /**
     * Deletes everything inside the folder but keeps the folder itself.
     */
    public static void deleteFileUnderDir(String dirPath) {
        File[] children = new File(dirPath).listFiles();
        // listFiles gives null when the path is not a folder or cannot be listed.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /**
     * Resolves a picked Uri to a readable file path: file Uris give their path, content Uris the
     * media DATA column when that file is readable, otherwise a copy in the cache folder.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // File Uris return their path without checking that it can be read.
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The index is -1 when the provider has no DATA column.
                String path = index >= 0 ? cursor.getString(index) : null;
                // The DATA path may exist yet be unreadable to the app; in that case the content
                // is copied instead.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtil.loge("FileUtil", "getPath query: " + e);
        }
        // The timestamp gives every pick its own file. Copies are not removed here and stay in the
        // cache folder.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null; the result is then null.
            if (in == null) {
                return null;
            }
            // The whole content is held in memory before it is written.
            out.write(readAll(in));
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.loge("FileUtil", "getPath copy: " + e);
            return null;
        }
    }

    /**
     * Reads to the end of the stream but does not close it; the caller's try-with-resources closes
     * it.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
