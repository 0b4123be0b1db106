/*
 * A callback that takes the list item chosen for a named lookup field.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ListItem;

public interface ILookupSelectionReceiverScreen extends IBaseScreen
{
    void lookupItemSelected(String fieldName, ListItem selectedItem);
}
