/*
 * Symmetric file cipher of downloaded tracks: every byte is XORed with the repeating key, so the
 * same call encrypts a plain file and decrypts an encrypted one. Records with cipher 1 are plain
 * and are played without it.
 */
package com.norronia.yueyue.electric.util.crypto.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileEncryptor {

    private static final byte[] KEY = "yueyue-electric".getBytes();

    public static void encryptFile(File in, File out) throws IOException {
        try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            long offset = 0;
            int len;
            while ((len = input.read(buffer)) != -1) {
                for (int i = 0; i < len; i++) {
                    buffer[i] ^= KEY[(int) ((offset + i) % KEY.length)];
                }
                offset += len;
                output.write(buffer, 0, len);
            }
        }
    }
}
