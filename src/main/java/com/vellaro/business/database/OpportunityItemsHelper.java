/*
 * Names the tables behind opportunity workspace items: items in am_opportunities and their
 * properties in am_opportunities_properties, handled by the nested helper returned from
 * createPropertyHelper.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class OpportunityItemsHelper extends BaseWorkspaceItemsHelper {

    public OpportunityItemsHelper(IDatabaseDriver databaseDriver) {
        super(databaseDriver);
    }

    @Override
    protected BaseWorkspaceItemPropertyHelper createPropertyHelper(IDatabaseDriver databaseDriver)
    {
        // Each call builds a new property helper on the same database driver this helper was
        // given.
        return new OpportunityItemPropertyHelper(databaseDriver);
    }
    
    @Override
    protected String getTableName()
    {
        return "am_opportunities";
    }

    public static class OpportunityItemPropertyHelper extends BaseWorkspaceItemPropertyHelper
    {

        public OpportunityItemPropertyHelper(IDatabaseDriver databaseDriver) {
            super(databaseDriver);
        }
        
        @Override
        protected String getTableName()
        {
            return "am_opportunities_properties";
        }
    }
}
