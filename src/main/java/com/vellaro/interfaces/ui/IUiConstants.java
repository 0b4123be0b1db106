/*
 * Holds shared look-and-feel values: image file names for screen backgrounds, buttons and menu
 * items, plus integer colours and pixel sizes for buttons, pickers, lists and forms. Being
 * interface fields, they are implicitly public static final, and a class that implements the
 * interface can use them without qualification. Most are compile-time constants, but the three
 * form sizes call AMUtils.dpToPx, so they are computed when the interface is first initialised.
 */
package com.vellaro.interfaces.ui;

import com.vellaro.business.AMUtils;

/**
 * Provides UI constants like color and images.
 */ 
public interface IUiConstants {

    /**
     * Header and footer backgrounds name the same image file.
     */
    public static final String APP_SCREEN_HEADER_BG = "header_bg.png";
    public static final String APP_SCREEN_FOOTER_BG = "header_bg.png";
    public static final String APP_SCREEN_BACKGROUND_PORTRAIT = "background_portrait.png";
    public static final String APP_SCREEN_BACKGROUND_LANDSCAPE = "background_landscape.png";

	/**
	 * Button colours are written with six hex digits, unlike the eight-digit form and workspace
	 * colours further down.
	 */
	public static final int BUTTON_BG_COLOR_NORMAL = 0x333333;
	public static final int BUTTON_BG_COLOR_FOCUSED = 0x878787;
	public static final int BUTTON_BG_COLOR_DISABLED = 0x5B4045;
	public static final int BUTTON_BG_COLOR_PRESSED = 0xB1B1B1;
	public static final int BUTTON_TXT_COLOR_NORMAL = 0xC8C8C8;
	public static final int BUTTON_TXT_COLOR_FOCUSED = 0xFFFFFF;
	public static final int BUTTON_TXT_COLOR_DISABLED = 0x6C5A5A;
	public static final int BUTTON_TXT_COLOR_PRESSED = 0x463333;
    public static final String BUTTON_ARROW = "blue_arrow.png";
    public static final String BUTTON_BADGE = "badge.png";
    public static final String BUTTON_REFRESH = "refresh.png";
    
    /**
     * Each footer button has three image names: a plain one and ones ending in _focused and
     * _pressed.
     */
    public static final String SC_MENU_FOOTER_SETTINGS_N = "settings_button.png";
    public static final String SC_MENU_FOOTER_SETTINGS_F = "settings_button_focused.png";
    public static final String SC_MENU_FOOTER_SETTINGS_P = "settings_button_pressed.png";
    public static final String SC_MENU_FOOTER_REFRESH_N = "refresh_button.png";
    public static final String SC_MENU_FOOTER_REFRESH_F = "refresh_button_focused.png";
    public static final String SC_MENU_FOOTER_REFRESH_P = "refresh_button_pressed.png";
    /**
     * All three middle-button names point to one image, so it looks the same in each state.
     */
    public static final String SC_MENU_FOOTER_MIDDLE_N = "middle_button.png";
    public static final String SC_MENU_FOOTER_MIDDLE_F = "middle_button.png";
    public static final String SC_MENU_FOOTER_MIDDLE_P = "middle_button.png";
    
