/*
 * Holds one integer shown on a picker wheel together with a unit type, and formats it as a
 * zero-padded number followed by the unit's Chinese character for year, month, day, hour or
 * minute.
 */
package com.talnevel.dgj.widget.dialog.wheel2;

import java.util.Arrays;
import java.util.Locale;

public final class WheelItem implements  com.talnevel.dgj.widget.dialog.wheel.WheelItem{
    public static final Companion companion = new Companion();
    private Integer unitType = Integer.valueOf(0);
    private final int value;

    public final int getValue() {
        return this.value;
    }

    @Override
    public String getText() {
        Locale locale = Locale.CHINA;
        String pattern = this.getUnitPattern();
        Object[] args = new Object[1];
        String label;
        // Values below 10 get a leading zero, so 5 becomes "05" and, with unit type 1, the text
        // "05月"; 12 stays "12".
        if (this.value < 10) {
            label = "0" + this.value;
        } else {
            label =""+ this.value;
        }

        args[0] = label;
        label = String.format(locale, pattern, Arrays.copyOf(args, args.length));
        return label;
    }

    public WheelItem(int unitType, int value) {
        this.unitType = unitType;
        this.value = value;
    }

    /**
     * Maps unit types 0 to 4 onto a %s pattern; any other type, or a null one, yields an empty
     * pattern, so String.format returns an empty string and the item shows no text.
     */
    private final String getUnitPattern() {
        String pattern;
        if (this.unitType != null && this.unitType == 0) {
            pattern = "%s年";
        } else if (this.unitType != null && this.unitType == 1) {
            pattern = "%s月";
        } else if (this.unitType != null && this.unitType == 2) {
            pattern = "%s日";
        } else if (this.unitType != null && this.unitType == 3) {
            pattern = "%s时";
        } else if (this.unitType != null && this.unitType == 4) {
            pattern = "%s分";
        } else {
            pattern = "";
        }

        return pattern;
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
