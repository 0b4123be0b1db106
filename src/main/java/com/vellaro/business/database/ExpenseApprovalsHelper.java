/*
 * Reuses ExpenseHelper's storage logic unchanged and differs only in the table that logic reads
 * and writes.
 */
package com.vellaro.business.database;

import com.vellaro.business.IDatabaseDriver;

public class ExpenseApprovalsHelper extends ExpenseHelper {

	public ExpenseApprovalsHelper(IDatabaseDriver databaseDriver) {
		super(databaseDriver);
	}	
	
    protected String getTableName() {
        return "am_expenseApprovalsList";
    }
}
