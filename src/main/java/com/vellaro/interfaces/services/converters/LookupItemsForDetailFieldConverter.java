/*
 * Decodes a lookup-item list response: result and message are copied, and the Items element
 * becomes a LookupItem array built by running a fresh LookupItemConverter on each child.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.LookupItem;
import org.obverex.LookupItemsForDetailField;
import org.ksoap2.serialization.SoapObject;

public class LookupItemsForDetailFieldConverter extends SoapConverter {

	private LookupItemsForDetailField delegate;
	
	public LookupItemsForDetailFieldConverter(){
		delegate = new LookupItemsForDetailField();
		setDelegate(delegate);
	}
	
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("result") ? 0 : 
			    (propertyName.equalsIgnoreCase("message") ? 1 :
				(propertyName.equalsIgnoreCase("Items") ? 2 : -1)));
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			delegate.setResult(getIntProperty(value));
			break;
		case 1: 
			delegate.setMessage(getStringProperty(value));
			break;
		case 2:
			// Non-complex values leave the items untouched; each child is cast to SoapObject, and
			// the array length equals the child count, so zero children give an empty array.
			if (value instanceof SoapObject) {
				SoapObject soapItems = (SoapObject)value;
				int count = soapItems.getPropertyCount();
				LookupItem[] items = new LookupItem[count];
				for (int i = 0; i < count; i++) {
					SoapObject soapItem = (SoapObject)soapItems.getProperty(i);
					LookupItemConverter converter = new LookupItemConverter();
					items[i] = (LookupItem)converter.convert(soapItem);
				}
				// The element named Items is stored through setLookupItems once the whole array is
				// built.
				delegate.setLookupItems(items);
			}
			break;
		}
	}
}
