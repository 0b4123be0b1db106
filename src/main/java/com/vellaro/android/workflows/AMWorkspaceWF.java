/*
 * Android side of the workspace workflow. It supplies the activity stubs, page proxies, list item
 * config and dialogs that the WFWorkspace base class asks for through its factory methods. It also
 * carries out the map, directions, call and email actions. Nearly all UI work goes through the
 * activity that AMScreenManager.INSTANCE reports as current when each method runs, so that
 * singleton is the state these methods share. Directions are queued on the screen manager and
 * opened by URL in another app. Items bound for the map are first reduced to a capped set keyed by
 * their coordinates.
 */
package com.vellaro.android.workflows;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.vellaro.android.R;
import com.vellaro.android.services.AMWorkspaceFeatures;
import com.vellaro.android.services.LocationUtils;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceActionActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceCostCentrePickerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceCustomerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceNewRecordActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceProjectPickerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceSelectorActivity;
import com.vellaro.android.ui.components.listitems.workspaces.AMWorkspaceListItemConfig;
import com.vellaro.android.ui.components.workspaces.AMListViewPageProxy;
import com.vellaro.android.ui.components.workspaces.AMNotesPageProxy;
import com.vellaro.android.ui.components.workspaces.AMPropertiesPageProxy;
import com.vellaro.android.ui.components.workspaces.AMPropertiesReadonlyPageProxy;
import com.vellaro.android.ui.components.workspaces.AMTableViewPageProxy;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.android.ui.dialogs.PickerDialog;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.services.web.EnquiryWebService;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.WorkspaceService;
import com.vellaro.interfaces.ui.components.workspaces.IListViewPage;
import com.vellaro.interfaces.ui.components.workspaces.INotesPage;
import com.vellaro.interfaces.ui.components.workspaces.IPropertiesPage;
import com.vellaro.interfaces.ui.components.workspaces.IPropertiesReadonlyPage;
import com.vellaro.interfaces.ui.components.workspaces.ITableViewPage;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceActionScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCostCentrePickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCustomerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceListScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordListScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceProjectPickerScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceRecordScreen;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Hashtable;

import org.obverex.ListItem;
import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceListConfigItem;
import org.obverex.WorkspaceType;

public class AMWorkspaceWF extends WFWorkspace {

	/**
	 * Hands every service and the screen manager straight to the base class, which keeps them.
	 * That is why later methods can use the inherited screenManager and getTitle.
	 */
	public AMWorkspaceWF(String guid, IScreenManager screenManager, ILocalized messages, WorkspaceService workspaceService,
			ProjectManagementWebService projectService, EnquiryWebService enquiryService) {
		super(guid, screenManager, messages, workspaceService, projectService, enquiryService);
	}

	/**
	 * Each stub gets this workflow so the list screen it stands for can call back into it. Each
	 * call makes a fresh stub.
	 */
	protected IWorkspaceListScreen createListScreen() {
		return new AMWorkspaceListActivity.Stub(this);
	}

	protected IWorkspaceRecordScreen createRecordScreen() {
		return new AMWorkspaceRecordActivity.Stub(this);
	}

	@Override
	protected WorkspaceListItemConfig createListItemConfig(WorkspaceListConfigItem[] listSettings) {
		return new AMWorkspaceListItemConfig(listSettings);
	}

	/**
	 * Directions go on button one and map view on button two. Cancel is bound to an
	 * EmptyDialogAction. The builder's result is cast to DialogWrapper so it can be returned as
	 * the IBaseDialog the base class expects.
	 */
	@Override
	protected IBaseDialog createMapChoiceDialog(IDialogButtonAction seeDirections, IDialogButtonAction showOnMap) {
		return (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
		.setLayout(R.layout.dialog_three_buttons)
		.setTitle(getTitle("screen.workspace.list.navigation_options"))
		.setPositiveButtonText(getTitle("workflow.workspace.show_directions"))
		.setPositiveButton(R.id.dialog_button_one, seeDirections)
		.setNegativeButtonText(getTitle("workflow.workspace.show_on_map"))
		.setNegativeButton(R.id.dialog_button_two, showOnMap)
		.setNeutralButtonText(getTitle("button.cancel"))
		.setNeutralButton(R.id.dialog_button_cancel, new EmptyDialogAction())
		.create();
	}

	/**
	 * Work is deferred through screenManager.invokeLater, so the current location and the current
	 * activity are read when the runnable runs, not at call time. When no location is known, no
	 * intent starts and the information dialog is shown.
	 */
	@Override
	public void showMapDirectionsScreen(final CustomListItem data) {

		screenManager.invokeLater(new Runnable() {

			@Override
			public void run() {
				Location location = LocationUtils.getCurrentLocation();

				if(location != null){
					// The URL built from the device location and the item is opened with
					// ACTION_VIEW, so whatever installed app handles that URL shows the route.
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(LocationUtils.getMapDirectionsURL(location, data)));
					AMScreenManager.INSTANCE.getCurrentActivity().startActivity(i);
				}else{
					showNoLocationDialog();
				}

			}
		});
	}

