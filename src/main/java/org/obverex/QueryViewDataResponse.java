/*
 * Returns the rows of a view query as list items. The array is null until it is set.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class QueryViewDataResponse extends SoapResponse
{

	private ListItem[] data;

	public ListItem[] getData() {
		return data;
	}

	public void setData(ListItem[] data) {
		this.data = data;
	}
	
}
