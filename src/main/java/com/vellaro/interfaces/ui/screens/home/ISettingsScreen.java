/*
 * Base screen that receives one AMConnectionSetting through setData.
 */
package com.vellaro.interfaces.ui.screens.home;

import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public interface ISettingsScreen extends IBaseScreen {

	public void setData(AMConnectionSetting connSettings);


}
