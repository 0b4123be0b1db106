/*
 * Routes screen operations to Android: invokeLater queues work on a Handler created with the
 * application on the main thread, pushScreen starts an Intent from the current activity, and
 * popScreen finishes the activity behind a stub.
 */
package com.vellaro.android;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.interfaces.IApplication;
import com.vellaro.interfaces.ui.screens.IBaseScreen;

public class AMApplication 
	extends Application 
	implements IApplication
{
	public static final String STUB_KEY_EXTRA = "stubKey";
	
	private Handler handler = new Handler();
	
	public void invokeLater(Runnable run)
	{
		handler.post(run);
	}

	public void pushScreen(Object screen)
	{
		// The screen must be an Intent, or this cast throws.
		Intent i = (Intent) screen;
		AMScreenManager.INSTANCE.getCurrentActivity().startActivity(i);
	}
	
	public void popScreen(IBaseScreen screen)
	{
		// A stub with no activity attached is skipped.
		if ( ((AMBaseStub) screen).getContext() != null )
		{
			((AMBaseStub) screen).getContext().finish();
		}
	}
}
