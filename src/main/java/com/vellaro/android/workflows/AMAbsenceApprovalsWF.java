/*
 * Supplies the Android screens and dialogs that the absence-approval workflow in
 * WFAbsenceApprovals asks for, by overriding its factory methods. Screen factories return Stub
 * objects that carry this workflow, and some also carry a target activity class, so the activity
 * they stand for can call back into the workflow. Dialogs are built with CustomAlertDialogBuilder
 * or the project's dialog classes against whatever activity AMScreenManager reports as current at
 * the moment of the call. Visible text is looked up through getTitle keys. Only emailDocument and
 * showCameraScreen display anything themselves, through the inherited screenManager.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsDocsActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.android.ui.activities.docs.AMCameraActivity;
import com.vellaro.android.ui.activities.docs.AMEmailDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMImagePickerActivity;
import com.vellaro.android.ui.activities.docs.AMUploadDocumentDetailsActivity;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.android.ui.dialogs.DocumentDescriptionDialog;
import com.vellaro.android.ui.dialogs.PickerDialog;
import com.vellaro.android.ui.dialogs.RejectReasonDialog;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.AbsenceRequestWebService;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.absence.IAbsenceApprovalScreen;
import com.vellaro.interfaces.ui.screens.absence.IAbsenceScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.workflows.WFAbsenceApprovals;

import org.obverex.Approver;
import org.obverex.FPDocumentInfo;

public class AMAbsenceApprovalsWF extends WFAbsenceApprovals
{

    /**
     * Passes all four dependencies unchanged to WFAbsenceApprovals; the screenManager field used
     * by emailDocument and showCameraScreen is inherited from there, not declared here.
     */
    public AMAbsenceApprovalsWF(IScreenManager screenManager, ILocalized messages, AbsenceRequestWebService webService, DocumentWebService documentWebService)
    {
        super(screenManager, messages, webService, documentWebService);
    }

    /**
     * Only builds and returns the stub; displaying the approvals screen is left to the caller.
     */
    public IAbsenceApprovalScreen createAbsenceApprovalScreen()
    {
        return new AMAbsenceApprovalsActivity.Stub(this);
    }

    public IAbsenceScreen createAbsenceScreen()
    {
        return new AMAbsenceActivity.Stub(this);
    }

    /**
     * The approvers array is passed unchanged to PickerDialog together with the callback, under a
     * title read from a getTitle key; the dialog is parented on the activity current at call time.
     */
    protected IBaseDialog createApproverPickerDialog(Approver[] approvers, IDialogButtonAction action)
    {
        IBaseDialog dialog = new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), 
                getTitle("workflow.absenceappr.dialog.select_approver.title"), 
                approvers, 
                action);

        return dialog;
    }

    /**
     * Title and message are used exactly as given, while the Yes/No labels are looked up; actionOK
     * is bound to dialog_button_ok and actionCancel to dialog_button_cancel in the
     * dialog_two_buttons layout.
     */
    public IBaseDialog createConfirmationDialog(String title, String message, IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
        .setLayout(R.layout.dialog_two_buttons).setTitle(title).setMessage(message)
        .setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, actionOK)
        .setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, actionCancel)
        .create();
        return dialog;
    }

    /**
     * The current activity is cast to AMBaseActivity, so a ClassCastException is thrown if some
     * other kind of activity is in front; the button labels go in as message keys rather than
     * looked-up text.
     */
    protected IBaseDialog createRejectReasonDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        return new RejectReasonDialog(
                (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity(), 
                getTitle("workflow.absenceappr.dialog.reject_reason.message"), 
                "button.ok", 
                "button.cancel", 
                actionOK); 

    }

    /**
     * Like the reject dialog, this needs the current activity to be an AMBaseActivity or the cast
     * throws.
     */
    protected IBaseDialog createDocumentDescriptionDialog(IDialogButtonAction action)
    {
        return new DocumentDescriptionDialog(
                (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity(), 
                getTitle("screen.fp.document.view.document_description_colon"), 
                action);
    }

    /**
     * The stub is given AMAbsenceApprovalsDocumentActivity as the class the generic document
     * screen runs as.
     */
    protected IDocumentScreen createDocumentDetailsScreen()
    {
        return new AMBaseDocumentActivity.Stub(AMAbsenceApprovalsDocumentActivity.class, this);
    }

    /**
     * Only type "ABSH" yields a list screen; any other value returns null, and because equals is
     * called on the constant, a null type also returns null instead of throwing.
     */
    protected IDocumentListScreen createDocumentListScreen(String type)
    {
        IDocumentListScreen screen = null;
        if ("ABSH".equals(type))
        {
            screen = new AMBaseDocumentListActivity.Stub(AMAbsenceApprovalsDocsActivity.class, this);
        }
        return screen;
    }

    /**
     * Camera sits on the positive button and the photo library on the negative one, so
     * actionGallery is fired from the dialog_button_cancel slot of the layout.
     */
    protected IBaseDialog createDocumentSourceSelectionDialog(IDialogButtonAction actionCamera, IDialogButtonAction actionGallery)
    {
        DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
        .setLayout(R.layout.dialog_two_buttons)
        .setTitle(getTitle("screen.fp.documents.image_selection_title")).setMessage(getTitle("screen.fp.documents.image_selection_message"))
        .setPositiveButtonText(getTitle("screen.fp.documents.camera")).setPositiveButton(R.id.dialog_button_ok, actionCamera)
        .setNegativeButtonText(getTitle("screen.fp.documents.library")).setNegativeButton(R.id.dialog_button_cancel, actionGallery)
        .create();
        return dialog;
    }

    /**
     * Yes runs action; for No, the cast on null selects the IDialogButtonAction form of
     * setNegativeButton, so that button carries no action.
     */
    protected IBaseDialog createOverwriteFileDialog(IDialogButtonAction action)
    {
        DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
        .setLayout(R.layout.dialog_two_buttons)
        .setTitle(getTitle("screen.fp.document.view.file_exists.title"))
        .setMessage(getTitle("screen.fp.document.view.file_exists.message"))
        .setPositiveButtonText(getTitle("button.yes")).setPositiveButton(R.id.dialog_button_ok, action)
        .setNegativeButtonText(getTitle("button.no")).setNegativeButton(R.id.dialog_button_cancel, (IDialogButtonAction) null)
        .create();
        return dialog;
    }

    /**
     * The image picker stub receives both callbacks together with this workflow.
     */
    protected IImagesPickerDialog createPicturePickerDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        return new AMImagePickerActivity.Stub(this, actionOK, actionCancel);
    }

    protected IUploadDocumentDetailsScreen createUploadDocumentDetailsScreen(IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        return new AMUploadDocumentDetailsActivity.Stub(this, actionOK);
    }

    /**
     * Unlike the create methods, this shows the screen immediately: setData attaches the image
     * bytes and document info to the stub before showScreen is called.
     */
    protected void emailDocument(byte[] image, FPDocumentInfo document, IDialogButtonAction action)
    {
        AMEmailDocumentActivity.Stub stub = new AMEmailDocumentActivity.Stub(this, action);
        stub.setData(image, document);
        screenManager.showScreen(stub);
    }

    /**
     * The camera stub is shown at once with both callbacks attached.
     */
    protected void showCameraScreen(IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        AMCameraActivity.Stub stub = new AMCameraActivity.Stub(this, actionOK, actionCancel);
        screenManager.showScreen(stub);
    }
}
