/*
 * Runs the cost-centre picker step of the expense workflow for one project code. The list comes
 * from local storage when settings caching is on and the stored list is non-empty; otherwise it is
 * downloaded from the project management web service and saved to storage. It is then shown on a
 * picker screen that the subclass creates. Selection and the back action are forwarded to the
 * owning WFMyExpenses workflow.
 */
package com.vellaro.interfaces.workflows.pickers;

import com.vellaro.business.expense.CostCentreHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.screens.pickers.ICostCentrePickerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import org.obverex.CostCentre;

public abstract class WFCostCentre extends IWorkFlow {

	private WFMyExpenses wfMyExpenses;
	private ProjectManagementWebService projectManagementWebService;

	public WFCostCentre(IScreenManager screenManager, ILocalized messages,
			WFMyExpenses wfMyExpenses,
			ProjectManagementWebService projectManagementWebService) {
		super(screenManager, messages);
		this.wfMyExpenses = wfMyExpenses;
		this.projectManagementWebService = projectManagementWebService;
	}

	public void closeWorkFlow() {
		this.wfMyExpenses.closeWorkFlow();
	};

	/**
	 * Web step shared by the first load and an explicit refresh; on success the array is stored
	 * under the project code before display, so a later cached lookup for that code can skip the
	 * download.
	 */
	private IOperation operationLoadCostCenters(final String projectCode,
			final CostCentreHelper helper, final boolean editing) {
		return new BaseWebOperation() {

			@Override
			public WebResponse getWebResponce() {
				return projectManagementWebService.getCostCentreList(projectCode);
			}

			@Override
			public void onSuccess() {
				CostCentre[] centres = (CostCentre[]) response.getData();
				helper.saveCostCentres(projectCode, centres);
				showScreenCostCentrePicker(projectCode, centres, editing);
			}

		};
	}

	public void showCostCentrePicker(final String projectCode,
			final boolean editing) {
		IOperation operation = new WorkOperation() {

			@Override
			public void operation() {

				// Runs inside the busy dialog; storage is read only when caching is enabled,
				// otherwise centres stays null and forces a download.
				boolean useCaching = screenManager.getStorageService()
						.getConnectionHelper().useSettingsCaching();
				CostCentreHelper helper = screenManager.getStorageService()
						.getCostCentreHelper();
				CostCentre[] centres = null;
				if (useCaching)
					centres = helper.loadCostCentres(projectCode);

				// Ends without showing anything if the busy dialog was cancelled while storage was
				// being read.
				if (isCancel())
					return;

				// An empty stored list counts as missing, so a length-0 list is fetched again; the
				// download is chained as an inner operation rather than run here.
				if (centres == null || centres.length == 0) {
					setInnerOperation(operationLoadCostCenters(projectCode,
							helper, editing));
				} else {
					if (!isCancel())
						showScreenCostCentrePicker(projectCode, centres, editing);
					// The cached path closes the busy dialog itself, even when cancellation
					// skipped showing the screen.
					screenManager.closeBusyDialog(dialogId);
				}
			}
		};

		screenManager
				.showBusyDialog(getTitle("dialog.title.downloading"), operation);
	}

	/**
	 * Skips the cache entirely and always downloads, saving the new list for this project on
	 * success.
	 */
	public void refreshCostCentreList(final String projectCode,
			final boolean editing) {
		final CostCentreHelper helper = screenManager.getStorageService()
				.getCostCentreHelper();
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationLoadCostCenters(projectCode, helper, editing));
	
	}

	public void setDetailCostCentre(CostCentre costCenter) {
		wfMyExpenses.setDetailCostCentre(costCenter);
	}

	public abstract ICostCentrePickerScreen createCostCentrePickerScreen();

	private void showScreenCostCentrePicker(final String projectCode,
			CostCentre[] centres, boolean editing) {
		ICostCentrePickerScreen screen = createCostCentrePickerScreen();
		screen.setData(projectCode, centres, editing);
		// Back from the picker returns to the new-expense details of the owning workflow.
		screen.setBackAction(new Runnable() {
			@Override
			public void run() {
				wfMyExpenses.backToNewDetails();
			}
		});
		screenManager.showScreen(screen);
	}

}
