/*
 * Declares a shared set of dotted string keys for buttons, dialog titles, screens, workflow steps,
 * messages and record field labels, together with two abstract methods: getTitle, taking a String
 * name, and formatDate, turning a java.util.Date into a String. Interface fields are implicitly
 * public, static and final, so any class can read a key as ILocalized.BUTTON_OK and any
 * implementing class can use it unqualified. The keys hold no display text themselves. They are
 * plain Strings of the type getTitle accepts, and the text and date layout belong to whichever
 * class implements the interface.
 */
package com.vellaro.interfaces;

import java.util.Date;

/**
 * A localization interface that gives access to the localized resources.
 */

public interface ILocalized {
    /**
     * Each value here is a compile-time constant, so javac copies the literal into every class
     * that reads it. After changing a key string, recompile every user, or some classes keep the
     * old value. Keys are compared as exact strings, so any resource entry has to repeat the
     * dotted value character for character.
     */
    String BUTTON_HOME = "button.home";
    String BUTTON_EXIT = "button.exit";

    /**
     * Only this key starts with menu. The main-screen keys further down start with
     * screen.main.menu. instead, so the two never match each other when compared as strings.
     */
    String MENU_OPEN = "menu.open";

    /**
     * Keys under dialog.title. are separate from the msg.info.title. keys near the end. For
     * example, dialog.title.validation_error and msg.info.title.validation_error end in the same
     * segment but are two different keys, and changing the entry for one leaves the other as it
     * was.
     */
    String DIALOG_TITLE_INFORMATION = "dialog.title.information";
    String DIALOG_TITLE_WARNING = "dialog.title.warning";
    String DIALOG_TITLE_CANCELING = "dialog.title.canceling";
    String DIALOG_TITLE_UPLOADING = "dialog.title.uploading";
    String DIALOG_TITLE_DOWNLOADING = "dialog.title.downloading";
    String DIALOG_TITLE_AUTHENTICATION = "dialog.title.authentication";
    String DIALOG_TITLE_CONNECTING = "dialog.title.connecting";
    String DIALOG_TITLE_VALIDATING = "dialog.title.validating";
    String DIALOG_TITLE_LOADING = "dialog.title.loading";
    String DIALOG_TITLE_REFRESHING = "dialog.title.refreshing";
    String DIALOG_TITLE_SUBMITTING = "dialog.title.submitting";
    String DIALOG_TITLE_POSTING = "dialog.title.posting";
    String DIALOG_TITLE_SAVING = "dialog.title.saving";
    String DIALOG_TITLE_DELETING = "dialog.title.deleting";
    String DIALOG_TITLE_VALIDATION_ERROR = "dialog.title.validation_error";

    /**
     * These button.* keys share one namespace with BUTTON_HOME and BUTTON_EXIT above. The blank
     * lines only group them visually; the compiler sees one flat list of constants.
     */
    String BUTTON_OK = "button.ok";
    String BUTTON_SELECT = "button.select";
    String BUTTON_REFRESH = "button.refresh";
    String BUTTON_SAVE = "button.save";
    String BUTTON_DELETE = "button.delete";
    String BUTTON_UNDELETE = "button.undelete";
    String BUTTON_ADD = "button.add";
    String BUTTON_EDIT = "button.edit";
    String BUTTON_NEW = "button.new";

    /**
     * button.cancel is distinct from dialog.title.canceling and from the workflow confirm_cancel
     * and reject_reason.cancel keys declared later. Each needs its own entry even where the
     * wording would be the same.
     */
    String BUTTON_CANCEL = "button.cancel";

    String BUTTON_SUBMIT = "button.submit";
    String BUTTON_BACK = "button.back";
    String BUTTON_UPLOAD = "button.upload";
    /**
     * button.no and button.yes are separate from button.ok and button.cancel, so a yes/no prompt
     * and an ok/cancel prompt can be worded independently.
     */
    String BUTTON_NO = "button.no";
    String BUTTON_YES = "button.yes";

    String BUTTON_APPROVE = "button.approve";
    String BUTTON_REJECT = "button.reject";
    String BUTTON_CONNECT = "button.connect";

    String BUTTON_DONE = "button.done";
    String BUTTON_DOCS = "button.docs";

    String SC_MAIN_TITLE = "screen.main.title";

    /**
     * The constant names use shortened forms such as PURCHAPPR, MYEXP, EXPAPPR and TIMESHAPPR,
     * while the key strings spell the segment out, as in purchase_approvals and my_expenses.
     * Resource entries follow the key strings, not the Java names.
     */
    String SC_MAIN_MENU_PURCHAPPR = "screen.main.menu.purchase_approvals";
    String SC_MAIN_MENU_MYEXP = "screen.main.menu.my_expenses";

    String SC_MAIN_MENU_SAVED_DOCUMENTS = "screen.main.menu.saved_documents";
    String SC_MAIN_MENU_EXPAPPR = "screen.main.menu.expense_approvals";
    String SC_MAIN_MENU_ABSENCEAPPR = "screen.main.menu.absence_approvals";
    String SC_MAIN_MENU_TIMESHAPPR = "screen.main.menu.timesheet_approvals";

    String SC_MAIN_MENU_LIVE_REPORTS = "screen.main.menu.live_reports";
    String SC_MAIN_MENU_ACTIVITIES = "screen.main.menu.activities";

    String SC_MAIN_MENU_CASES = "screen.main.menu.cases";
    String SC_MAIN_MENU_CONTACTS = "screen.main.menu.contacts";


    String SC_MAIN_MENU_ACCOUNTS = "screen.main.menu.accounts";
    String SC_MAIN_MENU_OPPORTUNITIES = "screen.main.menu.opportunities";


    String SC_MAIN_BUTTON_SETTINGS = "screen.main.button.settings";

