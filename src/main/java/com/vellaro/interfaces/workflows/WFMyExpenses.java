/*
 * Runs the user's own-expense workflow: listing claims, viewing one, building a new or edited
 * claim line by line, and saving, submitting or unsubmitting it. Most public entry points open a
 * busy dialog around an IOperation. The operation fetches from the expense, accounts or system web
 * services, or from local storage helpers first, and its success callback builds a screen through
 * an abstract factory method and shows it, often through invokeLater. Current screens and the
 * downloaded entry settings are kept in fields, so later steps depend on earlier ones:
 * showNewExpense must succeed before validation can run, and the line screen must exist before
 * pickers report into it. Submission chains a save, a submit and, when the server returns
 * approvers, an approver choice before the list is reloaded.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.AMUtils;
import com.vellaro.business.database.MyExpensesHelper;
import com.vellaro.business.expense.CurrencyHelper;
import com.vellaro.business.expense.ExpenseTypeHelper;
import com.vellaro.business.expense.PaletteDescHelper;
import com.vellaro.business.expense.VATRateHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WebOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.AccountsWebService;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.ExpenseApproveWebService;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.SystemWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.expense.IExpenseClaimScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.CodeTypeSettingsStorage;
import com.vellaro.interfaces.ui.screens.myexpenses.IMyExpensesScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseACEScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseDetailsScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseLineScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseScreen;
import com.vellaro.interfaces.ui.screens.myexpenses.IPaletteScreen;
import com.vellaro.interfaces.workflows.pickers.WFCostCentre;
import com.vellaro.interfaces.workflows.pickers.WFProjectsPicker;

import java.util.Date;
import java.util.Vector;

import org.obverex.ACEClassification;
import org.obverex.ACEClassificationResponse;
import org.obverex.ACEMeasurementType;
import org.obverex.ACEMeasurementsTypesResponse;
import org.obverex.AnalysisCode;
import org.obverex.Approver;
import org.obverex.CostCentre;
import org.obverex.Currency;
import org.obverex.EditableRecordField;
import org.obverex.Expense;
import org.obverex.ExpenseApprovalRecord;
import org.obverex.ExpenseClaim;
import org.obverex.ExpenseEntrySettings;
import org.obverex.ExpenseLineData;
import org.obverex.ExpensePaletteDesc;
import org.obverex.ExpenseRecord;
import org.obverex.ExpenseTypeDesc;
import org.obverex.ExpenseTypeSettings;
import org.obverex.LookupItem;
import org.obverex.Project;
import org.obverex.SupplierDetails;
import org.obverex.UserAccessSettings;
import org.obverex.VATRate;

/**
 * Abstract: subclasses supply every screen and dialog through the create methods at the end, plus
 * the project and cost-centre picker workflows. This class holds the navigation between them and
 * the server calls behind them.
 */
public abstract class WFMyExpenses extends WFExpense {

    /**
     * Screens are kept once created so that back actions and picker callbacks can return to them
     * or update them; each is replaced when its show method runs again.
     */
    private IMyExpensesScreen myExpScreen;
    private IExpenseClaimScreen expClaimScreen;
    private INewExpenseScreen newExpScreen;
    private INewExpenseDetailsScreen newExpDetailsScreen;
    private INewExpenseLineScreen newExpLineScreen;
    private IPaletteScreen paletteScreen;
    /**
     * Set true by operationShowExpense when an existing claim is opened read-only, and false by
     * operationGetNewExpense when the new or editable claim screen loads; the document back
     * methods choose their target from it.
     */
    private boolean viewingClaim = false;
    /**
     * Created by operationShowAceScreen; showClassificationPicker and showACEMeasurePicker send
     * their choices to it, so they need that screen to have been built first.
     */
    private INewExpenseACEScreen carbonScreen;

    protected ExpenseApproveWebService expenseWebService;
    protected AccountsWebService accountsWebService;
    protected SystemWebService systemWebService;
    protected ProjectManagementWebService projectManagementWebService;
	/**
	 * Filled from the server by operationGetNewExpense. validateClaim and validateExpenseLine
	 * dereference it, and the line screen receives it, so it is null until a new-expense screen
	 * has loaded successfully.
	 */
	private ExpenseEntrySettings entrySettings;

    public WFMyExpenses(IScreenManager screenManager, ILocalized messages,
			ExpenseApproveWebService expenseWebService,
			AccountsWebService accountsWebService,
			SystemWebService systemWebService,
			ProjectManagementWebService projectManagementWebService,
			DocumentWebService documentWebService) {
		super(screenManager, messages, documentWebService);
		this.expenseWebService = expenseWebService;
		this.accountsWebService = accountsWebService;
		this.systemWebService = systemWebService;
		this.projectManagementWebService = projectManagementWebService;
	}

    public boolean isViewingClaim() {
        return this.viewingClaim;
    }

    public ExpenseEntrySettings getEntrySettings() {
        return this.entrySettings;
    }

    /**
     * Drops the screen references only; carbonScreen, entrySettings and viewingClaim keep their
     * values.
     */
    @Override
    public void closeWorkFlow() {
        this.myExpScreen = null;
        this.expClaimScreen = null;
        this.newExpScreen = null;
        this.newExpDetailsScreen = null;
        this.newExpLineScreen = null;
        this.paletteScreen = null;
    }

    public void backToClaim() {
        this.screenManager.showScreen(this.expClaimScreen);
    }

    public void backToNewExpense() {
        this.screenManager.showScreen(this.newExpScreen);
    }

    /**
     * Document screens can be opened from the read-only claim screen or from the new-expense
     * screen, so the return target follows viewingClaim.
     */
    public void backFromExpenseDocs() {
        if (this.viewingClaim) {
            backToClaim();
        } else {
            backToNewExpense();
        }
    }

    public void backToNewDetails() {
        this.screenManager.showScreen(this.newExpDetailsScreen);
    }

    /**
     * Same choice for line-level documents: detailsLineScreen, a field of the superclass, while a
     * claim is being viewed, otherwise the new-line screen.
     */
    public void backFromExpenseLineDocs() {
        if (this.viewingClaim) {
            this.screenManager.showScreen(this.detailsLineScreen);
        } else {
            this.screenManager.showScreen(this.newExpLineScreen);
        }
    }

