/*
 * Holds a customer's address as strings set one field at a time. Every member is a setter that
 * stores its argument unchanged, with no parsing or checks. The coordinates therefore stay text,
 * and each field is null until set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Postal address and position of a customer.
 */
public class AddressRecord extends SoapResponse {

	private String address;

	private String city;

	private String country;

	private String longtitude;

	private String latitude;

	private String state;

	private String zip;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
