/*
 * Wraps one FPDocumentInfo as a list row showing its name and description, and keeps the row's
 * image button for getArrow after rendering. Whether the row opens depends on the file name, and
 * the item supplies no filter string.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.FPDocumentInfo;

public class DocumentListItem implements IListItem {

	private static final String PDF_EXTENSION = ".pdf";
	private FPDocumentInfo doc;
	private AMBaseActivity context;
	private ImageButton arrow;

	public DocumentListItem(FPDocumentInfo doc, AMBaseActivity context) {
		this.doc = doc;
		this.context = context;
	}

	public FPDocumentInfo getDoc() {
		return doc;
	}

	public ImageButton getArrow() {
		return arrow;
	}

	@Override
	public Object renderItem(Object go) {
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_document, null);
		arrow = (ImageButton) cont.findViewById(R.id.list_item_image_btn);
		TextView tv = (TextView) cont.findViewById(R.id.list_item_document_header);
		// A null or empty name hides the header view instead of showing blank text.
		if (AMUtils.isNullOrEmpty(doc.getName())) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setText(doc.getName());
		}
		tv = (TextView) cont.findViewById(R.id.list_item_document_description);
		tv.setText(context.getTitle("fpdocument.description.colon") + " " + doc.getDescription());
		return cont;
	}

	@Override
	public String getFilterString() {
		return null;
	}

	@Override
	public boolean isOpenable() {
		// A null name counts as openable; otherwise only names not ending in ".pdf" open, and the
		// check is case-sensitive, so "a.pdf" is not openable but "a.PDF" is.
		return doc.getName() == null || !(doc.getName().endsWith(PDF_EXTENSION));
	}

}
