/*
 * Empty marker interface with no members, so implementors need no methods.
 */
package com.vellaro.interfaces.ui.components;

public interface IField {
}
