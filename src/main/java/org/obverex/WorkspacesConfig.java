/*
 * Plain holder of the WorkspaceType array; unlike the other types here, it is not a SoapResponse
 * subclass.
 */
package org.obverex;

public class WorkspacesConfig{

	private WorkspaceType[] workspaces;

	public WorkspaceType[] getWorkspaces() {
		return workspaces;
	}

	public void setWorkspaces(WorkspaceType[] workspaces) {
		this.workspaces = workspaces;
	}
	
}
