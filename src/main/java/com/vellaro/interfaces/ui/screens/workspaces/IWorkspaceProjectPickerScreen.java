/*
 * Declares a screen given projects, a field id, and the IProjectReceiverScreen that takes the
 * selected project.
 */
package com.vellaro.interfaces.ui.screens.workspaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.Project;

public interface IWorkspaceProjectPickerScreen extends IBaseScreen
{
    void setData(Project[] projects, String fieldId, IProjectReceiverScreen projectReceiverScreen);
}
