/*
 * Small stand-in for the SOAP library interface org.ksoap2.serialization.KvmSerializable, written from
 * this app's callers.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object read and written by index: each index has a value and a PropertyInfo giving its element
 * name (and, for lists, the element name of each entry).
 */
public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
