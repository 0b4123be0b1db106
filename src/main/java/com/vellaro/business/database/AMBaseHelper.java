/*
 * Base for table helpers: subclasses name their table and create or migrate it, while clearing,
 * dropping and the version check are shared.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public abstract class AMBaseHelper {
	protected final IDatabaseDriver databaseDriver;
	
	public AMBaseHelper(IDatabaseDriver databaseDriver) {
		this.databaseDriver = databaseDriver;
	}

	protected abstract String getTableName();
	
	public boolean clearTable() {
		return  databaseDriver.executeClear(getTableName());
	}	
	
	public boolean dropTable() {
		return databaseDriver.executeSQL(" DROP TABLE IF EXISTS " + getTableName());
	}
	
	/**
	 * True only when updateVersion lies in (appVersion, newVersion]; e.g. update 3, app 2, new 4
	 * gives true, while app 3 gives false.
	 */
	public boolean isNeedUpdate(int updateVersion, int appVersion, int newVersion) {		
		return ( appVersion < updateVersion && newVersion >= updateVersion);
	}
	
	public abstract boolean createTable();
	public abstract boolean updateToVersion(int appVersion, int newVersion);	
}
