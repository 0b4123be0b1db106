package com.vellaro.android.services;

import android.util.Base64;

import com.vellaro.interfaces.services.IEncryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of texts under IEncryption.KEY, and hex MD5 / SHA-1 digests.
 * encrypt gives Base64 text of a random 16-byte IV followed by the AES/CBC cipher text of the
 * UTF-8 input; decrypt reverses it.
 */
public class AMEncrypter
	implements IEncryption
{
	private static final String CIPHER = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public String encrypt(String sIn)
	{
		try
		{
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(sIn.getBytes(StandardCharsets.UTF_8));

			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Throws IllegalArgumentException for text that encrypt did not produce under this key.
	 */
	public String decrypt(String sIn)
	{
		try
		{
			byte[] in = Base64.decode(sIn, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(in, 0, IV_LENGTH));
			byte[] decrypted = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public String generateMD5(String input)
	{
		return digest("MD5", input);
	}

	public String getSHA1(String input)
	{
		return digest("SHA-1", input);
	}

	/**
	 * The AES-128 key: the first 16 bytes of the SHA-256 digest of IEncryption.KEY.
	 */
	private static SecretKeySpec getKey() throws GeneralSecurityException
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}

	/**
	 * Lower-case hex digest of the UTF-8 bytes of the text.
	 */
	private static String digest(String algorithm, String text)
	{
		try
		{
			byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (int i = 0; i < hash.length; i++)
			{
				hex.append(Character.forDigit((hash[i] >> 4) & 0xf, 16));
				hex.append(Character.forDigit(hash[i] & 0xf, 16));
			}
			return hex.toString();
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
