/*
 * Fills a UserAccessSettings from a SOAP object: a result code, a message, a resource code and
 * seven permission flags. The inherited convert maps each child name to a slot through
 * getChildPropertyIndex and passes the slot and value to setChildProperty, which coerces the value
 * and stores it on the delegate.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.UserAccessSettings;

/**
 * SettingsConverter
 * Converts UserAccessSettings to/from SOAP objects
 */
public class SettingsConverter extends SoapConverter {

    /**
     * The comparison is case-sensitive, so only the lowercase text "true" grants a permission.
     */
    private static final String TRUE = "true";

    private UserAccessSettings delegate = new UserAccessSettings();

    /** Constructor */
    public SettingsConverter() {
        super();
        setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(final String propName) {
        int idx = -1;

        // Names match ignoring case; unlisted ones give -1 and are dropped by the switch.
        if (propName.equalsIgnoreCase("result")) {
            idx = 0;
        } else if (propName.equalsIgnoreCase("message")) {
            idx = 1;
        } else if (propName.equalsIgnoreCase("canApproveExpenses")) {
            idx = 2;
        } else if (propName.equalsIgnoreCase("canApproveTimesheets")) {
            idx = 3;
        } else if (propName.equalsIgnoreCase("canApproveAbsence")) {
            idx = 4;
        } else if (propName.equalsIgnoreCase("canApprovePurchaseRequest")) {
            idx = 5;
        } else if (propName.equalsIgnoreCase("canPostExpenses")) {
            idx = 6;
        } else if (propName.equalsIgnoreCase("canViewExpenses")) {
            idx = 7;
        } else if (propName.equalsIgnoreCase("canViewReports")) {
            idx = 8;
        } else if (propName.equalsIgnoreCase("resourceCode")) {
            idx = 9;
        }
        return idx;
    }

    @Override
    public void setChildProperty(final int propIndex, final Object value)    {
        switch (propIndex) {
            case 0: //result
                // A non-numeric or missing result makes Integer.parseInt throw
                // NumberFormatException, which ends the conversion.
                delegate.setResult(getIntProperty(value));
                break;
            case 1: //message
                delegate.setMessage(getStringProperty(value));
                break;
            case 2: //canApproveExpenses
                // Each flag is false unless its text is exactly "true". A null value becomes an
                // empty string and so reads as false, as do "TRUE" and "1". A Boolean value also
                // reads as false here, because getStringProperty turns it into an empty string.
                delegate.setCanApproveExpenses(TRUE.equals(getStringProperty(value)));
                break;
            case 3: //canApproveTimesheets
                delegate.setCanApproveTimesheets(TRUE.equals(getStringProperty(value)));
                break;
            case 4: //canApproveAbsence
                delegate.setCanApproveAbsence(TRUE.equals(getStringProperty(value)));
                break;
            case 5: //canApprovePurchaseRequest
                delegate.setCanApprovePurchaseRequest(TRUE.equals(getStringProperty(value)));
                break;
            case 6: //canPostExpenses
                delegate.setCanPostExpenses(TRUE.equals(getStringProperty(value)));
                break;
            case 7: //canViewExpenses
                delegate.setCanViewExpenses(TRUE.equals(getStringProperty(value)));
                break;
            case 8: //canViewReports
                delegate.setCanViewReports(TRUE.equals(getStringProperty(value)));
                break;
            case 9: //resourceCode
                delegate.setResourceCode(getStringProperty(value));
                break;
        }
    }
}
