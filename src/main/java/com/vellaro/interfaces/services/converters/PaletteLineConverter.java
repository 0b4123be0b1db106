/*
 * Decodes a palette line response: result and message are copied, and the single paletteData
 * element is converted whole by an ExpenseLineDataConverter into one ExpenseLineData.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.ExpenseLineData;
import org.obverex.PaletteLine;
import org.ksoap2.serialization.SoapObject;

public class PaletteLineConverter extends SoapConverter {

	private PaletteLine delegate;
	
	public PaletteLineConverter(){
		delegate = new PaletteLine();
		setDelegate(delegate);
	}
	

	public int getChildPropertyIndex(String propertyName) {
		return (propertyName.equalsIgnoreCase("result") ? 0 : 
			   (propertyName.equalsIgnoreCase("message") ? 1 :
			    (propertyName.equalsIgnoreCase("paletteData") ? 2 : -1)));
	}

	public void setChildProperty(int index, Object value) {
		switch (index) {
		case 0: 
			delegate.setResult(getIntProperty(value));
			break;
		case 1: 
			delegate.setMessage(getStringProperty(value));
			break;
		case 2: 
			// paletteData is one object rather than a list, so no loop is needed; a non-complex
			// value leaves it unset.
			if (value instanceof SoapObject){
				SoapObject soapPaletteData = (SoapObject) value;
				
				ExpenseLineDataConverter converter = new ExpenseLineDataConverter();
				delegate.setPaletteData((ExpenseLineData)converter.convert(soapPaletteData));
			}
			break;
		}
	}
}
