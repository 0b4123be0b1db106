/*
 * Read-only list of the lines of one purchase request, where each line opens its own detail
 * screen. The Stub stores the lines, and buildLayout copies them into the adapter once when the
 * screen is built. Stub.setData only stores the array, so new lines appear only the next time the
 * activity is built. Tapping a row checks it, while its arrow or the Open menu entry passes the
 * line to WFPurchaseApprovals.showPurchaseDetailsLine. The footer keeps only its first button.
 */
package com.vellaro.android.ui.activities.purchaseapprovals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.listitems.PurchaseDetailListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseDetailsScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import java.util.Vector;

import org.obverex.PurchaseRequestLineWS;

public class AMPurchaseDetailsActivity extends AMListActivity<IPurchaseDetailsScreen> {

    /**
     * Renders each line item, wires the arrow to open the line and the row body to check it, and
     * colours the checked row.
     */
    private class PurchaseDetailAdapter extends AMArrayAdapter<PurchaseDetailListItem> {

            public PurchaseDetailAdapter(Context context) {
                super(context, R.layout.list_item_purchase_detail);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                final PurchaseDetailListItem item = getItem(position);
                View view = (View) item.renderItem(convertView);

                // Set again on each call because recycled views may hold a listener for another
                // item.
                item.getArrow().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        actionOpenItem(item);
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only checks the row; opening happens through the arrow or the menu.
                        list.setItemChecked(position, true);
                    }
                });

                // Both colours are set explicitly so a recycled view never keeps a stale focused
                // background.
                if (list.getCheckedItemPosition() == position) {
                    view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.listBackground));
                }

                view.setWillNotCacheDrawing(true);
                return view;
            }
    }

    protected void buildLayout() {
        super.buildLayout();
        list.setAdapter(new PurchaseDetailAdapter(this));
        workArea.addView(list);
        initHeader();
        initFooter();
        // The Stub's lines must already be set and not null, or the loop in setData fails.
        setData(((Stub)getStub()).getLines());
    }

    private void initHeader() {
        setTitle("screen.timesheetdetails.title");
        setBackButton("workflow.timesheet.screen.detail.back");
        hideDocsButton();
    }

    private void initFooter() {
        // The second, third and refresh buttons are hidden, so this screen has no footer actions.
        hideFooterSecondButton();
        hideFooterThirdButton();
        hideRefreshButton();
    }

    /**
     * Clears and refills the adapter, then notifies it so the list redraws.
     */
    private void setData(PurchaseRequestLineWS[] lines) {
        ((PurchaseDetailAdapter)list.getAdapter()).clear();
        for(PurchaseRequestLineWS line: lines) {
            ((PurchaseDetailAdapter)list.getAdapter()).add(new PurchaseDetailListItem(line, this));
        }
        ((PurchaseDetailAdapter)list.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Does nothing when no row is selected.
     */
    private void actionOpenItem() {
        if(list.getSelected() != null) {
            actionOpenItem(list.getSelected());
        }
    }

    /**
     * The item must be a PurchaseDetailListItem, or the cast fails.
     */
    private void actionOpenItem(IListItem item) {
        goingBack = false;
        ((WFPurchaseApprovals)getWF()).showPurchaseDetailsLine(((PurchaseDetailListItem)item).getLine());
    }

    /**
     * Always has two entries; Open does nothing when no row is selected.
     */
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(getTitle("workflow.timesheet.screen.detail.back")) {
            public void run() {
                runBackAction();
            }
        });
        vector.addElement(new AMMenuItem(getTitle("menu.open")) {
            public void run() {
                actionOpenItem();
            }
        });
        return vector;
    }

     public static class Stub extends AMBaseStub implements IPurchaseDetailsScreen {

        private PurchaseRequestLineWS[] lines;

        public Stub(IWorkFlow ownerWF) {
            super(AMPurchaseDetailsActivity.class, ownerWF);
        }

        /**
         * Only stores the array; unlike the approvals Stub, it never reaches a running activity.
         */
        public void setData(PurchaseRequestLineWS[] lines) {
            this.lines = lines;
        }

          public PurchaseRequestLineWS[] getLines() {
              return lines;
          }
    }
}
