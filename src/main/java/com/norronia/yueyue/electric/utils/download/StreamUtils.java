/*
 * Closes any number of Closeable resources in one pass; an IOException from one of them does not
 * stop the rest from being closed.
 */
package com.norronia.yueyue.electric.utils.download;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    /**
     * Closes each stream, skipping nulls and ignoring close errors.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
