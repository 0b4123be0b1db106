/*
 * Renders one timesheet line as a list row: project, cost centre, weekday hours, weekend hours,
 * and a total that can carry an overtime marker. Unlike the approval row, all text is rebuilt from
 * the line on every renderItem call. The row's image button is kept for getArrow. The item is
 * openable but returns no filter text and has no toString of its own.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.TimesheetLine;

public class TimesheetDetailListItem implements IListItem {

	private TimesheetLine line;
	private AMBaseActivity context;
	/**
	 * Image button from the latest render; it is null before renderItem first runs.
	 */
	private ImageButton arrow;
	
	public TimesheetDetailListItem(TimesheetLine line, AMBaseActivity context) {
		this.line = line;
		this.context = context;
	}

	public TimesheetLine getLine() {
		return line;
	}

	public ImageButton getArrow() {
		return arrow;
	}
	
	public Object renderItem(Object oldContainer) {
		View container =	context.getLayoutInflater().inflate(R.layout.list_item_timesheet_detail, null);
		arrow = (ImageButton) container.findViewById(R.id.list_item_image_btn);
		TextView header = (TextView) container.findViewById(R.id.list_item_timesheet_detail_header);
		header.setText(new StringBuilder(String.valueOf(context.getTitle("timesheetline.project_colon"))).append(" ").append(line.getProjectValue()).toString());

		TextView cc = (TextView) container.findViewById(R.id.list_item_timesheet_detail_cost_centre);
		cc.setText(new StringBuilder(String.valueOf(context.getTitle("timesheetline.cost_center_colon"))).append(" ").append(line.getCostCentreValue()).toString());

		TextView days1 = (TextView) container.findViewById(R.id.list_item_timesheet_detail_days1);
		// Hour strings are parsed to doubles and formatted with AMUtils.formatNumber(..., 2), each
		// after its caption, in the order Mon, Tue, Wed, Thu, Fri.
		days1.setText(new StringBuilder(String.valueOf(context.getTitle("timesheet.mon_colon"))).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getMonHours()), 2)).append(" ").append(context.getTitle("timesheet.tue_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getTueHours()), 2)).append(" ").append(context.getTitle("timesheet.wed_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getWedHours()), 2)).append(" ").append(context.getTitle("timesheet.thu_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getThuHours()), 2)).append(" ").append(context.getTitle("timesheet.fri_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getFriHours()), 2)).toString());
		
		TextView days2 = (TextView) container.findViewById(R.id.list_item_timesheet_detail_days2);
		days2.setText(new StringBuilder(String.valueOf(context.getTitle("timesheet.sat_colon"))).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getSatHours()), 2)).append(" ").append(context.getTitle("timesheet.sun_colon")).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getSunHours()), 2)).toString());
		
		TextView total = (TextView) container.findViewById(R.id.list_item_timesheet_detail_total_hours_overtime);
		// The overtime caption is added only when the parsed overtime differs from 0.0. When it
		// equals 0.0, s is empty and the total line still ends with the separating space appended
		// before s.
		String s = (AMUtils.parseDouble(line.getOverTime()) == 0.0) ? "" : context.getTitle("timesheetline.overtime");
		total.setText(new StringBuilder(String.valueOf(context.getTitle("timesheet.total_hours_colon"))).append(" ").append(AMUtils.formatNumber(AMUtils.parseDouble(line.getTotalHours()), 2)).append(" ").append(s).toString());
		
		return container;
	}

	public String getFilterString() {
		// Returns null, so this item contributes no text for filtering.
		return null;
	}

	public boolean isOpenable() {
		return true;
	}

}
