/*
 * Gives file-system paths and checks for a per-app "accessmobile" directory, placed on external
 * storage when it is mounted and otherwise under the app's internal files directory. The
 * constructor creates that directory once, so a driver instance always starts with it attempted.
 */
package com.vellaro.android.services;

import android.content.Context;
import android.os.Environment;

import com.vellaro.business.IFileSystemDriver;

import java.io.File;

public class AMFileSystemDriver 
	implements IFileSystemDriver 
{
	private Context context;
	
	public AMFileSystemDriver(Context context)
	{
		this.context = context;
		
		ensureDirectory();
	}
	
	private void ensureDirectory()
	{
		String path;
		if ( isExternalStorageAvailable() )
		{
			path = getExternalStoragePath();
		}
		else
		{
			path = getInternalStoragePath();
		}
		
		File file = new File(path);
		// mkdir creates only the last path segment and its result is ignored, so an existing
		// directory is left as is.
		file.mkdir();
	}
	
	public String getExternalStoragePath()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/accessmobile/";
	}

	public String getInternalStoragePath()
	{
		return context.getFilesDir().getAbsolutePath() + "/accessmobile/";
	}

	public boolean isExternalStorageAvailable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Both file methods take a full path, not a name relative to the storage directory.
	 */
	public boolean fileExists(String filename)
	{
		File file = new File(filename);
		return file.exists();
	}

	public void deleteFile(String filename)
	{
		File file = new File(filename);
		// The delete result is ignored, so a missing file passes silently.
		file.delete();
	}
}
