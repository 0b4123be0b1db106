/*
 * Declares a list screen given an array of projects and a canChange flag.
 */
package com.vellaro.interfaces.ui.screens.pickers;

import com.vellaro.interfaces.ui.screens.IListScreen;

import org.obverex.Project;

public interface IProjectPickerScreen extends IListScreen {
    void setData(Project[] projects, boolean canChange);
}
