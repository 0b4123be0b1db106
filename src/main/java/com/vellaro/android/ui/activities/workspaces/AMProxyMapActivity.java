/*
 * Acts as the workflow's map screen, but shows the map through AMMapActivity. The workflow gives
 * its stub the selected item, the item list and the unit flag. buildLayout forwards these as
 * extras, together with the workspace title for the back button, and starts AMMapActivity for a
 * result. Whatever the map returns, onActivityResult runs the back action, so closing the map also
 * leaves this screen.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.content.Intent;

import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.screens.workspaces.IMapScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

public class AMProxyMapActivity extends AMBaseActivity<IMapScreen> {

	public final static int SHOW_DIRECTIONS_RESULT_CODE = 1;

	/**
	 * AMMapActivity and AMMapActivityOLD read these extras back under the same key constants.
	 */
	public final static String MAP_ITEMS_EXTRA = "com.vellaro.android.map_items";

	public final static String SELECTED_ITEM_EXTRA = "com.vellaro.android.selected_item";

	public final static String BACK_BUTTON_TITLE_EXTRA = "com.vellaro.android.back_button_title";

	public final static String SHOW_DISTANCE_IN_KM_EXTRA = "com.vellaro.android.show_distance_in_km";

	private final static int MAP_REQUEST_CODE = 1;


	@Override
	protected void buildLayout() {
		super.buildLayout();

		Intent i = new Intent(this, AMMapActivity.class);
		Stub stub = (Stub)getStub();
		i.putExtra(MAP_ITEMS_EXTRA, stub.getItems());
		i.putExtra(SELECTED_ITEM_EXTRA, stub.getSelectedItem());
		i.putExtra(BACK_BUTTON_TITLE_EXTRA, ((WFWorkspace)getWF()).getWorkspaceConfig().getTitle());
		i.putExtra(SHOW_DISTANCE_IN_KM_EXTRA, stub.isShowDistanceInKm());
		startActivityForResult(i, MAP_REQUEST_CODE);


	}

	@Override
	protected void onActivityResult(int rqCode, int rsCode, Intent data) {
		// Ignores the request code, the result code and the data.
		runBackAction();
	}


	/**
	 * Holds the workflow's data until buildLayout runs; setData only stores the references.
	 */
	public static class Stub extends AMBaseStub implements IMapScreen {

		private CustomListItem selectedItem;
		private CustomListItem[] items;
		private boolean showDistanceInKm;

		public Stub(IWorkFlow ownerWF) {
			super(AMProxyMapActivity.class, ownerWF);
		}

		public CustomListItem getSelectedItem() {
			return selectedItem;
		}

		public CustomListItem[] getItems() {
			return items;
		}

		public boolean isShowDistanceInKm() {
			return showDistanceInKm;
		}

		@Override
		public void setData(CustomListItem selItem, CustomListItem[] items, boolean distInKm) {
			this.selectedItem = selItem;
			this.items = items;
			this.showDistanceInKm = distInKm;
		}



	}

}
