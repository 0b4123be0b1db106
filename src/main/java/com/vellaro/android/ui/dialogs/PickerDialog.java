/*
 * Wheel-style picker dialog: each given value becomes a scroller item labelled by its toString and
 * carrying the object itself. A tap on either the scroller or the select button runs the action
 * with the scroller's current value and dismisses.
 */
package com.vellaro.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.components.wheelscroller.ScrollerControl;
import com.vellaro.android.ui.components.wheelscroller.WheelScroller;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;

public class PickerDialog extends Dialog implements IBaseDialog, View.OnClickListener {
	
	private ScrollerControl scroller;
	private IDialogButtonAction action;
	
	
	public PickerDialog(Context context, String title, Object[] values, IDialogButtonAction action) {
		super(context);
		this.action = action;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_picker);
		
		TextView titleView = (TextView)findViewById(R.id.dialog_title);
		titleView.setText(title);
		
		scroller = (ScrollerControl)this.findViewById(R.id.picker_scroller);
		
		// A null entry in values throws when its toString is called.
		WheelScroller.ScrollerItem[] items = new WheelScroller.ScrollerItem[values.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new WheelScroller.ScrollerItem(values[i].toString(), values[i]);
		}
		
		scroller.setOnClickListener(this);
		
		Button button = (Button)findViewById(R.id.picker_button);
		button.setText(AMScreenManager.INSTANCE.getCurrentWF().getTitle("button.select"));
		button.setOnClickListener(this);
		
		scroller.setItems(items);
		
		// The first item starts selected; an empty array leaves no current item set.
		if (items.length > 0) {
			scroller.setCurrent(items[0].getValue());
		}
	}


	@Override
	public void onClick(View v) {
		// Shared by the scroller and the button; action must be non-null here.
		action.run(scroller.getValue());
		this.dismiss();
	}

}
