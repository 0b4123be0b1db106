package stubserver;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: PurchaseRequestService.asmx: purchase requests awaiting approval. Reads the <PurchaseRequestService> section of data.xml.
 *
 * Records:
 *  <PurchaseRequest approval="pending" [approver="login"] [levels="GROUP ..."]> with the PurchaseRequest fields and
 *      <detailLines> holding <PRLine> records (with their <fields> of <RecordField>).
 *      levels = approver groups, in order, for which the approving user must name the next approver.
 *  <Approver group="GROUP"> with userID, userName, defaultApprover: the approvers a user may pick for that group.
 *
 * Approving a request without levels marks it approval="approved" (status Approved). With levels, each answer
 * names the approvers of the first level still open; ApprovePurchaseRequestWithApprover records the pick and
 * asks again for the next level; after the last pick the request awaits the first picked approver
 * (approver="login", approval stays "pending"), the later picks kept in route="login ...". Rejecting marks it
 * approval="rejected" (status Rejected) with its reason in rejectReason="...".
 */
public class PurchaseRequestService {

	static final String SECTION = "PurchaseRequestService";

	private final Store store;

	public PurchaseRequestService(StubServer server) {
		this.store = server.store();
		server.register("GetPurchaseRequestsToApproveList", this::getPurchaseRequestsToApproveList);
		server.register("GetPurchaseRequestRecord", this::getPurchaseRequestRecord);
		server.register("ApprovePurchaseRequest", this::approvePurchaseRequest);
		server.register("ApprovePurchaseRequestWithApprover", this::approvePurchaseRequestWithApprover);
		server.register("RejectPurchaseRequest", this::rejectPurchaseRequest);
	}

	/** The requests now awaiting the user's approval, without their lines. */
	private Result getPurchaseRequestsToApproveList(Request req) {
		Vector<Element> pending = store.toApprove(SECTION, "PurchaseRequest", req.login());
		Result r = Result.ok().put("purchaseRequestsToApproveCount", pending.size());
		Result list = r.child("purchaseRequestsToApprove");
		for (Element rec : pending) {
			Result item = list.child("PurchaseRequest");
			for (Element field : Store.children(rec)) {
				if (!Store.name(field).equalsIgnoreCase("detailLines")) {
					item.put(Store.name(field), Store.text(field));
				}
			}
		}
		return r;
	}

	/** One request awaiting the user's approval, with its lines. */
	private Result getPurchaseRequestRecord(Request req) {
		Element rec = awaiting(req, req.str("PurchaseRequestPrimary"));
		if (rec == null) {
			return Result.failure("Purchase request " + req.str("PurchaseRequestPrimary") + " is not awaiting your approval.");
		}
		return Result.ok().addRecord("purchaseRequestRec", rec);
	}

	/** Approves, or names the approvers of the first open level. */
	private Result approvePurchaseRequest(Request req) {
		Element rec = awaiting(req, req.str("PRPrimary"));
		if (rec == null) {
			return Result.failure("Purchase request " + req.str("PRPrimary") + " is not awaiting your approval.");
		}
		Vector<String> levels = words(rec.getAttribute("levels"));
		if (levels.isEmpty()) {
			rec.setAttribute("approval", "approved");
			Store.set(rec, "status", "Approved");
			return approvalReply(null);
		}
		return approvalReply(levels.firstElement());
	}

	/** Records the picked approver for the first open level; asks again while levels remain, else forwards the request. */
	private Result approvePurchaseRequestWithApprover(Request req) {
		Element rec = awaiting(req, req.str("PRPrimary"));
		if (rec == null) {
			return Result.failure("Purchase request " + req.str("PRPrimary") + " is not awaiting your approval.");
		}
		Vector<String> levels = words(rec.getAttribute("levels"));
		String userID = req.str("ApproverUserID");
		if (levels.isEmpty() || approver(levels.firstElement(), userID) == null) {
			return Result.failure(userID + " cannot approve purchase request " + req.str("PRPrimary") + ".");
		}
		levels.remove(0);
		Vector<String> picked = words(rec.getAttribute("picked"));
		picked.add(userID);
		if (!levels.isEmpty()) {
			rec.setAttribute("levels", String.join(" ", levels));
			rec.setAttribute("picked", String.join(" ", picked));
			return approvalReply(levels.firstElement());
		}
		rec.removeAttribute("levels");
		rec.removeAttribute("picked");
		rec.setAttribute("approver", picked.remove(0));
		if (!picked.isEmpty()) {
			rec.setAttribute("route", String.join(" ", picked));
		}
		return approvalReply(null);
	}

	/** Rejects with a non-blank reason. */
	private Result rejectPurchaseRequest(Request req) {
		Element rec = awaiting(req, req.str("PrimaryKey"));
		if (rec == null) {
			return Result.failure("Purchase request " + req.str("PrimaryKey") + " is not awaiting your approval.");
		}
		String reason = req.str("RejectReason");
		if (reason == null || reason.trim().length() == 0) {
			return Result.failure("A reason is required to reject a purchase request.");
		}
		rec.setAttribute("approval", "rejected");
		rec.setAttribute("rejectReason", reason);
		Store.set(rec, "status", "Rejected");
		return new Result().put("ErrorCode", 0).put("ErrorMessage", "");
	}

	/** outOfOfficeMessage and the approvers of the group (none when group is null). */
	private Result approvalReply(String group) {
		Result r = Result.ok().put("outOfOfficeMessage", "");
		Result list = r.child("approvers");
		if (group != null) {
			for (Element a : store.records(SECTION, "Approver")) {
				if (group.equals(a.getAttribute("group"))) {
					list.addRecord(a);
				}
			}
		}
		return r;
	}

	/** The approver of that group with that userID, or null. */
	private Element approver(String group, String userID) {
		for (Element a : store.records(SECTION, "Approver")) {
			if (group.equals(a.getAttribute("group")) && userID != null && userID.equals(Store.get(a, "userID"))) {
				return a;
			}
		}
		return null;
	}

	/** The request with that number if it awaits the user's approval, else null. */
	private Element awaiting(Request req, String number) {
		return store.awaiting(SECTION, "PurchaseRequest", req.login(), "purchaseRequestNo", number);
	}

	/** The space-separated words of an attribute value. */
	private static Vector<String> words(String value) {
		Vector<String> words = new Vector<String>();
		for (String w : value.trim().split("\\s+")) {
			if (w.length() > 0) {
				words.add(w);
			}
		}
		return words;
	}
}
