/*
 * Wraps one WorkspacesConfig in a SoapResponse subtype; its accessors pass the same reference,
 * which is null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Class representing the configuration response of workspaces
 */
public class WorkspaceConfigurationsResponse extends SoapResponse {
    /**
     * Workspace configuration
     */
    private WorkspacesConfig workspaceConfig;

    public WorkspacesConfig getWorkspaceConfig() {
        return workspaceConfig;
    }

    public void setWorkspaceConfig(WorkspacesConfig workspaceConfig) {
        this.workspaceConfig = workspaceConfig;
    }
}
