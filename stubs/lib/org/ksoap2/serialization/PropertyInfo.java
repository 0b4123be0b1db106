/*
 * Small stand-in for the SOAP library class org.ksoap2.serialization.PropertyInfo, written from this
 * app's callers.
 */
package org.ksoap2.serialization;

/**
 * Describes one property of a KvmSerializable: its element name, its type and, for a list, the
 * description of each entry (elementType.name names the entry elements).
 */
public class PropertyInfo {

	public static final Class STRING_CLASS = String.class;

	public static final Class INTEGER_CLASS = Integer.class;

	public static final Class BOOLEAN_CLASS = Boolean.class;

	public String name;

	public Object type;

	public PropertyInfo elementType;
}
