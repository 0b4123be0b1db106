/*
 * Small stand-in for the SOAP library class org.ksoap2.serialization.SoapObject, written from this
 * app's callers.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An element with named child properties, kept in the order they were added or read. As a request it
 * is the method element (namespace = service namespace, name = method name); read from a reply it is
 * an element with child elements, or an empty element.
 */
public class SoapObject implements KvmSerializable {

	String namespace;
	String name;

	private Vector names = new Vector();
	private Vector values = new Vector();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Appends a child property; the value may be a String, Integer, KvmSerializable, Vector or null. */
	@SuppressWarnings("unchecked")
	public SoapObject addProperty(String name, Object value) {
		names.addElement(name);
		values.addElement(value);
		return this;
	}

	public Object getProperty(int index) {
		return values.elementAt(index);
	}

	public int getPropertyCount() {
		return values.size();
	}

	@SuppressWarnings("unchecked")
	public void setProperty(int index, Object value) {
		values.setElementAt(value, index);
	}

	/** Gives the child's name; a list added here names its entries "item" (no elementType). */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = (String) names.elementAt(index);
	}
}
