/*
 * Works through claim E1001's documents list and viewer: deleting a document, saving one to the
 * device with a prompt before overwriting, and emailing one through another app. Each test checks
 * what the user sees and also the effect behind it: the server's stored documents, the file and
 * saved documents table on the device, or the send intent and its attachment.
 */
package com.vellaro.android.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.docs.AMEmailDocumentActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocumentActivity;
import com.vellaro.interfaces.dto.docs.SavedDocument;

import org.junit.Test;

import java.nio.file.Files;
import java.util.Arrays;

/** Delete a document, save it to the device, email it. */
public class DocumentActionsTest extends DocumentsTestBase {

    @Test
    public void deleteAfterConfirmingRemovesTheDocument() {
        openClaimDocuments();
        app.tapRow(rowShowing("E1001_mileage_log.pdf"));
        // With the row selected, the second right footer button deletes it, after a confirmation.
        app.click(R.id.footer_right_button2);
        app.waitFor(() -> app.shows("Delete this document?"));
        app.click(R.id.dialog_button_ok);

        app.waitFor(() -> rows().equals(Arrays.asList("E1001_summary.png | Description: Claim summary")));
        // The server keeps only the summary image among the documents stored for claim E1001.
        assertEquals(Arrays.asList("E1001_summary.png"), storedNames("EXH", CLAIM));
    }

    @Test
    public void saveKeepsTheDocumentOnTheDeviceAndAsksBeforeOverwriting() throws Exception {
        openClaimDocuments();
        openDocument("E1001_summary.png");

        // Done (Save) stays disabled while the description is blank
        app.click(R.id.footer_left_button_hidden);
        // Save's Done stays disabled for an empty description, and the next check shows spaces
        // alone are refused too.
        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        app.type(R.id.dialog_edit_text, "   ");
        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        // The dialog is closed without saving, so saveShown starts from the viewer.
        app.dialog().dismiss();

        saveShown("For the records");
        // The saved file holds the same bytes the server stored, and the device table has one row
        // for the name.
        assertArrayEquals(storedContent("E1001_summary.png"), Files.readAllBytes(savedFile("E1001_summary.png").toPath()));
        assertEquals(1, savedRows("E1001_summary.png"));

        // same name again: No keeps the first save, Yes replaces it
        assertTrue(save("Second copy"));
        app.clickText("No");
        assertEquals("For the records", savedDescription("E1001_summary.png"));
        assertTrue(save("Second copy"));
        app.clickText("Yes");
        app.waitFor(() -> app.shows("The document has been saved."));
        assertEquals("Second copy", savedDescription("E1001_summary.png"));
    }

    @Test
    public void emailSendsTheDocumentAttachedThenShowsItAgain() throws Exception {
        openClaimDocuments();
        openDocument("E1001_summary.png");
        app.click(R.id.header_btn_right);

        Activity email = app.waitFor(AMEmailDocumentActivity.class);
        // The email screen hands the document to another app with an ACTION_SEND intent typed as
        // an image.
        Intent send = lastExternal(Intent.ACTION_SEND);
        assertEquals("image/*", send.getType());
        assertArrayEquals(storedContent("E1001_summary.png"), attachment(send));

        // The other app answers RESULT_OK, and the viewer comes back with its Save button visible
        // again.
        answer(email, send, Activity.RESULT_OK, null);
        app.waitFor(AMExpenseApprovalsDocumentActivity.class);
        assertTrue(app.shows("Document"));
        assertEquals(View.VISIBLE, app.view(R.id.footer_left_button_hidden).getVisibility());
    }

    /** The description the device's saved documents table holds for the name. */
    private static String savedDescription(String name) {
        // The whole table is loaded on each call; the first row with the name gives the
        // description, and null means no row has it.
        for (SavedDocument doc : AMScreenManager.INSTANCE.getStorageService().getSavedDocumentsHelper().loadSavedDocuments()) {
            if (doc.getFileName().equals(name)) {
                return doc.getDescription();
            }
        }
        return null;
    }
}
