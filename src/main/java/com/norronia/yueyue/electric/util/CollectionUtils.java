/*
 * Holds one static check on a raw Collection, with no instance state.
 */
package com.norronia.yueyue.electric.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection col) {
        return col == null || col.isEmpty();
    }

}
