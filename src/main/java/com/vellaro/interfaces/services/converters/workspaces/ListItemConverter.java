/*
 * Fills a ListItem with key, displayText and selectedValue, all as strings.
 * QueryViewDataResponseConverter and WorkspaceActionConfigItemConverter create one of these per
 * entry in their lists.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.ListItem;

public class ListItemConverter extends SoapConverter {

	private ListItem delegate = new ListItem();

	public ListItemConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Because of equalsIgnoreCase, displaytext or DISPLAYTEXT also resolves to index 1.
		return propName.equalsIgnoreCase("key") ? 0 :
		       propName.equalsIgnoreCase("displayText") ? 1 :
		       propName.equalsIgnoreCase("selectedValue") ? 2 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 delegate.setKey(getStringProperty(propValue));
		    	 break;
		     case 1:
		    	 delegate.setDisplayText(getStringProperty(propValue));
		    	 break;
		     case 2:
		    	 delegate.setSelectedValue(getStringProperty(propValue));
		    	 break;
		}
	}

}
