/*
 * Holds one timesheet line as text: a primary marker, value and title pairs for project, cost
 * centre, role and customer, an overtime marker, hours for each day from Monday to Sunday and a
 * total. Each field is stored on its own by its setter, and the class derives no value from any
 * other.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * One line of a timesheet: what the hours were booked to and the hours per day, kept as the
 * text received.
 */
public class TimesheetLine extends SoapResponse {

	/**
	 * primary is a String rather than a boolean, and this class attaches no meaning to the text it
	 * holds.
	 */
	private String primary;

	/**
	 * Each of the four booking targets is stored as two separate strings, a value and a title,
	 * with nothing here tying one to the other.
	 */
	private String projectValue;

	private String projectTitle;

	private String costCentreValue;

	private String costCentreTitle;

	private String roleValue;

	private String roleTitle;

	private String customerValue;

	private String customerTitle;

	/**
	 * overTime is also text, returned exactly as it was set.
	 */
	private String overTime;

	/**
	 * The day hours and totalHours are independent strings; totalHours is not summed from the days
	 * here, so setting monHours to "8" leaves totalHours at whatever was set before.
	 */
	private String monHours;

	private String tueHours;

	private String wedHours;

	private String thuHours;

	private String friHours;

	private String satHours;

	private String sunHours;

	private String totalHours;

	public String getPrimary() {
		return primary;
	}

	public void setPrimary(String primary) {
		this.primary = primary;
	}

	public String getProjectValue() {
		return projectValue;
	}

	public void setProjectValue(String projectValue) {
		this.projectValue = projectValue;
	}

	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}

	public String getCostCentreValue() {
		return costCentreValue;
	}

	public void setCostCentreValue(String costCentreValue) {
		this.costCentreValue = costCentreValue;
	}

	public void setCostCentreTitle(String costCentreTitle) {
		this.costCentreTitle = costCentreTitle;
	}

	public void setRoleValue(String roleValue) {
		this.roleValue = roleValue;
	}

	public String getRoleTitle() {
		return roleTitle;
	}

	public void setRoleTitle(String roleTitle) {
		this.roleTitle = roleTitle;
	}

	public void setCustomerValue(String customerValue) {
		this.customerValue = customerValue;
	}

	public void setCustomerTitle(String customerTitle) {
		this.customerTitle = customerTitle;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public String getMonHours() {
		return monHours;
	}

	public void setMonHours(String monHours) {
		this.monHours = monHours;
	}

	public String getTueHours() {
		return tueHours;
	}

	public void setTueHours(String tueHours) {
		this.tueHours = tueHours;
	}

	public String getWedHours() {
		return wedHours;
	}

	public void setWedHours(String wedHours) {
		this.wedHours = wedHours;
	}

	public String getThuHours() {
		return thuHours;
	}

	public void setThuHours(String thuHours) {
		this.thuHours = thuHours;
	}

	public String getFriHours() {
		return friHours;
	}

	public void setFriHours(String friHours) {
		this.friHours = friHours;
	}

	public String getSatHours() {
		return satHours;
	}

	public void setSatHours(String satHours) {
		this.satHours = satHours;
	}

	public String getSunHours() {
		return sunHours;
	}

	public void setSunHours(String sunHours) {
		this.sunHours = sunHours;
	}

	public String getTotalHours() {
		return totalHours;
	}

	public void setTotalHours(String totalHours) {
		this.totalHours = totalHours;
	}
}
