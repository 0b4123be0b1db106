/*
 * Keeps the connection settings as a single row: each save clears the table before inserting, and
 * each read looks only at the first row returned. loadConnectionSettings maps that row onto an
 * AMConnectionSetting. Three small readers each fetch one flag and return false when no row
 * exists. When an upgrade passes version 10, updateToVersion carries the row across a schema
 * rebuild by reading it, dropping and recreating the table, and saving it back.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.services.IEncryption;
import com.vellaro.interfaces.services.StorageField;

import java.util.Hashtable;
import java.util.Vector;

public class ConnectionDetailsHelper extends AMBaseHelper {	
	public static final StorageField USERNAME = new StorageField("Username", String.class);
	public static final StorageField PASSWORD = new StorageField("Password", String.class);
	public static final StorageField DATABASE = new StorageField("Database", String.class);
	public static final StorageField SERVER = new StorageField("Server", String.class);
	public static final StorageField CACHE_SETTINGS = new StorageField("CacheSettings", Boolean.class);
	public static final StorageField CACHE_LIST_DATA = new StorageField("CacheListData", Boolean.class);
	public static final StorageField AUTH_LOGIN = new StorageField("AuthLogin", String.class);
	public static final StorageField AUTH_PASSW = new StorageField("AuthPassw", String.class);
	public static final StorageField SHOW_DISTANCE_IN_KM = new StorageField("ShowDistanceInKm", Boolean.class);
	
	/**
	 * Only loadConnectionSettings uses it, for a debug message; no stored or returned value passes
	 * through it here.
	 */
	private IEncryption encryption=null;
	
	public ConnectionDetailsHelper(IDatabaseDriver databaseDriver, IEncryption encryption) {
		super(databaseDriver);
		this.encryption=encryption;
	}	
	
	protected String getTableName() {
		return "am_connection";
	}	

	public boolean createTable() {
		// Username is the primary key. CacheSettings defaults to true and the other two flags
		// default to false for rows inserted without them, while AuthLogin and AuthPassw may be
		// null.
		boolean result = databaseDriver.executeSQL("CREATE  TABLE  IF NOT EXISTS " + this.getTableName()
				+" ("+USERNAME+" VARCHAR PRIMARY KEY  NOT NULL  ,"+PASSWORD+" VARCHAR NOT NULL  ,"+DATABASE+" VARCHAR NOT NULL  ,"
				+SERVER+" VARCHAR NOT NULL  ,"+CACHE_SETTINGS+" BOOL DEFAULT 1  ,"
				+ CACHE_LIST_DATA + " BOOL DEFAULT 0 ,"+ SHOW_DISTANCE_IN_KM + " BOOL DEFAULT 0 ,"
				+AUTH_LOGIN+" VARCHAR  ,"+AUTH_PASSW+" VARCHAR )");		

		return result;
	}	

	public boolean updateToVersion(int appVersion, int newVersion) {
		// Runs only when the upgrade crosses version 10: from 9 to 12 it migrates, while from 10
		// to 12 or from 9 to 9 it does nothing. It returns true whatever the drop, create or save
		// report.
		if (appVersion < 10 && newVersion >= 10) {
			Vector result = databaseDriver.executeGet(
					"SELECT * FROM " + this.getTableName(), new StorageField[] { USERNAME, 
							PASSWORD, DATABASE, SERVER, CACHE_SETTINGS, CACHE_LIST_DATA, SHOW_DISTANCE_IN_KM, AUTH_LOGIN, AUTH_PASSW });

			// With no stored row, this unfilled object is still passed to saveConnectionSettings
			// after the rebuild.
			AMConnectionSetting sett = new AMConnectionSetting();

			if (result != null && result.size() > 0) {
				Hashtable item = (Hashtable) result.firstElement();
				sett.setUserName((String)item.get(USERNAME.getName()));
				sett.setPassword((String)item.get(PASSWORD.getName()));
				sett.setDatabase((String)item.get(DATABASE.getName()));
				sett.setServer((String)item.get(SERVER.getName()));
				// Unboxing throws if the map holds null for a flag column, so this relies on the
				// driver returning a Boolean for each flag.
				sett.setCacheSetting( ((Boolean)item.get(CACHE_SETTINGS.getName())).booleanValue() );
				sett.setCacheListData( ((Boolean)item.get(CACHE_LIST_DATA.getName())).booleanValue() );
				sett.setShowDistanceInKm(((Boolean) item.get(SHOW_DISTANCE_IN_KM.getName())).booleanValue());
				sett.setAuthLogin((String)item.get(AUTH_LOGIN.getName()));
				sett.setAuthPassw((String)item.get(AUTH_PASSW.getName()));
			}

			// The row was copied into sett beforehand because dropping the table discards it;
			// recreating the table applies the current column list and defaults.
			dropTable();
			createTable();

			saveConnectionSettings(sett);
		}

		return true;
	}

	/**
	 * Reads the CacheListData flag from the first row only, and answers false when the driver
	 * returns null or no rows.
	 */
	public boolean useListCaching() {
		boolean value = false;

		Vector result = databaseDriver.executeGet(
				"SELECT * FROM " + this.getTableName(), new StorageField[] { CACHE_LIST_DATA });		

		if (result != null && result.size() > 0) {
			Hashtable item = (Hashtable) result.firstElement();			
			value = ((Boolean) item.get(CACHE_LIST_DATA.getName())).booleanValue();
		}

		return value;
	}    
	
	/**
	 * Same pattern: a new row's column default is true, but the fallback with no row is false.
	 */
	public boolean useSettingsCaching() {
		boolean value = false;

		Vector result = databaseDriver.executeGet(
				"SELECT * FROM " + this.getTableName(), new StorageField[] { CACHE_SETTINGS });		

		if (result != null && result.size() > 0) {
			Hashtable item = (Hashtable) result.firstElement();			
			value = ((Boolean) item.get(CACHE_SETTINGS.getName())).booleanValue();
		}

		return value;
	}   
    
	public boolean showDistanceInKm() {
		boolean value = false;

		Vector result = databaseDriver.executeGet("SELECT * FROM " + this.getTableName(), new StorageField[] { SHOW_DISTANCE_IN_KM });

		if (result != null && result.size() > 0) {
			Hashtable item = (Hashtable) result.firstElement();
			value = ((Boolean) item.get(SHOW_DISTANCE_IN_KM.getName())).booleanValue();
		}

		return value;
	}

	public AMConnectionSetting loadConnectionSettings() {
		Vector result = databaseDriver.executeGet("SELECT * FROM " + this.getTableName(),
				new StorageField[] { USERNAME, PASSWORD, DATABASE, SERVER, CACHE_SETTINGS, CACHE_LIST_DATA, SHOW_DISTANCE_IN_KM, AUTH_LOGIN, AUTH_PASSW });

		// With no row the caller gets an unfilled settings object, never null.
		AMConnectionSetting sett = new AMConnectionSetting();
		if (result != null && result.size() > 0) {
			Hashtable item = (Hashtable) result.firstElement();
			
			// encryption is dereferenced whenever a row exists, so it must be non-null by then;
			// the logged encrypted username does not affect sett.
			LPDebug.printMessage("Check PASSWORD 1"+encryption.encrypt((String) item.get(USERNAME.getName())));
			sett.setUserName((String) item.get(USERNAME.getName()));
			sett.setPassword((String) item.get(PASSWORD.getName()));
			sett.setDatabase((String) item.get(DATABASE.getName()));
			sett.setServer((String) item.get(SERVER.getName()));
			sett.setCacheSetting(((Boolean) item.get(CACHE_SETTINGS.getName())).booleanValue());
			sett.setCacheListData(((Boolean) item.get(CACHE_LIST_DATA.getName())).booleanValue());
			sett.setShowDistanceInKm(((Boolean) item.get(SHOW_DISTANCE_IN_KM.getName())).booleanValue());
			sett.setAuthLogin((String) item.get(AUTH_LOGIN.getName()));
			sett.setAuthPassw((String) item.get(AUTH_PASSW.getName()));
		}
				
		return sett;
	}
	
	public boolean saveConnectionSettings(AMConnectionSetting settings) {
		boolean saved = false;
		// clearTable runs even when settings is null, so passing null empties the table and
		// returns false; a failed clear skips the insert.
		if (this.clearTable() && settings != null) {
			LPDebug.printMessage("Check PASSWORD 2");
			// The nine placeholders are positional, so values and the field array must follow the
			// column order from createTable; the flags are boxed to match their Boolean field
			// types.
			String sql = "INSERT INTO " + this.getTableName() + " VALUES(?,?,?,?,?,?,?,?,?)";
			Object[] values = new Object[] { settings.getUserName(), settings.getPassword(), settings.getDatabase(),
					settings.getServer(), new Boolean(settings.isCacheSetting()), new Boolean(settings.isCacheListData()),
					new Boolean(settings.isShowDistanceInKm()), settings.getAuthLogin(), settings.getAuthPassw() };
			
			saved = databaseDriver.executeSet(sql, new StorageField[] { ConnectionDetailsHelper.USERNAME,
							ConnectionDetailsHelper.PASSWORD, ConnectionDetailsHelper.DATABASE, ConnectionDetailsHelper.SERVER,
							ConnectionDetailsHelper.CACHE_SETTINGS, ConnectionDetailsHelper.CACHE_LIST_DATA, ConnectionDetailsHelper.SHOW_DISTANCE_IN_KM,
							ConnectionDetailsHelper.AUTH_LOGIN, ConnectionDetailsHelper.AUTH_PASSW }, values);
		}
		
		return saved;
	}
}
