/*
 * Builds a table-view options object from a SOAP reply. Each child name is mapped to an index
 * without regard to case, and that index decides which field of the delegate is filled. The
 * heading list is converted item by item.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.KeyValueItem;
import org.obverex.WorkspaceTableViewOptions;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceTableViewOptionsConverter extends SoapConverter {
	
	private WorkspaceTableViewOptions delegate = new WorkspaceTableViewOptions(); 

	public WorkspaceTableViewOptionsConverter() {
		super();
		setDelegate(this.delegate);
		
	}
	
	@Override
	public int getChildPropertyIndex(String name) {
		// The indexes here must match the cases in setChildProperty. Any other name gives -1,
		// which falls to the default branch and is ignored.
		return name.equalsIgnoreCase("numberOfColumns") ? 0 :
			name.equalsIgnoreCase("columnHeadings") ? 1 : -1;
	}

	@Override
	public void setChildProperty(int index, Object obj) {
		
		switch (index) {
		case 0:
			delegate.setNumberOfColumns(getIntProperty(obj));
			break;
		case 1:
			SoapObject soapObj;
			if (obj instanceof SoapObject) {
				soapObj = (SoapObject) obj;
				// Each child of the list becomes one heading, so three children give an array of
				// length three. A value that is not a SoapObject leaves the headings unset.
				int columnHeadingsCount = soapObj.getPropertyCount();
				KeyValueItem[] columnHeadings = new KeyValueItem[columnHeadingsCount]; 
				for (int i = 0; i < columnHeadingsCount; i++) {
					SoapObject item = (SoapObject)soapObj.getProperty(i);
					KeyValueItemConverter converter = new KeyValueItemConverter();
					columnHeadings[i] = (KeyValueItem) converter.convert(item);
				}
				delegate.setColumnHeadings(columnHeadings);
			}
			break;
		default:
			break;
		}
	}

}
