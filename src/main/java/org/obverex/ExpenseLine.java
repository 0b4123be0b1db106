/*
 * Holds one expense line as text: date, description, account codes, amounts, a group of ACE fields
 * and optional detail records. The amount setters try to normalise their input through AMUtils and
 * fall back to the raw text. The receipt setter turns a boolean-like string into Yes or No.
 * Getters therefore return what the setters produced rather than what was passed in, and no field
 * is checked against another.
 */
package org.obverex;

import com.vellaro.business.AMUtils;
import com.calnetra.SoapResponse;

/**
 * Represents a line of an expense.
 */
public final class ExpenseLine extends SoapResponse {

	private int primary;
	private String expenseDate;
	private String description;
	private String receiptAttached;
	private String type;
	private String qty;
	private String rate;
	private String nett;
	private String vat;
	private String gross;
	private String database;
	private String project;
	private String costCentre;
	private String currency;

	/**
	 * Only this ACE flag is a boolean; the other ACE values are strings stored exactly as given.
	 */
	private boolean ACEAttached;
	private String ACEClassification;
	private String ACEConsumptionData;
	private String ACECO2Quantity;
	private String ACEC02Measure;
	private String ACECO2Total;

	/**
	 * Stays null until setDetailFields is called; unlike ExpenseClaim's line array, the getter
	 * does not substitute an empty array.
	 */
	private RecordField[] detailFields;

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getExpenseDate() {
		return expenseDate;
	}

	public void setExpenseDate(String expenseDate) {
		this.expenseDate = expenseDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReceiptAttached() {
		return receiptAttached;
	}

	public void setReceiptAttached(String receiptAttached) {

		// Only a case-insensitive "true" gives "Yes": "TRUE" stores Yes, while "1", "false" or
		// null store No. Before any call the getter still returns null.
		if (receiptAttached != null && receiptAttached.equalsIgnoreCase("true"))
			this.receiptAttached = "Yes";
		else {
			this.receiptAttached = "No";
		}

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		// The text is parsed to a double and passed with 2 to AMUtils.formatNumber. If either step
		// throws, the catch keeps the argument exactly as given, so the field can hold unformatted
		// or non-numeric text.
		try {
			qty = AMUtils.formatNumber(AMUtils.parseDouble(qty), 2);
		} catch (Exception nfe) {
		}
		this.qty = qty;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		// Same parse-and-format fallback as setQty.
		try {
			rate = AMUtils.formatNumber(AMUtils.parseDouble(rate), 2);
		} catch (Exception nfe) {
		}
		this.rate = rate;
	}

	public String getNett() {
		return nett;
	}

	public void setNett(String nett) {
		try {
			// Same fallback as setQty: text that AMUtils cannot parse or format is stored
			// unchanged.
			nett = AMUtils.formatNumber(AMUtils.parseDouble(nett), 2);
		} catch (Exception nfe) {
		}
		this.nett = nett;
	}

	public String getVat() {
		return vat;
	}

	public void setVat(String vat) {
		try {
			// Same fallback as setQty: text that AMUtils cannot parse or format is stored
			// unchanged.
			vat = AMUtils.formatNumber(AMUtils.parseDouble(vat), 2);
		} catch (Exception nfe) {
		}
		this.vat = vat;
	}

	public String getGross() {
		return gross;
	}

	public void setGross(String gross) {
		try {
			// Same fallback as setQty: text that AMUtils cannot parse or format is stored
			// unchanged.
			gross = AMUtils.formatNumber(AMUtils.parseDouble(gross), 2);
		} catch (Exception nfe) {
		}
		this.gross = gross;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getCostCentre() {
		return costCentre;
	}

	public void setCostCentre(String costCentre) {
		this.costCentre = costCentre;
	}

	public boolean isACEAttached() {
		return ACEAttached;
	}

	public void setACEAttached(boolean aCEAttached) {
		ACEAttached = aCEAttached;
	}

	public String getACEClassification() {
		return ACEClassification;
	}

	public void setACEClassification(String aCEClassification) {
		ACEClassification = aCEClassification;
	}

	public String getACEConsumptionData() {
		return ACEConsumptionData;
	}

	public void setACEConsumptionData(String aCEConsumptionData) {
		ACEConsumptionData = aCEConsumptionData;
	}

	public String getACECO2Quantity() {
		return ACECO2Quantity;
	}

	public void setACECO2Quantity(String aCECO2Quantity) {
		ACECO2Quantity = aCECO2Quantity;
	}

	public String getACEC02Measure() {
		return ACEC02Measure;
	}

	public void setACEC02Measure(String aCEC02Measure) {
		ACEC02Measure = aCEC02Measure;
	}

	public String getACECO2Total() {
		return ACECO2Total;
	}

	public void setACECO2Total(String aCECO2Total) {
		ACECO2Total = aCECO2Total;
	}

	public RecordField[] getDetailFields() {
		return detailFields;
	}

	public void setDetailFields(RecordField[] detailFields) {
		this.detailFields = detailFields;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
