/*
 * Builds a UserExpenses from a SOAP reply. Result and message are copied as an int and a string,
 * and the expenses child becomes an Expense array by running a new ExpenseConverter on each nested
 * item.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Expense;
import org.obverex.UserExpenses;
import org.ksoap2.serialization.SoapObject;

public class UserExpensesConverter extends SoapConverter {
	
	private UserExpenses delegate = new UserExpenses();
	
	public UserExpensesConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		return propName.equalsIgnoreCase("result") ? 0 :
		       propName.equalsIgnoreCase("message") ? 1 :
		       propName.equalsIgnoreCase("expenses") ? 2 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	  delegate.setResult(getIntProperty(propValue));
		    	  break;
		     case 1:
		    	  delegate.setMessage(getStringProperty(propValue));
		    	  break;		    	 
		     case 2:
		    	  // A value that is not a SoapObject, null included, leaves the expenses unset
		    	  // rather than failing.
		    	  if (propValue instanceof SoapObject){
		    		  SoapObject soapObj = (SoapObject)propValue;
		    		  int expenseCount = soapObj.getPropertyCount();
		    		  Expense[] expenses = new Expense[expenseCount];
		    		  for (int i = 0; i < expenseCount; i++){
		    			  // Each child is cast straight to SoapObject, so a primitive entry throws
		    			  // ClassCastException; item i lands in slot i, so the array keeps the
		    			  // reply's order.
		    			  SoapObject item = (SoapObject)soapObj.getProperty(i);	    		  
		    		      ExpenseConverter converter = new ExpenseConverter();
		    		      expenses[i] = (Expense)converter.convert(item);
		    		  }		    		  
		    		  delegate.setExpenses(expenses);  
		    	  }
		    	  break;
		}
		
	}

}
