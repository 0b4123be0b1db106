/*
 * Lists the lines of one timesheet and opens a chosen line through the workflow; back returns to
 * the claim screen. The Stub stores the lines, and buildLayout reads them once to fill the
 * adapter. Rows are rendered as on the approvals list: tapping a row checks it and highlights it,
 * and tapping its arrow opens the line at once.
 */
package com.vellaro.android.ui.activities.timesheetapprovals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.listitems.TimesheetDetailListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import java.util.Vector;

import org.obverex.TimesheetLine;

public class AMTimesheetDetailsActivity extends AMListActivity<ITimesheetDetailsScreen> {

	@Override
	protected void buildLayout() {
		super.buildLayout();

		list.setAdapter(new TimesheetDetailsAdapter(this));
		workArea.addView(list);

		initHeader();
		initFooter();

		// Replaces the default back behaviour, so the header back button and the menu's Back entry
		// both call the workflow's backToClaim.
		setBackAction(new Runnable() {
			@Override
			public void run() {
				((WFTimesheetApprovals) getWF()).backToClaim();
			}
		});
		// The lines must be non-null, because setData loops over them; an empty array gives an
		// empty list.
		setData(((Stub) getStub()).getLines());
	}

	private void initHeader() {
		setTitle("screen.timesheetdetails.title");
		setBackButton("workflow.timesheet.screen.detail.back");
		hideDocsButton();
	}

	private void initFooter() {
		// Hides the second and third footer buttons and the refresh button; this screen sets no
		// actions for any of them.
		hideFooterSecondButton();
		hideFooterThirdButton();
		hideRefreshButton();
	}

	/**
	 * Clears the adapter, adds one item per line, then notifies once so the list redraws a single
	 * time.
	 */
	private void setData(TimesheetLine[] lines) {
		((TimesheetDetailsAdapter) list.getAdapter()).clear();
		for (TimesheetLine ts : lines) {
			((TimesheetDetailsAdapter) list.getAdapter()).add(new TimesheetDetailListItem(ts,
					AMTimesheetDetailsActivity.this));
		}
		((TimesheetDetailsAdapter) list.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * The Open menu entry acts on the checked row and does nothing when no row is checked.
	 */
	private void actionOpenItem() {
		if (list.getSelected() != null) {
			actionOpenItem(list.getSelected());
		}
	}

	private void actionOpenItem(IListItem item) {
		goingBack = false;
		((WFTimesheetApprovals) getWF()).showTimesheetDetailsLine(((TimesheetDetailListItem) item).getLine());
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(getTitle("workflow.timesheet.screen.detail.back")) {
			public void run() {
				runBackAction();
			};
		});
		vector.addElement(new AMMenuItem(getTitle("menu.open")) {
			public void run() {
				actionOpenItem();
			};
		});

		return vector;
	}

	private class TimesheetDetailsAdapter extends AMArrayAdapter<TimesheetDetailListItem> {

		public TimesheetDetailsAdapter(Context context) {
			super(context, R.layout.list_item_timesheet_detail);
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final TimesheetDetailListItem item = getItem(position);
			View view = (View) item.renderItem(convertView);

			// Tapping the arrow opens this row's line directly, without changing which row is
			// checked.
			item.getArrow().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionOpenItem(item);
				}
			});

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.setItemChecked(position, true);
				}
			});

			// Both branches set the colour, because a recycled view would otherwise keep the
			// highlight from the row it showed before.
			if (list.getCheckedItemPosition() == position) {
				view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.listBackground));
			}

			view.setWillNotCacheDrawing(true);

			return view;
		}
	}

	/**
	 * Class to store stub information
	 */
	public static class Stub extends AMBaseStub implements ITimesheetDetailsScreen {

		private TimesheetLine[] lines;

		public Stub(IWorkFlow ownerWF) {
			super(AMTimesheetDetailsActivity.class, ownerWF);
		}

		public TimesheetLine[] getLines() {
			return lines;
		}

		@Override
		public void setData(TimesheetLine[] lines) {
			this.lines = lines;
		}
	}
}
