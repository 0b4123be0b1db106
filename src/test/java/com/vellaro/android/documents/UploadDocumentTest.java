/*
 * Adds a document to claim E1001 through the Upload button, taking a camera photo or a picture
 * from the image library. Both paths leave the app for an outside activity, whose intent the test
 * reads back and answers. Before answering, it writes the image bytes into the file behind a media
 * store row, as the outside app would. The upload details screen then takes a file name and
 * description, and the right header button sends them. Tests check the documents list, the stored
 * names for the claim in order, and the stored bytes; a photo deleted before sending and a blank
 * file name are the failing cases.
 */
package com.vellaro.android.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.docs.AMCameraActivity;
import com.vellaro.android.ui.activities.docs.AMImagePickerActivity;
import com.vellaro.android.ui.activities.docs.AMUploadDocumentDetailsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsDocsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Upload a photo from the camera or a picture from the library; the file name must not be blank. */
public class UploadDocumentTest extends DocumentsTestBase {

    /** Upload, then Camera or Library in the source dialog. */
    private void chooseSource(String source) {
        // The hidden footer left button is Upload; the source dialog is identified by its prompt
        // text before a choice is clicked.
        app.click(R.id.footer_left_button_hidden);
        app.waitFor(() -> app.shows("Take a photo or choose an image from the library."));
        app.clickText(source);
    }

    /** Writes an image's content to the file of its media store row, and returns that file. */
    private static File writeMedia(Uri image, byte[] content) throws Exception {
        // The DATA column gives the file path the media store holds for the row; if the query
        // returns no row, getString fails instead of writing.
        Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(image, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        Files.write(file.toPath(), content);
        row.close();
        return file;
    }

    /** Camera from the claim's documents; the camera app writes its photo to the media store row it was given. */
    private File takePhoto() throws Exception {
        openClaimDocuments();
        chooseSource("Camera");
        Activity camera = app.waitFor(AMCameraActivity.class);
        // The capture intent carries in EXTRA_OUTPUT the media store URI where the app expects the
        // photo, so writing PHOTO there before answering gives the app a file to read.
        Intent capture = lastExternal(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = writeMedia(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), PHOTO);
        // No data intent is returned because the photo is already at the URI the app supplied.
        answer(camera, capture, Activity.RESULT_OK, null);
        app.waitFor(AMUploadDocumentDetailsActivity.class);
        // The file is returned so a test can delete it before the upload is sent.
        return photo;
    }

    @Test
    public void cameraPhotoIsUploadedAndListed() throws Exception {
        takePhoto();
        String name = app.<EditText>view(R.id.upload_document_filename).getText().toString();
        // The generated name is EXHE1001_ followed by exactly fourteen digits and .jpg; the name
        // is the assertion message, so a mismatch shows it.
        assertTrue(name, name.matches("EXHE1001_\\d{14}\\.jpg"));
        app.type(R.id.upload_document_description, "Taxi receipt");
        app.click(R.id.header_btn_right);

        app.waitFor(AMExpenseApprovalsDocsActivity.class);
        // The test polls until the new row appears instead of checking the list once.
        app.waitFor(() -> rows().contains(name + " | Description: Taxi receipt"));
        // The new name comes after the claim's two existing documents, in that order.
        assertEquals(Arrays.asList("E1001_summary.png", "E1001_mileage_log.pdf", name), storedNames("EXH", CLAIM));
        assertArrayEquals(PHOTO, storedContent(name));
    }

    @Test
    public void photoDeletedBeforeUploadIsReportedAndNothingIsStored() throws Exception {
        File photo = takePhoto();
        // The file behind the media row is removed before sending, so the upload cannot read it;
        // the message shown contains the photo's path, and only the two original documents remain
        // stored.
        assertTrue(photo.delete());
        app.click(R.id.header_btn_right);
        app.waitFor(() -> app.shows(photo.getPath()));
        assertEquals(Arrays.asList("E1001_summary.png", "E1001_mileage_log.pdf"), storedNames("EXH", CLAIM));
    }

    @Test
    public void libraryPictureIsUploadedUnderTheNameTypedAndNotWhileItIsBlank() throws Exception {
        // a picture already on the device
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "beach.jpg");
        // A picture is put on the device as a row in the external images table with only a title,
        // and writeMedia then fills the file at the path that row reports.
        Uri picture = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writeMedia(picture, PHOTO);

        openClaimDocuments();
        chooseSource("Library");
        Activity picker = app.waitFor(AMImagePickerActivity.class);
        Intent pick = lastExternal(Intent.ACTION_GET_CONTENT);
        // The picker intent asks for any image type.
        assertEquals("image/*", pick.getType());
        // The chosen picture comes back as the result intent's data URI.
        answer(picker, pick, Activity.RESULT_OK, new Intent().setData(picture));

        app.waitFor(AMUploadDocumentDetailsActivity.class);
        // Two spaces count as blank, so the send button stays disabled until a real name is typed.
        app.type(R.id.upload_document_filename, "  ");
        assertFalse(app.view(R.id.header_btn_right).isEnabled());
        app.type(R.id.upload_document_filename, "hotel_bill.jpg");
        app.type(R.id.upload_document_description, "Hotel bill");
        app.click(R.id.header_btn_right);

        app.waitFor(AMExpenseApprovalsDocsActivity.class);
        app.waitFor(() -> rows().contains("hotel_bill.jpg | Description: Hotel bill"));
        // The stored bytes are those of the library picture, under the name typed rather than the
        // picture's title.
        assertArrayEquals(PHOTO, storedContent("hotel_bill.jpg"));
    }
}
