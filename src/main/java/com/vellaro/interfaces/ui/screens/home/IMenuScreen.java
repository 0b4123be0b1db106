/*
 * Base screen set up through four separate setters: user access settings, available functions, a
 * company name and section badges; the interface sets no order for these calls.
 */
package com.vellaro.interfaces.ui.screens.home;

import com.vellaro.interfaces.dto.AMSectionBadges;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

import org.obverex.AvailableFunctions;
import org.obverex.UserAccessSettings;

public interface IMenuScreen  extends IBaseScreen {
		
	public void setUserAccessSettings(UserAccessSettings userAccessSettings);
	public void setAvailableFunctions(AvailableFunctions availableFunctions);
	public void setCompanyName(String companyName);
	
	public void setBadges(AMSectionBadges badges);
}
