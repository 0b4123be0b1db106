package com.vellaro.android.purchases;

import android.view.View;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsActivity;
import com.vellaro.android.ui.components.listitems.PurchaseApprovalListItem;

import java.util.ArrayList;

import org.w3c.dom.Element;

import stubserver.Store;

/** Opens the purchase approvals list from the menu and reads its rows and the stand-in's requests. */
public abstract class PurchaseTestBase extends AppTestBase {

    /** Signs in and taps Purchase Approvals on the menu. */
    protected AMPurchaseApprovalsActivity openList() {
        signIn();
        app.click(R.id.menuPurchAp);
        return app.waitFor(AMPurchaseApprovalsActivity.class);
    }

    /** Request numbers of the rows the list shows now. */
    protected ArrayList<Integer> rows() {
        ArrayList<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < app.rowCount(); i++) {
            numbers.add(((PurchaseApprovalListItem) app.list().getAdapter().getItem(i)).getPurchase().getPurchaseRequestNo());
        }
        return numbers;
    }

    /** The row of that request as the list draws it. */
    protected View row(int requestNo) {
        return app.row(rows().indexOf(requestNo));
    }

    /** Taps the row of that request, which selects it. */
    protected void select(int requestNo) {
        app.tapRow(row(requestNo));
    }

    /** Taps the arrow of that request's row, which opens the request. */
    protected void open(int requestNo) {
        app.tapArrow(row(requestNo));
    }

    /** The stand-in's record of that request. */
    protected Element request(int requestNo) {
        return server.store().find("PurchaseRequestService", "PurchaseRequest", "purchaseRequestNo", String.valueOf(requestNo));
    }

    protected String field(int requestNo, String name) {
        return Store.get(request(requestNo), name);
    }
}
