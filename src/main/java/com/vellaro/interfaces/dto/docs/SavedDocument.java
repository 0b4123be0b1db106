/*
 * Describes one saved document by its file name, path, save date and description. It is filled
 * either through the four-argument constructor or through the setters.
 */
package com.vellaro.interfaces.dto.docs;

import java.util.Date;

public class SavedDocument {
	private String fileName;
	private String path;
	private Date dateSaved;
	private String description;

	public SavedDocument() {}
	
	public SavedDocument(final String filename, final String fullpath, final Date datesaved, final String description) {
		this.fileName = filename;
		this.path = fullpath;
		this.dateSaved = datesaved;
		this.description = description;
	}
	
	/**
	 * Joins the file name and description with one space, so "a.pdf" and "Q1" give "a.pdf Q1". A
	 * null in either field appears as the text "null".
	 */
	public String getFilterString() {
		return new StringBuilder(String.valueOf(this.fileName)).append(" ").append(this.description).toString();
	}
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public Date getDateSaved() {
		return dateSaved;
	}
	public void setDateSaved(Date dateSaved) {
		this.dateSaved = dateSaved;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
