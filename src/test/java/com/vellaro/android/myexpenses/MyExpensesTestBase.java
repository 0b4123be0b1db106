package com.vellaro.android.myexpenses;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.vellaro.android.AppDriver;
import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;
import com.vellaro.android.ui.components.wheelscroller.ScrollerControl;
import com.vellaro.android.ui.components.listitems.MyExpenseListItem;

import org.w3c.dom.Element;

import java.util.ArrayList;

import stubserver.Store;

/** Steps shared by the my expenses tests: the list screens, their rows, form rows, pickers and the stand-in's claims. */
abstract class MyExpensesTestBase extends AppTestBase {

    /** Signs in and opens my expenses from the menu. */
    protected AMMyExpensesActivity openList() {
        signIn();
        app.click(R.id.menuMyExp);
        return app.waitFor(AMMyExpensesActivity.class);
    }

    /** Expense numbers of the rows the my expenses list shows. */
    protected java.util.List<String> rows() {
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < app.rowCount(); i++) {
            out.add(((MyExpenseListItem) app.list().getAdapter().getItem(i)).getExpense().getExpenseNo());
        }
        return out;
    }

    /** Taps the row of that claim. */
    protected void select(String expenseNo) {
        app.tapRow(app.row(rows().indexOf(expenseNo)));
    }

    /** Turns the wheel of the picker in front down (D-pad, as a keypad user would) to the entry containing the text, then taps Select. */
    protected void pick(String text) {
        Dialog d = app.dialog();
        ScrollerControl wheel = d == null ? null : AppDriver.find(d.getWindow().getDecorView(), ScrollerControl.class);
        if (wheel == null) {
            throw new AssertionError("no picker; screen shows " + app.texts());
        }
        for (int i = 0; i < 30 && !wheel.getText().contains(text); i++) {
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            app.settle();
        }
        if (!wheel.getText().contains(text)) {
            throw new AssertionError("no \"" + text + "\" in the picker; it stops at " + wheel.getText());
        }
        app.click(R.id.picker_button);
    }

    /** Taps the form row with that label and types the value into its edit dialog, then Done. */
    protected void enter(String label, String value) {
        app.tap(label);
        app.type(R.id.dialog_edit_text, value);
        app.click(R.id.dialog_button_ok);
    }

    /** Taps the date row with that label and sets the date in its date picker. */
    protected void setDate(String label, int year, int month, int day) {
        app.tap(label);
        DatePickerDialog picker = (DatePickerDialog) app.dialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** The value shown beside a form label (the text after it on screen). */
    protected String value(String label) {
        java.util.List<String> texts = app.texts();
        int i = texts.indexOf(label);
        if (i < 0 || i + 1 >= texts.size()) {
            throw new AssertionError("no \"" + label + "\" in " + texts);
        }
        return texts.get(i + 1);
    }

    /** Opens a new claim from the list. */
    protected void newClaim() {
        app.clickText("New");
        app.waitFor(AMNewExpenseActivity.class);
    }

    /** Adds a Subsistence line (entry type 0) on the lines screen, filled in as a user would, and saves it. */
    protected void addMealsLine(String description, String gross) {
        app.clickText("Add");
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        app.tap("Type:");
        pick("Subsistence");
        enter("Description:", description);
        enter("Gross:", gross);
        app.tap("Analysis:");
        pick("MEALS");
        app.clickText("Save");
        app.waitFor(AMNewExpenseDetailsActivity.class);
    }

    /** Taps Save and returns the validation message shown, dismissing it (null when none). */
    protected String saveMessage() {
        app.clickText("Save");
        app.settle();
        String shown = null;
        if (app.dialog() != null) {
            java.util.List<String> texts = app.texts();
            shown = texts.get(texts.indexOf("Validation Error") + 1);
            app.dialogsDismissed();
        }
        return shown;
    }

    /** The stand-in's expense type record. */
    protected Element type(String code) {
        return server.store().find("ExpenseService", "ExpenseType", "code", code);
    }

    /** The stand-in's claim record. */
    protected Element claim(String expenseNo) {
        return server.store().find("ExpenseService", "Expense", "expenseNo", expenseNo);
    }

    protected String field(String expenseNo, String field) {
        return Store.get(claim(expenseNo), field);
    }

    /** The stand-in's stored lines of a claim. */
    protected java.util.List<Element> lines(String expenseNo) {
        return Store.children(Store.child(claim(expenseNo), "expenseLines"));
    }
}
