package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: TimesheetService.asmx: timesheets awaiting approval. Reads the <TimesheetService> section of data.xml.
 *
 * Records: <Timesheet approval="pending"> with the header fields as children (reference, resource, resourceName,
 * timesheetDate, weekBegining, weekEnding, oldStatus, status, previousAction, previousUser, currentStage,
 * stageStatus), optional day periods and flags (monPeriod1Start .. sunFlag2) and <timesheetLines> holding
 * <TimesheetLine> records (primary, project/costCentre/role/customer value and title, overTime, monHours..sunHours).
 * A line's totalHours and the timesheet's day totals (monday..sunday) and totalHours are computed from the lines.
 * A timesheet whose nextApprovers attribute names <Approver> records (userIDs, space separated) asks for one of
 * them on approval; ApproveTimesheetWithApprover then forwards it to that approver (approver attribute).
 * Approve sets approval="approved", reject approval="rejected" with the rejectReason attribute.
 */
public class TimesheetService {

	static final String SECTION = "TimesheetService";

	private static final String[] DAYS = { "mon", "tue", "wed", "thu", "fri", "sat", "sun" };

	private static final String[] DAY_NAMES = { "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday" };

	private static final String[] HEADER = { "reference", "resource", "resourceName", "timesheetDate" };

	private static final String[] STATUS = { "oldStatus", "status", "previousAction", "previousUser", "currentStage", "stageStatus" };

	private static final String[] LINE = { "primary", "projectValue", "projectTitle", "costCentreValue", "costCentreTitle",
			"roleValue", "roleTitle", "customerValue", "customerTitle", "overTime" };

	private final Store store;

	public TimesheetService(StubServer server) {
		this.store = server.store();
		server.register("GetTimesheetsToApproveList", this::getTimesheetsToApproveList);
		server.register("GetTimesheetRecord", this::getTimesheetRecord);
		server.register("ApproveTimesheet", this::approveTimesheet);
		server.register("ApproveTimesheetWithApprover", this::approveTimesheetWithApprover);
		server.register("RejectTimesheet", this::rejectTimesheet);
	}

	/** The user's timesheets awaiting approval, each with its day totals from its lines. */
	private Result getTimesheetsToApproveList(Request req) {
		Vector<Element> pending = store.toApprove(SECTION, "Timesheet", req.login());
		Result r = Result.ok().put("NLevel", false).put("timesheetsToApproveCount", pending.size());
		Result list = r.child("timesheets");
		for (Element ts : pending) {
			Result item = list.child("Timesheet");
			putHeader(item, ts);
			BigDecimal total = BigDecimal.ZERO;
			for (int d = 0; d < DAYS.length; d++) {
				BigDecimal day = BigDecimal.ZERO;
				for (Element line : lines(ts)) {
					day = day.add(hours(line, DAYS[d] + "Hours"));
				}
				item.put(DAY_NAMES[d], text(day));
				total = total.add(day);
			}
			item.put("totalHours", text(total));
			for (String field : STATUS) {
				item.put(field, Store.get(ts, field));
			}
		}
		return r;
	}

	/** One timesheet (any approval state) with its day periods and lines. */
	private Result getTimesheetRecord(Request req) {
		Element ts = store.find(SECTION, "Timesheet", "reference", req.str("TimesheetReference"));
		if (ts == null) {
			return Result.failure("Timesheet " + req.str("TimesheetReference") + " was not found.");
		}
		Result r = Result.ok();
		putHeader(r, ts);
		for (String day : DAYS) {
			for (String period : new String[] { "Period1Start", "Period1Finish", "Period2Start", "Period2Finish" }) {
				r.put(day + period, value(ts, day + period));
			}
			r.put(day + "Flag1", "true".equals(Store.get(ts, day + "Flag1")));
			r.put(day + "Flag2", "true".equals(Store.get(ts, day + "Flag2")));
		}
		Result list = r.child("timesheetLines");
		for (Element line : lines(ts)) {
			Result item = list.child("TimesheetLine");
			for (String field : LINE) {
				item.put(field, value(line, field));
			}
			BigDecimal total = BigDecimal.ZERO;
			for (String day : DAYS) {
				item.put(day + "Hours", text(hours(line, day + "Hours")));
				total = total.add(hours(line, day + "Hours"));
			}
			item.put("totalHours", text(total));
		}
		return r;
	}

