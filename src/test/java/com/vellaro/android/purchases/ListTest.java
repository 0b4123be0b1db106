/*
 * Checks the purchase approvals list: the fields drawn on a row, search, and refresh after the
 * server's copy changes. It also checks the list-caching setting. With caching on, the list is
 * built from the device's saved copy while the count is unchanged, and only refresh fetches the
 * server's version. Rows are located by request number through the base class, and the server
 * records are read or changed through request().
 */
package com.vellaro.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsActivity;

import java.util.Arrays;

import org.junit.Test;

import stubserver.Store;

public class ListTest extends PurchaseTestBase {

    @Test
    public void listShowsPendingRequestsWithSearchAndRefresh() {
        openList();
        // Three pending requests are seeded, shown in request-number order.
        assertEquals(Arrays.asList(3001, 3002, 3003), rows());
        assertEquals("Request No: 3002", text(3002, R.id.list_item_purchase_approval_header));
        assertEquals("Type: IT equipment", text(3002, R.id.list_item_purchase_approval_type));
        assertEquals("Resource: Priya Shah", text(3002, R.id.list_item_purchase_approval_resource));
        assertEquals("Reference: PR-3002", text(3002, R.id.list_item_purchase_approval_reference));
        // Totals are shown with a pound sign and two decimals.
        assertEquals("Total: £2157.60", text(3002, R.id.list_item_purchase_approval_total));

        app.type(R.id.search_edit, "kelly");
        // The search text matches only request 3003, so the test polls until that is the single
        // row.
        app.waitFor(() -> rows().equals(Arrays.asList(3003)));

        // Another approver handles 3001 meanwhile; refresh downloads the list again and clears the search.
        request(3001).setAttribute("approval", "approved");
        app.click(R.id.footer_left_button);
        // Refresh fetches the list again, and the request marked approved on the server is gone.
        app.waitFor(() -> rows().equals(Arrays.asList(3002, 3003)));
        // Refresh also empties the search box.
        assertEquals("", app.<TextView>view(R.id.search_edit).getText().toString());
    }

    @Test
    public void withListCachingTheListComesFromTheDeviceUntilRefreshed() {
        startMenu();
        typeSettings("demo", "demo", "DEMO");
        CheckBox cacheLists = app.view(R.id.checkbox2);
        if (!cacheLists.isChecked()) {
            // The checkbox toggles when clicked, so it is clicked only when caching is off, which
            // leaves it on either way.
            app.click(R.id.checkbox2);
        }
        // The header's right button saves the settings; the wait is for the company name the menu
        // shows afterwards.
        app.click(R.id.header_btn_right);
        app.waitFor(() -> app.shows("Vellaro Demo Ltd"));
        app.click(R.id.menuPurchAp);
        app.waitFor(AMPurchaseApprovalsActivity.class);
        // This first visit fetches the list and saves it on the device.
        app.back();
        app.waitFor(AMMenuActivity.class);

        // The server's copy changes; with the same count the list opens from the device's copy.
        Store.set(request(3001), "reference", "PR-3001-B");
        app.click(R.id.menuPurchAp);
        app.waitFor(AMPurchaseApprovalsActivity.class);
        // The old reference still shows, proving the rows came from the saved copy.
        assertEquals("Reference: PR-3001", text(3001, R.id.list_item_purchase_approval_reference));

        app.click(R.id.footer_left_button);
        // After refresh the changed reference shows, and the three rows keep their order.
        app.waitFor(() -> text(3001, R.id.list_item_purchase_approval_reference).equals("Reference: PR-3001-B"));
        assertTrue(rows().equals(Arrays.asList(3001, 3002, 3003)));
    }

    private String text(int requestNo, int id) {
        // Finds the view inside the request's row and returns its text.
        return ((TextView) row(requestNo).findViewById(id)).getText().toString();
    }
}
