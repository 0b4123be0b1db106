/*
 * Holds one expense with identifiers, a date, money amounts, a status and approval stage details,
 * all as strings. The three amount setters try to normalise their input through AMUtils and keep
 * the raw text if that fails. getFilterString builds lowercase search text from the number,
 * resource and reference. Status text can be compared with the three status constants.
 */
package org.obverex;

import android.text.TextUtils;

import com.vellaro.business.AMUtils;
import com.calnetra.SoapResponse;

public final class Expense extends SoapResponse {
	
	/**
	 * These are the known status values; setStatus accepts any string and does not check it
	 * against them.
	 */
	public static final String STATUS_PENDING = "Pending";
	public static final String STATUS_APPROVED = "Approved";
	public static final String STATUS_REJECTED = "Rejected";

	private String expenseNo;

	private String reference;

	private String resource;

	private String resourceName;

	private String expenseDate;

	/**
	 * Joins expenseNo, resource and reference with spaces and lowercases the result; for example,
	 * "EX12", "JSMITH" and "Taxi" give "ex12 jsmith taxi". resourceName is not included.
	 */
	public String getFilterString() {
		return TextUtils.join(" ", new String[] { expenseNo, resource,
				reference }).toLowerCase();
	}

	public String getExpenseNo() {
		return this.expenseNo;
	}
	
	public void setExpenseNo(String expenseNo) {
		this.expenseNo = expenseNo;
	}

	public String getReference() {
		return this.reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getResource() {
		return this.resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResourceName() {
		return this.resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getExpenseDate() {
		return this.expenseDate;
	}
	
	public void setExpenseDate(String expenseDate) {
		this.expenseDate = expenseDate;
	}

	public String getCurrency() {
		return this.currency;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNett() {
		return this.nett;
	}
	
	public void setNett(String nett) {
    // Parses the text and reformats it through AMUtils.formatNumber with 2 as the digit count. If
    // either step throws, the exception is swallowed and the original string is stored unchanged,
    // so a bad value never makes the setter fail.
    try {
    	double dNett1 = AMUtils.parseDouble(nett);
    	nett = AMUtils.formatNumber(dNett1, 2);
    } catch (Exception e) {
    }
		this.nett = nett;
	}

	public String getVAT() {
		return this.VAT;
	}
	
	public void setVAT(String VAT) {
    // Same parse-and-reformat as setNett, with the raw text kept on failure.
    try {
    	double dVAT = AMUtils.parseDouble(VAT);
    	VAT = AMUtils.formatNumber(dVAT, 2);
    } catch (Exception e) {
    }
		this.VAT = VAT;
	}

	public String getGross() {
		return this.gross;
	}
	
	public void setGross(String gross) {
    // Same handling as setNett: reformat if possible, otherwise store the input as given.
    try {
    	double dGross = AMUtils.parseDouble(gross);
    	gross = AMUtils.formatNumber(dGross, 2);
    } catch (Exception e) {
    }
		this.gross = gross;
	}

	public String getStatus() {
		return this.status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public String getPreviousAction() {
		return this.previousAction;
	}
	
	public void setPreviousAction(String previousAction) {
		this.previousAction = previousAction;
	}

	public String getPreviousUser() {
		return this.previousUser;
	}
	
	public void setPreviousUser(String previousUser) {
		this.previousUser = previousUser;
	}

	public String getStageStatus() {
		return this.stageStatus;
	}
	
	public void setStageStatus(String stageStatus) {
		this.stageStatus = stageStatus;
	}

	public String getThirdParty() {
		return this.thirdParty;
	}
	
	public void setThirdParty(String thirdParty) {
		this.thirdParty = thirdParty;
	}

	public String getCurrentStage() {
		return this.currentStage;
	}
	
	public void setCurrentStage(String currentStage) {
		this.currentStage = currentStage;
	}

	private String currency;

	private String nett;

	private String VAT;

	private String gross;

	private String status;

	private String previousAction;

	private String previousUser;

	private String stageStatus;

	private String thirdParty;

	private String currentStage;

}
