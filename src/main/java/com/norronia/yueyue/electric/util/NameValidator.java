/*
 * Song-list names may hold letters of any script, digits, spaces and underscores only.
 */
package com.norronia.yueyue.electric.util;

import java.util.regex.Pattern;

public class NameValidator {

    private static final Pattern NAME = Pattern.compile("[\\p{L}\\p{N}_ ]+");

    public static boolean isValid(String name) {
        return name != null && NAME.matcher(name).matches();
    }
}
