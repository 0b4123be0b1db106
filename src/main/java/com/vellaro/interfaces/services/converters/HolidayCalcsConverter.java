/*
 * Fills a HolidayCalcs object from a SOAP element of holiday balances. Each of the twelve names
 * maps case-insensitively to an index from 0 to 11. Every index reads its value as a double. No
 * totals are derived here: allowance, booked and remaining figures are stored exactly as received.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.HolidayCalcs;

public class HolidayCalcsConverter extends SoapConverter {

	private HolidayCalcs delegate;
	
	public HolidayCalcsConverter(){
		delegate = new HolidayCalcs();
		setDelegate(delegate);
	}
	
	/**
	 * Similar names are distinct entries; for example "remainingPending" gives 8 while
	 * "remainingPendingActual" gives 9. Because equalsIgnoreCase compares whole strings, a shorter
	 * name never captures a longer one, whatever the order.
	 */
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("allowance") ? 0 : 
			    (propertyName.equalsIgnoreCase("lieuAllowance") ? 1 :
				 (propertyName.equalsIgnoreCase("lieuDays") ? 2 : 
				  (propertyName.equalsIgnoreCase("lieuDaysPending") ? 3 : 
				   (propertyName.equalsIgnoreCase("booked") ? 4 :
					(propertyName.equalsIgnoreCase("bookedPending") ? 5 :	
					 (propertyName.equalsIgnoreCase("remaining") ? 6 : 
					  (propertyName.equalsIgnoreCase("remainingLieu") ? 7 :
					   (propertyName.equalsIgnoreCase("remainingPending") ? 8 :
						(propertyName.equalsIgnoreCase("remainingPendingActual") ? 9 :
						 (propertyName.equalsIgnoreCase("remainingLieuPending") ? 10 :	
						  (propertyName.equalsIgnoreCase("remainingPendingActualLieu") ? 11 : -1))))))))))));
	}

	/**
	 * Index -1, or any value above 11, matches no case and is ignored.
	 */
	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			delegate.setAllowance(getDoubleProperty(value));
			break;
		case 1: 
			delegate.setLieuAllowance(getDoubleProperty(value));
			break;
		case 2: 
			delegate.setLieuDays(getDoubleProperty(value));
			break;
		case 3: 
			delegate.setLieuDaysPending(getDoubleProperty(value));
			break;
		case 4:
			delegate.setBooked(getDoubleProperty(value));
			break;
		case 5: 
			delegate.setBookedPending(getDoubleProperty(value));
			break;
		case 6: 
			delegate.setRemaining(getDoubleProperty(value));
			break;
		case 7: 
			delegate.setRemainingLieu(getDoubleProperty(value));
			break;
		case 8: 
			delegate.setRemainingPending(getDoubleProperty(value));
			break;
		case 9: 
			delegate.setRemainingPendingActual(getDoubleProperty(value));
			break;
		case 10: 
			delegate.setRemainingLieuPending(getDoubleProperty(value));
			break;
		case 11: 
			delegate.setRemainingPendingActualLieu(getDoubleProperty(value));
			break;
		}
	}
}
