/*
 * Fills a LookupFromViewOptions from a SOAP element. The view name, three column names and a fixed
 * filter value are strings, while operatorType and filterLinkType are read as ints.
 * WorkspaceActionConfigItemConverter applies it to an item's viewOptions child.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.LookupFromViewOptions;

public class LookupFromViewOptionsConverter extends SoapConverter {
	
	private LookupFromViewOptions delegate = new LookupFromViewOptions();
	
	public LookupFromViewOptionsConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// The index order must agree with the switch in setChildProperty, so inserting a name
		// means renumbering every later case in both places.
		return propName.equalsIgnoreCase("viewName") ? 0 : 
    		   propName.equalsIgnoreCase("viewCodeColumn") ? 1 :
    		   propName.equalsIgnoreCase("viewDisplayColumn") ? 2 :
    		   propName.equalsIgnoreCase("viewQualifierColumn") ? 3 :
    		   propName.equalsIgnoreCase("fixedFilterValue") ? 4 :
    		   propName.equalsIgnoreCase("operatorType") ? 5 :
    		   propName.equalsIgnoreCase("filterLinkType") ? 6 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 delegate.setViewName(getStringProperty(propValue));
		    	 break;
		     case 1:
		    	 delegate.setViewCodeColumn(getStringProperty(propValue));
		    	 break;
		     case 2:
		    	 delegate.setViewDisplayColumn(getStringProperty(propValue));
		    	 break;
		     case 3:
		    	 delegate.setViewQualifierColumn(getStringProperty(propValue));
		    	 break;
		     case 4:
		    	 delegate.setFixedFilterValue(getStringProperty(propValue));
		    	 break;
		     case 5:
		    	 // Operator type and link type come through getIntProperty as plain numbers and
		    	 // are stored without any range check.
		    	 delegate.setOperatorType(getIntProperty(propValue));
		    	 break;
		     case 6:
		    	 delegate.setFilterLinkType(getIntProperty(propValue));
		    	 break;
		}
	}

}
