/*
 * Fills a WorkspaceActionConfigItem for one input of an action. Label, key, parameterName and
 * qualifierKey are strings, dataType is an int and compulsory is a boolean. The options child
 * becomes a ListItem array through one ListItemConverter per entry, and viewOptions becomes a
 * LookupFromViewOptions through LookupFromViewOptionsConverter.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.ListItem;
import org.obverex.LookupFromViewOptions;
import org.obverex.WorkspaceActionConfigItem;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceActionConfigItemConverter extends SoapConverter {

	private WorkspaceActionConfigItem delegate = new WorkspaceActionConfigItem();

	public WorkspaceActionConfigItemConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Here label is index 0 and key is index 1, the reverse of the other converters; indices
		// only need to agree with this class's own switch.
		return propName.equalsIgnoreCase("label") ? 0 :
		       propName.equalsIgnoreCase("key") ? 1 :
		       propName.equalsIgnoreCase("parameterName") ? 2 : 
		       propName.equalsIgnoreCase("dataType") ? 3 : 
		       propName.equalsIgnoreCase("compulsory") ? 4 : 
		       propName.equalsIgnoreCase("options") ? 5 :
		       propName.equalsIgnoreCase("qualifierKey") ? 6 :
		       propName.equalsIgnoreCase("viewOptions") ? 7 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 delegate.setLabel(getStringProperty(propValue));
		    	 break;
		     case 1:
		    	 delegate.setKey(getStringProperty(propValue));
		    	 break;
		     case 2:
		    	 delegate.setParameterName(getStringProperty(propValue)); 
		    	 break;
		     case 3:
		    	 delegate.setDataType(getIntProperty(propValue)); 
		    	 break;
		     case 4:
		    	 delegate.setCompulsory(getBooleanProperty(propValue)); 
		    	 break;
		     case 5:
		    	 // A missing or non-object options value leaves options unset, while an element
		    	 // with no children gives an empty array.
		    	 if (propValue instanceof SoapObject){
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 int optionsCount = soapObj.getPropertyCount();
		    		 ListItem[] options = new ListItem[optionsCount];
		    		 for (int i = 0; i < optionsCount; i++){		    			 
		    			 SoapObject item = (SoapObject)soapObj.getProperty(i);
		    			 ListItemConverter converter = new ListItemConverter();
		    			 options[i] = (ListItem)converter.convert(item);
		    		 }		    		 
		    		 delegate.setOptions(options);
		    	 }
		    	 break;
		     case 6:
		    	 delegate.setQualifierKey(getStringProperty(propValue));
		    	 break;
		     case 7:
		    	 // viewOptions is converted inline by a one-off converter; a non-SoapObject value
		    	 // leaves it unset.
		    	 if (propValue instanceof SoapObject) {
		    		 delegate.setViewOptions((LookupFromViewOptions) new LookupFromViewOptionsConverter().convert((SoapObject) propValue));
		    	 }
		}
	}

}
