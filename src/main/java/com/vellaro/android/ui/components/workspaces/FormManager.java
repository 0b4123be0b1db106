/*
 * Renders an array of FormDataItem entries as rows in a RoundedForm and keeps a value for each
 * item key. fillForm clears the form and all state, then addItem picks a row builder by data type.
 * Each builder adds its row, wires an edit callback or click handler, and seeds actionData with
 * the starting value. Edits come back through updateRow, which stores the value, notifies the
 * FormRowUpdatedListener and calls refreshRows to write the stored or display values back into
 * every row. Picker-style rows pass clicks to the runner interfaces, and a click does nothing
 * while the matching runner is unset.
 */
package com.vellaro.android.ui.components.workspaces;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.CheckBoxFormRow;
import com.vellaro.android.ui.components.DateFormRow;
import com.vellaro.android.ui.components.RoundedForm;
import com.vellaro.android.ui.components.TextAreaFormRow;
import com.vellaro.android.ui.components.TextFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.workspaces.FormDataItem;
import com.vellaro.interfaces.dto.workspaces.ViewFilterLinkType;
import com.vellaro.interfaces.dto.workspaces.WorkspaceEntryDataType;
import com.vellaro.interfaces.dto.workspaces.WorkspaceGuid;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.obverex.EnquiryListColumn;
import org.obverex.EnquiryListQualifierColumn;

/**
 * Builds the form for display on screen. It holds the various runners that are responsible for handling the drill downs associated with some form entry items, such as project and cost centre 
 * drill downs and the look ups.  The FormManager is also responsible for remembering the value entered for each item.  It remembers both the value and the display value if there is one.
 */
public final class FormManager {
    
    /**
     * Called when a fixed lookup row that has lookup options is clicked, with the whole item
     * rather than just its key.
     */
    public interface IFixedLookupRunner {
        public void showLookupPicker(FormDataItem item);
    }
    
    /**
     * Called with the clicked project row's item key.
     */
    public interface IProjectPickerRunner {
        public void showPicker(String key);
    }
    
    /**
     * Called with the clicked customer row's item key, whether or not that row shows its arrow.
     */
    public interface IGetAllCustomersRunner {
        public void getCustomers(String key);
    }
    
    /**
     * Called with the cost centre row's key and the stored value of its qualifier item, and only
     * once that value is non-empty.
     */
    public interface ICostCentrePickerRunner {
        public void showPicker(String key, String projectCodeId);
    }    
    

    /**
     * Receives the code and display columns, in that order, plus a filter column that is null when
     * no filter applies.
     */
    public interface ILookupQueryRunner {
        public void runQuery(Vector cols, EnquiryListQualifierColumn qual,
               final FormDataItem item );
    }

    /**
     * Receives the guid that getWorkspaceGuid mapped from the item's data type, together with the
     * item.
     */
    public interface IWorkspaceItemSelectorRunner {
        public void showWorkspaceItemSelector(String guid,
                final FormDataItem item );
    }
    
    /**
     * Fired by updateRow after the new value is stored but before refreshRows writes the values
     * back into the rows.
     */
    public interface FormRowUpdatedListener {
        public void onRowUpdated();
    }
    
    /**
     * May be null, in which case fireListener skips it.
     */
    private FormRowUpdatedListener listener;
    
    private RoundedForm form;
    /**
     * Stored value per item key. Row builders seed it and updateRow overwrites it. Hidden or
     * unsupported items get no entry until updateRow is called for their key.
     */
    private Map<String, String> actionData = new HashMap<String, String>();
    /**
     * Display text per key, set only when updateRow receives a non-null display. refreshRows
     * prefers this text over the value in actionData.
     */
    private Map<String, String> displayData = new HashMap<String, String>();
    
    /**
     * Row per visible item key. Unsupported data types map to null, and refreshRows skips them.
     */
    private Map<String, BaseFormRow> rowMap = new HashMap<String, BaseFormRow>();
    
