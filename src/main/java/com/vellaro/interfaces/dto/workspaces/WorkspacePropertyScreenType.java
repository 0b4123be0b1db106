package com.vellaro.interfaces.dto.workspaces;

/**
 * Screen codes run from 0 to 4. PROPERTIES_READONLY is the read-only form of PROPERTIES.
 */
public final class WorkspacePropertyScreenType {
	public static final int PROPERTIES = 0;
	/**
	 * Read-only version of PROPERTIES screen
	 */
	public static final int PROPERTIES_READONLY = 1;
	/**
	 * Includes a list of workspace entries that the user can choose to view properties of
	 */
	public static final int LIST_VIEW = 2;
	/**
	 * Similar to LIST_VIEW, but also displays the user's overall results for the workspace entry
	 */
	public static final int TABLE_VIEW = 3;
	public static final int NOTES = 4;
}
