/*
 * Wraps four SOAP operations of one document endpoint (listing, fetching, deleting and uploading
 * the documents of a record) and turns each reply into a WebResponse. Each method fills a
 * Hashtable of named parameters and passes it, with an operation name and the endpoint path, to
 * the connector inherited from BaseWebService. Only when a SoapObject comes back does it convert
 * the reply with a type-specific converter and copy result, data and error details across. A null
 * reply leaves the WebResponse as constructed. Uploading needs a current activity from
 * AMScreenManager for its scratch file, and fetching needs one to save non-empty bytes.
 */
package com.vellaro.interfaces.services.web;

import android.content.Context;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.IBase64Encoder;
import com.vellaro.interfaces.services.converters.DocumentListResponseConverter;
import com.vellaro.interfaces.services.converters.DocumentResponseConverter;
import com.vellaro.interfaces.services.converters.StringResponseConverter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Hashtable;

import org.obverex.DocumentListResponse;
import org.obverex.DocumentResponse;
import org.obverex.StringResponse;
import org.ksoap2.serialization.SoapObject;

/**
 * Document service
 */
public class DocumentWebService extends BaseWebService {

	/**
	 * Endpoint path that all four operation names below are sent against.
	 */
	private final static String ACTION_DOC = "/WebServices/DocumentService.asmx";
	private final static String METHOD_GET_DOCUMENT = "GetDocument";
	private final static String METHOD_GET_DOC_LIST = "GetDocumentList";
	private final static String METHOD_UPLOAD_DOC = "UploadDocument";
	private final static String METHOD_DELETE_DOC = "DeleteDocument";
	/**
	 * Set by the constructor and used only by uploadDocument to turn the source file into the text
	 * sent as DocumentBinary.
	 */
	private IBase64Encoder encoder;

	public DocumentWebService(AMConnector connector, IBase64Encoder encoder) {
		super(connector);
		this.encoder = encoder;
	 
	}
	
