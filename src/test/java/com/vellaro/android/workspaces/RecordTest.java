/*
 * Exercises the account record screen end to end. It checks display values on each kind of page
 * and follows a list page's arrow to a linked record. It then edits through text, date, time,
 * date-time, check box, address, lookup and picker editors and confirms the codes stored after the
 * header's save button. Taps go to the current activity, so after any picker activity the test
 * waits for the record screen again.
 */
package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceCostCentrePickerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceCustomerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceProjectPickerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceSelectorActivity;
import com.vellaro.android.ui.components.List;

import org.junit.Test;

/** Viewing a record's pages and updating it with each editor. */
public class RecordTest extends WorkspaceTestBase {

    /**
     * Signs in, opens Accounts, taps the Harbour Foods row's arrow and returns the record activity
     * once it is current.
     */
    private AMWorkspaceRecordActivity openHarbourFoods() {
        openWorkspace(R.id.menuAccounts);
        openRow(app.list(), "Harbour Foods Ltd");
        return app.waitFor(AMWorkspaceRecordActivity.class);
    }

    @Test
    public void recordShowsEachKindOfPageAndListArrowOpensLinkedRecord() {
        AMWorkspaceRecordActivity screen = openHarbourFoods();
        // editable properties, with display values of lookups, views, customers, projects and linked records
        assertEquals("Harbour Foods Ltd", rowValue("Name"));
        assertEquals("Customer", rowValue("Type"));
        assertEquals("London", rowValue("Region"));
        assertEquals("Harbour Foods Ltd", rowValue("Billing customer"));
        assertEquals("P100 - Office refurbishment", rowValue("Project"));
        assertEquals("Alice Morgan", rowValue("Main contact"));
        assertTrue(app.shows("Account no."));
        // read-only properties, table and notes pages
        assertTrue(app.shows("Summary"));
        assertTrue(app.shows("25000.00"));
        assertTrue(app.shows("Revenue"));
        assertTrue(app.shows("205500"));
        assertTrue(app.shows("Prefers e-mail. Invoice quarterly."));
        // the list page lists the account's contacts; its arrow opens the contact
        List contacts = (List) screen.findViewById(R.id.scroller).findViewById(R.id.list);
        assertEquals(2, contacts.getAdapter().getCount());
        openRow(contacts, "Dan Hughes");
        // The linked contact opens in another record screen, so the wait is on the current
        // activity changing; waiting on the class would already match the account screen.
        app.waitFor(() -> app.current() != screen);
        assertEquals("Contact", ((TextView) app.current().findViewById(R.id.header_text)).getText().toString());
        assertEquals("Dan Hughes", rowValue("Name"));
        app.click(R.id.header_btn_left);
        // Back returns to the same account screen instance.
        assertEquals(screen, app.current());
    }

