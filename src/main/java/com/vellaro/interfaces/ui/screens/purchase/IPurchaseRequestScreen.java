/*
 * Declares a screen that is filled from a single purchase request record through setData.
 */
package com.vellaro.interfaces.ui.screens.purchase;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.PurchaseRequestRecord;

public interface IPurchaseRequestScreen extends IBaseScreen
{
    void setData(PurchaseRequestRecord request_record);
}
