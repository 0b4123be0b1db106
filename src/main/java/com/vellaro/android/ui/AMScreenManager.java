/*
 * Runs the Android side of screen handling: it builds each workflow with its web services, turns
 * screen stubs into Intents, and tracks which stub is current. Each launched stub gets a numeric
 * string key. That key goes into the Intent extra and into a static map, and pushScreen and
 * popScreen keep a static key stack in step so that currentScreenKey names the stub
 * getCurrentScreen returns. Busy and info dialogs are created and dismissed inside runnables
 * handed to app.invokeLater. The class also receives network location updates and keeps the last
 * fix.
 */
package com.vellaro.android.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.vellaro.android.AMApplication;
import com.vellaro.android.R;
import com.vellaro.android.services.AMDatabaseDriver;
import com.vellaro.android.services.AMEncrypter;
import com.vellaro.android.services.AMFileSystemDriver;
import com.vellaro.android.services.Base64Encoder;
import com.vellaro.android.services.web.AMConnectionManager;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.myexpenses.AMCostCentrePickerActivity;
import com.vellaro.android.ui.dialogs.BusyDialog;
import com.vellaro.android.ui.dialogs.TwoEditDialog;
import com.vellaro.android.workflows.AMAbsenceApprovalsWF;
import com.vellaro.android.workflows.AMExpenseApprovalsWF;
import com.vellaro.android.workflows.AMHomeWF;
import com.vellaro.android.workflows.AMMyExpensesWF;
import com.vellaro.android.workflows.AMPurchaseApprovalsWF;
import com.vellaro.android.workflows.AMSavedDocumentsWF;
import com.vellaro.android.workflows.AMTimesheetApprovalsWF;
import com.vellaro.android.workflows.AMWorkspaceWF;
import com.vellaro.business.AMStorageService;
import com.vellaro.business.processes.IOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.ScreenManager;
import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.services.web.AMConnector;
import com.vellaro.interfaces.services.web.AbsenceRequestWebService;
import com.vellaro.interfaces.services.web.AccountsWebService;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.EnquiryWebService;
import com.vellaro.interfaces.services.web.ExpenseApproveWebService;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.PurchaseRequestWebService;
import com.vellaro.interfaces.services.web.SystemWebService;
import com.vellaro.interfaces.services.web.TimesheetApproveWebService;
import com.vellaro.interfaces.services.web.WorkspaceService;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.IBaseScreen;
import com.vellaro.interfaces.ui.screens.IBusyDialog;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseACEScreen;
import com.vellaro.interfaces.ui.screens.pickers.ICostCentrePickerScreen;
import com.vellaro.interfaces.ui.screens.pickers.IProjectPickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceActionScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCostCentrePickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCustomerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordListScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceProjectPickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceRecordScreen;
import com.vellaro.interfaces.workflows.WFAbsenceApprovals;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;
import com.vellaro.interfaces.workflows.WFHome;
import com.vellaro.interfaces.workflows.WFMyExpenses;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;
import com.vellaro.interfaces.workflows.WFSavedDocuments;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.HashMap;
import java.util.Stack;

public class AMScreenManager extends ScreenManager implements LocationListener {

	/**
	 * Shared instance, built at class load with a storage service that has no database or
	 * file-system driver until initDatabase replaces it.
	 */
	public static AMScreenManager INSTANCE = new AMScreenManager();
	
	private Activity currentActivity;
	
	/**
	 * Maps stub key to stub; static, so every instance shares it. Entries are added in
	 * prepareIntent and removed in popScreen.
	 */
	private static HashMap<String, AMBaseStub> viewStackMap = new HashMap<String, AMBaseStub>();
	
	/**
	 * Source of stub keys; it is pre-incremented, so the first key handed out is "1".
	 */
	private int key = 0;
	
	/**
	 * Busy-dialog id source; it is post-incremented, so the first id is 0, and
	 * closeBusyDialog(int) compares against these ids.
	 */
	private static int dialogIdCounter = 0;
	
	/**
	 * The busy dialog currently shown, or null once dismissed.
	 */
	private IBusyDialog dialog;
	
	private Location location;
	
	private boolean isFirstConnection = false;
	
	/**
	 * True while a dialog from showInfoDialog is open; its OK, cancel and dismiss handlers each
	 * reset it.
	 */
	private boolean infoDialogShown = false;
	
	@Override
	protected WFHome createAppBaseWF(IScreenManager screenManager,
			ILocalized messages) {
		return new AMHomeWF(screenManager, messages, new SystemWebService(connector), storageService, connector);
	}