    String SC_MAIN_FOOTER_COPYRIGHT = "screen.main.label.copyright";
    String SC_MAIN_FOOTER_BRAND = "screen.main.label.brand";

    /**
     * All settings keys start with screen.settings. The required-field messages add a further
     * validation. segment, but SC_SETTINGS_AUTHENTICATION_DATA_INCORRECT sits directly under
     * screen.settings. without it.
     */
    String SC_SETTINGS_TITLE = "screen.settings.title";
    String SC_SETTINGS_BACK = "screen.settings.back";
    String SC_SETTINGS_SAVE = "screen.settings.save";

    /**
     * The four user_ keys pair up with the four validation *_obligatory keys below, one of each
     * for server, name, password and database. Adding a fifth field consistently means adding a
     * constant to both sets.
     */
    String SC_SETTINGS_USER_SERVER = "screen.settings.user_server";
    String SC_SETTINGS_USER_NAME = "screen.settings.user_name";
    String SC_SETTINGS_USER_PASSWORD = "screen.settings.user_password";
    String SC_SETTINGS_USER_DATABASE = "screen.settings.user_database";

    String SC_SETTINGS_CONNECTION_DETAILS = "screen.settings.connection_details";
    String SC_SETTINGS_AUTHENTICATED_CONNECTION = "screen.settings.authenticated_connection";
    /**
     * auth_login and auth_passw are keys in their own right, separate from user_name and
     * user_password above, so each of the two credential pairs can carry different wording.
     */
    String SC_SETTINGS_AUTH_LOGIN = "screen.settings.auth_login";
    String SC_SETTINGS_AUTH_PASSW = "screen.settings.auth_passw";

    /**
     * show_distance, km and miles sit under screen.settings. The workspace map has its own
     * screen.workspace.map.km and screen.workspace.map.miles keys further down, so changing one
     * pair leaves the other untouched.
     */
    String SC_SETTINGS_SHOW_DISTANCE = "screen.settings.show_distance";
    String SC_SETTINGS_KM = "screen.settings.km";
    String SC_SETTINGS_MILES = "screen.settings.miles";

    String SC_SETTINGS_VALIDATION_USERNAME_OBLIGATORY = "screen.settings.validation.username_obligatory";

    String SC_SETTINGS_AUTHENTICATION_DATA_INCORRECT = "screen.settings.authentication_data_incorrect";

    String SC_SETTINGS_VALIDATION_PASSWORD_OBLIGATORY = "screen.settings.validation.password_obligatory";
    String SC_SETTINGS_VALIDATION_DATABASE_OBLIGATORY = "screen.settings.validation.database_obligatory";
    String SC_SETTINGS_VALIDATION_SERVER_OBLIGATORY = "screen.settings.validation.server_obligatory";

    /**
     * The three cache and storage keys are independent entries under screen.settings. with no
     * shared sub-prefix, so each one needs its own resource line.
     */
    String SC_SETTINGS_CACHE_LIST_DATA = "screen.settings.cache_list_data";
    String SC_SETTINGS_CACHE_SETTINGS = "screen.settings.cache_settings";
    String SC_SETTINGS_STORE_DATA_BETWEEN_EXECUTIONS = "screen.settings.store_data_between_executions";

    /**
     * Screen keys mostly take the form screen.<segment>.title, but segment spelling varies.
     * expensedetailsline, editexpensedetailsline and newexpensedetailsline run words together,
     * while absence_approvals and purchase_details_line use underscores. Copy the exact segment
     * when adding a sibling key.
     */
    String SC_MYEXPENSES_TITLE = "screen.myexpenses.title";

    String SC_FP_DOCUMENTS_TITLE = "screen.fp.documents.title";
    /**
     * This constant uses the SCREEN_ prefix rather than SC_, yet its key sits under
     * screen.fp.documents.details, next to screen.fp.documents.title above. Java prefixes and key
     * prefixes do not line up one to one.
     */
    String SCREEN_DOCUMENTS_DETAILS_TITLE = "screen.fp.documents.details.title";
    String SC_EXPENSECLAIM_TITLE = "screen.expenseclaim.title";

    String SC_EXPENSECLAIM_UNSUBMIT = "screen.expenseclaim.unsubmit";
    String SC_EXPENSECLAIM_UNSUBMIT_CONFIRMATION = "screen.expenseclaim.unsubmit_confirmation";
    String SC_EXPENSEDETAILS_TITLE = "screen.expensedetails.title";
    String SC_EXPENSEDETAILS_PALETTE = "screen.expensedetails.palette";
    String SC_EXPENSEDETAILS_LINE_TITLE = "screen.expensedetailsline.title";

    String SC_EDITEXPENSE_TITLE = "screen.editexpense.title";
    /**
     * The constant name ends in LINK, but its key is screen.detailsline.line_details. The segment
     * detailsline is shared by no other key in this interface.
     */
    String SC_DETAILS_LINE_LINK = "screen.detailsline.line_details";
    String SC_EDITEXPENSEDETAILS_LINE_TITLE = "screen.editexpensedetailsline.title";

    String SC_EXPAPPR_TITLE = "screen.expappr.title";
    String SC_ABSENCE_APPROVALS_TITLE = "screen.absence_approvals.title";

    String SC_PURCHASE_APPROVALS_TITLE = "screen.purchase_approvals.title";
    String SC_PURCHASE_APPROVALS_BACK = "screen.purchase_approvals.back";

    String SC_TIMESHEETAPPR_TITLE = "screen.timesheetappr.title";

    /**
     * The purchase_request, purchase_request_document and purchase_request_docs segments are three
     * different prefixes, so their back keys have no shared parent in a resource file.
     */
    String SC_PURCHASE_REQUEST_BACK = "screen.purchase_request.back";
    String SC_PURCHASE_REQUEST_TITLE = "screen.purchase_request.title";

