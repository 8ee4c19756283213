/*
 * Encrypts strings with DES under a fixed key and turns the cipher bytes into text with
 * Decoder.Encoder, while decrypt reverses both steps. Plaintext is encoded as UTF-8 before
 * encryption and decoded as UTF-8 after decryption, so the two methods round-trip only while they
 * share the same key bytes and the same Cipher transformation. Every JCE failure is passed on to
 * the caller as a checked exception.
 */
package com.talvolin.yyd.util2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
	
	public static String encrypt(String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// The key string becomes bytes in the platform default charset; DESKeySpec uses the first
		// 8 bytes and throws InvalidKeyException if there are fewer.
		byte[] b = encryptBytes(data.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER".getBytes());
		return new Decoder.Encoder().encode(b);
	}
	 
	public static String decrypt(String raw) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
		String result = null;
		// A null input returns null instead of throwing.
		if (raw == null) return result;

	return new String(decryptBytes(new Decoder.StringDecoder().decode(raw), "DES_KEY_PLACEHOLDER".getBytes()), "UTF-8");
	}
	 
	/**
	 * Builds a new key and Cipher on every call; Cipher.getInstance("DES") takes the provider's
	 * default mode and padding, which decryptBytes must match.
	 */
	private static byte[] encryptBytes(byte[] encryptByte, byte[] keyBytes)  throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
	       SecureRandom random = new SecureRandom();
	       DESKeySpec desKey = new DESKeySpec(keyBytes);
	       SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	       SecretKey secureKey = keyFactory.generateSecret(desKey);
	       // 加密对象,指定加密算法
	       Cipher cipher = Cipher.getInstance("DES");
	       // 初始化对象
	       cipher.init(Cipher.ENCRYPT_MODE, secureKey, random);
	       // 执行加密操作
	       return cipher.doFinal(encryptByte);
	}
	
	/**
	 * A wrong key or altered input normally surfaces as BadPaddingException from doFinal.
	 */
	private static byte[] decryptBytes(byte[] decryptByte, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
	       // 生成一个可信任的随机数源
	       SecureRandom random = new SecureRandom();
	       // 从字节数组创建一个DESKeySpec对象
	       DESKeySpec desKey = new DESKeySpec(keyBytes);
	 
	       // 创建一个密钥工厂,然后用它把DESKeySpec转换成一个SecretKey对象
	       SecretKeyFactory keyFactory;	
	      keyFactory = SecretKeyFactory.getInstance("DES");
	      SecretKey secureKey =  keyFactory.generateSecret(desKey);

	       // Cipher对象实际完成解密操作
	       Cipher cipher = Cipher.getInstance("DES");
	 
	       // 用密钥初始化Cipher对象
	       cipher.init(Cipher.DECRYPT_MODE, secureKey, random);
	 
	       // 现在，获取数据并解密
	       // 正式执行解密操作
	       return cipher.doFinal(decryptByte);
	}
	 

}