	/**
	 * Approves the timesheet, or, when it names next approvers, leaves it pending and answers result 1 with them
	 * so the user picks one.
	 */
	private Result approveTimesheet(Request req) {
		Element ts = awaiting(req);
		if (ts == null) {
			return notAwaiting(req);
		}
		Vector<Element> approvers = nextApprovers(ts);
		if (!approvers.isEmpty()) {
			Result r = approvalReply().put("result", 1).put("message", "Select the next approver.");
			Result list = r.child("approvers");
			for (Element approver : approvers) {
				list.addRecord(approver);
			}
			return r;
		}
		settle(ts, req, "approved", "Approved");
		return approvalReply();
	}

	/** Forwards the timesheet to one of its next approvers: still pending, now for that user. */
	private Result approveTimesheetWithApprover(Request req) {
		Element ts = awaiting(req);
		if (ts == null) {
			return notAwaiting(req);
		}
		String userId = req.str("ApproverUserID");
		Element chosen = null;
		for (Element approver : nextApprovers(ts)) {
			if (Store.get(approver, "userID").equalsIgnoreCase(userId)) {
				chosen = approver;
			}
		}
		if (chosen == null) {
			return Result.failure(userId + " cannot approve timesheet " + Store.get(ts, "reference") + ".");
		}
		ts.setAttribute("approver", Store.get(chosen, "userID"));
		ts.removeAttribute("nextApprovers");
		Store.set(ts, "previousAction", "Approved");
		Store.set(ts, "previousUser", req.login());
		Store.set(ts, "stageStatus", "Awaiting " + Store.get(chosen, "userName"));
		return approvalReply();
	}

	/** Rejects the timesheet with the (non-blank) reason. */
	private Result rejectTimesheet(Request req) {
		Element ts = awaiting(req);
		if (ts == null) {
			return notAwaiting(req);
		}
		String reason = req.str("RejectReason");
		if (reason == null || reason.trim().length() == 0) {
			return Result.failure("A reason for the rejection is required.");
		}
		settle(ts, req, "rejected", "Rejected");
		ts.setAttribute("rejectReason", reason);
		return Result.ok();
	}

	// **************** 	Helpers		****************************

	/** The timesheet of the request's TimesheetReference if it awaits the user's approval, else null. */
	private Element awaiting(Request req) {
		return store.awaiting(SECTION, "Timesheet", req.login(), "reference", req.str("TimesheetReference"));
	}

	private static Result notAwaiting(Request req) {
		return Result.failure("Timesheet " + req.str("TimesheetReference") + " is not awaiting your approval.");
	}

	/** Ends the approval: approval attribute and status fields. */
	private static void settle(Element ts, Request req, String approval, String status) {
		ts.setAttribute("approval", approval);
		Store.set(ts, "oldStatus", Store.get(ts, "status"));
		Store.set(ts, "status", status);
		Store.set(ts, "previousAction", status);
		Store.set(ts, "previousUser", req.login());
		Store.set(ts, "stageStatus", status);
	}

	/** An approval reply with no approvers and no debug messages. */
	private static Result approvalReply() {
		Result r = Result.ok().put("outOfOfficeMessage", "");
		r.child("approvers");
		r.child("debugMessages");
		return r;
	}

	/** The <Approver> records named by the ts's nextApprovers attribute. */
	private Vector<Element> nextApprovers(Element ts) {
		return store.findAll(SECTION, "Approver", "userID", ts.getAttribute("nextApprovers"));
	}

	private static void putHeader(Result r, Element ts) {
		for (String field : HEADER) {
			r.put(field, value(ts, field));
		}
		r.put("weekBegining", "true".equals(Store.get(ts, "weekBegining")));
		r.put("weekEnding", "true".equals(Store.get(ts, "weekEnding")));
	}

	private static Vector<Element> lines(Element ts) {
		Element lines = Store.child(ts, "timesheetLines");
		return lines == null ? new Vector<Element>() : Store.children(lines);
	}

	/** A string field, empty when the record lacks it. */
	private static String value(Element record, String field) {
		String value = Store.get(record, field);
		return value == null ? "" : value;
	}

	/** An hours field of a line, 0 when absent or empty. */
	private static BigDecimal hours(Element line, String field) {
		String value = value(line, field).trim();
		return value.length() == 0 ? BigDecimal.ZERO : new BigDecimal(value);
	}

	/** Hours as plain decimal text with two places, e.g. 37.50. */
	private static String text(BigDecimal hours) {
		return hours.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
