/*
 * Drives the workspace screens: a record list, a single record shown as pages, forms for creating
 * records and running actions, and pickers for projects, cost centres, customers, lookup values
 * and linked workspace items. Each public show or refresh method hands an IOperation to
 * screenManager.showBusyDialog. The operation fetches data from WorkspaceService,
 * ProjectManagementWebService or EnquiryWebService, and its success handler passes the result to a
 * screen through screenManager.invokeLater. Workspace configuration comes from one static
 * WorkspaceConfigStorage shared by all instances, and a record fetch writes its page data into
 * that shared config before the pages are built from it. Refresh variants update the screen that
 * an earlier non-refresh call created, so the show call must come first.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.business.WorkspaceConfigStorage;
import com.vellaro.business.WorkspaceUtils;
import com.vellaro.business.database.BaseWorkspaceItemsHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.dto.workspaces.FormDataItem;
import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;
import com.vellaro.interfaces.dto.workspaces.TableViewItem;
import com.vellaro.interfaces.dto.workspaces.WorkspaceGuid;
import com.vellaro.interfaces.dto.workspaces.WorkspacePropertyScreenType;
import com.vellaro.interfaces.services.web.EnquiryWebService;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.services.web.WorkspaceService;
import com.vellaro.interfaces.ui.components.workspaces.IListViewPage;
import com.vellaro.interfaces.ui.components.workspaces.INotesPage;
import com.vellaro.interfaces.ui.components.workspaces.IPropertiesPage;
import com.vellaro.interfaces.ui.components.workspaces.IPropertiesReadonlyPage;
import com.vellaro.interfaces.ui.components.workspaces.ITableViewPage;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.workspaces.ICostCentreReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.ICustomerReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.ILookupSelectionReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IProjectReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceActionScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCostCentrePickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCustomerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceItemReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceListScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordListScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceProjectPickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceRecordScreen;

import java.util.Hashtable;
import java.util.Vector;

import org.obverex.CostCentre;
import org.obverex.Customer;
import org.obverex.EnquiryListQualifierColumn;
import org.obverex.KeyValueItem;
import org.obverex.ListItem;
import org.obverex.Project;
import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceActionData;
import org.obverex.WorkspaceCreationData;
import org.obverex.WorkspaceCreationField;
import org.obverex.WorkspaceDataProperty;
import org.obverex.WorkspaceDataRecord;
import org.obverex.WorkspaceListConfigItem;
import org.obverex.WorkspacePageConfig;
import org.obverex.WorkspacePageData;
import org.obverex.WorkspacePageDataItem;
import org.obverex.WorkspaceProperty;
import org.obverex.WorkspaceType;

/**
 * Abstract base for the workspace workflow. Platform subclasses supply the concrete screens, pages
 * and dialogs through the create* factories, plus the calling, e-mail and map features. This class
 * keeps references to the screens it created so that later refresh calls can update them in place.
 */
public abstract class WFWorkspace extends IWorkFlow
{
	/**
	 * Enquiry service used for lookup view queries and the customer list.
	 */
	protected EnquiryWebService enquiryService;
	/**
	 * Workspace service used for list and record fetches, entity creation, actions and record
	 * updates. It is also the service handed to the shared config storage when the first instance
	 * creates it.
	 */
	protected WorkspaceService workspaceService;
	private ProjectManagementWebService projectManagementWebService;
	/**
	 * Workspace id that selects the config, the list data and the local items helper. Several
	 * methods take their own guid or workspaceGuid argument, which can name a different workspace.
	 */
	protected String guid;
	
	/**
	 * Each screen field is set by the matching non-refresh path and read again by the refresh
	 * path. A refresh that runs before the first show finds the field still null.
	 */
	protected IWorkspaceListScreen listScreen;
	protected IWorkspaceNewRecordListScreen listScreenSelectItem;
	protected IWorkspaceActionScreen actionScreen;
	protected IWorkspaceNewRecordScreen newRecordScreen;
	protected IWorkspaceRecordScreen recordScreen;
	protected IWorkspaceProjectPickerScreen projectPickerScreen;
	protected IWorkspaceCustomerScreen customerScreen;
	protected IWorkspaceCostCentrePickerScreen costCentrePickerScreen;
	
	/**
	 * Set to true only when submitAction succeeds. Nothing in this class reads it, so callers use
	 * isNeedRefresh() to decide when to reload.
	 */
	private boolean isNeedRefresh;
	
	/**
	 * Static, so every workflow instance shares one config cache, whatever WorkspaceService that
	 * instance was given.
	 */
	private static WorkspaceConfigStorage storage;
	
	public static WorkspaceConfigStorage getStorage()
	{
		return storage;
	}
		
	public IWorkspaceRecordScreen getRecordScreen()
	{
		return this.recordScreen;
	}
	
	public WFWorkspace(String guid, IScreenManager screenManager, ILocalized messages,
			WorkspaceService workspaceService, ProjectManagementWebService projectManagementWebService, EnquiryWebService enquiryService)
	{
		super(screenManager, messages);
		
		this.guid = guid;
		
		this.workspaceService = workspaceService;
		this.projectManagementWebService = projectManagementWebService;
		this.enquiryService = enquiryService;
		
		// Lazy creation: only the first constructor builds the storage, using its own
		// workspaceService, and every later instance reuses it.
		if(storage==null)
		{
			storage = new WorkspaceConfigStorage(workspaceService);
		}		
	}
	
	/**
	 * Looks up the config for this workflow's own guid in the shared storage and passes this
	 * workflow along with the lookup.
	 */
	public WorkspaceType getWorkspaceConfig()
	{
		return storage.getWorkspaceConfig(guid, this);
	}
	
