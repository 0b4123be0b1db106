package com.vellaro.interfaces.dto.workspaces;

/**
 * Integer codes for where a view filter gets its value. Only 0 and 1 are defined.
 */
public class ViewFilterLinkType {
	/**
	 * Value from a specified workspace entry field
	 */
	public static final int FIELD_VALUE = 0;
	/**
	 * Fixed value
	 */
	public static final int FIXED_VALUE = 1;
}
