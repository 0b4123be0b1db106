/*
 * Binds the generic workspace item storage to the contact tables, supplying the item table name
 * and a property helper for contact properties.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class ContactItemsHelper extends BaseWorkspaceItemsHelper {

	public ContactItemsHelper(IDatabaseDriver databaseDriver) {
		super(databaseDriver);
	}

	@Override
	protected BaseWorkspaceItemPropertyHelper createPropertyHelper(
			IDatabaseDriver databaseDriver) {
		return new ContactItemPropertyHelper(databaseDriver);
	}

	@Override
	protected String getTableName() {
		return "am_contacts";
	}

	/**
	 * Keeps contact properties in their own table, apart from case properties, with the same
	 * column layout.
	 */
	public static class ContactItemPropertyHelper extends BaseWorkspaceItemPropertyHelper {
		public ContactItemPropertyHelper(IDatabaseDriver databaseDriver) {
			super(databaseDriver);
		}

		@Override
		protected String getTableName() {
			return "am_contacts_properties";
		}
	}
}
