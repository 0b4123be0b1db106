/*
 * Builds an ExpenseTypes object from a SOAP element: result and message are copied as int and
 * string, and the expenseTypeNames list becomes an ExpenseTypeDesc array, converted through one
 * ExpenseTypeDescConverter per child element.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseTypeDesc;
import org.obverex.ExpenseTypes;
import org.ksoap2.serialization.SoapObject;

public class ExpenseTypesConverter extends SoapConverter {

	private ExpenseTypes delegate;
	
	public ExpenseTypesConverter(){
		delegate = new ExpenseTypes();
		setDelegate(delegate);
	}
	
	/**
	 * Case-insensitive name lookup; any name other than the three listed gives -1, which
	 * setChildProperty ignores.
	 */
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("result") ? 0 : 
				(propertyName.equalsIgnoreCase("message") ? 1 :
				(propertyName.equalsIgnoreCase("expenseTypeNames") ? 2 : -1)));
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
			// A non-complex value leaves the names untouched; an element with no children gives an
			// empty array, and each child must be a SoapObject.
			if (value instanceof SoapObject){
				SoapObject soapCallTypes = (SoapObject) value;
				int count = soapCallTypes.getPropertyCount();
				
				ExpenseTypeDesc[] expenseTypeNames = new ExpenseTypeDesc[count];
				for (int i = 0; i < count; i++) {
					SoapObject type = (SoapObject)soapCallTypes.getProperty(i);
					ExpenseTypeDescConverter converter = new ExpenseTypeDescConverter();
					expenseTypeNames[i] = (ExpenseTypeDesc)converter.convert(type);
				}
				delegate.setExpenseTypeNames(expenseTypeNames);
			}
			break;
		}
	}

}