    String SC_PURCHASE_REQUEST_DOCUMENT_BACK = "screen.purchase_request_document.back";
    String SC_PURCHASE_REQUEST_DOCS_BACK = "screen.purchase_request_docs.back";

    String SC_PURCHASE_DETAILS_LINE_TITLE = "screen.purchase_details_line.title";
    String SC_PURCHASE_DETAILS_LINE_BACK = "screen.purchase_details_line.back";
    /**
     * purchase_details_line_docs is a separate segment from purchase_details_line, so this back
     * key does not sit under the same prefix as the title and back keys just above it.
     */
    String SC_PURCHASE_DETAILS_LINE_DOCUMENTS_BACK = "screen.purchase_details_line_docs.back";

    String SC_ABSENCE_BACK = "screen.absence.back";
    String SC_ABSENCE_APPROVALS_BACK = "screen.absence_approvals.back";
    String SC_ABSENCE_TITLE = "screen.absence.title";

    String SC_TIMESHEETDETAILS_LINE_TITLE = "screen.timesheetdetailsline.title";
    String SC_TIMESHEETDETAILS_TITLE = "screen.timesheetdetails.title";
    String SC_TIMESHEETCLAIM_TITLE = "screen.timesheetclaim.title";

    /**
     * Keys for this screen share screen.newexpensedetailsline. Every must_* and select_* key is
     * its own entry. A new required field needs both a constant here and a matching entry wherever
     * the implementing class of getTitle looks names up.
     */
    String SC_NEWEXPENSEDETAILS_LINE_TITLE = "screen.newexpensedetailsline.title";
    String SC_NEWEXPENSEDETAILS_LINE_CANCEL_CONFIRMATION = "screen.newexpensedetailsline.cancel_confirmation";

    String SC_NEWEXPENSEDETAILS_LINE_MARKED_FOR_DELETION = "screen.newexpensedetailsline.marked_for_deletion";

    String SC_NEWEXPENSEDETAILS_LINE_MUST_ENTER_DESCRIPTION = "screen.newexpensedetailsline.must_enter_description";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_PICK_DATE = "screen.newexpensedetailsline.must_pick_date";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_SELECT_COST_CENTRE = "screen.newexpensedetailsline.must_select_cost_centre";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_SELECT_PROJECT = "screen.newexpensedetailsline.must_select_project";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_SELECT_ANALYSIS = "screen.newexpensedetailsline.must_select_analysis";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_ENTER_QUANTITY = "screen.newexpensedetailsline.must_enter_quantity";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_ENTER_RATE = "screen.newexpensedetailsline.must_enter_rate";
    String SC_NEWEXPENSEDETAILS_LINE_MUST_SELECT_TYPE = "screen.newexpensedetailsline.must_select_type";

    /**
     * select_project_first and select_project differ only in their final segment. They are two
     * separate keys, not one key with a variant, so each needs its own entry.
     */
    String SC_NEWEXPENSEDETAILS_LINE_SELECT_PROJECT_FIRST = "screen.newexpensedetailsline.select_project_first";
    String SC_NEWEXPENSEDETAILS_LINE_SELECT_COST_CENTRE = "screen.newexpensedetailsline.select_cost_centre";
    String SC_NEWEXPENSEDETAILS_LINE_SELECT_PROJECT = "screen.newexpensedetailsline.select_project";
    String SC_NEWEXPENSEDETAILS_LINE_SELECT_EXPENSE_TYPE = "screen.newexpensedetailsline.select_expense_type";
    String SC_NEWEXPENSEDETAILS_LINE_COULD_NOT_LOAD_EXPENSE_TYPES = "screen.newexpensedetailsline.could_not_load_expense_types";
    String SC_NEWEXPENSEDETAILS_LINE_SELECT_VAT_RATE = "screen.newexpensedetailsline.select_vat_rate";
    String SC_NEWEXPENSEDETAILS_LINE_CARBON = "screen.newexpensedetailsline.carbon";
    String SC_NEWEXPENSEDETAILS_LINE_DEFAULT_PROJECT_NOT_VALID = "screen.newexpensedetailsline.default_project_not_valid";
    String SC_NEWEXPENSEDETAILS_LINE_DEFAULT_COST_CENTRE_NOT_VALID = "screen.newexpensedetailsline.default_cost_centre_not_valid";
    String SC_NEWEXPENSEDETAILS_LINE_DELETE_LINE_CONFIRMATION = "screen.newexpensedetailsline.delete_line_confirmation";
    String SC_NEWEXPENSEDETAILS_LINE_PALETTE_SAVE_CONFIRMATION = "screen.newexpensedetailsline.palette_save_confirmation";
    String SC_NEWEXPENSEDETAILS_LINE_BACK = "screen.newexpensedetailsline.back";

    /**
     * These new-expense keys sit under screen.newexpense. The ace keys further down share this
     * same prefix even though their constants are named SC_ACE_*.
     */
    String SC_NEWEXPENSE_TITLE = "screen.newexpense.title";
    String SC_NEWEXPENSE_CANCEL_CONFIRMATION = "screen.newexpense.cancel_confirmation";

    String SC_NEWEXPENSE_SUBMIT_CONFIRMATION = "screen.newexpense.submit_confirmation";
    String SC_NEWEXPENSE_MUST_ENTER_REFERENCE = "screen.newexpense.must_enter_reference";

    String SC_NEWEXPENSE_MUST_ENTER_LINE = "screen.newexpense.must_enter_line";
    String SC_NEWEXPENSE_MUST_ENTER_LINE_DELETIONS = "screen.newexpense.must_enter_line_deletions";
    String SC_NEWEXPENSE_SELECT_APPROVER = "screen.newexpense.select_approver";

