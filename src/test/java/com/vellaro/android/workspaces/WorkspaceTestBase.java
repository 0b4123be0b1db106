package com.vellaro.android.workspaces;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellaro.android.AppDriver;
import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.AMSettingsActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.wheelscroller.WheelScroller;

import java.time.Duration;

import org.w3c.dom.Element;

import stubserver.Store;

/**
 * Shared steps of the workspace tests: opening a workspace from the menu, reading and tapping its rows, and
 * reading the stand-in's records.
 */
public abstract class WorkspaceTestBase extends AppTestBase {
    /** Signs in and opens the workspace behind the given menu button. */
    protected AMWorkspaceListActivity openWorkspace(int menuButton) {
        signIn();
        app.click(menuButton);
        return app.waitFor(AMWorkspaceListActivity.class);
    }

    /** Signs in, then turns list caching on in Settings and saves, back on the menu. */
    protected void signInWithListCaching() {
        signIn();
        app.click(R.id.settings_btn);
        app.waitFor(AMSettingsActivity.class);
        ((CheckBox) app.view(R.id.checkbox2)).setChecked(true);
        app.click(R.id.header_btn_right);
        app.waitFor(AMMenuActivity.class);
    }

    /** The position of the row whose texts contain the text. */
    protected int position(List list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().toLowerCase().contains(text.toLowerCase())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row's arrow (opens the record). */
    protected void openRow(List list, String text) {
        app.tapArrow(AppDriver.row(list, position(list, text)));
    }

    /** Taps the row's body (selects it). */
    protected void selectRow(List list, String text) {
        app.tapRow(AppDriver.row(list, position(list, text)));
    }

    protected Element record(String identityKey) {
        return server.store().find("WorkspaceService", "Record", "identityKey", identityKey);
    }

    protected String field(String identityKey, String key) {
        return Store.get(record(identityKey), key);
    }

    /** Taps the form row with the label (a compulsory row's label starts with "*"), as a user taps a row. */
    protected void tapRow(String label) {
        View v = AppDriver.find(app.current().getWindow().getDecorView(), label);
        if (v == null) {
            v = AppDriver.find(app.current().getWindow().getDecorView(), "*" + label);
        }
        if (v == null) {
            throw new AssertionError("no row " + label + " on " + app.current() + " showing " + app.texts());
        }
        while (!(v instanceof BaseFormRow)) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle();
    }

    /** The value text shown by the form row with the label. */
    protected String rowValue(String label) {
        View v = AppDriver.find(app.current().getWindow().getDecorView(), label);
        while (!(v instanceof BaseFormRow)) {
            v = (View) v.getParent();
        }
        return ((TextView) v.findViewById(R.id.form_value)).getText().toString();
    }

    /** Types into the edit dialog showing and presses its OK button. */
    protected void enter(String text) {
        app.type(R.id.dialog_edit_text, text);
        app.click(R.id.dialog_button_ok);
    }

    /** In the picker dialog showing, turns the wheel to the entry with the text and presses Select. */
    protected void pick(String text) {
        WheelScroller wheel = AppDriver.find(app.dialog().findViewById(R.id.picker_scroller), WheelScroller.class);
        for (int i = 0; i < 100 && !text.equals(wheel.getText()); i++) {
            wheel.setCurrentPosition(i);
        }
        if (!text.equals(wheel.getText())) {
            throw new AssertionError("no entry " + text + " in the picker");
        }
        app.click(R.id.picker_button);
    }

    /** Taps the footer's submit (or Action) button once its 200 ms tap lock is over. */
    protected void submit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        app.click(R.id.footer_right_button2);
    }
}
