/*
 * Declares a screen given customers, a field name and title, and the ICustomerReceiverScreen that
 * takes the selected customer.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.Customer;

public interface IWorkspaceCustomerScreen extends IBaseScreen
{
    void setData(Customer[] customers, String fieldName, String fieldTitle, ICustomerReceiverScreen receiverScreen);
}
