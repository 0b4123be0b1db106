package com.vellaro.interfaces.dto.workspaces;

/**
 * Integer codes run from 0 to 19 with no gaps, and there is no code for "none", so 0 means TEXT.
 * Changing a number changes which type an existing value denotes.
 */
public final class WorkspaceEntryDataType {
	/**
	 * Plain text string
	 */
	public static final int TEXT = 0;
	/**
	 * Number value
	 */
	public static final int NUMBER = 1;
	/**
	 * Date value
	 */
	public static final int DATE_ONLY = 2;
	/**
	 * Time value
	 */
	public static final int TIME_ONLY = 3;
	/**
	 * Date and time value
	 */
	public static final int DATE_TIME = 4;
	/**
	 * Boolean flag
	 */
	public static final int FLAG = 5;
	/**
	 * Lookup from a fixed list
	 */
	public static final int FIXED_LOOKUP = 6;
	/**
	 * Lookup from a view
	 */
	public static final int LOOKUP_FROM_VIEW = 7;
	/**
	 * Phone number
	 */
	public static final int PHONE_NUMBER = 8;
	/**
	 * E-mail address
	 */
	public static final int EMAIL = 9;
	/**
	 * Address
	 */
	public static final int ADDRESS = 10;
	/**
	 * Customer
	 */
	public static final int CUSTOMER = 11;
	/**
	 * Project
	 */
	public static final int PROJECT = 12;
	/**
	 * Cost centre
	 */
	public static final int COST_CENTRE = 13;
	/**
	 * Account
	 */
	public static final int ACCOUNT = 14;
	/**
	 * Contact
	 */
	public static final int CONTACT = 15;
	/**
	 * CRM Activity
	 */
	public static final int ACTIVITY = 16;
	/**
	 * CRM Opportunity
	 */
	public static final int OPPORTUNITY = 17;
	/**
	 * Case
	 */
	public static final int CASE = 18;
	/**
	 * URL Link
	 */
	public static final int URL = 19;
}
