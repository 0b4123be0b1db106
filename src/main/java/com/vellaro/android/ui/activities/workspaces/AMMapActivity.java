/*
 * Shows workspace items as map markers around a selected item and lets the user contact any of
 * them. onCreate reads the items, the selected item, the distance unit and the back-button title
 * from extras that AMProxyMapActivity puts on the intent. It computes each mapped item's distance
 * from the selected one, adds the markers and centres the camera on the selected item. Each
 * marker's id is stored in markersMap against its item, so the touch listener on the cached
 * info-window button can find the item and open a dialog to call it, email it or get directions to
 * it. The activity registers itself with AMScreenManager on create and on every resume.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.services.AMWorkspaceFeatures;
import com.vellaro.android.services.LocationUtils;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.components.map.MapWrapperLayout;
import com.vellaro.android.ui.components.map.OnInfoWindowElemTouchListener;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class AMMapActivity extends FragmentActivity {

	private boolean showDistanceInKm;
	private GoogleMap map;

	//custom content for map info window
	private ViewGroup infoWindow;
	private TextView infoTitle;
	private TextView infoSnippet;
	private ImageButton infoButton;
	private OnInfoWindowElemTouchListener infoButtonListener;

	/**
	 * Keyed by the id Google Maps assigns each marker. putMarkers fills it, and the info-window
	 * button handler reads it when tapped.
	 */
	private Map<String, CustomListItem> markersMap = new HashMap<String, CustomListItem>();


	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.map_view_layout);
		AMScreenManager.INSTANCE.setCurrentActivity(this);
		showDistanceInKm = Boolean.valueOf(getIntent().getBooleanExtra(AMProxyMapActivity.SHOW_DISTANCE_IN_KM_EXTRA, false));
		CustomListItem[] items = getIntentCustomListItems();
		CustomListItem selectedItem = (CustomListItem)getIntent().getSerializableExtra(AMProxyMapActivity.SELECTED_ITEM_EXTRA);
		map = initMapView();
		// putMarkers runs after initMapView, which installs the info-window adapter and the
		// listener that read markersMap.
		putMarkers(map, items, selectedItem);

		//move camera to selected item with zoom level 12
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationUtils.getLatLng(selectedItem), 12));

		initHeader();
	}

	private GoogleMap initMapView() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);

		// MapWrapperLayout receives the map and a 35 dp offset converted to pixels.
		// getInfoContents later gives it the current marker and window, so touches on the window's
		// button reach infoButtonListener.
		MapWrapperLayout mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);

		GoogleMap map = mapFragment.getMap();
		//MapWrapperLayout init
		mapWrapperLayout.init(map, getPixelsFromDp(this, 35));

		//Various caches
		this.infoWindow = (ViewGroup)getLayoutInflater().inflate(R.layout.info_window, null);
		this.infoTitle = (TextView)infoWindow.findViewById(R.id.title);
		this.infoSnippet = (TextView)infoWindow.findViewById(R.id.snippet);
		this.infoButton = (ImageButton)infoWindow.findViewById(R.id.button);

		// Setting custom OnTouchListener which deals with the pressed state
		// so it shows up
		this.infoButtonListener = new OnInfoWindowElemTouchListener(infoButton) {
			@Override
			protected void onClickConfirmed(View v, Marker marker) {
				// Show the contact dialog for the item behind the tapped marker
				CustomListItem item = markersMap.get(marker.getId());
				showMarkerDialog(item);
			}
		};
		this.infoButton.setOnTouchListener(infoButtonListener);
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				// null keeps the default window frame, filled by getInfoContents
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				// Setting up the infoWindow with current's marker info
				infoTitle.setText(marker.getTitle());
				infoSnippet.setText(marker.getSnippet());
				// Points the listener at this marker, so that onClickConfirmed receives it and can
				// look up its item.
				infoButtonListener.setMarker(marker);
				// We must call this to set the current marker and infoWindow references
				// to the MapWrapperLayout
				mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
				return infoWindow;
			}
		});


		return map;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AMScreenManager.INSTANCE.setCurrentActivity(this);
	}

	/**
	 * Converts dp to pixels, adding 0.5 before truncation to round to the nearest pixel; 35 dp at
	 * density 2.0 gives 70.5, stored as 70.
	 */
	public static int getPixelsFromDp(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}


	/**
	 * Reads the items extra back as an Object array and casts each element, giving a typed array
	 * of the same length and order.
	 */
	private CustomListItem[] getIntentCustomListItems() {
		Object[] objs = (Object[])getIntent().getSerializableExtra(AMProxyMapActivity.MAP_ITEMS_EXTRA);
		CustomListItem[] items = new CustomListItem[objs.length];
		for (int i = 0; i < objs.length; i++) {
			items[i] = (CustomListItem)objs[i];
		}
		return items;
	}


	private void initHeader() {
		Button back = (Button)findViewById(R.id.header_btn_left);
		// The title comes from the extra the proxy fills with the workspace title. The button
		// cancels and finishes, and the proxy then runs its back action.
		back.setText(getIntent().getSerializableExtra(AMProxyMapActivity.BACK_BUTTON_TITLE_EXTRA).toString());
		back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button btn = (Button)findViewById(R.id.header_btn_right);
		// INVISIBLE, unlike GONE, keeps the right button's space in the header.
		btn.setVisibility(Button.INVISIBLE);
		btn.setWidth(60);

		IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
		TextView text = (TextView) findViewById(R.id.header_text);
		text.setText(wf.getTitle("screen.workspace.map.title"));
	}


	/**
	 * Builds a four-button dialog: the title shows the contact name and the first button's text
	 * includes the phone number. Call, email and directions each hand the item to a new
	 * AMWorkspaceFeatures; cancel does nothing.
	 */
	private void showMarkerDialog(CustomListItem item) {
		final IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
		new CustomAlertDialogBuilder(AMMapActivity.this)
				.setLayout(R.layout.dialog_four_buttons)
				.setTitle(wf.getTitle("workflow.workspace.contact_colon") + " " + item.getValue(CustomListItem.CONTACT_KEY))
				.setPositiveButtonText(wf.getTitle("workflow.workspace.call") + " " + item.getValue(CustomListItem.PHONE_KEY))
				.setPositiveButton(R.id.dialog_button_one, new IDialogButtonAction() {
					public void run(Object dialogResultObj) {
						callContact(item);
					}
				})
				.setNegativeButtonText(wf.getTitle("workflow.workspace.email_contact"))
				.setNegativeButton(R.id.dialog_button_two, new IDialogButtonAction() {
					public void run(Object dialogResultObj) {
						emailContact(item);
					}
				})
				.setAdditionalButtonText(wf.getTitle("workflow.workspace.show_directions"))
				.setAdditionalButton(R.id.dialog_button_three, new IDialogButtonAction() {
					public void run(Object dialogResultObj) {
						showDirections(item);
					}
				})
				.setNeutralButtonText(wf.getTitle("button.cancel"))
				.setNeutralButton(R.id.dialog_button_cancel, new EmptyDialogAction())
				.show();
	}



	/**
	 * Distances are computed first, so each snippet below reads a value already stored on its
	 * item. Items without mapping info get no marker and no entry in markersMap.
	 */
	private void putMarkers(GoogleMap map, CustomListItem[] items, CustomListItem selectedItem) {
		calculateDistances(items, selectedItem);
		for(CustomListItem item : items) {
			if(item.hasMappingInfo()) {
				LatLng latLng = LocationUtils.getLatLng(item);
				BitmapDescriptor bitmap;
				// Items are matched by identity key: the selected item is drawn with the pin
				// drawable and every other item with customerpin.
				if (item.getIdentityKey().equals(selectedItem.getIdentityKey())) {
					bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pin);
				} else {
					bitmap = BitmapDescriptorFactory.fromResource(R.drawable.customerpin);
				}

				String dist = "";
				// The selected item carries Double.MAX_VALUE from calculateDistances, so it fails
				// this test and keeps an empty snippet.
				if(item.getDistanceFromCenter() < Double.MAX_VALUE) {
					// The distance is divided by 1000, then by 1.6 again when miles are wanted:
					// 8000 becomes 8 in kilometres or 5 in miles. The result is formatted by
					// AMUtils.formatNumber with 2 and followed by the unit title.
					double distValue = item.getDistanceFromCenter() / 1000;
					if(!showDistanceInKm)
						distValue = distValue / 1.6;
					IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
					dist = wf.getTitle("screen.workspace.map.distance_colon") + " " +
							AMUtils.formatNumber(distValue, 2) + " " +
							wf.getTitle(showDistanceInKm ? "screen.workspace.map.km" : "screen.workspace.map.miles");
				}

				Marker marker = map.addMarker(new MarkerOptions()
						.position(latLng)
						.title(item.getDisplayTextKey())
						.snippet(dist)
						.icon(bitmap));
				markersMap.put(marker.getId(), item);
			}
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
	 * Writes a distance onto each mapped item, changing the items themselves. The selected item
	 * gets Double.MAX_VALUE instead of its distance from itself.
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
