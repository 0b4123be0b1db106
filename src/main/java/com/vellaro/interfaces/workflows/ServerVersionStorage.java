/*
 * Holds the server version as a process-wide static int parsed from text; before any successful
 * save it reads 0.
 */
package com.vellaro.interfaces.workflows;

import android.util.Log;

public class ServerVersionStorage {
	private static int serverVersion;
	
	/**
	 * Save FocalPoint version to application
	 */
	public static void saveServerVersion(String version) {
		try {
			// A failed parse keeps the previous value.
			serverVersion = Integer.parseInt(version);
		} catch(NumberFormatException e) {
			Log.v("FocalPoint", "parsing focalPoint version error");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns FocalPoint version
	 */
	public static int getServerVersion() {
		return serverVersion;
	}
}
