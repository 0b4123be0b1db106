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
     * Key of the item whose value filters this one (cost centre by project, view lookup), and the
     * view of a lookup-from-view item
     */
    private String qualifierKey;
    private LookupFromViewOptions viewOptions;

    /**
     * Converts the item to a form data item
     *
     * @return workspace action configuration form data item
     */
    public FormDataItem convertToFormDataItem() {
        // Every action item starts with empty values, editable and shown. The options array is
        // handed over by reference, not copied.
        return new FormDataItem(key, label, "", "", parameterName, dataType,
                qualifierKey, true, false, compulsory, viewOptions, options);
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

    public void setQualifierKey(String qualifierKey) {
        this.qualifierKey = qualifierKey;
    }

    public void setViewOptions(LookupFromViewOptions viewOptions) {
        this.viewOptions = viewOptions;
    }
}