	public AMScreenManager() {
		// The database and file-system drivers are passed as null here; initDatabase builds a
		// storage service that has both.
		super(new AMStorageService(null, new AMEncrypter(), null), AMConnector.INSTANCE);
	}
	
	public boolean isFirstConnection() {
		return isFirstConnection;
	}

	public void setFirstConnection(boolean isFirstConnection) {
		this.isFirstConnection = isFirstConnection;
	}

	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}
	
	public Activity getCurrentActivity() {
		return currentActivity;
	}
	
	public void setDialog(IBusyDialog dialog) {
		this.dialog = dialog;
	}
	
	public Location getLocation() {
		return location;
	}

	public boolean isInfoDialogShown() {
		return infoDialogShown;
	}
	
	public AMBaseStub getActivityStub(String stubKey) {
		System.out.println("GET "+stubKey+" "+viewStackMap);
		return viewStackMap.get(stubKey);
	}
	
	/**
	 * Replaces storageService with one backed by drivers built from the application context; app
	 * must be an Application.
	 */
	public void initDatabase() {
		Context context = ((Application)app).getApplicationContext();
		storageService = new AMStorageService(new AMDatabaseDriver(context), new AMEncrypter(), new AMFileSystemDriver(context));
	}
	
	public void initConnectionManager() {
		connectionManager = new AMConnectionManager((Context)app);
	}

	public void registerForLocationUpdates() {
		LocationManager locationManager = (LocationManager) ((Context)app).getSystemService(Context.LOCATION_SERVICE);
		// Minimum time 0 ms and minimum distance 0 m ask for every network fix; each one arrives
		// in onLocationChanged.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this); 
	}
	
	/**
	 * Builds an Intent for the stub's activity class, gives it the next key and registers the stub
	 * under that key. Example: with key at 4, the extra becomes "5", the stub's key is set to "5"
	 * and the map gains "5" -> stub, which getActivityStub("5") then returns.
	 */
	public Intent prepareIntent(IBaseScreen stub, boolean newTask) {
		Intent i = null;
		if (stub instanceof AMBaseStub) {
			i = new Intent((AMApplication)app, ((AMBaseStub)stub).getActivityClass());
			i.putExtra(AMApplication.STUB_KEY_EXTRA, String.valueOf(++key));
			if (newTask) {
				// showScreen passes false, so screens it launches do not get this flag.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		
		System.out.println("**** PREPARING INTENT "+stub.getClass().getName());
		
		// The key is read back from the Intent so the extra, the stub's own key and the map entry
		// all hold the same string.
		String stubKey = i.getStringExtra(AMApplication.STUB_KEY_EXTRA);
		System.out.println("PUTTING + "+stubKey);
		
		AMBaseStub amStub = (AMBaseStub)stub;
		amStub.setStubKey(stubKey);
		
		viewStackMap.put(stubKey, (AMBaseStub)stub);
		System.out.println(viewStackMap);
		
		return i;
	}
	
	/**
	 * Keys in launch order, with the current screen on top; static, like the map.
	 */
	private static Stack<String> keyStack = new Stack<String>();
	
	/**
	 * Key of the stub getCurrentScreen looks up; it stays null until the first pushScreen.
	 */
	private String currentScreenKey;
	
	public void pushScreen(Intent intent) {
		String stubKey = intent.getStringExtra(AMApplication.STUB_KEY_EXTRA);
		
		// Read from the activity that is current before the launch, which must be an
		// AMBaseActivity for this cast.
		boolean goingBack = ((AMBaseActivity)getCurrentActivity()).isGoingBack();
		
		app.pushScreen(intent);
				
		currentScreenKey = stubKey;
		
		System.out.println("--- Current launch key: "+stubKey);
		
		if (goingBack) {
			// Going back slides the new screen in from the left; a forward launch of the menu
			// activity uses no animation, and any other forward launch keeps the default
			// transition.
			getCurrentActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} else {
			if (intent.getComponent().getClassName().contains("AMMenuActivity")) {
				getCurrentActivity().overridePendingTransition(0, 0);
			}
		}
		
		// The new key goes on top only after the launch, so popScreen can find it just above the
		// old screen's key.
		keyStack.push(stubKey);
	}
	
	/**
	 * Finishes the screen through app.popScreen, drops its stub from the map and fixes the key
	 * stack. When isMenu is true, a new key has just been pushed above the old screen's key.
	 * Example: stack [1,2,3], with 3 new and 2 old, becomes [1,3]. Otherwise the top key is
	 * popped, so [1,2] becomes [1].
	 */
	public void popScreen(AMBaseStub screen, boolean isMenu, Object stubKey) {
		app.popScreen(screen);
		
		System.out.println("**REMOVING "+stubKey);
		
		viewStackMap.remove(stubKey);
		
		if (isMenu) {
			// keep the just pushed key on top and drop the one beneath it
			String surrentScreen = keyStack.pop();
			keyStack.pop();
			keyStack.push(surrentScreen);
		} else {
			keyStack.pop();	
		}
		// If the stack is now empty, currentScreenKey keeps its previous value.
		if (keyStack.size() > 0) {
			currentScreenKey = keyStack.peek();
		}
	}
	
	@Override
	protected WFExpenseApprovals createExpenseApprWF(IScreenManager screenManager, ILocalized messages, AMConnector connector) {
		// Each workflow factory builds fresh service objects over the same connector; document
		// services get a Base64Encoder.
		return new AMExpenseApprovalsWF(screenManager, messages, new ExpenseApproveWebService(connector), new DocumentWebService(connector, new Base64Encoder()));
	}

	@Override
	protected WFMyExpenses createMyExpensesWF(IScreenManager screenManager, ILocalized messages, AMConnector connector) {
		return new AMMyExpensesWF(screenManager, messages, new ExpenseApproveWebService(connector),
			new AccountsWebService(connector), new SystemWebService(connector),
			new ProjectManagementWebService(connector), new DocumentWebService(connector, new Base64Encoder()));
	}


	@Override
	protected WFTimesheetApprovals createTimesheetApprWF(ScreenManager screenManager, ILocalized messages, AMConnector connector) {
		return new AMTimesheetApprovalsWF(screenManager, messages, new TimesheetApproveWebService(connector),  new DocumentWebService(connector, new Base64Encoder()));
	}

	@Override
	protected WFSavedDocuments createSavedDocumentsWF(IScreenManager screenManager, ILocalized messages) {
		return new AMSavedDocumentsWF(screenManager, messages);
	}

	@Override
	protected WFAbsenceApprovals createAbsenceApprovalsWF(
			IScreenManager screenManager, ILocalized messages,
			AMConnector connector) {
		return new AMAbsenceApprovalsWF(screenManager, messages, new AbsenceRequestWebService(connector), 
				new DocumentWebService(connector, new Base64Encoder()));
	}
	
	@Override
	protected WFPurchaseApprovals createPurchaseApprovalsWF(
			IScreenManager screenManager, ILocalized messages,
			AMConnector connector) {
		return new AMPurchaseApprovalsWF(screenManager, messages, new PurchaseRequestWebService(connector),
				new DocumentWebService(connector, new Base64Encoder()));
	}

	
	@Override
	protected WFWorkspace createWorkspaceWF(String guid, IScreenManager screenManager, ILocalized messages, AMConnector connector) {
		// The workspace workflow is built for the given guid and uses workspace, project
		// management and enquiry services.
		return new AMWorkspaceWF(guid, screenManager, messages, new WorkspaceService(connector), new ProjectManagementWebService(connector), new EnquiryWebService(connector));
	}
	
	@Override
	public void closeApp() {
		// The connector is marked not connected before the current activity finishes, both on the
		// thread that runs invokeLater work.
		invokeLater(new Runnable() {
			
			@Override
			public void run() {
				connector.setNotConnected();
				currentActivity.finish();
			}
		});
	}
	
	@Override
	public void closeApp(final String reason) {
		invokeLater(new Runnable() {
			
			@Override
			public void run() {
				// A one-button alert shows the reason; its OK handler calls closeApp(), which
				// posts a second runnable to do the actual close.
				new CustomAlertDialogBuilder(currentActivity)
				.setLayout(R.layout.dialog_one_button)
				.setMessage(reason).setPositiveButtonText(messages.getTitle("button.ok"))
				.setPositiveButton(R.id.dialog_button_ok, new IDialogButtonAction() {
					@Override
					public void run(Object source) {
						closeApp();
					}
				}).show();
			}
		});
	}
	
	@Override
	public void closeBusyDialog() {
		invokeLater(new Runnable() {
			
			@Override
			public void run() {
				dismissBusyDialog();
			}
		});
	}
	
	/** Dismisses the busy dialog, if one is set; a failing dismiss is ignored. Runs on the UI thread. */
	private void dismissBusyDialog() {
		if (dialog != null) {
			try {
				LPDebug.printMessage("ScreenManager | closeBusyDialog( before )");
				((Dialog)dialog).dismiss();
			} catch (Exception e) {
			} finally {
				LPDebug.printMessage("ScreenManager | closeBusyDialog( after )");
			}
			// Cleared even when dismiss threw and the exception was swallowed, so the next
			// showBusyDialog starts with no stale dialog.
			dialog = null;
		}
	}
	
	@Override
	public void closeBusyDialog(final int id) {
		// The id is compared on the UI thread, in the same runnable that performs the dismissal.
		invokeLater(new Runnable() {
			
			@Override
			public void run() {
				// Only the busy dialog with this id is closed. Example: an operation started with
				// id 3 whose dialog was later replaced by id 4 calls closeBusyDialog(3), and
				// dialog 4 stays open.
				if (dialog != null && dialog.getDialogId() == id) {
					dismissBusyDialog();
				}
			}
		});
	}
	
	@Override
	public IBaseScreen getCurrentScreen() {
		// Returns null before any key is pushed, because the map is never given a null key.
		System.out.println("GET CURSCR "+viewStackMap.get(currentScreenKey));
		return viewStackMap.get(currentScreenKey);
	}
	
	@Override
	public void invokeLater(Runnable runnable) {
		// Every dialog and screen change in this class is posted through here to the application
		// object.
		app.invokeLater(runnable);
	}

	@Override
	public void showBusyDialog(String message) {
		// Defaults: no background operation, and the dialog can be cancelled.
		showBusyDialog(message, null);
	}
	
	@Override
	public void showBusyDialog(String message, IOperation operation) {
		showBusyDialog(message, operation, true);
	}
	
	@Override
	public void showBusyDialog(final String message, final IOperation operation, final boolean cancelable) {
		// One runnable replaces any open busy dialog, shows the new one, and only then starts the
		// operation.
		invokeLater(new Runnable() {
			
			@Override
			public void run() {
				dismissBusyDialog();
				
				LPDebug.printMessage("ScreenManager | showBusyDialog( before ) "+message);

				// create new busy dialog and set generated dialog ID
				BusyDialog newDialog = new BusyDialog(currentActivity, message);
				// Example: with the counter at 7, this dialog gets id 7 and the counter moves to
				// 8; the id is used up even if show fails.
				int newDialogId = dialogIdCounter++;
				newDialog.setDialogId(newDialogId);
				newDialog.setOperation(operation);
				newDialog.setCancelable(cancelable);
				
				try {
					((Dialog)newDialog).show(); 
					LPDebug.printMessage("ScreenManager | showBusyDialog( after ) "+newDialog.getDialogId());
					
					// Stored only after show succeeds; if show throws, the field stays null and
					// the operation is not started.
					dialog = newDialog;
	
					if (operation != null) {
						// The operation carries the dialog id so that its later
						// closeBusyDialog(id) closes only its own dialog.
						operation.setDialogId(newDialog.getDialogId());
						new Thread(operation).start();
					}
				} catch (Exception e) {
					// in case that dialog can't be shown, log appropriate message
					LPDebug.printMessage("ScreenManager | showBusyDialog( error ) dialog id="+newDialog.getDialogId()+" cannot be shown");
				}
			}
		});
	}

	@Override
	public void showDialog(IBaseDialog dialog) {
		// Dialogs that are not android Dialog instances are ignored.
		if (dialog instanceof Dialog) {
			((Dialog)dialog).show();
		}
	}
	
	@Override
	public void showInfoDialog(String message) {
		// closeBusyDialog is posted first; the info runnable's own dismiss then finds the field
		// already null or clears it.
		closeBusyDialog();
		showInfoDialog(messages.getTitle("msg.info.title.accessmobile_message"), message);
	}
	
	@Override
	public void showInfoDialog(final String title, final String message) {
		invokeLater(new Runnable() {
			
			@Override
			public void run() {
				// Dismissing inside this runnable ensures the busy dialog is gone before the info
				// dialog appears.
				dismissBusyDialog();
				
				new CustomAlertDialogBuilder(currentActivity)
				.setLayout(R.layout.dialog_one_button)
				.setTitle(title).setMessage(message).setPositiveButtonText(messages.getTitle("button.ok"))
				.setPositiveButton(R.id.dialog_button_ok, new IDialogButtonAction() {
					@Override
					public void run(Object source) {
						infoDialogShown = false;
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						infoDialogShown = false;
					}
				}).show().setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						infoDialogShown = false;
					}
				});
				// Set after show returns; the reset handlers run on later dialog events, so they
				// clear this value rather than being overwritten by it.
				infoDialogShown = true;
			}
		});
	}

	/**
	 * Decides whether to launch a new activity and whether to remove the old screen. A picker-like
	 * old screen stays on top with no new launch; otherwise the new screen is pushed and isMenu
	 * marks that push. The old screen is popped unless the new screen is one of nine listed kinds.
	 * Example: list to detail pushes 5 onto [4] and pops 4, leaving [5]; detail to project picker
	 * pushes but does not pop, so both stay stacked.
	 */
	@Override
	public void showScreen(IBaseScreen screen) {

		if (screen != null) {
			invokeLater(new Runnable() {
			
				@Override
				public void run() {
					Object stubKey = null;
					
					boolean isMenu = false;
					
					AMBaseStub oldScreen = null;
					
					// A current busy dialog is not treated as a screen to replace.
					if (getCurrentScreen() != null && !(getCurrentScreen() instanceof IBusyDialog)) {
						oldScreen = (AMBaseStub) getCurrentScreen();
					} 
					
					if (oldScreen != null) {
						stubKey = oldScreen.getStubKey();
					}
					
					// picker-like screens stay on top without launching a new activity
					if (oldScreen == null || !(oldScreen instanceof IProjectPickerScreen
							|| oldScreen instanceof ICostCentrePickerScreen 
							|| oldScreen instanceof INewExpenseACEScreen
							|| oldScreen instanceof IWorkspaceNewRecordListScreen
							|| oldScreen instanceof IWorkspaceProjectPickerScreen
							|| oldScreen instanceof IWorkspaceCostCentrePickerScreen
							|| oldScreen instanceof IWorkspaceCustomerScreen)
							) {
						Intent i = prepareIntent(screen, false);
						pushScreen(i);
						isMenu = true;
					}
					
					if ((oldScreen != null) 
							&& !(screen instanceof IProjectPickerScreen
									|| screen instanceof ICostCentrePickerScreen 
									|| screen instanceof INewExpenseACEScreen
									|| screen instanceof IWorkspaceRecordScreen
									|| screen instanceof IWorkspaceActionScreen
									|| screen instanceof IWorkspaceNewRecordListScreen
									|| screen instanceof IWorkspaceProjectPickerScreen
									|| screen instanceof IWorkspaceCostCentrePickerScreen
									|| screen instanceof IWorkspaceCustomerScreen)
							) {
						popScreen(oldScreen, isMenu, stubKey);	
					}
					
					// A cost centre picker shown over another one launches nothing and pops
					// nothing; the existing stub takes the new project code, cost centres and
					// editing flag instead.
					if (screen instanceof AMCostCentrePickerActivity.Stub && oldScreen instanceof AMCostCentrePickerActivity.Stub) {
						AMCostCentrePickerActivity.Stub costScr = (AMCostCentrePickerActivity.Stub)screen;
						((AMCostCentrePickerActivity.Stub)oldScreen).setData(costScr.getProjectCode(), costScr.getCostCentres(), costScr.isEditing());
					}
				}
			});
		}
	}
	
	@Override
	public void popCurrentScreen() {
		// Pops with isMenu false, so only the top key is removed.
		AMBaseStub currentScreen = (AMBaseStub)getCurrentScreen();
		if (currentScreen != null) {
			popScreen(currentScreen, false, currentScreen.getStubKey());	
		}
	}
	
	@Override
	public void showValidationErrorDialog(String message) {
		showInfoDialog(messages.getTitle("dialog.title.validation_error"), message);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Kept for getLocation, which returns null until the first update arrives.
		this.location = location;
	}

	@Override
	public void onProviderDisabled(String provider) {	}

	@Override
	public void onProviderEnabled(String provider) {	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {	}

	@Override
	public void showAuthorizationDialog(AMConnectionSetting settings, IDialogButtonAction action) {
		ILocalized msgs = getMessages();
		// Unlike the info dialogs, this dialog is built and shown on the calling thread, not
		// posted through invokeLater; it needs the current activity to be an AMBaseActivity.
		TwoEditDialog dialog = new TwoEditDialog((AMBaseActivity)getCurrentActivity(), msgs.getTitle("dialog.title.authentication"), msgs.getTitle("screen.settings.auth_login"), 
				msgs.getTitle("screen.settings.auth_passw"), msgs.getTitle("button.cancel"), msgs.getTitle("button.connect"), settings, action);
		showDialog(dialog);
	}
	
	public void setInfoDialogShown(boolean isInfoDialogShownFlag) {
		this.infoDialogShown = isInfoDialogShownFlag;
	}
}