    /**
     * The picker keys use the sc. prefix, not screen., and the project picker segment is written
     * projectpiker. Resource entries must use that exact spelling even though the constant names
     * say PROJECTPICKER.
     */
    String SC_PROJECTPICKER_ADD_BUTTON_BACK = "sc.projectpiker.add.button.back";
    String SC_PROJECTPICKER_EDIT_BUTTON_BACK = "sc.projectpiker.edit.button.back";

    String SC_COST_CENTRE_PICKER_ADD_BUTTON_BACK = "sc.costcentrepicker.add.button.back";
    String SC_COST_CENTRE_PICKER_EDIT_BUTTON_BACK = "sc.costcentrepicker.edit.button.back";

    String SC_PROJECTPICKER_TITLE = "sc.projectpiker.title";
    String SC_PROJECTPICKER_LIST_STATUS = "sc.projectpiker.list.status";
    String SC_COST_CENTRE_PICKER_TITLE = "sc.costcentrepicker.title";

    /**
     * The SC_ACE_* constants keep their keys under screen.newexpense.ace., so any prefix-based
     * grouping of resources places them with the new-expense keys.
     */
    String SC_ACE_TITLE = "screen.newexpense.ace.title";

    String SC_ACE_DATE = "screen.newexpense.ace.date";
    String SC_ACE_MEASURE = "screen.newexpense.ace.measure";
    String SC_ACE_SELECT_MEASURE = "screen.newexpense.ace.measure.picker";
    String SC_ACE_CLASSIFICATION = "screen.newexpense.ace.classification";
    /**
     * This key uses the segment clasification with a single s, while SC_ACE_CLASSIFICATION uses
     * classification. Because the strings differ, they are looked up as two unrelated keys.
     */
    String SC_ACE_SELECT_CLASIFICATION = "screen.newexpense.ace.clasification.picker";
    String SC_ACE_QUANTITY = "screen.newexpense.ace.quantity";
    String SC_ACE_TOTAL = "screen.newexpense.ace.total";
    String SC_ACE_EMISSION_GROUP = "screen.newexpense.ace.emission_group";


    String SC_PALETTE_TITLE = "screen.palette.title";
    String SC_PALETTE_PICK = "screen.palette.pick";

    /**
     * These two keys sit under screen.workspace.new.record. The workflow.workspace.new_record key
     * declared later is a different string and needs its own entry.
     */
    String SC_WORKSPACE_NEW_RECORD_NEW = "screen.workspace.new.record.new";
    String SC_WORKSPACE_NEW_RECORD_SUBMIT = "screen.workspace.new.record.submit";

    String SC_SAVED_DOCUMENTS_TITLE = "screen.saved.documents.title";
    String SC_SAVED_DOCUMENTS_DESCRIPTION_COLON = "screen.saved.documents.description_colon";
    String SC_SAVED_DOCUMENTS_DATED_COLON = "screen.saved.documents.dated_colon";

    /**
     * The workflow.workspace.* keys here share a prefix with is_compulsory, picker_title,
     * contact_colon, address and new_record declared later. show_contact_optns and
     * show_navigation_optns end in optns, although their constants say OPTIONS.
     */
    String WORKFLOW_WORKSPACE_EMAIL_CONTACT = "workflow.workspace.email_contact";
    String WORKFLOW_WORKSPACE_SHOW_ON_MAP = "workflow.workspace.show_on_map";
    String WORKFLOW_WORKSPACE_NAVIGATE = "workflow.workspace.navigate";
    String WORKFLOW_WORKSPACE_EDIT = "workflow.workspace.edit";
    String WORKFLOW_WORKSPACE_CALL = "workflow.workspace.call";
    String WORKFLOW_WORKSPACE_SHOW_DIRECTIONS = "workflow.workspace.show_directions";
    String WORKFLOW_WORKSPACE_SHOW_CONTACT_OPTIONS = "workflow.workspace.show_contact_optns";
    String WORKFLOW_WORKSPACE_SHOW_NAVIGATION_OPTIONS = "workflow.workspace.show_navigation_optns";

    String SC_WORKSPACE_LIST_BACK = "screen.workspace.list.back";
    /**
     * screen.workspace.list.navigation_options spells options in full, while the workflow key
     * above ends in show_navigation_optns. The two are separate keys and can differ in wording.
     */
    String SC_WORKSPACE_LIST_NAVIGATION_OPTIONS = "screen.workspace.list.navigation_options";
    String SC_WORKSPACE_RECORD_ACTION = "screen.workspace.record.action";
    String SC_WORKSPACE_MAP_TITLE = "screen.workspace.map.title";

    String SC_WORKSPACE_ACTION_MESSAGE = "screen.workspace.action.message";
    String SC_WORKSPACE_SELECTOR_TITLE = "screen.workspace.selector.title";

    String SC_WORKSPACE_CUSTOMER_TITLE = "screen.workspace.customers.title";
    String SC_WORKSPACE_CUSTOMER_STATUS_PROSPECT = "screen.workspace.customers.status.prospect";
    String SC_WORKSPACE_CUSTOMER_STATUS_CUSTOMER = "screen.workspace.customers.status.customer";

    String SC_WORKSPACE_RECORD_NO_ACTIONS = "screen.workspace.record.no_actions";
    String SC_WORKSPACE_RECORD_UPDATE = "screen.workspace.record.update";
    String SC_WORKSPACE_RECORD_SELECT_ACTION = "screen.workspace.record.select_action";
    /**
     * The _colon suffix exists only in the key string. The text it resolves to, and whether that
     * text ends in a colon, is set wherever the implementation reads its resources, not in this
     * interface.
     */
    String SC_WORKSPACE_MAP_DISTANCE_COLON = "screen.workspace.map.distance_colon";
    String SC_WORKSPACE_MAP_KM = "screen.workspace.map.km";

