package com.vellaro.android.ui.components;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.vellaro.interfaces.ui.components.IListItem;

import java.util.Locale;
import java.util.Vector;

/**
 * Adapter of the app lists. It keeps every added item and shows those whose
 * IListItem.getFilterString() contains the current filter text, ignoring case. Items added while a
 * filter is set are shown only if they match it.
 */
public class AMArrayAdapter<T> extends ArrayAdapter<T> {

	private Vector<T> allItems = new Vector<T>();
	private String filterText = "";
	private Filter filter;

	public AMArrayAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public void add(T object) {
		allItems.addElement(object);
		if (matches(object, filterText)) {
			super.add(object);
		}
	}

	@Override
	public void clear() {
		allItems.removeAllElements();
		super.clear();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ItemFilter();
		}
		return filter;
	}

	/**
	 * Null or empty text matches every item.
	 */
	private static boolean matches(Object item, String text) {
		if (text == null || text.length() == 0) {
			return true;
		}
		String filterString = ((IListItem) item).getFilterString();
		return filterString != null && filterString.toLowerCase(Locale.getDefault()).contains(text);
	}

	/**
	 * Picks the matching items off the main thread, then replaces the shown items with them.
	 */
	private class ItemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
			Vector<T> matching = new Vector<T>();
			Object[] items = allItems.toArray();
			for (int i = 0; i < items.length; i++) {
				if (matches(items[i], text)) {
					matching.addElement((T) items[i]);
				}
			}
			FilterResults results = new FilterResults();
			results.values = new Object[] { text, matching };
			results.count = matching.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			Object[] values = (Object[]) results.values;
			filterText = (String) values[0];
			setNotifyOnChange(false);
			AMArrayAdapter.super.clear();
			AMArrayAdapter.super.addAll((Vector<T>) values[1]);
			notifyDataSetChanged();
		}
	}
}
