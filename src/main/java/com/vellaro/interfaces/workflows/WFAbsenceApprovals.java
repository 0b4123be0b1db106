/*
 * Drives absence approval: listing absences that await approval, opening one record, and approving
 * or rejecting it after confirmation. A list comes from a local cache, accepted only when its size
 * matches the absence badge count, or else from the web service, which also sets the badge and
 * saves the list to the cache. Approve, approve-with-approver and reject requests all end in
 * handleOperationResult, which on success trims the cached record and the badge together and then
 * reloads the list. Screens come from the abstract factory methods and are held in fields until
 * closeWorkFlow clears them.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.database.AbsenceApprovalsHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WebOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.AbsenceRequestWebService;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.absence.IAbsenceApprovalScreen;
import com.vellaro.interfaces.ui.screens.absence.IAbsenceScreen;

import org.obverex.Absence;
import org.obverex.AbsenceApprovalResponse;
import org.obverex.AbsenceRecord;
import org.obverex.Approver;

public abstract class WFAbsenceApprovals extends WFDocuments {

	protected AbsenceRequestWebService webService;
	/**
	 * Set when a list is first shown; the refreshing paths write into this existing instance, so
	 * it must be non-null whenever refreshing is true.
	 */
	protected IAbsenceApprovalScreen absenceListScreen;
	/**
	 * Last opened record screen, shown again by backToClaim.
	 */
	protected IAbsenceScreen absenceScreen;

	public WFAbsenceApprovals(
			IScreenManager screenManager,
			ILocalized messages, 
			AbsenceRequestWebService webService,
			DocumentWebService documentWebService) {
		super(screenManager, messages, documentWebService);
		this.webService = webService;
	}
	
	@Override
	public void closeWorkFlow() {
		absenceListScreen = null;
		absenceScreen = null;
	}
	
	public void backToClaim() {
		screenManager.showScreen(absenceScreen);
	}

	public void showAbsenceList() {
		AbsenceApprovalsHelper helper = screenManager.getStorageService().getAbsenceApprovalsHelper();
		// Uses the cache-aware read, which builds and shows a new list screen.
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationReadAbsenceList(helper, false));
	}
	
	public void refreshAbsenceList() {
		AbsenceApprovalsHelper helper = screenManager.getStorageService().getAbsenceApprovalsHelper();
		// Skips the cache and reloads from the web into the existing list screen.
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationLoadAbsenceList(helper, true));
	}

	public void showAbsence(final Absence absence) {
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"), operationShowAbsence(absence));
	}

	/**
	 * Two steps: a confirmation dialog, then on yes the approval is posted under a busy dialog;
	 * showList is carried through to choose how the list is reloaded afterwards.
	 */
	public void approveAbsence(final int primary, final boolean showList) {
		IDialogButtonAction yesAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				screenManager.showBusyDialog(getTitle("dialog.title.posting"), operationApproveAbsence(primary, showList));
			}
		};
		showConfirmationDialog(getTitle("workflow.absenceappr.dialog.approve_absence.message"),
				String.valueOf(primary), yesAction, new EmptyDialogAction());		
	}

	public void rejectAbsence(final int primary, final boolean showList) {
		IDialogButtonAction yesAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				// After confirmation a second dialog collects the reason; its result is cast to
				// String, so the reject-reason dialog must yield a String.
				showRejectReasonDialog(new IDialogButtonAction() {
					@Override
					public void run(Object dialogResult) {
						String reason = (String) dialogResult;
						screenManager.showBusyDialog(getTitle("dialog.title.posting"), operationRejectAbsence(primary, reason, showList));
					}
				}, new EmptyDialogAction());
			}
		};
		showConfirmationDialog(getTitle("workflow.absenceappr.dialog.reject_absence.message"),
				String.valueOf(primary), yesAction, new EmptyDialogAction());
	}
	
	//****** Operations ***********
	
	public abstract IAbsenceApprovalScreen createAbsenceApprovalScreen();
	protected abstract IBaseDialog createRejectReasonDialog(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel);
	protected abstract IAbsenceScreen createAbsenceScreen();
	protected abstract IBaseDialog createApproverPickerDialog(final Approver[] approvers, final IDialogButtonAction action);
	
	/**
	 * Deferred with invokeLater because its caller is a web operation's onSuccess; the
	 * reject-reason dialog opens from a dialog action and is shown directly.
	 */
	private void showApproverPickerDialog(final Approver[] approvers, final IDialogButtonAction action) {
		screenManager.invokeLater(new Runnable() {
			@Override
			public void run() {
				IBaseDialog picker = createApproverPickerDialog(approvers, action);
				screenManager.showDialog(picker);
			}
		});		
	}
	
	private void showRejectReasonDialog(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel) {
		screenManager.showDialog(createRejectReasonDialog(actionOK, actionCancel));
	}
	
	private IOperation operationLoadAbsenceList(final AbsenceApprovalsHelper helper, final boolean refreshing) {
		return new BaseWebOperation() {
			public WebResponse getWebResponce() {
				return webService.getAbsencesToApprove();
			}
			@Override
			public void onSuccess() {
				final Absence[] webAbs = (Absence[])response.getData();
				// The badge changes only when the service returned an array; a null result is
				// still saved and set on the screen.
				if (webAbs != null) {
					screenManager.getSectionBadges().setBadgeAbsence(webAbs.length);
				}
				// Saving and screen work are queued with invokeLater after the badge update.
				screenManager.invokeLater(new Runnable() {
					public void run() {
						helper.saveAbsences(webAbs);
						if (refreshing) {
							absenceListScreen.setData(webAbs);
						} else {
							absenceListScreen = createAbsenceApprovalScreen();
							absenceListScreen.setData(webAbs);
							screenManager.showScreen(absenceListScreen);
						}
					}
				});
			}			
		};
	}
	
	private WorkOperation operationReadAbsenceList(final AbsenceApprovalsHelper helper, final boolean refreshing) {
		return new WorkOperation() {
			@Override
			public void operation() {
				Absence[] absences = null;
				boolean useCaching = screenManager.getStorageService().getConnectionHelper().useListCaching();
				// Example: cache holds 3 absences and the badge says 4, so the cache is dropped
				// and the web load runs; with 4 and 4 the list is shown from the cache with no
				// request.
				if (useCaching) {
					absences = helper.loadAbsences();
					// cached list is stale when its size differs from the badge count
					if (!(absences == null || absences.length == screenManager.getSectionBadges().getBadgeAbsence())) {
						absences = null;
					}
				}
				// A cancelled operation neither shows data nor starts the web load.
				if (!isCancel()) {
					if (absences != null && useCaching) {
						if (refreshing) {
							absenceListScreen.setData(absences);
						} else {
							absenceListScreen = createAbsenceApprovalScreen();
							absenceListScreen.setData(absences);
							screenManager.showScreen(absenceListScreen);
						}
						// This path has no BaseWebOperation to close the busy dialog, so it closes
						// it itself.
						screenManager.closeBusyDialog(dialogId);
					} else {
						// Caching off or cache unusable: the web load is chained as an inner
						// operation with the same helper and refreshing flag.
						setInnerOperation(operationLoadAbsenceList(helper, refreshing));
					}
				}
			}
		};
	}
	
	private IOperation operationShowAbsence(final Absence absence) {
		return new BaseWebOperation() {
			@Override
			public void onSuccess() {
				absenceScreen = createAbsenceScreen();
				// Back from the record returns to the list screen still held in absenceListScreen.
				absenceScreen.setBackAction(new Runnable() {
					public void run() {
						screenManager.showScreen(absenceListScreen);
					}
				});
				absenceScreen.setData((AbsenceRecord)response.getData());
				screenManager.showScreen(absenceScreen);
			}
			
			@Override
			public WebResponse getWebResponce() {
				return webService.getAbsenceRecord(absence.getPrimary());
			}
		};
	}
	
	/**
	 * Approve absence with primary
	 */
	private IOperation operationApproveAbsence(final int primary, final boolean showList) {
		// Runs when the user picks an approver; the dialog result is an Approver whose user ID
		// goes out in a second approve request.
		final IDialogButtonAction onSelectAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				Approver selectedApprover = (Approver)dialogResult;
				screenManager.showBusyDialog(getTitle("dialog.title.posting"),
						operationApproveWith(primary, selectedApprover.getUserID(), showList));
			}
		};
		// Plain WebOperation rather than BaseWebOperation: failures go through
		// handleOperationResult, which shows the response message, and onAnyway closes the busy
		// dialog.
		return new WebOperation() {
			@Override
			public void onSuccess() {
				AbsenceApprovalResponse absenceApprovalRecord = (AbsenceApprovalResponse) response.getData();
				
				Approver[] approvers = absenceApprovalRecord.getApprovers();
				// A non-empty approver list opens the picker; a null or empty one is handled as a
				// finished approval.
				boolean approversNotNull = approvers != null && approvers.length > 0;
				if (approversNotNull) {
					showApproverPickerDialog(approvers, onSelectAction);
				} else {//approved without choosing approver
					handleOperationResult(response, primary, showList);
				}
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, primary, showList);
			}

			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			};
			
			@Override
			public WebResponse getWebResponce() {
				return webService.approveAbsence(primary);
			}
		};
	}

	private IOperation operationApproveWith(final int primary, final String approverID, final boolean showList) {
		// On both success and failure the response goes to handleOperationResult, which checks
		// isSuccessful itself.
		return new WebOperation() {
			@Override
			public void onSuccess() {
				handleOperationResult(response, primary, showList);				
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, primary, showList);				
			}
			
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			};
			
			@Override
			public WebResponse getWebResponce() {
				return webService.approveAbsenceWithApprover(primary, approverID);
			}
		};
	}
	
	private IOperation operationRejectAbsence(final int primary, final String reason, final boolean showList) {
		// The reason typed in the reject dialog is sent with the primary; the outcome is handled
		// the same way as an approval.
		return new WebOperation() {
			@Override
			public void onSuccess() {
				handleOperationResult(response, primary, showList);
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, primary, showList);
			}
			
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			};

			@Override
			public WebResponse getWebResponce() {
				return webService.rejectAbsence(primary, reason);
			}
		};
	}

	private void handleOperationResult(final WebResponse response, final int primary, final boolean showList) {
		if (response.isSuccessful()) {
			screenManager.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Cache and badge change together so the size check in
					// operationReadAbsenceList keeps accepting the cache: 5 cached with badge 5
					// becomes 4 and 4 after a delete.
					boolean useCaching = screenManager.getStorageService().getConnectionHelper().useListCaching();
					if (useCaching) {
						AbsenceApprovalsHelper helper = screenManager.getStorageService().getAbsenceApprovalsHelper();
						// The badge drops only when deleteAbsence returns true.
						if (helper.deleteAbsence(primary)) {
							screenManager.getSectionBadges().decreaseBadgeAbsence();
						}
					}
					// showList rebuilds the list screen through the cache-aware read; otherwise
					// the existing screen is reloaded from the web.
					if (showList) {
						showAbsenceList();
					} else {
						refreshAbsenceList();
					}
				}
			});
		} else {
			// Unsuccessful responses show their message in an info dialog and the list is not
			// reloaded.
			screenManager.showInfoDialog(response.getMessage());
		}		
	}
}
