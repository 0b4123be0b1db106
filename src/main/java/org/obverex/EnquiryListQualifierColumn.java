package org.obverex;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * KVM serialisable filter of a view queried by the enquiry service: the column, the value to
 * compare it with and the comparison to use
 */
public class EnquiryListQualifierColumn implements KvmSerializable {
    /**
     * Name of the view column filtered on
     */
    private String columnName;
    /**
     * Value the column is compared with
     */
    private String filterValue;
    /**
     * Comparison operator code, as given by LookupFromViewOptions
     */
    private int operatorType;

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * Indexes 0 to 2 are ColumnName, FilterValue and OperatorType in getProperty, getPropertyInfo
     * and setProperty.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return this.columnName;
            case 1:
                return this.filterValue;
            case 2:
                return Integer.valueOf(this.operatorType);
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ColumnName";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FilterValue";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "OperatorType";
                break;
        }
    }

    @Override
    public void setProperty(int index, Object o) {
        switch (index) {
            case 0:
                this.columnName = (String) o;
                break;
            case 1:
                this.filterValue = (String) o;
                break;
            case 2:
                this.operatorType = ((Integer) o).intValue();
                break;
        }
    }
}
