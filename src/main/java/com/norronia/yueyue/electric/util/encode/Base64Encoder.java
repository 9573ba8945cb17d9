/*
 * Base64 of files and byte arrays for the image fields the server takes, plus two stream helpers:
 * encode(InputStream) reads a stream as UTF-8 text (the agreement pages), and uriToFile copies a
 * picked image into the app's files folder. The two trailing Object arguments of the encoders are
 * always passed as null and are not used.
 */
package com.norronia.yueyue.electric.util.encode;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Encoder {

    /**
     * Base64 of the file's bytes without line breaks; null for an empty path or an unreadable file.
     */
    public static String encodeFile(String path, Object unused1, Object unused2) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return encode(readAll(in), null, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeFileToBase64(String path, Object unused1, Object unused2) {
        return encodeFile(path, unused1, unused2);
    }

    public static String encodeImage(String path, Object unused1, Object unused2) {
        return encodeFile(path, unused1, unused2);
    }

    public static String encode(String path, Object unused1, Object unused2) {
        return encodeFile(path, unused1, unused2);
    }

    public static String encode(byte[] data, Object unused1, Object unused2) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; a null stream gives "".
     */
    public static String encode(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            return new String(readAll(in), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * A file: uri is used in place; any other uri is copied into a new file in the files folder,
     * which stays there because the skin pages keep its path. Returns null when the copy fails.
     */
    public static File uriToFile(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getFilesDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in != null) {
                out.write(readAll(in));
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
