/*
 * Empty dialog subtype of IBaseDialog that declares no methods.
 */
package com.vellaro.interfaces.ui.screens.docs;

import com.vellaro.interfaces.ui.screens.IBaseDialog;

public interface IImagesPickerDialog extends IBaseDialog {
}
