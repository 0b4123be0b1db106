/*
 * Screen contract to store a back-action Runnable and run it.
 */
package com.vellaro.interfaces.ui.screens;

public interface IBaseScreen {
	
	public void runBackAction();

	public void setBackAction(Runnable runnable);
}
