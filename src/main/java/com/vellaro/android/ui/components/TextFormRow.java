/*
 * A form row that shows a label and a value and opens a NumberEditDialog on click, writing the
 * edited text back. Both main constructors register a hierarchy listener before inflating the
 * given layout into the row, so the label and value views are found and filled when the inflated
 * child is added. setLabel, setValue and the getters depend on that having happened. The
 * constructors differ only in the input type, which is either passed in or TYPE_CLASS_TEXT. In
 * ellipsize mode the arrow is hidden, and layout enables the row when the value text is cut off.
 */
package com.vellaro.android.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.dialogs.NumberEditDialog;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class TextFormRow extends BaseFormRow {
	private boolean enableOnEllipsize=false;
	protected int inputType;
	private boolean showArrow=true;
	protected TextView valueLabel;
	private TextView label;
	
	public TextFormRow(final Context context, final String labelText, final String value, final IDialogButtonAction action) {
		this(context, labelText, value, action,R.layout.form_row_text);
		
	}

	public TextFormRow(final Context context, final String labelText, final String value, final IDialogButtonAction action,  int viewId, final int inputType) {
		super(context);
		this.inputType = inputType;
		// Must be registered before inflate, or label and valueLabel stay null. The setValue
		// called here is overridable, so a subclass override handles the initial value.
		setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewRemoved(View parent, View child) {		
			}
			public void onChildViewAdded(View parent, View child) {
				label = (TextView)child.findViewById(R.id.form_label);
				label.setText(labelText);
				valueLabel = (TextView)child.findViewById(R.id.form_value);
				setValue(value);
			}
		});
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(viewId, this);
		setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				String labelText = label.getText().toString();
				// A leading asterisk is dropped from the dialog title, so "*Amount" becomes
				// "Amount".
				if (labelText.startsWith("*"))
					labelText = labelText.substring(1);
				// The dialog is seeded with the text currently shown. On confirm, setValue runs
				// before the caller's action, so the action sees the new value. The context must
				// be an AMBaseActivity.
				Dialog dialog = new NumberEditDialog((AMBaseActivity)context, labelText, valueLabel.getText().toString(), inputType, new IDialogButtonAction(){
					public void run(Object dialogResult) {
						setValue(dialogResult.toString());
						if (action!=null) {
							action.run(dialogResult);
						}
					}
				});
				dialog.show();
				
			}
			
		});
	}
	public TextFormRow(final Context context, final String labelText, final String value, final IDialogButtonAction action,  int viewId) {
		super(context);
		inputType = InputType.TYPE_CLASS_TEXT;
		setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewRemoved(View parent, View child) {		
			}
			public void onChildViewAdded(View parent, View child) {
				label = (TextView)child.findViewById(R.id.form_label);
				label.setText(labelText);
				valueLabel = (TextView)child.findViewById(R.id.form_value);
				setValue(value);
			}
		});
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(viewId, this);
		// the input type is read on click, so subclasses may change it after construction
		setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				String labelText = label.getText().toString();
				if (labelText.startsWith("*"))
					labelText = labelText.substring(1);
				Dialog dialog = new NumberEditDialog((AMBaseActivity)context, labelText, valueLabel.getText().toString(), inputType, new IDialogButtonAction(){
					public void run(Object dialogResult) {
						setValue(dialogResult.toString());
						if (action!=null) {
							action.run(dialogResult);
						}
					}
				});
				dialog.show();
				
			}
			
		});
	}
	
	public void setEnableOnEllipsize(boolean enableOnEllipsize) {
		this.enableOnEllipsize = enableOnEllipsize;
	}

	public void setLabel(String text) {
		label.setText(text);
	}

	public void setValue(String text) {
		valueLabel.setText(text);
	}
	@Override
	public void showArrow(boolean showArrow) {
		this.showArrow=showArrow;
		
	}
	/**
	 * The arrow is shown only when enabled, not in ellipsize mode and not hidden
	 */
	@Override
	protected boolean showArrowIndicator() {
		return isEnabled() && !enableOnEllipsize && showArrow;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		label.setEnabled(enabled);
		valueLabel.setEnabled(enabled);
		// Focusability follows the enabled state, so keyboard navigation skips a disabled row.
		setFocusable(enabled);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// getEllipsisCount on the last line is positive only when the text was cut off. A null
		// layout means the value has not been laid out yet. Enabling also enables both text views
		// through setEnabled.
		if (enableOnEllipsize) { //if the text is ellipsized enable it
			Layout layout = valueLabel.getLayout();
			if(layout!=null){
				int lines = layout.getLineCount();
				if (lines>0 && layout.getEllipsisCount(lines-1)>0) {
					setEnabled(true);
				}
			}
		}
	}
	public TextView getValueLabel() {
		return valueLabel;
	}
	/**
	 * Replaces the view that setValue, getValue and the click dialog read; the new view is not
	 * added to the layout.
	 */
	public void setValueLabel(TextView valueLabel) {
		this.valueLabel = valueLabel;
	}
	public TextView getLabel() {
		return label;
	}
	public void setLabel(TextView label) {
		this.label = label;
	}
	public String getValue() {
		return valueLabel.getText().toString();
	}
	

}
