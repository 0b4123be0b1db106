/*
 * Supplies the Android screens and dialogs for the saved-document workflow in WFSavedDocuments.
 * The list and single-document screens are Stubs bound to this workflow. Emailing reuses the
 * shared email screen by adapting a SavedDocument to the FPDocumentInfo that screen takes, and
 * deletion is confirmed through a yes/no dialog.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.activities.docs.AMEmailDocumentActivity;
import com.vellaro.android.ui.activities.saveddocs.AMSavedDocumentActivity;
import com.vellaro.android.ui.activities.saveddocs.AMSavedDocumentListActivity;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.saveddocs.ISavedDocumentListScreen;
import com.vellaro.interfaces.ui.screens.saveddocs.ISavedDocumentScreen;
import com.vellaro.interfaces.workflows.WFSavedDocuments;

import org.obverex.FPDocumentInfo;

public class AMSavedDocumentsWF extends WFSavedDocuments {
	public AMSavedDocumentsWF(IScreenManager screenManager, ILocalized messages) {
		super(screenManager, messages);
	}

	@Override
	protected ISavedDocumentListScreen createDocumentListScreen() {
		return new AMSavedDocumentListActivity.Stub(this);
	}

	@Override
	protected ISavedDocumentScreen createDocumentScreen() {
		return new AMSavedDocumentActivity.Stub(this);
	}

	@Override
	protected void emailDocument(byte[] data, SavedDocument savedDocument, IDialogButtonAction action) {
		AMEmailDocumentActivity.Stub screen = new AMEmailDocumentActivity.Stub(this, action);
		
		// The email screen takes an FPDocumentInfo, so a new one is built carrying only the saved
		// file's name; every other field stays at whatever the no-argument constructor sets.
		FPDocumentInfo docInfo = new FPDocumentInfo();
		docInfo.setName(savedDocument.getFileName());
		
		// The data is attached before showScreen, so the screen has the bytes and the name when it
		// appears.
		screen.setData(data, docInfo);
		screenManager.showScreen(screen);
	}

	@Override
	public IBaseDialog createDeleteConfirmationDialog(String title,
			String message, IDialogButtonAction actionOK) {
		// Yes runs actionOK; No gets a null action, so cancelling deletes nothing and runs no
		// callback from here.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons).setTitle(title).setMessage(message).setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, actionOK)
			.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null).create();	
	}
}
