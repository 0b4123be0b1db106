/*
 * Base implementation of IScreenManager that owns the active workflow and starts each app section.
 * Subclasses supply the concrete workflows through the abstract create methods. Each run method
 * builds a workflow, shows its first screen and only then makes it current, which closes the
 * previous workflow. Sections that need the network check the connection first and show an info
 * dialog instead of starting when it is down. Startup compares the stored database version with
 * APP_VERSION before showing anything.
 */
package com.vellaro.interfaces;

import com.vellaro.interfaces.dto.AMSectionBadges;
import com.vellaro.interfaces.services.IStorageService;
import com.vellaro.interfaces.services.web.AMConnector;
import com.vellaro.interfaces.services.web.IConnectionManager;
import com.vellaro.interfaces.ui.screens.IBaseScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFAbsenceApprovals;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;
import com.vellaro.interfaces.workflows.WFHome;
import com.vellaro.interfaces.workflows.WFMyExpenses;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;
import com.vellaro.interfaces.workflows.WFSavedDocuments;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;
import com.vellaro.interfaces.workflows.WFWorkspace;

public abstract class ScreenManager implements IScreenManager {
	/**
	 * Database version this build expects; appStartup closes the app when verifyDBVersion rejects
	 * it.
	 */
	public final static int APP_VERSION = 29;

	// Workflow and connection objects
	protected volatile IStorageService storageService;

	/**
	 * Not assigned in this class, yet showUnableToConnect dereferences it, so a subclass must set
	 * it before any connected workflow starts.
	 */
	protected IConnectionManager connectionManager;
	
	protected final AMConnector connector;

	private IWorkFlow currentWF = null;
	
	protected IBaseScreen previousScreen = null;
	
	protected volatile IApplication app = null;
	
	protected final ILocalized messages;

	private volatile AMSectionBadges badges = new AMSectionBadges();
	
	public ScreenManager(final IStorageService storageService, final AMConnector connection) {
		this.storageService = storageService;
		this.connector = connection;
		// storageService must be non-null, because its message table is read here to build the
		// localized strings.
		this.messages = new Localized(storageService.getAppMessages());
	}

	/* (non-Javadoc)
	 * @see com.vellaro.interfaces.IScreenManager#init(com.vellaro.interfaces.IApplication)
	 */
	public final void init(final IApplication app) {
		this.app = app; 
	}
	
	public ILocalized getMessages() {
		return messages;
	}
	
	public IConnectionManager getConnectionManager(){
	    return connectionManager;
	}

	/**
	 * @return Current set of section badges
	 */
	public AMSectionBadges getSectionBadges() {
		return badges;
	}

	/**
	 * Replaces the badges with a new, empty set.
	 */
	public void clearSectionBadges() {
		// A new object is swapped in and the old one is left alone, so callers still holding the
		// previous badges keep their values.
		this.badges = new AMSectionBadges();
	}

	public final IStorageService getStorageService(){
	    return storageService;
	}

	/* (non-Javadoc)
	 * @see com.vellaro.interfaces.IScreenManager#appStartup()
	 */
	public void appStartup() {
		if(storageService.verifyDBVersion(APP_VERSION)) {
			this.runAppBaseWF();
		}else {
			closeApp(messages.getTitle("msg.error.unsupported_dbVersion"));
		}
	}
	
	/**
	 * @return the current WorkFlow
	 */
	public IWorkFlow getCurrentWF(){
	    return currentWF;
	}
	
	/**
	 * Change WorkFlow on new one
	 * @param newWF - new flow
	 */
	public void setCurrentWF(IWorkFlow newWF){
	    // A null workflow is ignored and the current one stays; passing the current workflow again
	    // closes it but keeps it as current.
	    if(newWF != null){
	        if(currentWF != null){
	            currentWF.closeWorkFlow();
	        }
	        currentWF = newWF;
	    }
	}

