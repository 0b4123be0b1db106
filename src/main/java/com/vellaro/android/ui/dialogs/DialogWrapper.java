/*
 * AlertDialog that forwards show to a wrapped Dialog, so a caller holding an IBaseDialog displays
 * the wrapped dialog rather than this window.
 */
package com.vellaro.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.vellaro.interfaces.ui.screens.IBaseDialog;

public class DialogWrapper extends AlertDialog implements IBaseDialog {

	private Dialog dialog;
	
	public DialogWrapper(Context context, Dialog dialog) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	public void show() {		
		dialog.show();
	}

}
