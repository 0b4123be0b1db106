package com.vellaro.android.workspaces;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.android.ui.components.List;

import android.view.View;

import org.w3c.dom.Element;

import stubserver.Store;

/**
 * Shared steps of the workspace tests: opening a workspace from the menu, reading and tapping its rows, and
 * reading the stand-in's records.
 */
public abstract class WorkspaceTestBase extends AppTestBase {
    static final String ACCOUNTS = "e76e2670-149c-4028-b09c-9f36fc5cbcdf";
    static final String CONTACTS = "1cb9f399-cd78-4708-91da-489846e4b9b3";

    /** Signs in and opens the workspace behind the given menu button. */
    protected AMWorkspaceListActivity openWorkspace(int menuButton) {
        signIn();
        app.click(menuButton);
        return app.waitFor(AMWorkspaceListActivity.class);
    }

    protected List list() {
        return (List) app.current().findViewById(R.id.list);
    }

    /** The row view of the list at a position, as its adapter renders it. */
    protected View row(List list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the row whose texts contain the text. */
    protected int position(List list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row's arrow (opens the record). */
    protected void openRow(List list, String text) {
        row(list, position(list, text)).findViewById(R.id.list_item_image_btn).performClick();
        app.settle();
    }

    /** Taps the row's body (selects it). */
    protected void selectRow(List list, String text) {
        row(list, position(list, text)).performClick();
        app.settle();
    }

    protected Element record(String identityKey) {
        return server.store().find("WorkspaceService", "Record", "identityKey", identityKey);
    }

    protected String field(String identityKey, String key) {
        return Store.get(record(identityKey), key);
    }
}
