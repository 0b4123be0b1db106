package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One ACE measurement type: its description and the factor a quantity is multiplied by.
 */
public class ACEMeasurementType extends SoapResponse {

	private int primary;

	private String desc;

	private double factor;

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getFactor() {
		return factor;
	}

	public void setFactor(double factor) {
		this.factor = factor;
	}

	/** The text the carbon measure picker shows. */
	@Override
	public String toString() {
		return desc;
	}
}
