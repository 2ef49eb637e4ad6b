/*
 * Null gives false, and matches tests the whole string, so spaces or a leading plus make the check
 * fail.
 */
package com.ixlevio.core.utils;

public class NetworkUtils {

    /** A 10-digit Indian mobile number: starts with 6, 7, 8 or 9. */
    public static boolean isValidNumber(String number) {
        return number != null && number.matches("[6-9]\\d{9}");
    }
}
