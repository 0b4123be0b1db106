/*
 * Fills a SupplierDetails object from SOAP child properties. getChildPropertyIndex turns a
 * property name into an index, and setChildProperty writes the value for that index into the one
 * delegate the converter holds. The currency list is built through a separate CurrencyConverter
 * for each entry.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Currency;
import org.obverex.SupplierDetails;
import org.ksoap2.serialization.SoapObject;

public class SupplierDetailsConverter extends SoapConverter {
	
	private SupplierDetails delegate = new SupplierDetails();

	public SupplierDetailsConverter() {
		super();
		// Field initializers run after super() and before this line, so the delegate passed here
		// is already built.
		this.setDelegate(delegate);
	}

	public int getChildPropertyIndex(String name) {
		// Names match ignoring case, so "SupplierCode" and "suppliercode" both give 2.
		if (name.equalsIgnoreCase("result"))
			return 0;
		else if (name.equalsIgnoreCase("message"))
			return 1;
		else if (name.equalsIgnoreCase("supplierCode"))
			return 2;
		else if (name.equalsIgnoreCase("defaultAnalysis"))
			return 3;
		else if (name.equalsIgnoreCase("defaultCurrencyCode"))
			return 4;
		else if (name.equalsIgnoreCase("currencies"))
			return 5;
		// Any other name gives -1, which matches no case in setChildProperty and so changes
		// nothing.
		return -1;
	}

	public void setChildProperty(int index, Object obj) {
		switch(index) {
		case 0:
			delegate.setResult(getIntProperty(obj));
			break;
		case 1:
			delegate.setMessage(getStringProperty(obj));
			break;
		case 2:
			delegate.setSupplierCode(getStringProperty(obj));
			break;
		case 3:
			delegate.setDefaultAnalysis(getStringProperty(obj));
			break;
		case 4:
			delegate.setDefaultCurrencyCode(getStringProperty(obj));
			break;
		case 5:
			// A value that is not a SoapObject leaves the currencies as they were, and a child
			// count of zero sets a zero-length array.
			if (obj instanceof SoapObject) {
				SoapObject soapObj = (SoapObject) obj;
				int count = soapObj.getPropertyCount();
				Currency[] currencies = new Currency[count];
				for(int i=0;i<count;i++) {
					SoapObject item = (SoapObject) soapObj.getProperty(i);
					// A new converter is made for each entry because each converter owns a single
					// delegate.
					CurrencyConverter converter = new CurrencyConverter();
					currencies[i] = (Currency) converter.convert(item);
				}
				delegate.setCurrencies(currencies);
			}
			break;
		}
	}
}
