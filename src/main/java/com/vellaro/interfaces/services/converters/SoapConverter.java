package com.vellaro.interfaces.services.converters;

import com.vellaro.business.AMUtils;
import com.calnetra.SoapResponse;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * <p>SoapConverter. This is the abstract parent for Soap Data conversions
 * </p>
 */
public abstract class SoapConverter {

    private static final String TRUE = "true";

    /**
     * Subclasses keep their own typed field and pass the same object here, so base and child
     * setters write to one response.
     */
    protected SoapResponse delegate;

    /** Private property index values */
    private static final int PROPERTY_VERSION = 9997;
    /**
     * These sit far above the child ranges so they cannot collide; children must not use 9997 to
     * 9999.
     */
    private static final int PROPERTY_ERRCODE = 9998;
    private static final int PROPERTY_ERRMESS = 9999;

    /**
     * Helper method. Returns the inherited class's property index value
     *
     * @param propName PropertyName to check
     * @return index value
     */
    public int getPropertyIndex(final String propName) {
        int idx = -1;

        // Base names are checked first, so a child cannot claim versionNo, ErrorID, ErrorCode or
        // ErrorMessage. ErrorID and ErrorCode both feed the same error code.
        if (propName.equalsIgnoreCase("versionNo")) { // If the local property is set to versionNo, do that
            idx = PROPERTY_VERSION;
        } else if (propName.equalsIgnoreCase("ErrorID") || propName.equalsIgnoreCase("ErrorCode")) { // Or ErrorID, ErrorCode then that
            idx = PROPERTY_ERRCODE;
        } else if (propName.equalsIgnoreCase("ErrorMessage")) { // Or ErrorMessage then that
            idx = PROPERTY_ERRMESS;
        } else { // Else the child properties
            idx = getChildPropertyIndex(propName);
        }
        return idx;
    }

    /**
     *
     * Called via convert to handle property setting
     *
     * @param propIndex property index to set the value of
     * @param value value to set the property to
     */
    public void setProperty(final int propIndex, final Object value) {
        switch (propIndex) {
            case PROPERTY_VERSION: // Version Number
                delegate.setVersionNo(getStringProperty(value));
                break;
            case PROPERTY_ERRCODE: // Error Code
                delegate.setErrorCode(getStringProperty(value));
                break;
            case PROPERTY_ERRMESS: // Error Message
                delegate.setErrorMessage(getStringProperty(value));
                break;
            default: // Do the child properties
                setChildProperty(propIndex, value);
                break;
        }
    }

    /**
     *
     * Public method to start conversion of incoming data
     *
     * @param soapObject KvmSerializable SoapObject being passed in
     */
    public Object convert(final KvmSerializable soapObject) {
        int propCount, propIndex;
        PropertyInfo property;
        // A null object returns the delegate untouched. Every call fills and returns the same
        // delegate, so one converter serves one result.
        if (soapObject != null)   {
            propCount = soapObject.getPropertyCount();
            for (int j = 0; j < propCount; j++) {
                property = new PropertyInfo();
                // Only the property name is read from PropertyInfo; the empty hashtable just fills
                // the properties argument.
                soapObject.getPropertyInfo(j, new Hashtable<>(), property);
                propIndex = getPropertyIndex(property.name);
                setProperty(propIndex, soapObject.getProperty(j));
            }
        }
        return delegate;
    }

    /** Abstracts */
    public abstract void setChildProperty(int propIndex, Object value);
    public abstract int getChildPropertyIndex(String propName);

    /** Sets the delegate will be modified by the converter */
    public void setDelegate(SoapResponse del) {
        delegate = del;
    }

    /** Coerces incoming object to a string */
    protected String getStringProperty(final Object sp) {
        // Never returns null: null and any type other than SoapPrimitive, String or Integer give
        // "".
        if (sp != null) {
            if (sp instanceof SoapPrimitive)      {
                return sp.toString();
            } else if (sp instanceof String)	{
                return (String) sp;
            } else if (sp instanceof Integer)	{
                return sp.toString();
            }
        }
        return "";
    }

    /** Coerces incoming SoapPrimitive to an int */
    protected int getIntProperty(final Object o) {
        // An Integer is used as is; anything else is parsed from its string form, so null throws
        // NumberFormatException. A SoapPrimitive "42" gives 42.
        return o instanceof Integer ? ((Integer) o).intValue() : Integer.parseInt(this.getStringProperty(o));
    }

    /** Coerces incoming SoapPrimitive to a boolean */
    protected boolean getBooleanProperty(final Object o) {
        return o instanceof Boolean ? ((Boolean) o).booleanValue() : TRUE.equals(getStringProperty(o));
    }


    /** Coerces incoming SoapPrimitive to a double */
    protected double getDoubleProperty(final Object sp) {
        return AMUtils.parseDouble(getStringProperty(sp));
    }
}
