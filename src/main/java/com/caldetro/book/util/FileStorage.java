package com.caldetro.book.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.reader.utils.FileUtil;

import java.io.File;
import java.util.UUID;

/**
 * The device udid, kept in a file on shared storage (survives a reinstall when storage access is
 * granted), in a copy in the app's files folder, and in ConfigService through UserConstants.
 */
public class FileStorage {

    private static final String UDID_FILE = "udid.txt";

    /**
     * Reads the udid from the first file that holds one and stores it with UserConstants.setUUid.
     * With no file, the stored udid is kept, or a new one is made; the files are then written
     * wherever they are missing or differ.
     */
    public static void readFileUdidToSp() {
        File[] files = udidFiles(ReaderApplication.getInstance());
        String udid = null;
        // The shared storage file comes first, so a udid kept from before a reinstall wins over
        // the files-folder copy.
        for (File file : files) {
            udid = read(file);
            if (!TextUtils.isEmpty(udid)) {
                break;
            }
        }
        if (TextUtils.isEmpty(udid)) {
            udid = UserConstants.getUUid();
        }
        if (TextUtils.isEmpty(udid)) {
            // 32 hex characters: a random UUID without its four dashes.
            udid = UUID.randomUUID().toString().replace("-", "");
        }
        UserConstants.setUUid(udid);
        for (File file : files) {
            // Files are compared after trimming, so a trailing newline alone causes no rewrite.
            if (!udid.equals(read(file))) {
                FileUtil.saveFile(file.getAbsolutePath(), udid);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static File[] udidFiles(Context context) {
        return new File[]{
                new File(Environment.getExternalStorageDirectory(), ".caldetro" + File.separator + UDID_FILE),
                new File(context.getFilesDir(), UDID_FILE)
        };
    }

    private static String read(File file) {
        try {
            String text = FileUtil.readFromFile(file.getAbsolutePath());
            return text == null ? null : text.trim();
        } catch (SecurityException e) {
            return null;
        }
    }
}
