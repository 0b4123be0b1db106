/*
 * Keeps a filter code and an expense line in static fields shared by every caller, so one screen
 * can save a value and another can read it later. Each save prints a message to standard output
 * and to LPDebug, then overwrites the previous value.
 */
package com.vellaro.interfaces.ui.screens.myexpenses;

import com.vellaro.interfaces.LPDebug;

import org.obverex.ExpenseLineData;

public class CodeTypeSettingsStorage {

    private static String mCode;
    private static ExpenseLineData mExpenseLineData;

    public static void saveCodeTypeSettings(String code) {
        System.out.println("ServerVersion; filter code saved");
        LPDebug.printMessage("ServerVersion; filter code saved");
        mCode = code;
    }

    public static String getCodeTypeSettings() {
        // The field stays null until the first save, so callers get an empty string instead.
        return (mCode != null) ? mCode : "";
    }

    public static void saveExpenseLineForExpenses(ExpenseLineData expenseLineData) {
        System.out.println("ServerVersion; expenseLineData saved");
        LPDebug.printMessage("ServerVersion; expenseLineData saved");
        mExpenseLineData = expenseLineData;
    }

    public static ExpenseLineData getExpenseLineForExpenses() {
        // This returns null if no expense line has been saved yet.
        return (mExpenseLineData);
    }

}
