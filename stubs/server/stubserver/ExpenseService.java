package stubserver;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: ExpenseService.asmx, approval side: the to-approve list, claim
 * records, approve and reject. Reads the <ExpenseService> section of data.xml.
 *
 * Claim records. Every claim, whoever owns it, is one <Expense> record of the section, shared with
 * ExpenseClaimService (the user's own claims):
 *
 *   <Expense owner="JSMITH" approval="pending" approver="" askApprover="true">
 *     <expenseNo>E1001</expenseNo>          unique claim number (the key)
 *     <reference>..</reference>             claim reference
 *     <resource>JSMITH</resource>           owner's resource code (same as owner)
 *     <resourceName>John Smith</resourceName>
 *     <expenseDate>02/11/2026</expenseDate> dd/MM/yyyy
 *     <currency>£</currency>                currency symbol shown before amounts
 *     <nett>149.00</nett> <VAT>19.00</VAT> <gross>168.00</gross>   sums of the lines, plain decimals
 *     <status>Submitted</status>            Pending (not submitted), Submitted, Approved or Rejected
 *     <previousAction/> <previousUser/> <stageStatus/> <thirdParty/> <currentStage/>
 *     <rejected>false</rejected> <RejectionReason/>   set by RejectExpense
 *     <expenseLines>
 *       <ExpenseLine> ... </ExpenseLine>    one per line, fields below
 *     </expenseLines>
 *   </Expense>
 *
 * Attributes (store-only):
 *   owner       resource code of the claimant (the User record's resourceCode for the demo user's own).
 *   approval    "pending" while the claim awaits approval (status Submitted), else "" (Store.toApprove,
 *               GetCombinedApprovalTotals count it).
 *   approver    login of the approver it waits for; "" = any approver, i.e. the demo user.
 *   askApprover "true": ApproveExpense does not approve but answers result 1 with the <Approver>
 *               records of the section, and the app then calls ApproveExpenseWithApprover, which
 *               forwards the claim to the chosen approver (approver=<userID>, askApprover="false").
 *   The header children other than the Expense list fields (LIST_FIELDS) are not
 *   sent by the list; the claim editor may keep more header children (e.g. currencyCode).
 *
 * Line fields: the ExpenseLine fields, as shown by the line screens:
 *   primary (integer, unique among all lines), expenseDate, description, receiptAttached (true|false),
 *   type (expense type as shown, e.g. "Mileage"), qty, rate, nett, vat, gross (plain decimals),
 *   database, project, costCentre (codes as text), ACEAttached (true|false), ACEClassification,
 *   ACEConsumptionData, ACECO2Quantity, ACEC02Measure (digit zero), ACECO2Total, detailFields
 *   (list of <RecordField> with fieldName, fieldText, isVisible, value, datatype).
 *   GetExpenseRecord sends exactly these fields (a missing one is sent empty); other children of a line
 *   (e.g. the ExpenseLineData fields the claim editor keeps: typeCode, projectCode, costCentreCode,
 *   vatCode, analysisCode, ...) are not sent by this class.
 *
 * Approvers offered on approval: <Approver> records of the section with the Approver fields
 * userID (a login), userName, defaultApprover.
 */
public class ExpenseService {

	static final String SECTION = "ExpenseService";

	/** Expense list item fields. */
	static final String[] LIST_FIELDS = { "expenseNo", "reference", "resource", "resourceName", "expenseDate",
			"currency", "nett", "VAT", "gross", "status", "previousAction", "previousUser", "stageStatus",
			"thirdParty", "currentStage" };

	/** ExpenseLine fields sent by GetExpenseRecord. */
	static final String[] LINE_FIELDS = { "primary", "expenseDate", "description", "receiptAttached", "type",
			"qty", "rate", "nett", "vat", "gross", "database", "project", "costCentre", "ACEAttached",
			"ACEClassification", "ACEConsumptionData", "ACECO2Quantity", "ACEC02Measure", "ACECO2Total",
			"detailFields" };

	private final Store store;

	public ExpenseService(StubServer server) {
		this.store = server.store();
		server.register("GetExpensesToApproveList", this::getExpensesToApproveList);
		server.register("GetExpenseRecord", this::getExpenseRecord);
		server.register("ApproveExpense", this::approveExpense);
		server.register("ApproveExpenseWithApprover", this::approveExpenseWithApprover);
		server.register("RejectExpense", this::rejectExpense);
	}

	/** Claims awaiting the user's approval, as Expense list items. */
	private Result getExpensesToApproveList(Request req) {
		Vector<Element> claims = store.toApprove(SECTION, "Expense", req.login());
		Result r = Result.ok().put("NLevel", false).put("expensesToApproveCount", claims.size());
		Result list = r.child("expenses");
		for (Element claim : claims) {
			putFields(list.child("Expense"), claim, LIST_FIELDS);
		}
		return r;
	}

	/** One claim, any owner: header and its lines. */
	private Result getExpenseRecord(Request req) {
		Element claim = store.find(SECTION, "Expense", "expenseNo", req.str("ExpenseNo"));
		if (claim == null) {
			return Result.failure("Expense claim " + req.str("ExpenseNo") + " was not found.");
		}
		Result r = putFields(Result.ok(), claim, new String[] { "expenseNo", "reference", "resource", "resourceName", "expenseDate" });
		Result lines = r.child("expenseLines");
		for (Element line : Store.children(Store.child(claim, "expenseLines"))) {
			putFields(lines.child("ExpenseLine"), line, LINE_FIELDS);
		}
		return r;
	}

	/** Approves the claim, or asks for the next approver when the claim says so. */
	private Result approveExpense(Request req) {
		Element claim = awaiting(req);
		if (claim == null) {
			return notAwaiting(req);
		}
		if ("true".equals(claim.getAttribute("askApprover"))) {
			// result 1 with approvers: the app shows the picker and calls ApproveExpenseWithApprover
			return askApprover(store, "Select the next approver for this claim.");
		}
		claim.setAttribute("approval", "");
		Store.set(claim, "status", "Approved");
		Store.set(claim, "stageStatus", "Approved");
		actedBy(claim, req, "Approved");
		return approvalRecord();
	}

	/** Approves this stage and forwards the claim to the chosen approver. */
	private Result approveExpenseWithApprover(Request req) {
		Element claim = awaiting(req);
		if (claim == null) {
			return notAwaiting(req);
		}
		Element approver = store.find(SECTION, "Approver", "userID", req.str("ApproverUserID"));
		if (approver == null) {
			return Result.failure("Approver " + req.str("ApproverUserID") + " is not known.");
		}
		claim.setAttribute("approver", Store.get(approver, "userID"));
		claim.setAttribute("askApprover", "false");
		Store.set(claim, "currentStage", Store.get(approver, "userName"));
		actedBy(claim, req, "Approved");
		return approvalRecord();
	}

	/** Rejects the claim with the reason; it goes back to its owner as Rejected. */
	private Result rejectExpense(Request req) {
		Element claim = awaiting(req);
		if (claim == null) {
			return notAwaiting(req);
		}
		String reason = req.str("RejectReason");
		if (reason == null || reason.trim().length() == 0) {
			return Result.failure("A reason is required to reject a claim.");
		}
		claim.setAttribute("approval", "");
		Store.set(claim, "status", "Rejected");
		Store.set(claim, "stageStatus", "Rejected");
		Store.set(claim, "rejected", "true");
		Store.set(claim, "RejectionReason", reason);
		actedBy(claim, req, "Rejected");
		return Result.ok();
	}

	// Helpers

	/** The claim of param ExpenseNo if it awaits the user's approval, else null. */
	private Element awaiting(Request req) {
		return store.awaiting(SECTION, "Expense", req.login(), "expenseNo", req.str("ExpenseNo"));
	}

	private static Result notAwaiting(Request req) {
		return Result.failure("Expense claim " + req.str("ExpenseNo") + " is not awaiting your approval.");
	}

	/** Records the user's action as the claim's previous action. */
	private static void actedBy(Element claim, Request req, String action) {
		Store.set(claim, "previousAction", action);
		Store.set(claim, "previousUser", Store.get(req.user(), "resourceName"));
	}

	/** An ApprovalRecord without approvers: done. Also the user's submits (ExpenseClaimService). */
	static Result approvalRecord() {
		Result r = Result.ok().put("outOfOfficeMessage", "");
		r.child("approvers");
		r.child("debugMessage");
		return r;
	}

	/** An ApprovalRecord with result 1 and the section's <Approver> records, so the app asks for one. */
	static Result askApprover(Store store, String message) {
		Result r = Result.ok().put("result", 1).put("message", message).put("outOfOfficeMessage", "");
		Result approvers = r.child("approvers");
		for (Element approver : store.records(SECTION, "Approver")) {
			approvers.addRecord(approver);
		}
		r.child("debugMessage");
		return r;
	}

	/** Copies the named fields of a record into r: text, or the nested list; missing ones empty. */
	private static Result putFields(Result r, Element record, String[] fields) {
		for (String field : fields) {
			Element e = Store.child(record, field);
			if (e != null && !Store.children(e).isEmpty()) {
				r.addRecord(field, e);
			} else {
				r.put(field, e == null ? "" : Store.text(e));
			}
		}
		return r;
	}
}
