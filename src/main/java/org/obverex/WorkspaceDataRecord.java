/*
 * A SoapResponse subclass for one stored workspace record: a type key, an identity key, and its
 * data split into pages, one WorkspacePageData per page.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class WorkspaceDataRecord extends SoapResponse{

	private String typeKey;
	private String identityKey;
	private WorkspacePageData[] pageData;
	
	public String getTypeKey() {
		return typeKey;
	}
	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}
	public String getIdentityKey() {
		return identityKey;
	}
	public void setIdentityKey(String identityKey) {
		this.identityKey = identityKey;
	}
	public WorkspacePageData[] getPageData() {
		return pageData;
	}
	public void setPageData(WorkspacePageData[] pageData) {
		this.pageData = pageData;
	}

}
