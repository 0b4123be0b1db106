/*
 * Fills a TimesheetsToApprove from SOAP child properties, pairing getChildPropertyIndex with
 * setChildProperty through shared indexes 0 to 4. The timesheet list is built by running each
 * nested entry through its own TimesheetConverter.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Timesheet;
import org.obverex.TimesheetsToApprove;
import org.ksoap2.serialization.SoapObject;

public final class TimesheetsToApproveConverter extends SoapConverter {
	
	TimesheetsToApprove delegate = new TimesheetsToApprove();

	public TimesheetsToApproveConverter() {
		super();
		this.setDelegate(delegate);
	}

	public int getChildPropertyIndex(String name) {
		if (name.equalsIgnoreCase("result"))
			return 0;
		else if (name.equalsIgnoreCase("message"))
			return 1;
		else if (name.equalsIgnoreCase("NLevel"))
			return 2;
		else if (name.equalsIgnoreCase("timesheetsToApproveCount"))
			return 3;
		else if (name.equalsIgnoreCase("timesheets"))
			return 4;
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
			// NLevel is read as a boolean and the count at index 3 as an int; that count is stored
			// as received and is not compared with the length of the timesheets array.
			delegate.setNLevel(getBooleanProperty(obj));
			break;
		case 3:
			delegate.setTimesheetsToApproveCount(getIntProperty(obj));
			break;
		case 4:
			// Values that are not a SoapObject leave the timesheets as they were, and a child
			// count of zero installs an empty array.
			if (obj instanceof SoapObject) {
				SoapObject soapObj = (SoapObject) obj;
				int count = soapObj.getPropertyCount();
				delegate.setTimesheets(new Timesheet[count]);
				for(int i=0;i<count;i++) {
					SoapObject item = (SoapObject) soapObj.getProperty(i);
					// A new converter for each entry, so each entry is filled into its own
					// converter's delegate.
					TimesheetConverter converter = new TimesheetConverter();
					delegate.getTimesheets()[i] = (Timesheet) converter.convert(item);
				}
			}
			break;
		}
	}

}
