package com.talnevel.dgj.widget.dialog.wheel;

/**
 * A wheel entry showing a fixed text.
 */
public class StringWheelItem implements WheelItem {
    private final String text;

    public StringWheelItem(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
