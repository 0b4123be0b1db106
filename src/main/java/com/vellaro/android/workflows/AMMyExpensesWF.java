/*
 * Supplies the Android screens and dialogs that the WFMyExpenses expense workflow asks for. Screen
 * factories wrap a concrete activity class in a Stub bound to this workflow and return it. Dialog
 * factories build on whatever activity AMScreenManager.INSTANCE reports as current, using
 * CustomAlertDialogBuilder with a one- or two-button layout. In those dialogs, text comes from
 * getTitle keys and callbacks are attached to the ok/cancel button ids. The cost-centre and
 * project picker sub-workflows are created lazily, cached in fields and given this workflow as
 * their parent, while the camera and email screens are shown directly through screenManager
 * instead of being returned.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseExpenseClaimActivity;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsActivity;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsLineActivity;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.android.ui.activities.docs.AMCameraActivity;
import com.vellaro.android.ui.activities.docs.AMEmailDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMImagePickerActivity;
import com.vellaro.android.ui.activities.docs.AMMyExpensesDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.docs.AMUploadDocumentDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesClaimActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDetailsLineActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDocsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDocumentActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseAceActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;
import com.vellaro.android.ui.activities.myexpenses.AMPaletteActivity;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.android.ui.dialogs.DocumentDescriptionDialog;
import com.vellaro.android.ui.dialogs.PickerDialog;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.AccountsWebService;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.ExpenseApproveWebService;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.SystemWebService;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseClaimScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.IMyExpensesScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseACEScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseDetailsScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseLineScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.IPaletteScreen;
import com.vellaro.interfaces.workflows.WFMyExpenses;
import com.vellaro.interfaces.workflows.pickers.WFCostCentre;
import com.vellaro.interfaces.workflows.pickers.WFProjectsPicker;

import org.obverex.ACEClassification;
import org.obverex.ACEMeasurementType;
import org.obverex.AnalysisCode;
import org.obverex.Approver;
import org.obverex.ExpenseLine;
import org.obverex.ExpenseLineData;
import org.obverex.ExpenseTypeDesc;
import org.obverex.FPDocumentInfo;
import org.obverex.LookupItem;
import org.obverex.VATRate;

/**
 * Adds no state of its own beyond the two cached picker workflows; the screen manager, messages
 * and web services used below are inherited from WFMyExpenses.
 */
public class AMMyExpensesWF extends WFMyExpenses {

	/**
	 * Null until getWFCostCentres first runs; after that every call returns this same instance.
	 */
	private WFCostCentre wfCostCentre;
	
	/**
	 * Null until getWFProjects first runs; after that every call returns this same instance.
	 */
	private WFProjectsPicker wfProjectsPicker;

	/**
	 * Only forwards the collaborators to the superclass, so both picker fields stay null here and
	 * are filled on first use.
	 */
	public AMMyExpensesWF(IScreenManager screenManager, ILocalized messages, ExpenseApproveWebService expenseWebService, AccountsWebService accountsWebService, SystemWebService systemWebService, ProjectManagementWebService projectMgmtWebService, DocumentWebService documentWebService) {
		super(screenManager, messages, expenseWebService, accountsWebService, systemWebService, projectMgmtWebService, documentWebService);
	}

	@Override
	public INewExpenseScreen createNewExpenseScreen(boolean editing) {		
		// The stub is built and configured but not shown; showing it is left to the caller.
		AMNewExpenseActivity.Stub stub = new AMNewExpenseActivity.Stub(this);
		// The editing flag is stored on the stub before it is returned, so it is already set when
		// the caller gets the screen.
		stub.setEditing(editing);
		return stub;
	}

	@Override
	public INewExpenseDetailsScreen createNewExpenseDetailsScreen() {
		return new AMNewExpenseDetailsActivity.Stub(this);
	}

