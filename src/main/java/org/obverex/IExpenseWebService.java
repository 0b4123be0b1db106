/*
 * Every one of the five operations takes a ticket string as its first argument and returns a typed
 * record.
 */
package org.obverex;

/**
 * Defines the operations for the WS
 *
 */
public interface IExpenseWebService
{
	public ExpenseApprovalRecord approveExpense(String ticket, String expenseId, String comment);
	public ExpenseApprovalRecord approveExpenseWithApprover(String ticket, String expenseId, String approver, String comment);
	public ExpenseRecord getExpenseRecord(String ticket, String expenseId, String userName);
	/**
	 * The only operation that also takes a password.
	 */
	public ExpensesToApprove getExpensesToApproveList(String ticket, String userName, String password);
	public ExpenseRejectRecord rejectExpense(String ticket, String expenseId, String approver, String reason);
}
