/*
 * Builds lines on a new claim through each picker and entry screen, then checks what the claim's
 * save wrote to the server's store. newClaimLines opens the lines screen of a fresh claim with a
 * reference filled in. saveClaim backs out to the claim, saves it and returns the stored lines of
 * E2006. While a picker is open, the project and cost centre steps add records to the store and
 * press the footer's left button to reload, so the list must show the new ones.
 */
package com.vellaro.android.myexpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMCostCentrePickerActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseAceActivity;
import com.vellaro.android.ui.activities.myexpenses.AMPaletteActivity;
import com.vellaro.android.ui.activities.myexpenses.AMProjectPickerActivity;
import com.vellaro.android.ui.components.listitems.CostCentreListItem;
import com.vellaro.android.ui.components.listitems.ProjectListItem;

import org.junit.Test;
import org.w3c.dom.Element;

import java.util.ArrayList;

import stubserver.Store;

/** A line with every kind of field and picker, its carbon details, a palette entry. */
public class LineEntryTest extends MyExpensesTestBase {

    /** Opens the lines of a new claim with a reference. */
    private void newClaimLines() {
        openList();
        newClaim();
        // The reference is filled in first so that the claim's save is not refused for lacking
        // one.
        enter("Reference:", "Leeds conference");
        app.tap("0 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
    }

    /** Saves the claim from its lines screen and returns its stored lines. */
    private java.util.List<Element> saveClaim() {
        // Back from the lines screen returns to the claim, whose Save writes the claim and its
        // lines together.
        app.back();
        app.waitFor(AMNewExpenseActivity.class);
        app.clickText("Save");
        app.waitFor(AMMyExpensesActivity.class);
        // Each test here saves one new claim, which is stored as E2006.
        return lines("E2006");
    }

    private java.util.List<String> projectRows() {
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < app.rowCount(); i++) {
            // Each code is read from the adapter's ProjectListItem, so the list keeps the picker's
            // display order.
            out.add(((ProjectListItem) app.list().getAdapter().getItem(i)).getProject().getCode());
        }
        return out;
    }

    @Test
    public void lineWithTypeAmountsVatAnalysisProjectCostCentreAndDetailFields() {
        newClaimLines();
        app.clickText("Add");
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        app.tap("Type:");
        pick("Hotel");
        // the type's default project and cost centre, and its detail fields
        assertEquals("P100", value("Project:"));
        assertEquals("CC10", value("Cost centre:"));
        assertTrue(app.shows("Hotel chain"));
        enter("Description:", "Hotel near the venue");
        setDate("Date:", 2026, 12, 3);
        enter("Quantity:", "2");
        enter("Rate:", "96");
        // Quantity 2 times rate 96 gives a gross of 192.00.
        assertEquals("192.00", value("Gross:"));
        // Ticking the VAT receipt is what lets the VAT code below split the gross, and it is
        // stored as receiptAttached true.
        app.tap("VAT receipt:");
        app.tap("VAT code:");
        pick("Standard");
        assertEquals("S - 20.00%", value("VAT code:"));
        // At 20%, the gross of 192.00 splits into net 192 / 1.2 = 160.00 and VAT 192 - 160 =
        // 32.00.
        assertEquals("32.00", value("VAT:"));
        assertEquals("160.00", value("Net:"));
        app.tap("Analysis:");
        pick("HOTEL");

        // the project picker, its refresh showing the stand-in's new project, then the cost centres of the one picked
        app.tap("Project:");
        app.waitFor(AMProjectPickerActivity.class);
        // Before anything is added, the picker lists P100, P200 and P300.
        assertEquals(java.util.Arrays.asList("P100", "P200", "P300"), projectRows());
        // P400 is added while the picker is open, so only the reload can bring it into the list.
        Element added = server.store().add("ProjectManagementService", "Project");
        Store.set(added, "code", "P400");
        Store.set(added, "name", "Warehouse move");
        Store.set(added, "status", "Active");
        app.click(R.id.footer_left_button);
        app.waitFor(() -> projectRows().contains("P400"));
        // Picking P200 replaces the type's default project, P100.
        app.row(projectRows().indexOf("P200")).performClick();
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        assertEquals("P200", value("Project:"));
        app.tap("Cost centre:");
        app.waitFor(AMCostCentrePickerActivity.class);
        // P200 has two stored cost centres before CC60 is added for it; the project attribute
        // links CC60 to P200.
        assertEquals(2, app.rowCount());
        Element cc = server.store().add("ProjectManagementService", "CostCentre");
        cc.setAttribute("project", "P200");
        Store.set(cc, "code", "CC60");
        Store.set(cc, "name", "Training");
        Store.set(cc, "status", "Active");
        app.click(R.id.footer_left_button);
        app.waitFor(() -> app.rowCount() == 3);
        // CC30 stays first after the reload, so row 0 is still CC30 and not the new CC60.
        assertEquals("CC30", ((CostCentreListItem) app.list().getAdapter().getItem(0)).getCostCentre().getCode());
        app.row(0).performClick();
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        assertEquals("CC30", value("Cost centre:"));

        app.tap("Hotel chain");
        pick("Travelodge");
        // The chain field shows the picked option's code, TRAV, rather than its name.
        assertEquals("TRAV", value("Hotel chain"));
        enter("Booking reference", "TL-991");

        app.clickText("Save");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        // The line now shows on the lines screen under its description, but nothing reaches the
        // store until the claim is saved below.
        assertTrue(app.shows("Description: Hotel near the venue"));

        Element line = saveClaim().get(0);
        assertEquals("HOTEL", Store.get(line, "typeCode"));
        assertEquals("Hotel", Store.get(line, "type"));
        assertEquals("03/12/2026", Store.get(line, "expenseDate"));
        assertEquals("2.00", Store.get(line, "qty"));
        assertEquals("96.00", Store.get(line, "rate"));
        assertEquals("160.00", Store.get(line, "nett"));
        assertEquals("32.00", Store.get(line, "vat"));
        assertEquals("192.00", Store.get(line, "gross"));
        assertEquals("S", Store.get(line, "vatCode"));
        assertEquals("true", Store.get(line, "receiptAttached"));
        assertEquals("HOTEL", Store.get(line, "analysisCode"));
        assertEquals("P200", Store.get(line, "projectCode"));
        assertEquals("CC30", Store.get(line, "costCentreCode"));
        java.util.List<String> details = new ArrayList<>();
        // Each detail field is stored as a child with FieldName and Value, collected here in
        // stored order: SEGMENT1 from the hotel chain and USERCHAR1 from the booking reference.
        for (Element f : Store.children(Store.child(line, "detailFields"))) {
            details.add(Store.get(f, "FieldName") + "=" + Store.get(f, "Value"));
        }
        assertEquals(java.util.Arrays.asList("SEGMENT1=TRAV", "USERCHAR1=TL-991"), details);
        // With only one line, the claim's gross equals that line's 192.00.
        assertEquals("192.00", field("E2006", "gross"));
    }

