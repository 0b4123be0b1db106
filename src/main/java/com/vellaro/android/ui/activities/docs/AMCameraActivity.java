/*
 * Captures a photo for a new document through the system camera. buildLayout chooses where the
 * picture goes: a new MediaStore entry when external storage is mounted, else a file in app
 * storage. It then starts the capture intent. onActivityResult finds the image path, copies its
 * bytes into a resized folder under the app files directory, and calls the stub's OK action with
 * an UploadDocumentDetailsInfo. A failed copy, a cancelled capture or an unexpected request code
 * calls the cancel action instead.
 */
package com.vellaro.android.ui.activities.docs;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.docs.IImagesPickerDialog;
import com.vellaro.interfaces.ui.screens.docs.UploadDocumentDetailsInfo;
import com.vellaro.interfaces.workflows.IWorkFlow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * <p>Activity that takes an image with the camera for a Document</p>
 *
 */
public class AMCameraActivity extends AMBaseActivity<IImagesPickerDialog> {

	/**
	 * Matched in onActivityResult to recognise the camera's reply.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
	private static final String IMAGE_EXTENSION = ".jpg";

	private String fileName;
	private Uri selectedImageUri;

	@Override
	protected void buildLayout() {
		// The name is the current time in milliseconds plus the extension; a time of 1234567 gives
		// "1234567.jpg". The same name is the MediaStore title searched for later.
		this.fileName = new StringBuilder(String.valueOf(new Date().getTime())).append(IMAGE_EXTENSION).toString();

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "");

		String state = Environment.getExternalStorageState();
		// With external storage mounted, the camera writes into a new MediaStore row; without it,
		// the target is a plain file in app storage.
		if (Environment.MEDIA_MOUNTED.equals(state))
			selectedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		else {
			File f = new File(getFilesDir() + File.separator + fileName);
			selectedImageUri = Uri.fromFile(f);
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
		// Extra quality hint passed with value 1, then the camera starts under the fixed request
		// code.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}
	
	@Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
	    if ((requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) && (resultCode == RESULT_OK)) {
	    	String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
	    	// Finds the row by the title set in buildLayout, wrapping the file name in double
	    	// quotes.
	    	String selection = MediaStore.Images.Media.TITLE + " = " + '"' + fileName + '"';
	    	Cursor cursor =  getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
	    	String imagePath;
	    	// With no matching row, the path is taken from the output URI chosen in buildLayout.
	    	if (cursor != null && cursor.moveToFirst())
	    		imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
	    	else
	    		imagePath = selectedImageUri.getPath();
	    	if (cursor != null)
	    		cursor.close();
	    	
            // Keeps the text after the last separator; ".../Camera/1234567.jpg" gives
            // "1234567.jpg", copied to "<files>/resized/1234567.jpg".
            String name = imagePath.substring(imagePath.lastIndexOf(File.separator) + 1);
            String resizedFolderPath = getFilesDir() + File.separator + "resized";
            String resizedFilePath = new StringBuilder(resizedFolderPath).append(File.separator).append(name).toString();

            try {
                FileInputStream is = new FileInputStream(imagePath);
                // The buffer is sized by available() and filled by one read call, then written
                // byte for byte to the copy.
                byte[] buf = new byte[is.available()];
                is.read(buf);
                is.close();

                File resizedFolder = new File(resizedFolderPath);
                // Creates the resized folder and any missing parents, so the copy has somewhere to
                // go.
                resizedFolder.mkdirs();
                File resized = new File(resizedFilePath);

                FileOutputStream os = new FileOutputStream(resized);
                try {
                    os.write(buf);
                } finally {
                    os.close();
                }
            } catch (IOException e) {
                // On any IO failure the cancel action runs and OK is not called.
                e.printStackTrace();
                ((Stub) getStub()).getActionCancel().run(null);
                return;
            }
	    	
	    	UploadDocumentDetailsInfo info = new UploadDocumentDetailsInfo();
	    	// The OK action receives the path of the captured image.
	    	info.setFilename(imagePath);
	    	Stub stub = (Stub) getStub();
	    	stub.getActionOK().run(info);
	    } else {
	    	// A cancelled or failed capture calls the cancel action with null.
	    	Stub stub = (Stub) getStub();
	    	stub.getActionCancel().run(null);
	    }
	}
	
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		// No options menu is offered for this screen.
		return null;
	}
	
	/**
	 * Holds the OK and cancel callbacks given by the workflow; the constructor fixes the target
	 * activity class.
	 */
	public static class Stub extends AMBaseStub implements IImagesPickerDialog {

		private IDialogButtonAction actionOK;
		private IDialogButtonAction actionCancel;

		public Stub(IWorkFlow owner, IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
			super(AMCameraActivity.class, owner);
			this.actionOK = actionOK;
			this.actionCancel = actionCancel;
		}

		public IDialogButtonAction getActionOK() {
			return this.actionOK;
		}

		public IDialogButtonAction getActionCancel() {
			return this.actionCancel;
		}
	}	
}
