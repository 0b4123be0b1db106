/*
 * Declares a screen that receives an array of purchase request lines through setData.
 */
package com.vellaro.interfaces.ui.screens.purchase;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.PurchaseRequestLineWS;

public interface IPurchaseDetailsScreen extends IBaseScreen {
    void setData(PurchaseRequestLineWS[] data);

}
