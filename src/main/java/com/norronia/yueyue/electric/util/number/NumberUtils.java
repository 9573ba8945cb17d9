package com.norronia.yueyue.electric.util.number;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(4.56789, 3) gives 4.568.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
