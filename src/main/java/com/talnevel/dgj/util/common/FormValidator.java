package com.talnevel.dgj.util.common;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Checks on form input.
 */
public final class FormValidator {
    public static boolean isEmpty(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }

    /** True when any of the values is null or blank. */
    public static boolean anyEmpty(CharSequence... texts) {
        for (CharSequence text : texts) {
            if (isEmpty(text)) return true;
        }
        return false;
    }

    /** Adds two amounts without binary rounding errors. */
    public static double add(Double a, Double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }
}
