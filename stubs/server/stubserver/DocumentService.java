package stubserver;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: DocumentService.asmx: documents attached to records. Reads the <DocumentService> section of data.xml:
 * <Document recordType="EXH" recordID=".." content="base64"> with the reply fields documentID, name,
 * description, type, sizeInKB, dateAdded and user as children. The content attribute (store-only) holds
 * the document's bytes as one line of base64.
 */
public class DocumentService {

	static final String SECTION = "DocumentService";

	private final Store store;

	public DocumentService(StubServer server) {
		this.store = server.store();
		server.register("GetDocumentList", this::getDocumentList);
		server.register("GetDocument", this::getDocument);
		server.register("UploadDocument", this::uploadDocument);
		server.register("DeleteDocument", this::deleteDocument);
	}

	/** The documents stored under the record type and id, in the order they were added. */
	private Result getDocumentList(Request req) {
		Result r = Result.ok();
		Result list = r.child("documentList");
		for (Element doc : store.records(SECTION, "Document")) {
			if (Store.get(doc, "recordType").equals(req.str("RecordType")) && Store.get(doc, "recordID").equals(req.str("RecordID"))) {
				list.addRecord("FPDocumentInfo", doc);
			}
		}
		return r;
	}

	/** The document's content as base64. */
	private Result getDocument(Request req) {
		Element doc = store.find(SECTION, "Document", "documentID", req.str("DocumentID"));
		if (doc == null) {
			return Result.failure("Document " + req.str("DocumentID") + " not found");
		}
		return Result.ok().put("FPDocumentBinary", Store.get(doc, "content"));
	}

	/** Decodes the uploaded content and stores it as a new document of the record. */
	private Result uploadDocument(Request req) {
		String binary = req.str("DocumentBinary");
		byte[] content = binary == null ? new byte[0] : Base64.getMimeDecoder().decode(binary);
		if (content.length == 0) {
			return Result.failure("The document has no content");
		}
		String filename = req.str("Filename");
		Element doc = store.add(SECTION, "Document");
		doc.setAttribute("recordType", req.str("RecordType"));
		doc.setAttribute("recordID", req.str("RecordID"));
		doc.setAttribute("content", Base64.getEncoder().encodeToString(content));
		Store.set(doc, "documentID", String.valueOf(store.nextId(SECTION, "Document", "documentID")));
		Store.set(doc, "name", filename);
		Store.set(doc, "description", req.str("Description"));
		Store.set(doc, "type", filename.lastIndexOf('.') < 0 ? "" : filename.substring(filename.lastIndexOf('.') + 1).toLowerCase());
		Store.set(doc, "sizeInKB", String.valueOf((content.length + 1023) / 1024));
		Store.set(doc, "dateAdded", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		Store.set(doc, "user", Store.get(req.user(), "resourceName"));
		return Result.ok();
	}

	private Result deleteDocument(Request req) {
		Element doc = store.find(SECTION, "Document", "documentID", req.str("DocumentID"));
		if (doc == null) {
			return Result.failure("Document " + req.str("DocumentID") + " not found");
		}
		store.remove(doc);
		return Result.ok();
	}
}
