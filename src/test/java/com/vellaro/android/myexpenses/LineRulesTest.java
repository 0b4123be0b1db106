package com.vellaro.android.myexpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMCostCentrePickerActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;
import com.vellaro.android.ui.activities.myexpenses.AMProjectPickerActivity;
import com.vellaro.android.ui.components.listitems.ProjectListItem;

import org.junit.Test;

import stubserver.Store;

/** validateExpenseLine's rules (each failing check once) and the amounts of the four entry types. */
public class LineRulesTest extends MyExpensesTestBase {

    /** Opens a new line on the lines screen of a new claim. */
    private void newLine() {
        openList();
        newClaim();
        app.tap("0 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        addLine();
    }

    /** A new Subsistence line with the VAT receipt ticked. */
    private void newSubsistenceLineWithReceipt() {
        newLine();
        app.tap("Type:");
        pick("Subsistence");
        app.tap("VAT receipt:");
    }

    private void addLine() {
        app.clickText("Add");
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
    }

    /** Picks a project in the project picker, opened from the line. */
    private void pickProject(String code) {
        app.tap("Project:");
        app.waitFor(AMProjectPickerActivity.class);
        for (int i = 0; i < app.rowCount(); i++) {
            if (((ProjectListItem) app.list().getAdapter().getItem(i)).getProject().getCode().equals(code)) {
                app.row(i).performClick();
            }
        }
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
    }

    @Test
    public void descriptionQuantityRateAndTheTypesDefaultProjectAndCostCentre() {
        newLine();
        app.tap("Type:");
        pick("Mileage");
        app.tap("Analysis:");
        pick("TRAVEL");
        assertEquals("Please enter a description.", saveMessage());
        enter("Description:", "Hotel for the audit");
        assertEquals("Please enter a quantity.", saveMessage());

        app.tap("Type:");
        pick("Hotel");
        enter("Quantity:", "2");
        // the type's default project is checked against the projects the picker has stored
        assertEquals("P100", value("Project:"));
        assertEquals("The default project is not valid.", saveMessage());
        pickProject("P200");
        // the type's default cost centre stays, and is not among the stored cost centres of P200
        assertEquals("CC10", value("Cost centre:"));
        assertEquals("The default cost centre is not valid.", saveMessage());
        app.tap("Cost centre:");
        app.waitFor(AMCostCentrePickerActivity.class);
        app.row(0).performClick();
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        enter("Rate:", "0");
        assertEquals("Please enter a rate.", saveMessage());
        enter("Rate:", "50");
        assertNull(saveMessage());
        app.waitFor(AMNewExpenseDetailsActivity.class);
        assertTrue(app.shows("Description: Hotel for the audit"));
    }

    @Test
    public void typeAnalysisCodeProjectAndCostCentre() {
        Store.set(type("HOTEL"), "useDefaultProject", "false");
        Store.set(type("HOTEL"), "useDefaultCostCentre", "false");
        // an older server: the pickers use GetProjectList and GetCostCentreList
        server.store().find("SystemService", "FocalpointVersion", "database", "DEMO").setTextContent("1320500");
        newLine();
        // Save waits for an expense type
        assertFalse(app.view(R.id.footer_left_button_hidden).isEnabled());
        app.tap("Type:");
        pick("Subsistence");
        enter("Description:", "Lunch");
        assertEquals("Please select an analysis code.", saveMessage());
        app.tap("Analysis:");
        pick("MEALS");
        // a project needs a cost centre even without compulsory costing
        pickProject("P100");
        assertEquals("Please select a cost centre.", saveMessage());

        // compulsory costing: a project, then a cost centre
        app.tap("Type:");
        pick("Hotel");
        enter("Quantity:", "1");
        assertEquals("Please select a project.", saveMessage());
        pickProject("P300");
        assertEquals("Please select a cost centre.", saveMessage());
        app.tap("Cost centre:");
        app.waitFor(AMCostCentrePickerActivity.class);
        app.row(0).performClick();
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        assertEquals("CC50", value("Cost centre:"));
        assertNull(saveMessage());
    }

    @Test
    public void amountsFollowTheEntryTypeOfTheExpenseType() {
        // 0: gross typed, split by the VAT rate; a typed VAT replaces the split
        newSubsistenceLineWithReceipt();
        assertEquals("S - 20.00%", value("VAT code:"));
        enter("Gross:", "120");
        assertEquals("100.00", value("Net:"));
        assertEquals("20.00", value("VAT:"));
        enter("VAT:", "30");
        assertEquals("90.00", value("Net:"));
        assertFalse(app.tapTarget("Net:").isEnabled());
        // unticking the receipt drops the typed VAT; ticking it again splits by the rate
        app.tap("VAT receipt:");
        assertEquals("0.00", value("VAT:"));
        assertEquals("120.00", value("Net:"));
        app.tap("VAT receipt:");
        assertEquals("20.00", value("VAT:"));

        // 1: the type's fixed value
        app.tap("Type:");
        pick("Day allowance");
        assertEquals("25.00", value("Gross:"));
        // its nett follows the fixed gross; the VAT typed on the previous type is gone
        assertEquals("25.00", value("Net:"));
        assertFalse(app.tapTarget("Gross:").isEnabled());
        assertFalse(app.tapTarget("Quantity:").isEnabled());

        // 2: quantity times a typed rate
        app.tap("Type:");
        pick("Hotel");
        assertEquals("90.00", value("Rate:"));
        enter("Quantity:", "3");
        enter("Rate:", "50");
        assertEquals("150.00", value("Gross:"));
        // the receipt stays ticked: the type's default rate splits the gross
        assertEquals("S - 20.00%", value("VAT code:"));
        assertEquals("25.00", value("VAT:"));
        assertFalse(app.tapTarget("Gross:").isEnabled());

        // 3: quantity times the type's fixed rate
        app.tap("Type:");
        pick("Mileage");
        assertFalse(app.tapTarget("Rate:").isEnabled());
        enter("Quantity:", "10");
        assertEquals("0.45", value("Rate:"));
        assertEquals("4.50", value("Gross:"));
        assertTrue(app.tapTarget("Quantity:").isEnabled());
    }

    /** A type whose VAT code is fixed keeps its default code and rate once the receipt is ticked. */
    @Test
    public void fixedVatCodeKeepsTheTypesRate() {
        Store.set(type("MEALS"), "VATCodeEnabled", "false");
        newSubsistenceLineWithReceipt();
        assertEquals("S - 20.00%", value("VAT code:"));
        enter("Gross:", "120");
        assertEquals("20.00", value("VAT:"));
    }
}