    String SC_WORKSPACE_MAP_MILES = "screen.workspace.map.miles";
    String SC_WORKSPACE_LIST_NO_LOCATION_MESSAGE = "screen.workspace.list.no_location_message";

    /**
     * The fp document keys use screen.fp.document. in the singular, for upload and view, and
     * screen.fp.documents. in the plural, for lists and details. The two forms are different
     * prefixes.
     */
    String SCREEN_FP_DOCUMENT_UPLOAD_DESCRIPTION = "screen.fp.document.upload.description";
    String SCREEN_FP_DOCUMENT_UPLOAD_MAX_SIZE_MESSAGE = "screen.fp.document.upload.max_size_message";
    String SCREEN_FP_DOCUMENT_UPLOAD_FILENAME = "screen.fp.document.upload.filename";
    String SCREEN_FP_DOCUMENT_UPLOAD_TITLE = "screen.fp.document.upload.title";

    String SCREEN_FP_DOCUMENTS_LINE_BACK = "screen.fp.documents.line.back";
    String SCREEN_DOCUMENTS_DETAILS_BACK = "screen.fp.documents.details.back";

    String SCREEN_FP_DOCUMENTS_LIBRARY = "screen.fp.documents.library";
    String SCREEN_FP_DOCUMENTS_CAMERA = "screen.fp.documents.camera";
    String SCREEN_FP_DOCUMENTS_DELETE_CONFIRMATION = "screen.fp.documents.delete_confirmation";
    String SCREEN_FP_DOCUMENTS_IMAGE_SELECTION_TITLE = "screen.fp.documents.image_selection_title";
    String SCREEN_FP_DOCUMENTS_IMAGE_SELECTION_MESSAGE = "screen.fp.documents.image_selection_message";

    String SCREEN_FP_DOCUMENT_VIEW_TITLE = "screen.fp.document.view.title";
    String SCREEN_FP_DOCUMENT_VIEW_DOCUMENT_DESCRIPTION_COLON = "screen.fp.document.view.document_description_colon";
    String SCREEN_FP_DOCUMENT_VIEW_MESSAGE_SAVED = "screen.fp.document.view.message.saved";
    String SCREEN_FP_DOCUMENT_VIEW_MESSAGE_NOT_SAVED = "screen.fp.document.view.message.not_saved";
    String SCREEN_FP_DOCUMENT_VIEW_FILE_EXISTS_TITLE = "screen.fp.document.view.file_exists.title";
    String SCREEN_FP_DOCUMENT_VIEW_FILE_EXISTS_MESSAGE = "screen.fp.document.view.file_exists.message";
    String SCREEN_FP_DOCUMENT_VIEW_EMAIL = "screen.fp.document.view.email";
    /**
     * The email keys for fp document view, fp documents details and saved document view are three
     * separate strings, so each screen's email action can be worded independently.
     */
    String SCREEN_FP_DOCUMENTS_DETAILS_EMAIL = "screen.fp.documents.details.email";
    String SC_SAVED_DOCUMENT_VIEW_TITLE = "screen.saved.document.view.title";
    String SC_SAVED_DOCUMENT_VIEW_EMAIL = "screen.saved.document.view.email";
    String SC_SAVED_DOCUMENT_VIEW_BACK = "screen.saved.document.view.back";

    /**
     * Absence field keys start with absence. and carry no screen segment, unlike the
     * screen.absence.* keys above. This keeps field labels apart from screen titles and back
     * buttons.
     */
    String ABS_ABSENCE_NO_COLON = "absence.absence_no_colon";
    String ABS_TYPE_COLON = "absence.type_colon";
    String ABS_RESOURCE_COLON = "absence.resource_colon";
    String ABS_DATE_COLON = "absence.date_colon";
    String ABS_FROM_COLON = "absence.from_colon";
    String ABS_TO_COLON = "absence.to_colon";
    String ABS_TOTAL_HOURS_COLON = "absence.total_hours_colon";
    String ABS_TOTAL_DAYS_COLON = "absence.total_days_colon";
    String ABS_ALLOWANCE_COLON = "absence.allowance_colon";
    String ABS_BOOKED_APPROVED_COLON = "absence.booked_approved_colon";
    String ABS_BOOKED_PENDING_COLON = "absence.booked_pending_colon";
    String ABS_REMAINING_PENDING_COLON = "absence.remaining_pending_colon";
    String ABS_REMAINING_APPROVED_COLON = "absence.remaining_approved_colon";
    String ABS_HOLIDAY_COLON = "absence.holiday_colon";
    String ABS_LIEU_ALLOWANCE_COLON = "absence.lieu_allowance_colon";
    String ABS_LIEU_PENDING_COLON = "absence.lieu_pending_colon";
    String ABS_LIEU_DAYS_COLON = "absence.lieu_days_colon";

