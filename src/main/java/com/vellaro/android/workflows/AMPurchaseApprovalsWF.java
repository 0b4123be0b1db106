/*
 * Supplies the Android screens and dialogs that the purchase approval workflow in
 * WFPurchaseApprovals asks for through its factory hooks, so the base class can run the approval
 * flow without knowing any activity classes. Each screen hook returns a new Stub of an activity
 * class bound to this workflow, and the screen it stands for calls back into the workflow through
 * that Stub. Dialogs are built with CustomAlertDialogBuilder or the app's dialog classes, always
 * against whatever activity AMScreenManager.INSTANCE reports as current. Emailing a document and
 * taking a photo are the two hooks that show their screen at once through screenManager instead of
 * returning it.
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
import com.vellaro.android.ui.activities.docs.AMPurchaseDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.docs.AMUploadDocumentDetailsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsDocsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseDetailsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseDetailsLineActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseRequestActivity;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.android.ui.dialogs.DocumentDescriptionDialog;
import com.vellaro.android.ui.dialogs.PickerDialog;
import com.vellaro.android.ui.dialogs.RejectReasonDialog;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.PurchaseRequestWebService;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseApprovalScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseDetailsScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseRequestScreen;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import org.obverex.Approver;
import org.obverex.FPDocumentInfo;

public class AMPurchaseApprovalsWF extends WFPurchaseApprovals {

	/**
	 * Hands all four collaborators to the base workflow unchanged; this class declares no fields
	 * of its own, so every piece of shared state lives in the base class.
	 */
	public AMPurchaseApprovalsWF(IScreenManager screenManager,
			ILocalized messages,
			PurchaseRequestWebService purchaseRequestService,
			DocumentWebService documentService) {
		super(screenManager, messages, purchaseRequestService, documentService);
	}

	@Override
	protected IPurchaseApprovalScreen createPurchaseApprovalScreen() {
		// Each call builds a fresh Stub bound to this workflow, so repeated requests never share a
		// screen object.
		return new AMPurchaseApprovalsActivity.Stub(this);
	}

	@Override
	protected IPurchaseRequestScreen createPurchaseRequestScreen() {
		return new AMPurchaseRequestActivity.Stub(this);
	}

	@Override
	protected IPurchaseDetailsScreen createPurchaseDetailsScreen() {
		return new AMPurchaseDetailsActivity.Stub(this);
	}

	@Override
	protected IPurchaseDetailsLineScreen createPurchaseDetailsLineScreen() {
		return new AMPurchaseDetailsLineActivity.Stub(this);
	}
	
	@Override
	protected IBaseDialog createFullFieldPopup(String fieldName, String fieldText) {
		// Shows a field's full text in a one-button dialog, titled with the field name. Done is
		// wired to EmptyDialogAction, so closing it runs no workflow step. The result of create()
		// is cast to DialogWrapper to be returned as an IBaseDialog, which relies on the builder
		// producing that type.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_one_button)
				.setTitle(fieldName)
				.setMessage(fieldText)
				.setPositiveButtonText(getTitle("button.done"))
				.setPositiveButton(R.id.dialog_button_ok, new EmptyDialogAction())
				.create();
	}
	
	@Override
	protected IBaseDialog createApproverPickerDialog(Approver[] approvers,
			IDialogButtonAction action) {
		// The approvers array and the action pass through untouched; only the title is looked up
		// through getTitle.
		IBaseDialog dialog = new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), getTitle("workflow.purchaseappr.dialog.select_approver.title"), approvers, action);
		return dialog;
	}

	@Override
	protected IBaseDialog createRejectReasonDialog(IDialogButtonAction actionOK,
			IDialogButtonAction actionCancel) {
		// The cast means the current activity has to be an AMBaseActivity, or this line throws
		// ClassCastException.
		AMBaseActivity activity = (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity();
		return new RejectReasonDialog(activity, getTitle("workflow.purchaseappr.dialog.reject_reason.message"), "button.ok", "button.cancel", actionOK);
	}

	@Override
	public IBaseDialog createConfirmationDialog(String title, String message,
			IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		// Yes is bound to dialog_button_ok and runs actionOK; No is bound to dialog_button_cancel
		// and runs actionCancel. Unlike the timesheet version, the labels come from the shared
		// button.yes and button.no keys.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons).setTitle(title).setMessage(message).setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, actionOK)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, actionCancel).create();
	}
	
	
	@Override
	protected IBaseDialog createDocumentDescriptionDialog(IDialogButtonAction actionOK) {
			// Uses the same AMBaseActivity cast as the reject dialog, so it has the same
			// requirement on the current activity.
			AMBaseActivity activity = (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity();
		
		return new DocumentDescriptionDialog(activity, getTitle("screen.fp.document.view.document_description_colon"), actionOK);
	}
	
	
	@Override
	protected IDocumentScreen createDocumentDetailsScreen() {
		// Document details always open in AMPurchaseApprovalsDocumentActivity; the Stub receives
		// the activity class to use along with this workflow.
		return new AMBaseDocumentActivity.Stub(AMPurchaseApprovalsDocumentActivity.class, this);
	}

	@Override
	protected IDocumentListScreen createDocumentListScreen(String type) {
		// Only the exact string "PRSH" selects the request-level list. Any other value goes to the
		// line-level list, including null, because the constant is the receiver of equals. For
		// example, "PRSD" or null both get AMPurchaseDetailsLineDocsActivity.
		if ("PRSH".equals(type)){
			return new AMBaseDocumentListActivity.Stub(AMPurchaseApprovalsDocsActivity.class, this);
		}else{
			return new AMBaseDocumentListActivity.Stub(AMPurchaseDetailsLineDocsActivity.class, this);
		}
	}

	@Override
	protected IBaseDialog createDocumentSourceSelectionDialog(
			IDialogButtonAction actionCamera, IDialogButtonAction actionGallery) {
		// The positive slot holds the camera choice and the negative slot the library choice, so
		// actionCamera and actionGallery must be passed in that order.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons).setTitle(getTitle("screen.fp.documents.image_selection_title")).setMessage(getTitle("screen.fp.documents.image_selection_message"))
				.setPositiveButtonText(getTitle("screen.fp.documents.camera")).setPositiveButton(R.id.dialog_button_ok, actionCamera)
				.setNegativeButtonText(getTitle("screen.fp.documents.library")).setNegativeButton(R.id.dialog_button_cancel, actionGallery).create();
	}

	@Override
	protected IBaseDialog createOverwriteFileDialog(IDialogButtonAction action) {
		// Yes runs the given action; No has a null action, so declining only closes the dialog as
		// far as this code goes.
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity());
		return (DialogWrapper) builder.setLayout(R.layout.dialog_two_buttons)
				.setTitle(getTitle("screen.fp.document.view.file_exists.title"))
				.setMessage(getTitle("screen.fp.document.view.file_exists.message"))
				.setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
				.setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
				.create();
	}

	
	@Override
	protected IImagesPickerDialog createPicturePickerDialog(IDialogButtonAction actionChoose, IDialogButtonAction actionCancel) {
		// Both callbacks go to the image picker Stub, which is returned for the base class to
		// show.
		return new AMImagePickerActivity.Stub(this, actionChoose, actionCancel);
	}
	
	@Override
	protected IUploadDocumentDetailsScreen createUploadDocumentDetailsScreen(IDialogButtonAction actionUpload, IDialogButtonAction actionBack) {
		return new AMUploadDocumentDetailsActivity.Stub(this, actionUpload);
	}
	
	@Override
	protected void emailDocument(byte[] data, FPDocumentInfo info, IDialogButtonAction action) {
		// The file bytes and their info are set on the Stub before showScreen, so they are already
		// in place when the email screen comes up.
		AMEmailDocumentActivity.Stub screen = new AMEmailDocumentActivity.Stub(this, action);
		screen.setData(data, info);
		screenManager.showScreen(screen);
	}
	
	@Override
	protected void showCameraScreen(IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
		// Both callbacks travel with the camera Stub, and the screen is shown immediately instead
		// of being returned.
		AMCameraActivity.Stub cameraScreen = new AMCameraActivity.Stub(this, actionOK, actionCancel);
		screenManager.showScreen(cameraScreen);		
	}	
}
