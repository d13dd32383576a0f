package com.talnevel.sharelib.ui;

import com.talnevel.sharelib.SharePlatform;

/**
 * One target in the share grid: its icon, its label and where it shares to.
 */
public class ShareItem {
    private final int iconRes;
    private final String label;
    private final SharePlatform platform;

    public ShareItem(int iconRes, String label, SharePlatform platform) {
        this.iconRes = iconRes;
        this.label = label;
        this.platform = platform;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public SharePlatform getPlatform() {
        return platform;
    }
}