    /**
     * The last array passed to fillForm, hidden items included. refreshRows walks it, so fillForm
     * must run before updateRow or refreshRows.
     */
    private FormDataItem[] items;
    
    private WFWorkspace wf;
    
    /**
     * Each runner stays null until its setter is called, and the click handlers check for null and
     * then do nothing.
     */
    private IFixedLookupRunner fixedLookupRunner;
    private ILookupQueryRunner lookupQueryRunner;
    private IProjectPickerRunner projectPickerRunner;
    private ICostCentrePickerRunner costCentrePickerRunner;
    private IWorkspaceItemSelectorRunner workspaceItemSelectorRunner;
    private IGetAllCustomersRunner getAllCustomersRunner;
    
    /**
     * Border and background are applied to every row addItem builds. valueTextColor is applied
     * only to the value labels of TextFormRow rows.
     */
    private int borderColor;
    private int backgroundColor; 
    private int valueTextColor;
    /**
     * 
     * @param wf
     * @param form
     * @param borderColor
     * @param backgroundColor
     * @param valueTextColor
     * @param listener
     */
    public FormManager(final WFWorkspace wf, final RoundedForm form, final int borderColor, final int backgroundColor, 
            final int valueTextColor, final FormRowUpdatedListener listener) {
        this.wf = wf;
        this.form = form;
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.valueTextColor = valueTextColor;
        this.listener = listener;
    }
    
    /**
     * Returns the map itself, not a copy, so callers see later edits, and their own changes reach
     * the rows on the next refreshRows.
     */
    public Map<String, String> getActionData() {
        return actionData;
    }
    
    public FormDataItem[] getItems() {
        return items;
    }
    
    /**
     * @param fixedLookupRunner the fixedLookupRunner to set
     */
    public void setFixedLookupRunner( IFixedLookupRunner fixedLookupRunner ) {
        this.fixedLookupRunner = fixedLookupRunner;
    }

    /**
     * @param lookupQueryRunner the lookupQueryRunner to set
     */
    public void setLookupQueryRunner( ILookupQueryRunner lookupQueryRunner ) {
        this.lookupQueryRunner = lookupQueryRunner;
    }

    /**
     * @param projectPickerRunner the projectPickerRunner to set
     */
    public void setProjectPickerRunner( IProjectPickerRunner projectPickerRunner ) {
        this.projectPickerRunner = projectPickerRunner;
    }

    /**
     * @param costCentrePickerRunner the costCentrePickerRunner to set
     */
    public void setCostCentrePickerRunner( ICostCentrePickerRunner costCentrePickerRunner ) {
        this.costCentrePickerRunner = costCentrePickerRunner;
    }
    

    /**
     * @param workspaceItemSelectorRunner the workspaceItemSelectorRunner to set
     */
    public void setWorkspaceItemSelectorRunner( IWorkspaceItemSelectorRunner workspaceItemSelectorRunner ) {
        this.workspaceItemSelectorRunner = workspaceItemSelectorRunner;
    }
    
    /**
     * @param getAllCustomersRunner the getAllCustomersRunner to set
     */
    public void setGetAllCustomersRunner( IGetAllCustomersRunner getAllCustomersRunner) {
        this.getAllCustomersRunner = getAllCustomersRunner;
    }
    /**
     * 
     * @param key
     * @param value
     * @param display
     */
    public void updateRow(final String key, final String value, final String display) {
        // Stores the value under the key, and the display text too when it is non-null. A null
        // display leaves any earlier display text in place, and refreshRows shows that text in
        // preference to the new value.
        actionData.put(key, value);
        
        if ( display != null ) {
            displayData.put(key, display);
        }

        // The listener runs before refreshRows, so it sees the new value in actionData before the
        // stored values are written back into the rows.
        fireListener();
        
        this.refreshRows();
    }
    
