package com.talnevel.utilslib.widget.selAddress.model;

/**
 * One region of the address picker: its code and name.
 */
public class AddressItem {
    private final String code;
    private final String name;

    public AddressItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
