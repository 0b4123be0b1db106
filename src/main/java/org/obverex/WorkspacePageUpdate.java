/*
 * Serialized by ksoap2 as a request object that sends a workspace key, a page key and the updated
 * entities. The serializer asks getPropertyCount for the number of properties, then calls
 * getPropertyInfo and getProperty for each index. Indices 0 to 2 must therefore describe the same
 * value in both methods.
 */
package org.obverex;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class WorkspacePageUpdate implements KvmSerializable{

	private String workspaceKey;
	private String workspacePageKey;
	private DataUpdateEntity[] updatedDataEntities;
	
	public String getWorkspaceKey() {
		return workspaceKey;
	}
	public void setWorkspaceKey(String workspaceKey) {
		this.workspaceKey = workspaceKey;
	}
	public String getWorkspacePageKey() {
		return workspacePageKey;
	}
	public void setWorkspacePageKey(String workspacePageKey) {
		this.workspacePageKey = workspacePageKey;
	}
	public DataUpdateEntity[] getUpdatedDataEntities() {
		return updatedDataEntities;
	}
	public void setUpdatedDataEntities(DataUpdateEntity[] updatedDataEntities) {
		this.updatedDataEntities = updatedDataEntities;
	}
	@Override
	public Object getProperty(int index) {
		Object result = null;
        switch(index){
        	case 0:
        	{
        		result = workspaceKey;
        		break;
        	}
        	case 1:
        	{
        		result = workspacePageKey;
        		break;
        	}
        	case 2:
        	{
        		if(this.updatedDataEntities == null){
        			result = new Vector();
        		}else{
        			Vector temp = new Vector(updatedDataEntities.length);
        			result = temp;
        			for(int i = 0;i < updatedDataEntities.length;i++){
        				temp.addElement(this.updatedDataEntities[i]);
        			}
        		}
        	}
        }
		return result;
	}
	@Override
	public int getPropertyCount() {
		return 3;
	}
	
	@Override
	public void getPropertyInfo(int i, Hashtable properties, PropertyInfo info) {
		switch(i){
			case 0:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "WorkspaceKey";
				break;
			}
			case 1:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "WorkspacePageKey";
				break;
			}
			case 2:
			{
				PropertyInfo pi = new PropertyInfo();
				pi.type = DataUpdateEntity.class;
				pi.name = "DataUpdateEntity";
				// The element type names each child DataUpdateEntity inside the
				// UpdatedDataEntities wrapper element.
				info.elementType = pi;
				info.type = DataUpdateEntity.class;
				info.name = "UpdatedDataEntities";
				break;
			}
		}
	}
	@Override
	public void setProperty(int index, Object value) {
	}
	
}