    /**
     * 
     * @param items
     */
    public void fillForm(final FormDataItem[] items) {
        // The views and any rowMap, actionData and displayData entries from an earlier fill are
        // removed before the new items are added.
        form.removeAllViews();
        rowMap.clear();
        actionData.clear();
        displayData.clear();
        
        this.items = items;
        
        // Hidden items are skipped here, so they get no row and no starting value, yet items still
        // holds them for getItems and refreshRows.
        for (FormDataItem item : items) {
            if (!item.isHidden()) {
                addItem(item);
            }
        }
        
        // Pushes the seeded actionData values into each row through the same path that updateRow
        // uses.
        refreshRows();      
    }
    
    /**
     * 
     * @param item
     */
    private void addItem(final FormDataItem item) {
        // Compulsory items get a leading asterisk, so "Project" shows as "*Project".
        // showQualifierDialog later quotes this prefixed text.
        String label;
        if (item.isCompulsory()) {
            label = "*" + item.getLabel();
        } else {
            label = item.getLabel();
        }
         
        final BaseFormRow row2Add;
        final String displayValue;
        
        // The starting text is the item's display value, falling back to the raw value when the
        // display is null or empty: value "P100" with display "" gives "P100".
        if (AMUtils.isNullOrEmpty(item.getDisplayValue())) {
            displayValue = item.getValue();
        }
        else { 
            displayValue = item.getDisplayValue();
        }
        
        int dataType = item.getDataType();;
        // Each branch builds and adds one row. Phone, email and URL share the text builder and
        // differ only in keyboard input type, and the five workspace types share addWorkspaceRow.
        switch (dataType) {
            case WorkspaceEntryDataType.TEXT: //Alpha
                row2Add = addTextRowWithType(item, label, displayValue, InputType.TYPE_CLASS_TEXT);
                break;
            case WorkspaceEntryDataType.NUMBER: //Number
                row2Add = addNumberRow(item, label, displayValue, false);
                break;
            case WorkspaceEntryDataType.DATE_ONLY: //date
                row2Add = addDateRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.TIME_ONLY: //time
                row2Add = addTimeOnlyRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.DATE_TIME: //date Time
                row2Add = addDateTimeRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.FLAG: //yes No
                row2Add = addCheckboxRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.FIXED_LOOKUP: //fixed Lookup
                row2Add = addFixedLookupRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.LOOKUP_FROM_VIEW: //lookup from view
                row2Add = addLookupFromViewRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.PHONE_NUMBER:
                row2Add = addTextRowWithType(item, label, displayValue, InputType.TYPE_CLASS_PHONE);
                break;
            case WorkspaceEntryDataType.EMAIL:
                row2Add = addTextRowWithType(item, label, displayValue, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case WorkspaceEntryDataType.ADDRESS: //Address
                row2Add = addAddressRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.CUSTOMER: //Customer
                row2Add = addCustomerRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.PROJECT: //Project
                row2Add = addProjectRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.COST_CENTRE: //Cost centre.
                row2Add = addCostCentreRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.ACCOUNT:
            case WorkspaceEntryDataType.CONTACT:
            case WorkspaceEntryDataType.ACTIVITY:
            case WorkspaceEntryDataType.OPPORTUNITY:
            case WorkspaceEntryDataType.CASE:
                row2Add = addWorkspaceRow(item, label, displayValue);
                break;
            case WorkspaceEntryDataType.URL:
                row2Add = addTextRowWithType(item, label, displayValue, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                break;
            default:
                // Unknown data types add no view and no actionData entry, but still get a null
                // rowMap entry below.
                row2Add = null;
                break;
        }            
        
        if (row2Add != null) {
            // A disabled row greys its label through the colour state list built below, because
            // the label colour is replaced with one that tracks the enabled state.
            row2Add.setEnabled(item.isEditable());
            row2Add.setBorderColor(borderColor);
            row2Add.setBackgroundColor(backgroundColor);
            if(row2Add instanceof TextFormRow){
                // The label's current default colour becomes the enabled colour, so the existing
                // colour is kept and only the disabled state turns grey.
                int color = ((TextFormRow)row2Add).getLabel().getTextColors().getDefaultColor();
                ((TextFormRow)row2Add).getLabel().setTextColor(generateEnableDisableColorStateList(color));
                ((TextFormRow)row2Add).getValueLabel().setTextColor(valueTextColor);
            }else if(row2Add instanceof CheckBoxFormRow){
                int color = ((CheckBoxFormRow)row2Add).getLabel().getTextColors().getDefaultColor();
                ((CheckBoxFormRow)row2Add).getLabel().setTextColor(generateEnableDisableColorStateList(color));
            }
        }
        
        // If two items share a key, the later item's row and value replace the earlier ones here
        // and in actionData.
        rowMap.put(item.getKey(), row2Add);
    }
    
    /**
     * ColorStateList uses the first state set that matches. The disabled set must therefore come
     * before the empty set, which matches every state; in the reverse order the label would never
     * turn grey.
     */
    private ColorStateList generateEnableDisableColorStateList(int defColor){
        return new ColorStateList(new int[][]{  new int[]{-android.R.attr.state_enabled}, // disabled
                                            new int[]{}    // default
                                               },
                                               new int[] {
                Color.GRAY,
                defColor
            
            }
          );
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addDateRow(final FormDataItem item, final String label, final String value) {

        // An empty value leaves the date null, unlike the time and date-time rows, which fall back
        // to the current moment.
        Date theDate = null;
        
        if (!AMUtils.isNullOrEmpty(value)) {
            theDate = AMUtils.parseDate(value);
        }
        
        BaseFormRow ret = form.addDateRow(label, theDate,
            new DateFormRow.DateSelectedListener() {

                @Override
                public void dateSelected(Date date) {
                    // The picked date goes back through updateRow as formatted text, with no
                    // display value.
                    updateRow(item.getKey(), AMUtils.formatDate(date), null);                   
                }
            }, R.layout.vertical_form_row_text);

        // The starting value is stored as given, so an empty or null value stays that way until a
        // date is picked.
        actionData.put(item.getKey(), value);
           
        return ret;
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addAddressRow(final FormDataItem item, final String label, final String value) {        

        // Text confirmed in the row's own dialog comes back through this action into updateRow.
        final TextAreaFormRow row = form.addTextAreaRow(label, value,
                new IDialogButtonAction() {

                    @Override
                    public void run(Object data) {
                        updateRow(item.getKey(), (String) data, null);
                    }

                }, R.layout.vertical_form_row_text);

        // A tap first opens the workspace's address choice dialog with the row's current value.
        // That dialog's action then calls the row's showDialog.
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wf.showAddressChoiceDialog(row.getValue(),
                        new IDialogButtonAction() {

                            @Override
                            public void run(Object data) {
                                row.showDialog();
                            }
                        });
            }
        });

        actionData.put(item.getKey(), value);

        return row;
    }

    /**
     * 
     * @param item
     * @param label
     * @param orValue
     * @param showArrow
     * @return
     */
    private BaseFormRow addNumberRow(final FormDataItem item, final String label, String orValue, boolean showArrow) {
        final String value;
        
        // A null value becomes "" for the row view, but actionData below keeps the original,
        // possibly null, value.
        if ( orValue == null ) {
            value = "";
        }
        else {
            value = orValue;
        }
        
        // Edits arrive as strings through updateRow. Right after the row is added its arrow is
        // hidden, whatever showArrow was passed in.
        BaseFormRow ret = form.addNumberRow(label, value,  InputType.TYPE_NUMBER_FLAG_DECIMAL,         
            new IDialogButtonAction() {

                @Override
                public void run(Object data) {
                    updateRow(item.getKey(), (String)data, null);
                }
            }, R.layout.vertical_form_row_text, showArrow
        );        
        ((TextFormRow) ret).showArrow(false);
        actionData.put(item.getKey(), orValue);
           
        return ret;
    }

    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addTimeOnlyRow(final FormDataItem item, final String label, final String value) {        
        BaseFormRow ret = null;
              
        Date theTime = null;
        
        // An empty value shows the current time in the picker, yet actionData below keeps the
        // empty value, so nothing is stored until the user picks a time.
        if (AMUtils.isNullOrEmpty(value)) {
            theTime = new Date();
        }
        else {
            theTime = AMUtils.parseDate(value);
        }
        
        ret = form.addTimeRow(label, theTime,  
                new IDialogButtonAction() {

                    @Override
                    public void run(Object data) {
                        // The picked Date is stored as the text from AMUtils.formatTime, not as a
                        // display value.
                        Date theTime = (Date) data;
                        updateRow(item.getKey(), AMUtils.formatTime(theTime), null);
                    }
                }, 
                R.layout.vertical_form_row_text
        );       

        actionData.put(item.getKey(), value);
           
        return ret;        
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addDateTimeRow(final FormDataItem item, final String label, final String value) {        
        BaseFormRow ret = null;
              
        Date theDateTime;
        
        // Same fallback as the time row: an empty value shows the current moment but stores the
        // empty value until the user picks.
        if (AMUtils.isNullOrEmpty(value)) {
            theDateTime = new Date();
        }
        else {
            theDateTime = AMUtils.parseDate(value);
        }
        
        ret = form.addDateTimeRow(label, theDateTime, 
                new IDialogButtonAction() {

                    @Override
                    public void run(Object data) {
                        Date dateTime = (Date) data;
                        updateRow(item.getKey(), 
                                //date has to be value not display result
                                AMUtils.formatDateTime(dateTime ), null);    
                    }
                },
                R.layout.vertical_form_row_text
                );      

        actionData.put(item.getKey(), value);

        return ret;        
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addCostCentreRow(final FormDataItem item, final String label, final String value) {

        // No edit action is passed, so the row's value is driven by the click handler below rather
        // than by typing.
        BaseFormRow ret = form.addTextRow(label, value, null, R.layout.vertical_form_row_text);
        
        final TextFormRow row = (TextFormRow) ret;
        
        row.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // Without a qualifier key the click does nothing.
                if (item.getQualifierKey() != null && item.getQualifierKey().length() != 0){
                    //Get form entry of other field, eg Project or Person.
                    BaseFormRow qualRow = rowMap.get(item.getQualifierKey());
                    
                    // The qualifier is read from stored values, not from the qualifier row's text.
                    // For example, a project stored as "P100" but displayed as "Main Project"
                    // leads to showPicker(costCentreKey, "P100").
                    String qual = actionData.get(item.getQualifierKey());
                    // qualRow is null when the qualifier item is hidden or unsupported, and
                    // showQualifierDialog then falls back to quoting the key.
                    TextFormRow tfr = (TextFormRow) qualRow;
                    
                    //If value has been set
                    if (qual != null) {
                        //If value has not been set.
                        if (qual.length() == 0) {
                            showQualifierDialog(item, tfr);
                        } else { //Show list of cost centers.
                            if (costCentrePickerRunner != null) {
                                costCentrePickerRunner.showPicker(item.getKey(), qual);
                            }
                        }
                    } else {
                        showQualifierDialog(item, tfr);
                    }
                }
            }
        });

        actionData.put(item.getKey(), value);
       
        return ret;
    }
    /**
     * 
     * @param item
     * @param tfr
     */
    private void showQualifierDialog(final FormDataItem item, final TextFormRow tfr) {
        // With a row, the message quotes its label, asterisk included, as in "You must set
        // *Project first". Without one it quotes the raw qualifier key.
        if (tfr != null && tfr.getLabel() != null) {
            wf.showAlertDialog("You must set " + tfr.getLabel().getText() + " first");                                    
        } else {
            wf.showAlertDialog("You must set " + item.getQualifierKey() + " first");                                    
        }
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param displayValue
     * @return
     */
    private BaseFormRow addFixedLookupRow(final FormDataItem item, final String label, final String displayValue) {

        BaseFormRow ret = form.addTextRow(label, displayValue, null, R.layout.vertical_form_row_text);
        
        final TextFormRow row = (TextFormRow) ret;
        
        // Null or empty options leave the row with no click handler, so tapping it does nothing.
        if (item.getLookupOptions()==null || item.getLookupOptions().length<=0){
            row.showArrow(false);
        } else {
            //No point in having the arrow showing if the user can't really do anything 
            //with it.
            row.showArrow(true);
            
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if (fixedLookupRunner != null) {
                        fixedLookupRunner.showLookupPicker(item);
                    }
                }
            });                
        }

        // The starting display text is also stored as the item's value.
        actionData.put(item.getKey(), displayValue);
           
        return ret;
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addCheckboxRow(final FormDataItem item, final String label, final String value) {

        // Toggling stores "1" when checked and "0" when not.
        CheckBoxFormRow row = form.addCheckBoxRow(label, new IDialogButtonAction() {

            @Override
            public void run( Object data ) {
                boolean newValue = ( Boolean )data;
                updateRow(item.getKey(), newValue ? "1" : "0" , null);
            }
        }, R.layout.form_row_check_box_style_);
           
        // Only the exact string "1" checks the box; null, "0" or "true" leave it unchecked.
        row.setChecked("1".equals(value)); 

        actionData.put(item.getKey(), value);
           
        return row;
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param value
     * @return
     */
    private BaseFormRow addProjectRow(final FormDataItem item, final String label, final String value) {
       
        // Taps pass only the item key to the project runner; the chosen value has to come back
        // through updateRow.
        BaseFormRow ret = form.addTextRow(label, value, null, R.layout.vertical_form_row_text);
        
        final TextFormRow row = (TextFormRow) ret;
        
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPickerRunner != null) {
                    projectPickerRunner.showPicker(item.getKey());
                }                
            }
        });

        actionData.put(item.getKey(), value);
        
        return ret;       
    }

