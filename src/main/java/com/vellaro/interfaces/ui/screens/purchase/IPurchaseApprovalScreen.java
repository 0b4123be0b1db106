/*
 * Declares a list screen that is handed an array of purchase requests through setData.
 */
package com.vellaro.interfaces.ui.screens.purchase;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.PurchaseRequestWS;

public interface IPurchaseApprovalScreen extends IListScreen {
    void setData(PurchaseRequestWS[] data);
}