    /**
     * Expense approval workflow keys share workflow.expappr., split into screen.*.back for
     * navigation and dialog.* for prompts. reject.confirm_ok and reject_reason.ok are separate
     * keys for two distinct prompts.
     */
    String WORKFLOW_EXPAPPR_SCREEN_VIEW_DOCUMENT_BACK = "workflow.expappr.screen.view.document.back";
    String WORKFLOW_EXPAPPR_SCREEN_LINE_DETAILS_BACK = "workflow.expappr.screen.line.details.back";
    String WORKFLOW_EXPAPPR_SCREEN_DETAIL_BACK = "workflow.expappr.screen.detail.back";
    String WORKFLOW_EXPAPPR_SCREEN_DOCUMENTS_BACK = "workflow.expappr.screen.documents.back";
    String WORKFLOW_EXPAPPR_SCREEN_CLAIM_BACK = "workflow.expappr.screen.claim.back";
    String WORKFLOW_EXPAPPR_SCREEN_EXPENSE_APPROVAL_BACK = "workflow.expappr.screen.expense.approval.back";
    String WORKFLOW_EXPAPPR_DIALOG_APPROVE_CONFIRM_TITLE = "workflow.expappr.dialog.approve.confirm_title";
    String WORKFLOW_EXPAPPR_DIALOG_APPROVE_SELECT_APPROVER_TITLE = "workflow.expappr.dialog.approve.select_approver.title";
    String WORKFLOW_EXPAPPR_DIALOG_APPROVE_REJECT_CONFIRM_OK = "workflow.expappr.dialog.approve.reject.confirm_ok";
    String WORKFLOW_EXPAPPR_DIALOG_APPROVE_REJECT_CONFIRM_CANCEL = "workflow.expappr.dialog.approve.reject.confirm_cancel";
    String WORKFLOW_EXPAPPR_DIALOG_REJECT_REASON_TITLE = "workflow.expappr.dialog.reject_reason.title";
    String WORKFLOW_EXPAPPR_DIALOG_REJECT_REASON_CONFIRM_TITLE = "workflow.expappr.dialog.reject_reason.confirm_title";
    String WORKFLOW_EXPAPPR_DIALOG_REJECT_REASON_OK = "workflow.expappr.dialog.reject_reason.ok";
    String WORKFLOW_EXPAPPR_DIALOG_REJECT_REASON_CANCEL = "workflow.expappr.dialog.reject_reason.cancel";

    String WORKFLOW_ABSENCEAPPR_DIALOG_SELECT_APPROVER_TITLE = "workflow.absenceappr.dialog.select_approver.title";
    String WORKFLOW_ABSENCEAPPR_DIALOG_APPROVE_ABSENCE_MESSAGE = "workflow.absenceappr.dialog.approve_absence.message";
    String WORKFLOW_ABSENCEAPPR_DIALOG_REJECT_ABSENCE_MESSAGE = "workflow.absenceappr.dialog.reject_absence.message";
    String WORKFLOW_ABSENCEAPPR_DIALOG_REJECT_REASON_MESSAGE = "workflow.absenceappr.dialog.reject_reason.message";
    /**
     * Unlike its siblings under workflow.absenceappr., this key is
     * workflow.screen.absence.back_button. It does not share their prefix, and it differs from
     * screen.absence.back above.
     */
    String WORKFLOW_ABSENCEAPPR_SCREEN_DOCUMENTS_BACK = "workflow.screen.absence.back_button";

    String MSG_INFO_IMAGE_TOO_BIG = "msg.info.image_too_big";
    String MSG_ERROR_UNAUTHORIZED_OVERFLOW = "msg.error.unauthorized_overflow";
    /**
     * This key contains an uppercase V in dbVersion. Java string comparison is case-sensitive, so
     * an all-lowercase spelling would be a different key.
     */
    String MSG_ERROR_UNSUPORTED_DBVERSION = "msg.error.unsupported_dbVersion";
    String MSG_INFO_UNABLE_TO_CONNECT = "msg.info.unable_to_connect";

    String MSG_INFO_NO_INTERNET_CONNECTION = "msg.info.no.internet.connection";

    /**
     * Both of these keys use the segment nithing, and entries must match it exactly, whatever the
     * constant names say.
     */
    String MSG_INFO_NOTHING_TO_APPROVE = "msg.info.nithing_to_approve";
    String MSG_INFO_TITLE_NOTHINGAPPROVE = "msg.info.title.nithing_approve";

    String MSG_INFO_TITLE_VALIDATION_ERROR = "msg.info.title.validation_error";
    String MSG_INFO_TITLE_ACCESSMOBILE_MSG = "msg.info.title.accessmobile_message";

    String WORKFLOW_WORKSPACE_IS_COMPULSORY = "workflow.workspace.is_compulsory";
    String WORKFLOW_WORKSPACE_PICKER_TITLE = "workflow.workspace.picker_title";

    String WORKFLOW_WORKSPACE_CONTACT_COLON = "workflow.workspace.contact_colon";
    String WORKFLOW_WORKSPACE_ADDRESS = "workflow.workspace.address";
    String WORKFLOW_WORKSPACE_NEW_RECORD = "workflow.workspace.new_record";

    String WORKFLOW_MY_EXPENSES_SCREEN_DETAIL_BACK = "workflow.myexpenses.screen.detail.back";
    String WORKFLOW_MY_EXPENSES_SCREEN_LINE_DETAILS_BACK = "workflow.myexpenses.screen.line.details.back";

    /**
     * This key has only two dotted segments, with the rest joined by underscores. A lookup that
     * splits keys on dots sees my_expense_ace_back as a single leaf.
     */
    String WORKFLOW_MY_EXPENSES_ACE_BACK = "workflow.my_expense_ace_back";

    String WORKFLOW_MY_EXPENSES_SCREEN_CLAIM_DOCUMENTS_BACK = "workflow.myexpenses.screen.claim.documents.back";
    String WORKFLOW_MY_EXPENSES_SCREEN_EDIT_DOCUMENTS_BACK = "workflow.myexpenses.screen.edit.documents.back";

