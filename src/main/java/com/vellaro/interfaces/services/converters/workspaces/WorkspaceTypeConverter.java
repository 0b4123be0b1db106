/*
 * Fills a workspace type from a SOAP reply by matching each child name, without regard to case, to
 * one of eight indexes and storing the converted value on the delegate. Four fields are plain
 * strings. The list config and creation config are each handed whole to their own converter. Page
 * configs and actions become arrays, and a new converter is created for every child.
 */
package com.vellaro.interfaces.services.converters.workspaces;

import com.vellaro.interfaces.services.converters.SoapConverter;

import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceCreationConfig;
import org.obverex.WorkspaceListConfig;
import org.obverex.WorkspacePageConfig;
import org.obverex.WorkspaceType;
import org.ksoap2.serialization.SoapObject;

public class WorkspaceTypeConverter extends SoapConverter {
	
	/**
	 * Written field by field as setChildProperty is called, so one converter instance fills
	 * exactly one workspace type.
	 */
	private WorkspaceType delegate = new WorkspaceType(); 

	public WorkspaceTypeConverter() {
		super();
		setDelegate(this.delegate);
	}

	@Override
	public int getChildPropertyIndex(String name) {
		// The order of these indexes must match the cases in setChildProperty. An unknown name
		// gives -1, which matches no case and is ignored.
		return 	name.equalsIgnoreCase("key") ? 0 :
				name.equalsIgnoreCase("title") ? 1 :
				name.equalsIgnoreCase("recordTitle") ? 2 :
				name.equalsIgnoreCase("updateStoredProcedure") ? 3 :
				name.equalsIgnoreCase("listConfig") ? 4 :
				name.equalsIgnoreCase("pageConfigs") ? 5 :
				name.equalsIgnoreCase("creationConfig") ? 6 :
				name.equalsIgnoreCase("actions") ? 7 : -1;
	}

	@Override
	public void setChildProperty(int index, Object obj) {
		SoapObject soapObj;
		
		switch (index) {
		case 0:
			delegate.setKey(getStringProperty(obj));
			break;
		case 1:
			delegate.setTitle(getStringProperty(obj));
			break;
		case 2:
			delegate.setRecordTitle(getStringProperty(obj));
			break;
		case 3:
			delegate.setUpdateStoredProcedure(getStringProperty(obj));
			break;
		case 4:
			// A value that is not a SoapObject, such as null, is skipped and the list config is
			// left as it was.
			if (obj instanceof SoapObject) {
				soapObj = (SoapObject) obj;
				WorkspaceListConfigConverter converter  = new WorkspaceListConfigConverter();
				WorkspaceListConfig rec = (WorkspaceListConfig) converter.convert(soapObj);
				delegate.setListConfig(rec);
			}
			break;
		case 5:
			if (obj instanceof SoapObject) {
				soapObj = (SoapObject) obj;
				// Every child must itself be a SoapObject or the cast below throws. Two children
				// yield a two-element array in reply order.
				int pageConfigsCount = soapObj.getPropertyCount();
				WorkspacePageConfig[] pageConfigs = new WorkspacePageConfig[pageConfigsCount]; 
				for (int i = 0; i < pageConfigsCount; i++) {
					SoapObject item = (SoapObject)soapObj.getProperty(i);
					WorkspacePageConfigConverter converter = new WorkspacePageConfigConverter();
					pageConfigs[i] = (WorkspacePageConfig) converter.convert(item);
				}
				delegate.setPageConfigs(pageConfigs);
			}
			break;
		case 6:
			if (obj instanceof SoapObject) {
				soapObj = (SoapObject) obj;
				WorkspaceCreationConfigConverter converter  = new WorkspaceCreationConfigConverter(); 
				WorkspaceCreationConfig rec = (WorkspaceCreationConfig) converter.convert(soapObj);
				delegate.setCreationConfig(rec);
			}
			break;
		case 7:
			if (obj instanceof SoapObject) {
				soapObj = (SoapObject) obj;
				int actionsCount = soapObj.getPropertyCount();
				WorkspaceActionConfig[] actions = new WorkspaceActionConfig[actionsCount]; 
				for (int i = 0; i < actionsCount; i++) {
					SoapObject item = (SoapObject)soapObj.getProperty(i);
					WorkspaceActionConfigConverter converter = new WorkspaceActionConfigConverter(); 
					actions[i] = (WorkspaceActionConfig) converter.convert(item);
				}
				delegate.setActions(actions);
			}
			break;
		}
	}

}
