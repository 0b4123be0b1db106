/*
 * Extends the absence type with a period range, notes, allowance and booking totals, a lieu
 * display flag and a calculations object. Every value is held exactly as given to its setter, with
 * no parsing, validation or cross-checking between fields. The totals are strings, so any
 * arithmetic on them is left to the caller. An unset field reads as null, or false for the flag.
 */
package org.obverex;

public class AbsenceRecord extends Absence {

	/**
	 * The period bounds are plain strings; nothing here checks that fromPeriod comes before
	 * toPeriod.
	 */
	private String fromPeriod;
	private String toPeriod;
	private String notes;
	private String holidayAllowance;
	private String bookedApproved;
	private String bookedPending;
	private String remainingApproved;
	private String remainginPending;
	/**
	 * A primitive flag, so it reads false until set.
	 */
	private boolean showLieuForUser;
	
	/**
	 * Held by reference and returned as is; null until set.
	 */
	private HolidayCalcs absenceCalculations;

	public String getFromPeriod() {
		return this.fromPeriod;
	}

	public void setFromPeriod(String fromPeriod) {
		this.fromPeriod = fromPeriod;
	}

	public String getToPeriod() {
		return this.toPeriod;
	}

	public void setToPeriod(String toPeriod) {
		this.toPeriod = toPeriod;
	}

	public String getNotes() {
		return this.notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getHolidayAllowance() {
		return this.holidayAllowance;
	}

	public void setHolidayAllowance(String holidayAllowance) {
		this.holidayAllowance = holidayAllowance;
	}

	public String getBookedApproved() {
		return this.bookedApproved;
	}

	public void setBookedApproved(String bookedApproved) {
		this.bookedApproved = bookedApproved;
	}

	public String getBookedPending() {
		return this.bookedPending;
	}

	public void setBookedPending(String bookedPending) {
		this.bookedPending = bookedPending;
	}

	public String getRemainingApproved() {
		return this.remainingApproved;
	}

	public void setRemainingApproved(String remainingApproved) {
		this.remainingApproved = remainingApproved;
	}

	public String getRemainginPending() {
		return this.remainginPending;
	}

	public void setRemainginPending(String remainginPending) {
		this.remainginPending = remainginPending;
	}

	public boolean isShowLieuForUser() {
		return this.showLieuForUser;
	}

	public void setShowLieuForUser(boolean showLieuForUser) {
		this.showLieuForUser = showLieuForUser;
	}

	public HolidayCalcs getAbsenceCalculations()
  {
    return this.absenceCalculations;
  }
  public void setAbsenceCalculations(HolidayCalcs absenceCalculations)
  {
    this.absenceCalculations = absenceCalculations;
  }
}