    /**
     * Purchase approval dialog keys sit under workflow.purchaseappr.dialog. They mirror the
     * absence approval message keys by segment name but remain separate strings.
     */
    String WORKFLOW_PURCHASEAPPR_DIALOG_APPROVE_PURCHASE_MESSAGE = "workflow.purchaseappr.dialog.approve_purchase.message";
    String WORKFLOW_PURCHASEAPPR_DIALOG_SELECT_APPROVER_TITLE = "workflow.purchaseappr.dialog.select_approver.title";
    String WORKFLOW_PURCHASEAPPR_DIALOG_REJECT_PURCHASE_MESSAGE = "workflow.purchaseappr.dialog.reject_purchase.message";
    String WORKFLOW_PURCHASEAPPR_DIALOG_REJECT_REASON_MESSAGE = "workflow.purchaseappr.dialog.reject_reason.message";
    String WORKFLOW_TIMESHEETAPPR_SCREEN_DOCUMENTS_BACK = "workflow.timesheetappr.screen.documents.back";
    String WORKFLOW_TIMESHEETAPPR_SCREEN_LINE_DETAILS_BACK = "workflow.timesheetappr.screen.line.details.back";
    /**
     * These two constants share the WORKFLOW_TIMESHEETAPPR_ prefix, but their keys use
     * workflow.timeappr. and workflow.timesheet. rather than workflow.timesheetappr.
     */
    String WORKFLOW_TIMESHEETAPPR_SCREEN_CLAIM_BACK = "workflow.timeappr.screen.claim.back";
    String WORKFLOW_TIMESHEETAPPR_SCREEN_DETAIL_BACK = "workflow.timesheet.screen.detail.back";
    String WORKFLOW_TIMESHEETAPPR_SCREEN_TIMESHEET_APPROVAL_BACK = "workflow.timesheetappr.screen.timesheet.approval.back";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_APPROVE_SELECT_APPROVER_TITLE = "workflow.timesheetappr.dialog.approve.select_approver.title";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_APPROVE_CONFIRM_TITLE = "workflow.timesheetappr.dialog.approve.confirm_title";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_APPROVE_REJECT_CONFIRM_OK = "workflow.timesheetappr.dialog.approve.reject.confirm_ok";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_APPROVE_REJECT_CONFIRM_CANCEL = "workflow.timesheetappr.dialog.approve.reject.confirm_cancel";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_REJECT_REASON_TITLE = "workflow.timesheetappr.dialog.reject_reason.title";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_REJECT_REASON_CONFIRM_TITLE = "workflow.timesheetappr.dialog.reject_reason.confirm_title";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_REJECT_REASON_CANCEL = "workflow.timesheetappr.dialog.reject_reason.cancel";
    String WORKFLOW_TIMESHEETAPPR_DIALOG_REJECT_REASON_OK = "workflow.timesheetappr.dialog.reject_reason.ok";

    //  Expense claim
    String EXP_EXPENSE_NO_COLON = "expense.expense_no_colon";
    String EXP_RESOURCE_COLON = "expense.resource_colon";
    String EXP_DATE_COLON = "expense.date_colon";
    String EXP_STATUS_COLON = "expense.status_colon";
    String EXP_REJECTION_REASON = "expense.rejection_reason";
    String EXP_REJECTION_COLON = "expense.rejection_colon";
    String EXP_REFERENCE_COLON = "expense.reference_colon";
    String EXP_DETAIL_LINES = "expense.detail_lines";
    String EXP_EXPENSE_LINES = "expense.expense_lines";
    /**
     * This key sits in the expense block but starts with fpdocument., and it makes colon its own
     * dotted segment instead of a _colon suffix.
     */
    String FPDOCUMENT_DESCRIPTION_COLON = "fpdocument.description.colon";
    String EXP_CURRENCY_COLON = "expense.currency_colon";
    String EXP_GROSS_COLON = "expense.gross_colon";
    String EXP_VAT_COLON = "expense.vat_colon";
    String EXP_NETT_COLON = "expense.nett_colon";
    String EXP_TOTAL_GROSS_COLON = "expense.total_gross_colon";
    /**
     * The constant name mentions VAT and COLON, but the key is just expense.quantity.
     */
    String EXP_VAT_QUANTITY_COLON = "expense.quantity";
    String EXP_RESOURCE_CODE_COLON = "expense.resource_code_colon";

    //  expense claim details
    String EXP_DETAIL_LINES_DATE_COLON = "expenseline.date_colon";
    String EXP_DETAIL_LINES_TYPE_COLON = "expenseline.type_colon";
    String EXP_DETAIL_LINES_DESCRIPTION_COLON = "expenseline.description_colon";
    /**
     * qty_colon and quantity_colon are two different keys under expenseline., so both need entries
     * even if they would read the same.
     */
    String EXP_DETAIL_LINES_QTY_COLON = "expenseline.qty_colon";
    String EXP_DETAIL_LINES_RATE_COLON = "expenseline.rate_colon";
    String EXP_DETAIL_LINES_VAT_RECEIPT_COLON = "expenseline.vat_receipt_colon";
    String EXP_DETAIL_LINES_NETT_COLON = "expenseline.nett_colon";
    String EXP_DETAIL_LINES_PROJECT_COLON = "expenseline.project_colon";
    String EXP_DETAIL_LINES_COST_CENTER_COLON = "expenseline.cost_center_colon";
    String EXP_DETAIL_LINES_RECEIPT_ATTACHED_COLON = "expenseline.receipt_attached_colon";
    String EXP_DETAIL_LINES_ANALYSIS_COLON = "expenseline.analysis_colon";
    String EXP_DETAIL_LINES_QUANTITY_COLON = "expenseline.quantity_colon";
    String EXP_DETAIL_LINES_VAT_CODE_COLON = "expenseline.vat_code_colon";
    String EXP_DETAIL_LINES_GROSS_COLON = "expenseline.gross_colon";
    String EXP_DETAIL_LINES_VAT_COLON = "expenseline.vat_colon";


