/*
 * Gives native code crypto helpers built on the standard Java crypto classes and Android Base64:
 * AES-CBC with PKCS5 padding, Base64, HMAC-MD5, SHA-256 and SHA256withRSA verification. Most
 * failures are logged and turned into an empty array, an empty string or false instead of being
 * thrown. Callers must therefore treat those values as errors.
 */
package com.tencent.tcmediax.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SSLHelperAndroid {
  private static final String TAG = "SSLHelperAndroid";

  /**
   * 字节数组转十六进制字符串
   */
  private static String toHex(byte[] bytes) {
    StringBuffer stringBuffer = new StringBuffer();
    String temp = null;
    for (int i = 0; i < bytes.length; i++) {
      // The 0xFF mask turns a signed byte into 0..255, so byte -1 becomes ff rather than ffffffff.
      temp = Integer.toHexString((0x000000FF) & bytes[i]);
      if (temp.length() == 1) {
        // 1字节的数，转成16进制字符串后只有一位，需要补0
        stringBuffer.append("0");
      }
      stringBuffer.append(temp);
    }
    return stringBuffer.toString();
  }

  /**
   * AES加密/解密操作
   * 
   * AES接口采用CBC模式
   *
   */
  @Keep
  public static byte[] aes_cbc_encrypt(final byte[] data, final String key, final String iv, boolean isEncrypt) {
    try {
      // Key and IV are the raw UTF-8 bytes of the strings. AES needs a 16, 24 or 32 byte key and
      // CBC a 16 byte IV; otherwise init throws and an empty array comes back.
      SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
      IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init((isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE), skeySpec, ivParameterSpec);
      // Padding is added when encrypting and checked when decrypting.
      byte[] encrypted = cipher.doFinal(data);
      return encrypted;
    } catch (Exception e) {
      Log.e(TAG, "Error in AES CBC encryption/decryption" + e);
      return new byte[0];
    }
  }

  /**
   * Base64解码操作
   */
  @Keep
  public static byte[] decode_base64(final byte[] src) {
    // Malformed input throws IllegalArgumentException, which this method does not catch.
    return Base64.decode(src, Base64.DEFAULT);
  }

  /**
   * Base64 编码操作
   */
  @Keep
  public static byte[] encode_base64(final byte[] src) {
    // DEFAULT flags insert line breaks into the output, including a trailing newline.
    return Base64.encode(src, Base64.DEFAULT);
  }

  /**
   * hmac-md5 操作
   *  @param plainText 原始数据
   * @param secretKey 秘钥字符串
   */
  @Keep
  public static String hmacMd5(final String plainText, final String secretKey) {
    // The empty string stays the result when the algorithm or key is rejected.
    String ret = "";
    try {
      SecretKeySpec signinKey = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacMD5");
      // 生成一个hmac-md5Mac
      Mac mac = Mac.getInstance("HmacMD5");
      // 用给定密钥初始化Mac对象
      mac.init(signinKey);
      // 完成Mac操作
      byte[] rawHmac = mac.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
      // %02x renders a byte argument as two unsigned hex digits, so the 16-byte MD5 gives 32
      // characters.
      StringBuilder hexRawBytes = new StringBuilder();
      for (byte hmacByte : rawHmac) {
        hexRawBytes.append(String.format("%02x", hmacByte));
      }
      ret = hexRawBytes.toString();
    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
      Log.e(TAG, "Error in HMAC-MD5 calculation" + e);
    }
    return ret;
  }

  /**
   * sha256 摘要
   */
  @Keep
  public static String sha256(final String plain) {
    try {
      MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
      sha256.update(plain.getBytes("UTF-8"));
      // The 32-byte digest becomes 64 lowercase hex characters.
      return toHex(sha256.digest());
    } catch (NoSuchAlgorithmException e) {
      Log.e(TAG, "Error in sha256(NoSuchAlgorithmException)" + e);
      return "";
    } catch (UnsupportedEncodingException e) {
      Log.e(TAG, "Error in sha256(UnsupportedEncodingException)" + e);
      return "";
    }
  }

  /**
   * rsa 验证
   */
  @Keep
  public static boolean verify_rsa(final byte[] data, final byte[] signature, final String publicKeyString) {
    try {
      // Only the header and footer joined to the body by a single \n are removed before decoding.
      final String publicKeyPEM = publicKeyString
              .replace("-----BEGIN PUBLIC KEY-----\n", "")
              .replace("\n-----END PUBLIC KEY-----", "");
      // The key must be an X.509 SubjectPublicKeyInfo; a mismatch or any exception yields false.
      Signature sig = Signature.getInstance("SHA256WithRSA");
      byte[] keyBytes = Base64.decode(publicKeyPEM, Base64.DEFAULT);
      X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
      KeyFactory kf = KeyFactory.getInstance("RSA");
      sig.initVerify(kf.generatePublic(spec));
      sig.update(data);
      return sig.verify(signature);
    } catch (Exception e) {
      Log.e(TAG, "verify_rsa exception: " + e);
      return false;
    }
  }
}
