package org.obverex;

import java.util.Arrays;
import java.util.Comparator;

import com.calnetra.SoapResponse;

/**
 * One workspace's configuration: its titles, list settings, record pages, creation settings and
 * actions.
 */
public class WorkspaceType extends SoapResponse {

	private String key;

	private String title;

	private String recordTitle;

	private String updateStoredProcedure;

	private WorkspaceListConfig listConfig;

	private WorkspacePageConfig[] pageConfigs;

	private WorkspaceCreationConfig creationConfig;

	private WorkspaceActionConfig[] actions;

	/**
	 * Returns a copy of the page configs sorted by getOrder(), lowest first. Pages with the same
	 * order keep the order they were received in.
	 */
	public WorkspacePageConfig[] getOrderedPageConfigs() {
		WorkspacePageConfig[] ordered = new WorkspacePageConfig[pageConfigs.length];
		System.arraycopy(pageConfigs, 0, ordered, 0, pageConfigs.length);
		Arrays.sort(ordered, new Comparator<WorkspacePageConfig>() {
			public int compare(WorkspacePageConfig a, WorkspacePageConfig b) {
				return a.getOrder() - b.getOrder();
			}
		});
		return ordered;
	}

	/**
	 * Actions carry no order of their own, so they are returned in the order they were received.
	 * A workspace sent without actions gives an empty array.
	 */
	public WorkspaceActionConfig[] getOrderedActions() {
		if (actions == null)
			return new WorkspaceActionConfig[0];
		return actions;
	}

	/**
	 * Returns the page config whose key equals key, or null when there is none.
	 */
	public WorkspacePageConfig getPageConfigForKey(String key) {
		for (int i = 0; i < pageConfigs.length; i++) {
			if (pageConfigs[i].getKey().equals(key))
				return pageConfigs[i];
		}
		return null;
	}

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

	public String getRecordTitle() {
		return recordTitle;
	}

	public void setRecordTitle(String recordTitle) {
		this.recordTitle = recordTitle;
	}

	public void setUpdateStoredProcedure(String updateStoredProcedure) {
		this.updateStoredProcedure = updateStoredProcedure;
	}

	public WorkspaceListConfig getListConfig() {
		return listConfig;
	}

	public void setListConfig(WorkspaceListConfig listConfig) {
		this.listConfig = listConfig;
	}

	public WorkspacePageConfig[] getPageConfigs() {
		return pageConfigs;
	}

	public void setPageConfigs(WorkspacePageConfig[] pageConfigs) {
		this.pageConfigs = pageConfigs;
	}

	public WorkspaceCreationConfig getCreationConfig() {
		return creationConfig;
	}

	public void setCreationConfig(WorkspaceCreationConfig creationConfig) {
		this.creationConfig = creationConfig;
	}

	public void setActions(WorkspaceActionConfig[] actions) {
		this.actions = actions;
	}
}
