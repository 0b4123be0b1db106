/*
 * Connects the cost-centre picker workflow to Android. Every constructor argument goes unchanged
 * to WFCostCentre, including the expenses workflow it works alongside. The only override here
 * returns the picker screen as a stub bound to AMCostCentrePickerActivity that carries this
 * workflow for callbacks.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.ui.activities.myexpenses.AMCostCentrePickerActivity;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.ProjectManagementWebService;
import com.vellaro.interfaces.ui.screens.pickers.ICostCentrePickerScreen;
import com.vellaro.interfaces.workflows.WFMyExpenses;
import com.vellaro.interfaces.workflows.pickers.WFCostCentre;

public class AMCostCentresWF extends WFCostCentre
{

    public AMCostCentresWF(
            IScreenManager screenManager, 
            ILocalized messages,
            WFMyExpenses wfMyExpenses,
            ProjectManagementWebService projectManagementWebService)
    {
        super(screenManager, messages, wfMyExpenses, projectManagementWebService);
    }

    @Override
    public ICostCentrePickerScreen createCostCentrePickerScreen() {
        // Each call builds a new stub; showing it is up to the caller.
        return new AMCostCentrePickerActivity.Stub(this);
    }

}
