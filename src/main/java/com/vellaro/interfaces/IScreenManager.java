/*
 * Contract for the central UI controller. It is initialised with the application and exposes
 * shared services: messages, connection manager, storage and section badges. It also starts the
 * app and shows screens, dialogs and busy indicators. A busy dialog may be tied to an IOperation
 * and closed either in general or by its dialog id.
 */
package com.vellaro.interfaces;

import com.vellaro.business.processes.IOperation;
import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.dto.AMSectionBadges;
import com.vellaro.interfaces.services.IStorageService;
import com.vellaro.interfaces.services.web.IConnectionManager;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface IScreenManager {

	public void init(final IApplication app);
	
	public ILocalized getMessages();
	
	public IConnectionManager getConnectionManager();
	
	public AMSectionBadges getSectionBadges();
	
	public void clearSectionBadges();

	public IStorageService getStorageService();
	
	/**
	 * In ScreenManager this starts the base workflow only when the stored database version is
	 * accepted; otherwise it closes the app with an error message.
	 */
	public void appStartup();

	public void runAppBaseWF();

	public IBaseScreen getCurrentScreen();
	
	public void showScreen(final IBaseScreen screen);
	
	public void showInfoDialog(final String message);
	
	public void showInfoDialog(final String title, final String message);
	
	public void showValidationErrorDialog(String strError);
	
	public void showAuthorizationDialog(final AMConnectionSetting connSetting, final  IDialogButtonAction callback);
	
	/**
	 * Invoke a given Runnable on the event dispatch thread.
	 * 
	 * @param queuedRunnable
	 *            The Runnable to invoke.
	 */
	public void invokeLater(final Runnable queuedRunnable);
	
	public void showBusyDialog(final String status);

	public void showBusyDialog(final String status, final IOperation operation);

	public void showBusyDialog(final String status, final IOperation operation, boolean howTitle);
	
	public void closeBusyDialog();
	
	public void closeBusyDialog(final int dialogId);

	/**
	 * Displays a modal dialog box with the given contents. 
	 * @param dialog 
	 */
	public void showDialog(final IBaseDialog dialog);
	
	/**
	 * Closes the topmost screen.
	 */
	public void popCurrentScreen();

	public void closeApp();

	public void closeApp(String message);

	/**
	 * In ScreenManager, back goes to the current workflow, and the app closes when there is none.
	 */
	public void runBackAction();
}
