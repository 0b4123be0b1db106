/*
 * Checks claim E1001's documents list and document viewer in expense approvals. The list test also
 * follows the detail lines link to one line's documents. The viewer test checks three things:
 * opening a document writes its bytes to the viewer's files directory; an img tag naming that file
 * is loaded into the WebView; and leaving the viewer removes the file. The last test adds a large
 * document straight to the test server's store and expects a message instead of the viewer.
 */
package com.vellaro.android.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.vellaro.android.AppDriver;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsLineActivity;
import com.vellaro.android.ui.activities.docs.AMExpenseDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseDetailsActivity;

import org.junit.Test;
import org.w3c.dom.Element;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

/** A claim's and a line's documents listed, one viewed, one too big to view. */
public class ViewDocumentsTest extends DocumentsTestBase {

    @Test
    public void docsListsTheClaimsAndTheLinesDocuments() {
        openClaimDocuments();
        assertEquals(Arrays.asList("E1001_summary.png | Description: Claim summary",
                "E1001_mileage_log.pdf | Description: Mileage log"), rows());
        // a PDF row has no arrow
        assertEquals(View.GONE, rowShowing("mileage_log.pdf").findViewById(R.id.list_item_image_btn).getVisibility());

        // Back leaves the documents list for the claim, where the detail lines link is.
        app.back();
        app.tap("2 detail lines");
        app.waitFor(AMExpenseDetailsActivity.class);
        // The line is picked by its description text rather than by its position in the list.
        clickArrow(rowShowing("Hotel, one night"));
        app.waitFor(AMBaseExpenseDetailsLineActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMExpenseDetailsLineDocsActivity.class);
        assertEquals(Arrays.asList("EXD102_hotel_receipt.jpg | Description: Hotel receipt"), rows());
    }

    @Test
    public void arrowShowsTheDocumentAndBackDeletesItsFile() throws Exception {
        openClaimDocuments();
        AMExpenseApprovalsDocumentActivity viewer = openDocument("E1001_summary.png");

        File shown = new File(viewer.getFilesDir(), "E1001_summary.png");
        assertArrayEquals(storedContent("E1001_summary.png"), Files.readAllBytes(shown.toPath()));
        // The WebView is found by searching the viewer's window view tree; Robolectric's shadow
        // keeps the last data passed to loadDataWithBaseURL.
        WebView web = AppDriver.find(viewer.getWindow().getDecorView(), WebView.class);
        // The img source is the bare file name, the same name under which the file was written to
        // the files directory.
        assertEquals("<img src=\"E1001_summary.png\"/>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        app.click(R.id.header_btn_left);
        app.waitFor(AMExpenseApprovalsDocsActivity.class);
        // The left header both returns to the list and removes the file that was written for
        // viewing.
        assertTrue(!shown.exists());
    }

    @Test
    public void aDocumentTooBigForTheAppGivesItsMessage() {
        // a 1.6 MB photo: over 2 MB as base64
        Element doc = server.store().add("DocumentService", "Document");
        doc.setAttribute("recordType", "EXH");
        doc.setAttribute("recordID", CLAIM);
        // 1600 * 1024 = 1,638,400 zero bytes encode to 4 × ceil(1,638,400 / 3) = 2,184,536 base64
        // characters, above 2 × 1024 × 1024 = 2,097,152.
        doc.setAttribute("content", Base64.getEncoder().encodeToString(new byte[1600 * 1024]));
        // The id comes from the store's nextId for documentID, and is set on the element together
        // with the name and description the list row shows.
        String id = String.valueOf(server.store().nextId("DocumentService", "Document", "documentID"));
        stubserver.Store.set(doc, "documentID", id);
        stubserver.Store.set(doc, "name", "E1001_big.jpg");
        stubserver.Store.set(doc, "description", "Scan");

        openClaimDocuments();
        clickArrow(rowShowing("E1001_big.jpg"));
        app.waitFor(() -> app.shows("The image is too big."));
        // No viewer opens, and the documents list stays the current activity.
        assertTrue(app.current() instanceof AMExpenseApprovalsDocsActivity);
    }
}