	public void showAlertDialog(String message)
	{
		screenManager.showInfoDialog(message);
	}
	
	public boolean isNeedRefresh()
	{
		return isNeedRefresh;
	}

	public void setNeedRefresh(boolean isNeedRefresh)
	{
		this.isNeedRefresh = isNeedRefresh;
	}

	/**
	 * Maps the five known workspace ids to their local storage helpers. Any other guid returns
	 * null, so the cache paths and the post-creation clearTable call depend on guid being one of
	 * these five.
	 */
	public BaseWorkspaceItemsHelper getHelper()
	{
		if(WorkspaceGuid.ACCOUNTS.equals(guid))
		{
			return screenManager.getStorageService().getAccountItemsHelper();
		}		
		if(WorkspaceGuid.CONTACTS.equals(guid))
		{
			return screenManager.getStorageService().getContactItemsHelper();
		}
		if(WorkspaceGuid.ACTIVITIES.equals(guid))
		{
			return screenManager.getStorageService().getActivityItemsHelper();
		}
		if(WorkspaceGuid.OPPORTUNITIES.equals(guid))
		{
			return screenManager.getStorageService().getOpportunityItemsHelper();
		}
		if(WorkspaceGuid.CASES.equals(guid))
		{
			return screenManager.getStorageService().getCaseItemsHelper();
		}		
		return null;
	}	
	
	/**
	 * Clears only the list and action screen references. The record, picker, customer and
	 * new-record screen fields keep what they hold.
	 */
	@Override
	public void closeWorkFlow()
	{
		this.listScreen = null;
		this.actionScreen = null;		
	}
	
	//#####################   VIEW LOGIC ###################################
	
