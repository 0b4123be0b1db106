/*
 * Shows and edits the ACE fields of one expense line in a form: emission group, classification,
 * consumption date, quantity, measure and a computed total. The workflow hands data to the nested
 * Stub. buildLayout passes that data to setData, which builds the rows and wires their listeners,
 * and refreshFields then fills every row from the line. Each edit, from a row listener or from a
 * picker result forwarded through the Stub, writes straight into the line and calls refreshFields
 * again, so the line is the shared state and the rows only mirror it. setData must run before
 * refreshFields, since the row fields are null until then.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.DateFormRow;
import com.vellaro.android.ui.components.NumberFormRow;
import com.vellaro.android.ui.components.TextFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.business.NumberFunctions;
import com.vellaro.interfaces.dto.expense.DetailParameters;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseACEScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Date;
import java.util.Vector;

import org.obverex.ACEClassification;
import org.obverex.ACEMeasurementType;
import org.obverex.ExpenseLineData;
import org.obverex.ExpenseTypeSettings;

public class AMNewExpenseAceActivity extends AMFormActivity<INewExpenseACEScreen> {

    /**
     * The line being edited; every edit is written into it directly, and refreshFields reads back
     * from it.
     */
    ExpenseLineData line;
    ExpenseTypeSettings typeSettings;
    /**
     * Measure choices offered by the measure picker; may be null, in which case the picker is not
     * shown and refreshFields skips the description lookup.
     */
    ACEMeasurementType[] aceMessamentTypes;
    /**
     * Classification choices, matched to the line by their primary value in refreshFields.
     */
    ACEClassification[] classifcations;

    private TextFormRow emissionRow;
    private TextFormRow classificationRow;
    private DateFormRow dateRow;
    private NumberFormRow quantityRow;
    private TextFormRow measureRow;
    private TextFormRow totalRow;

    private double vatRate;
    private double tempVat = Double.NEGATIVE_INFINITY;

    @Override
    protected void buildLayout() {
        super.buildLayout();

        // The footer buttons are hidden, so the screen is left through the header done button or
        // the menu.
        LinearLayout footer = (LinearLayout) findViewById(R.id.footer_layout);
        footer.setVisibility(View.GONE);

        workArea.addView(form);

        initHeader();

        // The Stub holds the data the workflow supplied before this activity existed, so it is
        // read here once the form is ready.
        Stub st = (Stub) getStub();
        setData(st.line, st.typeSettings, st.aceMessamentTypes, st.classifcations);

        // Must follow setData, because refresh uses the rows that setData creates.
        refresh();

    }

    private void initHeader() {
        setTitle("screen.newexpense.ace.title");
        setBackButton("screen.newexpensedetailsline.back");
        // The header's docs slot is reused as a done button; it only leaves the screen, since
        // edits are already on the line.
        setDocsButton("button.done", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runBackAction();
            }
        });
    }

    /**
     * Rebuilds each row's displayed value from the line and fills defaults into the line where
     * fields are empty. When line is null it does nothing, and the rows keep what they showed.
     */
    private void refreshFields() {

        form.invalidate();

        if (line != null) {
            // String.valueOf turns a null description into the text "null"; that text stays shown
            // only when the primary is non-zero and matches no classification.
            String classification = String.valueOf(line.getACEClassificationDesc());

            // A non-zero primary is looked up in classifcations, which must then be non-null, and
            // the matching description is copied onto the line. A zero primary shows the type's
            // default description without storing it on the line.
            if (line.getACEClassificationPrimary() != 0) {
                for (int i = 0; i < classifcations.length; i++) {
                    ACEClassification cl = classifcations[i];
                    if (cl.getPrimary() == line.getACEClassificationPrimary()) {
                        line.setACEClassificationDesc(cl.getDescription());
                        classification = cl.getDescription();
                        break;
                    }
                }
            } else {
                classification = typeSettings.getACEDefaultClassificationDesc();
            }

            classificationRow.setValue(classification);


            String date = line.getACEConsumptionDate();

            // An empty consumption date is filled from the expense date, or today when there is none,
            // and stored on the line.
            // Later refreshes then keep that value even if the expense date changes.
            if (date == null || date.length() == 0) {

                if (line.getExpenseDate() != null) {
                    date = line.getExpenseDate();
                    line.setACEConsumptionDate(line.getExpenseDate());
                } else {
                    date = AMUtils.formatDate(new Date());
                    line.setACEConsumptionDate(date);
                }
            }


            // The stored date text is parsed back into a Date for the row, so it must be in the
            // format that AMUtils.formatDate writes.
            dateRow.setValue(AMUtils.parseDate(date));

            quantityRow.setDoubleValue(line.getACEQuantity());


            // A zero measure factor means none has been chosen, so the type's default factor and
            // description are stored on the line.
            if (line.getACEMeasure() == 0) {
                line.setACEMeasure(typeSettings.getACEDefaultCarbonMeasureFactor());
                line.setACEMeasureDesc(typeSettings.getACDDefaultCarbonMeasureDesc());
            } else {

                // Otherwise the description comes from the first measurement type whose factor
                // equals the line's factor exactly as a double. measumentSelected stores only the
                // factor and relies on this lookup.
                if (aceMessamentTypes != null) {
                    for (int i = 0; i < aceMessamentTypes.length; i++) {
                        ACEMeasurementType mt = aceMessamentTypes[i];
                        if (mt.getFactor() == line.getACEMeasure()) {
                            line.setACEMeasureDesc(mt.getDesc());
                            break;
                        }
                    }
                }

                // If the lookup leaves no description, the line falls back to the type's default
                // factor and description.
                if (line.getACEMeasureDesc() == null) {
                    line.setACEMeasure(typeSettings.getACEDefaultCarbonMeasureFactor());
                    line.setACEMeasureDesc(typeSettings.getACDDefaultCarbonMeasureDesc());
                }
            }
            // Shown as the description, a dash, and the factor formatted with 3 decimals.
            measureRow.setValue(line.getACEMeasureDesc() + " - " +
                    AMUtils.formatNumber(line.getACEMeasure(), 3));

            // The total is quantity times factor; for example, quantity 40 and factor 0.5 give 20,
            // formatted with 2 decimals. It is recomputed on every refresh and never stored on the
            // line.
            double total = line.getACEQuantity() * line.getACEMeasure();

            totalRow.setValue(AMUtils.formatNumber(total, 2));

        }

    }

    public void refresh() {
        refreshFields();
    }

    private void enableOrDisableRow(DetailParameters params, BaseFormRow row) {
        row.setEnabled((params.enabled)
        );
    }

    private void recalculateVatAndGross() {
        switch (typeSettings.getEntryType()) {
            case ExpenseTypeSettings.FREE: {
                if (tempVat > Double.NEGATIVE_INFINITY) {
                    double nettCalc = line.getGross() - tempVat;
                    line.setVat(tempVat);
                    line.setNett(nettCalc);
                } else {
                    line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
                    line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
                }
                break;
            }
            case ExpenseTypeSettings.FIXED: {
                if (tempVat > Double.NEGATIVE_INFINITY) {
                    double nettCalc = line.getGross() - tempVat;
                    line.setVat(tempVat);
                    line.setNett(nettCalc);
                } else {
                    line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
                    line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
                }
                break;
            }
            case ExpenseTypeSettings.QTY_FREE: {
                line.setGross(NumberFunctions.getGrossFromQty(line.getQty(), line.getRate()));
                if (tempVat > Double.NEGATIVE_INFINITY) {
                    double nettCalc = line.getGross() - tempVat;
                    line.setVat(tempVat);
                    line.setNett(nettCalc);
                } else {
                    line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
                    line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
                }
                break;
            }
            case ExpenseTypeSettings.QTY_FIXED: {
                line.setGross(NumberFunctions.getGrossFromQty(line.getQty(), line.getRate()));
                if (tempVat > Double.NEGATIVE_INFINITY) {
                    double nettCalc = line.getGross() - tempVat;
                    line.setVat(tempVat);
                    line.setNett(nettCalc);
                } else {
                    line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
                    line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
                }
                break;
            }
        }
    }


    /**
     * Stores the data and adds the six rows in display order. The listeners capture these
     * parameters, so they act on the line passed here.
     */
    public void setData(final ExpenseLineData line, final ExpenseTypeSettings typeSettings, final ACEMeasurementType[] aceMessamentTypes, final ACEClassification[] classifcations) {

        this.line = line;
        this.typeSettings = typeSettings;
        this.aceMessamentTypes = aceMessamentTypes;
        this.classifcations = classifcations;

        // The emission group is shown read-only from the type settings.
        emissionRow = form.addTextRow(getTitle("screen.newexpense.ace.emission_group"), typeSettings.getACEEmissionGroupDesc());
        emissionRow.setEnabled(false);

        // The classification value is filled in by refreshFields; the row is tappable only when
        // the type settings allow editing.
        classificationRow = form.addTextRow(getTitle("screen.newexpense.ace.classification"), "");

        if (typeSettings.isACEClassificationIsEditable()) {
            classificationRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WFMyExpenses) getWF()).showClassificationPicker(classifcations);
                    // Runs straight after the picker is requested; a choice made there arrives
                    // through classificationSelected, which refreshes again.
                    refreshFields();
                }
            });
        }

        // The initial current date is a placeholder that refreshFields replaces with the line's
        // consumption date.
        dateRow = form.addDateRow(getTitle("screen.newexpense.ace.date"), new Date(), new DateFormRow.DateSelectedListener() {
            @Override
            public void dateSelected(Date dt) {
                line.setACEConsumptionDate(AMUtils.formatDate(dt));
                refreshFields();
            }
        });

        // After number entry, the row's value is copied to the line's quantity, and the refresh
        // recomputes the total.
        quantityRow = form.addNumberRow(getTitle("screen.newexpense.ace.quantity"), "", InputType.TYPE_NUMBER_FLAG_DECIMAL, new IDialogButtonAction() {
            @Override
            public void run(Object obj) {
                line.setACEQuantity(quantityRow.getDoubleValue());
                refreshFields();
            }
        });

        measureRow = form.addTextRow(getTitle("screen.newexpense.ace.measure"), "", null);
        measureRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without measurement types no picker is shown, but the row is still refreshed.
                if (aceMessamentTypes != null) {
                    ((WFMyExpenses) getWF()).showACEMeasurePicker(aceMessamentTypes);
                }

                refreshFields();
            }
        });

        // The total is derived, so its row is read-only.
        totalRow = form.addTextRow(getTitle("screen.newexpense.ace.total"), "");
        totalRow.setEnabled(false);
    }

    /**
     * Reached through the Stub when a classification is picked; storing both primary and
     * description lets refreshFields find the match.
     */
    public void classificationSelected(ACEClassification selected) {
        line.setACEClassificationPrimary(selected.getPrimary());
        line.setACEClassificationDesc(selected.getDescription());
        refreshFields();
    }

    /**
     * Only the factor is stored; refreshFields derives the description from aceMessamentTypes.
     */
    public void measumentSelected(ACEMeasurementType selected) {
        line.setACEMeasure(selected.getFactor());
        refreshFields();
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> items = new Vector<AMMenuItem>();
        items.addElement(new AMMenuItem(getTitle("button.cancel")) {
            public void run() {
                runBackAction();
            }
        });
        items.addElement(new AMMenuItem(getTitle("button.done")) {
            public void run() {
                runBackAction();
            }
        });
        return items;
    }

    /**
     * Workflow-side handle for this screen. It keeps the data for buildLayout to read when the
     * activity is created, and it forwards calls only while getContext returns an activity; picker
     * results that arrive with no activity are dropped.
     */
    public static class Stub extends AMBaseStub implements INewExpenseACEScreen {

        private ExpenseLineData line;
        private ExpenseTypeSettings typeSettings;
        private ACEMeasurementType[] aceMessamentTypes;
        private ACEClassification[] classifcations;

        public Stub(IWorkFlow owner) {
            super(AMNewExpenseAceActivity.class, owner);
        }

        @Override
        public void setData(final ExpenseLineData line, final ExpenseTypeSettings typeSettings, final ACEMeasurementType[] aceMessamentTypes, final ACEClassification[] classifcations) {
            this.line = line;
            this.typeSettings = typeSettings;
            this.aceMessamentTypes = aceMessamentTypes;
            this.classifcations = classifcations;

            if (((AMNewExpenseAceActivity) getContext()) != null) {
                ((AMNewExpenseAceActivity) getContext()).setData(line, typeSettings, aceMessamentTypes, classifcations);
            }
        }

        @Override
        public void classificationSelected(ACEClassification selected) {
            if (((AMNewExpenseAceActivity) getContext()) != null)
                ((AMNewExpenseAceActivity) getContext()).classificationSelected(selected);
        }

        @Override
        public void measumentSelected(ACEMeasurementType selected) {
            if (((AMNewExpenseAceActivity) getContext()) != null)
                ((AMNewExpenseAceActivity) getContext()).measumentSelected(selected);
        }
    }


}
