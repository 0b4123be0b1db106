package com.vellaro.business;

import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.services.web.WorkspaceService;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Hashtable;

import org.obverex.WorkspaceType;

/**
 * A cache in which the Workspace configurations are stored, so that they don't always have to pull them from the server.
 *
 */
public class WorkspaceConfigStorage {
	/**
	 * Keyed by workspace guid; Hashtable rejects null keys and values.
	 */
	private final Hashtable			storage			= new Hashtable();
	private final WorkspaceService	service			;
	
	public WorkspaceConfigStorage(WorkspaceService service) 
	{
		this.service = service;
	}
	
	public void clear() {
		storage.clear();
	}

	/**
	 * Only successful fetches are cached. After a failure, null is returned and the next call
	 * fetches again. saveTitle runs only on a fresh fetch, never on a cache hit.
	 */
	public WorkspaceType getWorkspaceConfig(String guid, WFWorkspace content) {
		WorkspaceType configuration = (WorkspaceType) storage.get(guid);
		
		if (configuration == null) {
			WebResponse response = service.fetchWorkspaceConfiguration(guid);
			if (response.isSuccessful()) {
				configuration = (WorkspaceType) response.getData();
				storage.put(guid, configuration);				
				content.saveTitle(configuration);
			}
		}
		
		return configuration;
	}
}
