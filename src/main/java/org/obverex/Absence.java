package org.obverex;

import android.text.TextUtils;

import com.calnetra.SoapResponse;

/**
 * One absence request awaiting approval, as listed by the absence approvals service and
 * stored by AbsenceApprovalsHelper. AbsenceRecord extends it with the request's details.
 */
public class Absence extends SoapResponse {

	private int primary;

	private String absenceDate;

	private String resource;

	private String resourceName;

	private String department;

	private String type;

	private String typeName;

	private String dateFrom;

	private String dateTo;

	private boolean hoursNotDays;

	private double total;

	/**
	 * Lower-cased text for search matching: number, resource, resource name and type name joined
	 * by spaces. For example 12, "JSMITH", "John Smith" and "Holiday" give
	 * "12 jsmith john smith holiday".
	 */
	public String getFilterString() {
		return TextUtils.join(" ", new String[] { String.valueOf(primary), resource,
				resourceName, typeName }).toLowerCase();
	}

	public int getPrimary() {
		return primary;
	}

	public void setPrimary(int primary) {
		this.primary = primary;
	}

	public String getAbsenceDate() {
		return absenceDate;
	}

	public void setAbsenceDate(String absenceDate) {
		this.absenceDate = absenceDate;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public boolean isHoursNotDays() {
		return hoursNotDays;
	}

	public void setHoursNotDays(boolean hoursNotDays) {
		this.hoursNotDays = hoursNotDays;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}
}
