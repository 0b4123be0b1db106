package com.vellaro.android.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.vellaro.android.AppDriver;
import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocumentActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseClaimActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.w3c.dom.Element;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import stubserver.Store;

/**
 * Shared steps of the document tests: the seeded claim E1001 awaiting approval, its documents list and
 * viewer, list rows as the user sees them, and the stand-in's stored documents.
 */
abstract class DocumentsTestBase extends AppTestBase {

    static final String CLAIM = "E1001";

    /** A small JPEG photo. */
    static final byte[] PHOTO = Base64.getDecoder().decode(
            "/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAx"
            + "NDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIy"
            + "MjIyMjIyMjL/wAARCAAQABgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUF"
            + "BAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVW"
            + "V1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi"
            + "4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAEC"
            + "AxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVm"
            + "Z2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq"
            + "8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD1TV/+En+1p/Yv9kfZtg3fbfM378nONvGMY/WqH/Fff9S1/wCR6v6v4T0TXrtLrUrLz5kQ"
            + "Rq3muuFBJxhSB1Jqra+AfDNndw3VvpmyaF1kjbz5Dhgcg4LY6ivKszrUo2/4H/BLWkf8JP8Aa3/tr+yPs2w7fsXmb9+RjO7jGM/p"
            + "RW1RTIbuf//Z");

    /** The device has its storage mounted and a media store. */
    @Before
    public void deviceWithStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** FileProvider keeps the folders it lends for the life of the process; each test's app has its own. */
    @Before
    public void freshDocumentProvider() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Signs in, opens claim E1001 from the expense approvals list and taps Docs. */
    AMExpenseApprovalsDocsActivity openClaimDocuments() {
        signIn();
        app.click(R.id.menuExp);
        app.waitFor(AMExpenseApprovalsActivity.class);
        clickArrow(rowShowing(CLAIM));
        app.waitFor(AMExpenseClaimActivity.class);
        app.click(R.id.header_btn_right);
        return app.waitFor(AMExpenseApprovalsDocsActivity.class);
    }

    /** From the claim's documents list, opens the document of that name with its row arrow. */
    AMExpenseApprovalsDocumentActivity openDocument(String name) {
        clickArrow(rowShowing(name));
        return app.waitFor(AMExpenseApprovalsDocumentActivity.class);
    }

    /** Each row's visible texts, as the list's adapter renders them. */
    java.util.List<String> rows() {
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < app.rowCount(); i++) {
            out.add(app.rowText(i));
        }
        return out;
    }

    /** The first row showing the text. */
    View rowShowing(String text) {
        for (int i = 0; i < app.rowCount(); i++) {
            View row = app.row(i);
            if (String.join(" ", AppDriver.texts(row)).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows());
    }

    void clickArrow(View row) {
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_image_btn).getVisibility());
        app.tapArrow(row);
    }

    /** From the viewer: Save, the description typed, Done (Save); true when it asked to overwrite. */
    boolean save(String description) {
        app.click(R.id.footer_left_button_hidden);
        app.type(R.id.dialog_edit_text, description);
        app.click(R.id.dialog_button_ok);
        return app.shows("A file with this name already exists. Overwrite it?");
    }

    /** The file a saved document of that name is kept in on the device (storage mounted). */
    static File savedFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "accessmobile/" + name);
    }

    /** Rows of the device's saved documents table for that file name. */
    static long savedRows(String name) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("accessmobile").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "am_saveddocuments", "FileName = ?", new String[] { name });
        } finally {
            db.close();
        }
    }

    /** Saves the document shown in the viewer with that description and answers its message. */
    void saveShown(String description) {
        save(description);
        app.waitFor(() -> app.shows("The document has been saved."));
        app.dialogsDismissed();
    }

    /** Goes back until the menu is in front. */
    AMMenuActivity backToMenu() {
        for (int i = 0; i < 6 && !(app.current() instanceof AMMenuActivity); i++) {
            app.back();
        }
        return app.waitFor(AMMenuActivity.class);
    }

    /** Answers the activity's pending request to another app as that app would, and settles. */
    void answer(Activity activity, Intent request, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(request, resultCode, data);
        app.settle();
    }

    /** The last intent the app sent to another app, checked for its action. */
    Intent lastExternal(String action) {
        assertTrue("no intent for another app", !app.external.isEmpty());
        Intent intent = app.external.get(app.external.size() - 1);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** The stand-in's documents of a record, by name. */
    java.util.List<String> storedNames(String recordType, String recordID) {
        java.util.List<String> out = new ArrayList<>();
        for (Element doc : server.store().records("DocumentService", "Document")) {
            if (recordType.equals(Store.get(doc, "recordType")) && recordID.equals(Store.get(doc, "recordID"))) {
                out.add(Store.get(doc, "name"));
            }
        }
        return out;
    }

    /** The attachment of a send request, read as the receiving app reads it: through a content URI it was granted. */
    static byte[] attachment(Intent send) throws Exception {
        Uri attached = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, attached.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(attached)) {
            return in.readAllBytes();
        }
    }

    /** The stand-in's content of the named document. */
    byte[] storedContent(String name) {
        Element doc = server.store().find("DocumentService", "Document", "name", name);
        return Base64.getDecoder().decode(Store.get(doc, "content"));
    }
}
