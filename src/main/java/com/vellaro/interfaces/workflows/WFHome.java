/*
 * Runs the home menu workflow. It connects to the server with stored settings and asks the user
 * for credentials again when the server answers unauthorized. Once connected, it chains web
 * operations that load user access settings, approval badge counts, function availability and the
 * company name, passing each result to the menu screen through invokeLater. showMenuScreen must
 * run before refreshConnection or establishConnection, because both use menuScreen directly. The
 * retry counter and the pending dialog settings are shared between the authorization dialog
 * callback and the connection operation.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.AMUtils;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WebOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.dto.AMSectionBadges;
import com.vellaro.interfaces.services.IStorageService;
import com.vellaro.interfaces.services.web.AMConnector;
import com.vellaro.interfaces.services.web.SystemWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.home.IMenuScreen;
import com.vellaro.interfaces.ui.screens.home.ISettingsScreen;

import org.obverex.AvailableFunctions;
import org.obverex.CombinedApprovalsCountResponse;
import org.obverex.UserAccessSettings;

/**
 * Abstract because subclasses supply the concrete menu and settings screens through the two
 * factory methods.
 */
public abstract class WFHome extends IWorkFlow {

	private IMenuScreen menuScreen;

	private SystemWebService systemWebService;

	private IStorageService storageService;

	private AMConnector connector;

	/**
	 * Counts credential prompts that followed unauthorized responses. It is reset to 0 after a
	 * successful connection or after any failure that is reported instead of retried. A non-zero
	 * value in onSuccess means the credentials came from the authorization dialog.
	 */
	private int authorizationAttempts = 0;
	/**
	 * Settings entered in the authorization dialog that are not yet persisted. They are saved and
	 * nulled once a connection with them gets past authorization. showMenuScreen and
	 * saveNewSettings discard them.
	 */
	private AMConnectionSetting connectionSetting = null;

	/**
	 * Installed by showMenuScreen; onInitialized sets this field back to null when it finishes.
	 */
	public MenuScreenInitializedListener menuScreenInitializedListener;

	public WFHome(IScreenManager screenManager, ILocalized message, SystemWebService systemWebService,
				  IStorageService storageService, AMConnector connector) {
		super(screenManager, message);
		this.systemWebService = systemWebService;
		this.storageService = storageService;
		this.connector = connector;
	}

	public boolean isConnected() {
		return connector.isConnected();
	}

	protected abstract IMenuScreen createMenuScreen();
	public abstract ISettingsScreen createSettngsScreen();

	@Override
	public void closeWorkFlow() {	}

	/**
	 * Back on the home screen exits the app, clearing the first-connection flag beforehand.
	 */
	@Override
	public void runBackAction() {
		AMScreenManager.INSTANCE.setFirstConnection(false);
		screenManager.closeApp();
	}

