/*
 * Fills a Project with code, name and status, all kept as strings; the three names are matched
 * case-insensitively to 0–2, and any other name gives -1, which setChildProperty ignores.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Project;

public class ProjectConverter extends SoapConverter {
	
	private Project delegate;
	
	public ProjectConverter(){
		delegate = new Project();
		setDelegate(delegate);
	}
	
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("code") ? 0 : 
			(propertyName.equalsIgnoreCase("name") ? 1 :
			 (propertyName.equalsIgnoreCase("status") ? 2 : -1)));
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			delegate.setCode(getStringProperty(value));
			break;
		case 1: 
			delegate.setName(getStringProperty(value));
			break;
		case 2: 
			delegate.setStatus(getStringProperty(value));
			break;
		}
	}
}
