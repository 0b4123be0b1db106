/*
 * Bundles a set of list columns and one qualifier column as a two-property ksoap2 serializable
 * object. getProperty turns the column array into a Vector so it is written as a repeated element.
 * getPropertyInfo names the element type, so each column goes out as ListColumn inside Columns.
 */
package org.obverex;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class EnquiryCreationData implements KvmSerializable {
  
  private EnquiryListColumn[] columns;
  private EnquiryListQualifierColumn filterInfo;
  public EnquiryListColumn[] getColumns() {
    return columns;
  }
  public void setColumns(EnquiryListColumn[] columns) {
    this.columns = columns;
  }
  public EnquiryListQualifierColumn getFilterInfo() {
    return filterInfo;
  }
  public void setFilterInfo(EnquiryListQualifierColumn filterInfo) {
    this.filterInfo = filterInfo;
  }

  @Override
  public Object getProperty(int index) {
    switch (index) {
    case 0:
      // A null array becomes an empty Vector rather than null, so Columns is always sent as a
      // list, possibly an empty one.
      if (columns != null) {
        Vector<EnquiryListColumn> vector = new Vector<EnquiryListColumn>(
            columns.length);
        for (int i = 0; i < columns.length; i++) {
          vector.addElement(columns[i]);
        }
        return vector;
      } else {
        return new Vector<EnquiryListColumn>();
      }
    case 1:
      return filterInfo;
    default:
      break;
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
      PropertyInfo pi = new PropertyInfo();
      pi.type = EnquiryListColumn.class;
      pi.name = "ListColumn";
      info.elementType = pi;
      info.type = EnquiryListColumn.class;
      info.name = "Columns";
      break;
    case 1:
      info.type = EnquiryListQualifierColumn.class;
      info.name = "FilterInfo";
      break;
    default:
      break;
    }
  }

  @Override
  public void setProperty(int index, Object value) {
    switch (index) {
    case 0:
      // The value is cast straight to the array type. It must already be an EnquiryListColumn
      // array, not the Vector that getProperty returns, or the cast throws ClassCastException.
      columns = (EnquiryListColumn[]) value;
      break;
    case 1:
      filterInfo = (EnquiryListQualifierColumn) value;
      break;
    default:
      break;

    }

  }

}
