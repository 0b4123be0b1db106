/*
 * Supplies the Android screens and dialogs for the expense-approval workflow in
 * WFExpenseApprovals, covering claims, claim details, detail lines, approver and reject-reason
 * prompts, and documents. Screen factories return Stub objects holding this workflow, often paired
 * with the concrete activity class that a shared base activity runs as. Dialogs are parented on
 * the activity AMScreenManager reports as current when they are built, and their text comes from
 * getTitle keys. emailDocument and showCameraScreen display their screens directly through the
 * inherited screenManager, while the other methods only return what they build.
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
import com.vellaro.android.ui.activities.docs.AMExpenseDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.docs.AMImagePickerActivity;
import com.vellaro.android.ui.activities.docs.AMUploadDocumentDetailsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseClaimActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseDetailsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseDetailsLineActivity;
import com.vellaro.android.ui.dialogs.DialogWrapper;
import com.vellaro.android.ui.dialogs.DocumentDescriptionDialog;
import com.vellaro.android.ui.dialogs.PickerDialog;
import com.vellaro.android.ui.dialogs.RejectReasonDialog;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.ExpenseApproveWebService;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseApprovalScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseClaimScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsScreen;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;

import org.obverex.Approver;
import org.obverex.ExpenseLine;
import org.obverex.FPDocumentInfo;

public class AMExpenseApprovalsWF extends WFExpenseApprovals
{

    /**
     * All four dependencies go straight to WFExpenseApprovals, which also provides the
     * screenManager field used further down.
     */
    public AMExpenseApprovalsWF(
            IScreenManager screenManager, 
            ILocalized messages, 
            ExpenseApproveWebService webService,
            DocumentWebService documentWebService)
    {
        super(screenManager, messages, webService, documentWebService);
    }

    /**
     * The approvers array and the callback are passed unchanged to PickerDialog, titled with an
     * expense-specific key and parented on the current activity.
     */
    public IBaseDialog createApproverPickerDialog(Approver[] approvers, IDialogButtonAction action)
    {
        IBaseDialog dialog = new PickerDialog(AMScreenManager.INSTANCE.getCurrentActivity(), 
                getTitle("workflow.expappr.dialog.approve.select_approver.title"), 
                approvers, 
                action);

        return dialog;

    }

    /**
     * Returns the approvals list stub without showing it.
     */
    public IExpenseApprovalScreen createExpenseApprovalScreen()
    {
        return new AMExpenseApprovalsActivity.Stub(this);
    }

    public IExpenseClaimScreen createExpenseClaimScreen()
    {
        // The generic claim activity stub is given AMExpenseClaimActivity as the class to run as,
        // so the shared base handles approval claims here.
        return new AMBaseExpenseClaimActivity.Stub(AMExpenseClaimActivity.class, this);
    }

    public IBaseDialog createRejectReasonDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {

        // The current activity must be an AMBaseActivity or the cast throws; the OK and cancel
        // labels are passed as expense-specific message keys rather than looked-up text.
        return new RejectReasonDialog(
                (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity(), 
                getTitle("workflow.expappr.dialog.reject_reason.title"), 
                "workflow.expappr.dialog.reject_reason.ok", 
                "workflow.expappr.dialog.reject_reason.cancel", 
                actionOK);
    }

    /**
     * Detail-line and detail screens follow the same pattern: the shared base stub is paired with
     * the approval-specific activity class.
     */
    public IExpenseDetailsLineScreen createExpenseDetailsLineScreen()
    {
        return new AMBaseExpenseDetailsLineActivity.Stub(AMExpenseDetailsLineActivity.class, this);
    }

    public IExpenseDetailsScreen createExpenseDetailsScreen()
    {
        return new AMBaseExpenseDetailsActivity.Stub(AMExpenseDetailsActivity.class, this);
    }

    /**
     * Single-button popup that shows line.getDescription() as its message, so line must not be
     * null; the Done button is bound to dialog_button_ok and runs action.
     */
    public IBaseDialog createLineDescriptionPopup(ExpenseLine line, IDialogButtonAction action)
    {
        DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
        .setLayout(R.layout.dialog_one_button)
        .setTitle(getTitle("expenseline.description_colon"))
        .setMessage(line.getDescription())
        .setPositiveButtonText(getTitle("button.done"))
        .setPositiveButton(R.id.dialog_button_ok, action)
        .create();
        return dialog;
    }

    /**
     * Title and message are used as given, but the button labels are always the
     * reject-confirmation keys, whichever title the caller passes; actionOK is on dialog_button_ok
     * and actionCancel on dialog_button_cancel.
     */
    public IBaseDialog createConfirmationDialog(String title, String message, IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(AMScreenManager.INSTANCE.getCurrentActivity())
        .setLayout(R.layout.dialog_two_buttons).setTitle(title).setMessage(message)
        .setPositiveButtonText(getTitle("workflow.expappr.dialog.approve.reject.confirm_ok"))
        .setPositiveButton(R.id.dialog_button_ok, actionOK 
                )
                .setNegativeButtonText(getTitle("workflow.expappr.dialog.approve.reject.confirm_cancel"))
                .setNegativeButton(R.id.dialog_button_cancel, actionCancel)
                .create();
        return dialog;
    }

    /**
     * Document details run as AMExpenseApprovalsDocumentActivity through the shared document stub.
     */
    protected IDocumentScreen createDocumentDetailsScreen()
    {
        return new AMBaseDocumentActivity.Stub(AMExpenseApprovalsDocumentActivity.class, this);
    }

    /**
     * "EXH" selects the claim-level document list and "EXD" the expense-line list; any other type,
     * null included, returns null without throwing, since equals is called on the constants.
     */
    protected IDocumentListScreen createDocumentListScreen(String type)
    {
        IDocumentListScreen screen = null;
        if ("EXH".equals(type))
        {
            screen = new AMBaseDocumentListActivity.Stub(AMExpenseApprovalsDocsActivity.class, this);
        }
        else if ("EXD".equals(type))
        {
            screen = new AMBaseDocumentListActivity.Stub(AMExpenseDetailsLineDocsActivity.class, this);
        }
        return screen;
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
     * The camera choice is on the positive button and the library choice on the negative one, so
     * actionGallery fires from the dialog_button_cancel slot.
     */
    protected IBaseDialog createDocumentSourceSelectionDialog(IDialogButtonAction actionCamera, IDialogButtonAction actionGallery)
    {
        DialogWrapper dialog = (DialogWrapper) new CustomAlertDialogBuilder(
                AMScreenManager.INSTANCE.getCurrentActivity())
        .setLayout(R.layout.dialog_two_buttons)
        .setTitle(getTitle("screen.fp.documents.image_selection_title")).setMessage(getTitle("screen.fp.documents.image_selection_message"))
        .setPositiveButtonText(getTitle("screen.fp.documents.camera")).setPositiveButton(R.id.dialog_button_ok, actionCamera)
        .setNegativeButtonText(getTitle("screen.fp.documents.library")).setNegativeButton(R.id.dialog_button_cancel, actionGallery)
        .create();
        return dialog;
    }

    /**
     * Shown immediately through screenManager with both callbacks.
     */
    protected void showCameraScreen(IDialogButtonAction actionOK, IDialogButtonAction actionCancel)
    {
        AMCameraActivity.Stub stub = new AMCameraActivity.Stub(this, actionOK, actionCancel);
        screenManager.showScreen(stub);
    }

    /**
     * setData must come before showScreen so that the image bytes and document info are already
     * attached to the stub when the email screen is requested.
     */
    public void emailDocument(byte[] image, FPDocumentInfo document, IDialogButtonAction action)
    {
        AMEmailDocumentActivity.Stub stub = new AMEmailDocumentActivity.Stub(this, action);
        stub.setData(image, document);
        screenManager.showScreen(stub);
    }

    protected IBaseDialog createDocumentDescriptionDialog(IDialogButtonAction action)
    {
        // Casts the current activity to AMBaseActivity, so it throws if another kind of activity
        // is in front.
        return new DocumentDescriptionDialog(
                (AMBaseActivity) AMScreenManager.INSTANCE.getCurrentActivity(), 
                getTitle("screen.fp.document.view.document_description_colon"), 
                action);

    }

    /**
     * Yes runs action; the null cast selects the IDialogButtonAction overload of
     * setNegativeButton, so No carries no action.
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
}
