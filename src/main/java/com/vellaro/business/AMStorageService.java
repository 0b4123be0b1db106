/*
 * Builds one table helper per local data set, all sharing the same database driver, and hands them
 * out through getters so callers reach storage only through this service. The encryption object is
 * stored before any helper is built and is also passed straight to the connection helper, while
 * the saved-documents helper is the only one given the file-system driver. getAllHelpers and
 * clearCache let callers act on groups of tables at once. verifyDBVersion hands schema checks to
 * the structure helper, which holds a reference back to this service.
 */
package com.vellaro.business;

import com.vellaro.business.database.AMBaseHelper;
import com.vellaro.business.database.AbsenceApprovalsHelper;
import com.vellaro.business.database.AccountItemsHelper;
import com.vellaro.business.database.ActivityItemsHelper;
import com.vellaro.business.database.CaseItemsHelper;
import com.vellaro.business.database.ConnectionDetailsHelper;
import com.vellaro.business.database.ContactItemsHelper;
import com.vellaro.business.database.DatabaseStructureHelper;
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
import com.vellaro.interfaces.services.IEncryption;
import com.vellaro.interfaces.services.IStorageService;

import java.util.Hashtable;

/**
 * Every helper field is final and assigned once in the constructor, so each getter returns the
 * same instance for the life of the service.
 */
public class AMStorageService implements IStorageService {
	/**
	 * Can be replaced through setEncryption, but the connection helper was given the constructor
	 * argument directly, not this field, so a later replacement does not reach it.
	 */
	protected IEncryption encryption;	
	
	private final ConnectionDetailsHelper	helperConnection;
	private final ExpenseApprovalsHelper	helperExpenseApprovals;
	private final MyExpensesHelper			helperMyExpenses;
	private final TimesheetApprovalHelper	helperTimesheetApproval;
	private final CurrencyHelper			helperCurrency;
	private final ExpenseTypeHelper			helperExpenseType;
	private final ProjectHelper				helperProject;
	private final CostCentreHelper			helperCostCentre;
	private final PaletteDescHelper			helperPaletteDesc;
	private final VATRateHelper				helperVATRate;
	private final SavedDocumentsHelper		helperSavedDocuments;
	private final AbsenceApprovalsHelper	helperAbsenceApprovals;
	private final PurchaseApprovalsHelper	helperPurchaseApprovals;
	private final DatabaseStructureHelper 	helperDBStructure;
	private final AccountItemsHelper        helperAccounts;
	private final ContactItemsHelper        helperContacts;
	private final ActivityItemsHelper       helperActivities;
	private final OpportunityItemsHelper    helperOpportunities;
	private final CaseItemsHelper           helperCases;

	public AMStorageService(IDatabaseDriver databaseDriver, IEncryption encryption, IFileSystemDriver fileSystemDriver) {
		// Set first so getEncryption returns the same object the connection helper receives below.
		setEncryption(encryption);
		
		helperConnection		= new ConnectionDetailsHelper(databaseDriver, encryption);
		helperExpenseApprovals  = new ExpenseApprovalsHelper(databaseDriver);
		helperMyExpenses		= new MyExpensesHelper(databaseDriver);
		helperTimesheetApproval = new TimesheetApprovalHelper(databaseDriver);
		helperCurrency			= new CurrencyHelper(databaseDriver);
		helperExpenseType		= new ExpenseTypeHelper(databaseDriver);
		helperProject			= new ProjectHelper(databaseDriver);
		helperCostCentre		= new CostCentreHelper(databaseDriver);
		helperPaletteDesc		= new PaletteDescHelper(databaseDriver);
		helperVATRate			= new VATRateHelper(databaseDriver);
		helperSavedDocuments	= new SavedDocumentsHelper(databaseDriver, fileSystemDriver);
		helperAbsenceApprovals	= new AbsenceApprovalsHelper(databaseDriver);
		helperPurchaseApprovals	= new PurchaseApprovalsHelper(databaseDriver);
		// Receives this service itself at a point where the helpers assigned on the following
		// lines are still null.
		helperDBStructure  		= new DatabaseStructureHelper(databaseDriver, this);
		helperAccounts          = new AccountItemsHelper(databaseDriver);
		helperContacts          = new ContactItemsHelper(databaseDriver);
		helperActivities        = new ActivityItemsHelper(databaseDriver);
		helperOpportunities     = new OpportunityItemsHelper(databaseDriver);
		helperCases             = new CaseItemsHelper(databaseDriver);
	}
	
