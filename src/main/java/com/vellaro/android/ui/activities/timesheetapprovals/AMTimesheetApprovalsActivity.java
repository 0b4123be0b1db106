/*
 * Shows the timesheets awaiting approval in a searchable list and hands the open, approve, reject
 * and refresh actions to the timesheet-approvals workflow. The workflow gives data to the nested
 * Stub. Before the activity has a context, the Stub stores the array, and buildLayout reads it
 * once. After that, each array goes straight into the live activity's setData. When the list
 * reports a row selected or cleared, the approve and reject buttons and the isOpenButton flag
 * change with it, and getMenuItems reads that state each time it builds the menu.
 */
package com.vellaro.android.ui.activities.timesheetapprovals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.TimesheetApprovalListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetApprovalScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import java.util.Vector;

import org.obverex.Timesheet;

public class AMTimesheetApprovalsActivity extends AMListActivity<ITimesheetApprovalScreen> {
	private Button approve;
	private Button reject;
	private Search search;
	/**
	 * Holds the last selection state the list reported, so getMenuItems can decide whether to
	 * offer Open.
	 */
	private boolean isOpenButton = false;

	@Override
	protected void buildLayout() {
		super.buildLayout();

		search = (Search) getLayoutInflater().inflate(R.layout.search, null);

		list.setAdapter(new TimesheetApprovalsAdapter(this));
		// The value argument is true when a row becomes selected and false when the selection is
		// cleared, so both buttons and isOpenButton always change together.
		list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
			@Override
			public void onItemSelected(List list, int position, boolean value) {
				approve.setEnabled(value);
				reject.setEnabled(value);
				isOpenButton = value;
			}
		});

		// Views appear in workArea in the order they are added, so the search box comes before the
		// list.
		workArea.addView(search);
		workArea.addView(list);

		initHeader();
		// initFooter assigns approve and reject, which both the selection listener and
		// getMenuItems dereference.
		initFooter();

		list.requestFocus();
		// setData needs search to be assigned already, because it clears the search text, and it
		// needs a non-null array, because it loops over it.
		setData(((Stub) getStub()).getTimesheets());
		// The list is linked to the search box only after it is filled; onDestroy removes this
		// link.
		search.setList(list);
	}

	private void initHeader() {
		((TextView) findViewById(R.id.header_text)).setTextSize(18);
		setTitle("screen.timesheetappr.title");
		setBackButton("workflow.timesheetappr.screen.timesheet.approval.back");
		hideDocsButton();
	}

	private void initFooter() {
		ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionRefresh();
			}
		});

		approve = (Button) findViewById(R.id.footer_right_button1);
		approve.setText(getTitle("button.approve"));
		approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionApprove();
			}
		});
		// Both buttons stay disabled until the list reports a selection.
		approve.setEnabled(false);

		reject = (Button) findViewById(R.id.footer_right_button2);
		reject.setText(getTitle("button.reject"));
		reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionReject();
			}
		});
		reject.setEnabled(false);
	}

	private void actionRefresh() {
		// Each action on this screen clears the inherited goingBack flag before calling the
		// workflow, while the claim screen's approve and reject set it to true.
		goingBack = false;
		((WFTimesheetApprovals) getWF()).refreshTimesheetList();
	}

	/**
	 * The Open menu entry acts on the current selection and does nothing if no row is selected.
	 */
	private void actionOpenItem() {
		if (list.getSelected() != null) {
			actionOpenItem(list.getSelected());
		}
	}

	private void actionOpenItem(IListItem item) {
		goingBack = false;
		((WFTimesheetApprovals) getWF()).showTimesheetClaim(((TimesheetApprovalListItem) item).getTimesheet());
	}

	/**
	 * Sends the selected timesheet's reference with false as the second argument, where the claim
	 * screen passes true for the same call.
	 */
	private void actionApprove() {
		goingBack = false;
		if (list.getSelected() != null) {
			Timesheet ts = ((TimesheetApprovalListItem) list.getSelected()).getTimesheet();
			((WFTimesheetApprovals) getWF()).approveTimesheet(ts.getReference(), false);
		}
	}

	private void actionReject() {
		goingBack = false;
		if (list.getSelected() != null) {
			Timesheet ts = ((TimesheetApprovalListItem) list.getSelected()).getTimesheet();
			((WFTimesheetApprovals) getWF()).rejectTimesheet(ts.getReference(), false);
		}
	}

	/**
	 * Replaces the whole list with the given array: clears the adapter, adds one item per
	 * timesheet, notifies once, then resets the search box. An empty array leaves an empty list.
	 */
	private void setData(Timesheet[] timesheets) {
		((TimesheetApprovalsAdapter) list.getAdapter()).clear();
		for (Timesheet ts : timesheets) {
			((TimesheetApprovalsAdapter) list.getAdapter()).add(new TimesheetApprovalListItem(ts,
					AMTimesheetApprovalsActivity.this));
		}
		((TimesheetApprovalsAdapter) list.getAdapter()).notifyDataSetChanged();
		search.setText("");
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		// Builds a new menu each time it is called, with Back first and Refresh last; Open,
		// Approve and Reject appear only for a selected row. For example, with no selection the
		// menu holds just Back and Refresh.
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(getTitle("workflow.timesheetappr.screen.timesheet.approval.back")) {
			public void run() {
				runBackAction();
			};
		});

		if (isOpenButton) {
			vector.addElement(new AMMenuItem(getTitle("menu.open")) {
				public void run() {
					actionOpenItem();
				};
			});
		}

		if (approve.isEnabled()) {
			vector.addElement(new AMMenuItem(getTitle("button.approve")) {
				public void run() {
					actionApprove();
				};
			});
		}

		if (reject.isEnabled()) {
			vector.addElement(new AMMenuItem(getTitle("button.reject")) {
				public void run() {
					actionReject();
				};
			});
		}

		vector.addElement(new AMMenuItem(getTitle("button.refresh")) {
			public void run() {
				actionRefresh();
			};
		});

		return vector;
	}

	@Override
	protected void onDestroy() {
		// Unlinks the list from search before the base teardown; a screen closed without a layout has none.
		if (search != null)
			search.setList(null);
		super.onDestroy();
	}

	private class TimesheetApprovalsAdapter extends AMArrayAdapter<TimesheetApprovalListItem> {

		public TimesheetApprovalsAdapter(Context context) {
			super(context, R.layout.list_item_timesheet_approval);
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final TimesheetApprovalListItem item = getItem(position);
			// The list item renders itself, possibly into the recycled convertView, and returns
			// the row view.
			View view = (View) item.renderItem(convertView);

			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View vv) {
					actionOpenItem(item);
				}
			};

			// Tapping the arrow opens this row's timesheet directly, without changing which row is
			// checked.
			item.getArrow().setOnClickListener(listener);

			// Both branches set the colour, because a recycled view would otherwise keep the
			// highlight from the row it showed before.
			if (list.getCheckedItemPosition() == position) {
				view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.listBackground));
			}

			// Tapping the row body only checks it; to open the timesheet the user taps the arrow
			// or chooses Open from the menu.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.setItemChecked(position, true);
				}
			});

			view.setWillNotCacheDrawing(true);

			return view;
		}
	}

	/**
	 * Class to store stub information
	 */
	public static class Stub extends AMBaseStub implements ITimesheetApprovalScreen {

		/**
		 * Holds the timesheets only until the activity reads them in buildLayout.
		 */
		private Timesheet[] timesheets;

		public Stub(IWorkFlow ownerWF) {
			super(AMTimesheetApprovalsActivity.class, ownerWF);
		}

		public Timesheet[] getTimesheets() {
			return timesheets;
		}

		@Override
		public void setData(Timesheet[] timesheets) {
			// Without a context the array is kept for buildLayout; with one, it goes to the live
			// activity and this field keeps its older value.
			if (getContext() == null) {
				this.timesheets = timesheets;
			} else {
				((AMTimesheetApprovalsActivity) getContext()).setData(timesheets);
			}
		}
	}

}
