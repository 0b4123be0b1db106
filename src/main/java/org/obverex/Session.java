/*
 * Keeps login and connection values in static fields, so all callers share one user, password,
 * database, server and ticket.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class Session extends SoapResponse
{
	public final static boolean DEBUG = false;
	/**
	 * These fields have package access, so any class in org.obverex can write them without the
	 * setters.
	 */
	static String userName, password, database, server, ticket;

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		Session.userName = userName;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		Session.password = password;
	}

	public static String getDatabase() {
		return database;
	}

	public static void setDatabase(String database) {
		Session.database = database;
	}

	public static String getServer() {
		// A null server falls back to the built-in address. An empty string is not null and is
		// returned as is.
		return server == null ? "http://mobile.server.example/expenses" : server;
	}

	public static void setServer(String server) {
		Session.server = server;
	}

	public static String getTicket() {
		return ticket;
	}

	public static void setTicket(String ticket) {
		Session.ticket = ticket;
	}
	
	public static String getWsUrl() {
		// Appends the service path with no separator check. For example, server "X" gives
		// "X/WebServices/ExpenseService.asmx".
		return getServer() + "/WebServices/ExpenseService.asmx";
	}
	
}
