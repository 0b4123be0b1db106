/*
 * Supplies the Android screens and dialogs for the timesheet approval workflow in
 * WFTimesheetApprovals, mirroring the purchase approval version. Screen hooks return Stubs of
 * timesheet activities bound to this workflow, and dialogs are built against the activity
 * AMScreenManager.INSTANCE reports as current. The differences are the timesheet-specific keys for
 * the reject and confirmation buttons, and a document list hook that accepts only two type codes
 * and returns null for anything else.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.android.ui.activities.docs.AMCameraActivity;
import com.vellaro.android.ui.activities.docs.AMEmailDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMImagePickerActivity;
import com.vellaro.android.ui.activities.docs.AMTimesheetDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.docs.AMUploadDocumentDetailsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsDocsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetClaimActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetDetailsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetDetailsLineActivity;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.android.ui.dialogs.DocumentDescriptionDialog;
import com.vellaro.android.ui.dialogs.PickerDialog;
import com.vellaro.android.ui.dialogs.RejectReasonDialog;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.TimesheetApproveWebService;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetApprovalScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetClaimScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsScreen;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import org.obverex.Approver;
import org.obverex.FPDocumentInfo;

public class AMTimesheetApprovalsWF extends WFTimesheetApprovals {
	
	/**
	 * Passes the screen manager, message source and both web services straight to the base
	 * workflow; no state is kept here.
	 */
	public AMTimesheetApprovalsWF(IScreenManager screenManager,
			 ILocalized messages,
			TimesheetApproveWebService timesheetApproveService,
			DocumentWebService documentService) {
		 super(screenManager, messages, timesheetApproveService, documentService);
		
	}

	@Override
	protected IBaseDialog createApproverPickerDialog(Approver[] approvers,
			IDialogButtonAction action) {
		// The approvers and the action are passed to PickerDialog as given, under a title taken
		// from the timesheet approve keys.
		IBaseDialog dialog = new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("workflow.timesheetappr.dialog.approve.select_approver.title"), approvers, action);
		return dialog;
	}

	@Override
	protected IBaseDialog createRejectReasonDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		// Needs an AMBaseActivity in front because of the cast. Unlike the purchase version, the
		// OK and Cancel labels use timesheet-specific keys.
		return new RejectReasonDialog((AMBaseActivity)AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("workflow.timesheetappr.dialog.reject_reason.title"), "workflow.timesheetappr.dialog.reject_reason.ok", "workflow.timesheetappr.dialog.reject_reason.cancel", actionOK);
	}	
	
	@Override
	public ITimesheetApprovalScreen createTimesheetApprovalScreen() {
		// Returns a new Stub on every call, like the other three timesheet screen hooks that
		// follow; these four are public here, while the matching purchase hooks are protected.
		return new AMTimesheetApprovalsActivity.Stub(this);
	}

	@Override
	public ITimesheetClaimScreen createTimesheetClaimScreen() {
		return new AMTimesheetClaimActivity.Stub(this);
	}

	@Override
	public ITimesheetDetailsLineScreen createTimesheetDetailsLineScreen() {
		return new AMTimesheetDetailsLineActivity.Stub(this);
	}

	@Override
	public ITimesheetDetailsScreen createTimesheetDetailsScreen() {
		return new AMTimesheetDetailsActivity.Stub(this);
	}

	@Override
	public IBaseDialog createConfirmationDialog(String title, String message,
			IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		// Same two-button layout as the purchase workflow, but the Yes and No labels come from the
		// timesheet reject-confirmation keys. actionOK is bound to dialog_button_ok and
		// actionCancel to dialog_button_cancel.
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons).setTitle(title).setMessage(message)
				.setPositiveButtonText(getTitle("workflow.timesheetappr.dialog.approve.reject.confirm_ok")).setPositiveButton(R.id.dialog_button_ok, actionOK)
				.setNegativeButtonText(getTitle("workflow.timesheetappr.dialog.approve.reject.confirm_cancel")).setNegativeButton(R.id.dialog_button_cancel, actionCancel).create();
	}

	@Override
	protected IDocumentScreen createDocumentDetailsScreen() {
		// Single documents always open in AMTimesheetApprovalsDocumentActivity.
		return new AMBaseDocumentActivity.Stub(AMTimesheetApprovalsDocumentActivity.class, this);
	}

	@Override
	protected IDocumentListScreen createDocumentListScreen(String type) {
		// "TSH" picks the header document list and "TSD" picks the line document list. Both
		// compare with the constant as the receiver, so a null type is not an error and simply
		// matches neither.
		if ("TSH".equals(type))
			return new AMBaseDocumentListActivity.Stub(AMTimesheetApprovalsDocsActivity.class, this);
		else if ("TSD".equals(type))
			return new AMBaseDocumentListActivity.Stub(AMTimesheetDetailsLineDocsActivity.class, this);
		
		// Any other type, null included, yields no screen. For example, "PRSH" returns the
		// purchase list in the purchase workflow but null here, so callers must handle a null
		// result.
		return null;
	}

	@Override
	protected IImagesPickerDialog createPicturePickerDialog(IDialogButtonAction actionChoose, IDialogButtonAction actionCancel) {
		// The image picker Stub gets both callbacks and is returned for the base class to show.
		return new AMImagePickerActivity.Stub(this, actionChoose, actionCancel);
	}

	@Override
	protected IUploadDocumentDetailsScreen createUploadDocumentDetailsScreen(IDialogButtonAction actionUpload, IDialogButtonAction actionBack) {
		return new AMUploadDocumentDetailsActivity.Stub(this, actionUpload);
	}

	@Override
	protected IBaseDialog createDocumentSourceSelectionDialog(IDialogButtonAction actionCamera, IDialogButtonAction actionGallery) {
		// Camera sits in the positive slot and library in the negative one, the same arrangement
		// as the purchase workflow.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons).setTitle(getTitle("screen.fp.documents.image_selection_title")).setMessage(getTitle("screen.fp.documents.image_selection_message"))
				.setPositiveButtonText(getTitle("screen.fp.documents.camera")).setPositiveButton(R.id.dialog_button_ok, actionCamera)
				.setNegativeButtonText(getTitle("screen.fp.documents.library")).setNegativeButton(R.id.dialog_button_cancel, actionGallery).create();
	}

	@Override
	protected void showCameraScreen(IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		// Shown at once through screenManager instead of being returned; both callbacks stay with
		// the camera Stub.
		AMCameraActivity.Stub cameraScreen = new AMCameraActivity.Stub(this, actionOK, actionCancel);
		screenManager.showScreen(cameraScreen);		
	}

	@Override
	public void emailDocument(byte[] data, FPDocumentInfo info, IDialogButtonAction actionOK) {
		// Public here, unlike the protected purchase version. The bytes and info are set on the
		// Stub before it is shown.
		AMEmailDocumentActivity.Stub emailScreen = new AMEmailDocumentActivity.Stub(this, actionOK);
		emailScreen.setData(data, info);
		screenManager.showScreen(emailScreen);
	}


	@Override
	protected IBaseDialog createDocumentDescriptionDialog(IDialogButtonAction actionOK) {
		// Cast to AMBaseActivity, which DocumentDescriptionDialog takes as its host; the current
		// activity must be of that type.
		AMBaseActivity activity = (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity();
		
		return new DocumentDescriptionDialog(activity, getTitle("screen.fp.document.view.document_description_colon"), actionOK);
	}


	@Override
	protected IBaseDialog createOverwriteFileDialog(IDialogButtonAction action) {
		// Yes runs the given action and No is left with a null action, matching the purchase
		// workflow's overwrite prompt.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("screen.fp.document.view.file_exists.title"))
				.setMessage(getTitle("screen.fp.document.view.file_exists.message"))
				.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create();
	}	
}
