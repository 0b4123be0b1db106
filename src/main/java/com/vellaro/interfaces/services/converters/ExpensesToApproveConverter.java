/*
 * Decodes a response listing expenses awaiting approval into an ExpensesToApprove object.
 * getChildPropertyIndex maps five names to 0–4, and setChildProperty converts each value by type.
 * The expenses element is expanded child by child through ExpenseConverter.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Expense;
import org.obverex.ExpensesToApprove;
import org.ksoap2.serialization.SoapObject;

public final class ExpensesToApproveConverter extends SoapConverter{
	
	ExpensesToApprove delegate;
	
	public ExpensesToApproveConverter(){
		delegate = new ExpensesToApprove();
		setDelegate(delegate);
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
			// Only the exact string "true" sets the flag: "True", "1" or a null string all give
			// false.
			delegate.setNLevel("true".equals(getStringProperty(value)));
			break;
		case 3:
			// The count is stored as sent and is not compared with the length of the expenses
			// array built in case 4.
			delegate.setExpensesToApproveCount(getIntProperty(value));
			break;
		case 4:
			if (value instanceof SoapObject){
				SoapObject soapExpensesToApprove = (SoapObject)value;
				int expenseToApproveCount = soapExpensesToApprove.getPropertyCount();
				
				// The array is installed first and then filled in place through getExpenses, with
				// one ExpenseConverter per child; each child is cast to SoapObject, and zero
				// children leave an empty array.
				delegate.setExpenses(new Expense[expenseToApproveCount]);
				for (int i = 0; i < expenseToApproveCount; i++){
					SoapObject expense = (SoapObject)soapExpensesToApprove.getProperty(i);
					ExpenseConverter converter = new ExpenseConverter();
					delegate.getExpenses()[i] = (Expense)converter.convert(expense);
				}
			}
			break;
		}
		
	}

	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("result") ? 0 : 
				(propertyName.equalsIgnoreCase("message") ? 1 :
				 (propertyName.equalsIgnoreCase("NLevel") ? 2 : 
				 (propertyName.equalsIgnoreCase("expensesToApproveCount") ? 3 : 
				 (propertyName.equalsIgnoreCase("expenses") ? 4: -1)))));
	}

}
