package org.obverex;

import com.vellaro.interfaces.dto.workspaces.FormDataItem;
import com.calnetra.SoapResponse;

/**
 * Class representing the configuration of a workspace action item
 */
public class WorkspaceActionConfigItem extends SoapResponse {
    /**
     * Item label
     */
    private String label;
    /**
     * Item key
     */
    private String key;
    /**
     * Item parameter name
     */
    private String parameterName;
    /**
     * item data type
     */
    private int dataType;
    /**
     * item compulsory flag
     */
    private boolean compulsory;
    /**
     * Optional select values
     */
    private ListItem[] options;

    /**
     * Converts the item to a form data item
     *
     * @return workspace action configuration form data item
     */
    public FormDataItem convertToFormDataItem() {
        // Only key, label, parameterName, dataType, compulsory and options come from this item.
        // The other arguments are the same for every action item. The options array is handed over
        // by reference, not copied.
        return new FormDataItem(key, label, "", "", parameterName, dataType,
                null, true, false, compulsory, null, options);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isCompulsory() {
        return compulsory;
    }

    public void setCompulsory(boolean compulsory) {
        this.compulsory = compulsory;
    }

    public ListItem[] getOptions() {
        return options;
    }

    public void setOptions(ListItem[] options) {
        this.options = options;
    }
}
