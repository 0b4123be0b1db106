/*
 * Carries a result code, a message and an array of Project entries. The setter keeps the given
 * array reference and the getter returns it, so it reads null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the projects.
 */
public class ProjectList extends SoapResponse {

	private int result;

	private String message;

	private Project[] projects;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Project[] getProjects() {
		return projects;
	}

	public void setProjects(Project[] projects) {
		this.projects = projects;
	}
}
