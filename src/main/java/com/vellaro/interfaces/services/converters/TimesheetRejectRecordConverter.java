/*
 * Fills a TimesheetRejectRecord with just a result and a message. "result", in any letter case,
 * maps to 0 and is read as an int, and "message" maps to 1 and is read as a string. Any other name
 * gives -1 and is ignored.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.TimesheetRejectRecord;

public final class TimesheetRejectRecordConverter extends SoapConverter {
	
	TimesheetRejectRecord delegate = new TimesheetRejectRecord();

	public TimesheetRejectRecordConverter() {
		super();
		this.setDelegate(delegate);
	}

	public int getChildPropertyIndex(String name) {
		if (name.equalsIgnoreCase("result"))
			return 0;
		else if (name.equalsIgnoreCase("message"))
			return 1;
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
		}
	}

}
