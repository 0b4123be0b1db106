/*
 * Runs the expense-approval workflow: it loads the list of expenses awaiting approval, opens a
 * single claim, and approves or rejects an expense after the user confirms. Each user action hands
 * an operation to screenManager.showBusyDialog. The list is read from the local
 * ExpenseApprovalsHelper cache when list caching is on and the cached size matches the expense
 * badge count; otherwise it is fetched from the web service. Approve and reject results go through
 * handleOperationResult, which on success removes the expense from the cache, lowers the badge and
 * reloads the list. Subclasses supply the concrete screens and dialogs through the abstract
 * factory methods.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.database.ExpenseApprovalsHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WebOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.ExpenseApproveWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.expense.IExpenseApprovalScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseClaimScreen;

import org.obverex.Approver;
import org.obverex.Expense;
import org.obverex.ExpenseApprovalRecord;
import org.obverex.ExpenseRecord;

public abstract class WFExpenseApprovals extends WFExpense {

	protected ExpenseApproveWebService webService;
	
	protected IExpenseClaimScreen expClaimScreen;
	/**
	 * Set when the list is first shown and cleared by closeWorkFlow; the refreshing paths call
	 * setData on it directly, so they expect the list to have been shown first.
	 */
	protected IExpenseApprovalScreen expListScreen;
	
	public WFExpenseApprovals(IScreenManager screenManager,ILocalized messages, ExpenseApproveWebService webService, DocumentWebService documentWebService) {
		super(screenManager, messages, documentWebService);
		this.webService = webService;
	}

	@Override
	public void closeWorkFlow() {
		// Only the list screen is dropped; expClaimScreen keeps its last value.
		expListScreen = null;
	}
	
	public void backToClaim() {
		screenManager.showScreen(expClaimScreen);
	}
	
	public void showExpenseList() {
		ExpenseApprovalsHelper helper = screenManager.getStorageService().getExpenseApprovalsHelper();
		// Goes cache-first with refreshing false, so a new list screen is created and shown rather
		// than updating the current one.
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), readExpenseApprovalsList(helper, false));
	}
	
	public void refreshExpenseList() {
		ExpenseApprovalsHelper helper = screenManager.getStorageService().getExpenseApprovalsHelper();
		// Skips the cache check and goes straight to the web service, and passes refreshing true
		// so the list screen already on display is updated in place.
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), loadExpenseApprovalsList(helper, true));
	}
	
	public void showExpenseClaim(Expense expense) {
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowExpense(expense));
	}
	
	/**
	 * showList is carried through to handleOperationResult, where it chooses between rebuilding
	 * the list screen and refreshing the existing one after a successful post.
	 */
	public void approveExpense(final String expenseNo, final boolean showList) {

		IDialogButtonAction yesAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				
				screenManager.showBusyDialog(getTitle("dialog.title.posting"), 
						operationApproveExp(expenseNo, showList));
			}
		};
		
		showConfirmationDialog(getTitle("workflow.expappr.dialog.approve.confirm_title"), 
				expenseNo, yesAction, new EmptyDialogAction());
	}
	
	public void rejectExpense(final String expenseNo, final boolean showList) {
		
		IDialogButtonAction yesAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				
				// Rejection takes two dialogs, confirmation and then the reason; the reason
				// dialog's OK result is cast to String and sent with the reject call.
				showRejectReasonDialog(new IDialogButtonAction() {
					@Override
					public void run(Object dialogResult) {
						String reason = (String) dialogResult;
						
						screenManager.showBusyDialog(getTitle("dialog.title.posting"), 
								operationRejectExp(expenseNo, reason, showList));
					}
				}, new EmptyDialogAction());
				
			}
		};
		
		showConfirmationDialog(getTitle("workflow.expappr.dialog.reject_reason.confirm_title"), 
				expenseNo, yesAction, new EmptyDialogAction());
	}
	
	// Operations |--->>>
	
	private IOperation loadExpenseApprovalsList(final ExpenseApprovalsHelper helper, final boolean refreshing) {
		return new BaseWebOperation() {
			@Override
			public WebResponse getWebResponce() {
				return webService.getExpensesToApprove();
			}
			
			@Override
			public void onSuccess() {
				// A null array skips the badge update but is still passed to saveExpenses and
				// setData.
				final Expense[] webExps = (Expense[]) response.getData();

				// save to badges
				if (webExps != null) {
					screenManager.getSectionBadges().setBadgeExpense(webExps.length);
				}
				
				// view
				screenManager.invokeLater(new Runnable() {
					@Override
					public void run() {
						helper.saveExpenses(webExps);
						
						if (refreshing) {
							expListScreen.setData(webExps);
						} else {
							expListScreen = createExpenseApprovalScreen();
							expListScreen.setData(webExps);
							screenManager.showScreen(expListScreen);
						}
					}
				});
			}
		};
	}
	
	private WorkOperation readExpenseApprovalsList(final ExpenseApprovalsHelper helper, final boolean refreshing) {
		return new WorkOperation() {
			@Override
			public void operation() {
				Expense[] exps = null;
				boolean useCaching = screenManager.getStorageService().getConnectionHelper().useListCaching();
				
				if (useCaching) {
					exps = helper.loadExpenses();
					
					if (exps != null) {
						int badgeExpenseCount = screenManager.getSectionBadges().getBadgeExpense();
						// cached list is stale when its size differs from the badge count
						if (exps.length != badgeExpenseCount) {
							exps = null;
						}
					}
				}
				
				// Cancellation is checked before the web load is swapped in, so a cancelled dialog
				// starts no download.
				if (isCancel()) return;

				if (exps == null || useCaching == false) {
					// The web load continues under the same busy dialog, so this branch does not
					// close it; only the cache path below does.
					setInnerOperation(loadExpenseApprovalsList(helper, refreshing));
					return; // operation not done!
				}
				
				if (refreshing) {
					expListScreen.setData(exps);
				} else {
					expListScreen = createExpenseApprovalScreen();
					expListScreen.setData(exps);
					screenManager.showScreen(expListScreen);
				}
				
				// close dialog
				screenManager.closeBusyDialog(dialogId);
			}
				
		};
	}

	private IOperation operationShowExpense(final Expense expense) {
		return new BaseWebOperation() {
			
			@Override
			public void onSuccess() {
				// A new claim screen is built for each expense shown, and its back action returns
				// to whatever list screen is stored at that moment.
				expClaimScreen = createExpenseClaimScreen();
				expClaimScreen.setBackAction(new Runnable() {
					public void run() {
						screenManager.showScreen(expListScreen);
					}
				});
				expClaimScreen.setData((ExpenseRecord) response.getData());
				screenManager.showScreen(expClaimScreen);

			}
			
			@Override
			public WebResponse getWebResponce() {
				return webService.getExpenseRecord(expense);
			}
		};
	}
	
	private IOperation operationApproveWith(final String expenseNo, final String approverID, final boolean showList) {
		return new WebOperation() {

			@Override
			public void onSuccess() {
				// Success and failure both go to handleOperationResult, which checks
				// response.isSuccessful itself.
				handleOperationResult(response, expenseNo, showList);
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, expenseNo, showList);
			}
			
			@Override
			public void onAnyway() {
				// The busy dialog is closed here rather than in onSuccess or onFailure.
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.approveExpenseWithApprover(expenseNo, approverID);
			}
		};
		
	}
	
	private IOperation operationApproveExp(final String expenseNo, final boolean showList) {
		
		// Choosing an approver in the picker starts a second posting that calls
		// approveExpenseWithApprover with the chosen user ID.
		IDialogButtonAction onSelectAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				Approver selectedApprover = (Approver) dialogResult;
				
				screenManager.showBusyDialog(getTitle("dialog.title.posting"), 
						operationApproveWith(expenseNo, selectedApprover.getUserID(), showList));
			}
		};
		
		return new WebOperation() {

			@Override
			public void onSuccess() {
				ExpenseApprovalRecord expenseApprovalRecord = (ExpenseApprovalRecord) response.getData();
				Approver[] approvers = expenseApprovalRecord.getApprovers();
				
				// A null or empty approver list means the approval went through without
				// reassignment; any approvers present mean the user must pick one before the
				// approval is posted again.
				if (approvers == null || approvers.length <= 0) {
					// standard, without reassignment
					handleOperationResult(response, expenseNo, showList);
				} else {
					// reassignment is required
					showApproverPickerDialog(approvers, onSelectAction);
				}
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, expenseNo, showList);
			}

			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.approveExpense(expenseNo);
			}
		};
	}
	
	private IOperation operationRejectExp(final String expenseNo, final String reason, final boolean showList) {
		return new WebOperation() {

			@Override
			public void onSuccess() {
				handleOperationResult(response, expenseNo, showList);
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, expenseNo, showList);
			}

			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.rejectExpense(expenseNo, reason);
			}
		};
	}
	
	// Helpers |--->>>
	
	private void handleOperationResult(final WebResponse response, final String expenseNo, final boolean showList) {
		// Failure shows the server's message in an info dialog and leaves the cache, badge and
		// list unchanged.
		if (response.isSuccessful()) {
			
			screenManager.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					boolean useCaching = screenManager.getStorageService().getConnectionHelper()
																			.useListCaching();
					if (useCaching) {
						ExpenseApprovalsHelper helper = screenManager.getStorageService().getExpenseApprovalsHelper();
						
						// The badge is lowered only when the cache delete reports a removal, which
						// keeps the badge equal to the cached size: a cache of 5 with a badge of 5
						// becomes 4 and 4, so the next cache-first read still accepts the cache.
						boolean result = helper.deleteExpenses(expenseNo);
						if (result) {
							screenManager.getSectionBadges().decreaseBadgeExpense();
						}
					}

					// reload expenses list
					if (showList) {
						// showList true rebuilds the list through the cache-first path with a new
						// screen; false reloads from the web into the current screen.
						showExpenseList();
					} else {
						refreshExpenseList();
					}	
				}
			});
		} else {
			
			screenManager.showInfoDialog(response.getMessage());	
			
		}
	}
	
	private void showApproverPickerDialog(final Approver[] approvers, final IDialogButtonAction action) {
		// The picker is built and shown through invokeLater, because it is opened from inside a
		// web operation's onSuccess.
		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				IBaseDialog picker = createApproverPickerDialog(approvers, action);
				screenManager.showDialog(picker);
			}
		});
	}
	
	private void showRejectReasonDialog(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel) {
		// The reason dialog is also created and shown through invokeLater; actionOK receives the
		// entered reason as its dialogResult.
		screenManager.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				IBaseDialog rejectDescription = createRejectReasonDialog(actionOK, actionCancel);
				screenManager.showDialog(rejectDescription);
			}
		});
	}
	
	// instance creation
	
	abstract public IExpenseApprovalScreen createExpenseApprovalScreen();
	
	/**
	 * Factory methods that let each subclass supply its own claim screen, list screen, approver
	 * picker and reject-reason dialog.
	 */
	abstract public IExpenseClaimScreen createExpenseClaimScreen();
	
	abstract public IBaseDialog createApproverPickerDialog(Approver[] approvers, IDialogButtonAction action);
	
	abstract public IBaseDialog createRejectReasonDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel);

}
