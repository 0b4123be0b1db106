/*
 * Declares string encryption and decryption together with MD5 and SHA-1 hashing, each taking and
 * returning a String.
 */
package com.vellaro.interfaces.services;

public interface IEncryption {

	static final String KEY="ENCRYPTION_KEY_PLACEHOLDER";
	public abstract String encrypt(String sIn);

	public abstract String decrypt(String sIn);

	public abstract String generateMD5(String input);

	public String getSHA1(String input);
	
}
