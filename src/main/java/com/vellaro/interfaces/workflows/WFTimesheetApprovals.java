/*
 * Runs the timesheet approval flow: it lists timesheets awaiting approval, opens one, and approves
 * or rejects it. The list comes from the local store when list caching is on and the cached count
 * matches the timesheet badge; otherwise it is fetched from the web service, saved and shown.
 * Approval is posted first. If the reply names approvers, a picker appears and a second call posts
 * again with the chosen approver's user ID. Approve and reject results both go through
 * handleOperationResult, which drops the cached entry, lowers the badge and reloads the list.
 * Subclasses build the concrete screens and dialogs.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.database.TimesheetApprovalHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WebOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.TimesheetApproveWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetApprovalScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetClaimScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsScreen;

import org.obverex.Approver;
import org.obverex.Timesheet;
import org.obverex.TimesheetApprovalRecord;
import org.obverex.TimesheetLine;
import org.obverex.TimesheetRecord;

public abstract class WFTimesheetApprovals extends WFDocuments {

	/**
	 * Web service behind every list, record, approve and reject call.
	 */
	protected TimesheetApproveWebService webService;

	/**
	 * Set by a non-refresh list load. A refresh, and the claim screen's back action, reuse
	 * whatever screen this holds, so a refresh assumes a list was shown first.
	 */
	protected ITimesheetApprovalScreen     timeListScreen;
	protected ITimesheetClaimScreen        timeClaimScreen;
	protected ITimesheetDetailsScreen      detailsScreen;
	protected ITimesheetDetailsLineScreen  detailsLinesScreen;

	public WFTimesheetApprovals(IScreenManager screenManager, ILocalized messages,
			TimesheetApproveWebService webService,
			DocumentWebService documentWebService) {
		super(screenManager, messages, documentWebService);
		this.webService = webService;
	}

	@Override
	public void closeWorkFlow() {
		// Only the list screen reference is cleared; the claim and details screen fields keep
		// their last values.
		timeListScreen = null;
	}

	/**
	 * Shows Time Claim screen.
	 */
	public void backToClaim() {
		screenManager.showScreen(timeClaimScreen);
	}

	/**
	 * Passes refreshing=false, so the list may come from the cache and a new list screen is always
	 * built and shown.
	 */
	public void showTimesheetList() {
		TimesheetApprovalHelper helper = screenManager.getStorageService()
				.getTimesheetApprovalHelper();
		screenManager
				.showBusyDialog(
						getTitle("dialog.title.downloading"),
						operationReadTimesheetList(helper, false));
	}

	/**
	 * Skips the cache read and goes straight to the web fetch, with refreshing=true, so the
	 * existing list screen is updated in place.
	 */
	public void refreshTimesheetList() {
		TimesheetApprovalHelper helper = screenManager.getStorageService()
				.getTimesheetApprovalHelper();
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationLoadTimesheetList(helper, true));
	}

	public void showTimesheetClaim(Timesheet timesheet) {
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationShowTimesheet(timesheet));
	}

	/**
	 * A confirmation dialog comes first, and only its yes action starts the posting. showList
	 * picks a rebuilt list (true) or an in-place refresh (false) once the result succeeds.
	 */
	public void approveTimesheet(final String timesheetNo,
			final boolean showList) {
		IDialogButtonAction yesAction = new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				screenManager.showBusyDialog(
						getTitle("dialog.title.posting"),
						operationApproveExp(timesheetNo, showList));
			}
		};

		showConfirmationDialog(getTitle("workflow.timesheetappr.dialog.approve.confirm_title"),
				timesheetNo, yesAction, new EmptyDialogAction());
	}

	/**
	 * Two dialogs in sequence: a confirmation, then a reason dialog whose result is cast to String
	 * and sent with the rejection.
	 */
	public void rejectTimesheet(final String timesheetNo, final boolean showList) {
		IDialogButtonAction yesAction = new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				showRejectReasonDialog(new IDialogButtonAction() {

					@Override
					public void run(Object dialogResult) {
						String reason = (String) dialogResult;
						screenManager.showBusyDialog(getTitle("dialog.title.posting"),
								operationRejectTimesh(timesheetNo, reason, showList));
					}
				}, new EmptyDialogAction());
			}
		};

		showConfirmationDialog(getTitle("workflow.timesheetappr.dialog.reject_reason.confirm_title"),
				timesheetNo, yesAction, new EmptyDialogAction());
	}

	private IOperation operationLoadTimesheetList(
			final TimesheetApprovalHelper helper, final boolean refreshing) {

		IOperation operation = new BaseWebOperation() {

			@Override
			public WebResponse getWebResponce() {
				return webService.getTimesheetsToApprove();
			}

			@Override
			public void onSuccess() {
				// The badge is set only for a non-null array, but a null array is still handed to
				// saveTimesheets and setData.
				final Timesheet[] webTsh = (Timesheet[]) response.getData();
				if (webTsh != null) {
					screenManager.getSectionBadges().setBadgeTimesheet(
							webTsh.length);
				}

				// Saving and screen updates are posted through invokeLater rather than run
				// directly in onSuccess.
				screenManager.invokeLater(new Runnable() {

					@Override
					public void run() {
						helper.saveTimesheets(webTsh);
						if (refreshing) {
							timeListScreen.setData(webTsh);
						} else {
							timeListScreen = createTimesheetApprovalScreen();
							timeListScreen.setData(webTsh);
							screenManager.showScreen(timeListScreen);
						}
					}
				});
			}
		};
		return operation;
	}

	/**
	 * Reads the list from the cache if it can, and otherwise chains into the web load with the
	 * same refreshing flag.
	 */
	private WorkOperation operationReadTimesheetList(
			final TimesheetApprovalHelper helper, final boolean refreshing) {

		return new WorkOperation() {

			@Override
			public void operation() {
				Timesheet[] exps = null;
				boolean useCaching = screenManager.getStorageService()
						.getConnectionHelper().useListCaching();
				if (useCaching) {
					exps = helper.loadTimesheets();
					// The cache counts as valid only if its length equals the badge count. For
					// example, 5 cached entries against a badge of 6 are discarded and the list is
					// fetched again.
					if (exps != null
							&& (exps.length != screenManager
									.getSectionBadges().getBadgeTimesheet())) {
						exps = null;
					}
				}

				// Checked after the cache read and before any screen is touched, so a cancelled
				// load changes nothing on screen.
				if (isCancel())
					return;

				if (exps != null && useCaching) {
					if (refreshing) {
						timeListScreen.setData(exps);
					} else {
						timeListScreen = createTimesheetApprovalScreen();
						timeListScreen.setData(exps);
						screenManager.showScreen(timeListScreen);
					}
					// On a cache hit no web operation follows, so this operation closes its own
					// busy dialog.
					screenManager.closeBusyDialog(dialogId);
				} else {
					// Any cache miss, including when caching is off, runs the web load as an inner
					// operation.
					this.setInnerOperation(operationLoadTimesheetList(helper,
							refreshing));
				}
			}
		};
	}

	private IOperation operationShowTimesheet(final Timesheet timesheet) {

		IOperation operation = new BaseWebOperation() {

			@Override
			public void onSuccess() {
				timeClaimScreen = createTimesheetClaimScreen();
				// The back action reads timeListScreen when pressed, so it shows whichever list
				// screen is current at that moment.
				timeClaimScreen.setBackAction(new Runnable() {

					@Override
					public void run() {
						screenManager.showScreen(timeListScreen);
					}
				});

				// Assumes a successful response carries a TimesheetRecord.
				timeClaimScreen.setData((TimesheetRecord) response.getData());
				screenManager.showScreen(timeClaimScreen);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.getTimesheetRecord(timesheet);
			}
		};
		return operation;
	}

	/**
	 * Second approval step, posting with the approver picked in the dialog. Success and failure
	 * both defer to handleOperationResult, which checks response.isSuccessful itself.
	 */
	private IOperation operationApproveWith(final String timesheetNo,
			final String approverID, final boolean showList) {

		IOperation operation = new WebOperation() {

			@Override
			public void onSuccess() {
				handleOperationResult(response, timesheetNo, showList);
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, timesheetNo, showList);
			}

			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.approveTimesheetWithApprover(timesheetNo,
						approverID);
			}
		};
		return operation;
	}

	/**
	 * First approval step. Approvers in the reply lead to the picker. A missing or empty approvers
	 * array treats this reply as the final result.
	 */
	private IOperation operationApproveExp(final String timesheetNo,
			final boolean showList) {

		// Runs once the picker returns: it casts the result to Approver and starts the second step
		// under a new busy dialog.
		final IDialogButtonAction onSelectAction = new IDialogButtonAction() {

			@Override
			public void run(Object dialogResult) {
				Approver selectedApprover = (Approver) dialogResult;
				screenManager.showBusyDialog(getTitle("dialog.title.posting"),
						operationApproveWith(timesheetNo,
								selectedApprover.getUserID(), showList));
			}
		};

		IOperation operation = new WebOperation() {

			@Override
			public void onSuccess() {
				// Assumes a successful response carries a TimesheetApprovalRecord; a null
				// approvers array is allowed.
				TimesheetApprovalRecord timesheetApprovalRecord = (TimesheetApprovalRecord) response
						.getData();
				final Approver[] approvers = timesheetApprovalRecord
						.getApprovers();
				if (approvers != null && approvers.length > 0) {
					showApproverPickerDialog(approvers, onSelectAction);
				} else {
					handleOperationResult(response, timesheetNo, showList);
				}
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, timesheetNo, showList);
			}

			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.approveTimesheet(timesheetNo);
			}
		};
		return operation;
	}

	private IOperation operationRejectTimesh(final String timesheetNo,
			final String reason, final boolean showList) {

		IOperation operation = new WebOperation() {

			@Override
			public void onSuccess() {
				handleOperationResult(response, timesheetNo, showList);
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, timesheetNo, showList);
			}

			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}

			@Override
			public WebResponse getWebResponce() {
				return webService.rejectTimesheet(timesheetNo, reason);
			}
		};
		return operation;
	}

	/**
	 * On failure it shows only the response message and leaves the cache and badge unchanged.
	 */
	private void handleOperationResult(WebResponse response,
			final String reference, final boolean showList) {

		if (response.isSuccessful()) {
			screenManager.invokeLater(new Runnable() {

				@Override
				public void run() {
					boolean useCaching = screenManager.getStorageService()
							.getConnectionHelper().useListCaching();
					if (useCaching) {
						TimesheetApprovalHelper helper = screenManager
								.getStorageService()
								.getTimesheetApprovalHelper();
						// The badge drops only when a cached row was actually deleted. This keeps
						// the badge equal to the cache size, which the cache check in
						// operationReadTimesheetList relies on.
						if (helper.deleteTimesheet(reference)) {
							screenManager.getSectionBadges()
									.decreaseBadgeTimesheet();
						}
					}
					// showList=true rebuilds the list and may serve it from the cache; false
					// re-fetches from the web into the current list screen.
					if (showList) {
						showTimesheetList();
					} else {
						refreshTimesheetList();
					}
				}
			});
		} else {
			screenManager.showInfoDialog(response.getMessage());
		}
	}

	private void showApproverPickerDialog(final Approver[] approvers,
			final IDialogButtonAction action) {
		// The picker is posted to the current Android activity's UI thread through runOnUiThread.
		AMScreenManager.INSTANCE.getCurrentActivity().runOnUiThread(
				new Runnable() {

					@Override
					public void run() {
						screenManager.showDialog(createApproverPickerDialog(approvers, action));
					}
				});
	}

	protected abstract IBaseDialog createApproverPickerDialog(
			Approver[] approvers, IDialogButtonAction action);

	private void showRejectReasonDialog(IDialogButtonAction actionOK,
			IDialogButtonAction actionCancel) {
		screenManager.showDialog(createRejectReasonDialog(actionOK, actionCancel));
	}

	protected abstract IBaseDialog createRejectReasonDialog(
			IDialogButtonAction actionOK, IDialogButtonAction actionCancel);

	/**
	 * Builds a fresh line screen each time. Its back action returns to the last details screen
	 * built by showTimesheetDetails.
	 */
	public void showTimesheetDetailsLine(TimesheetLine line) {
		detailsLinesScreen = createTimesheetDetailsLineScreen();
		detailsLinesScreen.setData(line);
		detailsLinesScreen.setBackAction(new Runnable() {

			@Override
			public void run() {
				screenManager.showScreen(detailsScreen);
			}
		});
		screenManager.showScreen(detailsLinesScreen);
	}

	/**
	 * Shows the last built line screen again without rebuilding it.
	 */
	public void backToDetailsLine() {
		screenManager.showScreen(detailsLinesScreen);
	}

	/**
	 * Builds a new details screen each call but sets no back action on it.
	 */
	public void showTimesheetDetails(TimesheetLine[] lines) {
		detailsScreen = createTimesheetDetailsScreen();
		detailsScreen.setData(lines);
		screenManager.showScreen(detailsScreen);
	}

	/**
	 * Factories for the four screens, called each time a screen is shown afresh rather than
	 * cached.
	 */
	public abstract ITimesheetApprovalScreen createTimesheetApprovalScreen();

	public abstract ITimesheetClaimScreen createTimesheetClaimScreen();

	public abstract ITimesheetDetailsLineScreen createTimesheetDetailsLineScreen();

	public abstract ITimesheetDetailsScreen createTimesheetDetailsScreen();
}
