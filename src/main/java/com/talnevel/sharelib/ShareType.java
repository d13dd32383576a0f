/*
 * The share type given to ShareDialog.Builder; it has a single value.
 */
package com.talnevel.sharelib;

public enum ShareType {
    IMAGE_FILE
}