	public WebResponse getDocumentList(String recordType, String recordID){
		// Hashtable.put throws NullPointerException on a null value, so both arguments must be
		// non-null; the same holds for every parameter put in this class.
		Hashtable params = new Hashtable(); 
		params.put("RecordType", recordType);
		params.put("RecordID", recordID);
		 
		WebResponse response = new WebResponse(); 
		SoapObject result = connector.executeRequest(this, 	METHOD_GET_DOC_LIST,	ACTION_DOC, params);
		if(result!=null){
			DocumentListResponseConverter converter = new DocumentListResponseConverter();
			DocumentListResponse objres = (DocumentListResponse)converter.convert(result);
			// Success is recorded first, and the reply's error fields are copied afterwards by
			// setErrorIntoWebResponse.
			response.setResult(WebResponse.RESULT_SUCCESS);        		
			response.setData(objres.getDocumentList());
			setErrorIntoWebResponse(objres, response);        

		}
		return response;
	}
	public WebResponse getDocument(String documentID){
		Hashtable params = new Hashtable(); 
		params.put("DocumentID", documentID);
		WebResponse response = new WebResponse(); 
		SoapObject result = connector.executeRequest(this, METHOD_GET_DOCUMENT,	ACTION_DOC, params);
		if(result!=null){
			DocumentResponseConverter converter = new DocumentResponseConverter();
			DocumentResponse objres;
			try {
				objres = (DocumentResponse)converter.convert(result);
			} catch (DocumentResponseConverter.DocumentSizeExceededException e) {
				// A size refusal from the converter ends the call with result code 4 and no data,
				// and no file is written.
				response.setResult(4);
				return response;
			}
			
			// A null or zero-length binary counts as failure: no data is set, image.jpg is left as
			// it was, and setErrorIntoWebResponse is skipped.
			if (objres.getFPDocumentBinary()==null || objres.getFPDocumentBinary().length==0) {
				response.setResult(WebResponse.RESULT_FAILURE);
			} else {
				response.setResult(WebResponse.RESULT_SUCCESS);
				response.setData(objres.getFPDocumentBinary());
				OutputStream os;
				try {
					// The bytes go to the current activity's private file image.jpg, replacing any
					// earlier copy. A write error is only printed, so the response still reports
					// success with the data.
					os = AMScreenManager.INSTANCE.getCurrentActivity().openFileOutput("image.jpg", Context.MODE_PRIVATE);				
					try {
						os.write(objres.getFPDocumentBinary());
					} finally {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				setErrorIntoWebResponse(objres, response);
			}
		}
		return response;
	}

	public WebResponse deleteDocument(String documentID){
		Hashtable params = new Hashtable(); 
		params.put("DocumentID", documentID);
		WebResponse response = new WebResponse(); 
		SoapObject result = connector.executeRequest(this, 	METHOD_DELETE_DOC,	ACTION_DOC, params);
		if(result!=null){
			StringResponseConverter converter = new StringResponseConverter();
			StringResponse objres = (StringResponse)converter.convert(result);
			// The result code and message come from the server's reply rather than being fixed to
			// success. The data gets a bare Object so it is non-null.
			response.setResult(objres.getResult());
			response.setMessage(objres.getMessage());        		
			response.setData(new Object()); 
			setErrorIntoWebResponse(objres, response);        

		}
		return response;
	}
	
	/**
	 * The file at fullpath is encoded into a scratch file, read back as a string and sent as
	 * DocumentBinary. On an IOException no request is sent and the failure carries its message.
	 */
	public WebResponse uploadDocument(String recordType, String recordID, String filename, String description, String fullpath){
		Hashtable params = new Hashtable(); 
		params.put("RecordType", recordType);
		params.put("RecordID", recordID);
		params.put("Filename", filename);
		params.put("Description", description);
		// The parameters hold everything except DocumentBinary, which is added only after the file
		// has been encoded and read back.
		WebResponse response = new WebResponse(); 
		FileInputStream fin;
		String encodedFile;
		InputStream in=null;
		try {				
			in = new BufferedInputStream(new FileInputStream(fullpath));
			FileOutputStream out = null;
			// scratch file "123" in the app's data folder
			File scratch = new File(AMScreenManager.INSTANCE.getCurrentActivity().getFilesDir().getParentFile(), "123");
			out = new FileOutputStream(scratch);
			try {
				// available() only estimates the bytes readable without blocking, so the logged
				// count need not equal the file size.
				System.out.println("ENCODING " + in.available());
				// out is closed in the finally block so that the scratch file is complete before
				// it is reopened for reading.
				encoder.encode(in, out);
			} finally {
				out.close();
			}
			System.out.println("ENCODING FINISHED");
			fin  = new FileInputStream(scratch);
			try {
				MappedByteBuffer buffer;
				FileChannel channel=fin.getChannel();
				System.out.println("OPENED FC");
				// Maps the whole scratch file read-only, from offset 0 to its current size.
				buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
				System.out.println("BUFFER");
				// Decodes with the platform default charset, so the string length equals the byte
				// count only when every byte is ASCII.
				encodedFile    = Charset.defaultCharset().decode(buffer).toString();			
				System.out.println(encodedFile.length());
				System.out.println("READ BUFFER");
			} finally {
				fin.close();
			}
		
			params.put("DocumentBinary", encodedFile);
		} catch (IOException e) {
			e.printStackTrace();
			// nothing is sent without the document; the response stays a failure
			response.setMessage(e.getMessage());
			return response;
		} finally {
			// in stays null if opening fullpath throws, hence the check; this finally also runs on
			// the early return above.
			if (in!=null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}

		// Reached only after DocumentBinary has been set.
		SoapObject result = connector.executeRequest(this, 	METHOD_UPLOAD_DOC,	ACTION_DOC, params);
		if(result!=null){
			StringResponseConverter converter = new StringResponseConverter();
			StringResponse objres = (StringResponse)converter.convert(result);
			// As in deleteDocument, the result and message come from the reply.
			response.setResult(objres.getResult());
			response.setMessage(objres.getMessage());        		
			response.setData(new Object()); 
			setErrorIntoWebResponse(objres, response);        

		}
		return response;
	}
}
