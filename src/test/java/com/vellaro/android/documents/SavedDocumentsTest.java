/*
 * Checks the Saved Documents screen after a claim document has been saved from its viewer with a
 * description. One test covers the row text, search filtering, and Refresh dropping a row whose
 * file has gone from the device. The other opens the saved document, sends it by email through an
 * outside send intent, and deletes it behind a Yes/No prompt. Both tests start with the shared
 * helper, and their assertions expect exactly the one file it saves.
 */
package com.vellaro.android.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.docs.AMEmailDocumentActivity;
import com.vellaro.android.ui.activities.saveddocs.AMSavedDocumentActivity;
import com.vellaro.android.ui.activities.saveddocs.AMSavedDocumentListActivity;

import org.junit.Test;

import java.nio.file.Files;
import java.util.Collections;

/** The saved documents section of the menu. */
public class SavedDocumentsTest extends DocumentsTestBase {

    /** Saves E1001_summary.png from its viewer, then opens Saved Documents from the menu. */
    private void saveAndOpenSavedDocuments() {
        openClaimDocuments();
        openDocument("E1001_summary.png");
        saveShown("Claim summary kept");
        // Saved Documents is opened from the menu, so the test first returns there from the
        // document screens.
        backToMenu();
        app.click(R.id.menuSaveDoc);
        app.waitFor(AMSavedDocumentListActivity.class);
    }

    @Test
    public void listShowsSavedFilesThatStillExistWithSearchAndRefresh() {
        saveAndOpenSavedDocuments();
        assertEquals(1, rows().size());
        // Only the start of the row is matched because the Dated part depends on when the file was
        // saved; the row text is passed as the message so a failure shows it.
        assertTrue(rows().get(0), rows().get(0).startsWith("E1001_summary.png | Description: Claim summary kept | Dated: "));

        // 'invoice' matches nothing and 'summary' matches the saved file's name, so the two waits
        // check filtering down to zero rows and back to one.
        app.type(R.id.search_edit, "invoice");
        app.waitFor(() -> rows().isEmpty());
        app.type(R.id.search_edit, "summary");
        app.waitFor(() -> rows().size() == 1);

        // the file goes from the device; Refresh drops its row
        assertTrue(savedFile("E1001_summary.png").delete());
        // Footer left is Refresh; the row goes only after this click, so the wait polls until the
        // list is empty.
        app.click(R.id.footer_left_button);
        app.waitFor(() -> rows().isEmpty());
    }

    @Test
    public void openEmailAndDeleteASavedDocument() throws Exception {
        saveAndOpenSavedDocuments();
        clickArrow(rowShowing("E1001_summary.png"));
        app.waitFor(AMSavedDocumentActivity.class);

        app.click(R.id.header_btn_right);
        Activity email = app.waitFor(AMEmailDocumentActivity.class);
        // The email screen hands off to an outside app; the last ACTION_SEND intent is read back
        // and its attachment compared byte for byte with the saved file.
        Intent send = lastExternal(Intent.ACTION_SEND);
        assertArrayEquals(Files.readAllBytes(savedFile("E1001_summary.png").toPath()), attachment(send));
        // Answering RESULT_OK with no data stands for the mail app finishing, after which the
        // saved document viewer must be back in front.
        answer(email, send, Activity.RESULT_OK, null);
        app.waitFor(AMSavedDocumentActivity.class);

        // Delete asks first: No keeps it, Yes removes the file and the row
        app.click(R.id.footer_left_button_hidden);
        app.clickText("No");
        assertTrue(savedFile("E1001_summary.png").exists());
        app.click(R.id.footer_left_button_hidden);
        // The second time, the test waits for the prompt text before answering Yes.
        app.waitFor(() -> app.shows("Delete this document?"));
        app.clickText("Yes");
        app.waitFor(AMSavedDocumentListActivity.class);
        assertEquals(Collections.emptyList(), rows());
        assertFalse(savedFile("E1001_summary.png").exists());
        // Besides the file and the list row, the saved record count for that name must also reach
        // zero.
        assertEquals(0, savedRows("E1001_summary.png"));
    }
}
