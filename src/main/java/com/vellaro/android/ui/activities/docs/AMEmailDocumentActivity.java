/*
 * Hands a stored document image to other apps through a send intent. buildLayout looks up a file
 * named after the stub's document in the app files directory. It shares that file as a
 * FileProvider content URI with a read grant, then starts the chooser-less send for a result. When
 * that activity returns, the stub's action runs with null. The stub's image bytes are stored but
 * not read here.
 */
package com.vellaro.android.ui.activities.docs;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.IBaseScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;

import java.io.File;

import org.obverex.FPDocumentInfo;

/**
 * <p>Activity that sends the image of a Document through a send intent</p>
 *
 */
public class AMEmailDocumentActivity extends AMBaseActivity<IBaseScreen> {
	
	/**
	 * Lets onActivityResult tell the send reply from other results.
	 */
	private static final int EMAIL_CODE = 1;
	private static final String EMAIL_TYPE = "image/*";
	/**
	 * Must match a FileProvider authority declared for the app, or getUriForFile throws
	 * IllegalArgumentException.
	 */
	private static final String DOCUMENT_AUTHORITY = "com.vellaro.android.documents";
	
	@Override
	protected void buildLayout() {
		Intent i = new Intent(android.content.Intent.ACTION_SEND); 
	    i.setType(EMAIL_TYPE);
	    
	    Stub stub = (Stub) getStub();
	    FPDocumentInfo info = stub.getDocumentInfo();
	    
	    // The file must already exist in the files directory under the document's name; nothing
	    // here writes it.
	    File file =  new File(new StringBuilder(getFilesDir().getAbsolutePath()).append(File.separator).append(info.getName()).toString());
	    // A content URI with a read grant, as the receiving app cannot open this app's files itself
	    Uri uri = FileProvider.getUriForFile(this, DOCUMENT_AUTHORITY, file);
	    i.putExtra(Intent.EXTRA_STREAM, uri); 
	    // The read grant lets the receiving app open the content URI.
	    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    
	    startActivityForResult(i, EMAIL_CODE);  
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The action runs for any result code, including a cancelled send.
	    if (requestCode == EMAIL_CODE) {
	    	Stub stub = (Stub)getStub();
	    	stub.getAction().run(null);
	    }
	}
	
	/**
	 * Carries the document info and the completion action set by the workflow; only the info and
	 * action are used by the activity.
	 */
	public static class Stub extends AMBaseStub {

		private byte[] image;
		private FPDocumentInfo documentInfo;
		private IDialogButtonAction action;

		public Stub(IWorkFlow owner, IDialogButtonAction action) {
			super(AMEmailDocumentActivity.class, owner);
			this.action = action;
		}

		public IDialogButtonAction getAction() {
			return this.action;
		}

		public byte[] getImage() {
			return image;
		}

		public void setData(byte[] image, FPDocumentInfo documentInfo) {
			this.documentInfo = documentInfo;
			this.image = image;
		}

		public FPDocumentInfo getDocumentInfo() {
			return this.documentInfo;
		}
	}	
}
