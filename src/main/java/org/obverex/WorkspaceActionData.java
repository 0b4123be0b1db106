/*
 * Packs the data for one workspace action into the four-property form used by the ksoap2
 * KvmSerializable interface. The properties are the workspace key, the action key, the record
 * identity key and an array of DataUpdateEntity objects. The property index links getProperty,
 * getPropertyInfo and setProperty, so indexes 0 to 3 must mean the same field in all three, and
 * getPropertyCount must match them.
 */
package org.obverex;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * KVM serialisable class representing workspace action data
 */
public class WorkspaceActionData implements KvmSerializable {
    /**
     * Workspace key
     */
    private String workspaceKey;
    /**
     * Workspace action key
     */
    private String workspaceActionKey;
    /**
     * Record identity key
     */
    private String identityKey;
    /**
     * Action data entities
     */
    private DataUpdateEntity[] actionDataEntities;

    public String getWorkspaceKey() {
        return workspaceKey;
    }

    public void setWorkspaceKey(String workspaceKey) {
        this.workspaceKey = workspaceKey;
    }

    public String getWorkspaceActionKey() {
        return workspaceActionKey;
    }

    public void setWorkspaceActionKey(String workspaceActionKey) {
        this.workspaceActionKey = workspaceActionKey;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public DataUpdateEntity[] getActionDataEntities() {
        return actionDataEntities;
    }

    public void setActionDataEntities(DataUpdateEntity[] actionDataEntities) {
        this.actionDataEntities = actionDataEntities;
    }

    @Override
    public Object getProperty(int propertyindex) {
        // Indexes 0 to 2 return the key strings as stored, which may be null.
        switch (propertyindex) {
            case 0:
                return this.workspaceKey;
            case 1:
                return this.workspaceActionKey;
            case 2:
                return this.identityKey;
            case 3:
                // A missing array is returned as an empty Vector, so index 3 yields a list in both
                // cases.
                if (actionDataEntities == null)
                    return new Vector();
                // The Vector is sized to the array length and filled in array order, so entity
                // order is kept when the data is written out.
                Vector v = new Vector(actionDataEntities.length);
                for (int i=0; i<actionDataEntities.length; i++)
                    v.addElement(actionDataEntities[i]);
                return v;
        }
        // Any index other than 0 to 3 falls through to null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases handled in the three property methods; raising it without
        // adding cases would expose an index that returns null and has no name.
        return 4;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WorkspaceKey";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WorkspaceActionKey";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IdentityKey";
                break;
            case 3:
                // The element info names each child DataUpdateEntity, while the property as a
                // whole is named ActionDataEntities.
                PropertyInfo pi = new PropertyInfo();
                pi.type = DataUpdateEntity.class;
                pi.name = "DataUpdateEntity";
                info.elementType = pi;
                info.type = DataUpdateEntity.class;
                info.name = "ActionDataEntities";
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
                this.workspaceActionKey = (String)o;
                break;
            case 2:
                this.identityKey = (String)o;
                break;
            case 3:
                // Index 3 expects a DataUpdateEntity array, not the Vector that getProperty
                // builds. Any other type makes this cast throw ClassCastException.
                this.actionDataEntities = (DataUpdateEntity[]) o;
        }
    }
}
