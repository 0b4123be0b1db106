package org.obverex;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * KVM serialisable column of a view queried by the enquiry service
 */
public class EnquiryListColumn implements KvmSerializable {
    /**
     * Name of the view column
     */
    private String columnName;

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * The only property, index 0, is ColumnName.
     */
    @Override
    public Object getProperty(int index) {
        if (index == 0)
            return this.columnName;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        if (index == 0) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ColumnName";
        }
    }

    @Override
    public void setProperty(int index, Object o) {
        if (index == 0)
            this.columnName = (String) o;
    }
}
