/*
 * Text helpers for labelled values and for checking input.
 */
package com.ixlevio.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class StringUtils {

    /** The heading in bold, then the value on the next line. */
    public static CharSequence getSpannableText(String heading, String value) {
        SpannableStringBuilder text = new SpannableStringBuilder(heading);
        // Only the heading's characters are bold; EXCLUSIVE_EXCLUSIVE keeps the appended text from
        // taking the style.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, heading.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text.append("\n").append(value);
    }

    public static boolean isEmpty(String text) {
        // Text of only whitespace counts as empty, so a string of spaces gives true.
        return text == null || text.trim().isEmpty();
    }
}
