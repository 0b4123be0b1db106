/*
 * Map overlay that places a marker for each workspace item that has a location and opens a balloon
 * when a marker is tapped. Items go in through addNormalItem or addHighlightedItem. addItem turns
 * each item into an AMOverlayItem with an optional distance snippet, appends it to the list, and
 * calls populate, so the base overlay reads the items back through size and createItem. The
 * balloon button opens a four-button contact dialog for the chosen item. It records that item as
 * selectedItem, and the call, email and directions actions set beforehand can then read it through
 * getSelectedItem.
 */
package com.vellaro.android.ui.components.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.services.LocationUtils;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * this is a custom MapOverlay, it allows for adding markers and provides a
 * balloon item if they are selected
 */
@Deprecated
public class AMMapOverlay extends BalloonItemizedOverlay<OverlayItem> {

	/**
	 * Backing list for createItem and size. Items are only ever appended, never removed.
	 */
	private ArrayList<OverlayItem> overlays = new ArrayList<OverlayItem>();
	private Drawable defaultMarker;
	private Drawable highlightedMarker;
	/**
	 * These three actions must be set before a balloon button is clicked, because showMarkerDialog
	 * binds whatever value each holds at that moment.
	 */
	private IDialogButtonAction callContactAction;
	private IDialogButtonAction emailContactAction;
	private IDialogButtonAction showDirectionsAction;

	private CustomListItem selectedItem;
	private boolean showDistanceInKm;

	public AMMapOverlay(MapView mapView, Drawable defaultMarker,
			Drawable highlightedMarker, boolean showDistanceInKm) {
		// boundCenter sets the drawable's bounds so that the image is centered on its map point.
		// The same bounding is applied to both stored markers, so normal and highlighted items
		// line up the same way.
		super(boundCenter(defaultMarker), mapView);
		this.defaultMarker = boundCenter(defaultMarker);
		this.highlightedMarker = boundCenter(highlightedMarker);
		this.showDistanceInKm = showDistanceInKm;
	}

	public void setCallContactAction(IDialogButtonAction callContactAction) {
		this.callContactAction = callContactAction;
	}

	public void setEmailContactAction(IDialogButtonAction emailContactAction) {
		this.emailContactAction = emailContactAction;
	}

	public void setShowDirectionsAction(
			IDialogButtonAction showDirectionsAction) {
		this.showDirectionsAction = showDirectionsAction;
	}

	public CustomListItem getSelectedItem() {
		return selectedItem;
	}

	@Override
	protected BalloonOverlayView<OverlayItem> createBalloonOverlayView() {
		BalloonOverlayView<OverlayItem> view = super
				.createBalloonOverlayView();
		// Every item added through addItem is an AMOverlayItem, which is what the cast in the
		// listener depends on to reach the underlying CustomListItem.
		view.setButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AMMapOverlay.this.showMarkerDialog(((AMOverlayItem) view.getItem())
						.getItem());
			}

		});
		return view;
	}

	private void showMarkerDialog(CustomListItem item) {
		IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
		// Stored before the dialog opens, so that any dialog action can read the tapped item
		// through getSelectedItem.
		selectedItem = item;
		new CustomAlertDialogBuilder((Activity) getMapView().getContext())
				.setLayout(R.layout.dialog_four_buttons)
				.setTitle(
						wf.getTitle("workflow.workspace.contact_colon") + " "
								+ item.getValue(CustomListItem.CONTACT_KEY))
				.setPositiveButtonText(
						wf.getTitle("workflow.workspace.call")
								+ " "
								+ item.getValue(CustomListItem.PHONE_KEY))
				.setPositiveButton(R.id.dialog_button_one, callContactAction)
				.setNegativeButtonText(
						wf.getTitle("workflow.workspace.email_contact"))
				.setNegativeButton(R.id.dialog_button_two, emailContactAction)
				.setAdditionalButtonText(
						wf.getTitle("workflow.workspace.show_directions"))
				.setAdditionalButton(R.id.dialog_button_three,
						showDirectionsAction)
				.setNeutralButtonText(wf.getTitle("button.cancel"))
				.setNeutralButton(R.id.dialog_button_cancel,
						new EmptyDialogAction()).show();
	}

	public GeoPoint addNormalItem(CustomListItem item) {
		return addItem(item, defaultMarker);
	}

	public GeoPoint addHighlightedItem(CustomListItem item) {
		return addItem(item, highlightedMarker);
	}

	/**
	 * A tap on the balloon body only closes the balloon. Returning true marks the tap as handled.
	 */
	@Override
	protected boolean onBalloonTap(int index, OverlayItem item) {
		hideBalloon();
		return true;
	}

	/**
	 * Returns the item's map point, or null when the item has no location or when any step throws.
	 * A null result means no marker was added.
	 */
	private GeoPoint addItem(CustomListItem item, Drawable marker) {
		GeoPoint point = null;
		try {
			point = LocationUtils.getGeoPoint(item);
			if (point != null) {

				IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();

				String dist = "";
				// A distance of Double.MAX_VALUE leaves the snippet empty; any smaller distance is
				// written into the snippet.
				if (item.getDistanceFromCenter() < Double.MAX_VALUE) {
					// Divides by 1000 to get kilometres and then by 1.6 to get miles. For example,
					// 2500 gives 2.5 km, or 1.5625 miles when km display is off, and that number
					// is handed to AMUtils.formatNumber with 2.
					double distValue = item.getDistanceFromCenter() / 1000.0;
					if (!showDistanceInKm)
						distValue /= 1.6;
					dist = wf.getTitle("screen.workspace.map.distance_colon")
							+ " "
							+ AMUtils.formatNumber(distValue, 2)
							+ " "
							+ wf.getTitle(showDistanceInKm ? "screen.workspace.map.km"
									: "screen.workspace.map.miles");
				}

				OverlayItem ov = new AMOverlayItem(point, item, dist);
				ov.setMarker(marker);
				overlays.add(ov);
				// populate must run after each add so that the base overlay reads the new size and
				// fetches items again through createItem.
				populate();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Resets the point so that a failure after the location lookup still reports that no
			// marker was added.
			point = null;
		}
		return point;
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}

}
