/*
 * Builds a WorkspaceActionConfig describing an action. Key, title, message, a stored procedure
 * name and the parameter names for user ID and record identity are strings, refreshAfterPosting is
 * a boolean, and items becomes an array of WorkspaceActionConfigItem. Each item goes through a new
 * WorkspaceActionConfigItemConverter, which may in turn convert option lists and view options, so
 * one conversion can descend three levels.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceActionConfigItem;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceActionConfigConverter extends SoapConverter {
	
	private WorkspaceActionConfig delegate = new WorkspaceActionConfig();
	
	public WorkspaceActionConfigConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Indices 0 to 6 are scalars and 7 is the nested items list; a new name needs a matching
		// case in setChildProperty.
		return propName.equalsIgnoreCase("key") ? 0 :
		       propName.equalsIgnoreCase("title") ? 1 :
		       propName.equalsIgnoreCase("message") ? 2 :
		       propName.equalsIgnoreCase("storedProcedureName") ? 3 :
		       propName.equalsIgnoreCase("userIDParamName") ? 4 :
		       propName.equalsIgnoreCase("recordIdentityParamName") ? 5 :
		       propName.equalsIgnoreCase("refreshAfterPosting") ? 6 :
		       propName.equalsIgnoreCase("items") ? 7 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 delegate.setKey(getStringProperty(propValue));
		    	 break;
		     case 1:
		    	 delegate.setTitle(getStringProperty(propValue));
		    	 break;
		     case 2:
		    	 delegate.setMessage(getStringProperty(propValue));
		    	 break;
		     case 3:
		    	 delegate.setStoredProcedureName(getStringProperty(propValue)); 
		    	 break;
		     case 4:
		    	 delegate.setUserIDParamName(getStringProperty(propValue));  
		    	 break;
		     case 5:
		    	 delegate.setRecordIdentityParamName(getStringProperty(propValue));  
		    	 break;
		     case 6:
		    	 delegate.setRefreshAfterPosting(getBooleanProperty(propValue)); 
		    	 break;
		     case 7:
		    	 // With two children the loop makes two item converters and fills items[0] and
		    	 // items[1]; an element with no children yields a zero-length array.
		    	 if (propValue instanceof SoapObject){
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 int itemsCount = soapObj.getPropertyCount();
		    		 WorkspaceActionConfigItem[] items = new WorkspaceActionConfigItem[itemsCount];
		    		 for (int i = 0; i < itemsCount; i++){		    			 
		    			 // Each child must itself be a SoapObject, or the cast throws
		    			 // ClassCastException.
		    			 SoapObject item = (SoapObject)soapObj.getProperty(i);
		    			 WorkspaceActionConfigItemConverter converter = new WorkspaceActionConfigItemConverter();
		    			 items[i] = (WorkspaceActionConfigItem)converter.convert(item);
		    		 }		    		 
		    		 delegate.setItems(items);
		    	 }
		    	 break;
		}
	}

}
