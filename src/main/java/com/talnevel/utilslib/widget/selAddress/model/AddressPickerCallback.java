package com.talnevel.utilslib.widget.selAddress.model;

import java.util.List;

/**
 * Gives the address picker the regions under a parent region; level 0 is the provinces.
 */
public interface AddressPickerCallback {
    void loadAddress(int level, AddressItem parent, AddressLoadCallback<? extends List<AddressItem>> callback);
}
