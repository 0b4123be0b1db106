/*
 * Integer codes for kinds of custom list data, with NONE (0) meaning unspecified and the other
 * kinds numbered 1 to 7.
 */
package com.vellaro.interfaces.dto.workspaces;

public final class CustomListDataType {
	/**
	 * Data type not specified
	 */
	public static final int NONE = 0;
	public static final int ACCOUNT = 1;
	public static final int CONTACT = 2;
	public static final int ACTIVITY = 3;
	public static final int OPPORTUNITY = 4;
	public static final int CASE = 5;
	public static final int CUSTOMER = 6;
	public static final int APPOINTMENT = 7;
}
