/*
 * Read-only detail form for one absence record, with approve, reject and documents actions. The
 * workflow puts the record in the nested Stub. buildLayout adds the form, header and footer, then
 * pulls the record into setData. setData adds disabled rows: identifying fields and the total, a
 * blank spacer, a holiday heading, the allowance figures and, when the record allows, the lieu
 * figures. Approve and reject pass the record's primary key to the absence approvals workflow, and
 * documents opens the list for that key.
 */
package com.vellaro.android.ui.activities.absenceapprovals;

import android.view.View;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.screens.absence.IAbsenceScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFAbsenceApprovals;
import com.vellaro.interfaces.workflows.WFDocuments;

import java.util.Vector;

import org.obverex.AbsenceRecord;

public class AMAbsenceActivity extends AMFormActivity<IAbsenceScreen> {
    private AbsenceRecord absenceRecord;

    protected void buildLayout() {
        super.buildLayout();
        workArea.addView(form);
        initHeader();
        initFooter();
        // setData reads the record directly, so the Stub must hold it before this build runs.
        setData(((Stub)getStub()).getAbsenceRecord());
    }

    private void initHeader() {
        setTitle("screen.absence.title");
        setBackButton("screen.absence.back");
        setDocsButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDocuments();
            }
        });
    }

    private void initFooter() {
        Button approve = (Button) findViewById(R.id.footer_right_button1);
        approve.setText(getTitle("button.approve"));
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionApprove();
            }
        });
        Button reject = (Button) findViewById(R.id.footer_right_button2);
        reject.setText(getTitle("button.reject"));
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionReject();
            }
        });

    }

    private void setData(AbsenceRecord absenceRecord) {
        this.absenceRecord = absenceRecord;
        addFormRow("absence.absence_no_colon", String.valueOf(absenceRecord.getPrimary()));
        addFormRow("absence.resource_colon", absenceRecord.getResourceName());
        addFormRow("absence.type_colon", absenceRecord.getTypeName());
        addDateRow("absence.from_colon", absenceRecord.getDateFrom());
        addDateRow("absence.to_colon", absenceRecord.getDateTo());
        // The label depends on isHoursNotDays; the value shown is the same getTotal result either
        // way.
        addFormRow(absenceRecord.isHoursNotDays() ? "absence.total_hours_colon" : "absence.total_days_colon", absenceRecord.getTotal());
        
        BaseFormRow row;
        // An empty-label row serves as a spacer, and the next row as a section heading with no
        // value; both are disabled like the data rows.
        row = form.addTextRow("", "");
        row.setEnabled(false);

        row = form.addTextRow(getTitle("absence.holiday_colon"), "");
        row.setEnabled(false);

        addFormRow("absence.allowance_colon", absenceRecord.getAbsenceCalculations().getAllowance());
        addFormRow("absence.booked_approved_colon", absenceRecord.getAbsenceCalculations().getBooked());
        addFormRow("absence.booked_pending_colon", absenceRecord.getAbsenceCalculations().getBookedPending());
        addFormRow("absence.remaining_approved_colon", absenceRecord.getAbsenceCalculations().getRemaining());
        addFormRow("absence.remaining_pending_colon", absenceRecord.getAbsenceCalculations().getRemainingPending());

        // Lieu rows are added only when isShowLieuForUser is true.
        if (absenceRecord.isShowLieuForUser()) {
            addFormRow("absence.lieu_allowance_colon", absenceRecord.getAbsenceCalculations().getLieuAllowance());
            addFormRow("absence.lieu_days_colon", absenceRecord.getAbsenceCalculations().getLieuDays());
            addFormRow("absence.lieu_pending_colon", absenceRecord.getAbsenceCalculations().getLieuDaysPending());
        }
    }

    /**
     * Each row is added with its localized label, then disabled.
     */
    private void addFormRow(String labelId, String value) {
        BaseFormRow row = form.addTextRow(getTitle(labelId), value);
        row.setEnabled(false);
    }

    /**
     * Date values arrive as strings and are shown exactly as given.
     */
    private void addDateRow(String labelId, String value) {
        BaseFormRow row = form.addTextRow(getTitle(labelId), value);
        row.setEnabled(false);
    }

    /**
     * Numeric values go through AMUtils.formatNumber with the argument 2 before reaching the
     * string overload.
     */
    private void addFormRow(String labelId, double value) {
        addFormRow(labelId, AMUtils.formatNumber(value, 2));
    }

    /**
     * These calls pass true, while the approvals list passes false for the same workflow calls.
     * goingBack is true here, but false in actionDocuments.
     */
    private void actionApprove() {
        goingBack = true;
        ((WFAbsenceApprovals) getWF()).approveAbsence(absenceRecord.getPrimary(), true);
    }

    private void actionReject() {
        goingBack = true;
        ((WFAbsenceApprovals) getWF()).rejectAbsence(absenceRecord.getPrimary(), true);
    }

    /**
     * The primary key is sent as a decimal string, together with the fixed "ABSH" argument.
     */
    private void actionDocuments() {
        goingBack = false;
        ((WFDocuments) getWF()).showDocumentsList(Integer.toString(absenceRecord.getPrimary()), "ABSH");
    }


    /**
     * The menu mirrors the header and footer: back, documents, approve and reject, all always
     * present.
     */
    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(getTitle("screen.absence.back")) {
            @Override
            public void run() {
                runBackAction();
            }
        });
        vector.addElement(new AMMenuItem(getTitle("button.docs")) {
            @Override
            public void run() {
                actionDocuments();
            }
        });
        vector.addElement(new AMMenuItem(getTitle("button.approve")) {
            @Override
            public void run() {
                actionApprove();
            }
        });
        vector.addElement(new AMMenuItem(getTitle("button.reject")) {
            @Override
            public void run() {
                actionReject();
            }
        });
        return vector;
    }

    /**
     * Stores the workflow's record until buildLayout reads it; nothing is pushed to a running
     * activity.
     */
    public static class Stub extends AMBaseStub implements IAbsenceScreen {
        private AbsenceRecord absenceRecord;

        public Stub(IWorkFlow ownerWF) {
            super(AMAbsenceActivity.class, ownerWF);
        }

        public AbsenceRecord getAbsenceRecord() {
            return absenceRecord;
        }

        @Override
        public void setData(AbsenceRecord absenceRecord) {
            this.absenceRecord = absenceRecord;
        }
    }
}
