/*
 * Shows a header and a text field holding one note's text. The field is read-only unless editable
 * is true. Every text change calls onDataUpdated on the activity. getValue reads the current text
 * back, and pageKey says which note it is.
 */
package com.vellaro.android.ui.components.workspaces;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;

public class AMNotesPage extends AMScrollablePage {

	private EditText edit;
	private String pageKey;
	private boolean editable;
	
	public AMNotesPage(final AMWorkspaceRecordActivity context, String header, String value, String pageKey, boolean editable) {
		super(context);
		
		context.getLayoutInflater().inflate(R.layout.notes_layout, this);
		edit = (EditText) this.findViewById(R.id.notes_edit);
		// The text is set before the watcher is attached, so loading the first value does not
		// report an update.
		edit.setText(value);
		this.pageKey = pageKey;
		this.editable = editable;
		
		if(!editable) {
			// Input, cursor and focus are all turned off so the text can be shown but not typed
			// into.
			edit.setInputType(InputType.TYPE_NULL);
			edit.setCursorVisible(false);
			edit.setFocusable(false);
		}
		
		edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				context.onDataUpdated();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void afterTextChanged(Editable s) {}
		});
		
		TextView text = (TextView) this.findViewById(R.id.notes_header);
		text.setText(header);
	}

	public boolean isEditable() {
		return editable;
	}

	public String getPageKey() {
		return pageKey;
	}
	
	public String getValue() {
		return edit.getText().toString();
	}
}
