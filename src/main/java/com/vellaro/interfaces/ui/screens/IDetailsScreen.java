/*
 * Empty marker that does not extend IBaseScreen, so it has no back-action methods.
 */
package com.vellaro.interfaces.ui.screens;

public interface IDetailsScreen {
}
