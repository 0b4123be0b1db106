/*
 * Fills a TicketResponse with only its ticket string: "ticket", in any letter case, maps to index
 * 2, and every other name maps to -1, which setChildProperty ignores.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.TicketResponse;

public class TicketResponseConverter extends SoapConverter {
	
	TicketResponse delegate = new TicketResponse();

	public TicketResponseConverter() {
		super();
		this.setDelegate(delegate);
	}

	public void setChildProperty(int index, Object obj) {
		switch(index) {
		case 2:
			delegate.setTicket(getStringProperty(obj));
			break;
		}
	}

	public int getChildPropertyIndex(String name) {
		if (name.equalsIgnoreCase("ticket"))
			return 2;
		return -1;
	}

}
