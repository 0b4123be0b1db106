/*
 * Fills a TimesheetLine from SOAP child properties, using the same name-to-index and
 * index-to-setter pairing as the other converters here. Eighteen names map to indexes 0 to 17, and
 * every value, hours included, is stored through getStringProperty.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.TimesheetLine;

public final class TimesheetLineConverter extends SoapConverter {

	/**
	 * Holds one line per converter; TimesheetRecordConverter builds a new TimesheetLineConverter
	 * for each entry, so lines don't share this object.
	 */
	TimesheetLine delegate = new TimesheetLine();
	
	public TimesheetLineConverter() {
		super();
		this.setDelegate(delegate);
	}

	public int getChildPropertyIndex(String name) {
		// Each test uses equalsIgnoreCase and they are tried in order; for example "friHours"
		// fails the first fourteen tests and returns 14.
		if(name.equalsIgnoreCase("primary"))
			return 0;
		else if(name.equalsIgnoreCase("projectValue"))
			return 1;
		else if(name.equalsIgnoreCase("projectTitle"))
			return 2;
		else if(name.equalsIgnoreCase("costCentreValue"))
			return 3;
		else if(name.equalsIgnoreCase("costCentreTitle"))
			return 4;
		else if(name.equalsIgnoreCase("roleValue"))
			return 5;
		else if(name.equalsIgnoreCase("roleTitle"))
			return 6;
		else if(name.equalsIgnoreCase("customerValue"))
			return 7;
		else if(name.equalsIgnoreCase("customerTitle"))
			return 8;
		else if(name.equalsIgnoreCase("overTime"))
			return 9;
		else if(name.equalsIgnoreCase("monHours"))
			return 10;
		else if(name.equalsIgnoreCase("tueHours"))
			return 11;
		else if(name.equalsIgnoreCase("wedHours"))
			return 12;
		else if(name.equalsIgnoreCase("thuHours"))
			return 13;
		else if(name.equalsIgnoreCase("friHours"))
			return 14;
		else if(name.equalsIgnoreCase("satHours"))
			return 15;
		else if(name.equalsIgnoreCase("sunHours"))
			return 16;
		else if(name.equalsIgnoreCase("totalHours"))
			return 17;
		// Unknown names give -1, which no case below handles.
		return -1;
	}

	/**
	 * The index is expected to come from getChildPropertyIndex, and numbers outside 0 to 17 are
	 * ignored.
	 */
	public void setChildProperty(int index, Object obj) {
		switch(index) {
		case 0:
			delegate.setPrimary(getStringProperty(obj));
			break;
		case 1:
			delegate.setProjectValue(getStringProperty(obj));
			break;
		case 2:
			delegate.setProjectTitle(getStringProperty(obj));
			break;
		case 3:
			delegate.setCostCentreValue(getStringProperty(obj));
			break;
		case 4:
			delegate.setCostCentreTitle(getStringProperty(obj));
			break;
		case 5:
			delegate.setRoleValue(getStringProperty(obj));
			break;
		case 6:
			delegate.setRoleTitle(getStringProperty(obj));
			break;
		case 7:
			delegate.setCustomerValue(getStringProperty(obj));
			break;
		case 8:
			delegate.setCustomerTitle(getStringProperty(obj));
			break;
		case 9:
			delegate.setOverTime(getStringProperty(obj));
			break;
		// Indexes 10 to 16 hold the daily hours from Monday to Sunday and 17 holds the total, all
		// as strings.
		case 10:
			delegate.setMonHours(getStringProperty(obj));
			break;
		case 11:
			delegate.setTueHours(getStringProperty(obj));
			break;
		case 12:
			delegate.setWedHours(getStringProperty(obj));
			break;
		case 13:
			delegate.setThuHours(getStringProperty(obj));
			break;
		case 14:
			delegate.setFriHours(getStringProperty(obj));
			break;
		case 15:
			delegate.setSatHours(getStringProperty(obj));
			break;
		case 16:
			delegate.setSunHours(getStringProperty(obj));
			break;
		case 17:
			delegate.setTotalHours(getStringProperty(obj));
			break;
		}
	}


}
