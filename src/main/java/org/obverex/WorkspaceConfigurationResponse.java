package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Class representing the configuration response of a workspace
 */
public class WorkspaceConfigurationResponse extends SoapResponse {
    /**
     * Workspace configuration
     */
    private WorkspaceType config;

    /**
     * Returns the stored configuration, which is null until setConfig is called.
     */
    public WorkspaceType getConfig() {
        return config;
    }

    public void setConfig(WorkspaceType config) {
        this.config = config;
    }
}
