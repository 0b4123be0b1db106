package com.vellaro.interfaces.services;

/**
 * A table column: its name (also the key of a row Hashtable) and the Java type of its values
 * (String, Integer, Double, Boolean or Long). toString gives the name, so fields can be put
 * straight into SQL text.
 */
public class StorageField {
	private String name;
	private Class type;

	public StorageField(String name, Class type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return type;
	}

	public String toString() {
		return name;
	}
}
