/*
 * Empty base-screen subtype extended by the absence and expense approval screens.
 */
package com.vellaro.interfaces.ui.screens;

public interface IListScreen extends IBaseScreen {
}
