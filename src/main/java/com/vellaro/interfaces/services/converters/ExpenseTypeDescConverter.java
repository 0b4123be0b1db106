/*
 * Fills an ExpenseTypeDesc with its code and description. getChildPropertyIndex maps "code" to 0
 * and "desc" to 1, ignoring case, and setChildProperty stores either one as a string; other names
 * are ignored.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseTypeDesc;

public class ExpenseTypeDescConverter extends SoapConverter {

	
	private ExpenseTypeDesc delegate = new ExpenseTypeDesc();

	
	public  ExpenseTypeDescConverter()
	{
		setDelegate( delegate );
	}

	@Override
	public  int  getChildPropertyIndex(String name)
	{
		return  ( name.equalsIgnoreCase("code")     ? 0
				: name.equalsIgnoreCase("desc")     ? 1
				: -1 );
	}
	
	
	@Override
	public  void setChildProperty(int idx, Object val)
	{
		switch ( idx )
		{
		case 0:	delegate.setCode( getStringProperty(val) ) ;
				break;
				
		case 1:	delegate.setDesc( getStringProperty(val) ) ;
				break;
		}
	}

}
