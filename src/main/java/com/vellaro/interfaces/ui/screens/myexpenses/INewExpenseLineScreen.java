/*
 * Declares a screen for one expense line. It receives entry settings, toggles its save action, and
 * loads expense type settings with a flag for a new line. It then takes back picks of analysis
 * code, project, cost centre, VAT rate and lookup items.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.AnalysisCode;
import org.obverex.CostCentre;
import org.obverex.ExpenseEntrySettings;
import org.obverex.ExpenseLineData;
import org.obverex.ExpenseTypeSettings;
import org.obverex.LookupItem;
import org.obverex.Project;
import org.obverex.VATRate;

public interface INewExpenseLineScreen extends IBaseScreen {
    void setData(ExpenseEntrySettings data);
    void enableSave(boolean enabled);
    void expenseTypeLoaded(ExpenseTypeSettings details, boolean isNew);
    void analCodeSelected(AnalysisCode data);
    void projectSelected(Project data);
    void costCentreSelected(CostCentre data);
    /**
     * The picked rate arrives together with the full array of rates for the expense.
     */
    void vatRateSelected(VATRate data, VATRate[] expenseVATRates);
    void detailLookupSelected(LookupItem data, String lookupFieldName);
    /**
     * Gives callers the line data as the screen currently holds it.
     */
    ExpenseLineData getScreenExpLine();
}
