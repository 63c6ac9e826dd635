package com.lanrenia.medicine.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密工具类
 */

public class AesUtils {


    private static String ivParameter = "0754673829576238";

    // 这里指定一个加密算法
    private final String KEY_GENERATION_ALG = "PBEWITHSHAANDTWOFISH-CBC";

    //hash的次数
    private final int HASH_ITERATIONS = 10000;

    //密钥长度
    private final int KEY_LENGTH = 256;

    // 获得明文密码
    private char[] humanPassphrase = "PASSPHRASE_PLACEHOLDER".toCharArray();

    // 获取盐值
    private byte[] salt = "SALT_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);

    private PBEKeySpec myKeyspec = null;

    private final String CIPHERMODEPADDING = "AES/CBC/PKCS5Padding";
    private SecretKeyFactory keyfactory = null;
    private SecretKey sk = null;
    private SecretKeySpec skforAES = null;
    private byte[] iv = ivParameter.getBytes(); // 初始化向量 (String)
    String sKey = "REPLACE_WITH_KEY";
    private IvParameterSpec IV;


    public AesUtils()
    {
        myKeyspec = new PBEKeySpec(humanPassphrase, salt, HASH_ITERATIONS, KEY_LENGTH);
        //Used to create secret key and cipher objects to perform actual security operations

        try {
            keyfactory = SecretKeyFactory.getInstance(KEY_GENERATION_ALG);
            sk = keyfactory.generateSecret(myKeyspec);
        } catch (NoSuchAlgorithmException e) {
            Log.e("AESdemo", "no key factory support for PBEWITHSHAANDTWOFISH-CBC");
        } catch (InvalidKeySpecException e) {
            Log.e("AESdemo", "invalid key spec for PBEWITHSHAANDTWOFISH-CBC");
        }

        byte[] skAsByteArray = null;
        try {
            skAsByteArray = sKey.getBytes("ASCII");
            skforAES = new SecretKeySpec(skAsByteArray, "AES");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        IV = new IvParameterSpec(iv);
    }

    public static String AesString(String message) {
        AesUtils ex = new AesUtils();
        byte[] b = null;

        try {
            if (TextUtils.isEmpty(message)){
                message="";
            }

            b = message.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // ignored
        }
        return ex.encrypt(b);
    }

    public String encrypt(byte[] clearText)
    {
        byte[] ciphertext = encrypt(CIPHERMODEPADDING, skforAES, IV, clearText);
        String ciphertextB64 = Base64Encoder.encode(ciphertext);
        return ciphertextB64;
    }

    public String decrypt(String ciphertextB64)
    {
        byte[] ciphertext = Base64Decoder.decodeToBytes(ciphertextB64);
        byte[] clear = decrypt(CIPHERMODEPADDING, skforAES, IV,ciphertext);
        String cleartext = clear == null ? null : new String(clear);
        return cleartext;
    }

    // our implementation of pkcs5 or pkcs7 padding
    // block of 0x0f 0x0f 0x0f 0x0f or 0x08 0x08 0x08 0x08 0x08 0x08 0x08 0x08

    /**
     * 处理字节数不足的补充
     * @param src 原字节数组
     * @return 填充后的字节数组
     */
    private byte[] addPadding(byte[] src)
    {
        int blocksize = 16;
        int length = src.length;
        int padLength = blocksize - length % blocksize;

        if (padLength == 0) {
            padLength = blocksize;
        }
        byte[] rstByte = new byte[src.length + padLength];
        for (int i = 0; i < src.length; i++) {    //字节拷贝
            rstByte[i] = src[i];
        }

        for (int i = src.length; i < src.length + padLength; i++) {
            rstByte[i] = (byte) padLength;
        }
        return rstByte;
    }

    /**
     * PKCS5Padding 的补充方式的去除
     */
    private byte[] dropPadding(byte[] src)
    {

        byte padValue = src[src.length - 1];
        int realLength = src.length - padValue;
        byte[] rstByte = new byte[realLength];
        for (int i = 0; i < realLength; i++) {
            rstByte[i] = src[i];
            src[i] = (byte) 0;
        }
        return rstByte;
    }


    /*
     * encrypt the block of bytes
     * cipherModePadding AES cipher mode and padding type, i.e. "AES/CBC/PKCS5Padding"
     * sk the secret key for this PBE specification
     * iv the initialization vector could be 16 bytes
     * cleartext could be any number of bytes
     * return the ciphertext as a stream of bytes
     */

    private byte[] encrypt(String cipherModePadding, SecretKey sk,IvParameterSpec iv,
                           byte[] cleartext) {

        try {

            Cipher cipher = Cipher.getInstance(cipherModePadding);
            cipher.init(Cipher.ENCRYPT_MODE, sk, iv);

            byte[] ciphertext = cipher.doFinal(cleartext);

            return ciphertext;
        } catch (NoSuchAlgorithmException e) {
            Log.e("AESdemo", "no cipher getinstance support for "
                    + cipherModePadding);
        } catch (NoSuchPaddingException e) {
            Log.e("AESdemo", "no cipher getinstance support for padding "
                    + cipherModePadding);
        } catch (InvalidKeyException e) {
            Log.e("AESdemo", "invalid key exception");
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("AESdemo", "invalid algorithm parameter exception");
        } catch (IllegalBlockSizeException e) {
            Log.e("AESdemo", "illegal block size exception");
        } catch (BadPaddingException e) {
            Log.e("AESdemo", "bad padding exception");
        }

        return null;
    }

    /*
     * decrypt the block of bytes
     * cipherModePadding AES cipher mode and padding, i.e. "AES/CBC/PKCS5Padding
     * sk the secret key for this PBE specification
     * iv the initialization vector could be 16 bytes
     * ciphertext could be any number of bytes
     * return the cleartext as a stream of bytes
     */

    private byte[] decrypt(String transformation, SecretKey skForAES,IvParameterSpec iv,
                           byte[] ciphertext)  {

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, skForAES, iv);

            byte[] cleartext = cipher.doFinal(ciphertext);
            return cleartext;
        } catch (NoSuchAlgorithmException e) {
            Log.e("AESdemo", "no cipher getinstance support for "
                    + transformation);
        } catch (NoSuchPaddingException e) {
            Log.e("AESdemo", "no cipher getinstance support for padding "
                    + transformation);
        } catch (InvalidKeyException e) {
            Log.e("AESdemo", "invalid key exception");
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("AESdemo", "invalid algorithm parameter exception");
        } catch (IllegalBlockSizeException e) {
            Log.e("AESdemo", "illegal block size exception");
        } catch (BadPaddingException e) {
            Log.e("AESdemo", "bad padding exception");
            e.printStackTrace();
        }

        return null;
    }

}
