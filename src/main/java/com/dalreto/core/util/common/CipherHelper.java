/*
 * Encrypts and decrypts strings with AES: both directions derive the key by hashing the key
 * string, and decrypt expects the exact IV-then-ciphertext layout encrypt writes, so the two must
 * change together.
 */
package com.dalreto.core.util.common;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 256-bit key made by SHA-256 from the key string. encrypt gives
 * Base64 (NO_WRAP) of a random 16-byte IV followed by the cipher text; decrypt undoes it.
 */
public final class CipherHelper {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public static String encrypt(String key, String text) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A fresh IV on each call makes two encryptions of the same text differ.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(text.getBytes("UTF-8"));
			// Example: 5 bytes of text pad to one 16-byte block, so out is 32 bytes and the Base64
			// result is 44 characters.
			byte[] out = new byte[IV_LENGTH + sealed.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("AES encryption failed", e);
		}
	}

	/** Throws IllegalArgumentException when the text cannot be decrypted with this key. */
	public static String decrypt(String key, String text) {
		try {
			byte[] in = Base64.decode(text, Base64.NO_WRAP);
			// Input of 16 bytes or less cannot hold an IV plus one cipher block, so it fails
			// before Cipher is created.
			if (in.length <= IV_LENGTH) {
				throw new GeneralSecurityException("cipher text too short");
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
		} catch (Exception e) {
			// Bad Base64, a too-short input or a key that breaks the padding all surface as
			// IllegalArgumentException.
			throw new IllegalArgumentException("AES decryption failed", e);
		}
	}

	private static SecretKeySpec secretKey(String key) throws Exception {
		// SHA-256 always yields 32 bytes, so the key is AES-256 whatever the key string's length.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		return new SecretKeySpec(digest, "AES");
	}
}
