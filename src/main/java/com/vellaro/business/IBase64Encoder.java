package com.vellaro.business;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The base64-encoding used when dealing with strings and bytes (or streams).
 */
public interface IBase64Encoder {

    /**
     * Encode from a stream to a stream.
     * @param data The data.
     * @param output The stream receiving the encoded data.
     * @return The number of resultant bytes encoded to the stream.
     */
	int encode(InputStream data, OutputStream output);
	/**
     * Encode from a stream.
     * @param data The data.
     * @return The encoded text.
     */
	String encode(InputStream data);
    /**
     * Encode a byte array.
     * @param data The data.
     * @return The encoded text.
     */
	String encode(byte[] data);
}
