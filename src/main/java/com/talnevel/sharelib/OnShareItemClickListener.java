/*
 * Callback that ShareDialog invokes with the tapped share target.
 */
package com.talnevel.sharelib;

import com.talnevel.sharelib.ui.ShareItem;

public interface OnShareItemClickListener {
    void onItemClick(ShareItem item);
}
