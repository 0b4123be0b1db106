/*
 * A callback that takes a chosen project's id and description for a named field.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface IProjectReceiverScreen extends IBaseScreen
{
    void projectSelected(String fieldName, String id, String description);
}
