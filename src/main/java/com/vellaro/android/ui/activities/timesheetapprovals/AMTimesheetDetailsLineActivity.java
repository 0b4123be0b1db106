/*
 * Shows one timesheet line as a read-only form and links to its documents. The workflow hands the
 * line to the nested Stub through the screen interface's setData. When the activity builds its
 * layout, it reads that line back from its stub and adds one disabled text row per field. The
 * header has a Back button and a Docs button, and the menu repeats both actions; Docs passes the
 * line's primary value, as a string, to the documents workflow.
 */
package com.vellaro.android.ui.activities.timesheetapprovals;

import android.view.View;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsLineScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;

import java.util.Vector;

import org.obverex.TimesheetLine;

public class AMTimesheetDetailsLineActivity extends AMFormActivity<ITimesheetDetailsLineScreen> {

    private TimesheetLine line;

    @Override
    protected void buildLayout() {
        super.buildLayout();
        workArea.addView(form);
        setHeader();
        footer.setVisibility(View.GONE);

        // The stub must already hold a line here, because setData dereferences it for every row.
        Stub stub = (Stub) getStub();
        setData(stub.getLine());
    }

    private void setHeader() {
        setTitle("screen.timesheetdetailsline.title");
        setBackButton("workflow.timesheetappr.screen.line.details.back");
        setDocsButton(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                actionDocuments();
            }

        });
    }

    private void actionDocuments() {
        // goingBack is cleared before switching to the documents list. The primary value becomes
        // text by concatenation with an empty string, so a value of 42 is passed as "42" together
        // with the "TSD" type.
        goingBack = false;
        ((WFDocuments) getWF()).showDocumentsList(((Stub) getStub()).getLine().getPrimary() + "", "TSD");
    }


    private void setData(TimesheetLine line) {
        this.line = line;
        BaseFormRow row = null;
        row = form.addTextRow(getTitle("timesheetline.project_colon"), line.getProjectValue());
        // Each row is disabled as soon as it is added, which keeps the whole form read-only.
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.cost_center_colon"), line.getCostCentreValue());
        row.setEnabled(false);
        // The role row is optional: a null or empty role title adds no row, so the form has nine
        // rows without a role and ten with one.
        if (!AMUtils.isNullOrEmpty(line.getRoleTitle())) {
            row = form.addTextRow(getTitle("timesheetline.role"), line.getRoleTitle());
            row.setEnabled(false);
        }
        // Hours arrive as strings and all go through format2Digits, so the seven days and the
        // total are normalised the same way.
        row = form.addTextRow(getTitle("timesheetline.mon_colon"), format2Digits(line.getMonHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.tue_colon"), format2Digits(line.getTueHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.wed_colon"), format2Digits(line.getWedHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.thu_colon"), format2Digits(line.getThuHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.fri_colon"), format2Digits(line.getFriHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.sat_colon"), format2Digits(line.getSatHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.sun_colon"), format2Digits(line.getSunHours()));
        row.setEnabled(false);
        row = form.addTextRow(getTitle("timesheetline.total_colon"), format2Digits(line.getTotalHours()));
        row.setEnabled(false);
    }


    /**
     * Carries the line between the workflow and the activity: the workflow calls setData on the
     * stub, and buildLayout later reads the line back with getLine.
     */
    public static class Stub extends AMBaseStub implements ITimesheetDetailsLineScreen {
        private TimesheetLine line;

        public Stub(IWorkFlow ownerWF) {
            super(AMTimesheetDetailsLineActivity.class, ownerWF);
        }


        public TimesheetLine getLine() {
            return line;
        }

        @Override
        public void setData(TimesheetLine line) {
            this.line = line;
        }
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> items = new Vector<AMMenuItem>();

        // The menu entries repeat the header actions: the back entry uses the same title key as
        // the header, and Docs calls the same actionDocuments.
        items.addElement(new AMMenuItem(getTitle("workflow.timesheetappr.screen.line.details.back")) {
            @Override
            public void run() {
                runBackAction();
            }

        });
        items.addElement(new AMMenuItem(getTitle("button.docs")) {
            @Override
            public void run() {
                actionDocuments();
            }
        });
        return items;
    }


    /**
     * Parses the text as a double and reformats it through AMUtils.formatNumber with 2 as the
     * digit argument. Any exception from parsing or formatting returns the input unchanged, so a
     * value such as "n/a" is shown as it is.
     */
    private String format2Digits(String str) {
        try {
            return AMUtils.formatNumber(AMUtils.parseDouble(str), 2);
        } catch (Exception ex) {
            return str;
        }
    }

}