	/**
	 * Same flow as the CustomListItem overload. Here the destination is a free text location or
	 * address given to LocationUtils.
	 */
	@Override
	public void showMapDirectionsScreen(final String locationOrAddress) {

		screenManager.invokeLater(new Runnable() {

			@Override
			public void run() {
				Location location = LocationUtils.getCurrentLocation();

				if(location != null){
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(LocationUtils.getMapDirectionsURL(location, locationOrAddress)));
					AMScreenManager.INSTANCE.getCurrentActivity().startActivity(i);
				}else{
					showNoLocationDialog();
				}

			}
		});

	}

	/**
	 * Unlike the factory dialogs, which only create, this one calls show at once. Its single OK
	 * button is bound to an EmptyDialogAction.
	 */
	protected void showNoLocationDialog() {
		new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
		.setLayout(R.layout.dialog_one_button)
		.setTitle(getTitle("dialog.title.information"))
		.setMessage(getTitle("screen.workspace.list.no_location_message"))
		.setPositiveButtonText(getTitle("button.ok"))
		.setPositiveButton(R.id.dialog_button_ok, new EmptyDialogAction())
		.show();
	}
	/**
	 * AMWorkspaceFeatures is built with a null context here. The distance unit comes from the
	 * connection helper in the screen manager's storage service on every call.
	 */
	@Override
	public void showMapScreen(CustomListItem data, CustomListItem[] items) {
		AMWorkspaceFeatures features = new AMWorkspaceFeatures(null);
		features.showOnMap(data, items, screenManager.getStorageService().getConnectionHelper().showDistanceInKm());
	}

	@Override
	protected IWorkspaceActionScreen createActionScreen() {
		return new AMWorkspaceActionActivity.Stub(this);
	}

	/**
	 * The title and the call button text are built by string concatenation. A null contact or
	 * phone value would therefore appear as the text "null" rather than throw.
	 */
	@Override
	protected IBaseDialog createContactChoiceDialog(CustomListItem maintenanceRecord, IDialogButtonAction call, IDialogButtonAction email) {
		return (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
		.setLayout(R.layout.dialog_three_buttons)
		.setTitle(getTitle("workflow.workspace.contact_colon")+" "+maintenanceRecord.getValue(CustomListItem.CONTACT_KEY))
		.setPositiveButtonText(getTitle("workflow.workspace.call")+" "+maintenanceRecord.getValue(CustomListItem.PHONE_KEY))
		.setPositiveButton(R.id.dialog_button_one, call)
		.setNegativeButtonText(getTitle("workflow.workspace.email_contact"))
		.setNegativeButton(R.id.dialog_button_two, email)
		.setNeutralButtonText(getTitle("button.cancel"))
		.setNeutralButton(R.id.dialog_button_cancel, new EmptyDialogAction())
		.create();
	}

	/**
	 * When emptyAddress is true, the navigate button (button two) is disabled, so getDirections
	 * cannot run for a record without an address. Edit and cancel stay usable.
	 */
	@Override
	protected IBaseDialog createAddressChoiceDialog(IDialogButtonAction edit, IDialogButtonAction getDirections, boolean emptyAddress) {
		return (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
		.setLayout(R.layout.dialog_three_buttons)
		.setTitle(getTitle("workflow.workspace.address"))
		.setPositiveButtonText(getTitle("workflow.workspace.edit"))
		.setPositiveButton(R.id.dialog_button_one, edit)
		.setNegativeButtonText(getTitle("workflow.workspace.navigate"))
		.setNegativeButton(R.id.dialog_button_two, getDirections)
		.setNeutralButtonText(getTitle("button.cancel"))
		.setNeutralButton(R.id.dialog_button_cancel, new EmptyDialogAction())
		.disableNegativeButton(emptyAddress)
		.create();
	}

	/**
	 * A new AMWorkspaceFeatures is bound to whichever activity is current, and it places the call
	 * for the given item.
	 */
	@Override
	public void callContact(CustomListItem item) {
		new AMWorkspaceFeatures(AMScreenManager.INSTANCE.getCurrentActivity()).phoneCall(item);
	}

	@Override
	public void emailContact(CustomListItem item) {
		new AMWorkspaceFeatures(AMScreenManager.INSTANCE.getCurrentActivity()).sendEmail(item);
	}

	/**
	 * Each page factory returns a new proxy per call. No page instance is cached here.
	 */
	@Override
	protected INotesPage createNotesPage() {
		return new AMNotesPageProxy();
	}

	@Override
	protected IPropertiesPage createPropertiesPage() {
		return new AMPropertiesPageProxy();
	}

	@Override
	protected IPropertiesReadonlyPage createPropertiesReadonlyPage() {
		return new AMPropertiesReadonlyPageProxy();
	}

	@Override
	protected IListViewPage createListViewPage() {
		return new AMListViewPageProxy();
	}

	@Override
	protected ITableViewPage createTableViewPage() {
		return new AMTableViewPageProxy();
	}

	@Override
	protected IWorkspaceNewRecordScreen createNewRecordScreen() {
		return new AMWorkspaceNewRecordActivity.Stub(this);
	}

	/**
	 * The action configs are listed in a PickerDialog under the select action title. The chosen
	 * entry is reported to clickListener.
	 */
	@Override
	protected IBaseDialog createActionPicker(WorkspaceActionConfig[] newActions, IDialogButtonAction clickListener) {
		IBaseDialog locationDialog = new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(),
				getTitle("screen.workspace.record.select_action"),
				newActions,
				clickListener);
		return locationDialog;
	}

	@Override
	protected IBaseDialog createLookupPicker(ListItem[] items, IDialogButtonAction clickListener) {
		// Lookup values use the same PickerDialog, with the generic picker title.
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(),
				getTitle("workflow.workspace.picker_title"),
				items,
				clickListener);
	}

	@Override
	protected IWorkspaceNewRecordListScreen createListScreenSelectItem() {
		return new AMWorkspaceSelectorActivity.Stub(this);
	}

	@Override
	protected IWorkspaceProjectPickerScreen createProjectPickerScreen() {
		return new AMWorkspaceProjectPickerActivity.Stub(this);
	}
	@Override
	protected IWorkspaceCostCentrePickerScreen createCostCentrePickerScreen() {
		return new AMWorkspaceCostCentrePickerActivity.Stub(this);
	}
	@Override
	protected IWorkspaceCustomerScreen createCustomerScreen() {
		return new AMWorkspaceCustomerActivity.Stub(this);
	}

	/**
	 * Puts the selected item with the mapped list items into a Hashtable keyed by MapPoint.
	 * Whether two items at the same coordinates share a key depends on MapPoint's equality.
	 */
	@Override
	protected CustomListItem[] filterListItemsForMap(CustomListItem[] items, CustomListItem selectedItem) {
		// Keyed by position, so items at the same point collapse into one marker
		Hashtable<MapPoint,CustomListItem> filteredList = new Hashtable<MapPoint,CustomListItem>();

		// Items without mapping info are skipped. Coordinates are parsed from the string values,
		// so a non-numeric value throws NumberFormatException.
		for (int i=0;i<items.length;i++) {
			CustomListItem customListItem = items[i];

			if(customListItem.hasMappingInfo()){
				double latitude = Double.parseDouble((String) customListItem.getValue(CustomListItem.LAT_KEY));
				double longitude = Double.parseDouble((String) customListItem.getValue(CustomListItem.LONG_KEY));
				MapPoint pnt = new MapPoint(latitude, longitude);
				// With an equal key already present, put replaces the earlier item, so the later
				// item in the array is kept.
				filteredList.put(pnt, customListItem);

				// The check runs after the put, so the loop stops at 151 entries. For example,
				// with 300 mapped items at distinct points, the 151st put triggers the break.
				if(filteredList.size() > 150){
					break;
				}
			}
		}

		// The selected item is not checked with hasMappingInfo, so it must carry parseable
		// latitude and longitude values. It is put last, so it wins any key it shares, and the
		// result can hold one more entry (152) when its point is new.
		double latitude = Double.parseDouble((String) selectedItem.getValue(CustomListItem.LAT_KEY));
		double longitude = Double.parseDouble((String) selectedItem.getValue(CustomListItem.LONG_KEY));
		MapPoint pnt = new MapPoint(latitude, longitude);
		filteredList.put(pnt, selectedItem);
		// Hashtable values come back in hash order, not input order. Callers cannot rely on the
		// selected item's position in the returned array.
		CustomListItem[] arr = new CustomListItem[filteredList.size()];
		filteredList.values().toArray(arr);
		return arr;
	}

	@Override
	public void saveTitle(WorkspaceType workspaceType) {
		// Uses the default shared preferences of the current activity's context, so the title is
		// stored beyond this workflow's lifetime.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AMScreenManager.INSTANCE.getCurrentActivity());
		SharedPreferences.Editor editor = settings.edit();
		// Stored under the workspace type's key, so saving the same type again overwrites the
		// earlier title.
		editor.putString(workspaceType.getKey(), workspaceType.getTitle());
		// commit writes synchronously on the calling thread rather than in the background as apply
		// would.
		editor.commit();
	}

	@Override
	protected IBaseDialog createShowOnMapChoiceDialog(
			IDialogButtonAction selectedItemShowAction,
			IDialogButtonAction allItemsShowAction) {
		return null;
	}

	@Override
	public void showOnMapSelectedItem(CustomListItem selectedItem) {
	}

	@Override
	public void showOnMapAllItems(CustomListItem[] items) {
	}


}
