package com.vellaro.interfaces.ui.screens.docs;

/**
 * File name and description the user gives a document before it is uploaded.
 */
public class UploadDocumentDetailsInfo {
	private String filename;
	private String description;

	public UploadDocumentDetailsInfo() {
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