	/**
	 * The structure helper does all the version comparison; this service adds no logic of its own.
	 */
	public boolean verifyDBVersion(int appVersion) {
		return helperDBStructure.verifyDBVersion(appVersion);
	}

	/**
	 * Builds a new array on each call holding eighteen helpers; the structure helper is left out,
	 * so a loop over this array reaches every helper except that one.
	 */
	public AMBaseHelper[]	getAllHelpers() {
		return new AMBaseHelper[]{
		 		helperConnection, helperExpenseApprovals,
		 		helperMyExpenses, helperTimesheetApproval,
		 		helperCurrency, helperExpenseType,
		 		helperProject, helperCostCentre,
		 		helperPaletteDesc, helperVATRate,
		 		helperSavedDocuments, helperAbsenceApprovals,
		 		helperPurchaseApprovals, helperAccounts,
                helperContacts, helperActivities,
                helperOpportunities, helperCases
		 };		
	}
	
	public IEncryption getEncryption() {
		return encryption;
	}

	public void setEncryption(IEncryption encryption) {
		this.encryption = encryption;
	}
	
	/**
	 * Two independent switches: cliearSetting wipes the six expense lookup tables and
	 * cliearListData wipes the ten list tables, so passing both false does nothing. The connection
	 * and saved-documents tables are never cleared here, and the boolean from each clearTable call
	 * is discarded.
	 */
	public void clearCache(boolean cliearSetting, boolean cliearListData){
		if (cliearSetting){
			helperCurrency.clearTable();
			helperExpenseType.clearTable();
			helperProject.clearTable();
			helperCostCentre.clearTable();
			helperPaletteDesc.clearTable();
			helperVATRate.clearTable();
		}		
		
		if (cliearListData){
			helperExpenseApprovals.clearTable();
			helperMyExpenses.clearTable();
			helperTimesheetApproval.clearTable();
			helperAbsenceApprovals.clearTable();
			helperPurchaseApprovals.clearTable();
            helperAccounts.clearTable();
            helperContacts.clearTable();
            helperActivities.clearTable();
            helperOpportunities.clearTable();
            helperCases.clearTable();
		}		
		
	}
	
	/** return hash table with collection of presentations messages */
	public Hashtable getAppMessages() {
		// Delegates to PropertyFileReader; this service keeps no copy of the table.
		return PropertyFileReader.getMessageTable();
	}
	
	/**
	 * Returns the same instance on every call, the one also used by getAllHelpers and clearCache.
	 */
	public ExpenseApprovalsHelper getExpenseApprovalsHelper() {		
		return helperExpenseApprovals;
	}
	
	public MyExpensesHelper getMyExpensesHelper() {	
		return helperMyExpenses;
	}
	
	public TimesheetApprovalHelper getTimesheetApprovalHelper() {
		return helperTimesheetApproval;
	}
	
	public ConnectionDetailsHelper getConnectionHelper() {	
		return helperConnection;
	}

	public CostCentreHelper getCostCentreHelper() {
		return helperCostCentre;
	}

	public CurrencyHelper getCurrencyHelper() {
		return helperCurrency;
	}
	
	public ExpenseTypeHelper getExpenseTypeHelper() {
		return helperExpenseType;
	}
	
	public PaletteDescHelper getPaletteDescHelper() {
		return helperPaletteDesc;
	}
	
	public ProjectHelper getProjectHelper() {
		return helperProject;
	}

	public VATRateHelper getVATRateHelper() {
		return helperVATRate;
	}
	
	public SavedDocumentsHelper getSavedDocumentsHelper() {
		return helperSavedDocuments;
	}
	
	public AbsenceApprovalsHelper getAbsenceApprovalsHelper()
	{
		return helperAbsenceApprovals;
	}
	
	public PurchaseApprovalsHelper getPurchaseApprovalsHelper()
	{
		return helperPurchaseApprovals;
	}

    /**
     * The five workspace item helpers below are cleared together with list data in clearCache, and
     * each is backed by its own paired property table.
     */
    public AccountItemsHelper getAccountItemsHelper() {
        return helperAccounts;
    }

    public ActivityItemsHelper getActivityItemsHelper() {
        return helperActivities;
    }

    public CaseItemsHelper getCaseItemsHelper() {
        return helperCases;
    }

    public ContactItemsHelper getContactItemsHelper() {
        return helperContacts;
    }

    public OpportunityItemsHelper getOpportunityItemsHelper() {
        return helperOpportunities;
    }
}
