/*
 * Applies the same KvmSerializable pattern with two properties: the workspace key at index 0 and
 * the creation data entities at index 1. getProperty returns that array as a Vector, and
 * getPropertyInfo names its elements DataUpdateEntity.
 */
package org.obverex;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * KVM serialisable class representing workspace creation data
 */
public class WorkspaceCreationData implements KvmSerializable {
    /**
     * Workspace key
     */
    private String workspaceKey;
    /**
     * Creation data entities
     */
    private DataUpdateEntity[] creationDataEntities;

    public String getWorkspaceKey() {
        return workspaceKey;
    }

    public void setWorkspaceKey(String workspaceKey) {
        this.workspaceKey = workspaceKey;
    }

    public DataUpdateEntity[] getCreationDataEntities() {
        return creationDataEntities;
    }

    public void setCreationDataEntities(DataUpdateEntity[] creationDataEntities) {
        this.creationDataEntities = creationDataEntities;
    }

    @Override
    public Object getProperty(int propertyindex) {
        switch (propertyindex) {
            case 0:
                return this.workspaceKey;
            case 1:
                // A null array is returned as an empty Vector rather than null.
                if (creationDataEntities == null)
                    return new Vector();
                Vector v = new Vector(creationDataEntities.length);
                for (int i=0; i<creationDataEntities.length; i++)
                    v.addElement(creationDataEntities[i]);
                return v;
        }
        // Indexes other than 0 and 1 return null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Has to match the two indexes handled by getProperty, getPropertyInfo and setProperty.
        return 2;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WorkspaceKey";
                break;
            case 1:
                PropertyInfo pi = new PropertyInfo();
                pi.type = DataUpdateEntity.class;
                pi.name = "DataUpdateEntity";
                info.elementType = pi;
                info.type = DataUpdateEntity.class;
                info.name = "CreationDataEntities";
        }
    }

    @Override
    public void setProperty(int i, Object o)
    {
        switch(i) {
            case 0:
                this.workspaceKey = (String)o;
                break;
            case 1:
                // Expects a DataUpdateEntity array; a Vector or any other type makes the cast
                // throw ClassCastException.
                this.creationDataEntities = (DataUpdateEntity[]) o;
        }
    }
}
