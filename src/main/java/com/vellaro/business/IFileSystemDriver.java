package com.vellaro.business;

/**
 * An interface for abstracting file-system operations that are needed by the application.
 *
 */
public interface IFileSystemDriver {
	/**
	 * Get the internal storage's full-path on the mobile device (i.e. the absolute path on the file system for internal storage files).
	 * @return A string with the absolute path.
	 */
	String getInternalStoragePath();
	/**
	 * Get the externalstorage's full-path on the mobile device (i.e. the absolute path on the file system for external device files, such as an SD card).
	 * @return A string with the absolute path.
	 */	
	String getExternalStoragePath();	
	/**
	 * Tests whether an external storage device is avaiable (e.g. SD card).
	 * @return <code>true</code> if this device reports it's available; otherwise - <code>false</code>.
	 */
	boolean isExternalStorageAvailable();
	/**
	 * Checks to see if a file exists in the local file system.  
	 * @param fullpath The absolute path from which the location is resolved.
	 * @return <code>true</code> if the file specified by <i>fullpath</i> exists; otherwise - <code>false</code>.
	 */
	boolean fileExists(String fullpath);
	/**
	 * Deletes a file from the local file system.  
	 * @param fullpath The absolute path of the file to delete.
	 */
	void deleteFile(String fullpath);
}
