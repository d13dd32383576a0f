package com.talnevel.dgj.util.common;

/**
 * Hides the middle of a card or phone number, keeping the first three and last four characters.
 */
public final class CardNoMasker {
    public static String mask(String number) {
        if (number == null || number.length() <= 7) return number;
        StringBuilder sb = new StringBuilder(number.substring(0, 3));
        for (int i = 3; i < number.length() - 4; i++) sb.append('*');
        return sb.append(number.substring(number.length() - 4)).toString();
    }
}
