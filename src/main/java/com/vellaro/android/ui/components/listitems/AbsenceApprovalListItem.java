/*
 * Wraps one Absence as an openable list row. renderItem inflates the absence approval layout and
 * fills its header, date, type, resource, period and total, fetching each label by key through
 * getTitle. Filtering and toString both return the absence's own filter string. The row's image
 * button is kept after rendering so callers can reach it through getArrow.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.Absence;

public class AbsenceApprovalListItem implements IListItem {

	private Absence absence;
	private AMBaseActivity context;
	/**
	 * Set by renderItem, so it is null until the first render; after later renders it refers to
	 * the button of the most recently inflated row.
	 */
	private ImageButton arrow;

	public AbsenceApprovalListItem(Absence abs, AMBaseActivity context) {
		this.absence = abs;
		this.context = context;
	}

	public Absence getAbsence() {
		return absence;
	}

	public ImageButton getArrow() {
		return arrow;
	}

	@Override
	public boolean isOpenable() {
		return true;
	}

	@Override
	public String getFilterString() {
		return absence.getFilterString();
	}

	@Override
	public String toString() {
		return getFilterString();
	}

	@Override
	public Object renderItem(Object go) {
		// A new row is inflated on every call; the go argument is not used, so no view is reused.
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_absence_approval, null);
		arrow = (ImageButton) cont.findViewById(R.id.list_item_image_btn);
		TextView tv = (TextView) cont.findViewById(R.id.list_item_absence_approval_header);
		tv.setText(context.getTitle("absence.absence_no_colon") + " " + absence.getPrimary());
		tv = (TextView) cont.findViewById(R.id.list_item_absence_approval_date);
		// The absence date is parsed and reformatted through AMUtils, while the from and to dates
		// below are shown as returned.
		tv.setText(AMUtils.formatDate(AMUtils.parseDate(absence.getAbsenceDate())));
		tv = (TextView) cont.findViewById(R.id.list_item_absence_approval_type);
		tv.setText(context.getTitle("absence.type_colon") + " " + absence.getTypeName());
		tv = (TextView) cont.findViewById(R.id.list_item_absence_approval_resource);
		tv.setText(context.getTitle("absence.resource_colon") + " " + absence.getResourceName());
		tv = (TextView) cont.findViewById(R.id.list_item_absence_approval_from_to);
		tv.setText(context.getTitle("absence.from_colon") + " " + absence.getDateFrom() + " " + context.getTitle("absence.to_colon") + " " + absence.getDateTo());
		tv = (TextView) cont.findViewById(R.id.list_item_absence_approval_total_days);
		// The total, in hours or days, goes through formatNumber with 2 places.
		tv.setText(context.getTitle(absence.isHoursNotDays() ? "absence.total_hours_colon" : "absence.total_days_colon") + " " + AMUtils.formatNumber(absence.getTotal(), 2));
		return cont;
	}

}
