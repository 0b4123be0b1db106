/*
 * Builds a WorkspaceConfigurationResponse whose single mapped child, config, is handed to a new
 * WorkspaceTypeConverter and stored as a WorkspaceType.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceConfigurationResponse;
import org.obverex.WorkspaceType;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceConfigurationResponseConverter extends SoapConverter {
	
	private WorkspaceConfigurationResponse delegate = new WorkspaceConfigurationResponse();
	
	public WorkspaceConfigurationResponseConverter(){
    	setDelegate(delegate);
	}
	
	@Override
	public int getChildPropertyIndex(String propName) {
		// Any name but config gives -1 and is ignored.
		return propName.equalsIgnoreCase("config") ? 0 : -1;
	}

	@Override
	public void setChildProperty(int propIndex, Object propValue) {
		switch (propIndex){
		     case 0:
		    	 // Only a SoapObject is converted; any other value, null included, leaves config
		    	 // unset.
		    	 if (propValue instanceof SoapObject){
		    		 SoapObject soapObj = (SoapObject)propValue;
		    		 WorkspaceTypeConverter converter = new WorkspaceTypeConverter();
		    		 WorkspaceType rec = (WorkspaceType)converter.convert(soapObj);
		    		 delegate.setConfig(rec);
		    	 }
		}
	}

}
