/*
 * A SoapResponse subclass for one data row: its identity key and its WorkspaceDataProperty array.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspacePageDataItem extends SoapResponse{

	private String identityKey;
	private WorkspaceDataProperty[] properties;

	/**
	 * Returns the first property whose key equals the argument, or null if none does. The
	 * properties array must be set before calling.
	 */
	public WorkspaceDataProperty getPropertyForKey(String key){
		WorkspaceDataProperty result = null;
		for(int i = 0;i < properties.length;i++){
			if(properties[i].getKey().equals(key)){
				result = properties[i];
				break;
			}
		}
		return result;
	}
	
	public String getIdentityKey() {
		return identityKey;
	}
	public void setIdentityKey(String identityKey) {
		this.identityKey = identityKey;
	}
	public WorkspaceDataProperty[] getProperties() {
		return properties;
	}
	public void setProperties(WorkspaceDataProperty[] properties) {
		this.properties = properties;
	}
	
}
