/*
 * Carries the absences awaiting approval, a separate count and an NLevel flag, each through plain
 * accessors.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class AbsencesToApprove extends SoapResponse {
	/**
	 * The count is stored on its own and is not derived from or checked against the array length,
	 * so the two can differ.
	 */
	private int absencesToApproveCount;

	private boolean NLevel;

	public boolean isNLevel() {
		return this.NLevel;
	}

	public void setNLevel(boolean NLevel) {
		this.NLevel = NLevel;
	}

	private Absence[] absencesToApprove;

	public int getAbsencesToApproveCount() {
		return this.absencesToApproveCount;
	}

	public void setAbsencesToApproveCount(int absencesToApproveCount) {
		this.absencesToApproveCount = absencesToApproveCount;
	}

	public Absence[] getAbsencesToApprove() {
		return this.absencesToApprove;
	}

	public void setAbsencesToApprove(Absence[] absencesToApprove) {
		this.absencesToApprove = absencesToApprove;
	}
}
