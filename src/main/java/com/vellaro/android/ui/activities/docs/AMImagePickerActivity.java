/*
 * Lets the user pick an existing image for a new document through a get-content intent. On success
 * the returned URI is turned into a file path via the MediaStore DATA column, and the image is
 * copied byte for byte into a resized folder under the app files directory. The copy's path goes
 * to the stub's OK action in an UploadDocumentDetailsInfo. A missing path, a failed copy, a
 * cancelled pick or an unexpected request code calls the cancel action.
 */
package com.vellaro.android.ui.activities.docs;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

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

/**
 * <p>Activity that picks an existing image for a Document</p>
 *
 */
public class AMImagePickerActivity extends AMBaseActivity<IImagesPickerDialog> {
	
	/**
	 * Matched in onActivityResult to recognise the picker's reply.
	 */
	private static final int PICKER_CODE = 1;
	private static final String IMAGE_TYPE = "image/*";

	@Override
	protected void buildLayout() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(IMAGE_TYPE);

		startActivityForResult(intent, PICKER_CODE);
	}
	
	@Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
	    if ((requestCode == PICKER_CODE) && (resultCode == RESULT_OK)) {
	    	// The chosen URI is turned into a file path through the DATA column. getPath returns null if
	    	// the provider has no such column.
	    	Uri selectedImageUri = data.getData();
	    	String imagePath = getPath(selectedImageUri);
	    	if (imagePath == null) {
	    		((Stub) getStub()).getActionCancel().run(null);
	    		return;
	    	}
	    	// The copy keeps the picked file's name; "/x/y/pic.png" becomes
	    	// "<files>/resized/pic.png".
	    	String name = imagePath.substring(imagePath.lastIndexOf(File.separator) + 1);
            String resizedFolderPath = getFilesDir() + File.separator + "resized";
            String resizedFilePath = new StringBuilder(resizedFolderPath).append(File.separator).append(name).toString();

            try {
                // The buffer is sized by available() and filled by a single read; the folder is
                // created before the copy is written.
                FileInputStream is = new FileInputStream(imagePath);
                byte[] buf = new byte[is.available()];
                is.read(buf);
                is.close();

                File resizedFolder = new File(resizedFolderPath);
                resizedFolder.mkdirs();
                File resized = new File(resizedFilePath);

                FileOutputStream os = new FileOutputStream(resized);
                try {
                    os.write(buf);
                } finally {
                    os.close();
                }
            } catch (IOException e) {
                // Any IO failure calls the cancel action and skips OK.
                e.printStackTrace();
                ((Stub) getStub()).getActionCancel().run(null);
                return;
            }

	    	UploadDocumentDetailsInfo info = new UploadDocumentDetailsInfo();
	    	// OK receives the copy's path, not the path the picker returned.
	    	info.setFilename(resizedFilePath);
	    	Stub stub = (Stub) getStub();
	    	// A null OK action is skipped, so neither callback runs in that case.
	    	if (stub.getActionOK() != null)
	    		stub.getActionOK().run(info);
	    } else {
	    	((Stub) getStub()).getActionCancel().run(null);
	    }
	}

	private String getPath(Uri uri) {
	    String[] projection = { MediaStore.Images.Media.DATA };
	    // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    if (cursor == null)
	    	return null;
	    
	    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	    // An empty cursor also yields null, which the caller treats as a cancel.
	    if (column_index < 0 || !cursor.moveToFirst())
	    	return null;
	    
	    return cursor.getString(column_index);
	}
	
	/**
	 * Holds the OK and cancel callbacks given by the workflow; the constructor fixes the target
	 * activity class.
	 */
	public static class Stub extends AMBaseStub implements IImagesPickerDialog {

		private IDialogButtonAction actionOK;
		private IDialogButtonAction actionCancel;

		public Stub(IWorkFlow owner, IDialogButtonAction actionOK, IDialogButtonAction actionCancel) {
			super(AMImagePickerActivity.class, owner);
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
