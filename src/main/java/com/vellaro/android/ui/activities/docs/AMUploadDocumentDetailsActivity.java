/*
 * Lets the user name and describe a picked file before it is uploaded. When the layout is built,
 * the filename field is filled with a generated name made from the record type, record ID, a
 * timestamp and the source file's extension, and the upload button stays enabled only while that
 * name is not blank. On upload, a source file larger than the size limit is first downsampled in
 * place. The typed name and description are then written into the shared UploadDocumentDetailsInfo
 * and handed to the Stub's action, and the button is re-enabled after three seconds. The Stub
 * carries the action and data from the workflow, and its setData must run before the screen is
 * built.
 */
package com.vellaro.android.ui.activities.docs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.docs.IUploadDocumentDetailsScreen;
import com.vellaro.interfaces.ui.screens.docs.UploadDocumentDetailsInfo;
import com.vellaro.interfaces.workflows.IWorkFlow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class AMUploadDocumentDetailsActivity extends AMBaseActivity<IUploadDocumentDetailsScreen>
{
	/**
	 * Produces 14 digits with no separators: two each for day, month, hour, minute and second, and
	 * four for the year.
	 */
	private static final String DATE_FORMAT = "ddMMyyyyHHmmss";
	/**
	 * The record type and ID are joined directly, then an underscore, the timestamp, a dot and the
	 * extension; for example, type "PO", ID "12" and "jpg" give "PO12_<timestamp>.jpg".
	 */
	private static final String FILE_NAME_FORMAT = "%1$s%2$s_%3$s.%4$s";
	
	/**
	 * The limit is in bytes and is compared with File.length(); only a file strictly larger than
	 * this is resized.
	 */
	private static final int MAX_FILE_SIZE = 972800;

	private EditText filename;
	private EditText description;
	private Button upload;
	
	private boolean uploadPressed = false;
	
	protected void buildLayout()
    {
        super.buildLayout();
        
        getLayoutInflater().inflate(R.layout.header_layout, header);
        
        View workView = getLayoutInflater().inflate(R.layout.upload_document_layout, null);
        workArea.addView(workView);
        // This call must come before setData below, because setting the text fires the watcher,
        // and the watcher dereferences upload, which is assigned in initHeader.
        initHeader();
        
        TextView title = (TextView)workView.findViewById(R.id.upload_document_filename_label);
        title.setText(getTitle("screen.fp.document.upload.filename"));
        
        title = (TextView)workView.findViewById(R.id.upload_document_description_label);
        title.setText(getTitle("screen.fp.document.upload.description"));
        
        filename = (EditText)workView.findViewById(R.id.upload_document_filename);
        description = (EditText)workView.findViewById(R.id.upload_document_description);
        
        filename.addTextChangedListener(new TextWatcher()
		{		
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// A name made only of whitespace counts as empty and disables the button.
				upload.setEnabled(filename.getText().toString().trim().length() > 0);
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			public void afterTextChanged(Editable s)
			{
			}
		});
        
        // Throws if the Stub's upload info was never set, because createFileName reads its
        // filename.
        setData(((Stub)getStub()).getUploadInfo());
    }
    
    private void initHeader()
    {
        setTitle("screen.fp.document.upload.title");
        setBackButton("button.cancel");
        upload = setDocsButton("button.upload", new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        actionUpload();
                    }
                });
    }

    private void actionUpload()
    {
    	// Disabling at once blocks double taps; the timer below turns the button back on.
    	upload.setEnabled(false);
    	uploadPressed = true;
    	
    	UploadDocumentDetailsInfo uploadInfo = ((Stub)getStub()).getUploadInfo();
    	// The size check and resize must run before the next lines, which overwrite the info's
    	// filename (still the source path here) with the name the user typed.
    	if(fileExceedsSizeLimit(uploadInfo))
    	{
    		resize(uploadInfo.getFilename());
    	}
    	
    	goingBack = false;
    	uploadInfo.setFilename(filename.getText().toString());
    	uploadInfo.setDescription(description.getText().toString());
        ((Stub)getStub()).getAction().run(uploadInfo);
        
        if(upload != null && uploadPressed)
        {
	        // The TimerTask runs on the timer's own thread, so the button change is posted to the
	        // UI thread, and cancel() ends the timer after its single run.
	        final Timer timer = new Timer();
	        timer.schedule(new TimerTask()
			{				
				@Override
				public void run()
				{
					timer.cancel();
					runOnUiThread(new Runnable()
					{					
						@Override
						public void run()
						{
							upload.setEnabled(true);						
						}
					});
				}
			}, 3000);
        }
    }
    
    // Downsamples the image to half its resolution and overwrites the file as JPEG
    private void resize(String filename)
    {
    	File f = new File(filename);
    	
    	FileInputStream inStream = null;
    	FileOutputStream outStream = null;
    	
    	try
		{
    		BitmapFactory.Options o = new BitmapFactory.Options();
            // Each dimension is halved, so a 4000×3000 image decodes to 2000×1500, a quarter of
            // the pixels.
            o.inSampleSize = 2;
    		inStream = new FileInputStream(f);
			
			Bitmap newBmp = BitmapFactory.decodeStream(inStream, null, o);
			// A file that cannot be decoded as an image is left untouched; the finally block still
			// closes the input.
			if(newBmp == null) return;
			
			// The whole bitmap is already in memory, so opening the same file for output (which
			// truncates it) is done only after decoding. The bytes written are JPEG whatever the
			// file's extension.
			outStream = new FileOutputStream(f);
			newBmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
		}
		catch (Exception e)
		{
			// Errors are only printed, and the upload goes ahead with whatever the file holds.
			e.printStackTrace();
		}
		finally
		{
			// Each stream is closed in its own try, so a failed close of the input still lets the
			// output be closed.
			try
			{
				if(inStream != null) inStream.close();
			}			
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			try
			{
				if(outStream != null) outStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
    }
    
    private void setData(UploadDocumentDetailsInfo uploadInfo)
    {
    	filename.setText(createFileName(uploadInfo));
    }
    
    private boolean fileExceedsSizeLimit(UploadDocumentDetailsInfo uploadInfo)
    {
    	File file = new File(uploadInfo.getFilename());
    	System.out.println("File length: " + file.length());
    	// File.length() returns 0 for a missing file, so a missing file is never resized.
    	long len = file.length();
    	return len > MAX_FILE_SIZE;
    }
    
    private String createFileName(UploadDocumentDetailsInfo uploadInfo)
    {
    	Stub stub = (Stub)getStub();
    	
    	// Takes the text after the last dot, so "/pics/a.jpg" gives "jpg". With no dot,
    	// lastIndexOf returns -1 and the whole path becomes the extension.
    	String extension = uploadInfo.getFilename().substring(uploadInfo.getFilename().lastIndexOf(".") + 1);
    	
    	// Formats in the device's default time zone.
    	SimpleDateFormat simple = new SimpleDateFormat(DATE_FORMAT);
    	Date currentDate = new Date();
    	
    	return String.format(FILE_NAME_FORMAT, stub.getRecordType(), stub.getRecordID(), simple.format(currentDate), extension);
    }
    
    protected Vector<AMMenuItem> getMenuItems()
    {
        Vector<AMMenuItem> menuItems = new Vector<AMMenuItem>();
        
    	menuItems.addElement(new AMMenuItem(getTitle("button.cancel"))
		{
			public void run()
			{
				runBackAction();
			}
		});
		
		menuItems.addElement(new AMMenuItem(getTitle("button.upload"))
		{
			public void run()
			{
				// Follows the button's enabled state, so a blank name or an upload in progress
				// blocks the menu entry too.
				if(upload.isEnabled()) actionUpload();
			}
		});
		
		return menuItems;
    }

	/**
	 * Created by the workflow; holds the action to run on upload and the record data the activity
	 * reads while building and uploading.
	 */
	public static class Stub extends AMBaseStub implements IUploadDocumentDetailsScreen
	{
        private IDialogButtonAction action;
        private UploadDocumentDetailsInfo uploadInfo;
        private String recordID;
        private String recordType;
        
        public Stub(IWorkFlow ownerWF, IDialogButtonAction actionOK)
        {
            super(AMUploadDocumentDetailsActivity.class, ownerWF);
            action = actionOK;
        }

        public IDialogButtonAction getAction()
        {
            return action;
        }
        
        public String getRecordID()
        {
			return recordID;
		}
        
        public String getRecordType()
        {
			return recordType;
		}

        public UploadDocumentDetailsInfo getUploadInfo()
        {
            return uploadInfo;
        }

		/**
		 * Replaces the action given to the constructor.
		 */
		public void setUploadAction(IDialogButtonAction action)
		{
			this.action = action;
		}
		
		/**
		 * Must be called before the activity builds its layout; buildLayout and actionUpload read
		 * these values.
		 */
		public void setData(UploadDocumentDetailsInfo uploadInfo, String recordID, String recordType)
		{
			this.uploadInfo = uploadInfo;
			this.recordID = recordID;
			this.recordType = recordType;
		}
    }
}
