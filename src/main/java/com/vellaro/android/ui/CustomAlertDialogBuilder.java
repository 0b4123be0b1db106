/*
 * Builds an AlertDialog around a custom layout instead of the platform's own title, message and
 * button areas. The setters only record the title, the message and up to four buttons, each given
 * as a view id, an action and an optional label. setView or setLayout records the layout and looks
 * up its title and message views. When create or show runs, prepareForShowing copies the recorded
 * values into the layout, and the finished dialog is returned wrapped in a DialogWrapper. A layout
 * must be set before create or show, because the button lookups go through the stored root view.
 */
package com.vellaro.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class CustomAlertDialogBuilder extends AlertDialog.Builder {

	/**
	 * Button ids name Button views inside the custom layout, not the platform's dialog buttons.
	 * setButton skips any id for which the layout has no Button.
	 */
	private int neutralButtonId;
	private int positiveButtonId;
	private int negativeButtonId;
	private int additionalButtonId;
	private IDialogButtonAction neutralButtonAction;
	private IDialogButtonAction positiveButtonAction;
	private IDialogButtonAction negativeButtonAction;
	private IDialogButtonAction additionalButtonAction;
	private String negativeButtonText;
	private String positiveButtonText;
	private String neutralButtonText;
	private String additionalButtonText;
	private View rootView;
	private Activity context;
	private CharSequence title;
	private CharSequence message;
	/**
	 * The dialog built by super.create. Button clicks dismiss whatever this field holds when the
	 * click happens, and create has set it by then.
	 */
	private AlertDialog dialog;
	private TextView titleView;
	private TextView messageView;
	private boolean disableNegativeButton = false;

	
	
	public CustomAlertDialogBuilder(Activity context) {
		super(context);
		this.context = context;	
	}
	
	/**
	 * The resource is resolved at once through the activity. A later call to either setTitle
	 * replaces it.
	 */
	public CustomAlertDialogBuilder setTitle(int titleId) {
		title = context.getResources().getText(titleId);
		return this;
	}

	public CustomAlertDialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public CustomAlertDialogBuilder setMessage(int messageId) {
		message = context.getResources().getText(messageId);
		return this;
	}

	public CustomAlertDialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}
	
	@Override
	public CustomAlertDialogBuilder setView(View view) {
		// The base builder gets the view as the dialog's content, and the builder keeps it as the
		// root for all later lookups.
		super.setView(view);
		rootView = view;
		// Either lookup gives null when the layout lacks that id. A missing title or message view is
		// then skipped while preparing.
		titleView = (TextView) view.findViewById(R.id.dialog_title);
		messageView = (TextView) view.findViewById(R.id.dialog_message);
		return this;
	}
	
	@Override
	public AlertDialog show() {

		prepareForShowing();

		// create returns the DialogWrapper, so callers of show get the wrapper and not the bare
		// AlertDialog.
		AlertDialog wrapper = create();
		wrapper.show();
		return wrapper;
		
	}

	/**
	 * An empty or null message hides the message view. An empty or null title hides the title view
	 * and also the separator, so a dialog with only a message and buttons shows no blank header.
	 * This method needs rootView, so setView or setLayout must have run first.
	 */
	private void prepareForShowing() {
		if (messageView != null) {
			if (message == null || message.length() == 0) {
				messageView.setVisibility(View.GONE);
			} else {
				messageView.setText(message);
			}	
		}
		

		if (title == null || title.length() == 0) {
			if (titleView != null) {
				titleView.setVisibility(View.GONE);
			}
			if (rootView.findViewById(R.id.dialog_separator) != null) {
				rootView.findViewById(R.id.dialog_separator).setVisibility(View.GONE);
			}
		} else if (titleView != null) {
			titleView.setText(title);
		}

		// Only the negative button can start disabled. The other three are always enabled when
		// they are prepared.
		setButton(neutralButtonId, neutralButtonAction, neutralButtonText, false);
		setButton(positiveButtonId, positiveButtonAction, positiveButtonText, false);
		setButton(negativeButtonId, negativeButtonAction, negativeButtonText, disableNegativeButton);
		setButton(additionalButtonId, additionalButtonAction, additionalButtonText, false);
	}
	
	@Override
	public CustomAlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		super.setOnCancelListener(onCancelListener);
		return this;
	}
	
	@Override
	public AlertDialog create() {
		
		prepareForShowing();
		
		// The views are prepared before super.create. The base AlertDialog is kept in the field
		// that the click handlers dismiss.
		dialog = super.create();
		return new DialogWrapper(context, dialog);
		
	}
	
	public CustomAlertDialogBuilder setLayout(int layoutId) {
		LayoutInflater inflater = context.getLayoutInflater();
		// The layout is inflated with the activity's dialog_root view as parent, and the result
		// goes through setView so its title and message views are found.
		View dialog = inflater.inflate(layoutId, (ViewGroup) context.findViewById(R.id.dialog_root));
		setView(dialog);
		return this;
	}
	
	//
	// Neutral button
	//
	
	public CustomAlertDialogBuilder setNeutralButton(int id, IDialogButtonAction action) {
		neutralButtonId = id;
		neutralButtonAction = action;
		return this;
	}

	//
	// Positive button
	//
	
	public CustomAlertDialogBuilder setPositiveButton(int id, IDialogButtonAction action) {
		positiveButtonId = id;
		positiveButtonAction = action;
		return this;
	}

	//
	// Negative button
	//

	
	public CustomAlertDialogBuilder disableNegativeButton(boolean disable) {
		// This only sets the enabled state when the dialog is prepared. The button still gets its
		// click handler.
		disableNegativeButton = disable;
		return this;
	}
	
	public CustomAlertDialogBuilder setNegativeButton(int id, IDialogButtonAction action) {
		negativeButtonId = id;
		negativeButtonAction = action;
		return this;
	}
	
	//
	// Additional button
	//

	public CustomAlertDialogBuilder setAdditionalButton(int id, IDialogButtonAction action) {
		additionalButtonId = id;
		additionalButtonAction = action;
		return this;
	}

	//
	// Button texts
	//
	
	public CustomAlertDialogBuilder setNeutralButtonText(String text) {
		neutralButtonText = text;
		return this;
	}
	
	public CustomAlertDialogBuilder setPositiveButtonText(String text) {
		positiveButtonText = text;
		return this;
	}
	
	public CustomAlertDialogBuilder setNegativeButtonText(String text) {
		negativeButtonText = text;
		return this;
	}
	
	public CustomAlertDialogBuilder setAdditionalButtonText(String text) {
		additionalButtonText = text;
		return this;
	}

	//
	// utils
	//
	
	private void setButton(int id, final IDialogButtonAction action, String text, boolean disabled) {
		
		// Wires one layout button. A click disables the button first, so a quick second tap cannot
		// run the action again. It then runs the action with a null argument and dismisses the
		// dialog. A null text keeps the label the layout already gives the button.
		final Button button = (Button) rootView.findViewById(id);
		
		if (button != null) {
			
			button.setEnabled(!disabled);
			
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.setEnabled(false);
					if (action != null) {
						action.run(null);
					}
					dialog.dismiss();
				}
				
			});
			if (text != null) {
				button.setText(text);
			}
		}
	}
	
	
}
