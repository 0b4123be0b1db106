/*
 * Keeps five integer badge counters, one per section, each starting at 0. A counter changes only
 * through its setter or a one-step decrement, and nothing here recomputes it.
 */
package com.vellaro.interfaces.dto;

public class AMSectionBadges {
	private int badgeExpense;
	private int badgeMyExpense;
	private int badgeTimesheet;
	private int badgeAbsence;
	private int badgePurchase;
	public int getBadgeExpense() {
		return badgeExpense;
	}
	public void setBadgeExpense(int badgeExpense) {
		this.badgeExpense = badgeExpense;
	}
	public int getBadgeMyExpense() {
		return badgeMyExpense;
	}
	public void setBadgeMyExpense(int badgeMyExpense) {
		this.badgeMyExpense = badgeMyExpense;
	}
	public int getBadgeTimesheet() {
		return badgeTimesheet;
	}
	public void setBadgeTimesheet(int badgeTimesheet) {
		this.badgeTimesheet = badgeTimesheet;
	}
	public int getBadgeAbsence() {
		return badgeAbsence;
	}
	public void setBadgeAbsence(int badgeAbsence) {
		this.badgeAbsence = badgeAbsence;
	}
	public int getBadgePurchase() {
		return badgePurchase;
	}
	public void setBadgePurchase(int badgePurchase) {
		this.badgePurchase = badgePurchase;
	}
	
	/**
	 * None of the decrement methods has a floor, so decreasing a counter that is at 0 leaves -1.
	 * Callers that must not show a negative badge have to check the value before decrementing.
	 */
	public void decreasebadgeMyExpense() {
		this.badgeMyExpense--;
	}
	public void decreaseBadgeExpense() {
		this.badgeExpense--;
	}
	public void decreaseBadgeTimesheet() {
		this.badgeTimesheet--;
	}
	public void decreaseBadgeAbsence() {
		this.badgeAbsence--;
	}	
	public void decreaseBadgePurchase() {
		this.badgePurchase--;
	}		
}
