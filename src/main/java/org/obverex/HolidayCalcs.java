/*
 * Carries a user's holiday figures in a SOAP response as twelve double fields, each with a plain
 * getter and setter. Doubles let a value hold part of a day, such as 0.5.
 */
package org.obverex;

import com.calnetra.SoapResponse;

public class HolidayCalcs extends SoapResponse
{
	/**
	 * No figure is computed here. For example, remaining is not worked out from allowance minus
	 * booked; it stays whatever was last set, and 0.0 until then. The pending and lieu figures are
	 * independent in the same way, so nothing keeps them consistent with each other.
	 */
	private double allowance,lieuAllowance,lieuDays,lieuDaysPending,booked,bookedPending,remaining, remainingLieu, remainingPending, remainingPendingActual, remainingLieuPending, remainingPendingActualLieu;

	public double getAllowance() {
		return allowance;
	}

	public void setAllowance(double allowance) {
		this.allowance = allowance;
	}

	public double getLieuAllowance() {
		return lieuAllowance;
	}

	public void setLieuAllowance(double lieuAllowance) {
		this.lieuAllowance = lieuAllowance;
	}

	public double getLieuDays() {
		return lieuDays;
	}

	public void setLieuDays(double lieuDays) {
		this.lieuDays = lieuDays;
	}

	public double getLieuDaysPending() {
		return lieuDaysPending;
	}

	public void setLieuDaysPending(double lieuDaysPending) {
		this.lieuDaysPending = lieuDaysPending;
	}

	public double getBooked() {
		return booked;
	}

	public void setBooked(double booked) {
		this.booked = booked;
	}

	public double getBookedPending() {
		return bookedPending;
	}

	public void setBookedPending(double bookedPending) {
		this.bookedPending = bookedPending;
	}

	public double getRemaining() {
		return remaining;
	}

	public void setRemaining(double remaining) {
		this.remaining = remaining;
	}

	public double getRemainingLieu() {
		return remainingLieu;
	}

	public void setRemainingLieu(double remainingLieu) {
		this.remainingLieu = remainingLieu;
	}

	public double getRemainingPending() {
		return remainingPending;
	}

	public void setRemainingPending(double remainingPending) {
		this.remainingPending = remainingPending;
	}

	public double getRemainingPendingActual() {
		return remainingPendingActual;
	}

	public void setRemainingPendingActual(double remainingPendingActual) {
		this.remainingPendingActual = remainingPendingActual;
	}

	public double getRemainingLieuPending() {
		return remainingLieuPending;
	}

	public void setRemainingLieuPending(double remainingLieuPending) {
		this.remainingLieuPending = remainingLieuPending;
	}

	public double getRemainingPendingActualLieu() {
		return remainingPendingActualLieu;
	}

	public void setRemainingPendingActualLieu(double remainingPendingActualLieu) {
		this.remainingPendingActualLieu = remainingPendingActualLieu;
	}
}