    /**
     * Goes through readMyExpenseList, which may show the locally cached list instead of
     * downloading; true makes it build a fresh list screen.
     */
    public void showExpenseList() {
        MyExpensesHelper helper = this.screenManager.getStorageService().getMyExpensesHelper();
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), readMyExpenseList(helper, true));
    }

    public void showInfoDialogt(String message) {
        this.screenManager.showInfoDialog(message);
    }

    /**
     * Always downloads, skipping the cache. The busy dialog is posted through invokeLater; the
     * callers include the success handlers of delete, submit, unsubmit and approver operations.
     * With withScreenCreation false the existing list screen only receives the new data.
     */
    public void refreshExpenseList(final boolean withScreenCreation) {
        this.screenManager.invokeLater(new Runnable() {
            public void run() {
                MyExpensesHelper helper = WFMyExpenses.this.screenManager.getStorageService().getMyExpensesHelper();
                WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.downloading"),
                        WFMyExpenses.this.loadMyExpenseList(helper, withScreenCreation));
            }
        });
    }

    public void showExpenseClaim(final Expense expense) {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowExpense(expense));
    }

    /**
     * Asks for confirmation with the dialog from createUnsubmitExpenseConfirmationDialog, then
     * posts the deletion in a busy dialog.
     */
    public void deleteExpense(final String expenseNo) {
        IDialogButtonAction deleteAction = new IDialogButtonAction() {
            public void run(Object dialogResult) {
                WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.posting"),
                        WFMyExpenses.this.operationDeleteExpense(expenseNo));
            }
        };
        this.screenManager.showDialog(createUnsubmitExpenseConfirmationDialog(deleteAction));
    }

    /**
     * Network path for the list. The download is saved to the local helper even if the user has
     * cancelled, so the cache holds the latest list; only the screen update is skipped on cancel.
     * With withNewScreen a new list screen is created and shown, otherwise the existing
     * myExpScreen, which must already exist, gets the data on the UI thread.
     */
    private IOperation loadMyExpenseList(MyExpensesHelper helper, final boolean withNewScreen) {
        final MyExpensesHelper myExpensesHelper = helper;
        return new BaseWebOperation() {
            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.getUserExpenses();
            }

            public void onSuccess() {
                final Expense[] webExps = (Expense[]) this.response.getData();
                myExpensesHelper.saveExpenses(webExps);
                if (!isCancel()) {
                    if (withNewScreen) {
                        WFMyExpenses.this.myExpScreen = WFMyExpenses.this.createMyExpensesScreen();
                        WFMyExpenses.this.myExpScreen.setData(webExps);
                        WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.myExpScreen);
                        return;
                    }
                    WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                        public void run() {
                            WFMyExpenses.this.myExpScreen.setData(webExps);
                        }
                    });
                }
            }
        };
    }

    /**
     * Cache-first path. With list caching on and a non-null cached array, those expenses are shown
     * and this operation closes its own busy dialog. With caching off, or nothing cached, it
     * chains loadMyExpenseList as its inner operation. Example: caching on and the store returns
     * null leads to a download; caching on with 4 stored expenses shows those 4 with no request.
     */
    private WorkOperation readMyExpenseList(MyExpensesHelper helper, final boolean withNewScreen) {
        final MyExpensesHelper myExpensesHelper = helper;
        return new WorkOperation() {
            public void operation() {
                Expense[] expenses = null;
                boolean useListCaching = WFMyExpenses.this.screenManager.getStorageService().getConnectionHelper().useListCaching();
                if (useListCaching) {
                    expenses = WFMyExpenses.this.screenManager.getStorageService().getMyExpensesHelper().loadExpenses();
                }
                if (!isCancel()) {
                    if (expenses == null || !useListCaching) {
                        setInnerOperation(WFMyExpenses.this.loadMyExpenseList(myExpensesHelper, withNewScreen));
                        return;
                    }
                    final Expense[] cachedExpenses = expenses;
                    if (withNewScreen) {
                        WFMyExpenses.this.myExpScreen = WFMyExpenses.this.createMyExpensesScreen();
                        WFMyExpenses.this.myExpScreen.setData(cachedExpenses);
                        WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.myExpScreen);
                    } else {
                        WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                            public void run() {
                                WFMyExpenses.this.myExpScreen.setData(cachedExpenses);
                            }
                        });
                    }
                    WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                }
            }
        };
    }

    /**
     * A successful delete reloads the list from the server with a new list screen.
     */
    private IOperation operationDeleteExpense(String expenseNo) {
        final String str = expenseNo;
        return new BaseWebOperation() {
            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.deleteExpenseClaim(str);
            }

            public void onSuccess() {
                WFMyExpenses.this.refreshExpenseList(true);
            }
        };
    }

    /**
     * Loads the full record for one claim and shows it read-only. The screen variant depends on
     * whether the status equals the approved status, ignoring case, and back returns to the list
     * screen.
     */
    private IOperation operationShowExpense(final Expense expense) {
        return new BaseWebOperation() {
            public void onSuccess() {
                WFMyExpenses.this.expClaimScreen = WFMyExpenses.this.createExpenseClaimScreen(Expense.STATUS_APPROVED.equalsIgnoreCase(expense.getStatus()));
                WFMyExpenses.this.viewingClaim = true;
                WFMyExpenses.this.expClaimScreen.setBackAction(new Runnable() {
                    public void run() {
                        WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.myExpScreen);
                    }
                });
                WFMyExpenses.this.expClaimScreen.setData((ExpenseRecord) this.response.getData());
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.expClaimScreen);
            }

            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.getExpenseRecord(expense);
            }
        };
    }

    /**
     * Prepares the new or edit screen with up to four chained requests: the editable claim (only
     * when a claim number is given), supplier details, entry settings, then user access settings.
     * Each step runs only if the one before succeeded and the user has not cancelled, and the
     * first failing response is the one returned. claimResp starts as a success so a brand-new
     * claim, with a null number, goes straight to the supplier step.
     */
    private IOperation operationGetNewExpense(String expenseClaim) {
        final String expenseNo = expenseClaim;
        return new BaseWebOperation() {
            // The editable claim, supplier and entry responses are kept in fields because only the
            // last response returned reaches onSuccess as this.response.
            WebResponse claimResp = new WebResponse(WebResponse.RESULT_SUCCESS, new Object());
            WebResponse entryResp = new WebResponse();
            WebResponse supplResp = new WebResponse();

            // Here response holds the user access settings, the last call in the chain.
            // entrySettings is stored on the workflow for later validation, and the supplier
            // currencies are saved locally, which the analysis-code picker later reads.
            public void onSuccess() {
                WFMyExpenses.this.newExpScreen = WFMyExpenses.this.createNewExpenseScreen(expenseNo != null);
                WFMyExpenses.this.viewingClaim = false;
                WFMyExpenses.this.newExpScreen.setBackAction(new Runnable() {
                    public void run() {
                        WFMyExpenses.this.showCloseNewExpenseConfirmation();
                    }
                });
                WFMyExpenses.this.entrySettings = (ExpenseEntrySettings) this.entryResp.getData();
                final SupplierDetails supDetails = (SupplierDetails) this.supplResp.getData();
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                    public void run() {
                        CurrencyHelper helper = WFMyExpenses.this.screenManager.getStorageService().getCurrencyHelper();
                        helper.saveCurrencies(supDetails.getCurrencies());
                        ExpenseClaim expense = null;
                        // claimResp still holds its placeholder Object for a new claim, so it is
                        // only read when a claim number was given; a new claim starts with null
                        // data.
                        if (expenseNo != null) {
                            expense = (ExpenseClaim) claimResp.getData();
                        }
                        WFMyExpenses.this.newExpScreen.setData(expense, supDetails, WFMyExpenses.this.entrySettings, (UserAccessSettings) response.getData());
                        WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpScreen);
                    }
                });
            }

            public WebResponse getWebResponce() {
                if (expenseNo != null) {
                    this.claimResp = WFMyExpenses.this.expenseWebService.getEditableExpenseClaim(expenseNo);
                }
                if (this.claimResp.isSuccessful() && !isCancel()) {
                    this.supplResp = WFMyExpenses.this.accountsWebService.getSupplierDetails();
                    if (this.supplResp.isSuccessful() && !isCancel()) {
                        this.entryResp = WFMyExpenses.this.expenseWebService.getExpenseEntrySettings();
                        if (this.entryResp.isSuccessful() && !isCancel()) {
                            return WFMyExpenses.this.systemWebService.getUserAccessSettings();
                        }
                        return this.entryResp;
                    }
                    return this.supplResp;
                }
                return this.claimResp;
            }
        };
    }

    public void showNewExpense(String expenseClaim) {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationGetNewExpense(expenseClaim));
    }

    /**
     * Confirming leaves the new-expense screen for the list screen without saving anything.
     */
    private void showCloseNewExpenseConfirmation() {
        this.screenManager.showDialog(createCloseNewExpenseConfirmationDialog(new IDialogButtonAction() {
            public void run(Object dialogResult) {
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.myExpScreen);
            }
        }));
    }

    /**
     * Confirming leaves the line screen for the details screen without adding or changing the
     * line.
     */
    private void showCloseNewExpenseLineConfirmation() {
        this.screenManager.showDialog(createCloseNewExpenseLineConfirmationDialog(new IDialogButtonAction() {
            public void run(Object dialogResult) {
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpDetailsScreen);
            }
        }));
    }

    /**
     * Validation runs inside a worker operation while the busy dialog is up. A passing line
     * replaces the entry at index when editing or is appended otherwise, then the details list is
     * refreshed and shown on the UI thread. A failing line shows the validation message and the
     * user stays on the line screen. The busy dialog is closed in every case, cancelled or not.
     */
    private IOperation operationSaveExpLine(final ExpenseLineData line, final int index, final ExpenseTypeSettings type, final boolean editing, final boolean needRate) {
        return new WorkOperation() {
            public void operation() {
                WebResponse result = WFMyExpenses.this.validateExpenseLine(line, type, needRate);
                if (!isCancel()) {
                    if (result.isSuccessful()) {
                        WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                            public void run() {
                                if (editing) {
                                    WFMyExpenses.this.newExpDetailsScreen.replaceExpenseLine(index, line);
                                } else {
                                    WFMyExpenses.this.newExpDetailsScreen.addExpenseLine(line);
                                }
                                WFMyExpenses.this.newExpDetailsScreen.refreshList();
                                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpDetailsScreen);
                            }
                        });
                    } else {
                        WFMyExpenses.this.screenManager.showInfoDialog(WFMyExpenses.this.getTitle("msg.info.title.validation_error"), result.getMessage());
                    }
                }
                WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
            }
        };
    }

    public void saveExpenseLine(final ExpenseLineData line, final int index, ExpenseTypeSettings type, final boolean editing, final boolean needRate) {
        this.screenManager.showBusyDialog(getTitle("dialog.title.validating"), operationSaveExpLine(line, index, type, editing, needRate));
    }

    /**
     * Confirming toggles the delete marker instead of removing the line, so the same action
     * restores a marked line; marked lines are only dropped or sent as deletions by saveClaim.
     */
    public void deleteExpenseLine(final ExpenseLineData line) {
        this.screenManager.showDialog(createDeleteLineConfirmationDialog(new IDialogButtonAction() {
            public void run(Object dialogResult) {
                if (line.isDeleteMarker()) {
                    line.setDeleteMarker(false);
                } else {
                    line.setDeleteMarker(true);
                }
                WFMyExpenses.this.newExpDetailsScreen.refreshList();
            }
        }));
    }

    /**
     * A new details screen is built each time; going back returns to the new-expense screen and
     * refreshes it so line changes show there.
     */
    public void showNewExpenseDetails(ExpenseClaim newClaim) {
        this.newExpDetailsScreen = createNewExpenseDetailsScreen();
        this.newExpDetailsScreen.setData(newClaim);
        this.newExpDetailsScreen.setBackAction(new Runnable() {
            public void run() {
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpScreen);
                WFMyExpenses.this.newExpScreen.refresh();
            }
        });
        this.screenManager.showScreen(this.newExpDetailsScreen);
    }

    /**
     * Only chains loadPaletteList; the palette is always downloaded rather than read from storage.
     */
    private IOperation operationShowPalette() {
        return new WorkOperation() {

            public void operation() {
                PaletteDescHelper helper = WFMyExpenses.this.screenManager.getStorageService().getPaletteDescHelper();
                if (!isCancel()) {
                    setInnerOperation(WFMyExpenses.this.loadPaletteList(helper));
                }
            }
        };
    }

    /**
     * The downloaded palette is saved to storage and set on paletteScreen in one UI-thread task,
     * then that screen is shown.
     */
    private IOperation loadPaletteList(final PaletteDescHelper helper) {
        return new BaseWebOperation() {

            public void onSuccess() {
                final ExpensePaletteDesc[] descs = (ExpensePaletteDesc[]) this.response.getData();
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                    public void run() {
                        helper.savePaletteDescs(descs);
                        WFMyExpenses.this.paletteScreen.setData(descs);
                        WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.paletteScreen);
                    }
                });
            }

            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.getExpensePaletteList();
            }
        };
    }

    public void showPalette() {
        // Created before the download starts because loadPaletteList's success handler writes into
        // it; back returns to the details screen.
        this.paletteScreen = createPaletteScreen();
        this.paletteScreen.setBackAction(new Runnable() {
            public void run() {
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpDetailsScreen);
            }
        });
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowPalette());
    }

    /**
     * Opens the line screen for a new line (line null) or an existing one at index. Expense types
     * are read from local storage; if none are stored they are fetched and saved, and a failed
     * fetch is passed over here. For an existing line its type settings are loaded next with
     * showScreen true, so the screen appears only after its type is known; a new line's screen is
     * shown at once.
     */
    private IOperation operationShowExpTypePicker(final ExpenseLineData line, final int index, final ExpenseTypeHelper helper) {
        return new WorkOperation() {
            public void operation() {
                ExpenseTypeDesc[] types = helper.loadExpenseTypes();
                if (types == null || types.length == 0) {
                    WebResponse resp = WFMyExpenses.this.expenseWebService.getExpenseTypes();
                    if (resp.isSuccessful()) {
                        ExpenseTypeDesc[] fetchedTypes = (ExpenseTypeDesc[]) resp.getData();
                        helper.saveExpenseTypes(fetchedTypes);
                    }
                }
                if (!isCancel()) {
                    WFMyExpenses.this.newExpLineScreen = WFMyExpenses.this.createNewExpenseLineScreen(line, index);
                    WFMyExpenses.this.newExpLineScreen.setBackAction(new Runnable() {
                        public void run() {
                            WFMyExpenses.this.showCloseNewExpenseLineConfirmation();
                        }
                    });
                    // The line screen gets the entry settings loaded by operationGetNewExpense.
                    WFMyExpenses.this.newExpLineScreen.setData(WFMyExpenses.this.entrySettings);
                    if (line != null) {
                        setInnerOperation(WFMyExpenses.this.operationLoadExpTypeSett(line.getType(), true));
                        return;
                    }
                    WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                    WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpLineScreen);
                }
            }
        };
    }

    public void showNewExpenseLine(ExpenseLineData line, int index) {
        ExpenseTypeHelper helper = this.screenManager.getStorageService().getExpenseTypeHelper();
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowExpTypePicker(line, index, helper));
    }

    public IScreenManager getScreenManager() {
        return this.screenManager;
    }

    public void showExpenseTypePicker() {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowExpTypePicker());
    }

    /**
     * Type picker for the open line screen. Types come from storage or, if none, from the server;
     * a failed download shows a message and ends the operation. Picking a type disables Save and
     * loads that type's settings with showScreen false, and operationLoadExpTypeSett turns Save
     * back on once they arrive.
     */
    private IOperation operationShowExpTypePicker() {
        return new WorkOperation() {

            public void operation() {
                ExpenseTypeHelper helper = WFMyExpenses.this.screenManager.getStorageService().getExpenseTypeHelper();
                ExpenseTypeDesc[] types = helper.loadExpenseTypes();
                if (types == null || types.length == 0) {
                    WebResponse resp = WFMyExpenses.this.expenseWebService.getExpenseTypes();
                    if (resp.isSuccessful()) {
                        types = (ExpenseTypeDesc[]) resp.getData();
                    } else {
                        WFMyExpenses.this.screenManager.showInfoDialog(WFMyExpenses.this.getTitle("screen.newexpensedetailsline.could_not_load_expense_types"));
                        return;
                    }
                }
                final ExpenseTypeDesc[] finalTypes = types;
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                    public void run() {
                        IBaseDialog picker = WFMyExpenses.this.createExpenseTypePicker(finalTypes, new IDialogButtonAction() {
                            public void run(Object dialogResult) {
                                WFMyExpenses.this.newExpLineScreen.enableSave(false);
                                ExpenseTypeDesc type = (ExpenseTypeDesc) dialogResult;
                                WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.downloading"),
                                        WFMyExpenses.this.operationLoadExpTypeSett(type.getCode(), false));
                            }
                        });
                        // The picker is built first, but if the user cancelled meanwhile neither
                        // the busy dialog nor the picker is touched.
                        if (!isCancel()) {
                            WFMyExpenses.this.screenManager.closeBusyDialog(dialogId);
                            WFMyExpenses.this.newExpLineScreen.enableSave(true);
                            WFMyExpenses.this.screenManager.showDialog(picker);
                        }
                    }
                });
            }
        };
    }

    /**
     * With an action the query is the full line context string and the chosen item goes to that
     * action; without one the query is just the line's type code and the choice goes to the line
     * screen.
     */
    public void showDetailLookupPicker(ExpenseLineData data, final String fieldName, final IDialogButtonAction action) {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowDetailLookupPicker(createQueryString(data, action != null), fieldName, action));
    }

    private String createQueryString(ExpenseLineData data, boolean editable) {
        if (editable) {
            StringBuffer finalString = new StringBuffer();
            EditableRecordField[] fields = data.getDetailFields();
            String[] values = new String[8];
            int i;
            for (i = 0; i < fields.length; i++) {
                // The length test keeps substring(7) from yielding an empty slot number for a name
                // that is exactly SEGMENT; hidden fields are skipped.
                if (fields[i].getFieldName().length() > 7 && fields[i].getFieldName().substring(0, 7).equals("SEGMENT") && fields[i].isVisible()) {
                    values[Integer.parseInt(fields[i].getFieldName().substring(7)) - 1] = fields[i].getValue();
                }
            }
            // Slots with no matching field are sent empty so all eight keys always appear, each
            // ending in "&" so the @PrimaryKey part follows directly.
            for (i = 0; i < 8; i++) {
                if (values[i] == null) {
                    values[i] = "";
                }
                finalString.append("Nom" + (i + 1) + "=" + values[i] + "&");
            }
            finalString.append("@PrimaryKey=" + data.getPrimary());
            finalString.append("&@Project=" + data.getProjectCode());
            finalString.append("&@CostCentre=" + data.getCostCentreCode());
            finalString.append("&@Type=" + data.getType());
            finalString.append("&@Date=" + data.getExpenseDate());
            return finalString.toString();
        }
        return data.getType();
    }

    /**
     * Both the transport result and the error code must succeed. A non-empty item list shows a
     * picker; an empty one just closes the busy dialog. On failure the server message is shown
     * only when the error code itself reports failure, and the busy dialog is closed either way.
     */
    private IOperation operationShowDetailLookupPicker(String typeCode, final String fieldName, final IDialogButtonAction action) {
        final String code = typeCode;
        return new WorkOperation() {

            public void operation() {
                WebResponse resp = WFMyExpenses.this.expenseWebService.getLookupItemsForDetailField(code, fieldName);
                if (resp.isSuccessful() && resp.isErrorCodeSuccess()) {
                    final LookupItem[] values = (LookupItem[]) resp.getData();
                    int size = values.length;
                    if (size > 0) {
                        WFMyExpenses.this.screenManager.invokeLater(new Runnable() {

                            public void run() {
                                IBaseDialog picker = WFMyExpenses.this.createDetailLookupPicker(values, new IDialogButtonAction() {

                                    public void run(Object dialogResult) {
                                        if (action != null) {
                                            action.run(dialogResult);
                                        } else {
                                            WFMyExpenses.this.newExpLineScreen.detailLookupSelected((LookupItem) dialogResult, fieldName);
                                        }
                                    }
                                });
                                if (isCancel()) {
                                    return;
                                }
                                WFMyExpenses.this.screenManager.closeBusyDialog(dialogId);
                                WFMyExpenses.this.screenManager.showDialog(picker);
                            }
                        });
                        return;
                    } else {
                        WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                        return;
                    }
                }
                if (!resp.isErrorCodeSuccess()) {
                    WFMyExpenses.this.screenManager.showInfoDialog(resp.getMessage());
                }
                WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
            }
        };
    }

    public void showAnalCodePicker() {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowAnalCodePicker());
    }

    /**
     * Sends the symbol of the first locally saved currency, or an empty string when none are
     * saved, with the purchase analysis request. An empty or failed result only closes the busy
     * dialog; a chosen code goes to the line screen.
     */
    private IOperation operationShowAnalCodePicker() {
        return new WorkOperation() {

            public void operation() {
                CurrencyHelper helper = WFMyExpenses.this.screenManager.getStorageService().getCurrencyHelper();
                Currency[] currencies = helper.loadCurrencies();
                String currency = "";
                if (currencies.length > 0) {
                    currency = currencies[0].getSymbol();
                }
                WebResponse resp = WFMyExpenses.this.accountsWebService.getPurchaseAnalysisList(currency);
                if (resp.isSuccessful()) {
                    final AnalysisCode[] values = (AnalysisCode[]) resp.getData();
                    int size = values.length;
                    if (size > 0) {
                        WFMyExpenses.this.screenManager.invokeLater(new Runnable() {

                            public void run() {
                                IBaseDialog picker = WFMyExpenses.this.createAnalCodePicker(values, new IDialogButtonAction() {

                                    public void run(Object dialogResult) {
                                        WFMyExpenses.this.newExpLineScreen.analCodeSelected((AnalysisCode) dialogResult);
                                    }
                                });
                                if (isCancel()) {
                                    return;
                                }
                                WFMyExpenses.this.screenManager.closeBusyDialog(dialogId);
                                WFMyExpenses.this.screenManager.showDialog(picker);
                            }
                        });
                        return;
                    } else {
                        WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                        return;
                    }
                }
                WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
            }
        };
    }

    /**
     * Loads settings for one type code. showScreen true is the existing-line path, which shows the
     * line screen afterwards; false is the picker path. The line screen receives !showScreen as
     * the second argument to expenseTypeLoaded. The settings code is also stored in
     * CodeTypeSettingsStorage, outside the UI-thread task.
     */
    private IOperation operationLoadExpTypeSett(String code, final boolean showScreen) {
        final String str = code;
        return new BaseWebOperation() {

            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.getExpenseTypeSettings(str);
            }

            public void onSuccess() {
                final ExpenseTypeSettings settings = (ExpenseTypeSettings) this.response.getData();
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                    public void run() {
                        WFMyExpenses.this.newExpLineScreen.enableSave(true);
                        WFMyExpenses.this.newExpLineScreen.expenseTypeLoaded(settings, !showScreen);
                        if (showScreen) {
                            WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpLineScreen);
                        }
                    }
                });
                CodeTypeSettingsStorage.saveCodeTypeSettings(settings.getCode());
            }
        };
    }

    /**
     * Network path for VAT rates: the download is saved to storage in one UI-thread task and the
     * picker is built in a second, queued after it. A picked rate goes to the line screen together
     * with the full list read back from storage.
     */
    private IOperation operationLoadVATCodes(final VATRateHelper helper) {
        return new BaseWebOperation() {

            public WebResponse getWebResponce() {
                return WFMyExpenses.this.accountsWebService.getVATCodes();
            }

            public void onSuccess() {
                final VATRate[] rates = (VATRate[]) this.response.getData();
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {

                    public void run() {
                        helper.saveVATRates(rates);
                    }
                });
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {

                    public void run() {

                        IBaseDialog picker = WFMyExpenses.this.createVATRatePicker(rates, new IDialogButtonAction() {

                            public void run(Object dialogResult) {
                                final VATRate rate = (VATRate) dialogResult;
                                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                                    public void run() {
                                        VATRateHelper helper = WFMyExpenses.this.screenManager.getStorageService().getVATRateHelper();
                                        WFMyExpenses.this.newExpLineScreen.vatRateSelected(rate, helper.loadVATRates());
                                    }
                                });
                            }
                        });
                        WFMyExpenses.this.screenManager.showDialog(picker);
                    }
                });
            }
        };
    }

    /**
     * Cache-first: stored rates go straight to a picker, otherwise operationLoadVATCodes is
     * chained. The busy dialog is closed before the cancel check, so a cancelled run still clears
     * it but shows no picker.
     */
    public void showVATCodePicker() {
        IOperation operation = new WorkOperation() {

            public void operation() {
                VATRateHelper helper = WFMyExpenses.this.screenManager.getStorageService().getVATRateHelper();
                VATRate[] rates = helper.loadVATRates();
                if (rates == null || rates.length == 0) {
                    setInnerOperation(WFMyExpenses.this.operationLoadVATCodes(helper));
                    return;
                }
                final VATRate[] finalRates = rates;
                WFMyExpenses.this.screenManager.invokeLater(new Runnable() {
                    public void run() {
                        IBaseDialog picker = WFMyExpenses.this.createVATRatePicker(finalRates, new IDialogButtonAction() {
                            public void run(Object dialogResult) {
                                final VATRate rate = (VATRate) dialogResult;
                                VATRateHelper helper = WFMyExpenses.this.screenManager.getStorageService().getVATRateHelper();
                                WFMyExpenses.this.newExpLineScreen.vatRateSelected(rate, helper.loadVATRates());
                            }
                        });
                        WFMyExpenses.this.screenManager.closeBusyDialog(dialogId);
                        if (!isCancel()) {
                            WFMyExpenses.this.screenManager.showDialog(picker);
                        }
                    }
                });
            }
        };
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operation);
    }

    /**
     * The line being edited is stored in CodeTypeSettingsStorage before control passes to the
     * project picker workflow.
     */
    public void showProjectPicker(boolean editing, ExpenseLineData lineData) {
        CodeTypeSettingsStorage.saveExpenseLineForExpenses(lineData);
        getWFProjects().showProjectPicker(editing);
    }

    protected abstract WFProjectsPicker getWFProjects();

    /**
     * A null project returns to the line screen unchanged; with no line screen nothing happens.
     */
    public void setDetailProject(Project proj) {
        if (this.newExpLineScreen != null) {
            if (proj != null) {
                this.newExpLineScreen.projectSelected(proj);
            }
            this.screenManager.showScreen(this.newExpLineScreen);
        }
    }

    protected abstract WFCostCentre getWFCostCentres();

    /**
     * Same rules as setDetailProject: a null cost centre only returns to the line screen.
     */
    public void setDetailCostCentre(CostCentre costCenter) {
        if (this.newExpLineScreen != null) {
            if (costCenter != null) {
                this.newExpLineScreen.costCentreSelected(costCenter);
            }
            this.screenManager.showScreen(this.newExpLineScreen);
        }
    }

    public void showCostCentrePicker(boolean editing, ExpenseLineData data) {
        CodeTypeSettingsStorage.saveExpenseLineForExpenses(data);
        // The cost-centre picker is given the line's current project code.
        getWFCostCentres().showCostCentrePicker(data.getProjectCode(), editing);
    }

    /**
     * Fetches a palette entry as a prefilled line. It is marked as coming from the palette and
     * given primary 0, so saveClaim treats it as a line not yet stored and drops it if it is later
     * marked for deletion. A missing ACE consumption date is set to today, formatted by messages.
     * onAnyway closes the busy dialog and returns to the details screen whether or not the fetch
     * worked.
     */
    private IOperation operationAddPaletteItem(int primary) {
        final int finalPrimary = primary;
        return new WebOperation() {
            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.getExpensePaletteItem(finalPrimary);
            }

            public void onSuccess() {
                ExpenseLineData data = (ExpenseLineData) this.response.getData();
                if (AMUtils.isNullOrEmpty(data.getACEConsumptionDate())) {
                    data.setACEConsumptionDate(WFMyExpenses.this.messages.formatDate(new Date()));
                }
                data.setPalette(true);
                data.setPrimary(0);
                WFMyExpenses.this.newExpDetailsScreen.addExpenseLine(data);
            }

            public void onFailure() {
                WFMyExpenses.this.screenManager.showInfoDialog(this.response.getMessage());
            }

            public void onAnyway() {
                WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpDetailsScreen);
            }
        };
    }

    public void addPaletteItem(int primary) {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationAddPaletteItem(primary));
    }

    /**
     * Checks a line before it is accepted and returns a WebResponse describing the outcome. The
     * type, description and date checks exclude each other; once they pass and type settings are
     * given, later checks run one after another and each failure overwrites the message. The
     * analysis check runs last regardless, so the last failing check's message wins. Example:
     * compulsory costing with no project and a required analysis code missing yields
     * must_select_analysis. entrySettings must already be loaded.
     */
    public WebResponse validateExpenseLine(ExpenseLineData line, ExpenseTypeSettings type, boolean needRate) {
        WebResponse result = new WebResponse(WebResponse.RESULT_SUCCESS, new Object());
        if (AMUtils.isNullOrEmpty(line.getType())) {
            result.setResult(WebResponse.RESULT_ERROR);
            result.setMessage(getTitle("screen.newexpensedetailsline.must_select_type"));
        } else if (AMUtils.isNullOrEmpty(line.getDescription())) {
            result.setResult(WebResponse.RESULT_ERROR);
            result.setMessage(getTitle("screen.newexpensedetailsline.must_enter_description"));
        } else if (AMUtils.isNullOrEmpty(line.getExpenseDate())) {
            result.setResult(WebResponse.RESULT_ERROR);
            result.setMessage(getTitle("screen.newexpensedetailsline.must_pick_date"));
        } else if (type != null) {
            // Quantity-based entry types, free or fixed, fail on a quantity of exactly zero; with
            // needRate set, a rate within 1e-06 of zero also fails. Example: qty 2 and rate
            // 0.0000005 with needRate true gives must_enter_rate. Other entry types skip this
            // block.
            switch (type.getEntryType()) {
                case ExpenseTypeSettings.QTY_FREE:
                case ExpenseTypeSettings.QTY_FIXED:
                    if (line.getQty() == 0.0d) {
                        result.setResult(WebResponse.RESULT_ERROR);
                        result.setMessage(getTitle("screen.newexpensedetailsline.must_enter_quantity"));
                        break;
                    } else if (needRate && Math.abs(line.getRate()) < 1e-06) {
                        result.setResult(WebResponse.RESULT_ERROR);
                        result.setMessage(getTitle("screen.newexpensedetailsline.must_enter_rate"));
                        break;
                    }
            }
            // With compulsory costing both project and cost centre are required. Otherwise a line
            // may have neither, but a project without a cost centre fails.
            if (type.isCompulsoryCosting()) {
                if (AMUtils.isNullOrEmpty(line.getProjectCode())) {
                    result.setResult(WebResponse.RESULT_ERROR);
                    result.setMessage(getTitle("screen.newexpensedetailsline.must_select_project"));
                } else if (AMUtils.isNullOrEmpty(line.getCostCentreCode())) {
                    result.setResult(WebResponse.RESULT_ERROR);
                    result.setMessage(getTitle("screen.newexpensedetailsline.must_select_cost_centre"));
                }
            } else if (!AMUtils.isNullOrEmpty(line.getProjectCode()) && AMUtils.isNullOrEmpty(line.getCostCentreCode())) {
                result.setResult(WebResponse.RESULT_ERROR);
                result.setMessage(getTitle("screen.newexpensedetailsline.must_select_cost_centre"));
            }
            // A line using the type's default project must find that project in the locally stored
            // list; otherwise, a line using the default cost centre must find it among the stored
            // cost centres for its project. At most one of these lookups runs.
            if (!AMUtils.isNullOrEmpty(type.getDefaultProjectCode()) && type.getDefaultProjectCode().equals(line.getProjectCode())) {
                Project[] projects = this.screenManager.getStorageService().getProjectHelper().loadProjects();
                boolean found = false;
                for (int i = 0; i < projects.length; i++) {
                    if (projects[i].getCode().equals(line.getProjectCode())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    result.setResult(WebResponse.RESULT_ERROR);
                    result.setMessage(getTitle("screen.newexpensedetailsline.default_project_not_valid"));
                }
            } else if (!AMUtils.isNullOrEmpty(line.getCostCentreCode()) && line.getCostCentreCode().equals(type.getDefaultCostCentreCode())) {
                CostCentre[] ccs = this.screenManager.getStorageService().getCostCentreHelper().loadCostCentres(line.getProjectCode());
                boolean found = false;
                for (int i = 0; i < ccs.length; i++) {
                    if (ccs[i].getCode().equals(line.getCostCentreCode())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    result.setResult(WebResponse.RESULT_ERROR);
                    result.setMessage(getTitle("screen.newexpensedetailsline.default_cost_centre_not_valid"));
                }
            }
        }
        // An analysis code is required when the entry settings flag equals 1.
        if (this.entrySettings.getAllowAnalysisEntry() == 1 && AMUtils.isNullOrEmpty(line.getAnalysisCode())) {
            result.setResult(WebResponse.RESULT_ERROR);
            result.setMessage(getTitle("screen.newexpensedetailsline.must_select_analysis"));
        }
        // Only a passing line without an ACE consumption date gets today's date; this changes the
        // line object itself, which is later saved.
        if (result.getResult() == WebResponse.RESULT_SUCCESS && AMUtils.isNullOrEmpty(line.getACEConsumptionDate())) {
            line.setACEConsumptionDate(this.messages.formatDate(new Date()));
        }
        return result;
    }

    /**
     * After validation the line array is rebuilt. Unmarked lines are kept, and marked lines are
     * kept only if their primary is nonzero, so marked lines with primary 0 are dropped. Each kept
     * line is flagged saved. Example: A (primary 0), B (primary 0, marked), C (primary 12, marked)
     * leaves A and C. A successful save reloads the list from the server with a new screen.
     */
    public void saveClaim(final ExpenseClaim claim) {
        WebResponse valid = validateClaim(claim);
        if (valid.isSuccessful()) {
            Vector linesWithoutDeleted = new Vector();
            for (int i = 0; i < claim.getExpenseLinesData().length; i++) {
                ExpenseLineData data = claim.getExpenseLinesData()[i];
                if (!data.isDeleteMarker() || data.getPrimary() != 0) {
                    data.setSaved(true);
                    linesWithoutDeleted.addElement(data);
                }
            }
            // The new array is set first and then filled by copyInto through the getter, so the
            // claim holds exactly the kept lines in their original order.
            claim.setExpenseLinesData(new ExpenseLineData[linesWithoutDeleted.size()]);
            linesWithoutDeleted.copyInto(claim.getExpenseLinesData());
            BaseWebOperation op = new BaseWebOperation() {
                public WebResponse getWebResponce() {
                    return WFMyExpenses.this.expenseWebService.saveExpenseClaim(claim);
                }

                public void onSuccess() {
                    WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.downloading"), 
                    		WFMyExpenses.this.loadMyExpenseList(WFMyExpenses.this.screenManager.getStorageService().getMyExpensesHelper(), true));
                }

                // Overridden with an empty body, so the base class's onAnyway does not run for
                // this save.
                @Override
                public void onAnyway() {
                }
            };
            this.screenManager.showBusyDialog(getTitle("dialog.title.saving"), op);
            return;
        }
        this.screenManager.showInfoDialog(getTitle("msg.info.title.validation_error"), valid.getMessage());
    }

    /**
     * First submit step: saves the claim and stores the response data, as text, as its expense
     * number, which the submit call reads. A failure closes the busy dialog and shows the server
     * message.
     */
    private IOperation operationSubmitSaveCliam(final ExpenseClaim claim) {
        return new WebOperation() {
            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.saveExpenseClaim(claim);
            }

            public void onSuccess() {
                claim.setExpenseNo(this.response.getData().toString());
                WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.downloading"),
                        WFMyExpenses.this.operationSubmitFinalCliam(claim));
            }

            public void onFailure() {
                WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                WFMyExpenses.this.screenManager.showInfoDialog(this.response.getMessage());
            }
        };
    }

    /**
     * Second submit step. If the submit returns result 1 with data and the user has not cancelled,
     * the busy dialog is closed, showApproverPicker takes over with that response, and null is
     * returned instead of a response. Any other outcome is returned to the base operation, whose
     * success path reloads the list.
     */
    private IOperation operationSubmitFinalCliam(final ExpenseClaim claim) {
        return new BaseWebOperation() {
            public WebResponse getWebResponce() {
                WebResponse subResp = WFMyExpenses.this.expenseWebService.submitExpenseClaim(claim.getExpenseNo());
                if (isCancel() || subResp.getResult() != 1 || subResp.getData() == null) {
                    return subResp;
                }
                WFMyExpenses.this.screenManager.closeBusyDialog(this.dialogId);
                WFMyExpenses.this.showApproverPicker(claim, subResp);
                return null;
            }

            public void onSuccess() {
                WFMyExpenses.this.refreshExpenseList(true);
            }
        };
    }

    /**
     * Validation runs before any confirmation is shown; confirming starts the save-then-submit
     * chain. The confirmation dialog is posted through invokeLater.
     */
    public void submitClaim(final ExpenseClaim claim) {
        WebResponse valid = validateClaim(claim);
        if (valid.isSuccessful()) {
            final IDialogButtonAction actionSubmit = new IDialogButtonAction() {
                public void run(Object dialogResult) {
                    WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.saving"),
                            WFMyExpenses.this.operationSubmitSaveCliam(claim));
                }
            };
            this.screenManager.invokeLater(new Runnable() {
                public void run() {
                    WFMyExpenses.this.screenManager.showDialog(WFMyExpenses.this.createSubmitExpenseConfirmationDialog(actionSubmit));
                }
            });
            return;
        }
        this.screenManager.showInfoDialog(getTitle("msg.info.title.validation_error"), valid.getMessage());
    }

    /**
     * After confirmation the unsubmit is posted; success reloads the list with a new screen, and
     * the empty onAnyway replaces the base class's handling.
     */
    public void unsubmitClaim(final String expenseNo) {
        IOperation operationUnsubmitClaim = new BaseWebOperation() {
            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.unsubmitExpenseClaim(expenseNo);
            }

            public void onSuccess() {
                WFMyExpenses.this.refreshExpenseList(true);
            }

            @Override
            public void onAnyway() {
            }
        };
        final IDialogButtonAction unsubmitReaction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.posting"), operationUnsubmitClaim);
			}
        };
        this.screenManager.showDialog(createUnsubmitExpenseConfirmationDialog(unsubmitReaction));
    }

    /**
     * Final submit with the chosen approver's user ID; a failure shows the server message, with
     * the fixed text passed to getMessage.
     */
    private IOperation operationSubmitClaimWithApprover(final String expenseNo, final String approverID) {
        return new BaseWebOperation() {
            public WebResponse getWebResponce() {
                return WFMyExpenses.this.expenseWebService.submitExpenseClaimWithApprover(expenseNo, approverID);
            }

            public void onSuccess() {
                WFMyExpenses.this.refreshExpenseList(true);
            }

            @Override
            public void onFailure() {
                WFMyExpenses.this.screenManager.showInfoDialog(this.response.getMessage("Error SubmitExpenseClaimWithApprove: zero reply"));
            }

            @Override
            public void onAnyway() {
            }
        };
    }

    /**
     * The submit response data is read as an ExpenseApprovalRecord. Null data shows a fixed
     * message; a record with a null or empty approver array shows nothing. Picking an approver
     * submits the claim with that approver's user ID.
     */
    public void showApproverPicker(final ExpenseClaim claim, WebResponse subResp) {
        if (subResp.getData() == null) {
            this.screenManager.showInfoDialog("ApproverPicker: null reply from server");
            return;
        }
        final ExpenseApprovalRecord record = (ExpenseApprovalRecord) subResp.getData();
        if (record.getApprovers() != null && record.getApprovers().length > 0) {
            final IDialogButtonAction submitReaction = new IDialogButtonAction() {
                public void run(Object dialogResult) {
                    WFMyExpenses.this.screenManager.showBusyDialog(WFMyExpenses.this.getTitle("dialog.title.posting"),
                    		WFMyExpenses.this.operationSubmitClaimWithApprover(claim.getExpenseNo(), ((Approver) dialogResult).getUserID()));
                }
            };
            this.screenManager.invokeLater(new Runnable() {
                public void run() {
                    WFMyExpenses.this.screenManager.showDialog(WFMyExpenses.this.createApproverPicker(record.getApprovers(), submitReaction));
                }
            });
        }
    }

    /**
     * Fails when no reference is given while the auto-reference setting is 0; a null or
     * whitespace-only reference counts as missing. The claim also needs at least one line not
     * marked deleted: zero lines gives must_enter_line, and 3 lines all marked gives
     * must_enter_line_deletions. A line error overwrites the reference message. entrySettings must
     * already be loaded.
     */
    public WebResponse validateClaim(ExpenseClaim claim) {
        WebResponse result = new WebResponse(WebResponse.RESULT_SUCCESS, new Object());
        boolean referenceMissing = true;
        if (claim.getReference() != null) {
            referenceMissing = AMUtils.isNullOrEmpty(claim.getReference().trim());
        }
        if (this.entrySettings.getAutoExpenseReference() == 0 && referenceMissing) {
            result.setResult(WebResponse.RESULT_ERROR);
            result.setMessage(getTitle("screen.newexpense.must_enter_reference"));
        }
        int lineCount = claim.getExpenseLinesData().length;
        if (lineCount == 0) {
            result.setResult(WebResponse.RESULT_ERROR);
            result.setMessage(getTitle("screen.newexpense.must_enter_line"));
        } else {
            int deletedCount = 0;
            for (int i = 0; i < claim.getExpenseLinesData().length; i++) {
                if (claim.getExpenseLinesData()[i].isDeleteMarker()) {
                    deletedCount++;
                }
            }
            if (lineCount - deletedCount == 0) {
                result.setResult(WebResponse.RESULT_ERROR);
                result.setMessage(getTitle("screen.newexpense.must_enter_line_deletions"));
            }
        }
        return result;
    }

    /**
     * Factories implemented by subclasses; the workflow stores each returned screen in its
     * matching field and calls setData and setBackAction on it.
     */
    public abstract IMyExpensesScreen createMyExpensesScreen();

    public abstract IExpenseClaimScreen createExpenseClaimScreen(boolean isApproved);

    public abstract INewExpenseScreen createNewExpenseScreen(boolean hasClaim);

    public abstract INewExpenseDetailsScreen createNewExpenseDetailsScreen();

    public abstract INewExpenseLineScreen createNewExpenseLineScreen(ExpenseLineData data, int i);

    public abstract IPaletteScreen createPaletteScreen();

    protected abstract INewExpenseACEScreen createAceScreen();

    public abstract IBaseDialog createExpenseTypePicker(ExpenseTypeDesc[] expenseTypeDescArr, IDialogButtonAction iDialogButtonAction);

    public abstract IBaseDialog createVATRatePicker(VATRate[] vATRateArr, IDialogButtonAction iDialogButtonAction);

    public abstract IBaseDialog createAnalCodePicker(AnalysisCode[] analysisCodeArr, IDialogButtonAction iDialogButtonAction);

    public abstract IBaseDialog createDetailLookupPicker(LookupItem[] lookupItemArr, IDialogButtonAction iDialogButtonAction);

    public abstract IBaseDialog createACEMeasurePicker(ACEMeasurementType[] aCEMeasurementTypeArr, IDialogButtonAction iDialogButtonAction);

    protected abstract IBaseDialog createDeleteLineConfirmationDialog(IDialogButtonAction iDialogButtonAction);

    protected abstract IBaseDialog createCloseNewExpenseConfirmationDialog(IDialogButtonAction iDialogButtonAction);

    protected abstract IBaseDialog createCloseNewExpenseLineConfirmationDialog(IDialogButtonAction iDialogButtonAction);

    protected abstract IBaseDialog createApproverPicker(Approver[] approverArr, IDialogButtonAction iDialogButtonAction);

    protected abstract IBaseDialog createSubmitExpenseConfirmationDialog(IDialogButtonAction iDialogButtonAction);

    protected abstract IBaseDialog createUnsubmitExpenseConfirmationDialog(IDialogButtonAction iDialogButtonAction);

    public abstract IBaseDialog createClassificationPicker(ACEClassification[] aCEClassificationArr, IDialogButtonAction iDialogButtonAction);

    /**
     * The ACE screen needs two requests: classification types for the type's emission group, then
     * measurement types for the line's classification, or for the type's default classification
     * when the line's primary is 0. The classification response is kept in a field because only
     * the second response reaches onSuccess. Back returns to the line screen.
     */
    private IOperation operationShowAceScreen(final ExpenseLineData line, final ExpenseTypeSettings typeSettings) {
        return new BaseWebOperation() {
            ACEClassificationResponse aceClassificationResponse = null;

            public WebResponse getWebResponce() {
                WebResponse resp = WFMyExpenses.this.expenseWebService.getACEClassificationTypes(typeSettings.getACEEmissionGroupPrimary());
                if (resp.isSuccessful() && !isCancel()) {
                    this.aceClassificationResponse = (ACEClassificationResponse) resp.getData();
                    if (line.getACEClassificationPrimary() == 0) {
                        return WFMyExpenses.this.expenseWebService.getACEMeasurementTypes(typeSettings.getACEDefaultClassificationPrimary());
                    }
                    return WFMyExpenses.this.expenseWebService.getACEMeasurementTypes(line.getACEClassificationPrimary());
                }
                return resp;
            }

            public void onSuccess() {
                final ACEMeasurementsTypesResponse aceMeasurementsTypesResponse = (ACEMeasurementsTypesResponse) this.response.getData();
                WFMyExpenses.this.carbonScreen = WFMyExpenses.this.createAceScreen();
                WFMyExpenses.this.carbonScreen.setData(line, typeSettings, aceMeasurementsTypesResponse.getMeasurementTypes(), this.aceClassificationResponse.getClassifcations());
                WFMyExpenses.this.carbonScreen.setBackAction(new Runnable() {
                    public void run() {
                        WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.newExpLineScreen);
                    }
                });
                WFMyExpenses.this.screenManager.showScreen(WFMyExpenses.this.carbonScreen);
            }
        };
    }

    public void showAceScreen(ExpenseLineData line, ExpenseTypeSettings typeSettings) {
        this.screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowAceScreen(line, typeSettings));
    }

    /**
     * The chosen classification goes to carbonScreen, so the ACE screen must have been created
     * first.
     */
    public void showClassificationPicker(ACEClassification[] classifcations) {
        IBaseDialog picker = createClassificationPicker(classifcations, new IDialogButtonAction() {
            public void run(Object dialogResult) {
                WFMyExpenses.this.carbonScreen.classificationSelected((ACEClassification) dialogResult);
            }
        });
        this.screenManager.showDialog(picker);
    }

    /**
     * The chosen measurement type goes to carbonScreen, which must already exist.
     */
    public void showACEMeasurePicker(ACEMeasurementType[] aceMessamentTypes) {
        IBaseDialog picker = createACEMeasurePicker(aceMessamentTypes, new IDialogButtonAction() {
            public void run(Object dialogResult) {
                WFMyExpenses.this.carbonScreen.measumentSelected((ACEMeasurementType) dialogResult);
            }
        });
        this.screenManager.showDialog(picker);
    }
}
