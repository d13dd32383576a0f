/*
 * Encrypts and decrypts messages with a symmetric cipher whose key and ciphertext travel as Base64
 * text. encryptMessage and decryptMessage decode the key and hand the bytes to crypt. crypt uses a
 * CipherConfig that names the key algorithm, the transformation and an optional IV. encryptMessage
 * then Base64-encodes the result. Every failure, whether in decoding or in the cipher, is rethrown
 * as an ApiException with code parse_error.
 */
package com.talnevel.dgj.util.crypto;

import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.util.codec.Base64Decoder;
import com.talnevel.dgj.util.codec.Base64Encoder;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密实现
 */
public class SymCiphers {
    /**
     * 报文加密配置 - AES
     */
    public static final CipherConfig AES_CONFIG = new CipherConfig("AES");

    /**
     * 报文加密配置 - DES
     */
    public static final CipherConfig DES_CONFIG = new CipherConfig("DES");

    private static byte[] crypt(byte[] msg, byte[] key, CipherConfig config, int mode) {
        byte[] result;
        try {
            Cipher cipher;
            // The key length must suit the algorithm, e.g. 16, 24 or 32 bytes for AES; otherwise
            // init fails and the call ends in ApiException.
            SecretKeySpec keySpec = new SecretKeySpec(key, config.getKey());
            cipher = Cipher.getInstance(config.getCipher());
            // A null or blank IV selects init without parameters; the constructor below never sets
            // iv, so AES_CONFIG and DES_CONFIG take this path with the bare algorithm name as
            // transformation.
            if (!isEmpty(config.getIv())) {
                cipher.init(mode,
                        keySpec,
                        new IvParameterSpec(new Base64Decoder().decodeBuffer(config.getIv())));
            } else {
                cipher.init(mode, keySpec);
            }
            result = cipher.doFinal(msg);
        } catch (Exception e) {
            throw new ApiException("parse_error", "报文解析异常");
        }
        return result;
    }

    /**
     * 使用对称秘钥加密报文
     *
     * @param content   内容
     * @param secretKey Base64编码的对称秘钥
     * @param config    配置
     * @return Base64编码的密文
     */
    public static String encryptMessage(byte[] content, String secretKey, CipherConfig config) {
        try {
            byte[] encrypt_data;
            byte[] skey = new Base64Decoder().decodeBuffer(secretKey);
            encrypt_data = crypt(content, skey, config, Cipher.ENCRYPT_MODE);
            String tmp_content;
            tmp_content = new Base64Encoder().encode(encrypt_data);
            return tmp_content;
        } catch (IOException e) {
            throw new ApiException("parse_error", "报文解析异常");
        }
    }

    /**
     * 使用对称秘钥解密报文
     *
     * @param originContent   Base64编码的密文
     * @param secret Base64编码的对称秘钥
     * @param config         配置
     * @return 解密数据
     */
    public static byte[] decryptMessage(String originContent, String secret, CipherConfig config) {
        try {
            byte[] skey = new Base64Decoder().decodeBuffer(secret);
            // Both the key and the ciphertext are Base64 text; a malformed string throws
            // IOException, which is mapped to ApiException below.
            byte[] tmp = new Base64Decoder().decodeBuffer(originContent);
            byte[] decrypt_data = crypt(tmp, skey, config, Cipher.DECRYPT_MODE);
            return decrypt_data;
        } catch (IOException e) {
            throw new ApiException("parse_error", "报文解析异常");
        }
    }

    private static boolean isEmpty(String content) {
        return content == null || "".equals(content.trim());
    }

    public static class CipherConfig {
        /**
         * 秘钥类型
         */
        private String key;

        /**
         * 加密类型
         */
        private String cipher;

        /**
         * 偏移向量
         */
        private String iv;

        public CipherConfig(String keyType) {
            // The key algorithm and the Cipher transformation share one name, e.g. "AES" for both.
            this.key = keyType;
            this.cipher = keyType;
        }

        public String getKey() {
            return key;
        }

        public String getCipher() {
            return cipher;
        }

        public String getIv() {
            return iv;
        }

        @Override
        public String toString() {
            // A null iv prints as an empty string.
            return String.format("[key=%s, cipher=%s, iv=%s]", key, cipher, iv == null ? "" : iv);
        }
    }

    /**
     * 使用Aes加密报文
     */
    public static String encryptWithAes(String content, String secretKey) {
        return encryptMessage(content.getBytes(), secretKey, AES_CONFIG);
    }

    /**
     * 使用Aes解密报文
     */
    public static String decryptWithAes(String content, String secretKey) {
        // decryptMessage throws rather than returning null, so result is non-null here; bytes are
        // decoded with the platform default charset, matching content.getBytes() in
        // encryptWithAes.
        byte[] result = decryptMessage(content, secretKey, AES_CONFIG);
        return new String(result);
    }

}
