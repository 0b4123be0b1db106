/*
 * Builds a QueryViewDataResponse whose single mapped child, data, becomes a ListItem array with
 * one new ListItemConverter per row.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.ListItem;
import org.obverex.QueryViewDataResponse;
import org.ksoap2.serialization.SoapObject;

public class QueryViewDataResponseConverter extends SoapConverter {
	
	private QueryViewDataResponse delegate = new  QueryViewDataResponse();
	
	public QueryViewDataResponseConverter(){
		setDelegate(delegate);
	}

	@Override
	public int getChildPropertyIndex(String propName) {
		// Only data is mapped; any other child returns -1 and is skipped.
		return propName.equalsIgnoreCase("data") ? 0 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex) {
		     case 0:
		    	 // If data is absent or not a SoapObject, setData is never called and the response
		    	 // keeps its initial value.
		    	 if (propValue instanceof SoapObject){
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 int dataCount = soapObj.getPropertyCount();
		    		 ListItem[] data = new ListItem[dataCount];
		    		 for (int i = 0; i < dataCount; i++){		    			 
		    			 SoapObject item = (SoapObject)soapObj.getProperty(i);
		    			 ListItemConverter converter = new ListItemConverter();
		    			 data[i] = (ListItem)converter.convert(item);
		    		 }		    		 
		    		 delegate.setData(data);
		    	 }
		    	 break;
		}
	}

}
