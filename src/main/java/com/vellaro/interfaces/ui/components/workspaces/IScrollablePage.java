/*
 * Empty marker extended by the list, notes, properties and table pages.
 */
package com.vellaro.interfaces.ui.components.workspaces;

public interface IScrollablePage {
}
