package com.vellaro.interfaces.services;

/**
 * Conversions of stored text values.
 */
public class AMConverter {

	/**
	 * Throws for null or non-numeric text; surrounding blanks are ignored.
	 */
	public static int parseInt(String value) {
		return Integer.parseInt(value.trim());
	}
}