	@Override
	public INewExpenseLineScreen createNewExpenseLineScreen(ExpenseLineData line, int orderIndex) {
		return new AMNewExpenseDetailsLineActivity.Stub(line, orderIndex, this);
	}

	@Override
	public IExpenseClaimScreen createExpenseClaimScreen(boolean statusApproved) {		
		// The shared claim stub is told which concrete activity class to use, here
		// AMMyExpensesClaimActivity, so one base stub serves several workflows.
		AMBaseExpenseClaimActivity.Stub stub = new AMBaseExpenseClaimActivity.Stub(AMMyExpensesClaimActivity.class, this);
		// The approved status is set on the stub before it is returned, in the same way as the
		// editing flag above.
		stub.setStatusApproved(statusApproved);
		return stub;
	}

	@Override
	public IMyExpensesScreen createMyExpensesScreen() {
		return new AMMyExpensesActivity.Stub(this);
	}

	@Override
	public IPaletteScreen createPaletteScreen() {
		return new AMPaletteActivity.Stub(this);
	}

	@Override
	protected INewExpenseACEScreen createAceScreen() {
		return new AMNewExpenseAceActivity.Stub(this);
	}

	@Override
	protected WFCostCentre getWFCostCentres() {
		// Built on the first request with this workflow as parent and the project-management
		// service; the check keeps later calls from making a second instance.
		if (wfCostCentre == null) {
			wfCostCentre = new AMCostCentresWF(screenManager, messages, this, projectManagementWebService);
		}
		return wfCostCentre;
	}
	
	@Override
	protected WFProjectsPicker getWFProjects() {
		// Same lazy pattern as the cost-centre workflow, passing this workflow as the parent of
		// the project picker.
		if (wfProjectsPicker == null) {
			wfProjectsPicker = new AMProjectsWF(screenManager, messages, this, projectManagementWebService);
		}
		return wfProjectsPicker;
	}

