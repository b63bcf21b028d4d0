/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding, using the UTF-8 bytes of key as the raw key, and
 * returns the ciphertext as Base64 bytes with no line breaks.
 */
package com.sylevo.mobileschool.common.util.aes;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（与服务端握手用）
 */
public class BackAES {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密文本
     *
     * @param text 明文
     * @param key  16/24/32 字节的密钥
     * @param mode 0: AES/ECB/PKCS5Padding
     * @return 密文的 Base64 文本的字节（可直接作为请求头）
     */
    public static byte[] encrypt(String text, String key, int mode) throws Exception {
        // The key's UTF-8 length must be 16, 24 or 32 bytes or cipher.init throws; a multi-byte
        // character adds more than one byte.
        byte[] keyBytes = key.getBytes(UTF_8);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
        return Base64.encode(encrypted, Base64.NO_WRAP);
    }
}