	/* (non-Javadoc)
	 * @see com.vellaro.interfaces.IScreenManager#runAppBaseWF()
	 */
	public void runAppBaseWF() {
		WFHome wf = createAppBaseWF(this, messages);
		// The menu is shown before the workflow becomes current, so the previous workflow closes
		// only after the new screen is up.
		wf.showMenuScreen();
		setCurrentWF(wf);
	}

	private boolean showUnableToConnect() {
		boolean isUnableToConnect = false;
		// Returns true when the connection check fails, after showing the message; callers start
		// their workflow only on false.
		if (!connectionManager.checkConnection()) {
			isUnableToConnect = true;
			showInfoDialog(messages.getTitle("msg.info.unable_to_connect"));
		}
		return isUnableToConnect;
	}

	public void runExpenseApprWF() {
		if (!showUnableToConnect()) {
			WFExpenseApprovals wf = createExpenseApprWF(this, messages, connector);
			wf.showExpenseList();
			setCurrentWF(wf);
		}
	}

	public void runMyExpensesWF() {
		if (!showUnableToConnect()) {
			WFMyExpenses wf = createMyExpensesWF(this, messages, connector);
			wf.showExpenseList();
			setCurrentWF(wf);
		}
	}

	public void runTimesheetWF() {
		if (!showUnableToConnect()) {
			WFTimesheetApprovals wf = createTimesheetApprWF(this, messages, connector);
			wf.showTimesheetList();
			setCurrentWF(wf);
		}
	}

	public void runAbsenceApprWF() {
		if (!showUnableToConnect()) {
			WFAbsenceApprovals wf = createAbsenceApprovalsWF(this, messages, connector);
			wf.showAbsenceList();
			setCurrentWF(wf);
		}
	}

	public void runPurchaseApprWF() {
		if (!showUnableToConnect()) {
			WFPurchaseApprovals wf = createPurchaseApprovalsWF(this, messages, connector);
			wf.showPurchaseList();
			setCurrentWF(wf);
		}
	}

	public void runSavedDocumentsWF() {
		// Starts without a connection check; among the other sections, only the home menu also
		// skips it.
		WFSavedDocuments wf = createSavedDocumentsWF(this, messages);
		wf.showDocumentList();
		setCurrentWF(wf);
	}

	public void runWorkspaceWF(String wsGUID) {
		if (!showUnableToConnect()) {
			WFWorkspace wf = createWorkspaceWF(wsGUID, this, messages, connector);
			wf.showListScreen(true);
			setCurrentWF(wf);
		}
	}

	/**
	 * Handle back button press.
	 */
	public void runBackAction() {
	    // With no workflow set yet, back closes the whole app.
	    if (currentWF != null) {
	    	currentWF.runBackAction();
	    } else {
			closeApp();
	    }
	}

	/**
	 * Factories for each section's workflow; every run method asks the subclass for a workflow
	 * here instead of reusing the current one.
	 */
	protected abstract WFHome createAppBaseWF(IScreenManager screenMan, ILocalized messages);
	protected abstract WFExpenseApprovals createExpenseApprWF(IScreenManager screenMan, ILocalized messages, AMConnector connector);
	protected abstract WFMyExpenses createMyExpensesWF(IScreenManager screenMan, ILocalized messages, AMConnector connector);
	protected abstract WFTimesheetApprovals createTimesheetApprWF(ScreenManager screenMan, ILocalized messages, AMConnector connector);
	protected abstract WFAbsenceApprovals createAbsenceApprovalsWF(IScreenManager screenMan, ILocalized messages, AMConnector connector);
	protected abstract WFPurchaseApprovals createPurchaseApprovalsWF(IScreenManager screenMan, ILocalized messages, AMConnector connector);
	protected abstract WFWorkspace createWorkspaceWF(String wsGUID, IScreenManager screenMan, ILocalized messages, AMConnector connector);
	protected abstract WFSavedDocuments createSavedDocumentsWF(IScreenManager screenManager, ILocalized messages);

}
