package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: AbsenceRequestService.asmx: absences awaiting approval. Reads the <AbsenceRequestService> section of data.xml.
 *
 * Records: <Absence approval="pending|approved|rejected"> with the Absence fields as children (primary, absenceDate,
 * resource, resourceName, department, type, typeName, dateFrom, dateTo, hoursNotDays, total) and the record-only
 * fromPeriod, toPeriod, notes. <Allowance resource=".."> gives a resource's holiday allowance, lieuAllowance (days)
 * and showLieuForUser. A record's holiday figures are computed from the resource's absences counted in days:
 * type HOL against the allowance, type LIEU against the lieu allowance; approved ones are booked, pending ones
 * are booked pending. An absence whose nextApprovers attribute names <Approver> records (userIDs, space separated)
 * asks for one of them on approval; ApproveAbsenceWithApprover then forwards it to that approver (approver
 * attribute). Approve sets approval="approved", reject approval="rejected" with the rejectReason attribute.
 */
public class AbsenceRequestService {

	static final String SECTION = "AbsenceRequestService";

	private static final String HOLIDAY = "HOL";

	private static final String LIEU = "LIEU";

	private static final String[] FIELDS = { "absenceDate", "resource", "resourceName", "department", "type", "typeName",
			"dateFrom", "dateTo" };

	private final Store store;

	public AbsenceRequestService(StubServer server) {
		this.store = server.store();
		server.register("GetAbsencesToApproveList", this::getAbsencesToApproveList);
		server.register("GetAbsenceRecord", this::getAbsenceRecord);
		server.register("ApproveAbsence", this::approveAbsence);
		server.register("ApproveAbsenceWithApprover", this::approveAbsenceWithApprover);
		server.register("RejectAbsence", this::rejectAbsence);
	}

	/** The user's absences awaiting approval. */
	private Result getAbsencesToApproveList(Request req) {
		Vector<Element> pending = store.toApprove(SECTION, "Absence", req.login());
		Result r = Result.ok().put("NLevel", false).put("absencesToApproveCount", pending.size());
		Result list = r.child("absencesToApprove");
		for (Element absence : pending) {
			putAbsence(list.child("Absence"), absence);
		}
		return r;
	}

	/** One absence (any approval state) with the holiday figures of its resource. */
	private Result getAbsenceRecord(Request req) {
		Element absence = store.find(SECTION, "Absence", "primary", req.str("AbsenceReference"));
		if (absence == null) {
			return Result.failure("Absence " + req.str("AbsenceReference") + " was not found.");
		}
		Result r = Result.ok();
		Result rec = r.child("absenceRec");
		putAbsence(rec, absence);
		rec.put("fromPeriod", value(absence, "fromPeriod"));
		rec.put("toPeriod", value(absence, "toPeriod"));
		rec.put("notes", value(absence, "notes"));

		String resource = Store.get(absence, "resource");
		Element allowance = store.find(SECTION, "Allowance", "resource", resource);
		BigDecimal holiday = number(allowance, "allowance");
		BigDecimal booked = days(resource, HOLIDAY, "approved");
		BigDecimal bookedPending = days(resource, HOLIDAY, "pending");
		BigDecimal remaining = holiday.subtract(booked);
		BigDecimal remainingPending = remaining.subtract(bookedPending);
		BigDecimal lieuAllowance = number(allowance, "lieuAllowance");
		BigDecimal lieuDays = days(resource, LIEU, "approved");
		BigDecimal lieuPending = days(resource, LIEU, "pending");
		BigDecimal remainingLieu = lieuAllowance.subtract(lieuDays);

		rec.put("holidayAllowance", text(holiday));
		rec.put("bookedApproved", text(booked));
		rec.put("bookedPending", text(bookedPending));
		rec.put("remainingApproved", text(remaining));
		rec.put("remainginPending", text(remainingPending));
		rec.put("showLieuForUser", allowance != null && "true".equals(Store.get(allowance, "showLieuForUser")));
		rec.child("absenceCalculations")
				.put("allowance", text(holiday))
				.put("lieuAllowance", text(lieuAllowance))
				.put("lieuDays", text(lieuDays))
				.put("lieuDaysPending", text(lieuPending))
				.put("booked", text(booked))
				.put("bookedPending", text(bookedPending))
				.put("remaining", text(remaining))
				.put("remainingLieu", text(remainingLieu))
				.put("remainingPending", text(remainingPending))
				.put("remainingPendingActual", text(remainingPending))
				.put("remainingLieuPending", text(remainingLieu.subtract(lieuPending)))
				.put("remainingPendingActualLieu", text(remainingLieu.subtract(lieuPending)));
		return r;
	}

