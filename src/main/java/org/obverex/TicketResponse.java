package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply to the log-in call, carrying the session ticket. An empty ticket means the log-in
 * failed, and the error code and message say why.
 */
public class TicketResponse extends SoapResponse {

	private String ticket;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
