/*
 * Draws one timesheet in an approval list: a reference header, the timesheet date, the resource,
 * Monday-to-Friday hours, weekend hours and total hours. The three hour lines are built on the
 * first renderItem call and cached in fields, and later renders reuse them. getArrow returns the
 * row's image button once it has been rendered. Filtering and toString use the timesheet's filter
 * text, and the item is openable.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.Timesheet;

public class TimesheetApprovalListItem implements IListItem {

	private Timesheet timesheet;
	private AMBaseActivity context;
	/**
	 * Image button of the most recent render; it is null before renderItem runs.
	 */
	private ImageButton arrow;
	
	/**
	 * Cached text of the weekday, weekend and total-hours lines. They stay null until the first
	 * renderItem call fills them and are never rebuilt after that, so later changes to the
	 * timesheet's hours do not show.
	 */
	String strDays1;
	String strDays2;
	String strTotal;
	
	public TimesheetApprovalListItem(Timesheet timesheet, AMBaseActivity context) {
		this.timesheet = timesheet;
		this.context = context;
	}

	public Timesheet getTimesheet() {
		return timesheet;
	}

	public ImageButton getArrow() {
		return arrow;
	}
	
	public String toString() {
		return getFilterString();
	}

	public Object renderItem(Object oldContainer) {
		View container =	context.getLayoutInflater().inflate(R.layout.list_item_timesheet_approval, null);
		
		// Each day value is parsed with AMUtils.parseDouble and formatted with
		// AMUtils.formatNumber(..., 2). The line alternates caption and hours from Monday through
		// Friday, separated by spaces.
		if (strDays1 == null) {
			strDays1 = new StringBuilder(String.valueOf(context.getTitle("timesheet.mon_colon"))).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getMonday()), 2)).append(" ").append(context.getTitle("timesheet.tue_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getTuesday()), 2)).append(" ").append(context.getTitle("timesheet.wed_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getWednesday()), 2)).append(" ").append(context.getTitle("timesheet.thu_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getThursday()), 2)).append(" ").append(context.getTitle("timesheet.fri_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getFriday()), 2)).toString();							
		}
		
		if (strDays2 == null) {
			strDays2 = new StringBuilder(String.valueOf(context.getTitle("timesheet.sat_colon"))).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getSaturday()), 2)).append(" ").append(context.getTitle("timesheet.sun_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getSunday()), 2)).toString();
		}

		if (strTotal == null) {
			strTotal = new StringBuilder(String.valueOf(context.getTitle("timesheet.total_hours_colon"))).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(timesheet.getTotalHours()), 2)).toString();			
		}

		// Unlike the cached hour lines, the header, date and resource are read fresh from the
		// timesheet on every render.
		arrow = (ImageButton) container.findViewById(R.id.list_item_image_btn);
		TextView header = (TextView) container.findViewById(R.id.list_item_timesheet_approval_header);
		header.setText(new StringBuilder(String.valueOf(context.getTitle("timesheet.ref_no_colon"))).append(" ").append(timesheet.getReference()).toString());

		TextView date = (TextView) container.findViewById(R.id.list_item_timesheet_approval_date);
		// The date text is set exactly as the timesheet returns it, with no caption or extra
		// formatting.
		date.setText(timesheet.getTimesheetDate());

		TextView resource = (TextView) container.findViewById(R.id.list_item_timesheet_approval_resource);
		resource.setText(new StringBuilder(String.valueOf(context.getTitle("timesheet.resource_colon"))).append(" ").append(timesheet.getResource()).toString());

		TextView days1 = (TextView) container.findViewById(R.id.list_item_timesheet_approval_days1);
		days1.setText(strDays1);
		
		TextView days2 = (TextView) container.findViewById(R.id.list_item_timesheet_approval_days2);
		days2.setText(strDays2);
		
		TextView total = (TextView) container.findViewById(R.id.list_item_timesheet_approval_total);
		total.setText(strTotal);
		
		return container;
	}

	public String getFilterString() {
		return timesheet.getFilterString();
	}

	public boolean isOpenable() {
		return true;
	}

}
