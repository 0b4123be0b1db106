/*
 * Empty marker, separate from IBaseScreen, that declares no methods.
 */
package com.vellaro.interfaces.ui.screens;

public interface IWorkScreen {
}
