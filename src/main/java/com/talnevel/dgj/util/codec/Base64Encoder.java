package com.talnevel.dgj.util.codec;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line.
 */
public final class Base64Encoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
