/*
 * Wraps one Customer as a list row, reusing the project row layout and its ids. The header shows
 * the customer name, and the status line shows a label chosen from the customer type. The row
 * filters by the customer's filter string and cannot be opened.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.Customer;

public class CustomerListItem implements IListItem {
    private Customer customer;
    private AMBaseActivity context;

    public CustomerListItem(Customer customer, AMBaseActivity context) {
        this.customer = customer;
        this.context = context;
    }

    public Customer getCustomer() {
        return customer;
    }

    @Override
    public Object renderItem(Object goTo) {
        View viewContainer = null;
        TextView sText = null;
        viewContainer = context.getLayoutInflater().inflate(R.layout.list_item_project, null);
        sText = (TextView) viewContainer.findViewById(R.id.list_item_project_header);
        sText.setText(customer.getName());
        sText = (TextView) viewContainer.findViewById(R.id.list_item_project_status);
        // Only the exact type "C" gets the customer label; every other type value, such as "P" or
        // "c", gets the prospect label.
        if (customer.getType().equals("C"))
            sText.setText(context.getTitle("screen.workspace.customers.status.customer"));
        else
            sText.setText(context.getTitle("screen.workspace.customers.status.prospect"));
        return viewContainer;
    }

    @Override
    public String toString() {
        return getFilterString();
    }

    @Override
    public String getFilterString() {
        return customer.getFilterString();
    }

    @Override
    public boolean isOpenable() {
        return false;
    }

}
