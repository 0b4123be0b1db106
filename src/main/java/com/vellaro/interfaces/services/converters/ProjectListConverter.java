/*
 * Decodes a project list response: result and message are copied, and the projects element becomes
 * a Project array, with each child converted by its own ProjectConverter.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.Project;
import org.obverex.ProjectList;
import org.ksoap2.serialization.SoapObject;

public class ProjectListConverter extends SoapConverter {

	private ProjectList delegate;
	
	public ProjectListConverter(){
		delegate = new ProjectList();
		setDelegate(delegate);
	}
	
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("result") ? 0 : 
			   (propertyName.equalsIgnoreCase("message") ? 1 :
			    (propertyName.equalsIgnoreCase("projects") ? 2 : -1)));
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			delegate.setResult(getIntProperty(value));
			break;
		case 1: 
			delegate.setMessage(getStringProperty(value));
			break;
		case 2: 
			// A non-complex value leaves the projects unset; each child must be a SoapObject, and
			// the array has one slot per child, so an empty element gives a zero-length array.
			if (value instanceof SoapObject){
				SoapObject soapProjects = (SoapObject) value;
				int count = soapProjects.getPropertyCount();
				
				Project[] projects = new Project[count];
				for (int i = 0; i < count; i++) {
					SoapObject detailField = (SoapObject) soapProjects.getProperty(i);
					ProjectConverter converter = new ProjectConverter();
					projects[i] = (Project)converter.convert(detailField);
				}
				delegate.setProjects(projects);
			}
			break;
		}
	}
}
