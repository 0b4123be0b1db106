package com.vellaro.android.ui.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vellaro.android.R;

/**
 * Search bar above a List; it is the root of the search layout, which holds the search_edit
 * field. Each change of the text filters the list set with setList.
 */
public class Search extends LinearLayout {
	private EditText edit;
	private List list;

	public Search(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		edit = (EditText) findViewById(R.id.search_edit);
		edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (list != null) {
					list.filterChanged(s.toString());
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});
	}

	/**
	 * Sets the search text, which filters the list when one is set.
	 */
	public void setText(String text) {
		edit.setText(text);
	}

	/**
	 * The list to filter; null unlinks it.
	 */
	public void setList(List list) {
		this.list = list;
	}
}
