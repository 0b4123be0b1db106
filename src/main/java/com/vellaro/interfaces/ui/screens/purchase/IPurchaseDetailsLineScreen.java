/*
 * Declares a screen that receives one purchase request line through setData.
 */
package com.vellaro.interfaces.ui.screens.purchase;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.PurchaseRequestLineWS;

public interface IPurchaseDetailsLineScreen extends IBaseScreen
{
    void setData(PurchaseRequestLineWS purchase_line);

}
