/*
 * Wraps one ExpensePaletteDesc as a list row that cannot be opened, showing its code, currency,
 * description, amounts, project, cost centre, gross and VAT code. renderItem inflates a new row on
 * each call and looks up every label by key through getTitle. Numbers are formatted to 2 places
 * but carry no currency symbol, which appears once on its own line instead.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.ExpensePaletteDesc;

public class PaletteListItem implements IListItem {

	private ExpensePaletteDesc desc;
	private AMBaseActivity context;

	public PaletteListItem(ExpensePaletteDesc desc, AMBaseActivity context) {
		this.desc = desc;
		this.context = context;
	}

	public ExpensePaletteDesc getDesc() {
		return desc;
	}

	@Override
	public Object renderItem(Object go) {
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_palette, null);
		TextView tv = (TextView) cont.findViewById(R.id.list_item_palette_header);
		tv.setText(desc.getCode());
		tv = (TextView) cont.findViewById(R.id.list_item_palette_currency);
		tv.setText(context.getTitle("palettedesc.currency_colon") + " " + desc.getCurrencySymbol());
		tv = (TextView) cont.findViewById(R.id.list_item_palette_description);
		tv.setText(context.getTitle("palettedesc.description_colon") + " " + desc.getDescription());
		tv = (TextView) cont.findViewById(R.id.list_item_palette_qty_rate);
		// Quantity, rate, nett and VAT all share one line, each preceded by its own label and
		// separated by single spaces.
		tv.setText(context.getTitle("palettedesc.quantity_colon") + " " + AMUtils.formatNumber(desc.getQuantity(), 2) + " " + context.getTitle("palettedesc.rate_colon") + " "
				+ AMUtils.formatNumber(desc.getRate(), 2) + " " + context.getTitle("palettedesc.nett_colon") + " " + AMUtils.formatNumber(desc.getNett(), 2) + " "
				+ context.getTitle("palettedesc.vat_colon") + " " + AMUtils.formatNumber(desc.getVAT(), 2));
		tv = (TextView) cont.findViewById(R.id.list_item_palette_project_cost_centre);
		// Project and cost centre print as empty text when null, so their labels still show; the
		// other fields are appended without such a check.
		tv.setText(context.getTitle("palettedesc.project_colon") + " " + (desc.getProject() == null ? "" : desc.getProject()) + " " + context.getTitle("palettedesc.cost_centre_colon")
				+ " " + (desc.getCostCentre() == null ? "" : desc.getCostCentre()));
		tv = (TextView) cont.findViewById(R.id.list_item_palette_gross);
		// The gross label comes from the expense key set rather than the palette one.
		tv.setText(context.getTitle("expense.gross_colon") + " " + AMUtils.formatNumber(desc.getGross(), 2));
		tv = (TextView) cont.findViewById(R.id.list_item_palette_vat_code);
		tv.setText(context.getTitle("palettedesc.vat_code_colon") + " " + desc.getVATCode());
		return cont;
	}

	@Override
	public String getFilterString() {
		return null;// The palette list has no search filter.
	}

	@Override
	public boolean isOpenable() {
		return false;
	}

}
