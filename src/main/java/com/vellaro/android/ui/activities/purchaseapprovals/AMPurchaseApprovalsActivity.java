/*
 * A list screen for purchase requests awaiting approval, where the user picks one and approves,
 * rejects or opens it. The workflow stores the purchases in the Stub. buildLayout reads them from
 * the Stub when the screen is built, and a later Stub.setData reloads the running activity
 * directly. Checking a row enables the Approve and Reject buttons and sets isOpenButton, and
 * getMenuItems reads that same state to decide which menu entries to show. Every action clears
 * goingBack and then hands the chosen PurchaseRequestWS or its request number to
 * WFPurchaseApprovals.
 */
package com.vellaro.android.ui.activities.purchaseapprovals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.PurchaseApprovalListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseApprovalScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import java.util.Vector;

import org.obverex.PurchaseRequestWS;

public class AMPurchaseApprovalsActivity extends
        AMListActivity<IPurchaseApprovalScreen> {
    /**
     * Mirrors whether a row is checked; the selection listener sets it and getMenuItems reads it
     * to decide whether to add Open.
     */
    private boolean isOpenButton = false;

    /**
     * Assigned in initFooter; its enabled state tracks row selection and also decides whether the
     * menu offers Approve.
     */
    private Button approve;

    private Button reject;

    /**
     * Inflated in buildLayout and bound to the list once the data is loaded; setData clears its
     * text on every reload.
     */
    private Search search;

    /**
     * Renders each purchase row, wires its arrow to open the request and its body to check the
     * row, and paints the checked row differently.
     */
    private class PurchaseApprovalsAdapter extends
            AMArrayAdapter<PurchaseApprovalListItem> {

        public PurchaseApprovalsAdapter(Context context) {
            super(context, R.layout.list_item_purchase_approval);
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {

            final PurchaseApprovalListItem item = getItem(position);
            // The item renders itself, reusing convertView when the list supplies one.
            View view = (View) item.renderItem(convertView);

            View.OnClickListener ocl = new View.OnClickListener() {
                public void onClick(View vv) {
                    // The arrow opens the request at once, without changing which row is checked.
                    actionOpenItem(item);
                }
            };

            // Listeners are set again on every getView call because recycled views may still hold
            // a listener for an earlier position.
            item.getArrow().setOnClickListener(ocl);

            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap only checks the row; the list's selection listener then enables the
                    // footer buttons.
                    list.setItemChecked(position, true);
                }
            });

            // Both branches set a colour, because a recycled view may still carry the focused
            // background from another position.
            if (list.getCheckedItemPosition() == position) {
                view
                        .setBackgroundColor(getResources()
                                .getColor(
                                        R.color.listBackgroundFocused));
            } else {
                view.setBackgroundColor(getResources().getColor(
                        R.color.listBackground));
            }
            view.setWillNotCacheDrawing(true);

            return view;
        }
    }

    protected void buildLayout() {
        super.buildLayout();
        // Inflated with no parent; it is added to workArea below, above the list.
        search = (Search) getLayoutInflater().inflate(R.layout.search, null);

        list.setAdapter(new PurchaseApprovalsAdapter(this));
        // initFooter must run before any selection event reaches this listener, because the
        // listener uses approve and reject, which initFooter assigns.
        list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {

            public void onItemSelected(List list, int position, boolean value) {
                approve.setEnabled(value);
                reject.setEnabled(value);
                isOpenButton = value;
            }
        });
        workArea.addView(search);
        workArea.addView(list);
        initHeader();
        initFooter();
        list.requestFocus();
        // This runs after setAdapter and the search inflation, because setData casts
        // list.getAdapter() and clears the search text.
        setData(((Stub) getStub()).getPurchases());
        search.setList(list);
    }

    private void initHeader() {
        setTitle("screen.purchase_approvals.title");
        setBackButton("screen.purchase_approvals.back");
        hideDocsButton();
    }

    private void initFooter() {
        ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                actionRefresh();
            }
        });
        approve = (Button) findViewById(R.id.footer_right_button1);
        approve.setText(getTitle("button.approve"));
        approve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                actionApprove();
            }
        });
        // Approve and Reject start disabled until a row is checked.
        approve.setEnabled(false);
        reject = (Button) findViewById(R.id.footer_right_button2);
        reject.setText(getTitle("button.reject"));
        reject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                actionReject();
            }
        });
        reject.setEnabled(false);
    }

    private void actionRefresh() {
        goingBack = false;
        ((WFPurchaseApprovals) getWF()).refreshPurchaseList();
    }

    /**
     * Used by the Open menu entry and does nothing when no row is selected.
     */
    private void actionOpenItem() {
        if (list.getSelected() != null) {
            actionOpenItem(list.getSelected());
        }
    }

    /**
     * The item must be a PurchaseApprovalListItem, or the cast fails.
     */
    private void actionOpenItem(IListItem item) {
        goingBack = false;
        ((WFPurchaseApprovals) getWF())
                .showPurchaseRequest(((PurchaseApprovalListItem) item)
                        .getPurchase());
    }

    private void actionApprove() {
        goingBack = false;
        // Does nothing without a selection; otherwise only the request number and a false flag go
        // to the workflow.
        if (list.getSelected() != null) {
            PurchaseRequestWS pur = ((PurchaseApprovalListItem) list
                    .getSelected()).getPurchase();
            ((WFPurchaseApprovals) getWF()).approvePurchase(pur
                    .getPurchaseRequestNo(), false);
        }
    }

    private void actionReject() {
        goingBack = false;
        if (list.getSelected() != null) {
            PurchaseRequestWS pur = ((PurchaseApprovalListItem) list
                    .getSelected()).getPurchase();
            ((WFPurchaseApprovals) getWF()).rejectPurchase(pur
                    .getPurchaseRequestNo(), false);
        }
    }

    /**
     * Replaces the whole list. purchases must not be null, and an empty array leaves the list
     * empty.
     */
    private void setData(PurchaseRequestWS[] purchases) {
        ((PurchaseApprovalsAdapter) list.getAdapter()).clear();
        for (PurchaseRequestWS pur : purchases) {
            ((PurchaseApprovalsAdapter) list.getAdapter())
                    .add(new PurchaseApprovalListItem(pur, this));
        }
        ((PurchaseApprovalsAdapter) list.getAdapter()).notifyDataSetChanged();
        search.setText("");
    }

    /**
     * Built from the current state: Back and Refresh always, Open, Approve and Reject only with a
     * checked row. That gives five entries with a selection and two without.
     */
    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(getTitle("screen.purchase_approvals.back")) {
            public void run() {
                runBackAction();
            }
        });
        if (isOpenButton) {
            vector.addElement(new AMMenuItem(getTitle("menu.open")) {
                public void run() {
                    actionOpenItem();
                }
            });
        }
        if (approve.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("button.approve")) {
                public void run() {
                    actionApprove();
                }
            });
        }
        if (reject.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("button.reject")) {
                public void run() {
                    actionReject();
                }
            });
        }
        vector.addElement(new AMMenuItem(getTitle("button.refresh")) {
            public void run() {
                actionRefresh();
            }
        });
        return vector;
    }

    /**
     * The screen object the workflow talks to; it keeps the purchases so that buildLayout can read
     * them when the activity is created.
     */
    public static class Stub extends AMBaseStub implements
            IPurchaseApprovalScreen {

        private PurchaseRequestWS[] purchases;

        public Stub(IWorkFlow ownerWF) {
            super(AMPurchaseApprovalsActivity.class, ownerWF);
        }

        public void setData(PurchaseRequestWS[] purchases) {
            this.purchases = purchases;
            // When the activity is showing, the new data reaches it at once; otherwise it is only
            // stored until the next buildLayout.
            if (getContext() != null) {
                ((AMPurchaseApprovalsActivity) getContext())
                        .setData(purchases);
            }
        }

        public PurchaseRequestWS[] getPurchases() {
            return purchases;
        }
    }
}
