/*
 * Declares a screen handed an array of ExpensePaletteDesc entries through setData.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.ExpensePaletteDesc;

public interface IPaletteScreen extends IBaseScreen {
    void setData(ExpensePaletteDesc[] data);
}
