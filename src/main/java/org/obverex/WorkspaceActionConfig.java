package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Class representing the configuration of a workspace action
 */
public class WorkspaceActionConfig extends SoapResponse {
    /**
     * Workspace action key
     */
    private String key;
    /**
     * Workspace action title
     */
    private String title;
    /**
     * Workspace action message
     */
    private String message;
    /**
     * Name of the action stored procedure
     */
    private String storedProcedureName;
    /**
     * Name of the user ID parameter
     */
    private String userIDParamName;
    /**
     * Name of the record identity parameter
     */
    private String recordIdentityParamName;
    /**
     * Indication of refreshing the workspace after posting action
     */
    private boolean refreshAfterPosting;
    /**
     * Workspace action configuration items
     */
    private WorkspaceActionConfigItem[] items;

    /**
     * The key and title are plain strings. No check is made that either is non-null or unique
     * among actions.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStoredProcedureName() {
        return storedProcedureName;
    }

    public void setStoredProcedureName(String storedProcedureName) {
        this.storedProcedureName = storedProcedureName;
    }

    public String getUserIDParamName() {
        return userIDParamName;
    }

    public void setUserIDParamName(String userIDParamName) {
        this.userIDParamName = userIDParamName;
    }

    public String getRecordIdentityParamName() {
        return recordIdentityParamName;
    }

    public void setRecordIdentityParamName(String recordIdentityParamName) {
        this.recordIdentityParamName = recordIdentityParamName;
    }

    public boolean isRefreshAfterPosting() {
        return refreshAfterPosting;
    }

    public void setRefreshAfterPosting(boolean refreshAfterPosting) {
        this.refreshAfterPosting = refreshAfterPosting;
    }

    /**
     * Returns the stored array itself, not a copy, or null when no items were set.
     */
    public WorkspaceActionConfigItem[] getItems() {
        return items;
    }

    /**
     * Stores the caller's array by reference.
     */
    public void setItems(WorkspaceActionConfigItem[] items) {
        this.items = items;
    }

    /**
     * toString returns only the title. It therefore returns null when no title was set, and two
     * actions with the same title give the same text.
     */
    @Override
    public String toString() {
        return getTitle();
    }
}