	/**
	 * The null check covers calls made before showMenuScreen has created a screen.
	 */
	private final void updateBadges() {
		screenManager.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (menuScreen != null)
					menuScreen.setBadges(screenManager.getSectionBadges());
			}
		});
	}

	/**
	 * With no network it only shows a dialog and keeps the current menu data. Otherwise it blanks
	 * badges, access settings, functions and company name, so stale values are not shown during
	 * the reload.
	 */
	public void refreshConnection(final boolean showDialog) {
		if (!screenManager.getConnectionManager().checkConnection()) {
			screenManager.showInfoDialog(getTitle("msg.info.unable_to_connect"));
		} else {

			screenManager.clearSectionBadges();
			updateBadges();
			menuScreen.setUserAccessSettings(null);
			menuScreen.setAvailableFunctions(null);
			menuScreen.setCompanyName("");

			establishConnection(showDialog);
		}
	}

	/**
	 * Third step of the chain, after access settings. On success it copies the four approval
	 * counts into the shared AMSectionBadges and queues the function-availability step.
	 */
	private IOperation operationLoadBadges() {
		return new WebOperation() {
			@Override
			public void onSuccess() {
				CombinedApprovalsCountResponse data = (CombinedApprovalsCountResponse) response.getData();
				AMSectionBadges badges = screenManager.getSectionBadges();
				badges.setBadgeExpense(data.getExpenseApprovals());
				badges.setBadgeTimesheet(data.getTimesheetApprovals());
				badges.setBadgeAbsence(data.getAbsenceApprovals());
				badges.setBadgePurchase(data.getPurchaseRequestApprovals());

				setInnerOperation(operationLoadFunctionAvailability());
			}

			@Override
			public void onFailure() {
				/**
				 * Ошибка при получении badges должна быть проигнорирована
				 */
			}

			@Override
			public void onAnyway() {
				updateBadges();
				screenManager.closeBusyDialog();
			}

			@Override
			public WebResponse getWebResponce() {
				// Badges are cleared before the request. If the connector is offline, this method
				// runs onAnyway itself so the badges refresh and the busy dialog closes, then
				// returns null.
				screenManager.clearSectionBadges();
				if (connector.isConnected())
					return systemWebService.getCombinedApprovalTotals();
				onAnyway();
				return null;
			}
		};
	}

	/**
	 * Fourth step: stores the function flags on the connector, shows them on the menu, then queues
	 * the company-name step.
	 */
	private IOperation operationLoadFunctionAvailability() {
		return new BaseWebOperation() {
			@Override
			public void onSuccess() {
				connector
						.setAvailableFunctions((AvailableFunctions) response
								.getData());
				screenManager.invokeLater(new Runnable() {
					@Override
					public void run() {
						menuScreen.setAvailableFunctions(connector
								.getAvailableFunctions());
					}
				});

				setInnerOperation(operationLoadCompanyName());
			}

			@Override
			public WebResponse getWebResponce() {
				return systemWebService.getFunctionAvailability();
			}
		};
	}

	/**
	 * Last step of the chain. Setting reconnect to true here lets a later showMenuScreen reuse the
	 * loaded connector data instead of connecting again.
	 */
	private IOperation operationLoadCompanyName() {
		return new BaseWebOperation() {
			@Override
			public void onSuccess() {
				connector.setCompanyName((String) response.getData());
				screenManager.invokeLater(new Runnable() {
					@Override
					public void run() {
						menuScreen.setCompanyName(connector.getCompanyName());
						connector.setReconnect(true);
						AMScreenManager.INSTANCE.setInfoDialogShown(false);
					}
				});

				// The server version is fetched synchronously inside onSuccess and saved only when
				// the response is non-null, successful and carries data; otherwise it is skipped
				// silently.
				WebResponse serverVersion = systemWebService.getFocalpointVersion();
				if (serverVersion != null && serverVersion.isSuccessful() && serverVersion.getData() != null) {
					String data = serverVersion.getData().toString();

					ServerVersionStorage.saveServerVersion(data);
				}
			}

			@Override
			public void onAnyway() {
				updateBadges();
				screenManager.closeBusyDialog();
			}

			@Override
			public WebResponse getWebResponce() {
				return systemWebService.getCompanyName();
			}
		};
	}

	/**
	 * First step: creates the connection from the six credential fields in settings, then loads
	 * user access settings.
	 */
	private IOperation operationSetConnection(final AMConnectionSetting settings) {
		return new WebOperation() {
			@Override
			public void onSuccess() {
				// Only credentials entered in the dialog (attempts greater than 0) are saved here;
				// stored settings used at startup are not written back.
				if (authorizationAttempts != 0)
				{
					// webService was authorized
					if (connectionSetting != null)
					{
						storageService.getConnectionHelper().saveConnectionSettings(settings);
						connectionSetting = null;
					}
				}

				authorizationAttempts = 0;
				WebResponse settingsResp = systemWebService
						.getUserAccessSettings();
				// The access-settings call blocks, so cancellation is checked after it to keep a
				// cancelled operation from updating the screen or continuing the chain.
				if (isCancel()) {
					return;
				}
				// Both the transport result and the server error code must succeed to continue to
				// badges. Otherwise the chain stops: settings are cleared, the busy dialog closes
				// and the server message is shown.
				if (settingsResp.isSuccessful() && settingsResp.isErrorCodeSuccess()) {

					connector.setUserAccessSettings((UserAccessSettings) settingsResp
							.getData());

					screenManager.invokeLater(new Runnable() {
						@Override
						public void run() {
							menuScreen.setUserAccessSettings(connector
									.getUserAccessSettings());
						}
					});

					setInnerOperation(operationLoadBadges());
				} else {
					connector.setUserAccessSettings(null);

					screenManager.invokeLater(new Runnable() {
						@Override
						public void run() {
							menuScreen.setUserAccessSettings(connector
									.getUserAccessSettings());
						}
					});

					screenManager.closeBusyDialog(dialogId);
					screenManager.showInfoDialog(settingsResp.getMessage());
				}
			}

			@Override
			public void onFailure() {
				// 401: not authorized, ask the user for credentials again (up to 3 times)
				if ((response.getResult() == WebResponse.RESULT_UNAUTHORIZED)  &&  (authorizationAttempts < 3))
				{
					authorizationAttempts++;

					establishAuthorization();
				}
				else
				{
					String message = response.getMessage();
					if ((authorizationAttempts >= 3)  &&  (response.getResult() == WebResponse.RESULT_UNAUTHORIZED))
					{
						message = getTitle("msg.error.unauthorized_overflow");
					}
					else if (authorizationAttempts != 0)
					{
						// A non-401 failure after a prompt still persists the dialog settings,
						// since they got past authorization; the server message is shown either
						// way.
						if (response.getResult() != WebResponse.RESULT_UNAUTHORIZED)
						{
							// webService was authorized
							if (connectionSetting != null)
							{
								storageService.getConnectionHelper().saveConnectionSettings(settings);
								connectionSetting = null;
							}
						}
					}

					authorizationAttempts = 0;

					screenManager.showInfoDialog(message);
				}

				// Runs for both branches, so a retry also starts with access settings cleared and
				// the busy dialog closed.
				connector.setUserAccessSettings(null);
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				WebResponse subresp = connector.createConnection(
						settings.getServer(), settings.getDatabase(),
						settings.getUserName(), settings.getPassword(), settings.getAuthLogin(), settings.getAuthPassw());
				// On cancel the screen is reset and null is returned in place of the connection
				// response.
				if (isCancel()) {
					connector.setUserAccessSettings(null);
					menuScreen.setUserAccessSettings(connector
							.getUserAccessSettings());
					subresp = null;
				}
				return subresp;
			}
		};
	}

	/**
	 * The dialog is prefilled with the pending settings, or with stored ones when none are
	 * pending. The button action acts only when the result is an AMConnectionSetting: it keeps
	 * that result as pending and reconnects under a busy dialog. Any other result does nothing.
	 */
	public void establishAuthorization() {
		screenManager.invokeLater(new Runnable() {
			@Override
			public void run() {
				IDialogButtonAction reconnect = new IDialogButtonAction() {
					@Override
					public void run(Object dialogResult) {
						if (dialogResult instanceof AMConnectionSetting) {
							connectionSetting = (AMConnectionSetting) dialogResult;
							screenManager
									.showBusyDialog(
											getTitle("dialog.title.connecting"),
											operationSetConnection((AMConnectionSetting) dialogResult)
									);
						}
					}
				};

				if (connectionSetting == null)
					connectionSetting = storageService.getConnectionHelper().loadConnectionSettings();

				screenManager.showAuthorizationDialog(connectionSetting, reconnect);
			}
		});
	}

	/**
	 * Resets the reconnect and info-dialog flags first, so reconnect is true again only after the
	 * full chain succeeds. Settings must be non-null and ready. showDialog chooses between a busy
	 * dialog and a bare background thread running the same operation.
	 */
	public void establishConnection(final boolean showDialog) {
		connector.setReconnect(false);
		AMScreenManager.INSTANCE.setInfoDialogShown(false);

		AMConnectionSetting settings = storageService.getConnectionHelper().loadConnectionSettings();
		if (settings != null && settings.isReadyToConnect()) {
			if (showDialog)
				screenManager.showBusyDialog(getTitle("dialog.title.connecting"),
						operationSetConnection(settings));
			else
				new Thread(operationSetConnection(settings)).start();
		} else {
			// Without usable settings no connection is tried and the menu is blanked.
			menuScreen.setUserAccessSettings(null);
			menuScreen.setAvailableFunctions(null);
			menuScreen.setCompanyName("");
		}
	}

	/**
	 * Creates a fresh menu screen on every call and drops any pending dialog settings. The
	 * listener decides what to do once the screen reports it is initialized.
	 */
	public final void showMenuScreen() {
		menuScreen = createMenuScreen();
		screenManager.showScreen(menuScreen);
		connectionSetting = null;
		menuScreenInitializedListener = new MenuScreenInitializedListener() {
			@Override
			public void onInitialized() {
				// Reconnect true means an earlier chain completed. A lost connection with the
				// network available shows a busy dialog, which the chain closes later. A live
				// connection reuses the cached connector data. No network blanks the menu and
				// shows a message.
				if (connector.isReconnect()) {
					if (!isConnected() && AMScreenManager.INSTANCE.getConnectionManager().checkConnection()) {
						LPDebug.printMessage("showMenuScreen() | showBusyDialog( 1 ) ");
						AMScreenManager.INSTANCE.showBusyDialog(getTitle("dialog.title.connecting"));
						AMScreenManager.INSTANCE.setInfoDialogShown(false);
					}

					if (!connector.isConnected()) {
						menuScreen.setUserAccessSettings(null);
						menuScreen.setAvailableFunctions(null);
						refreshConnection(false);
					} else if (screenManager.getConnectionManager().checkConnection()) {
						menuScreen.setUserAccessSettings(connector.getUserAccessSettings());
						menuScreen.setAvailableFunctions(connector.getAvailableFunctions());
						menuScreen.setCompanyName(connector.getCompanyName());
						updateBadges();
					} else {
						menuScreen.setUserAccessSettings(null);
						menuScreen.setAvailableFunctions(null);
						menuScreen.setCompanyName("");
						screenManager.showInfoDialog(getTitle("msg.info.unable_to_connect"));
					}
				} else {
					AMScreenManager.INSTANCE.setInfoDialogShown(false);
					menuScreen.setUserAccessSettings(null);
					menuScreen.setAvailableFunctions(null);
					refreshConnection(true);
				}
				menuScreenInitializedListener = null;
			}
		};
	}

	/**
	 * Opens the settings screen prefilled with the stored connection settings.
	 */
	public void showSettingsScreen() {
		ISettingsScreen settingsScreen = createSettngsScreen();

		AMConnectionSetting settings = storageService.getConnectionHelper()
				.loadConnectionSettings();
		settingsScreen.setData(settings);

		screenManager.showScreen(settingsScreen);
	}

	/**
	 * Settings are validated before any saving; an invalid set only shows the first validation
	 * message.
	 */
	public void saveNewSettings(final AMConnectionSetting settings) {
		WebResponse validResult = validateSettings(settings);
		if (validResult.isSuccessful()) {
			connectionSetting = null;
			IOperation saving = new WorkOperation() {
				@Override
				public void operation()
				{
					storageService.getConnectionHelper().saveConnectionSettings(settings);
					// A changed connection clears both caches and marks the connector
					// disconnected. Otherwise each cache is cleared only when its option is now
					// off, e.g. cacheSetting false with cacheListData true clears the settings
					// cache only.
					if (settings.isConnectChanged())
					{
						// if Connection was changed then we must clear all and reconnect to server
						settings.setConnectChanged(false);
						storageService.clearCache(true, true);
						connector.setNotConnected();
					}
					else
					{
						// else we check if caching was Enabled and is it now Disabled and clear settings
						storageService.clearCache(!settings.isCacheSetting(),
								!settings.isCacheListData());
					}

					// The menu screen is rebuilt afterwards, so its listener decides whether to
					// reconnect.
					screenManager.closeBusyDialog(dialogId);
					screenManager.invokeLater(new Runnable() {
						@Override
						public void run() {
							showMenuScreen();
						}
					});
				}
			};
			screenManager.showBusyDialog(getTitle("dialog.title.saving"), saving);
		} else {
			screenManager.showValidationErrorDialog(validResult.getMessage());
		}
	}

	/**
	 * Starts as success and checks user name, password, database and server in that order; only
	 * the first missing field is reported. For example, an empty password and server yield the
	 * password message.
	 */
	private WebResponse validateSettings(AMConnectionSetting settings) {
		WebResponse response = new WebResponse(WebResponse.RESULT_SUCCESS, new Object());
		if (AMUtils.isNullOrEmpty(settings.getUserName())) {
			response.setResult(WebResponse.RESULT_ERROR);
			response.setMessage(getTitle("screen.settings.validation.username_obligatory"));
		} else if (AMUtils.isNullOrEmpty(settings.getPassword())) {
			response.setResult(WebResponse.RESULT_ERROR);
			response.setMessage(getTitle("screen.settings.validation.password_obligatory"));
		} else if (AMUtils.isNullOrEmpty(settings.getDatabase())) {
			response.setResult(WebResponse.RESULT_ERROR);
			response.setMessage(getTitle("screen.settings.validation.database_obligatory"));
		} else if (AMUtils.isNullOrEmpty(settings.getServer())) {
			response.setResult(WebResponse.RESULT_ERROR);
			response.setMessage(getTitle("screen.settings.validation.server_obligatory"));
		}

		return response;
	}

	/**
	 * Callback fired once the menu screen has finished initializing.
	 */
	public interface MenuScreenInitializedListener {
		void onInitialized();
	}
}
