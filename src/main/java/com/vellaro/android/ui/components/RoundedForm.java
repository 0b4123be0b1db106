/*
 * A vertical container of form rows. Each add method builds one row type with this view's context,
 * appends it with addView and returns it so the caller can configure it further. Before each
 * layout pass, onLayout gives every child a style that matches its position, so the rows draw as
 * one rounded block with corners only at the outer ends. Every child must therefore be a
 * BaseFormRow.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

import java.util.Date;

import org.obverex.EditableRecordField;

public class RoundedForm extends LinearLayout{
	private static final int PADDING = 20;

	public RoundedForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the bottom is padded; AMUtils.dpToPx converts the 20 dp constant into pixels.
		setPadding(0, 0, 0, AMUtils.dpToPx(PADDING));
		setOrientation(LinearLayout.VERTICAL);
		
	}

	public FreeEntryLookupFormRow addFreeEntryLookupRow(EditableRecordField record, IDialogButtonAction action) {
		FreeEntryLookupFormRow row = new FreeEntryLookupFormRow(getContext(), record, action);
		addView(row);
		return row;
	}
	/**
	 * Delegates with a null action, so a confirmed edit only updates the shown value.
	 */
	public TextFormRow addTextRow(String label, String value) {
		return addTextRow(label, value,null);
	}

	public TextFormRow addTextRow(String label, String value, IDialogButtonAction action, int viewId) {
		TextFormRow row = new TextFormRow(getContext(), label, value,action, viewId);
		addView(row);
		return row;
	}

	public TextFormRow addTextRow(String label, String value, IDialogButtonAction action, int viewId,
			int inputType) {
		TextFormRow row = new TextFormRow(getContext(), label, value,action, viewId, inputType);
		addView(row);
		return row;
	}
	public TextFormRow addTextRow(String label, String value, IDialogButtonAction action) {
		TextFormRow row = new TextFormRow(getContext(), label, value, action);
		addView(row);
		return row;
	}
	public NumberFormRow addNumberRow( String label, String value, int inputType,
			final IDialogButtonAction action) {
		NumberFormRow row = new NumberFormRow(getContext(), label, value, inputType, action);
		addView(row);
		return row;
	}

	public NumberFormRow addNumberRow( String label, String value, int inputType,
			final IDialogButtonAction action, int viewId) {
		return addNumberRow( label, value, inputType, action, viewId, true);
	}
	public NumberFormRow addNumberRow( String label, String value, int inputType,
			final IDialogButtonAction action, int viewId, boolean initValue) {
		NumberFormRow row = new NumberFormRow(getContext(), label, value, inputType, action, viewId,initValue);
		addView(row);
		return row;
	}


	public TextAreaFormRow addTextAreaRow(String label, String value, final IDialogButtonAction action) {
		TextAreaFormRow row = new TextAreaFormRow(getContext(), label, value, action);
		addView(row);
		return row;
	}
	public TextAreaFormRow addTextAreaRow(String label, String value, final IDialogButtonAction action, int viewId) {
		TextAreaFormRow row = new TextAreaFormRow(getContext(), label, value, action,viewId);
		addView(row);
		return row;
	}

	/**
	 * Uses the DateFormRow constructor without layout or type arguments. The overloads below pass
	 * a layout and either the caller's type or the fixed type 2.
	 */
	public DateFormRow addDateRow(String label, Date date, final DateFormRow.DateSelectedListener listener) {
		DateFormRow row = new DateFormRow(getContext(), label, date);
		addView(row);
		row.setDateSelectedListener(listener);
		return row;
	}
	public DateFormRow addDateRow(String label, Date date, final DateFormRow.DateSelectedListener listener, int viewId, int type) {
		DateFormRow row = new DateFormRow(getContext(), label, date, viewId, type);
		addView(row);
		row.setDateSelectedListener(listener);
		return row;
	}
	/**
	 * Same as the five-argument overload with the type fixed to 2.
	 */
	public DateFormRow addDateRow(String label, Date date, final DateFormRow.DateSelectedListener listener, int viewId) {
		DateFormRow row = new DateFormRow(getContext(), label, date, viewId, 2);
		addView(row);
		row.setDateSelectedListener(listener);
		return row;
	}

	public TimeFormRow addTimeRow(String label, Date time, final IDialogButtonAction action, int viewId) {
		TimeFormRow row = new TimeFormRow(getContext(), label, time, action,viewId);
		addView(row);
		return row;
	}

	public DateTimeFormRow addDateTimeRow(String label, Date time, final IDialogButtonAction action) {
		DateTimeFormRow row = new DateTimeFormRow(getContext(), label, time, action);
		addView(row);
		return row;
	}
	public DateTimeFormRow addDateTimeRow(String label, Date time, final IDialogButtonAction action, int viewId) {
		DateTimeFormRow row = new DateTimeFormRow(getContext(), label, time, action, viewId);
		addView(row);
		return row;
	}
	public CheckBoxFormRow addCheckBoxRow(String label, final IDialogButtonAction action) {
		CheckBoxFormRow row = new CheckBoxFormRow(getContext(), label, action);
		addView(row);
		return row;
	}                      
	public CheckBoxFormRow addCheckBoxRow(String label, final IDialogButtonAction action, int viewId) {
		CheckBoxFormRow row = new CheckBoxFormRow(getContext(), label, action, viewId);
		addView(row);
		return row;
	}   
	/**
	 * Styles are reassigned on every layout, so rows added or removed later are restyled. A single
	 * child is ROUNDED; otherwise the first is TOP, the last BOTTOM and every one between them
	 * MIDDLE, so four children give TOP, MIDDLE, MIDDLE, BOTTOM. With no children nothing is
	 * styled.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		/**
		 * Set style depending on how many child nodes they are
		 */
		if(getChildCount()==1) {
			((BaseFormRow)getChildAt(0)).setStyle(BaseFormRow.ROUNDED);
			
		}else if(getChildCount()>0){
			((BaseFormRow)getChildAt(0)).setStyle(BaseFormRow.TOP);
			if (getChildCount()>1) {
				((BaseFormRow)getChildAt(getChildCount()-1)).setStyle(BaseFormRow.BOTTOM);
				// Runs from the second child to the one before last; with exactly two children the
				// loop body never runs.
				for (int i=1;i<getChildCount()-1;i++){
					((BaseFormRow)getChildAt(i)).setStyle(BaseFormRow.MIDDLE);
				}
				
				
			}
		}
		super.onLayout(changed, l, t, r, b);
	}
	
	

	
}
