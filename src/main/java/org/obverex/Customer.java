package org.obverex;

import android.text.TextUtils;

import com.calnetra.SoapResponse;

/**
 * One customer or prospect; type "C" marks a customer.
 */
public class Customer extends SoapResponse {

	private String code;

	private String name;

	private String type;

	private String phone;

	private String email;

	private AddressRecord address;

	/**
	 * Lower-cased text for search matching: code and name joined by a space. For example "C01" and
	 * "Acme Ltd" give "c01 acme ltd".
	 */
	public String getFilterString() {
		return TextUtils.join(" ", new String[] { code, name }).toLowerCase();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(AddressRecord address) {
		this.address = address;
	}
}
