package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One expense type: its code and description.
 */
public class ExpenseTypeDesc extends SoapResponse {

	private String code;

	private String desc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/** The text the expense type picker shows. */
	@Override
	public String toString() {
		return desc;
	}
}
