/*
 * Formats as a two-digit day, an English month abbreviation and a four-digit year, whatever the
 * device locale.
 */
package com.ixlevio.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
}