/**
 * Adds a row that asks the customers runner for the customer list when clicked.
 * @param item
 * @param label
 * @param value
 * @return
 */
private BaseFormRow addCustomerRow(final FormDataItem item, final String label, final String value) {
    BaseFormRow ret = form.addTextRow(label, value, null, R.layout.vertical_form_row_text);
    
    final TextFormRow row = (TextFormRow) ret;
    
    // The arrow reflects only the lookup options, while the click handler below is attached either
    // way.
    if (item.getLookupOptions()==null || item.getLookupOptions().length<=0){
        row.showArrow(false); //There is no point in showing the arrow if there is nothing to show.
    } else {
        row.showArrow(true);
    }
    
    row.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            if (getAllCustomersRunner!=null){
                getAllCustomersRunner.getCustomers(item.getKey());
            }
        }
    });   

    actionData.put(item.getKey(), value);

    return ret;       
}

    /**
     * 
     * @param item
     * @param label
     * @param displayValue
     * @return
     */
    private BaseFormRow addLookupFromViewRow(final FormDataItem item, final String label, final String displayValue) {
        BaseFormRow ret = form.addTextRow(label, displayValue, null, R.layout.vertical_form_row_text);
        final TextFormRow row = (TextFormRow) ret;
        
        //A click on the row runs the lookup query.
        row.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // Unlike the cost centre row, the check reads the text shown in the qualifier row,
                // which after refreshRows is its display value when one exists. Items without a
                // qualifier key query with a null filter value.
                if (item.getQualifierKey() != null && item.getQualifierKey().length() != 0){
                    //Get form entry of other field, eg Project or Person.
                    BaseFormRow qualRow = rowMap.get(item.getQualifierKey());
                    TextFormRow tfr = (TextFormRow) qualRow;
                    
                    // If the qualifier item has no row, the click does nothing and shows no alert.
                    if (qualRow != null) {
                        //If value has not been set.
                        if (tfr.getValueLabel().length() == 0) {
                            showQualifierDialog(item, tfr);
                        } else { //Run lookup query using value as filter.
                            // The qualifier row's shown text becomes the filter value when the
                            // view uses a FIELD_VALUE link.
                            getLookupItemsForField(item, tfr.getValueLabel().getText().toString());
                        }
                    }
                } else {
                    //There is no relationship.

                    getLookupItemsForField(item, null);
                    
                }
            }
        });

        // As with fixed lookups, the display text is stored as the value.
        actionData.put(item.getKey(), displayValue);
           
        return ret;    

    }

    /**
     * 
     * @param item
     * @param label
     * @param displayValue
     * @return
     */
    private BaseFormRow addWorkspaceRow(final FormDataItem item, final String label, final String displayValue) {

        // getWorkspaceGuid maps each of the five workspace types that addItem routes here.
        final String wGuid = getWorkspaceGuid(item.getDataType());
        
        BaseFormRow ret;
        
        // With a guid, taps open the workspace item selector. Without one, the row is a plain
        // editable text row that stores typed text through updateRow.
        if (wGuid != null) {
            ret = form.addTextRow(label, displayValue, null, R.layout.vertical_form_row_text);
            
            final TextFormRow row = (TextFormRow) ret;
            
            row.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (workspaceItemSelectorRunner != null) {
                        workspaceItemSelectorRunner.showWorkspaceItemSelector(wGuid, item);
                    }                
                }
            });
            if (item.getLookupOptions()==null || item.getLookupOptions().length<=0){
                //There is no point showing the arrow if the user cant get anywhere with it.
                row.showArrow(false);
            } else {
                row.showArrow(true);
            }
        } else {
            ret = form.addTextRow(label, displayValue, new IDialogButtonAction() {
                @Override
                public void run( Object data ) {
                    updateRow(item.getKey(), (String)data, null);
                }
            },
                R.layout.vertical_form_row_text
            );    
        }

        actionData.put(item.getKey(), displayValue);
           
        return ret;       
    }

    /**
     * 
     * @param dataType
     * @return the workspace guid for the data type, or null
     */
    private String getWorkspaceGuid(final int dataType) {
        
        // Stays null for any type outside the five workspace types.
        String ret = null;
        
        switch (dataType) {
            case WorkspaceEntryDataType.ACCOUNT:
                ret = WorkspaceGuid.ACCOUNTS;
                break;
            case WorkspaceEntryDataType.OPPORTUNITY:
                ret = WorkspaceGuid.OPPORTUNITIES;
                break;
            case WorkspaceEntryDataType.ACTIVITY:
                ret = WorkspaceGuid.ACTIVITIES;
                break;
            case WorkspaceEntryDataType.CASE:
                ret = WorkspaceGuid.CASES;
                break;
            case WorkspaceEntryDataType.CONTACT:
                ret = WorkspaceGuid.CONTACTS;
                break;
            default:                
                break;
        }
        
        return ret;
    }
    
    /**
     * 
     */
    public void refreshRows() {
        // Walks items rather than rowMap, so hidden items are visited but then skipped by the null
        // check.
        for (FormDataItem item: items) {            
            BaseFormRow row = rowMap.get(item.getKey());
            
            if (row == null) {
                // No row for hidden or unsupported items.
                continue;
            }
            
            // Stored "P100" with display "Main Project" shows "Main Project"; with no display
            // entry it shows "P100".
            String value = actionData.get(item.getKey());
            String displayValue = displayData.get(item.getKey());            
            
            switch (item.getDataType()) {
                // FLAG rows are checkboxes and take the stored "1" or "0". Every other row is cast
                // to TextFormRow and takes text.
                case WorkspaceEntryDataType.FLAG: //yes No
                    ((CheckBoxFormRow) row).setChecked("1".equals(value)); 
                    break;
                default:
                    ((TextFormRow) row).setValue(displayValue != null ? displayValue : value);
                    break;                
            }
        }
        
        LPDebug.printMessage( "^^^^^^^^" );
    }
    

    /**
     * 
     */
    private void fireListener() {
        if (listener != null) {
            listener.onRowUpdated();
        }
    }
    
    /**
     * 
     * @param item
     * @param label
     * @param orValue
     * @param inputType
     * @return
     */
    private BaseFormRow addTextRowWithType(final FormDataItem item, final String label, final String orValue, int inputType) {
        final String value;
        // A null value becomes "" in both the row and actionData, unlike the number row, so these
        // rows start with a non-null stored value.
        if ( orValue == null ) {
            value = "";
        }
        else {
            value = orValue;
        }

        TextFormRow ret = form.addTextRow(label, value,  
                new IDialogButtonAction() {
                    
                    @Override
                    public void run(Object data) {
                        updateRow(item.getKey(), (String)data, null);
                    }}, 
                R.layout.vertical_form_row_text, 
                inputType);
        
        // The arrow shows only when the item has at least one lookup option.
        ret.showArrow(item.getLookupOptions()==null?false:item.getLookupOptions().length>0);
        actionData.put(item.getKey(), value);

        return ret;
    }

    /**
     * 
     * @param item
     * @param value the qualifier filter value
     */
    private void getLookupItemsForField(final FormDataItem item, final String value) {
        
        // Only LOOKUP_FROM_VIEW items build a query; other types return without calling the
        // runner.
        if (item.getDataType() == WorkspaceEntryDataType.LOOKUP_FROM_VIEW) {
            
            EnquiryListQualifierColumn qual = null; 

            // A FIELD_VALUE link filters on the value passed in, taken from the qualifier row. Any
            // other link type filters on the fixed value from the view options.
            if (item.getViewOptions().getFilterLinkType() == ViewFilterLinkType.FIELD_VALUE) {

                // Without a qualifier key the runner receives a null qualifier.
                if (item.getQualifierKey() != null && item.getQualifierKey().length() != 0){
                    qual = new EnquiryListQualifierColumn();
                    qual.setColumnName(item.getViewOptions().getViewQualifierColumn());
                    qual.setFilterValue(value);
                    qual.setOperatorType(item.getViewOptions().getOperatorType());
                } else {
                    qual = null;
                }
            } else { //Link type is a fixed value.
                // A fixed filter of "OPEN" builds a qualifier on the view's qualifier column with
                // "OPEN" as its value. A null or empty fixed value gives a null qualifier.
                if (item.getViewOptions().getFixedFilterValue() != null && item.getViewOptions().getFixedFilterValue().length() != 0) {
                    qual = new EnquiryListQualifierColumn();
                    qual.setColumnName(item.getViewOptions().getViewQualifierColumn());
                    qual.setFilterValue(item.getViewOptions().getFixedFilterValue());
                    qual.setOperatorType(item.getViewOptions().getOperatorType());
                } else {
                    qual = null;
                    
                }
            }
            
            // The code column is added before the display column, and the runner receives them in
            // that order.
            Vector cols = new Vector();
            EnquiryListColumn viewColCode = new EnquiryListColumn();
            viewColCode.setColumnName(item.getViewOptions().getViewCodeColumn());
            EnquiryListColumn viewColDisplay = new EnquiryListColumn();
            viewColDisplay.setColumnName(item.getViewOptions().getViewDisplayColumn());
            cols.add(viewColCode);
            cols.add(viewColDisplay);

            // When no runner is set, the columns and qualifier are built but never used.
            if (lookupQueryRunner != null) {
                lookupQueryRunner.runQuery(cols, qual, item);
            }
        }
    }
}
