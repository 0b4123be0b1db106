/*
 * Holds one timesheet's identity (reference, resource code and name, date), week-start and
 * week-end flags, hours for each day and a total, and its approval state: old and current status,
 * previous action and user, current stage and stage status. Every other member is a plain getter
 * or setter that stores or returns a field unchanged, so getFilterString is the only method that
 * derives a value.
 */
package org.obverex;

import android.text.TextUtils;

import com.calnetra.SoapResponse;

/**
 * One timesheet awaiting approval, as listed by the timesheet approvals service and stored by
 * TimesheetApprovalHelper. Day hours are kept as the text received.
 */
public class Timesheet extends SoapResponse {

	private String reference;

	private String resource;

	private String resourceName;

	/**
	 * Kept as text, so this class does no date parsing or validation.
	 */
	private String timesheetDate;

	/**
	 * weekBegining and weekEnding are independent booleans, so both can be true or both false at
	 * once.
	 */
	private boolean weekBegining;

	private boolean weekEnding;

	/**
	 * Each day's hours are Strings, so any sum or comparison needs the caller to parse them first.
	 */
	private String monday;

	private String tuesday;

	private String wednesday;

	private String thursday;

	private String friday;

	private String saturday;

	private String sunday;

	/**
	 * totalHours is not computed from the seven day fields here, so changing a day, for example
	 * setting monday to "8", leaves the total as it was.
	 */
	private String totalHours;

	/**
	 * oldStatus and status are separate fields, so a prior and a current status can be held
	 * together, and nothing here keeps them in step.
	 */
	private String oldStatus;

	private String status;

	private String previousAction;

	private String previousUser;

	private String currentStage;

	private String stageStatus;

	/**
	 * Lower-cased text for search matching: reference, resource and resource name joined by
	 * spaces. For example "T42", "JSMITH" and "John Smith" give "t42 jsmith john smith".
	 */
	public String getFilterString() {
		// The array order sets the order of the parts in the result, so adding or moving a field
		// here changes every filter string.
		return TextUtils.join(" ", new String[] { reference, resource,
				resourceName }).toLowerCase();
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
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

	public String getTimesheetDate() {
		return timesheetDate;
	}

	public void setTimesheetDate(String timesheetDate) {
		this.timesheetDate = timesheetDate;
	}

	public boolean isWeekBegining() {
		return weekBegining;
	}

	public void setWeekBegining(boolean weekBegining) {
		this.weekBegining = weekBegining;
	}

	public boolean isWeekEnding() {
		return weekEnding;
	}

	public void setWeekEnding(boolean weekEnding) {
		this.weekEnding = weekEnding;
	}

	public String getMonday() {
		return monday;
	}

	public void setMonday(String monday) {
		this.monday = monday;
	}

	public String getTuesday() {
		return tuesday;
	}

	public void setTuesday(String tuesday) {
		this.tuesday = tuesday;
	}

	public String getWednesday() {
		return wednesday;
	}

	public void setWednesday(String wednesday) {
		this.wednesday = wednesday;
	}

	public String getThursday() {
		return thursday;
	}

	public void setThursday(String thursday) {
		this.thursday = thursday;
	}

	public String getFriday() {
		return friday;
	}

	public void setFriday(String friday) {
		this.friday = friday;
	}

	public String getSaturday() {
		return saturday;
	}

	public void setSaturday(String saturday) {
		this.saturday = saturday;
	}

	public String getSunday() {
		return sunday;
	}

	public void setSunday(String sunday) {
		this.sunday = sunday;
	}

	public String getTotalHours() {
		return totalHours;
	}

	public void setTotalHours(String totalHours) {
		this.totalHours = totalHours;
	}

	public String getOldStatus() {
		return oldStatus;
	}

	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPreviousAction() {
		return previousAction;
	}

	public void setPreviousAction(String previousAction) {
		this.previousAction = previousAction;
	}

	public String getPreviousUser() {
		return previousUser;
	}

	public void setPreviousUser(String previousUser) {
		this.previousUser = previousUser;
	}

	public String getCurrentStage() {
		return currentStage;
	}

	public void setCurrentStage(String currentStage) {
		this.currentStage = currentStage;
	}

	public String getStageStatus() {
		return stageStatus;
	}

	public void setStageStatus(String stageStatus) {
		this.stageStatus = stageStatus;
	}
}
