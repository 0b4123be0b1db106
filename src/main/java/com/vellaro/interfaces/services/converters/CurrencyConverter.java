/*
 * Turns a currency element into a Currency. The names code, symbol, description and type map to
 * indices 0 to 3, and each value is stored as a String on the delegate registered in the
 * constructor.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Currency;

/**
 * Converter for converting SoapObject to Currency class
 */
public class CurrencyConverter extends SoapConverter
{


    private Currency delegate = new Currency();

    public CurrencyConverter()
    {
        this.setDelegate(delegate);
    }

    /*
     * (non-Javadoc)
     * @see com.vellaro.interfaces.services.converters.SoapConverter#getChildPropertyIndex(java.lang.String)
     */
    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Example: an element named "Symbol" matches ignoring case and returns 1, so
        // setChildProperty calls setSymbol with its string value. Unmatched names return -1.
        return pName.equalsIgnoreCase("code") ? 0 : pName.equalsIgnoreCase("symbol") ? 1 :
               pName.equalsIgnoreCase("description") ? 2 : pName.equalsIgnoreCase("type") ? 3 : -1;
    }

    /*
     * (non-Javadoc)
     * @see com.vellaro.interfaces.services.converters.SoapConverter#setChildProperty(int, java.lang.Object)
     */
    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        // Index -1, or any index above 3, falls through the switch without touching the delegate.
        switch (pIndex)
        {
            case 0:
                delegate.setCode(this.getStringProperty(pInfo));
                break;
            case 1:
                delegate.setSymbol(this.getStringProperty(pInfo));
                break;
            case 2:
                delegate.setDescription(this.getStringProperty(pInfo));
                break;
            case 3:
                delegate.setType(this.getStringProperty(pInfo));
                break;
        }
    }

}
