/*
 * Holds one connection profile: server, database, user name and password, optional HTTP
 * authentication credentials, and three cache or display flags. The four connection setters raise
 * connectChanged whenever a new value differs from the stored one. A caller can read
 * isConnectChanged to decide whether to reconnect, then clear it with setConnectChanged(false).
 */
package com.vellaro.interfaces.dto;

import com.vellaro.business.AMUtils;

public class AMConnectionSetting {
	String userName = "demo.user@company.example";
	String password = "PASSWORD_PLACEHOLDER";
	String database = "amsdemo40";	
	String server = "http://ams.server.example/ams40";
		
	boolean cacheSetting = false;
	boolean cacheListData = false;
	boolean showDistanceInKm = false;
	
	// HTTP Authentication
	String authLogin = null;
	String authPassw = null; 
		
	// Flag for checking the modification of the values
	boolean connectChanged = false;
	
	public AMConnectionSetting() {
		
	}
	public String getUserName() {
		return userName;
	}
	
	/**
	 * The comparison runs only when the stored value is non-null, so replacing null never sets the
	 * flag, while replacing a value with null does. The flag is sticky: userName "a" set to "b"
	 * and then back to "a" leaves connectChanged true. The setters for password, database and
	 * server follow the same rule.
	 */
	public void setUserName(String userName) {
		if (this.userName != null) {
			this.connectChanged = (this.connectChanged || (!this.userName.equals(userName)));
		}
		this.userName = userName;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		if (this.password != null) {
			this.connectChanged = (this.connectChanged || (!this.password.equals(password)));
		}
		this.password = password;
	}
	
	public String getDatabase() {
		return database;
	}
	
	public void setDatabase(String database) {
		if (this.database != null) {
			this.connectChanged = (this.connectChanged || (!this.database.equals(database)));
		}
		this.database = database;
	}
	
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		if (this.server != null) {
			this.connectChanged = (this.connectChanged || (!this.server.equals(server)));
		}
		this.server = server;
	}
	
	public void setCacheSetting(boolean newValue) {
		cacheSetting = newValue;
	}

	public boolean isCacheListData() {
		return cacheListData;
	}
	public void setCacheListData(boolean cacheListData) {
		this.cacheListData = cacheListData;
	}
	public boolean isCacheSetting() {
		return cacheSetting;
	}
	
	public boolean isConnectChanged() {
		return connectChanged;
	}
	
	public void setConnectChanged(boolean connectChanged) {
		this.connectChanged = connectChanged;
	}
	
	public String getAuthLogin() {
		return authLogin;
	}
	/**
	 * The auth login and password, like the cache and distance flags, leave connectChanged
	 * untouched when set.
	 */
	public void setAuthPassw(String authPassw) {
		this.authPassw = authPassw;
	}
	public void setAuthLogin(String authLogin) {
		this.authLogin = authLogin;
	}
	public String getAuthPassw() {
		return authPassw;
	}
		
	public boolean isShowDistanceInKm() {
		return showDistanceInKm;
	}
	
	public void setShowDistanceInKm(boolean showDistanceInKm) {
		this.showDistanceInKm = showDistanceInKm;
	}
	
	/**
	 * All four connection values must pass AMUtils.isNotEmpty, while the HTTP authentication pair
	 * is not checked.
	 */
	public boolean isReadyToConnect() {
		return (AMUtils.isNotEmpty(server)&&AMUtils.isNotEmpty(database)&&AMUtils.isNotEmpty(userName)&& AMUtils.isNotEmpty(password));
	}
}
