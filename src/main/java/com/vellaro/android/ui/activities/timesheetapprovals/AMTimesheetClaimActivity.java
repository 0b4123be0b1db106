/*
 * Read-only form for one timesheet record, with actions to approve it, reject it, view its
 * documents or open its detail lines through the workflow. buildLayout reads the record the Stub
 * stored. setData adds disabled rows for it, recomputes the total hours from the lines and keeps
 * the record for the actions. This Stub's setData only stores the record, so the workflow must set
 * it before the activity builds its layout.
 */
package com.vellaro.android.ui.activities.timesheetapprovals;

import android.view.View;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.FormSeparateLabel;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetClaimScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import java.util.Vector;

import org.obverex.TimesheetLine;
import org.obverex.TimesheetRecord;

public class AMTimesheetClaimActivity extends AMFormActivity<ITimesheetClaimScreen> {

	/**
	 * Every action reads this field, so it relies on setData having run from buildLayout.
	 */
	private TimesheetRecord timesheetRecord;

	/**
	 * Builds the form view
	 */
	@Override
	protected void buildLayout() {
		super.buildLayout();

		workArea.addView(form);

		initHeader();
		initFooter();

		// The record must be non-null, because setData reads its fields straight away.
		setData(((Stub) getStub()).getTimesheetRecord());
	}

	/**
	 * This method fills the data in the components
	 */
	private void setData(TimesheetRecord timesheetRecord) {
		this.timesheetRecord = timesheetRecord;

		BaseFormRow row = form.addTextRow(getTitle("timesheet.reference_colon"), timesheetRecord.getReference());
		row.setEnabled(false);

		row = form.addTextRow(getTitle("timesheet.resource_code_colon"), timesheetRecord.getResource());
		row.setEnabled(false);

		row = form.addTextRow(getTitle("timesheet.resource_colon"), timesheetRecord.getResourceName());
		row.setEnabled(false);

		row = form.addTextRow(getTitle("timesheet.date_colon"), timesheetRecord.getTimesheetDate());
		row.setEnabled(false);

		TimesheetLine[] lines = timesheetRecord.getTimesheetLines();
		// The total is the sum of each line's hours, skipping lines with null hours. For example,
		// lines with "7.5", "8" and null give 15.5, which is stored as "15.5". An empty array
		// stores "0.0".
		double total = 0;

		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				TimesheetLine expenseLine = lines[i];

				if (expenseLine.getTotalHours() != null) {
					total += AMUtils.parseDouble(expenseLine.getTotalHours());
				}
			}

			// This writes into the same record object the Stub holds. When the lines are null, the
			// record's own total hours is shown unchanged.
			timesheetRecord.setTotalHours(String.valueOf(total));
		}

		row = form.addTextRow(getTitle("timesheet.total_hours_colon"), timesheetRecord.getTotalHours());
		row.setEnabled(false);

		// The detail-lines label is added to workArea after the form, and only when at least one
		// line exists. Its text is the count followed by the translated phrase, for example "3 "
		// and then that phrase.
		if (lines != null && lines.length > 0) {
			FormSeparateLabel line = new FormSeparateLabel(this, null);
			line.setLabel(String.valueOf(lines.length) + " " + getTitle("timesheet.detail_lines"));
			line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionShowTimesheetDetails();
				}
			});
			workArea.addView(line);
		}
	}

	private void initHeader() {
		setTitle("screen.timesheetclaim.title");
		setBackButton("workflow.timeappr.screen.claim.back");

		getTitleView().setPadding(-20, 0, 0, 0);

		setDocsButton(new View.OnClickListener() {
			public void onClick(View v) {
				actionDocuments();
			}
		});
	}

	private void actionDocuments() {
		goingBack = false;
		((WFDocuments) getWF()).showDocumentsList(getTimesheetRecord().getReference(), getType());
	}

	public TimesheetRecord getTimesheetRecord() {
		return timesheetRecord;
	}

	public String getType() {
		return "TSH";
	}

	private void initFooter() {
		Button button = (Button) findViewById(R.id.footer_right_button1);
		button.setText(getTitle("button.approve"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionApprove();
			}
		});

		button = (Button) findViewById(R.id.footer_right_button2);
		button.setText(getTitle("button.reject"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionReject();
			}
		});
	}

	private void actionApprove() {
		// Unlike the list screen, this screen sets goingBack to true and passes true as the second
		// argument when it approves or rejects.
		goingBack = true;
		((WFTimesheetApprovals) getWF()).approveTimesheet(timesheetRecord.getReference(), true);
	}

	private void actionReject() {
		goingBack = true;
		((WFTimesheetApprovals) getWF()).rejectTimesheet(timesheetRecord.getReference(), true);
	}

	private void actionShowTimesheetDetails() {
		goingBack = false;
		((WFTimesheetApprovals) getWF()).showTimesheetDetails(timesheetRecord.getTimesheetLines());
	}

	/**
	 * The menu always has the same five entries; the line-details entry appears even when the
	 * record has no lines.
	 */
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(getTitle("workflow.timeappr.screen.claim.back")) {
			public void run() {
				runBackAction();
			};
		});

		vector.addElement(new AMMenuItem(getTitle("button.docs")) {
			public void run() {
				actionDocuments();
			};
		});

		vector.addElement(new AMMenuItem(getTitle("screen.detailsline.line_details")) {
			public void run() {
				actionShowTimesheetDetails();
			};
		});

		vector.addElement(new AMMenuItem(getTitle("button.approve")) {
			public void run() {
				actionApprove();
			};
		});

		vector.addElement(new AMMenuItem(getTitle("button.reject")) {
			public void run() {
				actionReject();
			};
		});

		return vector;
	}

	/**
	 * Class to store information of stub
	 */
	public static class Stub extends AMBaseStub implements ITimesheetClaimScreen {

		private TimesheetRecord timesheetRecord;

		public Stub(IWorkFlow ownerWF) {
			super(AMTimesheetClaimActivity.class, ownerWF);
		}

		public TimesheetRecord getTimesheetRecord() {
			return timesheetRecord;
		}

		/**
		 * Only stores the record; unlike the approvals list Stub, it never updates an activity
		 * that is already running.
		 */
		public void setData(TimesheetRecord timesheetRecord) {
			this.timesheetRecord = timesheetRecord;
		}

		public String getType() {
			return "TSH";
		}
	}
}
