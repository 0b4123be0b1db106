/*
 * Fills an FPDocumentInfo from a SOAP element holding document metadata. Names map
 * case-insensitively to 0–6. documentID is the only value read as an int; size, date and user are
 * kept as strings without parsing.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.FPDocumentInfo;

public final class FPDocumentInfoConverter extends SoapConverter {
	
	FPDocumentInfo delegate;
	
	public FPDocumentInfoConverter(){
		delegate = new FPDocumentInfo();
		setDelegate(delegate);
	}
	
	/**
	 * Unlisted names return -1, and setChildProperty's switch drops them.
	 */
	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("documentID")) ? 0 :
			(propertyName.equalsIgnoreCase("name") ? 1 :
				(propertyName.equalsIgnoreCase("description") ? 2 :
					(propertyName.equalsIgnoreCase("type") ? 3 :
						(propertyName.equalsIgnoreCase("sizeInKB") ? 4 :
							(propertyName.equalsIgnoreCase("dateAdded") ? 5 :
								(propertyName.equalsIgnoreCase("user") ? 6: -1))))));
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0:
			delegate.setDocumentID(getIntProperty(value));
			break;
		case 1:
			delegate.setName(getStringProperty(value));
			break;
		case 2:
			delegate.setDescription(getStringProperty(value));
			break;
		case 3:
			delegate.setType(getStringProperty(value));
			break;
		case 4:
			// sizeInKB stays a string, so no numeric conversion or unit change happens here.
			delegate.setSizeInKB(getStringProperty(value));
			break;
		case 5:
			delegate.setDateAdded(getStringProperty(value));
			break;
		case 6:
			delegate.setUser(getStringProperty(value));
			break;
		}
	}

}
