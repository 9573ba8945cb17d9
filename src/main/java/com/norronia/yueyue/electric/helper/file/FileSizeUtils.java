package com.norronia.yueyue.electric.helper.file;

import com.norronia.yueyue.electric.util.number.NumberUtils;

public class FileSizeUtils {

    /**
     * Bytes as megabytes, rounded half up to the given number of decimals.
     */
    public static double formatSize(long bytes, int scale) {
        return NumberUtils.round(bytes / (1024.0 * 1024.0), scale);
    }
}
