/*
 * Reports whether a string is non-null and still non-empty once trimmed.
 */
package com.melnelor.bdf.util.base;

public class StringUtil {

    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
