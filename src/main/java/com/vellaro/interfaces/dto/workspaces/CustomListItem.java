/*
 * Represents one row of a custom list as a Hashtable of named values. Reserved keys in that map
 * hold the identity, display text, coordinates and contact details. A distance, a kilometre flag
 * and a drill-down flag are kept outside the map.
 */
package com.vellaro.interfaces.dto.workspaces;

import com.vellaro.business.AMUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class CustomListItem implements Serializable {
	// Various property keys
	public static final String IDENTITY_KEY = "CSTLI_ID";
	public static final String DISPLAY_TEXT_KEY = "__DISPLAYTEXT";
	public static final String LAT_KEY = "__LAT";
	public static final String LONG_KEY = "__LONG";
	public static final String CONTACT_KEY = "__CONTACT";
	public static final String PHONE_KEY = "__PHONE";
	public static final String EMAIL_KEY = "__EMAIL";
	public static final String ADDRESS_KEY = "__ADDRESS";
	
	/**
	 * Because this is a Hashtable, it rejects null keys and values, so setValue with a null name
	 * or null value throws NullPointerException.
	 */
	private Hashtable data;
	private double distanceFromCenter;
	private boolean showInKm;
	private boolean notDrillable;
	
	public CustomListItem() {
		data = new Hashtable();
	}
	
	/**
	 * The cast throws ClassCastException if a non-String was stored under the key.
	 */
	public String getIdentityKey() {
		return (String) data.get(IDENTITY_KEY);
	}
	
	public String getDisplayTextKey() {
		return (String) data.get(DISPLAY_TEXT_KEY);
	}
	
	public boolean hasMappingInfo() {
		// Both coordinates must be present, whereas hasContactInfo needs only one of phone, email
		// or address.
		return (!AMUtils.isNullOrEmpty(this.getValue(LAT_KEY))) && (!AMUtils.isNullOrEmpty(this.getValue(LONG_KEY)));
	}
	
	public boolean hasContactInfo() {
		return (!AMUtils.isNullOrEmpty(this.getValue(PHONE_KEY))) || (!AMUtils.isNullOrEmpty(this.getValue(EMAIL_KEY))) || (!AMUtils.isNullOrEmpty(this.getValue(ADDRESS_KEY)));
	}
	
	public String getFilterString() {
		StringBuffer sb = new StringBuffer();
		Object key;
		// Appends each value's toString plus a space, in the Hashtable's unspecified order. For
		// example, the values "Acme" and "Leeds" yield either "Acme Leeds " or "Leeds Acme ".
		for (Enumeration e = data.keys(); e.hasMoreElements();) { 
			key = e.nextElement();
			sb.append(data.get(key).toString()).append(" ");
		} 
		return sb.toString();
	}
	
	public void setValue(String name, Object value) {
		data.put(name, value);
	}
	
	public Object getValue(String name) {
		return data.get(name);
	}

	/**
	 * Replaces the whole map by reference, dropping every value set earlier.
	 */
	public void setData(Hashtable data) {
		this.data = data;
	}

	public double getDistanceFromCenter() {
		return distanceFromCenter;
	}

	public void setDistanceFromCenter(double distanceFromCenter) {
		this.distanceFromCenter = distanceFromCenter;
	}

	public boolean isShowInKm() {
		return showInKm;
	}

	public void setShowInKm(boolean showInKm) {
		this.showInKm = showInKm;
	}

	public boolean isNotDrillable() {
		return notDrillable;
	}

	public void setNotDrillable(boolean notDrillable) {
		this.notDrillable = notDrillable;
	}
}
