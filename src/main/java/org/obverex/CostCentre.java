package org.obverex;

import android.text.TextUtils;

import com.calnetra.SoapResponse;

/**
 * One cost centre, as received from the server or rebuilt by CostCentreHelper.
 */
public class CostCentre extends SoapResponse {

	private String code;

	private String name;

	private String status;

	/**
	 * Lower-cased text for search matching: code and name joined by a space. For example "100" and
	 * "Sales" give "100 sales".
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
