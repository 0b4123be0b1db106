/*
 * Runs the project picker step of the expense workflow for the full project list. Projects come
 * from local storage when settings caching is on and the stored list is non-empty; otherwise they
 * are downloaded from the project management web service and saved to storage. They are then shown
 * on a picker screen that the subclass creates. The chosen project and the back action go to
 * WFMyExpenses.
 */
package com.vellaro.interfaces.workflows.pickers;

import com.vellaro.business.expense.ProjectHelper;
import com.vellaro.business.processes.IOperation;
import com.vellaro.business.processes.WorkOperation;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.screens.pickers.IProjectPickerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import org.obverex.Project;

public abstract class WFProjectsPicker extends IWorkFlow {

	private WFMyExpenses wfMyExpenses;
	private ProjectManagementWebService projectManagementWebService;

	public WFProjectsPicker(IScreenManager screenManager,
			ILocalized localized, WFMyExpenses wfMyExpenses,
			ProjectManagementWebService projectManagementWebService) {
		super(screenManager, localized);
		this.wfMyExpenses = wfMyExpenses;
		this.projectManagementWebService = projectManagementWebService;
	}

	public void closeWorkFlow() {
		this.wfMyExpenses.closeWorkFlow();
	};

	public void showProjectPicker(final boolean editing) {
		IOperation operation = new WorkOperation() {

			@Override
			public void operation() {

				boolean useCaching = screenManager.getStorageService()
						.getConnectionHelper().useSettingsCaching();
				ProjectHelper helper = screenManager.getStorageService()
						.getProjectHelper();
				Project[] projects = null;
				if (useCaching)
					projects = helper.loadProjects();

				// A cancel during the storage read ends the operation before any download or
				// screen starts.
				if (isCancel())
					return;

				// Null and empty results both trigger the download, which is chained through
				// setInnerOperation rather than run here.
				if (projects == null || projects.length == 0) {
					setInnerOperation(operationLoadProjects(helper, editing));
				} else {
					// Cached projects are shown straight away and the busy dialog is closed here,
					// since no inner operation follows.
					showScreenProjectPicker(projects, editing);
					screenManager.closeBusyDialog(dialogId);
				}
			}
		};

		screenManager
				.showBusyDialog(getTitle("dialog.title.downloading"), operation);
	}

	private IOperation operationLoadProjects(final ProjectHelper helper,
			final boolean editing) {
		return new BaseWebOperation() {

			@Override
			public WebResponse getWebResponce() {
				return projectManagementWebService.getProjectList();
			}

			@Override
			public void onSuccess() {
				// The response data is cast to a Project array and stored before display, so the
				// next cached showProjectPicker can skip the web call.
				Project[] projects = (Project[]) response.getData();
				helper.saveProjects(projects);
				showScreenProjectPicker(projects, editing);
			}

		};
	}

	/**
	 * Always calls the web service, skipping the cache and cancel checks that showProjectPicker
	 * makes.
	 */
	public void refreshProjectList(boolean editing) {
		final ProjectHelper helper = screenManager.getStorageService()
				.getProjectHelper();
		screenManager.showBusyDialog(getTitle("dialog.title.downloading"),
				operationLoadProjects(helper, editing));
	
	}

	public void setDetailProject(Project proj) {
		wfMyExpenses.setDetailProject(proj);
	}

	public abstract IProjectPickerScreen createProjectPickerScreen();

	private void showScreenProjectPicker(Project[] projects, boolean editing) {
		IProjectPickerScreen screen = createProjectPickerScreen();
		screen.setData(projects, editing);
		screen.setBackAction(new Runnable() {
			@Override
			public void run() {
				wfMyExpenses.backToNewDetails();
			}
		});
		screenManager.showScreen(screen);
	}

}
