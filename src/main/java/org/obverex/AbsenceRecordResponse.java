/*
 * Wraps a single absence record as a response object; the record is null until setAbsenceRec is
 * called.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class AbsenceRecordResponse extends SoapResponse {

	public AbsenceRecord getAbsenceRec() {
		return this.absenceRec;
	}

	public void setAbsenceRec(AbsenceRecord absenceRec) {
		this.absenceRec = absenceRec;
	}

	private AbsenceRecord absenceRec;

}
