/*
 * Shows the same workspace items as markers on a MapView, through an AMMapOverlay. onCreate reads
 * the intent extras that AMProxyMapActivity defines and computes distances from the selected item.
 * It then fills the overlay and builds the header the same way AMMapActivity does. The overlay
 * presents the contact dialog itself, while this activity supplies the call, email and directions
 * actions; each action works on whatever item the overlay reports as selected.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.services.AMWorkspaceFeatures;
import com.vellaro.android.services.LocationUtils;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.components.map.AMMapOverlay;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

public class AMMapActivityOLD extends MapActivity {

	private MapView map;
	private boolean showDistanceInKm;


	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.map_view_layout);
		AMScreenManager.INSTANCE.setCurrentActivity(this);

		showDistanceInKm = Boolean.valueOf(getIntent().getBooleanExtra(AMProxyMapActivity.SHOW_DISTANCE_IN_KM_EXTRA, false));
		Object[] objs = (Object[])getIntent().getSerializableExtra(AMProxyMapActivity.MAP_ITEMS_EXTRA);
		CustomListItem[] items = new CustomListItem[objs.length];
		for (int i = 0; i < objs.length; i++) {
			items[i] = (CustomListItem)objs[i];
		}
		CustomListItem selItem = (CustomListItem)getIntent().getSerializableExtra(AMProxyMapActivity.SELECTED_ITEM_EXTRA);

		map.setBuiltInZoomControls(true);

		putMarkers(items, selItem);

		Button back = (Button)findViewById(R.id.header_btn_left);
		back.setText(getIntent().getSerializableExtra(AMProxyMapActivity.BACK_BUTTON_TITLE_EXTRA).toString());
		back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button btn = (Button)findViewById(R.id.header_btn_right);
		btn.setVisibility(Button.INVISIBLE);
		btn.setWidth(60);

		IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
		TextView text = (TextView) findViewById(R.id.header_text);
		text.setText(wf.getTitle("screen.workspace.map.title"));
	}


	@Override
	protected void onResume() {
		super.onResume();
		AMScreenManager.INSTANCE.setCurrentActivity(this);
	}

	/**
	 * MapActivity requires this override; returning false reports that no route is shown.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}



	/**
	 * The overlay receives both pin drawables and the unit flag. Each of the three actions reads
	 * the overlay's selected item when its button is pressed, not when the action is set.
	 */
	private void putMarkers(CustomListItem[] items, CustomListItem selectedItem) {

		final AMMapOverlay mapOverlay = new AMMapOverlay(map, getResources().getDrawable(R.drawable.customerpin),
				getResources().getDrawable(R.drawable.pin), showDistanceInKm);
		mapOverlay.setCallContactAction(new IDialogButtonAction() {
			public void run(Object dialogResultObj) {
				callContact(mapOverlay.getSelectedItem());
			}
		});
		mapOverlay.setEmailContactAction(new IDialogButtonAction() {
			public void run(Object dialogResultObj) {
				emailContact(mapOverlay.getSelectedItem());
			}
		});
		mapOverlay.setShowDirectionsAction(new IDialogButtonAction() {
			public void run(Object dialogResultObj) {
				showDirections(mapOverlay.getSelectedItem());
			}
		});

		List<Overlay> mapOverlays = map.getOverlays();

		GeoPoint gp = null;
		// Distances are written onto the items before the items go into the overlay.
		calculateDistances(items, selectedItem);
		for(CustomListItem item : items) {
			if(item.hasMappingInfo()) {
				// The selected item is added highlighted, and its GeoPoint is kept for the camera.
				// Other mapped items are added normally, and items without mapping info are
				// skipped.
				if(item.getIdentityKey().equals(selectedItem.getIdentityKey())) {
					gp = mapOverlay.addHighlightedItem(item);
				} else {
					mapOverlay.addNormalItem(item);
				}
			}
		}
		// The overlay is added to the map once, after all items are in it.
		mapOverlays.add(mapOverlay);

		// The camera moves only if the selected item had mapping info; zoom is 10 here, against 12
		// in AMMapActivity.
		if(gp != null) {
			MapController mc = map.getController();
			mc.animateTo(gp);
			mc.setZoom(10);
		}
	}

	private void callContact(CustomListItem item) {
		AMWorkspaceFeatures features = new AMWorkspaceFeatures(this);
		features.phoneCall(item);
	}

	private void emailContact(CustomListItem item) {
		AMWorkspaceFeatures features = new AMWorkspaceFeatures(this);
		features.sendEmail(item);
	}

	private void showDirections(CustomListItem item) {
		AMWorkspaceFeatures features = new AMWorkspaceFeatures(this);
		features.showMapDirections(item);
	}



	/**
	 * Follows the same rule as AMMapActivity: the selected item gets Double.MAX_VALUE and every
	 * other mapped item gets its distance from it.
	 */
	private void calculateDistances(CustomListItem[] items, CustomListItem selectedItem) {
		for(CustomListItem item : items) {
			if(item.hasMappingInfo()) {
				if(item.getIdentityKey().equals(selectedItem.getIdentityKey()))
					item.setDistanceFromCenter(Double.MAX_VALUE);
				else {
					double dist = LocationUtils.distanceBetween(item, selectedItem);
					item.setDistanceFromCenter(dist);
				}
			}
		}
	}


}
