/*
 * Opens workspace lists from the menu and checks the configured title and columns, the search
 * filter and the refresh button. It also checks that, with list caching on, a second open shows
 * the cached list until refresh. firstColumns joins every adapter item's text so a value can be
 * looked for in any row.
 */
package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;

import org.junit.Test;

import stubserver.Store;

/** Opening a workspace list from the menu: configuration, items, search, refresh and the list cache. */
public class WorkspaceListTest extends WorkspaceTestBase {

    /**
     * Joins each row's adapter item text, each followed by a | separator; an empty list gives an
     * empty string.
     */
    private String firstColumns() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < app.rowCount(); i++) {
            sb.append(app.list().getAdapter().getItem(i)).append('|');
        }
        return sb.toString();
    }

    @Test
    public void openShowsConfiguredListAndTitleBecomesMenuLabel() {
        openWorkspace(R.id.menuAccounts);
        assertTrue(app.shows("Customer Accounts"));
        assertEquals(3, app.rowCount());
        assertTrue(app.shows("Harbour Foods Ltd"));
        assertTrue(app.shows("City: Manchester"));
        assertTrue(app.shows("Status: On hold"));

        app.click(R.id.header_btn_left);
        app.waitFor(AMMenuActivity.class);
        // The list's configured title replaces the Accounts menu label once the menu shows again.
        assertEquals("Customer Accounts", ((TextView) app.view(R.id.tv_accounts)).getText().toString());
    }

    @Test
    public void searchFiltersAndRefreshReloadsFromServer() {
        openWorkspace(R.id.menuOpportunities);
        app.type(R.id.search_edit, "tooling");
        // Search narrows the three opportunities to one; waitFor polls because filtering may
        // finish after typing returns.
        app.waitFor(() -> app.rowCount() == 1);
        assertTrue(firstColumns().contains("Workshop tooling"));

        Store.set(record("OPP-2"), "NAME", "Workshop tooling phase 2");
        app.click(R.id.footer_left_button);
        app.waitFor(() -> app.rowCount() == 3);
        assertTrue(firstColumns().contains("Workshop tooling phase 2"));
    }

    @Test
    public void cachedListOnFirstOpenServerListOnRefresh() {
        signInWithListCaching();
        app.click(R.id.menuCases);
        app.waitFor(AMWorkspaceListActivity.class);
        app.click(R.id.header_btn_left);
        app.waitFor(AMMenuActivity.class);

        Store.set(record("CAS-2"), "SUBJECT", "Invoice query (credit note)");
        app.click(R.id.menuCases);
        app.waitFor(AMWorkspaceListActivity.class);
        // The second open shows the cached subject without the store's change; only refresh brings
        // in the new text.
        assertTrue(firstColumns().contains("Invoice query"));
        assertFalse(firstColumns().contains("credit note"));
        app.click(R.id.footer_left_button);
        app.waitFor(() -> firstColumns().contains("credit note"));
    }
}