	/** Approves the absence, or, when it names next approvers, leaves it pending and answers them. */
	private Result approveAbsence(Request req) {
		Element absence = awaiting(req);
		if (absence == null) {
			return notAwaiting(req);
		}
		Vector<Element> approvers = nextApprovers(absence);
		Result r = Result.ok().put("outOfOfficeMessage", "");
		Result list = r.child("approvers");
		for (Element approver : approvers) {
			list.addRecord(approver);
		}
		if (approvers.isEmpty()) {
			absence.setAttribute("approval", "approved");
		}
		return r;
	}

	/** Forwards the absence to one of its next approvers: still pending, now for that user. */
	private Result approveAbsenceWithApprover(Request req) {
		Element absence = awaiting(req);
		if (absence == null) {
			return notAwaiting(req);
		}
		String userId = req.str("ApproverUserID");
		for (Element approver : nextApprovers(absence)) {
			if (Store.get(approver, "userID").equalsIgnoreCase(userId)) {
				absence.setAttribute("approver", Store.get(approver, "userID"));
				absence.removeAttribute("nextApprovers");
				Result r = Result.ok().put("outOfOfficeMessage", "");
				r.child("approvers");
				return r;
			}
		}
		return Result.failure(userId + " cannot approve absence " + req.str("AbsencePrimary") + ".");
	}

	/** Rejects the absence with the (non-blank) reason. */
	private Result rejectAbsence(Request req) {
		Element absence = awaiting(req);
		if (absence == null) {
			return notAwaiting(req);
		}
		String reason = req.str("RejectReason");
		if (reason == null || reason.trim().length() == 0) {
			return Result.failure("A reason for the rejection is required.");
		}
		absence.setAttribute("approval", "rejected");
		absence.setAttribute("rejectReason", reason);
		return Result.ok();
	}

	// **************** 	Helpers		****************************

	/** The absence of the request's AbsencePrimary if it awaits the user's approval, else null. */
	private Element awaiting(Request req) {
		return store.awaiting(SECTION, "Absence", req.login(), "primary", req.str("AbsencePrimary"));
	}

	private static Result notAwaiting(Request req) {
		return Result.failure("Absence " + req.str("AbsencePrimary") + " is not awaiting your approval.");
	}

	/** The <Approver> records named by the absence's nextApprovers attribute. */
	private Vector<Element> nextApprovers(Element absence) {
		return store.findAll(SECTION, "Approver", "userID", absence.getAttribute("nextApprovers"));
	}

	/** Total days of the resource's absences of a type in an approval state (absences in hours not counted). */
	private BigDecimal days(String resource, String type, String approval) {
		BigDecimal total = BigDecimal.ZERO;
		for (Element absence : store.records(SECTION, "Absence")) {
			if (resource.equals(Store.get(absence, "resource")) && type.equals(Store.get(absence, "type"))
					&& approval.equals(absence.getAttribute("approval")) && !"true".equals(Store.get(absence, "hoursNotDays"))) {
				total = total.add(number(absence, "total"));
			}
		}
		return total;
	}

	private static void putAbsence(Result r, Element absence) {
		r.put("primary", Store.get(absence, "primary"));
		for (String field : FIELDS) {
			r.put(field, value(absence, field));
		}
		r.put("hoursNotDays", "true".equals(Store.get(absence, "hoursNotDays")));
		r.put("total", text(number(absence, "total")));
	}

	/** A string field, empty when the record lacks it. */
	private static String value(Element record, String field) {
		String value = record == null ? null : Store.get(record, field);
		return value == null ? "" : value;
	}

	/** A number field, 0 when the record or the field is missing or empty. */
	private static BigDecimal number(Element record, String field) {
		String value = value(record, field).trim();
		return value.length() == 0 ? BigDecimal.ZERO : new BigDecimal(value);
	}

	/** A number as plain decimal text with two places, e.g. 17.50. */
	private static String text(BigDecimal number) {
		return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
