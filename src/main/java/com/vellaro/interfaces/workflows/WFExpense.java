/*
 * Adds expense screens on top of the document workflow: a details screen for a set of expense
 * lines, a per-line screen whose back action returns to that details screen, and a description
 * popup for a single line. Each screen field holds the instance its show method created most
 * recently, so back navigation and backToNewDetails expect showExpenseDetails and
 * showExpenseDetailsLine to have run first.
 */
package com.vellaro.interfaces.workflows;

import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.IScreenManager;
import com.vellaro.interfaces.services.web.DocumentWebService;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseDialog;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsLineScreen;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsScreen;

import org.obverex.ExpenseLine;

public abstract class WFExpense extends WFDocuments {

	protected IExpenseDetailsScreen detailsScreen;

	protected IExpenseDetailsLineScreen detailsLineScreen;

	protected String lastProjectCode;

	public WFExpense(IScreenManager screenManager, ILocalized messages, DocumentWebService documentWebService) {
		super(screenManager, messages, documentWebService);
	}

	public void showExpenseDetailsLine(final ExpenseLine line) {
		detailsLineScreen = createExpenseDetailsLineScreen();
		detailsLineScreen.setData(line);
		detailsLineScreen.setBackAction(new Runnable() {

			@Override
			public void run() {
				// Reads the field when back is pressed, so it returns to whichever details screen
				// was created last.
				screenManager.showScreen(detailsScreen);
			}
		});
		screenManager.showScreen(detailsLineScreen);
	}

	public void backToNewDetails() {
		// Shows the stored line screen again without creating a new one or calling setData.
		screenManager.showScreen(detailsLineScreen);
	}

	public void showExpenseDetails(ExpenseLine[] lines) {
		detailsScreen = createExpenseDetailsScreen();
		detailsScreen.setData(lines);
		screenManager.showScreen(detailsScreen);
	}

	public void showLineDescriptionPopup(final ExpenseLine line) {
		screenManager.invokeLater(new Runnable() {

			@Override
			public void run() {
				// The popup's OK action has an empty handler.
				IBaseDialog dialog = createLineDescriptionPopup(line, new IDialogButtonAction() {

					@Override
					public void run(Object dialogResult) {
					}
				});
				screenManager.showDialog(dialog);
			}
		});
	}
	
	public abstract IExpenseDetailsScreen createExpenseDetailsScreen();

	public abstract IExpenseDetailsLineScreen createExpenseDetailsLineScreen();

	public abstract IBaseDialog createLineDescriptionPopup(ExpenseLine line, IDialogButtonAction actionOK);

}
