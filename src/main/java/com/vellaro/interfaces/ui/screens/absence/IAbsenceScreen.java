/*
 * Base screen that receives a single AbsenceRecord through setData.
 */
package com.vellaro.interfaces.ui.screens.absence;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.AbsenceRecord;

public interface IAbsenceScreen extends IBaseScreen {
	public void setData(AbsenceRecord rec);
	
}
