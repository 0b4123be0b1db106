/*
 * Looks up UI strings by key in a Hashtable and formats dates through AMUtils.
 */
package com.vellaro.interfaces;

import com.vellaro.business.AMUtils;

import java.util.Date;
import java.util.Hashtable;

public class Localized implements ILocalized {
	
	private Hashtable messages = new Hashtable();
	
	public Localized(Hashtable mesStorage) {
		setMessages(mesStorage);
	}	
		
	public String getTitle(String key) {
		return (String)messages.get(key);
	}

	/**
	 * A null table is ignored and the previous one is kept, which starts out empty; a key that is
	 * not present makes getTitle return null.
	 */
	public void setMessages(Hashtable mesStorage) {
		if(mesStorage != null) {
			messages = mesStorage;
		}
	}
	
	public String formatDate(final Date date) {
		return AMUtils.formatDate(date);
	}
}
