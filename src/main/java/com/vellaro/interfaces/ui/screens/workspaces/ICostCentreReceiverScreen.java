/*
 * A callback through which a picker returns a chosen cost centre's id and description for a named
 * field.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface ICostCentreReceiverScreen extends IBaseScreen
{
    void costCentreSelected(String fieldName, String id, String description);
}
