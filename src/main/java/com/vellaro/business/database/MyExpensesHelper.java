/*
 * Binds the expense schema and operations of ExpenseHelper to the table am_myExpensesList.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class MyExpensesHelper extends ExpenseHelper
{
    public MyExpensesHelper(IDatabaseDriver databaseDriver)
    {
        super(databaseDriver);
    }

    /**
     * This method returns name of the table.
     * 
     */
    @Override
    protected String getTableName()
    {
        return "am_myExpensesList";
    }

}
