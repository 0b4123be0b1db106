/*
 * Holds one document's numeric ID and its descriptive strings. Setters store values unchanged and
 * getters return them, so the ID reads 0 and each string null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One document held on the server, or a saved local document by name.
 */
public class FPDocumentInfo extends SoapResponse {

	private int documentID;

	private String name;

	private String description;

	private String type;

	/**
	 * Size and date added are kept as text, not as parsed numbers or dates, so sorting or
	 * arithmetic on them needs a conversion first.
	 */
	private String sizeInKB;

	private String dateAdded;

	private String user;

	public int getDocumentID() {
		return documentID;
	}

	public void setDocumentID(int documentID) {
		this.documentID = documentID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSizeInKB(String sizeInKB) {
		this.sizeInKB = sizeInKB;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
