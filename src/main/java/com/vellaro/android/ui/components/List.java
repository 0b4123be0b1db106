/*
 * A single-choice ListView that treats selection, for example by keyboard, as checking, and
 * reports every check change to an optional listener. The adapter must be an AMArrayAdapter: each
 * check change refreshes it, and filterChanged passes the filter text to it. getSelected maps the
 * checked position back to its IListItem.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vellaro.interfaces.ui.components.IListItem;

public class List extends ListView {
	public interface OnSelectedItemChangedListener {
		void onItemSelected(List sender, int position, boolean value);
	}
	private OnSelectedItemChangedListener onSelectedItemChangedlistener;
	private IListItem selected;

	public List(Context context,  AttributeSet attrs) {
		super(context, attrs);
		
		setItemsCanFocus(true);
		setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		// Moving the selection also checks the item, so getSelected follows it.
		setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setItemChecked(position, true);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}
	@Override
	public void setItemChecked(int position, boolean value) {
		super.setItemChecked(position, value);
		if(onSelectedItemChangedlistener!=null) {
			onSelectedItemChangedlistener.onItemSelected(this, position, value);
		}
		((AMArrayAdapter)getAdapter()).notifyDataSetChanged();
	}

	public void setOnSelectedItemChangedlistener(final OnSelectedItemChangedListener onSelectedItemChangedlistener) {
		this.onSelectedItemChangedlistener = onSelectedItemChangedlistener;
	}
	public IListItem getSelected() {
		int pos = getCheckedItemPosition();
		if (pos==INVALID_POSITION) {
			return null;
		}
		return (IListItem) getItemAtPosition(pos);
	}
	public void filterChanged(String filter) {
		((AMArrayAdapter)getAdapter()).getFilter().filter(filter);
		// Goes through the override, so the listener hears value false for the position that was
		// checked.
		setItemChecked(getCheckedItemPosition(), false);
	}

}
