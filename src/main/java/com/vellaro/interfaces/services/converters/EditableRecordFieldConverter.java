/*
 * Converts an editable record field description into an EditableRecordField. Ten element names map
 * to indices 0 to 9, and setChildProperty chooses both the setter and the value conversion for
 * each index. Names, text, data type, column and value are read as strings, the four Is flags as
 * booleans, and the primary key as an int.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.EditableRecordField;

public class EditableRecordFieldConverter extends SoapConverter
{

    private EditableRecordField delegate = new EditableRecordField();

    public EditableRecordFieldConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // The Is prefixes are part of the matched names, so "IsVisible" maps to 2 and then to
        // setVisible, while a bare "Visible" returns -1 and is dropped.
        return pName.equalsIgnoreCase("FieldName") ? 0 : pName.equalsIgnoreCase("FieldText") ? 1 : pName.equalsIgnoreCase("IsVisible") ? 2 :
               pName.equalsIgnoreCase("Datatype") ? 3 : pName.equalsIgnoreCase("IsEnabled") ? 4 : pName.equalsIgnoreCase("IsCompulsory") ? 5 :
               pName.equalsIgnoreCase("IsFixedEntry") ? 6 : pName.equalsIgnoreCase("ColumnName") ? 7 : pName.equalsIgnoreCase("PrimaryKey") ? 8 :
               pName.equalsIgnoreCase("Value") ? 9 : -1;
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        // Any index outside 0 to 9 leaves the delegate unchanged.
        switch (pIndex)
        {
            case 0:
                delegate.setFieldName(this.getStringProperty(pInfo));
                break;
            case 1:
                delegate.setFieldText(this.getStringProperty(pInfo));
                break;
            case 2:
                delegate.setVisible(this.getBooleanProperty(pInfo));
                break;
            case 3:
                delegate.setDatatype(this.getStringProperty(pInfo));
                break;
            case 4:
                delegate.setEnabled(this.getBooleanProperty(pInfo));
                break;
            case 5:
                delegate.setCompulsory(this.getBooleanProperty(pInfo));
                break;
            case 6:
                delegate.setFixedEntry(this.getBooleanProperty(pInfo));
                break;
            case 7:
                delegate.setColumnName(this.getStringProperty(pInfo));
                break;
            case 8:
                // PrimaryKey is read with getIntProperty, while the other identifiers stay
                // strings.
                delegate.setPrimaryKey(this.getIntProperty(pInfo));
                break;
            case 9:
                delegate.setValue(this.getStringProperty(pInfo));
                break;
        }
    }
}
