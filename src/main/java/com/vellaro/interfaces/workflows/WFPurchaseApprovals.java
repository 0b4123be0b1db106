/*
 * Drives the purchase-approval screens: it loads pending purchase requests (from a local cache
 * when list caching is on, otherwise from the web service), opens a request with its lines and
 * line details, and posts approve or reject decisions. Screens are created through the abstract
 * factory methods and kept in fields, so back actions and list refreshes reuse the current
 * instances. Network work runs as operations inside busy dialogs, and screen updates are deferred
 * through screenManager.invokeLater. After a successful decision the cached entry and the purchase
 * badge count are both decremented, which keeps the cache-length check in
 * operationReadPurchaseList passing.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.business.database.PurchaseApprovalsHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WebOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.services.web.PurchaseRequestWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseApprovalScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseDetailsScreen;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseRequestScreen;

import org.obverex.Approver;
import org.obverex.PurchaseRequestApprovalResponse;
import org.obverex.PurchaseRequestLineWS;
import org.obverex.PurchaseRequestRecord;
import org.obverex.PurchaseRequestWS;

public abstract class WFPurchaseApprovals extends WFDocuments {

	/**
	 * Current screen instances, replaced each time the matching show method runs; back actions
	 * read these fields when they fire, not when they are created.
	 */
	protected IPurchaseApprovalScreen purchaseListScreen;
	protected IPurchaseRequestScreen purchaseRequestScreen;
	protected IPurchaseDetailsScreen purchaseDetailsScreen;
	protected IPurchaseDetailsLineScreen purchaseDetailsLineScreen;

	protected PurchaseRequestWebService webService;

	public WFPurchaseApprovals(IScreenManager screenManager,
			ILocalized messages, PurchaseRequestWebService webService,
			DocumentWebService documentWebService) {

		super(screenManager, messages, documentWebService);
		this.webService = webService;
	}

	@Override
	public void closeWorkFlow() {
		// Releases all screen references; after this, refreshPurchaseList and the back methods
		// have no screen until the matching show method creates one again.
		purchaseListScreen = null;
		purchaseRequestScreen = null;
		purchaseDetailsScreen = null;
		purchaseDetailsLineScreen = null;
	}

	public void showFullFieldPopup(String fieldName, String fieldText) {
		screenManager.showInfoDialog(fieldName, fieldText);
	}

	public void backToRequest() {
		screenManager.showScreen(purchaseRequestScreen);
	}

	public void backToDetailsLine() {
		screenManager.showScreen(purchaseDetailsLineScreen);
	}

	public void showPurchaseList() {

		// Goes through operationReadPurchaseList with refreshing false, so a new list screen is
		// always created and shown, from cache if it is still valid.
		PurchaseApprovalsHelper helper = screenManager.getStorageService()
				.getPurchaseApprovalsHelper();

		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationReadPurchaseList(helper, false));
	}

	public void refreshPurchaseList() {

		// Skips the cache and fetches straight from the web service, then reuses the existing
		// purchaseListScreen, so showPurchaseList must have run first.
		PurchaseApprovalsHelper helper = screenManager.getStorageService()
				.getPurchaseApprovalsHelper();

		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationLoadPurchaseList(helper, true));
	}

	public void showPurchaseRequest(PurchaseRequestWS purchase) {
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationShowPurchase(purchase));
	}

	public void approvePurchase(final int requestNo, final boolean showList) {

		// The posting starts only after the user confirms; the cancel button gets an
		// EmptyDialogAction.
		IDialogButtonAction yesAction = new IDialogButtonAction() {
			public void run(Object dialogResult) {
				screenManager.showBusyDialog(
						getTitle("dialog.title.posting"),
						operationApprovePurchase(requestNo, showList));
			}
		};

		showConfirmationDialog(
				getTitle("workflow.purchaseappr.dialog.approve_purchase.message"),
				String.valueOf(requestNo), yesAction, new EmptyDialogAction());
	}

	public void rejectPurchase(final int requestNo, final boolean showList) {

		// Two steps: after confirmation the reason dialog opens, and only its OK action posts the
		// rejection with the entered text.
		IDialogButtonAction yesAction = new IDialogButtonAction() {
			public void run(Object dialogResult) {

				showRejectReasonDialog(new IDialogButtonAction() {
					public void run(Object dialogResult) {
						// The reason dialog's OK result is cast to String here.
						String reason = (String) dialogResult;
						screenManager.showBusyDialog(getTitle("dialog.title.posting"),
								operationRejectPurchase(requestNo, reason, showList));
					}
				}, new EmptyDialogAction());
			}
		};

		showConfirmationDialog(
				getTitle("workflow.purchaseappr.dialog.reject_purchase.message"),
				String.valueOf(requestNo),  yesAction, new EmptyDialogAction());
	}

	private void showRejectReasonDialog(final IDialogButtonAction actionOK, final IDialogButtonAction actionCancel) {
		// Deferred through invokeLater because it is reached from dialog and operation callbacks.
		screenManager.invokeLater(new Runnable() {
			public void run() {
				screenManager.showDialog(createRejectReasonDialog(actionOK, actionCancel));
			}
		});
	}

	private void showApproverPickerDialog (
			final Approver[] approvers, final IDialogButtonAction action) {

		screenManager.invokeLater(new Runnable() {
			public void run() {
				screenManager.showDialog(createApproverPickerDialog(approvers,
						action));
			}
		});
	}

	public void showPurchaseDetails(PurchaseRequestLineWS[] lines) {

		// Back from the lines list returns to the request screen; back from a single line returns
		// to the lines list, giving list, request, lines, line as the navigation chain.
		purchaseDetailsScreen = createPurchaseDetailsScreen();
		purchaseDetailsScreen.setData(lines);
		purchaseDetailsScreen.setBackAction(new Runnable() {
			public void run() {
				screenManager.showScreen(purchaseRequestScreen);
			}
		});

		screenManager.showScreen(purchaseDetailsScreen);
	}

	public void showPurchaseDetailsLine(PurchaseRequestLineWS line) {

		purchaseDetailsLineScreen = createPurchaseDetailsLineScreen();
		purchaseDetailsLineScreen.setData(line);
		purchaseDetailsLineScreen.setBackAction(new Runnable() {
			public void run() {
				screenManager.showScreen(purchaseDetailsScreen);
			}
		});

		screenManager.showScreen(purchaseDetailsLineScreen);
	}

	private IOperation operationLoadPurchaseList(
			final PurchaseApprovalsHelper helper, final boolean refreshing) {

		return new BaseWebOperation() {
			public WebResponse getWebResponce() {
				return webService.getPurchasesToApprove();
			}
			@Override
			public void onSuccess() {
				// The badge is updated only for a non-null result; a null array leaves the badge
				// count unchanged but is still saved and shown.
				final PurchaseRequestWS[] webPur = (PurchaseRequestWS[]) response.getData();

				if (webPur != null) {
					screenManager.getSectionBadges().setBadgePurchase(webPur.length);
				}

				// Both the cache save and the screen update run through invokeLater, and the save
				// happens first, so the cache matches what the screen shows.
				screenManager.invokeLater(new Runnable() {
					public void run() {
						helper.savePurchases(webPur);

						if (refreshing) {
							purchaseListScreen.setData(webPur);
						} else {
							purchaseListScreen = createPurchaseApprovalScreen();
							purchaseListScreen.setData(webPur);
							screenManager.showScreen(purchaseListScreen);
						}
					}
				});
			}
		};
	}

	private WorkOperation operationReadPurchaseList(
			final PurchaseApprovalsHelper helper, final boolean refreshing) {

		return new WorkOperation() {
			@Override
			public void operation() {
				PurchaseRequestWS[] purchases = null;
				// Caching is decided again on each call, so changing the connection setting takes
				// effect on the next list load.
				boolean useCaching = screenManager.getStorageService()
						.getConnectionHelper().useListCaching();
				if (useCaching) {
					purchases = helper.loadPurchases();

					// purchase number has changed, should reload
					if (purchases != null && 
							purchases.length != screenManager.getSectionBadges().getBadgePurchase()) {
						purchases = null;
					}
				}

				// If the busy dialog was cancelled, neither the cached list nor a web load is
				// applied.
				if (!isCancel()) {
					if (purchases != null && useCaching) {
						if (refreshing) {
							purchaseListScreen.setData(purchases);
						} else {
							purchaseListScreen = createPurchaseApprovalScreen();
							purchaseListScreen.setData(purchases);
							screenManager.showScreen(purchaseListScreen);
						}
						// This path closes the busy dialog itself, because no web operation
						// follows.
						screenManager.closeBusyDialog(dialogId);
					} else {
						// Cache missing, stale or disabled: the web load runs as an inner
						// operation under the same busy dialog, with the same refreshing flag.
						setInnerOperation(operationLoadPurchaseList(helper, refreshing));
					}
				}
			}
		};
	}

	private IOperation operationShowPurchase(final PurchaseRequestWS purchase) {

		return new BaseWebOperation() {

			public void onSuccess() {
				// A new request screen is built for each opened purchase, using the full record
				// fetched by its request number.
				purchaseRequestScreen = createPurchaseRequestScreen();
				purchaseRequestScreen.setBackAction(new Runnable() {
					public void run() {
						screenManager.showScreen(purchaseListScreen);
					}
				});
				purchaseRequestScreen.setData((PurchaseRequestRecord) response.getData());
				screenManager.showScreen(purchaseRequestScreen);
			}

			public WebResponse getWebResponce() {
				return webService.getPurchaseRecord(purchase
						.getPurchaseRequestNo());
			}
		};
	}

	private IOperation operationApprovePurchase(final int requestNo, final boolean showList) {		

		return new WebOperation() {

			@Override
			public void onSuccess() {
				PurchaseRequestApprovalResponse purchaseApprovalRecord = 
						(PurchaseRequestApprovalResponse) response.getData();
				// A non-empty approver list means the server wants a next approver chosen before
				// the approval completes; otherwise the response is treated as final.
				Approver[] approvers = purchaseApprovalRecord.getApprovers();

				if (approvers != null && approvers.length > 0) {
					showApproverPickerDialog(approvers,
						getApproverSelectAction(requestNo, showList));
				} else {
					handleOperationResult(response, requestNo, showList);
				}
			}

			@Override
			public void onFailure() {
				handleOperationResult(response, requestNo, showList);
			}

			@Override
			public void onAnyway() {
				// Runs after success or failure, so the busy dialog closes even when a picker
				// dialog follows.
				screenManager.closeBusyDialog(dialogId);
			}

			public WebResponse getWebResponce() {
				return webService.approvePurchase(requestNo);
			}
		};
	}

	private IDialogButtonAction getApproverSelectAction (
			final int requestNo, final boolean showList) {

		IDialogButtonAction onSelectAction = new IDialogButtonAction() {
			public void run(Object dialogResult) {
				// The picker's result is the chosen Approver, and only its user ID is sent.
				Approver selectedApprover = (Approver) dialogResult;
				screenManager.showBusyDialog(
						getTitle("dialog.title.posting"),
						operationApproveWith(requestNo, selectedApprover.getUserID(), showList));
			};
		};
		return onSelectAction;
	}

	private IOperation operationApproveWith(final int requestNo, final String approverID, final boolean showList) {		

		return new WebOperation() {
			@Override
			public void onSuccess() {
				PurchaseRequestApprovalResponse purchaseApprovalRecord = 
						(PurchaseRequestApprovalResponse) response.getData();
				Approver[] approvers = purchaseApprovalRecord.getApprovers();

				// still more approvers
				if (approvers != null && approvers.length > 0) {
					showApproverPickerDialog(approvers,
						getApproverSelectAction(requestNo, showList));
				} else {
					handleOperationResult(response, requestNo, showList);
				}
			}
			@Override
			public void onFailure() {
				handleOperationResult(response, requestNo, showList);
			}
			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}
			public WebResponse getWebResponce() {
				return webService.approvePurchaseWithApprover(requestNo, approverID);
			}
		};
	}

	private IOperation operationRejectPurchase(final int requestNo, final String reason, final boolean showList) {		

		return new WebOperation() {
			@Override
			public void onSuccess() {
				handleOperationResult(response, requestNo, showList);
			}
			@Override
			public void onFailure() {
				handleOperationResult(response, requestNo, showList);
			}
			@Override
			public void onAnyway() {
				screenManager.closeBusyDialog(dialogId);
			}
			public WebResponse getWebResponce() {
				return webService.rejectPurchase(requestNo, reason);
			}
		};
	}

	/**
	 * Shared end point for approve, approve-with-approver and reject, whether the operation
	 * succeeded or failed; only response.isSuccessful decides the outcome.
	 */
	private void handleOperationResult(WebResponse response, 
			final int requestNo, final boolean showList) {

		if (response.isSuccessful()) {
			screenManager.invokeLater(new Runnable() {
				public void run() {
					boolean useCaching = screenManager.getStorageService()
							.getConnectionHelper().useListCaching();
					if (useCaching) {
						PurchaseApprovalsHelper helper = screenManager
								.getStorageService()
								.getPurchaseApprovalsHelper();

						// The badge is decremented only when a cached row was actually deleted, so
						// badge and cache length stay equal and the next cached read is accepted.
						if (helper.deletePurchase(requestNo)) {
							screenManager.getSectionBadges()
									.decreaseBadgePurchase();
						}
					}
					// showList true rebuilds and shows the list screen, for example after acting
					// from the request screen; false refreshes the list screen already on display
					// from the web.
					if (showList) {
						showPurchaseList();
					} else {
						refreshPurchaseList();
					}
				}
			});
		} else {
			// On failure nothing is removed or reloaded; only the server's message is shown.
			screenManager.showInfoDialog(response.getMessage());
		}
	}

	//
	// Abstract methods
	// --------------------------------------------------------------------------------

	protected abstract IPurchaseApprovalScreen createPurchaseApprovalScreen();

	protected abstract IPurchaseDetailsScreen createPurchaseDetailsScreen();

	protected abstract IPurchaseDetailsLineScreen createPurchaseDetailsLineScreen();

	protected abstract IPurchaseRequestScreen createPurchaseRequestScreen();

	protected abstract IBaseDialog createRejectReasonDialog(IDialogButtonAction actionOK, IDialogButtonAction actionCancel);

	protected abstract IBaseDialog createApproverPickerDialog(Approver[] approvers,
		IDialogButtonAction action);

	protected abstract IBaseDialog createFullFieldPopup(String fieldName, String fieldText);
}
