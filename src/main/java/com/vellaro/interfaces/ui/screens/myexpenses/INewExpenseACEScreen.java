/*
 * Declares a screen that takes an expense line, its type settings, and arrays of ACE measurement
 * types and classifications in one setData call. It then receives single picks back through the
 * two selected callbacks.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ACEClassification;
import org.obverex.ACEMeasurementType;
import org.obverex.ExpenseLineData;
import org.obverex.ExpenseTypeSettings;

public interface INewExpenseACEScreen extends IBaseScreen
{
    void setData(ExpenseLineData data, ExpenseTypeSettings details, ACEMeasurementType[] acemeasurementTypes, ACEClassification[] acemClassificationTypes);

    void classificationSelected(ACEClassification data);
    void measumentSelected(ACEMeasurementType data);
}
