/*
 * Shows an image by writing its bytes to a file in the app's files directory. It then loads a
 * one-tag HTML page whose base URL is that directory, so the img source resolves to the written
 * file. The stored file name lets deleteTempFile remove the same file later.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DocumentView extends WebView {
	private String fileName;
	
	public DocumentView(Context context) {
		super(context);
		getSettings().setBuiltInZoomControls(true);
        getSettings().setSupportZoom(true);
	}

	public void showImage(byte[] image, String fileName) {
		this.fileName=fileName;
		try {
			// Readable by other apps: the email screen attaches this file by its file:// URI.
			OutputStream out=getContext().openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			try {
				out.write(image);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure the error is printed and no page is loaded.
			return;
		}
		System.out.println("SHOWING "+fileName+" "+image.length);
		loadDataWithBaseURL("file://"+getContext().getFilesDir().getAbsolutePath()+"/", "<img src=\""+TextUtils.htmlEncode(fileName)+"\"/>", "text/html", "utf-8", "");
	}


	public void deleteTempFile() {
		File file=new File(getContext().getFilesDir().getAbsolutePath()+"/"+fileName);
		file.delete();
	}
	
	
}
