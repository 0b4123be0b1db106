/*
 * Binds the generic workspace item storage to the case tables, pairing the item table with a
 * property helper for the case properties.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class CaseItemsHelper extends BaseWorkspaceItemsHelper {

	public CaseItemsHelper(IDatabaseDriver databaseDriver) {
		super(databaseDriver);
	}

	@Override
	protected BaseWorkspaceItemPropertyHelper createPropertyHelper(
			IDatabaseDriver databaseDriver) {
		return new CaseItemPropertyHelper(databaseDriver);
	}

	@Override
	protected String getTableName() {
		return "am_cases";
	}

	/**
	 * The inherited join and batch inserts use this helper's table for case properties.
	 */
	public static class CaseItemPropertyHelper extends BaseWorkspaceItemPropertyHelper {
		public CaseItemPropertyHelper(IDatabaseDriver databaseDriver) {
			super(databaseDriver);
		}

		@Override
		protected String getTableName() {
			return "am_cases_properties";
		}
	}	
}
