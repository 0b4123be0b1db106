/*
 * Presents a saved document as a list row with an optional file-name header, a captioned
 * description, and a captioned save date formatted by AMUtils.formatDocumentDate. getArrow exposes
 * the row's image button after rendering. toString and getFilterString use the document's filter
 * text, and isOpenable depends on the file name's extension.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.components.IListItem;

public class SavedDocumentListItem implements IListItem {
	
	private static final String PDF_EXTENSION = ".pdf";
	private SavedDocument document;
	private AMBaseActivity context;
	/**
	 * Image button of the latest rendered row; it is null until renderItem first runs.
	 */
	private ImageButton arrow;
	
	public SavedDocumentListItem(SavedDocument document, AMBaseActivity context) {
		this.document = document;
		this.context = context;
	}

	public SavedDocument getDocument() {
		return document;
	}

	public ImageButton getArrow() {
		return arrow;
	}
	
	
	public Object renderItem(Object oldContainer) {
		View container =	context.getLayoutInflater().inflate(R.layout.list_item_saved_document, null);
		arrow = (ImageButton) container.findViewById(R.id.list_item_image_btn);
		TextView header = (TextView) container.findViewById(R.id.list_item_saved_document_header);
		// When AMUtils.isNullOrEmpty reports the file name, the header is removed from layout with
		// GONE instead of showing blank text, so the row shrinks to its other two lines.
		if (AMUtils.isNullOrEmpty(document.getFileName())) {
			header.setVisibility(View.GONE);
		} else {
			header.setText(document.getFileName());			
		}

		TextView desc = (TextView) container.findViewById(R.id.list_item_saved_document_description);
		desc.setText(new StringBuilder(String.valueOf(context.getTitle("screen.saved.documents.description_colon"))).append(" ").append(document.getDescription()).toString());

		TextView dated = (TextView) container.findViewById(R.id.list_item_saved_document_dated);
		dated.setText(new StringBuilder(String.valueOf(context.getTitle("screen.saved.documents.dated_colon"))).append(" ").append(AMUtils.formatDocumentDate(document.getDateSaved())).toString());

		return container;
	}

	public String getFilterString() {
		return document.getFilterString();
	}

	/**
	 * True when there is no file name or it does not end in ".pdf". The check is case-sensitive,
	 * so "plan.pdf" gives false while "plan.PDF" and "plan.docx" give true.
	 */
	public boolean isOpenable() {
		return document.getFileName() == null || !(document.getFileName().endsWith(PDF_EXTENSION));
	}
	
	public String toString() {
		return getFilterString();
	}

}
