package com.talnevel.dgj.util.codec;

import android.util.Base64;

import java.io.IOException;

/**
 * Bytes of a Base64 text (line breaks allowed).
 */
public final class Base64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
