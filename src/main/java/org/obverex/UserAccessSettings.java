/*
 * Carries one resource code, seven permission flags and an operation result and message, all read
 * and written through plain accessors. Each permission starts explicitly at false, so a right is
 * granted only after its setter is called with true. The result is 0, and the code and message are
 * null, until they are set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Class representing user access settings
 */
public class UserAccessSettings extends SoapResponse {
    /**
     * Resource code
     */
    private String resourceCode;
    /**
     * Indication of expense approval rights
     */
    private boolean canApproveExpenses = false;
    /**
     * Indication of timesheet approval rights
     */
    private boolean canApproveTimesheets = false;
    /**
     * Indication of absence approval rights
     */
    private boolean canApproveAbsence = false;
    /**
     * Indication of purchase request approval rights
     */
    private boolean canApprovePurchaseRequest = false;
    /**
     * Indication to post expenses
     */
    private boolean canPostExpenses = false;
    /**
     * Indication to view expenses
     */
    private boolean canViewExpenses = false;
    /**
     * Indication to view reports
     */
    private boolean canViewReports = false;
    /**
     * Operation result
     */
    private int result;
    /**
     * Operation message
     */
    private String message;

    /**
     * Returns 0 until setResult is called, because the int field has no initial value.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The approval rights are separate flags, so approving expenses does not imply viewing or
     * posting them; each flag must be set on its own.
     */
    public boolean isCanApproveExpenses() {
        return canApproveExpenses;
    }

    public void setCanApproveExpenses(boolean canApproveExpenses) {
        this.canApproveExpenses = canApproveExpenses;
    }

    public boolean isCanApproveTimesheets() {
        return canApproveTimesheets;
    }

    public void setCanApproveTimesheets(boolean canApproveTimesheets) {
        this.canApproveTimesheets = canApproveTimesheets;
    }

    public boolean isCanApproveAbsence() {
        return canApproveAbsence;
    }

    public void setCanApproveAbsence(boolean canApproveAbsence) {
        this.canApproveAbsence = canApproveAbsence;
    }

    public boolean isCanApprovePurchaseRequest() {
        return canApprovePurchaseRequest;
    }

    public void setCanApprovePurchaseRequest(boolean canApprovePurchaseRequest) {
        this.canApprovePurchaseRequest = canApprovePurchaseRequest;
    }

    /**
     * Posting and viewing expenses are separate flags, and nothing here makes one depend on the
     * other.
     */
    public boolean isCanPostExpenses() {
        return canPostExpenses;
    }

    public void setCanPostExpenses(boolean canPostExpenses) {
        this.canPostExpenses = canPostExpenses;
    }

    public boolean isCanViewExpenses() {
        return canViewExpenses;
    }

    public void setCanViewExpenses(boolean canViewExpenses) {
        this.canViewExpenses = canViewExpenses;
    }

    public boolean isCanViewReports() {
        return canViewReports;
    }

    public void setCanViewReports(boolean canViewReports) {
        this.canViewReports = canViewReports;
    }

    /**
     * Null until setResourceCode is called; the value is stored as given, with no check.
     */
    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }
}
