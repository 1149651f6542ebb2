package com.norratec.ytb.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests and the folders pictures are saved in. */
public class FileUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file name in dir, creating dir when missing. */
    public static File makeFile(File dir, String name) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** The public Pictures folder on external storage, where the album finds saved pictures. */
    public static File getSDCardPicturesSavePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** The app's private cache folder. */
    public static File getInStoreCachePath(Context context) {
        return context.getCacheDir();
    }
}
