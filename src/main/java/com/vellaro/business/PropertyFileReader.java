package com.vellaro.business;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds the app texts read from messages.properties, key to text. The table is one shared
 * instance: it is handed out before loading too, and loading fills it in place, so holders of
 * the table see the texts once they are read.
 */
public class PropertyFileReader {

	private static final Hashtable messageTable = new Hashtable();

	/**
	 * Reads the properties (UTF-8, standard .properties syntax) and replaces the table's
	 * contents. The stream is closed.
	 */
	public static void initLocalizationSupport(InputStream is) throws IOException {
		Properties properties = new Properties();
		try {
			properties.load(new InputStreamReader(is, "UTF-8"));
		} finally {
			is.close();
		}

		synchronized (messageTable) {
			messageTable.clear();
			for (Enumeration keys = properties.propertyNames(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				messageTable.put(key, properties.getProperty(key));
			}
		}
	}

	public static Hashtable getMessageTable() {
		return messageTable;
	}
}
