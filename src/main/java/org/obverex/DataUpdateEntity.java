package org.obverex;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * KVM serialisable key and value of one workspace field, sent when a record is created, updated
 * or an action is posted
 */
public class DataUpdateEntity implements KvmSerializable {
    /**
     * Field key
     */
    private String key;
    /**
     * Field value, which may be null
     */
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Index 0 is Key and index 1 is Value in getProperty, getPropertyInfo and setProperty.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return this.key;
            case 1:
                return this.value;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Key";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Value";
                break;
        }
    }

    @Override
    public void setProperty(int index, Object o) {
        switch (index) {
            case 0:
                this.key = (String) o;
                break;
            case 1:
                this.value = (String) o;
                break;
        }
    }
}
