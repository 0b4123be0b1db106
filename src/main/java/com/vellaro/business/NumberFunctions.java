package com.vellaro.business;

/**
 * Provides number manipulation functions and helper methods (e.g. calculating VAT etc.)
 *
 */
public class NumberFunctions {
	
	/**
	 * Gets Nett value from the Gross + VAT Rate
	 * @param gross The Gross value from which the nett value is to be calculated.
	 * @param vatrate The VAT Rate percentage, inputted as a value between 0 and 100 .
	 * @return The Nett value of the expense.
	 */
	public static double getNettFromGross(double gross, double vatrate){		
		// Example: gross 120 at rate 20 gives 120 / 1.2 = 100. Rate 0 returns the gross unchanged;
		// rate -100 divides by zero and yields infinity or NaN rather than throwing.
		double		constPerc = 100;
		double		vatCalcPerc = 1 + (vatrate / constPerc);
		double		calcNett = gross / vatCalcPerc;		
		
		return calcNett;
	}
	
	/**
	 * Gets VAT value from the Gross + Nett Amounts
	 * @param gross The Gross value of the expense.
	 * @param nett The Nett value from expense.
	 * @return The VAT value of the expense.
	 */
	public static double getVatFromGross(double gross, double nett){		
		double vat = gross - nett;
		
		return vat;
	}
	
	/**
	 * Get Gross value by multiplying quantity and the expense per-unit cost
	 * @param qty The quantity in the expense's unit.
	 * @param expenseValue The expense's monetary value for a single unit.
	 * @return The multiple Quantity x Expense Value.
	 */
	public static double getGrossFromQty(double qty, double expenseValue){
		double gross = qty * expenseValue;
		
		return gross;
	}
	
	/**
	 * The method calculates VAT rate from a Nett amount and VAT amount
	 * @param totalNett - The Nett value from expense.
	 * @param totalVat - The VAT value from expense.
	 * @return The VAT percentage for this expense.
	 */	
	public static double calculateVatRateFromNett(double totalNett, double totalVat){
		// Inverse of getNettFromGross: nett 100 and VAT 20 give 20. A nett of 0 yields infinity or
		// NaN, since this is double division.
		return ((totalVat/totalNett) * 100);
	}
}
