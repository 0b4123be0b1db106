/*
 * Holds one request line's identifiers, its amounts and a RecordField array for its extra detail
 * fields. Setters store their arguments unchanged, and nothing here derives nett, VAT or gross
 * from quantity and unit price.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One line of a purchase request, with its extra detail fields.
 */
public class PurchaseRequestLineWS extends SoapResponse {

	private int primary;

	private String type;

	private String currencySymbol;

	private String analysis;

	private String description;

	private String code;

	/**
	 * Quantity, unit price and the three amounts are doubles, so products and sums of them carry
	 * binary rounding; for example 3 times 0.1 gives 0.30000000000000004.
	 */
	private double quantity;

	private double unitPrice;

	private double nett;

	private double VAT;

	private double gross;

	/**
	 * The detail fields array is kept by reference, so changes to its elements show through
	 * getFields; it reads null until set.
	 */
	private RecordField[] fields;

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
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

	public RecordField[] getFields() {
		return fields;
	}

	public void setFields(RecordField[] fields) {
		this.fields = fields;
	}
}