	public void showListScreen(boolean cancelable)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationReadWorkspaceList(false), cancelable);		
	}
	
	/**
	 * Runs an enquiry view query, then shows a lookup picker. The chosen item is sent to
	 * receiverScreen under the given key.
	 */
	public void runViewOptionQuery(Vector columns, EnquiryListQualifierColumn filterInfo, String key, ILookupSelectionReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationViewOptionQuery(columns, filterInfo, key, receiverScreen));		
	}
	
	/**
	 * With refreshing set to false, a new customer screen is built and shown. refreshCustomerList
	 * sends true and refills the existing customerScreen instead.
	 */
	public void runGetCustomerListQuery(String backTitle, String key, ICustomerReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationGetCustomerList(backTitle, key, receiverScreen, false));		
	}
	
	public void refreshCustomerList(String backTitle, String key, ICustomerReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationGetCustomerList(backTitle, key, receiverScreen, true));		
	}
	
	/**
	 * refreshing=true bypasses the cache, always fetches from the server, and refills the existing
	 * listScreen rather than creating one.
	 */
	public void refreshList()
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationReadWorkspaceList(true));
	}
	
	/**
	 * Refreshes the item-selector list of another workspace, named by the guid argument, and
	 * refills listScreenSelectItem with the new items.
	 */
	public void refreshList(String guid, boolean cancelable, WorkspaceCreationField item, IWorkspaceItemReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadWorkspaceListSelector(true, guid, item, receiverScreen), cancelable);
	}
	
	/**
	 * The back title is the title from the config of workspaceGuid, not from this workflow's guid.
	 */
	public void showRecordScreen(String identityKey, String workspaceGuid)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadWorkspaceRecord(identityKey, workspaceGuid, storage.getWorkspaceConfig(workspaceGuid, this).getTitle()));
	}
	
	public void showWorkspaceSelectorScreen(String guid, WorkspaceCreationField item, IWorkspaceItemReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadWorkspaceListSelector(false, guid, item, receiverScreen));
	}
	
	/**
	 * Shows a new project picker. refreshProjectPickerScreen passes true so the existing
	 * projectPickerScreen is refilled instead.
	 */
	public void showProjectPickerScreen(String key, IProjectReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadProjectPickerScreen(key, receiverScreen, false));
	}
	
	public void refreshProjectPickerScreen(String key, IProjectReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadProjectPickerScreen(key, receiverScreen, true));
	}
	
	/**
	 * Loads the cost centres for projectKey. That value is sent to the service as the project
	 * code.
	 */
	public void showCostCentrePicker(String key, String projectKey, ICostCentreReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadCostCentre(key, projectKey, receiverScreen, false));
	}
	
	public void refreshCostCentrePicker(String key, String projectKey, ICostCentreReceiverScreen receiverScreen)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadCostCentre(key, projectKey, receiverScreen, true));
	}
	
	/**
	 * Called from the cost-centre operation's success handler. When refreshing, the update of the
	 * existing costCentrePickerScreen is queued through invokeLater. Otherwise a new picker is
	 * built, given a back action that pops it, and shown.
	 */
	private void showCostCentreScreen(final String key, final String projectCode, final CostCentre[] centres, final ICostCentreReceiverScreen receiverScreen, boolean refreshing)
	{
		if(refreshing)
		{
			screenManager.invokeLater(new Runnable() {
			
				@Override
				public void run()
				{
					WFWorkspace.this.costCentrePickerScreen.setData(key, projectCode, centres, receiverScreen);
				}
			});
		}
		else
		{
			costCentrePickerScreen = createCostCentrePickerScreen();
			costCentrePickerScreen.setData(key, projectCode, centres, receiverScreen);
			costCentrePickerScreen.setBackAction(new Runnable() {		
				@Override
				public void run()
				{
					screenManager.popCurrentScreen();
				}
			});
			screenManager.showScreen(costCentrePickerScreen);		
		}
	}
	
	/**
	 * Builds the creation form from this workflow's config. Its back action shows listScreen, so
	 * that field should hold the list screen the user came from.
	 */
	public void showNewRecordScreen()
	{
		WorkspaceType wsConfig = storage.getWorkspaceConfig(guid, this);
		
		newRecordScreen = createNewRecordScreen();
		
		newRecordScreen.setData(wsConfig);
		screenManager.showScreen(newRecordScreen);
		
		newRecordScreen.setBackAction(new Runnable() {		
			@Override
			public void run()
			{
				screenManager.showScreen(listScreen);
			}
		});
	}
	
	/**
	 * Queues the delivery of the chosen item to the receiving screen, then pops the selector
	 * screen. The queued call is set up before the pop.
	 */
	public void workspaceItemSelected(final String key, final CustomListItem item, final IWorkspaceItemReceiverScreen screen)
	{
		screenManager.invokeLater(new Runnable() {
		
			@Override
			public void run()
			{
				LPDebug.printMessage("WorkspaceItemSelected = ");
				screen.workspaceItemSelected(key, item);
			}
		});		
		
		screenManager.popCurrentScreen();
	}
	
	/**
	 * Same pattern as workspaceItemSelected: the key, code and name are queued for the receiver,
	 * then the picker is popped.
	 */
	public void projectSelected(final String key, final String code, final String name, final IProjectReceiverScreen receiverScreen)
	{
		screenManager.invokeLater(new Runnable() {		
			@Override
			public void run()
			{
				receiverScreen.projectSelected(key, code, name);
			}
		});
		screenManager.popCurrentScreen();
	}
	
	/**
	 * Same queue-then-pop pattern for a selected cost centre.
	 */
	public void costCentreSelected(final String key, final String code, final String name, final ICostCentreReceiverScreen receiverScreen)
	{
		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				receiverScreen.costCentreSelected(key, code, name);
			}
		});
		
		screenManager.popCurrentScreen();
	}
	
	/**
	 * Same queue-then-pop pattern for a selected customer.
	 */
	public void customerSelected(final String key, final String code, final String name, final ICustomerReceiverScreen receiverScreen)
	{
		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				receiverScreen.customerSelected(key, code, name);
			}
		});
		
		screenManager.popCurrentScreen();
	}
	
	/**
	 * Sends the creation data under a saving busy dialog. On success the local table is cleared
	 * and a new list screen is shown.
	 */
	public void submitNewEntity(final WorkspaceCreationData data)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.saving"), new BaseWebOperation() {
			
			@Override
			public WebResponse getWebResponce()
			{
				return workspaceService.processEntityCreation(data);
			}
			
			@Override
			public void onSuccess()
			{
				// After a record is created, the list is loaded again as a new, cancelable list
				// screen. The cache is emptied first, so the list comes from the server with the
				// new record even when caching is on.
				getHelper().clearTable();
				screenManager.invokeLater(new Runnable() {					
					@Override
					public void run()
					{
						showListScreen(true);
					}
				});
			}
		});
	}
	
	/**
	 * On success the action screen is popped and isNeedRefresh is set. The list itself is not
	 * reloaded here.
	 */
	public void submitAction(final WorkspaceActionData data)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.submitting"), new BaseWebOperation() {
			
			@Override
			public void onSuccess()
			{
				screenManager.popCurrentScreen();
				isNeedRefresh = true;
			}
			
			@Override
			public WebResponse getWebResponce()
			{
				return workspaceService.processWorkspaceAction(data);
			}
		});
	}
	
	/**
	 * Sends the changed page values for one record. On success nothing more happens, so the
	 * current screen stays open.
	 */
	public void submitUpdate(final String guid, final String identityKey, final Hashtable pageUpdates)
	{
		screenManager.showBusyDialog(getTitle("dialog.title.saving"), new BaseWebOperation() {
			
			@Override
			public void onSuccess()
			{
				//do nothing
			}
			
			@Override
			public WebResponse getWebResponce()
			{
				return workspaceService.processWorkspaceRecordUpdate(guid, identityKey, pageUpdates);
			}
		});
	}
	

	/**
	 * Like showRecordScreen, except that the caller supplies the back title directly.
	 */
	public void showListViewRecordScreen(String identityKey, String workspaceGuid, String backTitle)
	{		
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadWorkspaceRecord(identityKey, workspaceGuid, backTitle));
	}


	/**
	 * Both dialog buttons first check connectivity through the list activity. Without a connection
	 * they show the same info message and do nothing else.
	 */
	public void showMapChoiceDialog(final CustomListItem selectedItem, final CustomListItem[] items, final AMWorkspaceListActivity listActivityRef)
	{
		IDialogButtonAction directionsAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult)
			{
				if (listActivityRef.checkInternetConnection())
				{
					showMapDirectionsScreen(selectedItem);
				}
				else
				{
					AMScreenManager.INSTANCE.showInfoDialog(getTitle("msg.info.no.internet.connection"));
				}
			}
		};

		IDialogButtonAction mapAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult)
			{
				if (listActivityRef.checkInternetConnection())
				{
					CustomListItem[] filtereditems;
					// Large lists are reduced by the subclass filter before mapping. For example,
					// 151 items go through filterListItemsForMap, while 150 are passed through
					// unchanged.
					if (items.length > 150)
					{
						filtereditems = filterListItemsForMap(items, selectedItem);
					}
					else
					{
						filtereditems = items;
					}

					screenManager.showBusyDialog(WFWorkspace.this.getTitle("dialog.title.downloading"), mapDownloading(filtereditems, selectedItem));
				}
				else
				{
					AMScreenManager.INSTANCE.showInfoDialog(getTitle("msg.info.no.internet.connection"));
				}
			}
		};

		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				IBaseDialog mapChoiceDialog = createMapChoiceDialog(directionsAction, mapAction);	
				screenManager.showDialog(mapChoiceDialog);
			}
		});		
	}

	/**
	 * A plain WorkOperation with no web call: it shows the map screen and then closes its own busy
	 * dialog using dialogId.
	 */
	public WorkOperation mapDownloading(final CustomListItem[] filtereditems, final CustomListItem selectedItem)
	{
		return new WorkOperation() {			
			@Override
			public void operation()
			{
				showMapScreen(selectedItem, filtereditems);				
				screenManager.closeBusyDialog(dialogId);
			}
		};
	}
	
	/**
	 * Wraps callContact and emailContact as the two dialog buttons, then builds and shows the
	 * dialog through invokeLater.
	 */
	public void showContactChoiceDialog(final CustomListItem item)
	{
		IDialogButtonAction callAction = new IDialogButtonAction() {
			
			@Override
			public void run(Object dialogResult) {
				callContact(item);
			}
		};
		IDialogButtonAction emailAction = new IDialogButtonAction() {
			
			@Override
			public void run(Object dialogResult) {
				emailContact(item);
			}
		};
		
		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				IBaseDialog contactChoiceDialog = createContactChoiceDialog(item, callAction, emailAction);
				screenManager.showDialog(contactChoiceDialog);	
			}
		});			
	}
	
	/**
	 * The dialog is told the address is empty when it is null or has length 0. The edit action
	 * comes from the caller unchanged, and the directions action routes the address to
	 * showMapDirectionsScreen.
	 */
	public void showAddressChoiceDialog(final String address, IDialogButtonAction editAction)
	{
		IDialogButtonAction directionsAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult)
			{
				showMapDirectionsScreen(address);
			}
		};	

		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				IBaseDialog addressChoiceDialog = createAddressChoiceDialog(editAction, directionsAction, address==null || address.length()==0);
				screenManager.showDialog(addressChoiceDialog);	
			}
		});			
	}

	/**
	 * Decides by action count. With none, an info message is shown. With exactly one, that
	 * action's screen opens directly. With two or more, a picker is shown and its result opens the
	 * chosen action.
	 */
	public void showActionPickerOrGoToAction(final WorkspaceDataRecord record, final String backTitle)
	{
		final WorkspaceActionConfig[] actions = getWorkspaceConfig().getOrderedActions();
		if(actions.length==0)
		{
			screenManager.showInfoDialog(this.getTitle("screen.workspace.record.no_actions"));
		}
		else if(actions.length==1)
		{
			showActionScreen(actions[0], record, backTitle);
		}
		else
		{
			final IDialogButtonAction action = new IDialogButtonAction() {				
				@Override
				public void run(Object dialogResult)
				{
					// The action picker returns the selected WorkspaceActionConfig as
					// dialogResult.
					WorkspaceActionConfig config = (WorkspaceActionConfig)dialogResult;
					WFWorkspace.this.showActionScreen(config, record, backTitle);
				}
			};
			screenManager.invokeLater(new Runnable() {
				
				@Override
				public void run()
				{
					IBaseDialog picker = createActionPicker(actions, action);
					screenManager.showDialog(picker);	
				}
			});
		}
	}
	
	/**
	 * Creates a fresh action screen on each call, replacing actionScreen, and gives it a back
	 * action that pops it.
	 */
	private void showActionScreen(WorkspaceActionConfig config, WorkspaceDataRecord record, String backTitle)
	{
		actionScreen = createActionScreen();		
		
		actionScreen.setData(config, record, backTitle);
		actionScreen.setBackAction(new Runnable() {		
			@Override
			public void run()
			{
				screenManager.popCurrentScreen();
			}
		});
		
		screenManager.showScreen(actionScreen);
	}
	
	/**
	 * The options come from the form item itself, with no server call. The selected ListItem is
	 * delivered under item.getKey() through a second invokeLater.
	 */
	public void showLookupPicker(final FormDataItem item, final ILookupSelectionReceiverScreen receiverScreen)
	{
		final IDialogButtonAction action = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult)
			{
				final ListItem selectedItem = (ListItem) dialogResult;

				WFWorkspace.this.screenManager.invokeLater(new Runnable() {
					@Override
					public void run()
					{
						receiverScreen.lookupItemSelected(item.getKey(), selectedItem);
					}
				});
			}
		};

		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				screenManager.showDialog(createLookupPicker(item.getLookupOptions(), action));	
			}
		});
		
		
	}
	
	//####################### OPERATIONS ##############################

	private IOperation operationReadWorkspaceList(final boolean refreshing)
	{
		// Cache-first list read. A WorkOperation tries local items and, if it gets none, hands
		// over to the web load.
		return new WorkOperation() {
			
			@Override
			public void operation()
			{
				WorkspacePageDataItem[] wsItems = null;
				
				// The cache is consulted only when list caching is on and this is not a refresh,
				// so a refresh always goes to the server.
				boolean useCaching = screenManager.getStorageService().getConnectionHelper().useListCaching();
				
				if(useCaching && !refreshing)
				{
					wsItems = getHelper().loadItems();
				}
				
				// If the busy dialog was cancelled after the cache read, neither the screen update
				// nor the web fallback runs.
				if(!isCancel())
				{
					// The cached path is taken only when items came back. For example, with
					// caching on, refreshing false and loadItems returning null, control falls to
					// the inner web operation.
					if(wsItems!=null && useCaching)
					{						
						final WorkspaceType wsConfig = storage.getWorkspaceConfig(guid, WFWorkspace.this);
						final CustomListItem[] items = WorkspaceUtils.convertListItems(wsItems, wsConfig);
						final WorkspaceListItemConfig itemConfig = createListItemConfig(wsConfig.getListConfig().getItems());
						
						screenManager.invokeLater(new Runnable() {							
							@Override
							public void run()
							{
								if(refreshing)
								{
									listScreen.setData(wsConfig, itemConfig, items);
								}
								else
								{
									listScreen = createListScreen();
									listScreen.setData(wsConfig, itemConfig, items);
									screenManager.showScreen(listScreen);
								}	
								
								// This WorkOperation owns its busy dialog, so it closes the dialog
								// itself once the screen is set.
								screenManager.closeBusyDialog(dialogId);
							}
						});						
					}
					else
					{
						// No cached items, caching off, or a refresh: the network load in
						// operationLoadWorkspaceList runs as the inner operation.
						setInnerOperation(operationLoadWorkspaceList(refreshing));
					}
				}
			}
		};
	}
	
	/**
	 * Fetches this workspace's list from the server, stores it locally, converts it with the
	 * workspace config, and shows or refills listScreen.
	 */
	private IOperation operationLoadWorkspaceList(final boolean refreshing)
	{
		return new BaseWebOperation() {
			
			@Override
			public WebResponse getWebResponce()
			{
				return workspaceService.fetchListDataForWorkspace(guid);
			}
			
			@Override
			public void onSuccess()
			{
				final WorkspacePageDataItem[] wsItems = (WorkspacePageDataItem[]) response.getData();
				
				// The fetched items are saved whether or not caching is on, so a later non-refresh
				// read with caching enabled can use them.
				getHelper().saveItems(wsItems);
				
				final WorkspaceType wsConfig = storage.getWorkspaceConfig(guid, WFWorkspace.this);
				final CustomListItem[] items = WorkspaceUtils.convertListItems(wsItems, wsConfig);
				
				final WorkspaceListItemConfig itemConfig = createListItemConfig(wsConfig.getListConfig().getItems());
				
				screenManager.invokeLater(new Runnable() {					
					@Override
					public void run()
					{
						if(refreshing)
						{
							listScreen.setData(wsConfig, itemConfig, items);
						}
						else
						{
							listScreen = createListScreen();			
							listScreen.setData(wsConfig, itemConfig, items);
							screenManager.showScreen(listScreen);
						}
					}
				});
			}
		};
	}
	
	/**
	 * Queries an enquiry view, then offers the returned ListItems in a lookup picker. The choice
	 * is delivered to receiverScreen under the key given by the caller.
	 */
	private IOperation operationViewOptionQuery(final Vector columns, final EnquiryListQualifierColumn filterInfo, final String key, final ILookupSelectionReceiverScreen receiverScreen)
	{
		return new BaseWebOperation() {

			@Override
			public WebResponse getWebResponce()
			{
				return enquiryService.queryView(columns, filterInfo);
			}

			@Override
			public void onSuccess()
			{
				final ListItem[] listItems = (ListItem[]) response.getData();

				IDialogButtonAction action = new IDialogButtonAction() {
					@Override
					public void run(Object dialogResult)
					{
						final ListItem selectedItem = (ListItem) dialogResult;

						WFWorkspace.this.screenManager.invokeLater(new Runnable() {
							@Override
							public void run()
							{
								receiverScreen.lookupItemSelected(key, selectedItem);
							}
						});

					}
				};
				
				//at this time it is all data ready    
				screenManager.invokeLater(new Runnable() {
					
					@Override
					public void run()
					{
						screenManager.showDialog(createLookupPicker(listItems, action));
					}
				});
			}
		};
	}
	
	/**
	 * Fetches every project. When refreshing, the existing projectPickerScreen is refilled with
	 * the same key and receiver. Otherwise a new picker is built with a back action that pops it.
	 */
	private IOperation operationLoadProjectPickerScreen(final String key, final IProjectReceiverScreen receiverScreen, final boolean refreshing)
	{
		return new BaseWebOperation() {
			
			@Override
			public WebResponse getWebResponce()
			{
				return projectManagementWebService.getProjectList();
			}
			
			@Override
			public void onSuccess()
			{
				final Project[] projects = (Project[])response.getData();
				screenManager.invokeLater(new Runnable() {
					
					@Override
					public void run()
					{
						if(refreshing)
						{		
							screenManager.invokeLater(new Runnable() {
								
								@Override
								public void run()
								{
									projectPickerScreen.setData(projects, key, receiverScreen);									
								}
							});
						}
						else
						{		
							projectPickerScreen = createProjectPickerScreen();				
							projectPickerScreen.setData(projects, key, receiverScreen);
							
							projectPickerScreen.setBackAction(new Runnable() {
								@Override
								public void run()
								{
									screenManager.popCurrentScreen();
								}
							});
							screenManager.showScreen(projectPickerScreen);		
						}
					}
				});			
			}
		};
	}
	
	/**
	 * Fetches the cost centres for projectCode and passes the array, together with the refresh
	 * flag, to showCostCentreScreen.
	 */
	private IOperation operationLoadCostCentre(final String key, final String projectCode, final ICostCentreReceiverScreen receiverScreen, final boolean refreshing)
	{
		return new BaseWebOperation() {
			
			@Override
			public WebResponse getWebResponce()
			{
				return projectManagementWebService.getCostCentreList(projectCode);
			}
			
			@Override
			public void onSuccess()
			{
				final CostCentre[] costCentres = (CostCentre[])response.getData();
				//at this time it is all data ready
				showCostCentreScreen(key, projectCode, costCentres, receiverScreen, refreshing);
			}
		};
	}
	
	/**
	 * Loads the list of the workspace named by the guid argument, which shadows the field, for
	 * choosing a linked item. This path skips the local cache and does not save the fetched items.
	 */
	private IOperation operationLoadWorkspaceListSelector(final boolean refreshing, final String guid, final WorkspaceCreationField item, final IWorkspaceItemReceiverScreen receiverScreen)
	{
		return new BaseWebOperation() {
			@Override
			public WebResponse getWebResponce()
			{
				return workspaceService.fetchListDataForWorkspace(guid);
			}
			
			@Override
			public void onSuccess()
			{
				final WorkspacePageDataItem[] wsItems = (WorkspacePageDataItem[]) response.getData();					
				final WorkspaceType wsConfig = storage.getWorkspaceConfig(guid, WFWorkspace.this);
				final CustomListItem[] items = WorkspaceUtils.convertListItems(wsItems, wsConfig);
				
				final WorkspaceListItemConfig itemConfig = createListItemConfig(wsConfig.getListConfig().getItems());
				
				screenManager.invokeLater(new Runnable() {
					
					@Override
					public void run()
					{
						if(refreshing)
						{							
							listScreenSelectItem.setData(wsConfig, itemConfig, items, item, receiverScreen, guid);
						}
						else
						{		
							listScreenSelectItem = createListScreenSelectItem();				
							listScreenSelectItem.setData(wsConfig, itemConfig, items, item, receiverScreen, guid);
							
							// Going back shows the receiving screen again instead of popping the
							// selector.
							listScreenSelectItem.setBackAction(new Runnable() {		
								@Override
								public void run()
								{
									screenManager.showScreen(receiverScreen);
								}
							});
							screenManager.showScreen(listScreenSelectItem);				
						}						
					}
				});
			}
		};
	}
	
	/**
	 * Fetches the customer list. When refreshing, the existing customerScreen is refilled;
	 * otherwise a new one is built with a back action that pops it.
	 */
	private IOperation operationGetCustomerList(final String backTitle, final String key, final ICustomerReceiverScreen receiverScreen, final boolean refreshing)
	{
		return new BaseWebOperation() {
			
			@Override
			public WebResponse getWebResponce()
			{
				return enquiryService.getCustomerList();
			}
			
			@Override
			public void onSuccess()
			{
				final Customer[] customers = (Customer[])response.getData();
				screenManager.invokeLater(new Runnable() {
				
					@Override
					public void run()
					{
						if(refreshing)
						{		
							screenManager.invokeLater(new Runnable() {
								
								@Override
								public void run()
								{
									customerScreen.setData(customers, backTitle, key, receiverScreen);									
								}
							});
						}
						else
						{		
							customerScreen = createCustomerScreen();				
							customerScreen.setData(customers, backTitle, key, receiverScreen);
							
							customerScreen.setBackAction(new Runnable() {
								@Override
								public void run()
								{
									screenManager.popCurrentScreen();
								}
							});
							screenManager.showScreen(customerScreen);		
						}
					}
				});			
			}
		};
	}

	/**
	 * Fetches one record, copies its page data into the shared config, and then builds a new
	 * record screen with one page per configured page.
	 */
	private IOperation operationLoadWorkspaceRecord(final String identityKey, final String workspaceGuid, final String backTitle)
	{
		return new BaseWebOperation() {
						
			@Override
			public WebResponse getWebResponce()
			{
				return workspaceService.fetchRecordDataForWorkspace(workspaceGuid, identityKey);				
			}
			
			@Override
			public void onSuccess()
			{
				final WorkspaceDataRecord record = (WorkspaceDataRecord) response.getData();
				
				// Must run before addRecordPages, because the page builders read the values from
				// the config's page data, not from the record.
				updatePageData(record, workspaceGuid);
				
				//at this time it is all data ready
				screenManager.invokeLater(new Runnable() {					
					@Override
					public void run()
					{
						IWorkspaceRecordScreen screen = createRecordScreen();
						// Stored so getRecordScreen returns the most recently opened record
						// screen.
						recordScreen = screen;
						addRecordPages(record, workspaceGuid, screen);
						
						WorkspaceType curWS = storage.getWorkspaceConfig(workspaceGuid, WFWorkspace.this);
						screen.setData(record, curWS, curWS.getRecordTitle(), backTitle);
						
						screen.setBackAction(new Runnable() {		
							@Override
							public void run()
							{
								screenManager.popCurrentScreen();
							}
						});
						screenManager.showScreen(screen);
					}
				});
			}
		};
	}
	
	/**
	 * For each page in the record, finds the config page with the same key and replaces that
	 * page's data with a new array of the record's items. Pages with no matching config are
	 * skipped. For example, a page carrying 3 items gets a new array of length 3 filled in order.
	 */
	private void updatePageData(WorkspaceDataRecord record, String workspaceGuid)
	{
		WorkspaceType ws = storage.getWorkspaceConfig(workspaceGuid, this);
		
		for(int i=0;i<record.getPageData().length; i++)
		{
			WorkspacePageData pageData = record.getPageData()[i];
			
			WorkspacePageConfig pageConf = ws.getPageConfigForKey(pageData.getPageKey());
			
			if(pageConf!=null)
			{
				pageConf.setPageData(new WorkspacePageDataItem[pageData.getItems().length]);
				
				for(int j=0;j<pageData.getItems().length; j++)
				{
					pageConf.getPageData()[j] = pageData.getItems()[j];
				}
			}
		}
	}
	
	/**
	 * Walks the config pages in their configured order and builds one page per type. A page type
	 * not listed in the switch adds nothing to the screen.
	 */
	private void addRecordPages(WorkspaceDataRecord record, String workspaceGuid, IWorkspaceRecordScreen screen)
	{
		WorkspaceType config = storage.getWorkspaceConfig(workspaceGuid, this);
		
		for(int i=0; i<config.getOrderedPageConfigs().length;i++ )
		{
			WorkspacePageConfig page = config.getOrderedPageConfigs()[i];
			switch(page.getType())
			{
				// editable properties page
				case WorkspacePropertyScreenType.PROPERTIES:
				{					
					// Builds one screen item per configured field. Values are taken only from the
					// first data item, so every field of a property page reads the same record
					// row.
					PropertyScreenItem[] items = new PropertyScreenItem[page.getFields().length];
					for(int j=0;j<page.getFields().length;j++)
					{
						WorkspaceProperty prop = page.getFields()[j];
						PropertyScreenItem item = new PropertyScreenItem();
						item.setKey(prop.getKey());
						item.setHidden(prop.isHidden());
						item.setLabel(prop.getLabel());
						item.setEditable(!prop.isReadOnly());
						item.setDataType(prop.getDatatype());
						item.setQualifierKey(prop.getFilterKey());
						
						if(page.getPageData()!=null && page.getPageData().length>0)
						{
							WorkspacePageDataItem currentItem = page.getPageData()[0];
							WorkspaceDataProperty dataProp = currentItem.getPropertyForKey(prop.getKey());
							if(dataProp!=null)
							{
								item.setValue(dataProp.getValue());
								item.setDisplayValue(dataProp.getDisplayValue());
							}
						}
						
						// The field is looked up again by the item's key to attach its lookup view
						// options and lookup option list.
						WorkspaceProperty field = page.getFieldForKey(item.getKey());
						if(field!=null)
						{
							item.setViewOptions(field.getLookupViewOptions());
							item.setLookupOptions(field.getLookupOptions());
						}					
						items[j] = item;									
					}
					
					IPropertiesPage propPage = createPropertiesPage();
					propPage.setData(page.getTitle(), page.getKey(), items);
					screen.addPage(propPage);				
					break;
				}
				// read-only properties page
				case WorkspacePropertyScreenType.PROPERTIES_READONLY:
				{
					// Same field mapping as the editable page, but only the raw value is copied.
					// No display value or lookup options are set.
					PropertyScreenItem[] items = new PropertyScreenItem[page.getFields().length];
					for(int j=0;j<page.getFields().length;j++)
					{
						WorkspaceProperty prop = page.getFields()[j];
						PropertyScreenItem item = new PropertyScreenItem();
						item.setKey(prop.getKey());
						item.setLabel(prop.getLabel());
						item.setEditable(!prop.isReadOnly());
						item.setDataType(prop.getDatatype());		
						item.setQualifierKey(prop.getFilterKey());
						item.setHidden(prop.isHidden());
						
						if(page.getPageData()!=null && page.getPageData().length>0)
						{
							WorkspacePageDataItem currentItem  = page.getPageData()[0];
							WorkspaceDataProperty dataProp = currentItem.getPropertyForKey(prop.getKey());
							if(dataProp!=null)
							{
								item.setValue(dataProp.getValue());
							}
						}
						items[j] = item;									
					}
					
					IPropertiesReadonlyPage propReadonlyPage = createPropertiesReadonlyPage();
					propReadonlyPage.setData(page.getTitle(), page.getKey(), items);
					screen.addPage(propReadonlyPage);				
					break;
				}
				// list page
				case WorkspacePropertyScreenType.LIST_VIEW:
				{
					IListViewPage listViewPage = createListViewPage();
					
					// The page's data items are converted with the whole workspace config, and the
					// page's own list config drives the item layout.
					CustomListItem[] listItems = WorkspaceUtils.convertListItems(page.getPageData(), config);
					WorkspaceListItemConfig itemConfig = createListItemConfig(page.getListConfig().getItems());
					
					listViewPage.setData(page.getTitle(), itemConfig, listItems, page.getListConfig().getDataType());
					screen.addPage(listViewPage);					
					break;
				}
				// table view page
				case WorkspacePropertyScreenType.TABLE_VIEW:
				{
					ITableViewPage tableViewPage = createTableViewPage();										
					{
						// The header row has an empty label. Its three column titles come from the
						// COL1, COL2 and COL3 entries of the table view options, and a missing
						// entry leaves that column unset.
						TableViewItem header = new TableViewItem();
						header.setLabel("");
						KeyValueItem item = page.getTableViewOptions().getItem("COL1");
						if(item!=null)
						{
							header.setItem1(item.getValue());
						}
						
						item = page.getTableViewOptions().getItem("COL2");
						if(item!=null)
						{
							header.setItem2(item.getValue());
						}
						
						item = page.getTableViewOptions().getItem("COL3");
						if(item!=null)
						{
							header.setItem3(item.getValue());
						}
						
						TableViewItem[] rows = new TableViewItem[page.getPageData().length];
						for(int j=0;j<page.getPageData().length;j++)
						{
							WorkspacePageDataItem dataItem = page.getPageData()[j];
							TableViewItem row = new TableViewItem();
							// Each data property is matched by key, and any other key is ignored.
							// For example, the properties __Label="Q1" and COL2="5" give a row
							// labelled Q1 with item2 set to 5, while item1 and item3 stay unset.
							for(int k=0; k<dataItem.getProperties().length;k++)
							{
								WorkspaceDataProperty prop = dataItem.getProperties()[k];
								if("__Label".equals(prop.getKey()))
								{
									row.setLabel(prop.getValue());
								}
								else if("COL1".equals(prop.getKey()))
								{
									row.setItem1(prop.getValue());
								}
								else if("COL2".equals(prop.getKey()))
								{
									row.setItem2(prop.getValue());
								}
								else if("COL3".equals(prop.getKey()))
								{
									row.setItem3(prop.getValue());
								}
							}
							rows[j] = row;
						}
						tableViewPage.setData(page.getTitle(), header, rows);
						screen.addPage(tableViewPage);						
					}
					
					break;
				}
				// notes page
				case WorkspacePropertyScreenType.NOTES:
				{
					INotesPage notesPage = createNotesPage();
					// The note text is the first property of the first data item. With no data,
					// the notes page is still added, but setData is never called on it.
					if(page.getPageData()!=null && page.getPageData().length>0)
					{
						WorkspacePageDataItem currentItem  = page.getPageData()[0];

						notesPage.setData(page.getTitle(), currentItem.getProperties()[0].getValue(), page.getKey(), page.getNotesOptions().isNotesEditable());
					}
					screen.addPage(notesPage);
					break;
				}
			}
		}
	}
	
	
	/**
	 * Platform hook that receives a workspace config.
	 */
	public abstract void saveTitle(WorkspaceType workspaceType);

	//platform view generation
	protected abstract IWorkspaceListScreen createListScreen();
	/**
	 * Turns the list config items into the platform's layout description for list rows. It is used
	 * for both the main list and list-view pages.
	 */
	protected abstract WorkspaceListItemConfig createListItemConfig(WorkspaceListConfigItem[] items);
	protected abstract IWorkspaceNewRecordListScreen createListScreenSelectItem();
	protected abstract IWorkspaceRecordScreen createRecordScreen();	
	protected abstract ITableViewPage createTableViewPage();
	protected abstract IListViewPage createListViewPage();
	protected abstract INotesPage createNotesPage();
	protected abstract IPropertiesPage createPropertiesPage();
	protected abstract IPropertiesReadonlyPage createPropertiesReadonlyPage();
	protected abstract IWorkspaceNewRecordScreen createNewRecordScreen();
	protected abstract IWorkspaceActionScreen createActionScreen();
	protected abstract IWorkspaceProjectPickerScreen createProjectPickerScreen();
	protected abstract IWorkspaceCustomerScreen createCustomerScreen();
	protected abstract IWorkspaceCostCentrePickerScreen createCostCentrePickerScreen();
	protected abstract IBaseDialog createActionPicker(WorkspaceActionConfig[] actions, IDialogButtonAction action);
	protected abstract IBaseDialog createLookupPicker(ListItem[] listItems, IDialogButtonAction action);
	protected abstract IBaseDialog createMapChoiceDialog(IDialogButtonAction directionsAction, IDialogButtonAction mapAction);
	protected abstract IBaseDialog createContactChoiceDialog(CustomListItem item, IDialogButtonAction callAction, IDialogButtonAction emailAction);
	protected abstract IBaseDialog createAddressChoiceDialog(IDialogButtonAction editAction, IDialogButtonAction directionsAction, boolean emptyAddress);
	/**
	 * Declared for an all-items or selected-item map dialog. No method in this class calls it.
	 */
	protected abstract IBaseDialog createShowOnMapChoiceDialog(IDialogButtonAction allItemsAction, IDialogButtonAction selectedItemAction);
	
	//handling of platform specific features
	public abstract void callContact(CustomListItem item);
	public abstract void emailContact(CustomListItem item);
	
	public abstract void showMapScreen(CustomListItem selectedItem, CustomListItem[] items);	
	
	public abstract void showOnMapAllItems(CustomListItem[] items);
	public abstract void showOnMapSelectedItem(CustomListItem item);
	
	public abstract void showMapDirectionsScreen(CustomListItem item);
	public abstract void showMapDirectionsScreen(String address);
	
	/**
	 * Called only when a map request has more than 150 items. It returns the subset to plot around
	 * the selected item.
	 */
	protected abstract CustomListItem[] filterListItemsForMap(CustomListItem[] items, CustomListItem selectedItem);
	
	//helper class
	public class MapPoint
	{
	    /**
	     * Coordinate pair used as a value object. It is an inner class, so each instance is tied
	     * to an enclosing workflow.
	     */
	    private double lat;
	    private double lng;
	    
	    public MapPoint(double lat, double lng)
	    {
	        this.lat = lat;
	        this.lng = lng;
	    }
	    
	    public double getLat()
	    {
	        return lat;
	    }

	    public double getLng()
	    {
	        return lng;
	    }

	    @Override
	    public int hashCode()
	    {
	        // Seed 1. The first step multiplies by 31 twice, giving 961, before adding the
	        // latitude bits folded to int; the result is then multiplied by 31 and the longitude
	        // bits are added.
	        final int prime = 31;
	        int result = 1;
	        long temp;
	        temp = Double.doubleToLongBits(lat);
	        result = prime * prime * result + (int) (temp ^ (temp >>> 32));
	        temp = Double.doubleToLongBits(lng);
	        result = prime * result + (int) (temp ^ (temp >>> 32));
	        return result;
	    }

	    @Override
	    public boolean equals(Object obj)
	    {
	        if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        // An exact class match is required, so a subclass instance never equals a plain
	        // MapPoint.
	        if (getClass() != obj.getClass())
	            return false;
	        MapPoint other = (MapPoint) obj;
	        // Comparing the bit patterns makes NaN equal to NaN, and treats 0.0 and -0.0 as
	        // different, which keeps equals consistent with hashCode.
	        if (Double.doubleToLongBits(lat) != Double.doubleToLongBits(other.lat))
	            return false;
	        if (Double.doubleToLongBits(lng) != Double.doubleToLongBits(other.lng))
	            return false;
	        return true;
	    }
	}
}
