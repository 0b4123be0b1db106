/*
 * Adapts IBase64Encoder: byte arrays go to the kobjects Base64 encoder, and streams are delegated
 * to a new business-layer Base64Encoder on each call.
 */
package com.vellaro.android.services;

import com.vellaro.business.IBase64Encoder;

import java.io.InputStream;
import java.io.OutputStream;

import org.kobjects.base64.Base64;

public class Base64Encoder
	implements IBase64Encoder
{
	public String encode(byte[] data)
	{
		return Base64.encode(data);
	}

	public String encode(InputStream is)
	{
		return (new com.vellaro.business.Base64Encoder()).encode(is);
	}
	
	public int encode(InputStream is, OutputStream os)
	{
		return (new com.vellaro.business.Base64Encoder()).encode(is, os);
	}
}
