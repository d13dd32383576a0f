package com.talnevel.dgj.widget.dialog.wheel;

/**
 * One entry of a WheelView: the text it shows.
 */
public interface WheelItem {
    String getText();
}
