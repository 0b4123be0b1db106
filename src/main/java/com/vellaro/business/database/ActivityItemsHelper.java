/*
 * Points the shared workspace-item storage at am_activities and gives it a property helper bound
 * to am_activities_properties.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class ActivityItemsHelper extends BaseWorkspaceItemsHelper {

    public ActivityItemsHelper(IDatabaseDriver databaseDriver) {
        super(databaseDriver);
    }

    @Override
    protected BaseWorkspaceItemPropertyHelper createPropertyHelper(IDatabaseDriver databaseDriver) {
        return new ActivityItemPropertyHelper(databaseDriver);
    }

    @Override
    protected String getTableName() {
        // AMBaseHelper's clearTable and dropTable act on whatever table this returns.
        return "am_activities";
    }

    /**
     * Supplies only its table name; everything else comes from its base class.
     */
    public static class ActivityItemPropertyHelper extends BaseWorkspaceItemPropertyHelper {

        public ActivityItemPropertyHelper(IDatabaseDriver databaseDriver) {
            super(databaseDriver);
        }

        @Override
        protected String getTableName() {
            return "am_activities_properties";
        }

    }
}
