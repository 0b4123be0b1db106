package com.vellaro.interfaces;

import android.util.Log;

import java.util.Date;

/**
 * 
 * Printing Log messages to error and system streams depending of application state. 
 */
public class LPDebug {

	/**
	 * Both flags start off, so nothing is printed until one is set. They are static and mutable,
	 * so a change applies to every caller at once.
	 */
	public static boolean DEBUG_MODE = false;
	public static boolean DEBUG_MODE_SERVER_LOGS = false;

	public static String TAG = "accessmobile";

	public static enum ServerLogType {
		responsedump, requestdump
	}

	public static void printMessage(final String msg) {
		if (DEBUG_MODE)
			System.out.println(TAG + " | " + "MSG" + " | " + new Date().toString() + " | " + msg);
	}

	/**
	 * data must be non-null when server logs are on. Each chunk is logged with the enum name as
	 * its tag. For example, 9500 characters become three entries: 0–4000, 4000–8000 and 8000–9500.
	 */
	public static void printServerDumpToLogCat(String data, ServerLogType logType) {
		if (DEBUG_MODE_SERVER_LOGS) {
			// logcat truncates long entries, so the dump is written in chunks of 4000 chars
			int length = data.length();
			int end;
			for (int start = 0; start < length; start = end) {
				end = Math.min(start + 4000, length);
				Log.d(logType.name(), data.substring(start, end));
			}
		}
	}

	/**
	 * @param msg
	 *            Method info message to system out
	 */
	public static void printMsgStart(final String msg) {
		printMessage(msg);
	}

	/**
	 * @param msg
	 *            Method info message to system out
	 */
	public static void printMsgEnd(final String msg) {
		printMessage(msg);
	}

	/**
	 * @param msg Print Errors to system out
	 * @param exp Print Exception information to system out
	 */
	public static void printError(final String msg, final Exception exp) {
		if (DEBUG_MODE) {
			System.out.println(TAG + " | " + "*ERROR*" + " | " + new Date().toString() + " | " + " Title :" + msg + " | " + exp.getClass() + " : " + exp.getMessage());
			exp.printStackTrace();
		}
	}

	/**
	 * @param obj Print Errors to system out
	 * @param exp Print Exception information to system out 
	 */
	public static void printErrorObj(final Object obj, final Exception exp) {
		if (DEBUG_MODE)
			printError(obj.getClass().getName(), exp);
	}
}
