/*
 * Creates an InputFilter that builds the text an edit would produce and rejects the edit, with an
 * empty replacement, when that text starts with a dot, has a second dot or has more than digits
 * decimals.
 */
package com.talnevel.dgj.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter for amounts: refuses input that would give more decimals than allowed.
 */
public final class DecimalDigitsFilter {
    public InputFilter create(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (result.startsWith(".")) return "";
                // With digits 2, typing "5" after "12.34" gives "12.345": 6 - 2 - 1 = 3 decimals,
                // so the edit is dropped; returning null keeps the input as typed.
                if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > digits)) return "";
                return null;
            }
        };
    }
}
