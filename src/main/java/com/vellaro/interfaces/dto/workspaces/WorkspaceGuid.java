/*
 * Holds the GUID strings that identify five workspaces (accounts, contacts, activities,
 * opportunities and cases) as constants.
 */
package com.vellaro.interfaces.dto.workspaces;

public final class WorkspaceGuid {
	public static final String ACCOUNTS = "e76e2670-149c-4028-b09c-9f36fc5cbcdf";
	public static final String CONTACTS = "1cb9f399-cd78-4708-91da-489846e4b9b3";
	public static final String ACTIVITIES = "95cb3d2d-7c97-4f08-883a-6c8245da85b6";
	public static final String OPPORTUNITIES = "32e7c164-0a99-441c-9571-b9370773d483";
	public static final String CASES = "b7a06706-3bbb-495a-99fd-f6858593d3d1";
}
