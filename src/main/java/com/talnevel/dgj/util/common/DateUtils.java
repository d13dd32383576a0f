package com.talnevel.dgj.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text and back.
 */
public final class DateUtils {
    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Rewrites a date text from one pattern to another; text that does not parse is returned as is. */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        try {
            return date2String(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text), toPattern);
        } catch (ParseException | NullPointerException e) {
            return text;
        }
    }
}
