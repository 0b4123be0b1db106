/*
 * Binds the shared workspace-item storage to the am_accounts table and to its paired
 * am_accounts_properties table, which is supplied through createPropertyHelper.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class AccountItemsHelper extends BaseWorkspaceItemsHelper {

    public AccountItemsHelper(IDatabaseDriver databaseDriver) {
        super(databaseDriver);
    }

    @Override
    protected String getTableName() {
        // AMBaseHelper's clearTable and dropTable use this name, so it decides which table they
        // affect.
        return "am_accounts";
    }

    @Override
    protected BaseWorkspaceItemPropertyHelper createPropertyHelper(IDatabaseDriver databaseDriver) {
        return new AccountItemPropertyHelper(databaseDriver);
    }

    /**
     * Adds only the table name to its base class.
     */
    public static class AccountItemPropertyHelper extends BaseWorkspaceItemPropertyHelper {

        public AccountItemPropertyHelper(IDatabaseDriver databaseDriver) {
            super(databaseDriver);
        }

        @Override
        protected String getTableName() {
            return "am_accounts_properties";
        }
    }
}
