/*
 * Connects the home workflow to Android by passing the screen manager, localized messages, system
 * web service, storage service and connector unchanged to WFHome. It overrides the menu and
 * settings factories, each returning a new stub bound to its activity and carrying this workflow
 * so the screen can call back.
 */
package com.vellaro.android.workflows;

import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.AMSettingsActivity;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.IStorageService;
import com.vellaro.interfaces.services.web.AMConnector;
import com.vellaro.interfaces.services.web.SystemWebService;
import com.vellaro.interfaces.ui.screens.home.IMenuScreen;
import com.vellaro.interfaces.ui.screens.home.ISettingsScreen;
import com.vellaro.interfaces.workflows.WFHome;

public class AMHomeWF extends WFHome
{

    public AMHomeWF(
            IScreenManager screenManager, 
            ILocalized messages, 
            SystemWebService systemWebService,
            IStorageService storageService,
            AMConnector connector)
    {
        super(screenManager, messages, systemWebService, storageService, connector);
    }

    protected IMenuScreen createMenuScreen()
    {
        return new AMMenuActivity.Stub(this);
    }

    /**
     * Called by this exact name; the stub is only returned, and showing it is left to the caller.
     */
    public ISettingsScreen createSettngsScreen()
    {
        return new AMSettingsActivity.Stub(this);
    }

}