    //  purchase claim
    String PUR_REQUEST_NO_COLON = "purchase.request_no_colon";
    String PUR_RESOURCE_COLON = "purchase.resource_colon";
    String PUR_ORDER_NUMBER_COLON = "purchase.order_number_colon";
    String PUR_SUPPLIER_COLON = "purchase.supplier_colon";
    String PUR_TYPE_COLON = "purchase.type_colon";
    String PUR_PROJECT_COLON = "purchase.project_colon";
    String PUR_COST_CENTRE_COLON = "purchase.cost_centre_colon";
    String PUR_REFERENCE_COLON = "purchase.reference_colon";
    String PUR_DETAIL_LINES = "purchase.detail_lines";
    /**
     * PUR_TEXT, PUR_STOCK and PUR_PRICE have no _colon suffix in either name or key, unlike most
     * purchase keys around them.
     */
    String PUR_TEXT = "purchase.text";
    String PUR_STOCK = "purchase.stock";
    String PUR_PRICE = "purchase.price";
    String PUR_TOTAL_COLON = "purchase.total_colon";
    String PUR_NETT_COLON = "purchase.nett_colon";
    String PUR_VAT_COLON = "purchase.vat_colon";
    String PUR_GROSS_COLON = "purchase.gross_colon";
    String PUR_CODE_COLON = "purchase.code_colon";
    String PUR_DESCRIPTION_COLON = "purchase.description_colon";

    //  timesheet claim
    String TIMESHEET_RESOURCE_COLON = "timesheet.resource_colon";
    String TIMESHEET_DATE_COLON = "timesheet.date_colon";
    /**
     * The key is timesheet.ref_no_colon, while TIMESHEET_REFERENCE_COLON below is
     * timesheet.reference_colon. These are two separate entries.
     */
    String TIMESHEET_REF_COLON = "timesheet.ref_no_colon";
    /**
     * Despite the COLON in its name, this key is timesheet.detail_lines with no suffix.
     */
    String TIMESHEET_DETAIL_LINES_COLON = "timesheet.detail_lines";
    String TIMESHEET_REFERENCE_COLON = "timesheet.reference_colon";
    String TIMESHEET_WEEK_BEGINNING_COLON = "timesheet.week_beginning_colon";
    String TIMESHEET_MON_COLON = "timesheet.mon_colon";
    String TIMESHEET_TUE_COLON = "timesheet.tue_colon";
    String TIMESHEET_WED_COLON = "timesheet.wed_colon";
    String TIMESHEET_THU_COLON = "timesheet.thu_colon";
    String TIMESHEET_FRI_COLON = "timesheet.fri_colon";
    String TIMESHEET_SAT_COLON = "timesheet.sat_colon";
    String TIMESHEET_SUN_COLON = "timesheet.sun_colon";
    String TIMESHEET_TOTAL_HOURS_COLON = "timesheet.total_hours_colon";
    String TIMESHEET_RESOURCE_CODE_COLON = "timesheet.resource_code_colon";

    //  timesheet claim detailed lines
    String TIMESHEETLINE_PROJECT_COLON = "timesheetline.project_colon";
    /**
     * The constants say COLON, but the role and overtime keys are timesheetline.role and
     * timesheetline.overtime without the suffix. The day and total keys here keep it.
     */
    String TIMESHEETLINE_ROLE_COLON = "timesheetline.role";
    String TIMESHEETLINE_COST_CENTER_COLON = "timesheetline.cost_center_colon";
    /**
     * The timesheetline day keys are separate from the timesheet day keys above, so claim-level
     * and line-level day labels resolve independently.
     */
    String TIMESHEETLINE_MON_COLON = "timesheetline.mon_colon";
    String TIMESHEETLINE_TUE_COLON = "timesheetline.tue_colon";
    String TIMESHEETLINE_WED_COLON = "timesheetline.wed_colon";
    String TIMESHEETLINE_THU_COLON = "timesheetline.thu_colon";
    String TIMESHEETLINE_FRI_COLON = "timesheetline.fri_colon";
    String TIMESHEETLINE_SAT_COLON = "timesheetline.sat_colon";
    String TIMESHEETLINE_SUN_COLON = "timesheetline.sun_colon";
    String TIMESHEETLINE_TOTAL_COLON = "timesheetline.total_colon";
    String TIMESHEETLINE_OVERTIME_COLON = "timesheetline.overtime";
    String TIMESHEETLINE_CUSTOMER_COLON = "timesheetline.customer_colon";

    /**
     * The palettedesc keys cover the same field names as several expense keys, such as project,
     * vat_code and gross, but under their own prefix, so changing one set leaves the other as is.
     */
    String PALETTEDESC_DESCRIPTION_COLON = "palettedesc.description_colon";
    String PALETTEDESC_COST_CENTRE_COLON = "palettedesc.cost_centre_colon";
    String PALETTEDESC_PROJECT_COLON = "palettedesc.project_colon";
    String PALETTEDESC_VAT_CODE_COLON = "palettedesc.vat_code_colon";
    String PALETTEDESC_QUANTITY_COLON = "palettedesc.quantity_colon";
    String PALETTEDESC_RATE_COLON = "palettedesc.rate_colon";
    String PALETTEDESC_CURRENCY_COLON = "palettedesc.currency_colon";
    String PALETTEDESC_NETT_COLON = "palettedesc.nett_colon";
    String PALETTEDESC_VAT_COLON = "palettedesc.vat_colon";
    String PALETTEDESC_GROSS_COLON = "palettedesc.gross_colon";

    /**
     * Declared without a body, so each implementing class decides how name is resolved, what is
     * returned for a name with no entry and how null is handled. The String constants above have
     * the type this parameter accepts.
     */
    String getTitle(String name);

    /**
     * java.util.Date holds only an instant in milliseconds, with no zone, locale or pattern. The
     * implementing class therefore chooses all three for the returned text, and also decides what
     * happens when date is null.
     */
    String formatDate(Date date);
}
