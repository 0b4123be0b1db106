package com.vellaro.interfaces;

import com.vellaro.interfaces.ui.screens.IBaseScreen;

/**
 * pushScreen takes a plain Object, while popScreen requires an IBaseScreen.
 */
public interface IApplication {

	public void pushScreen(final Object screen);
	
	public void popScreen(final IBaseScreen screen);
	
	/**
	 * Invoke a given Runnable on the event dispatch thread.
	 * 
	 * @param queuedRunnable
	 *            The Runnable to invoke.
	 */
	public void invokeLater(final Runnable queuedRunnable);
	
	
}
