/*
 * Triple-DES encryption and decryption helpers over byte arrays. The four-argument encrypt and
 * decrypt build a key string from three text parts, each padded to at least eight characters, and
 * then call the two-argument ECB versions. The _cbc variants take raw key and IV bytes. Every
 * cipher failure is logged through BaseLogUtil and returned as null rather than thrown; only null
 * or empty arguments to the string-key methods throw BaseException.
 */
package com.framework.gloria.security;

import com.framework.gloria.exception.BaseException;
import com.framework.gloria.util.BaseLogUtil;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * desede 3des算法
 * 
 */
public class G3Des {

	/**
	 * ECB with PKCS5 padding: the output is the input rounded up to the next multiple of 8 bytes,
	 * so 10 bytes encrypt to 16 and exactly 8 bytes also encrypt to 16.
	 */
	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

	/**
	 * CBC needs an 8-byte IV, the DESede block size.
	 */
	private static final String ALGORITHM_CBC = "DESede/CBC/PKCS5Padding";

	/**
	 * 解密算法(使用先后顺序的8个字节拼装)
	 * 
	 */
	public static byte[] decrypt(byte[] src, String pin, String terminal,
			String unionPayKey) throws BaseException {
		// Any null or empty argument is rejected before the key is built.
		if (src == null || src.length <= 0 || pin == null || pin.length() <= 0
				|| terminal == null || terminal.length() <= 0 || unionPayKey == null
				|| unionPayKey.length() <= 0) {
			throw new BaseException("GD0001");
		}
		StringBuffer sbf = null;
		// Short parts are right-padded with '0' characters, so pin 1234 becomes 12340000. Parts of
		// eight or more characters are kept whole, not cut.
		if (pin.length() < 8) {
			sbf = new StringBuffer();
			for(int i = 0; i < 8 - pin.length(); i ++){
				sbf.append("0");
			}
			pin += sbf.toString();
		}
		if (terminal.length() < 8) {
			sbf = new StringBuffer();
			for(int i = 0; i < 8 - terminal.length(); i ++){
				sbf.append("0");
			}
			terminal += sbf.toString();
		}
		if (unionPayKey.length() < 8) {
			sbf = new StringBuffer();
			for(int i = 0; i < 8 - unionPayKey.length(); i ++){
				sbf.append("0");
			}
			unionPayKey += sbf.toString();
		}
		// Three padded parts give at least 24 characters. DESedeKeySpec uses only the first 24
		// bytes, so a pin longer than eight shifts the later parts out of the key.
		String keyType = pin + terminal + unionPayKey;// 取出密钥
		byte[] result = null;
		try {
			// Only an encoding failure is caught here; a wrong key or corrupt input yields null
			// from the inner call.
			result = decrypt(src, keyType.getBytes("UTF8"));
		} catch (UnsupportedEncodingException e) {
			BaseLogUtil.debug(e.getMessage());
		}
		return result;
	}
	
