/*
 * Small stand-in for the library class org.kobjects.base64.Base64, written from this app's callers.
 */
package org.kobjects.base64;

/**
 * Base64 encoding on one line, without line breaks.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
