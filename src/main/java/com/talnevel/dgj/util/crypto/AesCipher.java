/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, in two families. The password
 * pair builds a 16-byte key from a string through buildKeySpec and uses a fixed ASCII IV; it
 * prints any failure and returns null. The key pair takes raw key bytes, uses defaultIv and lets
 * exceptions reach the caller. The hex helpers wrap the password pair so ciphertext can travel as
 * text. Because the two IVs differ, output from one family cannot be decrypted by the other.
 */
package com.talnevel.dgj.util.crypto;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     *AES加密
     * @param content 需要被加密的字符串
     * @param password 加密需要的密码
     * @return 密文
     */
    public static byte[] encryptAes(String content, String password) {
        try {
            SecretKeySpec key = buildKeySpec(password);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; content is encoded with the platform default charset,
            // so decryptFromHex must decode with the same one.
            cipher.init(1, key, new IvParameterSpec("0102030405060708".getBytes()));
            return cipher.doFinal(content.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception, so callers such as encryptToHex receive null and
        // must check for it.
        return null;
    }

    /**
     * 生成默认的加密向量常量
     */
    public final static byte[] defaultIv = Base64.decode("gYKLZ8eJR0mWMp29hd7zJA==", Base64.NO_WRAP);

    /**
     * AES解密
     * @param content 需要被解密的字符串
     * @param password 解密需要的密码
     * @return 明文
     */
    public static byte[] decryptAes(byte[] content, String password) {
        try {
            SecretKeySpec key = buildKeySpec(password);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong password or altered input usually surfaces as
            // BadPaddingException and ends in null.
            cipher.init(2, key, new IvParameterSpec("0102030405060708".getBytes()));
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *Bytes 转为十六进制字符串
     * @param b 需要转换的字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; ++i) {
                // Masking with 255 maps a negative byte into 0..255, e.g. -1 becomes 255 and
                // prints as ff rather than ffffffff.
                int d = b[i] & 255;
                String a = Integer.toHexString(d);
                if (a.length() < 2) {
                    sb.append(0);
                }

                sb.append(a);
            }

            return sb.toString();
        } else {
            // Null and empty input both give null, not an empty string.
            return null;
        }
    }

    /**
     * 十六进制转为Bytes数组
     * @param content 十六进制字符串
     * @return byte比特流
     */
    public static byte[] hexToBytes(String content) {
        if (content != null && !content.equals("")) {
            String content2 = content.toUpperCase();
            // Two characters make one byte; with an odd length the last character is dropped, e.g.
            // "ABC" yields one byte.
            int len = content2.length() / 2;
            char[] cs = content2.toCharArray();
            byte[] res = new byte[len];

            for (int i = 0; i < len; ++i) {
                // Upper-casing above lets lowercase digits match the lookup table; e.g. "7F" gives
                // high 0x70 and low 0x0F, combined into 0x7F.
                byte high = (byte) (hexDigitValue(cs[i * 2]) << 4);
                byte low = hexDigitValue(cs[i * 2 + 1]);
                res[i] = (byte) (high | low);
            }

            return res;
        } else {
            return null;
        }
    }

    /**
     * 十六进制字符转为二进制字节
     * @param c 十六进制字符
     * @return 比特字节
     */
    private static byte hexDigitValue(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     *AES加密并Hex编码
     */
    public static String encryptToHex(String content, String password) {
        return bytesToHex(encryptAes(content, password));
    }

    /**
     * Hex解码并AES解密
     * @param content 加密内容
     * @param password 密钥
     * @return 明文
     */
    public static String decryptFromHex(String content, String password) {
        byte[] res = decryptAes(hexToBytes(content), password);
        return res == null ? null : new String(res);
    }

    private static SecretKeySpec buildKeySpec(String password) {
        byte[] raw = password.getBytes();
        byte[] rawKeys = new byte[16];

        // Copies at most 16 bytes: a shorter password is padded with zero bytes and a longer one
        // is truncated, e.g. a 20-byte password keeps its first 16, so the key is always AES-128.
        for (int i = 0; i < raw.length && i < rawKeys.length; ++i) {
            rawKeys[i] = raw[i];
        }

        return new SecretKeySpec(rawKeys, "AES");
    }

    public static byte[] encryptWithKey(String content, byte[] password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes are used as given, so their length must be a valid AES size (16, 24 or 32)
        // or init throws InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(password, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(1, key, new IvParameterSpec(defaultIv));
        return cipher.doFinal(content.getBytes());
    }

    public static byte[] decryptWithKey(byte[] content, byte[] password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(password, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(2, key, new IvParameterSpec(defaultIv));
        return cipher.doFinal(content);
    }
}
