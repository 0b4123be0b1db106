/*
 * Gives the project picker workflow its Android screen. The constructor passes the parent expense
 * workflow and project-management service to WFProjectsPicker, and createProjectPickerScreen
 * returns an AMProjectPickerActivity stub bound to this picker workflow.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.ui.activities.myexpenses.AMProjectPickerActivity;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.ui.screens.pickers.IProjectPickerScreen;
import com.vellaro.interfaces.workflows.WFMyExpenses;
import com.vellaro.interfaces.workflows.pickers.WFProjectsPicker;

public class AMProjectsWF extends WFProjectsPicker {

	public AMProjectsWF(IScreenManager screenManager, ILocalized messages, WFMyExpenses parentWF, ProjectManagementWebService projectMgmtWebService) {
		super(screenManager, messages, parentWF, projectMgmtWebService);
	}

	@Override
	public IProjectPickerScreen createProjectPickerScreen() {
		// Returns the stub without showing it, leaving that to the inherited picker workflow or
		// caller.
		return new AMProjectPickerActivity.Stub(this);
	}

}
