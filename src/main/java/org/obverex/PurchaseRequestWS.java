/*
 * Holds one purchase request's number, type, supplier, project, cost centre, resource and other
 * header values, set field by field. From four of them it builds a lower-cased string for search
 * filtering. Setters store values unchanged and getters return them. The number reads 0, the total
 * 0.0 and each string null until set.
 */
package org.obverex;

import android.text.TextUtils;

import com.calnetra.SoapResponse;

/**
 * One purchase request awaiting approval, as listed by the purchase approvals service and
 * stored by PurchaseApprovalsHelper. PurchaseRequestRecord extends it with the request's lines.
 */
public class PurchaseRequestWS extends SoapResponse {

	/**
	 * Integer request number. getFilterString turns it into decimal text with String.valueOf, so 7
	 * becomes "7" and an unset number contributes "0".
	 */
	private int purchaseRequestNo;

	private String typeID;

	private String typeName;

	/**
	 * Supplier, project and cost centre each come as a code and name pair, and none of them is
	 * part of the filter string.
	 */
	private String supplierCode;

	private String supplierName;

	private String projectCode;

	private String projectName;

	private String costCentreCode;

	private String costCentreName;

	private String reference;

	private String description;

	private String status;

	/**
	 * Total is a double with no currency attached; the symbol is held separately in
	 * currencySymbol.
	 */
	private double total;

	/**
	 * Resource code and name are kept separately, and only the name is part of the filter string,
	 * not the code.
	 */
	private String resourceCode;

	private String resourceName;

	private String currencySymbol;

	private String orderNumber;

	/**
	 * The request date is stored as text, not parsed, so ordering by it compares strings unless it
	 * is converted first.
	 */
	private String purchaseRequestDate;

	/**
	 * Lower-cased text for search matching: number, type name, resource name and reference joined
	 * by spaces. For example 7, "Stationery", "John Smith" and "Q1" give
	 * "7 stationery john smith q1".
	 */
	public String getFilterString() {
		// TextUtils.join appends each element as text, so a null type name, resource name or
		// reference appears as the word null. For example 7, null, "John Smith" and "Q1" give "7
		// null john smith q1". toLowerCase uses the default locale.
		return TextUtils.join(" ", new String[] { String.valueOf(purchaseRequestNo), typeName,
				resourceName, reference }).toLowerCase();
	}

	public int getPurchaseRequestNo() {
		return purchaseRequestNo;
	}

	public void setPurchaseRequestNo(int purchaseRequestNo) {
		this.purchaseRequestNo = purchaseRequestNo;
	}

	public String getTypeID() {
		return typeID;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getCostCentreCode() {
		return costCentreCode;
	}

	public void setCostCentreCode(String costCentreCode) {
		this.costCentreCode = costCentreCode;
	}

	public String getCostCentreName() {
		return costCentreName;
	}

	public void setCostCentreName(String costCentreName) {
		this.costCentreName = costCentreName;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public String getResourceCode() {
		return resourceCode;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPurchaseRequestDate() {
		return purchaseRequestDate;
	}

	public void setPurchaseRequestDate(String purchaseRequestDate) {
		this.purchaseRequestDate = purchaseRequestDate;
	}
}
