/*
 * Groups one DetailParameters per input of a new expense line, covering its descriptive fields,
 * its amount and VAT figures, and its project, cost centre and analysis coding. No constructor
 * logic exists, so every slot stays null until its setter runs. Getters return the stored object
 * itself. Since DetailParameters has public mutable fields, changing a returned object changes
 * what this holder carries.
 */
package com.vellaro.interfaces.dto.expense;

public class NewExpenseLineDetails {
	/**
	 * Any slot may be null, so callers reading its value, visible or enabled field must first be
	 * sure the matching setter was called.
	 */
	private DetailParameters typeParams;
	private DetailParameters descParams;
	private DetailParameters dateParams;
	private DetailParameters vatReceiptParams;
	private DetailParameters qtyParams;
	private DetailParameters rateParams;
	private DetailParameters nettParams;
	private DetailParameters vatCodeParams;
	private DetailParameters vatParams;
	private DetailParameters grossParams;
	private DetailParameters projectParams;
	private DetailParameters costCentreParams;
	private DetailParameters analysisParams;
	
	public DetailParameters getTypeParams() {
		return typeParams;
	}
	/**
	 * Each setter keeps the reference it is given, so a single DetailParameters passed to two
	 * setters makes both slots change together.
	 */
	public void setTypeParams(DetailParameters typeParams) {
		this.typeParams = typeParams;
	}
	public DetailParameters getDescParams() {
		return descParams;
	}
	public void setDescParams(DetailParameters descParams) {
		this.descParams = descParams;
	}
	public DetailParameters getDateParams() {
		return dateParams;
	}
	public void setDateParams(DetailParameters dateParams) {
		this.dateParams = dateParams;
	}
	public DetailParameters getVatReceiptParams() {
		return vatReceiptParams;
	}
	public void setVatReceiptParams(DetailParameters vatReceiptParams) {
		this.vatReceiptParams = vatReceiptParams;
	}
	public DetailParameters getQtyParams() {
		return qtyParams;
	}
	public void setQtyParams(DetailParameters qtyParams) {
		this.qtyParams = qtyParams;
	}
	public DetailParameters getRateParams() {
		return rateParams;
	}
	public void setRateParams(DetailParameters rateParams) {
		this.rateParams = rateParams;
	}
	public DetailParameters getNettParams() {
		return nettParams;
	}
	public void setNettParams(DetailParameters nettParams) {
		this.nettParams = nettParams;
	}
	public DetailParameters getVatCodeParams() {
		return vatCodeParams;
	}
	public void setVatCodeParams(DetailParameters vatCodeParams) {
		this.vatCodeParams = vatCodeParams;
	}
	public DetailParameters getVatParams() {
		return vatParams;
	}
	public void setVatParams(DetailParameters vatParams) {
		this.vatParams = vatParams;
	}
	public DetailParameters getGrossParams() {
		return grossParams;
	}
	public void setGrossParams(DetailParameters grossParams) {
		this.grossParams = grossParams;
	}
	public DetailParameters getProjectParams() {
		return projectParams;
	}
	public void setProjectParams(DetailParameters projectParams) {
		this.projectParams = projectParams;
	}
	public DetailParameters getCostCentreParams() {
		return costCentreParams;
	}
	public void setCostCentreParams(DetailParameters costCentreParams) {
		this.costCentreParams = costCentreParams;
	}
	public DetailParameters getAnalysisParams() {
		return analysisParams;
	}
	public void setAnalysisParams(DetailParameters analysisParams) {
		this.analysisParams = analysisParams;
	}
	

}
