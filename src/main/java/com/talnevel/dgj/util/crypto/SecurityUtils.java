/*
 * Small security helpers: an MD5 digest rendered as uppercase hex, random bytes from SecureRandom,
 * and opening a certificate stored in the app's assets.
 */
package com.talnevel.dgj.util.crypto;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecurityUtils {
    /**
     * md5加密的方法
     */
    public static String md5(String content) {
        byte[] theDigest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes("utf-8"));
            theDigest = md.digest();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return toHexString(theDigest);
    }

    public static String toHexString(byte[] b) {
        String hs = "";
        for (int i = 0; i < b.length; i++) {
            // Each byte becomes two hex digits, zero-padded, e.g. 10 gives "0a", and the whole
            // string is upper-cased at the end.
            String stmp = Integer.toHexString(b[i] & 0xFF);
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs.toUpperCase();
    }


    public static byte[] randomBytes(int sz) {
        // A negative size throws NegativeArraySizeException; zero gives an empty array.
        byte[] buf = new byte[sz];
        final SecureRandom rand = new SecureRandom();
        rand.nextBytes(buf);
        return buf;
    }

    public static InputStream openCertificate(Context context) {
        try {
            // The caller owns and must close the returned stream; null is returned when the asset
            // cannot be opened.
            return context.getResources().getAssets().open("uen.cer");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
