/*
 * Holds one palette entry's identifiers, coding and amounts, set field by field. The getters
 * return exactly what the setters stored. Nothing here computes nett, VAT or gross from quantity
 * and rate, or checks that they agree.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One expense palette entry: a ready-made expense line the user can pick.
 */
public class ExpensePaletteDesc extends SoapResponse {

	private int primary;

	private String project;

	private String code;

	private String description;

	private String costCentre;

	private String analysis;

	/**
	 * Quantity, rate and the three amounts below are doubles, so any product or sum of them
	 * carries binary rounding: 3 times 0.1 gives 0.30000000000000004, not 0.3.
	 */
	private double quantity;

	private double rate;

	private double nett;

	/**
	 * VAT holds an amount while VATCode holds a code. The names differ only by the Code suffix, so
	 * the pairs are getVAT/setVAT for the amount and getVATCode/setVATCode for the code.
	 */
	private double VAT;

	private double gross;

	private String VATCode;

	private String currencySymbol;

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCostCentre() {
		return costCentre;
	}

	public void setCostCentre(String costCentre) {
		this.costCentre = costCentre;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getNett() {
		return nett;
	}

	public void setNett(double nett) {
		this.nett = nett;
	}

	public double getVAT() {
		return VAT;
	}

	public void setVAT(double VAT) {
		this.VAT = VAT;
	}

	public double getGross() {
		return gross;
	}

	public void setGross(double gross) {
		this.gross = gross;
	}

	public String getVATCode() {
		return VATCode;
	}

	public void setVATCode(String VATCode) {
		this.VATCode = VATCode;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
}