    @Test
    public void updateSendsEditedFieldsAndNotes() {
        openHarbourFoods();
        tapRow("Name");
        enter("Harbour Foods Group");
        tapRow("Employees");
        enter("150");
        tapRow("Customer since");
        DatePickerDialog date = (DatePickerDialog) app.dialog();
        // DatePickerDialog months count from zero, so 0 is January and the stored value is
        // 15/01/2020.
        date.updateDate(2020, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        tapRow("Best time to call");
        TimePicker time = (TimePicker) app.dialog().findViewById(R.id.picker_time);
        time.setCurrentHour(16);
        time.setCurrentMinute(45);
        app.click(R.id.picker_button);
        tapRow("Next meeting");
        ((DatePicker) app.dialog().findViewById(R.id.picker_date)).updateDate(2027, 1, 9);
        time = (TimePicker) app.dialog().findViewById(R.id.picker_time);
        time.setCurrentHour(11);
        time.setCurrentMinute(15);
        app.click(R.id.picker_button);
        // One click on this check box leads to ACTIVE being stored as 0.
        app.current().findViewById(R.id.form_row_check_box_check2).performClick();
        tapRow("Address");
        // The address row offers a menu; Edit opens the text dialog that enter fills.
        app.clickText("Edit");
        enter("2 Quay Street, London E1 9AB");
        tapRow("E-mail");
        enter("orders@harbourfoods.example");
        ((EditText) app.current().findViewById(R.id.notes_edit)).setText("Call before visiting.");
        app.click(R.id.header_btn_right);
        app.dialogsDismissed();

        assertEquals("Harbour Foods Group", field("ACC-1", "NAME"));
        assertEquals("150", field("ACC-1", "EMPLOYEES"));
        assertEquals("15/01/2020", field("ACC-1", "SINCE"));
        assertEquals("16:45", field("ACC-1", "CALLTIME"));
        assertEquals("09/02/2027 11:15", field("ACC-1", "NEXTMEETING"));
        assertEquals("0", field("ACC-1", "ACTIVE"));
        assertEquals("2 Quay Street, London E1 9AB", field("ACC-1", "ADDRESS"));
        assertEquals("orders@harbourfoods.example", field("ACC-1", "EMAIL"));
        assertEquals("Call before visiting.", field("ACC-1", "NOTES"));
        // fields left alone keep their codes
        assertEquals("C", field("ACC-1", "TYPE"));
        assertEquals("LDN", field("ACC-1", "REGION"));
        assertEquals("CUST01", field("ACC-1", "CUSTOMER"));
        assertEquals("P100", field("ACC-1", "PROJECT"));
        assertEquals("CC10", field("ACC-1", "COSTCENTRE"));
        assertEquals("CON-1", field("ACC-1", "MAINCONTACT"));
    }

    @Test
    public void timePickersStartAtTheStoredValue() {
        openHarbourFoods();
        tapRow("Best time to call");
        // Pressing the time picker's button without turning it keeps the time it opened with, so
        // CALLTIME stays 10:30. The next meeting keeps its stored date, 05/01/2027, and takes only
        // the new time.
        app.click(R.id.picker_button);
        tapRow("Next meeting");
        TimePicker time = (TimePicker) app.dialog().findViewById(R.id.picker_time);
        time.setCurrentHour(11);
        time.setCurrentMinute(15);
        app.click(R.id.picker_button);
        app.click(R.id.header_btn_right);
        app.dialogsDismissed();

        assertEquals("10:30", field("ACC-1", "CALLTIME"));
        assertEquals("05/01/2027 11:15", field("ACC-1", "NEXTMEETING"));
    }

    @Test
    public void updateSendsChoicesOfLookupsAndPickers() {
        openHarbourFoods();
        tapRow("Type");
        pick("Supplier");
        tapRow("Region");
        pick("North West");
        tapRow("Billing customer");
        // Billing customer, project, cost centre and main contact each open a separate picker
        // activity.
        app.waitFor(AMWorkspaceCustomerActivity.class);
        selectRow(app.list(), "Pennine Tools plc");
        app.waitFor(AMWorkspaceRecordActivity.class);
        tapRow("Project");
        app.waitFor(AMWorkspaceProjectPickerActivity.class);
        selectRow(app.list(), "P200");
        app.waitFor(AMWorkspaceRecordActivity.class);
        tapRow("Cost centre");
        app.waitFor(AMWorkspaceCostCentrePickerActivity.class);
        selectRow(app.list(), "CC40");
        app.waitFor(AMWorkspaceRecordActivity.class);
        tapRow("Main contact");
        app.waitFor(AMWorkspaceSelectorActivity.class);
        selectRow(app.list(), "Ben Okafor");
        app.waitFor(AMWorkspaceRecordActivity.class);
        assertEquals("Supplier", rowValue("Type"));
        assertEquals("North West", rowValue("Region"));
        assertEquals("Ben Okafor", rowValue("Main contact"));
        app.click(R.id.header_btn_right);

        // The screen shows labels but the server receives codes: Supplier as S, North West as NW,
        // Pennine Tools plc as CUST02 and Ben Okafor as CON-2.
        assertEquals("S", field("ACC-1", "TYPE"));
        assertEquals("NW", field("ACC-1", "REGION"));
        assertEquals("CUST02", field("ACC-1", "CUSTOMER"));
        assertEquals("P200", field("ACC-1", "PROJECT"));
        assertEquals("CC40", field("ACC-1", "COSTCENTRE"));
        assertEquals("CON-2", field("ACC-1", "MAINCONTACT"));
    }
}