    /**
     * Each menu item has four image names, a plain one and ones ending in _focused, _pressed and
     * _disabled, and their constants differ only in the final letter.
     */
    public static final String SC_MENU_ITEM_PURCHAPPR_F = "purchase_approvals_focused.png";
    public static final String SC_MENU_ITEM_PURCHAPPR_N = "purchase_approvals.png";
    public static final String SC_MENU_ITEM_PURCHAPPR_P = "purchase_approvals_pressed.png";
    public static final String SC_MENU_ITEM_PURCHAPPR_D = "purchase_approvals_disabled.png";
    public static final String SC_MENU_ITEM_EXPAPPR_F = "expense_approvals_focused.png";
    public static final String SC_MENU_ITEM_EXPAPPR_N = "expense_approvals.png";
    public static final String SC_MENU_ITEM_EXPAPPR_P = "expense_approvals_pressed.png";
    public static final String SC_MENU_ITEM_EXPAPPR_D = "expense_approvals_disabled.png";
    public static final String SC_MENU_ITEM_TSHTAPPR_F = "timesheet_approvals_focused.png";
    public static final String SC_MENU_ITEM_TSHTAPPR_N = "timesheet_approvals.png";
    public static final String SC_MENU_ITEM_TSHTAPPR_P = "timesheet_approvals_pressed.png";
    public static final String SC_MENU_ITEM_TSHTAPPR_D = "timesheet_approvals_disabled.png";
    public static final String SC_MENU_ITEM_SAVED_DOCUMENTS_F = "saved_documents_focused.png";
    public static final String SC_MENU_ITEM_SAVED_DOCUMENTS_N = "saved_documents.png";
    public static final String SC_MENU_ITEM_SAVED_DOCUMENTS_P = "saved_documents_pressed.png";
    public static final String SC_MENU_ITEM_SAVED_DOCUMENTS_D = "saved_documents_disabled.png";
    public static final String SC_MENU_ITEM_LIVE_REPORTS_F = "live_reports_focused.png";
    public static final String SC_MENU_ITEM_LIVE_REPORTS_N = "live_reports.png";
    public static final String SC_MENU_ITEM_LIVE_REPORTS_P = "live_reports_pressed.png";
    public static final String SC_MENU_ITEM_LIVE_REPORTS_D = "live_reports_disabled.png";
    public static final String SC_MENU_ITEM_ABSAPPR_F = "absence_approvals_focused.png";
    public static final String SC_MENU_ITEM_ABSAPPR_N = "absence_approvals.png";
    public static final String SC_MENU_ITEM_ABSAPPR_P = "absence_approvals_pressed.png";
    public static final String SC_MENU_ITEM_ABSAPPR_D = "absence_approvals_disabled.png";
    public static final String SC_MENU_ITEM_MYEXP_F = "my_expenses_focused.png";
    public static final String SC_MENU_ITEM_MYEXP_N = "my_expenses.png";
    public static final String SC_MENU_ITEM_MYEXP_P = "my_expenses_pressed.png";
    public static final String SC_MENU_ITEM_MYEXP_D = "my_expenses_disabled.png";
    
	public static final int PICKER_BG_NORMAL = 0x171717;
	public static final int PICKER_BG_SELECTED = 0x3c5;
	
	public static final String SC_SEARCH_BG = "nav_controller_bg.png";
	public static final int LIST_BG_NORMAL = 0xFFFFFF;
	public static final int LIST_BG_SELECTED = 0x79C9F3;
	
	/**
	 * Form colours use eight hex digits; the top byte is CC for these two, FF for the border and
	 * opaque workspace colours, and 88 for the semitransparent workspace ones.
	 */
	public static final int BG_FORM_NORMAL = 0xCCFEFEFE;
	public static final int BG_FORM_FOCUSED = 0xCCCCFFFF;
	public static final int FORM_BORDER_COLOR = 0xFFF5F5DC;
    /**
     * Not a compile-time constant: dpToPx runs at interface initialisation, so the pixel value is
     * fixed from what it returns then, and other classes read it at run time rather than inlining
     * it.
     */
    public static final int FORM_BORDER_RADIUS = AMUtils.dpToPx(12);
    public static final int FORM_BORDER_WIDTH = AMUtils.dpToPx(2);
    public static final int FORM_ARROW_PADDING = AMUtils.dpToPx(20);

    public static final int WORKSPACE_FORM_BG = 0xFFFFFFFF;
    /**
     * Same white as WORKSPACE_FORM_BG, with the top byte lowered from FF to 88.
     */
    public static final int WORKSPACE_SEMITRANSPARENT_FORM_BG = 0x88FFFFFF;
    /**
     * Shares FORM_BORDER_COLOR's low six digits, with 88 instead of FF in the top byte.
     */
    public static final int WORKSPACE_SEMITRANSPARENT_FORM_BORDER_COLOR = 0x88F5F5DC;
    public static final int WORKSPACE_FORM_DISABLED_COLOR = 0xFF888888;
}