	@Override
	public IBaseDialog createVATRatePicker(VATRate[] items, IDialogButtonAction action) {
		// The picker is attached to the activity that is current at call time, and its title is
		// looked up through getTitle with a localisation key.
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("screen.newexpensedetailsline.select_vat_rate"), items, action);
	}

	@Override
	public IBaseDialog createExpenseTypePicker(ExpenseTypeDesc[] items, IDialogButtonAction action) {
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("screen.newexpensedetailsline.select_expense_type"), items, action);
	}

	@Override
	protected IBaseDialog createApproverPicker(Approver[] items, IDialogButtonAction action) {
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("screen.newexpense.select_approver"), items, action);
	}

	@Override
	public IBaseDialog createClassificationPicker(ACEClassification[] items, IDialogButtonAction action) {
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("screen.newexpense.ace.clasification.picker"), items, action);
	}

	@Override
	public IBaseDialog createACEMeasurePicker(ACEMeasurementType[] items, IDialogButtonAction action) {
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("screen.newexpense.ace.measure.picker"), items, action);
	}

	@Override
	public IExpenseDetailsLineScreen createExpenseDetailsLineScreen() {
		// As with the claim screen, the base details-line stub receives the concrete activity
		// class it stands for.
		return new AMBaseExpenseDetailsLineActivity.Stub(AMMyExpensesDetailsLineActivity.class, this);
	}

	@Override
	public IExpenseDetailsScreen createExpenseDetailsScreen() {
		return new AMBaseExpenseDetailsActivity.Stub(AMMyExpensesDetailsActivity.class, this);
	}

	@Override
	public IBaseDialog createLineDescriptionPopup(ExpenseLine item, IDialogButtonAction action) {
		
		// The result of create() is cast to DialogWrapper, so this relies on the builder returning
		// one. The one-button layout shows the line's description as the message, and the single
		// Done button runs the caller's action.
		DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_one_button)
				.setTitle(getTitle("expenseline.description_colon"))
				.setMessage(item.getDescription())
				.setPositiveButtonText(getTitle("button.done"))
				.setPositiveButton(R.id.dialog_button_ok, action)
				.create();
		return dialog;
	}

	@Override
	public IBaseDialog createConfirmationDialog(String title, String message, IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		// Title and message come from the caller, but the button labels always use the
		// approve/reject confirm keys, whatever the dialog is about. OK runs actionOK and Cancel
		// runs actionCancel.
		DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButtonText(getTitle("workflow.expappr.dialog.approve.reject.confirm_ok"))
				.setPositiveButton(R.id.dialog_button_ok, actionOK)
				.setNegativeButtonText(getTitle("workflow.expappr.dialog.approve.reject.confirm_cancel"))
				.setNegativeButton(R.id.dialog_button_cancel, actionCancel)
				.create();
		return dialog;
	}

	@Override
	protected IBaseDialog createCloseNewExpenseConfirmationDialog(IDialogButtonAction action) {
		// Unlike the cast above, this wraps create()'s result in a new DialogWrapper on the
		// current activity. No is given a null action, so only Yes reaches the caller's callback.
		DialogWrapper dialog = new DialogWrapper(AMScreenManager.INSTANCE.getCurrentActivity(), new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("dialog.title.warning"))
				.setMessage(getTitle("screen.newexpense.cancel_confirmation"))
				.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create());
		return dialog;
	}

	@Override
	protected IBaseDialog createCloseNewExpenseLineConfirmationDialog(IDialogButtonAction action) {
		// Same Yes/No warning pattern as closing a new expense, with the line-level cancel
		// message.
		DialogWrapper dialog = new DialogWrapper(AMScreenManager.INSTANCE.getCurrentActivity(), new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("dialog.title.warning"))
				.setMessage(getTitle("screen.newexpensedetailsline.cancel_confirmation"))
				.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create());
		return dialog;
	}

	@Override
	protected IBaseDialog createSubmitExpenseConfirmationDialog(IDialogButtonAction action) {
		// Same Yes/No warning pattern; action runs only when the user confirms the submit.
		DialogWrapper dialog = new DialogWrapper(AMScreenManager.INSTANCE.getCurrentActivity(), new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("dialog.title.warning"))
				.setMessage(getTitle("screen.newexpense.submit_confirmation"))
				.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create());
		return dialog;
	}

	@Override
	protected IBaseDialog createDeleteLineConfirmationDialog(IDialogButtonAction action) {
		// Unlike the other warnings, this one labels its buttons OK/Cancel rather than Yes/No;
		// Cancel has a null action.
		DialogWrapper dialog = new DialogWrapper(AMScreenManager.INSTANCE.getCurrentActivity(), new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("dialog.title.warning"))
				.setMessage(getTitle("screen.newexpensedetailsline.delete_line_confirmation"))
				.setPositiveButtonText(getTitle("button.ok")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.cancel")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create());
		return dialog;
	}

	@Override
	protected IBaseDialog createUnsubmitExpenseConfirmationDialog(IDialogButtonAction action) {
		// Same Yes/No warning pattern with the unsubmit message; only Yes runs action.
		DialogWrapper dialog = new DialogWrapper(AMScreenManager.INSTANCE.getCurrentActivity(), new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("dialog.title.warning"))
				.setMessage(getTitle("screen.expenseclaim.unsubmit_confirmation"))
				.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create());
		return dialog;
	}

	@Override
	protected IDocumentListScreen createDocumentListScreen(String docSectionCode) {
		// The section code picks the list activity. "EXH" gives AMMyExpensesDocsActivity and "EXD"
		// gives AMMyExpensesDetailsLineDocsActivity. Calling equals on the literal means a null
		// code falls through without throwing.
		if ("EXH".equals(docSectionCode)) {
			return new AMBaseDocumentListActivity.Stub(AMMyExpensesDocsActivity.class, this);
		} else if ("EXD".equals(docSectionCode)) {
			return new AMBaseDocumentListActivity.Stub(AMMyExpensesDetailsLineDocsActivity.class, this);
		} else {
			// Any other code, including null or different case such as "exh", yields no screen, so
			// callers get null back.
			return null;
		}
	}

	@Override
	protected IImagesPickerDialog createPicturePickerDialog(IDialogButtonAction captureAction, IDialogButtonAction closeAction) {		
		return new AMImagePickerActivity.Stub(this, captureAction, closeAction);
	}

	@Override
	protected IUploadDocumentDetailsScreen createUploadDocumentDetailsScreen(IDialogButtonAction uploadAction, IDialogButtonAction closeAction) {
		// The stub is built from this workflow and uploadAction only.
		return new AMUploadDocumentDetailsActivity.Stub(this, uploadAction);
	}

	@Override
	protected IDocumentScreen createDocumentDetailsScreen() {
		// Document details reuse the base document stub, pointed at the expenses-specific activity
		// class.
		return new AMBaseDocumentActivity.Stub(AMMyExpensesDocumentActivity.class, this);
	}

	@Override
	protected IBaseDialog createDocumentSourceSelectionDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		// The positive button is labelled camera and gets actionOK, and the negative button is
		// labelled library and gets actionCancel. So "cancel" here means choosing the library, not
		// dismissing.
		DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
				.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("screen.fp.documents.image_selection_title"))
				.setMessage(getTitle("screen.fp.documents.image_selection_message"))
				.setPositiveButtonText(getTitle("screen.fp.documents.camera")).setPositiveButton(R.id.dialog_button_ok, actionOK)
				.setNegativeButtonText(getTitle("screen.fp.documents.library")).setNegativeButton(R.id.dialog_button_cancel, actionCancel)
				.create();
		return dialog;
	}
	
	@Override
	protected void showCameraScreen(IDialogButtonAction actionCapture, IDialogButtonAction actionClose) {		
		// Unlike the other factories, this shows the camera screen at once and returns nothing;
		// the capture and close actions go with the stub.
		AMCameraActivity.Stub activity = new AMCameraActivity.Stub(this, actionCapture, actionClose);				
		screenManager.showScreen(activity);		
	}
	
	@Override
	public void emailDocument(byte[] bytesArray, FPDocumentInfo doc, IDialogButtonAction actionCallBack) {				
		AMEmailDocumentActivity.Stub emailScreen = new AMEmailDocumentActivity.Stub(this, actionCallBack);
		// The document bytes and info are set before showScreen, so the email screen has them when
		// it is shown.
		emailScreen.setData(bytesArray, doc);
		screenManager.showScreen(emailScreen);
	}
	

	@Override
	protected IBaseDialog createDocumentDescriptionDialog(IDialogButtonAction actionOK) {
		// The current activity is cast to AMBaseActivity, so this requires the foreground activity
		// to be one; otherwise the cast throws ClassCastException.
		DocumentDescriptionDialog dialog = new DocumentDescriptionDialog((AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("screen.fp.document.view.document_description_colon"), actionOK);
		return dialog; 
	}

	@Override
	protected IBaseDialog createOverwriteFileDialog(IDialogButtonAction okAction) {
		// Returned directly from the cast builder result. Yes runs okAction and No has a null
		// action, following the other Yes/No warnings.
		return (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
			.setLayout(R.layout.dialog_two_buttons)
			.setTitle(getTitle("screen.fp.document.view.file_exists.title"))
			.setMessage(getTitle("screen.fp.document.view.file_exists.message"))
			.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, okAction).setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
			.create();
	}

	@Override
	public IBaseDialog createDetailLookupPicker(LookupItem[] items, IDialogButtonAction action) {
		// The title is a fixed English string rather than a getTitle lookup, so it is not
		// localised like the other pickers.
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), "Select Value", items, action);
	}

	@Override
	public IBaseDialog createAnalCodePicker(AnalysisCode[] items, IDialogButtonAction action) {
		// Also uses a fixed, non-localised title.
		return new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), "Select Code", items, action);
	}
}
