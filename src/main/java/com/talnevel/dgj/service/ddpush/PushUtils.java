/*
 * Helpers for the push service: hex formatting, MD5 of a user name, a network check, and saving
 * the connection settings that the service later reads back.
 */
package com.talnevel.dgj.service.ddpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushUtils {
    /**
     * Only the low nibble is used. Values 10 to 15 map to 'a' to 'f' (97 is 'a') and 0 to 9 map to
     * '0' to '9' (48 is '0'). For example, 0x3C gives 12, which gives 'c'.
     */
    public static char toHexChar(int i) {
        if ((i & 0xF) >= 10)
            return (char) ((i & 0xF) - 10 + 97);
        else
            return (char) ((i & 0xF) + 48);
    }

    public static String toHexString(byte[] ab, int offset, int len) {
        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = offset; i < offset + len; i++) {
            // The right shift of a signed byte sign-extends, but toHexChar masks to four bits, so
            // byte 0xAB (-85) still yields 'a' and then 'b'. The range offset..offset+len must lie
            // inside ab.
            sb.append(toHexChar(ab[i] >> 4));
            sb.append(toHexChar(ab[i] & 0xF));
        }
        return sb.toString();
    }

    /**
     * Returns the 16-byte MD5 digest of the string's UTF-8 bytes.
     */
    public static byte[] md5(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str.getBytes("UTF-8"));
        return md.digest();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();

        // No active network (null info) counts as unavailable.
        return (info != null) && (info.isConnected());
    }

    public static void saveConfig(Context context, String userName, String serverIp, String serverPort, String pushPort) {
        SharedPreferences preferences = context.getSharedPreferences(PushPrefKeys.defaultAccountKey, 0);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PushPrefKeys.serverIpKey, serverIp);
        editor.putString(PushPrefKeys.serverPortKey, serverPort);
        editor.putString(PushPrefKeys.pushPortKey, pushPort);
        editor.putString(PushPrefKeys.userNameKey, userName);
        // Saving new settings also resets both packet counters to "0". Ports are kept as strings
        // and parsed later by the service.
        editor.putString(PushPrefKeys.sentPkgsKey, "0");
        editor.putString(PushPrefKeys.receivePkgsKey, "0");
        editor.commit();
    }
}
