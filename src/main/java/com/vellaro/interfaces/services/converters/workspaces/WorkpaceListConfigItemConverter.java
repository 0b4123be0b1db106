/*
 * Fills a WorkspaceListConfigItem describing how one list field is shown: key and label are
 * strings, size and colour are ints, and isBold and showLabel are booleans.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceListConfigItem;

public class WorkpaceListConfigItemConverter extends SoapConverter {

	private WorkspaceListConfigItem delegate = new WorkspaceListConfigItem();

	public WorkpaceListConfigItemConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// The element isBold maps to index 4, which calls setBold, so element and setter names
		// differ here.
		return propName.equalsIgnoreCase("key") ? 0 : 
    		   propName.equalsIgnoreCase("label") ? 1 : 
    		   propName.equalsIgnoreCase("size") ? 2 : 
    		   propName.equalsIgnoreCase("colour") ? 3 : 
    		   propName.equalsIgnoreCase("isBold") ? 4 : 
    		   propName.equalsIgnoreCase("showLabel") ? 5 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		         delegate.setKey(getStringProperty(propValue));
		         break;
		     case 1:
			     delegate.setLabel(getStringProperty(propValue));
			     break;
		     case 2: 
			     delegate.setSize(getIntProperty(propValue));
			     break;
		     case 3:
			     // Colour is read with getIntProperty and stored as one int, without being split
			     // into components.
			     delegate.setColour(getIntProperty(propValue));
			     break;
		     case 4:
			     delegate.setBold(getBooleanProperty(propValue));
			     break;
		     case 5:
			     delegate.setShowLabel(getBooleanProperty(propValue));
		}
	}

}