	/**
	 * 解密算法
	 * 
	 * @param src
	 *            加密数据
	 * @param key
	 *            密钥
	 * @return 解密后的内容
	 * 
	 */
	public static byte[] decrypt(byte[] src, byte[] key) {
		byte[] result = null;
		// DESedeKeySpec throws if the key has fewer than 24 bytes; that failure and a bad-padding
		// failure both land in the catch below.
		try {
			// 从原始密匙数据创建DESedeKeySpec对象
			DESedeKeySpec dks = new DESedeKeySpec(key);

			// 创建一个密匙工厂，然后用它把DESedeKeySpec转换成一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey securekey = keyFactory.generateSecret(dks);

			// Cipher对象实际完成解密操作
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, securekey);

			// 正式执行解密操作
			result = cipher.doFinal(src);
		} catch (Exception e) {
			// A failure leaves result null, so callers must check for it.
			BaseLogUtil.debug(e.getMessage());
		}
		return result;
	}
	
	/**
	 * 解密算法（支持CBC模式）
	 * 
	 * @param src
	 *            要解密的数据流
	 * @param key
	 *            密钥
	 * @param iv
	 *            初始向量
	 * @return
	 */
	public static byte[] decrypt_cbc(byte[] src, byte[] key, byte[] iv) {
		byte[] result = null;
		try {
			// 从原始密匙数据创建DESedeKeySpec对象
			DESedeKeySpec dks = new DESedeKeySpec(key);

			// 创建一个密匙工厂，然后用它把DESedeKeySpec转换成一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey securekey = keyFactory.generateSecret(dks);

			// Cipher对象实际完成解密操作
			Cipher cipher = Cipher.getInstance(ALGORITHM_CBC);
			IvParameterSpec paramSpec = new IvParameterSpec(iv);

			// Decryption must use the same key and IV that encrypt_cbc used.
			cipher.init(Cipher.DECRYPT_MODE, securekey, paramSpec);

			// 正式执行解密操作
			result = cipher.doFinal(src);
		} catch (Exception e) {
			BaseLogUtil.debug(e.getMessage());
		}
		return result;
	}

	/**
	 * 加密算法(使用先后顺序的8个字节拼装)
	 * 
	 * @param src
	 *            要加密的数据流
	 * @return
	 */
	public static byte[] encrypt(byte[] src, String pin, String terminal,
			String unionPayKey) throws BaseException {
		if (src == null || src.length <= 0 || pin == null || pin.length() <= 0
				|| terminal == null || terminal.length() <= 0 || unionPayKey == null
				|| unionPayKey.length() <= 0) {
			throw new BaseException("GD0001");
		}
		StringBuffer sbf = null;
		// Same padding and joining as in decrypt, so both sides derive identical key bytes from
		// the same three strings.
		if (pin.length() < 8) {
			sbf = new StringBuffer();
			for(int i = 0; i < 8 - pin.length(); i ++){
				sbf.append("0");
			}
			pin += sbf.toString();
		}
		if (terminal.length() < 8) {
			sbf = new StringBuffer();
			for(int i = 0; i < 8 - terminal.length(); i ++){
				sbf.append("0");
			}
			terminal += sbf.toString();
		}
		if (unionPayKey.length() < 8) {
			sbf = new StringBuffer();
			for(int i = 0; i < 8 - unionPayKey.length(); i ++){
				sbf.append("0");
			}
			unionPayKey += sbf.toString();
		}
		String keyType = pin + terminal + unionPayKey;
		byte[] result = null;
		try {
			result = encrypt(src, keyType.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			BaseLogUtil.debug(e.getMessage());
		}
		return result;
	}

	/**
	 * 加密算法
	 * 
	 * @param src
	 *            要加密的数据流
	 * @param key
	 *            密钥
	 * 
	 * @return
	 */
	public static byte[] encrypt(byte[] src, byte[] key) {
		byte[] result = null;
		try {
			// Cipher对象实际完成加密操作
			DESedeKeySpec dks = new DESedeKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance(ALGORITHM);

			cipher.init(Cipher.ENCRYPT_MODE, securekey);

			result = cipher.doFinal(src);
		} catch (Exception e) {
			BaseLogUtil.debug(e.getMessage());
		}
		return result;
	}

	/**
	 * 加密算法（支持CBC模式）
	 * 
	 * @param src
	 *            要加密的数据流
	 * @param key
	 *            密钥
	 * @param iv
	 *            初始向量
	 * @return
	 */
	public static byte[] encrypt_cbc(byte[] src, byte[] key, byte[] iv) {
		byte[] result = null;
		try {
			// Cipher对象实际完成加密操作
			DESedeKeySpec dks = new DESedeKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance(ALGORITHM_CBC);
			IvParameterSpec _iv = new IvParameterSpec(iv);
			// An IV of the wrong length makes init throw, which gives null.
			cipher.init(Cipher.ENCRYPT_MODE, securekey, _iv);

			result = cipher.doFinal(src);
		} catch (Exception e) {
			BaseLogUtil.debug(e.getMessage());
		}
		return result;
	}
}
