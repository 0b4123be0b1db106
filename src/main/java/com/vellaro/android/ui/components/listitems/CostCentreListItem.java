/*
 * Wraps one CostCentre as a list row that shows its code and name as a header and its status
 * below, filters by the cost centre's own filter string, and cannot be opened.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.CostCentre;

public class CostCentreListItem implements IListItem {
	private CostCentre cost_centre;
	private AMBaseActivity context;

	public CostCentreListItem(CostCentre costCentre, AMBaseActivity context) {
		this.cost_centre = costCentre;
		this.context = context;
	}

	public CostCentre getCostCentre() {
		return cost_centre;
	}

	@Override
	public Object renderItem(Object go) {
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_cost_centre, null);
		TextView tv = (TextView) cont.findViewById(R.id.list_item_cost_centre_header);
		// The header joins code and name with a spaced dash, e.g. code CC01 and name Sales give
		// "CC01 - Sales".
		tv.setText(cost_centre.getCode() + " - " + cost_centre.getName());
		tv = (TextView) cont.findViewById(R.id.list_item_cost_centre_status);
		tv.setText(cost_centre.getStatus());
		return cont;
	}

	@Override
	public String getFilterString() {
		return cost_centre.getFilterString();
	}

	@Override
	public String toString() {
		return getFilterString();
	}

	@Override
	public boolean isOpenable() {
		return false;
	}

}
