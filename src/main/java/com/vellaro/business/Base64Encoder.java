package com.vellaro.business;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream Base64 (standard alphabet, '=' padding, no line breaks). Decoding skips every character
 * outside the alphabet, so wrapped text reads as well.
 */
public class Base64Encoder {

	private static final char[] ALPHABET =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private static final int[] VALUES = new int[128];

	/** Input is read 3072 bytes at a time, which encode to 4096 characters. */
	private static final int CHUNK = 3072;

	static {
		for (int i = 0; i < VALUES.length; i++) {
			VALUES[i] = -1;
		}
		for (int i = 0; i < ALPHABET.length; i++) {
			VALUES[ALPHABET[i]] = i;
		}
	}

	/** Bits not yet written while decoding, and how many 6-bit values they hold. */
	private int bits;
	private int count;

	/**
	 * Encodes the whole stream to text. A read error gives null.
	 */
	public String encode(InputStream data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (encode(data, out) < 0) {
			return null;
		}
		return new String(out.toByteArray());
	}

	/**
	 * Writes the encoded stream and returns the number of characters written, or -1 on a read or
	 * write error. Neither stream is closed.
	 */
	public int encode(InputStream data, OutputStream output) {
		int written = 0;
		byte[] in = new byte[CHUNK];
		byte[] out = new byte[CHUNK / 3 * 4];
		try {
			int n;
			while ((n = readChunk(data, in)) > 0) {
				int o = 0;
				for (int i = 0; i < n; i += 3) {
					int left = n - i;
					int block = ((in[i] & 0xff) << 16) | ((left > 1 ? in[i + 1] & 0xff : 0) << 8) | (left > 2 ? in[i + 2] & 0xff : 0);
					out[o++] = (byte) ALPHABET[(block >> 18) & 0x3f];
					out[o++] = (byte) ALPHABET[(block >> 12) & 0x3f];
					out[o++] = (byte) (left > 1 ? ALPHABET[(block >> 6) & 0x3f] : '=');
					out[o++] = (byte) (left > 2 ? ALPHABET[block & 0x3f] : '=');
				}
				output.write(out, 0, o);
				written += o;
				// only the last chunk can be short
				if (n < CHUNK) {
					break;
				}
			}
			output.flush();
		} catch (IOException e) {
			return -1;
		}
		return written;
	}

	public void decode(String data, OutputStream output) throws IOException {
		bits = 0;
		count = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 4 * 3);
		for (int i = 0; i < data.length(); i++) {
			decodeChar(data.charAt(i), out);
		}
		finishDecode(out);
		out.writeTo(output);
	}

	public void decode(InputStream data, OutputStream output) throws IOException {
		bits = 0;
		count = 0;
		byte[] in = new byte[4096];
		ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
		int n;
		while ((n = data.read(in)) != -1) {
			for (int i = 0; i < n; i++) {
				decodeChar((char) (in[i] & 0xff), out);
			}
			out.writeTo(output);
			out.reset();
		}
		finishDecode(out);
		out.writeTo(output);
	}

	/**
	 * Fills the buffer as far as the stream allows; returns the bytes read (0 at the end).
	 */
	private static int readChunk(InputStream data, byte[] buffer) throws IOException {
		int n = 0;
		while (n < buffer.length) {
			int r = data.read(buffer, n, buffer.length - n);
			if (r < 0) {
				break;
			}
			n += r;
		}
		return n;
	}

	/**
	 * Adds one character; every fourth alphabet character completes three bytes.
	 */
	private void decodeChar(char c, ByteArrayOutputStream out) {
		int value = c < VALUES.length ? VALUES[c] : -1;
		if (value < 0) {
			return;
		}
		bits = (bits << 6) | value;
		count++;
		if (count == 4) {
			out.write((bits >> 16) & 0xff);
			out.write((bits >> 8) & 0xff);
			out.write(bits & 0xff);
			bits = 0;
			count = 0;
		}
	}

	/**
	 * Writes what a padded last group holds: 3 values give 2 bytes, 2 give 1.
	 */
	private void finishDecode(ByteArrayOutputStream out) {
		if (count >= 2) {
			bits <<= 6 * (4 - count);
			out.write((bits >> 16) & 0xff);
			if (count == 3) {
				out.write((bits >> 8) & 0xff);
			}
		}
		bits = 0;
		count = 0;
	}
}
