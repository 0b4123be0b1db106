/*
 * Walks the timesheet, absence and purchase approval sections from the menu, opening a record's
 * documents and, for timesheets and purchases, one detail line's documents too. Each documents
 * list is compared in full with its single expected row. The view helper opens a document by its
 * row arrow, waits for that section's viewer, and checks that the file the viewer wrote to its
 * files directory holds the stored document's bytes. It then presses back without waiting, so
 * callers wait for the documents list before their next step. The timesheet and purchase tests
 * press back once more to reach the record, where the detail lines link is.
 */
package com.vellaro.android.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsDocsActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.docs.AMPurchaseDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.docs.AMTimesheetDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsDocsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseDetailsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseDetailsLineActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseRequestActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsDocsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetClaimActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetDetailsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetDetailsLineActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Documents in the other approval sections: a record's and a line's documents, one of them viewed. */
public class SectionDocumentsTest extends DocumentsTestBase {

    /** Views the document of that name from the list in front, checks its file, and goes back to the list. */
    private void view(String name, Class<? extends Activity> viewer) throws Exception {
        clickArrow(rowShowing(name));
        Activity shown = app.waitFor(viewer);
        // The shown file is expected in the viewer's own files directory under the document's
        // exact name; if it is missing, readAllBytes throws and the test fails here.
        assertArrayEquals(storedContent(name), Files.readAllBytes(new File(shown.getFilesDir(), name).toPath()));
        // No wait follows the back press, so the caller must wait for the list activity before
        // acting on it.
        app.back();
    }

    @Test
    public void timesheetAndLineDocuments() throws Exception {
        signIn();
        app.click(R.id.menuTimesh);
        app.waitFor(AMTimesheetApprovalsActivity.class);
        clickArrow(rowShowing("TS1001"));
        app.waitFor(AMTimesheetClaimActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMTimesheetApprovalsDocsActivity.class);
        assertEquals(Arrays.asList("TS1001_signed_timesheet.jpg | Description: Signed timesheet"), rows());
        // The timesheet record's document is viewed through the timesheet section's own viewer
        // class.
        view("TS1001_signed_timesheet.jpg", AMTimesheetApprovalsDocumentActivity.class);

        app.waitFor(AMTimesheetApprovalsDocsActivity.class);
        // The second back leaves the documents list for the timesheet record, where the detail
        // lines link is.
        app.back();
        // The link text includes the count, so TS1001 must have exactly two lines; only the first
        // line's arrow is used.
        app.tap("2 detail lines");
        app.waitFor(AMTimesheetDetailsActivity.class);
        clickArrow(app.row(0));
        app.waitFor(AMTimesheetDetailsLineActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMTimesheetDetailsLineDocsActivity.class);
        // The line's document is only listed here, not opened in a viewer.
        assertEquals(Arrays.asList("TSD7001_site_log.png | Description: Site log"), rows());
    }

    @Test
    public void absenceDocuments() throws Exception {
        signIn();
        app.click(R.id.menuAbsense);
        app.waitFor(AMAbsenceApprovalsActivity.class);
        // The absence row is found by its shown label text, 'Absence No: 501', not by the bare
        // number.
        clickArrow(rowShowing("Absence No: 501"));
        app.waitFor(AMAbsenceActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMAbsenceApprovalsDocsActivity.class);
        assertEquals(Arrays.asList("ABSH501_booking.png | Description: Travel booking"), rows());
        view("ABSH501_booking.png", AMAbsenceApprovalsDocumentActivity.class);
    }

    @Test
    public void purchaseRequestAndLineDocuments() throws Exception {
        signIn();
        app.click(R.id.menuPurchAp);
        app.waitFor(AMPurchaseApprovalsActivity.class);
        // The purchase request row is found by the bare number 3001.
        clickArrow(rowShowing("3001"));
        app.waitFor(AMPurchaseRequestActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMPurchaseApprovalsDocsActivity.class);
        assertEquals(Arrays.asList("PRSH3001_quote.jpg | Description: Supplier quote"), rows());
        view("PRSH3001_quote.jpg", AMPurchaseApprovalsDocumentActivity.class);

        app.waitFor(AMPurchaseApprovalsDocsActivity.class);
        // As in the timesheet test, a second back reaches the request screen with its detail lines
        // link.
        app.back();
        app.tap("2 detail lines");
        app.waitFor(AMPurchaseDetailsActivity.class);
        clickArrow(app.row(0));
        app.waitFor(AMPurchaseDetailsLineActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMPurchaseDetailsLineDocsActivity.class);
        assertEquals(Arrays.asList("PRSD9101_paper_spec.png | Description: Paper specification"), rows());
        // A purchase line's document is opened in the same viewer class as the request's own
        // documents.
        view("PRSD9101_paper_spec.png", AMPurchaseApprovalsDocumentActivity.class);
    }
}
