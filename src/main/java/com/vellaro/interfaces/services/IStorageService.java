/*
 * Declares the storage layer: clearing cached data, reading app messages, checking the database
 * version, holding an encryption provider, and handing out one helper per kind of stored record.
 * The helpers cover expense lookups such as currencies, VAT rates, cost centres and projects;
 * approvals for timesheets, absences, purchases and expenses; saved documents and connection
 * details; and workspace items such as accounts, contacts, activities, opportunities and cases.
 * Callers obtain these helpers through the getters declared here rather than building them
 * themselves.
 */
package com.vellaro.interfaces.services;

import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.business.database.AbsenceApprovalsHelper;
import com.vellaro.business.database.AccountItemsHelper;
import com.vellaro.business.database.ActivityItemsHelper;
import com.vellaro.business.database.CaseItemsHelper;
import com.vellaro.business.database.ConnectionDetailsHelper;
import com.vellaro.business.database.ContactItemsHelper;
import com.vellaro.business.database.ExpenseApprovalsHelper;
import com.vellaro.business.database.MyExpensesHelper;
import com.vellaro.business.database.OpportunityItemsHelper;
import com.vellaro.business.database.PurchaseApprovalsHelper;
import com.vellaro.business.database.SavedDocumentsHelper;
import com.vellaro.business.database.TimesheetApprovalHelper;
import com.vellaro.business.expense.CostCentreHelper;
import com.vellaro.business.expense.CurrencyHelper;
import com.vellaro.business.expense.ExpenseTypeHelper;
import com.vellaro.business.expense.PaletteDescHelper;
import com.vellaro.business.expense.ProjectHelper;
import com.vellaro.business.expense.VATRateHelper;

import java.util.Hashtable;

public interface IStorageService{

	/**
	 * Takes two separate flags, so database clearing and file clearing can be asked for
	 * independently of each other.
	 */
	public abstract void clearCache(boolean database, boolean files);
	/**
	 * Returns a raw Hashtable, so this contract does not fix the key and value types and callers
	 * must cast what they read.
	 */
	public abstract Hashtable getAppMessages();	
	/**
	 * Pairs with getEncryption: the storage side keeps an IEncryption that is supplied from
	 * outside rather than created here.
	 */
	public abstract void setEncryption(IEncryption iEncryption);
	public abstract IEncryption getEncryption();
	/**
	 * Takes an int version code and answers with a boolean; what a mismatch leads to is left to
	 * the implementation.
	 */
	public abstract boolean verifyDBVersion(int versionCode);
	
	//Helper classes
	public abstract ExpenseTypeHelper getExpenseTypeHelper();
	public abstract CurrencyHelper getCurrencyHelper();
	public abstract VATRateHelper getVATRateHelper();
	public abstract PaletteDescHelper getPaletteDescHelper();
	public abstract CostCentreHelper getCostCentreHelper();
	public abstract ProjectHelper getProjectHelper();
	public abstract MyExpensesHelper getMyExpensesHelper();
	public abstract ConnectionDetailsHelper getConnectionHelper();
	/**
	 * Returns the helpers together as one AMBaseHelper array, for code that loops over them
	 * instead of calling each getter in turn.
	 */
	public abstract AMBaseHelper[] getAllHelpers();
	public abstract SavedDocumentsHelper getSavedDocumentsHelper();
	public abstract TimesheetApprovalHelper getTimesheetApprovalHelper();
	public abstract AbsenceApprovalsHelper getAbsenceApprovalsHelper();
	public abstract PurchaseApprovalsHelper getPurchaseApprovalsHelper();
	public abstract ExpenseApprovalsHelper getExpenseApprovalsHelper();	
	//Workspace related helpers
	public abstract AccountItemsHelper getAccountItemsHelper();
	public abstract ContactItemsHelper getContactItemsHelper();
	public abstract ActivityItemsHelper getActivityItemsHelper();
	public abstract OpportunityItemsHelper getOpportunityItemsHelper();
	public abstract CaseItemsHelper getCaseItemsHelper();
	
	
}
