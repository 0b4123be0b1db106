/*
 * A callback that takes a chosen customer's id and description for a named field.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface ICustomerReceiverScreen extends IBaseScreen
{
    void customerSelected(String fieldName, String id, String description);
}
