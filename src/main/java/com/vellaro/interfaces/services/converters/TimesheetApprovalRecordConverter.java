/*
 * Fills a TimesheetApprovalRecord from SOAP child properties, mapping each name to an index and
 * each index to a setter on the one delegate this converter holds. The approvers and debug message
 * lists arrive as nested SoapObjects. A converter made for each entry turns it into an Approver or
 * a DebugMessageLine.
 */
package com.vellaro.interfaces.services.converters;

import java.util.Hashtable;

import org.obverex.Approver;
import org.obverex.DebugMessageLine;
import org.obverex.TimesheetApprovalRecord;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class TimesheetApprovalRecordConverter extends SoapConverter {
	
	TimesheetApprovalRecord delegate = new TimesheetApprovalRecord();

	public TimesheetApprovalRecordConverter() {
		super();
		this.setDelegate(delegate);
	}

	public int getChildPropertyIndex(String name) {
		if (name.equalsIgnoreCase("result"))
			return 0;
		else if (name.equalsIgnoreCase("message"))
			return 1;
		else if (name.equalsIgnoreCase("outOfOfficeMessage"))
			return 2;
		else if (name.equalsIgnoreCase("approvers"))
			return 3;
		else if (name.equalsIgnoreCase("debugMessages"))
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
			delegate.setOutOfOfficeMessage(getStringProperty(obj));
			break;
		case 3:
			// Values that are not a SoapObject leave the approvers unchanged, and a count of zero
			// installs an empty array.
			if (obj instanceof SoapObject) {
				SoapObject soapObj = (SoapObject) obj;
				int count = soapObj.getPropertyCount();
				// The array is put on the delegate before the loop, and each entry is then written
				// through getApprovers().
				delegate.setApprovers(new Approver[count]);
				for(int i=0;i<count;i++) {
					// Each entry must be a SoapObject, or the cast throws ClassCastException.
					SoapObject item = (SoapObject) soapObj.getProperty(i);
					ApproverConverter converter = new ApproverConverter();
					delegate.getApprovers()[i] = (Approver)converter.convert(item);
				}
			}
			break;
		case 4:
			if (obj instanceof SoapObject) {
				SoapObject soapObj = (SoapObject) obj;
				int count = soapObj.getPropertyCount();
				delegate.setDebugMessages(new DebugMessageLine[count]);
				DebugMessageLineConverter converter = new DebugMessageLineConverter();
				for(int i=0;i<count;i++) {
					SoapObject item = (SoapObject) soapObj.getProperty(i);
					// A new converter for each entry, so each DebugMessageLine is filled in its
					// own converter's delegate.
					converter = new DebugMessageLineConverter();
					int len = item.getPropertyCount();
					// copy each named child property into the converter's delegate
					for(int j=0;j<len;j++) {
						PropertyInfo info = new PropertyInfo();
						item.getPropertyInfo(j, new Hashtable(), info);
						int childIndex = converter.getChildPropertyIndex(info.name);
						converter.setChildProperty(childIndex, item.getProperty(j));
					}
					// Unlike the approvers, the entry's values were already copied in by the inner
					// loop, so convert receives null rather than the item.
					delegate.getDebugMessages()[i] = (DebugMessageLine) converter.convert(null);
				}
			}
			break;
		}
	}

}
