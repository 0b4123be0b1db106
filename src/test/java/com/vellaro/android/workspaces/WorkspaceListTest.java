package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;

import org.junit.Test;

public class WorkspaceListTest extends WorkspaceTestBase {

    @Test
    public void openShowsConfiguredListAndTitle() {
        openWorkspace(R.id.menuAccounts);
        assertTrue(app.shows("Customer Accounts"));
        assertTrue(app.texts().toString(), app.shows("Harbour Foods Ltd"));
        assertEquals(3, list().getAdapter().getCount());
    }
}
