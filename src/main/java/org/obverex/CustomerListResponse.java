/*
 * Wraps an array of Customer objects. The setter keeps the given array reference and the getter
 * returns that same reference.
 */
package org.obverex;

import com.calnetra.SoapResponse;

/**
 * Reply listing the customers and prospects.
 */
public class CustomerListResponse extends SoapResponse {

	private Customer[] customers;

	public Customer[] getCustomers() {
		return customers;
	}

	public void setCustomers(Customer[] customers) {
		this.customers = customers;
	}
}
