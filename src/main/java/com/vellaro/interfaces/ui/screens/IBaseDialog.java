/*
 * Empty marker extended by the busy and image picker dialogs.
 */
package com.vellaro.interfaces.ui.screens;

public interface IBaseDialog {
	 
}