    @Test
    public void carbonDetailsOfAMileageLine() {
        newClaimLines();
        app.clickText("Add");
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        app.tap("Type:");
        pick("Subsistence");
        // With the Subsistence type, the second right footer button is disabled; the type then
        // changes to Mileage.
        assertTrue(!app.view(R.id.footer_right_button2).isEnabled());
        app.tap("Type:");
        pick("Mileage");
        enter("Description:", "Drive to Leeds");
        setDate("Date:", 2026, 12, 4);
        enter("Quantity:", "40");
        // Mileage's fixed rate of 0.45 times quantity 40 gives a gross of 18.00.
        assertEquals("18.00", value("Gross:"));
        app.tap("Analysis:");
        pick("TRAVEL");

        app.clickText("Carbon");
        app.waitFor(AMNewExpenseAceActivity.class);
        // The carbon screen opens already showing business travel and a petrol car before any
        // choice is made.
        assertTrue(app.shows("Business travel"));
        assertTrue(app.shows("Petrol car"));
        app.tap("Classification");
        pick("Diesel car");
        setDate("Date", 2026, 12, 1);
        enter("Quantity", "100");
        app.tap("Measure");
        pick("per km");
        // Quantity 100 times the per-km factor 0.168 gives a CO2 total of 16.80.
        assertEquals("16.80", value("Total"));
        app.clickText("Done");
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        // the carbon date is the consumption date; the line keeps its own date
        assertEquals("04/12/2026", value("Date:"));
        app.clickText("Save");
        app.waitFor(AMNewExpenseDetailsActivity.class);

        Element line = saveClaim().get(0);
        assertEquals("04/12/2026", Store.get(line, "expenseDate"));
        // The stored primary holds the chosen classification's code, and ACEClassification holds
        // its name.
        assertEquals("12", Store.get(line, "ACEClassificationPrimary"));
        assertEquals("Diesel car", Store.get(line, "ACEClassification"));
        assertEquals("01/12/2026", Store.get(line, "ACEConsumptionDate"));
        assertEquals("100.00", Store.get(line, "ACEQuantity"));
        // The measure is stored as its factor, 0.168, rather than as the per km label that was
        // picked.
        assertEquals("0.168", Store.get(line, "ACEMeasure"));
        assertEquals("16.80", Store.get(line, "ACECO2Total"));
        assertEquals("true", Store.get(line, "ACEAttached"));
    }

    @Test
    public void paletteEntryIsAddedAsANewLine() {
        newClaimLines();
        app.clickText("Palette");
        app.waitFor(AMPaletteActivity.class);
        // The palette holds two entries, and the second is the working lunch.
        assertEquals(2, app.rowCount());
        assertTrue(app.rowTexts(1).toString(), app.rowTexts(1).toString().contains("Working lunch"));
        // tapRow selects the entry, then Pick adds it as a new line and returns to the lines
        // screen.
        app.tapRow(app.row(1));
        app.clickText("Pick");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        assertTrue(app.shows("Description: Working lunch"));

        Element line = saveClaim().get(0);
        // Every value checked here comes from the palette entry, since none was typed on this
        // line.
        assertEquals("MEALS", Store.get(line, "typeCode"));
        assertEquals("Working lunch", Store.get(line, "description"));
        assertEquals("12.00", Store.get(line, "gross"));
        assertEquals("P200", Store.get(line, "projectCode"));
        assertEquals("CC30", Store.get(line, "costCentreCode"));
        assertEquals("MEALS", Store.get(line, "analysisCode"));
    }
}
