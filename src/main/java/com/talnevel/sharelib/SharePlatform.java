/*
 * Share targets; ShareDialog shares to the WeChat and QQ ones itself.
 */
package com.talnevel.sharelib;

public enum SharePlatform {
    WECHAT, WECHATMOMENT, QQ, QZONE, ALBUM
}
