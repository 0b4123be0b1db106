/*
 * Shows a form for running one workspace action on a record, with the action's message in a label
 * above the form and a submit button in the footer. buildLayout builds the views and fills the
 * form from the Stub's action config and record through a FormManager, which holds the entered
 * values by item key. Picker results come back through the Stub, which forwards them to the
 * activity, and the activity writes them into the matching row with updateRow. On submit,
 * compulsory fields are checked: any empty ones are listed in an alert, otherwise the non-empty
 * values are packed into WorkspaceActionData and passed to the workflow's submitAction.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.FormSeparateLabel;
import com.vellaro.android.ui.components.workspaces.FormManager;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.dto.workspaces.FormDataItem;
import com.vellaro.interfaces.dto.workspaces.WorkspaceEntryDataType;
import com.vellaro.interfaces.ui.IUiConstants;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceActionScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.DataUpdateEntity;
import org.obverex.EnquiryListQualifierColumn;
import org.obverex.ListItem;
import org.obverex.WorkspaceActionConfig;
import org.obverex.WorkspaceActionConfigItem;
import org.obverex.WorkspaceActionData;
import org.obverex.WorkspaceDataRecord;

/**
 * Calls the base Form activity which sets the layout, title and form content
 * Displays the description message of the action
 * Initializes the back button
 * Fills form with data
 * Allows the submission of the action data
 * 
 */
public class AMWorkspaceActionActivity extends AMFormActivity<IWorkspaceActionScreen> {

    /**
     * Posts the delayed re-enable of the submit button; a Handler made with no arguments runs on
     * the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler();
    /**
     * Created in setData, so it stays null until buildLayout has run; validation, submission and
     * every picker result read it.
     */
    private FormManager manager; 
    /**
     * Label holding the action's message; it is placed before the form in the work area.
     */
    private FormSeparateLabel message; 
	
	protected void buildLayout() {
		super.buildLayout();

		message = new FormSeparateLabel(this, null, R.layout.vertical_form_separate_label);
		message.setArrow(false);
        message.setBackgroundColor(Color.WHITE);
		
		// Converts 15 dp to pixels for the form's top padding, which separates the fields from the
		// message label.
		form.setPadding(0, AMUtils.dpToPx(15), 0, 0);
		workArea.addView(message);
		workArea.addView(form);
        
        initHeader();
        initFooter();
        
        // The stub must be this activity's own Stub; setData runs last because it needs the
        // message label and form created above.
        Stub stub = (AMWorkspaceActionActivity.Stub) this.getStub();
        setData(stub.getActionConfig(), stub.getRecord());
    }

	/**
	 * The header title is the action config's title and the back button shows the stub's back
	 * title as it is, with no getTitle lookup.
	 */
	private void initHeader() {
	    final Stub stub = (AMWorkspaceActionActivity.Stub) this.getStub();
	    
	    TextView tv = (TextView) findViewById(R.id.header_text);
	    tv.setText(stub.getActionConfig().getTitle());
	    hideDocsButton();
	    
	    Button back = (Button) findViewById(R.id.header_btn_left);
	    back.setText(stub.getBackTitle());
	    back.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            runBackAction();
	        }
	    });
	}

    /**
     * Of the footer buttons, only footer_right_button2 stays in use, relabelled as submit.
     */
    private void initFooter() {
        hideRefreshButton();
        hideFooterSecondButton();

        final Button submitButton = (Button) findViewById(R.id.footer_right_button2);
        submitButton.setText(this.getTitle("button.submit"));

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disables the button for 200 ms so a quick second tap is ignored; the handler
                // re-enables it after the delay whatever the submit result, and actionSubmit still
                // runs straight away.
                submitButton.setEnabled(false);
                handler.postDelayed(new Runnable() { 
                    @Override
                    public void run() { 
                        submitButton.setEnabled(true);
                    }
                }, 200); 
                
                actionSubmit();
            }
        });
    }
	
    /**
     * A null validation message means every compulsory item has a value.
     */
    private void actionSubmit() {
        String validation = getValidationMessage();

        if (validation == null)
            ((WFWorkspace)this.getWF()).submitAction(getActionData());
        else
            ((WFWorkspace)this.getWF()).showAlertDialog(validation);
    }
	
    /**
     * Builds one line per compulsory item whose value is null or empty, joined by newlines, e.g.
     * missing "Name" and "Date" give "Name <text>\nDate <text>". It also writes values back into
     * the manager's action data, so it must run before getActionData.
     */
    private String getValidationMessage() {
        String msg = null;
        
        for (FormDataItem item : manager.getItems()) {
            String value = manager.getActionData().get(item.getKey());

            if (item.isCompulsory() && AMUtils.isNullOrEmpty(value)) {
                // The first message starts from an empty string; each later one is preceded by a
                // newline.
                if (msg == null) msg = ""; else msg += "\n";
                msg += item.getLabel() + " " + this.getTitle("workflow.workspace.is_compulsory");
            }
            
            // Data type 5 defaults to "0" when no value was entered
            if (item.getDataType() == WorkspaceEntryDataType.FLAG && value == null)
                manager.getActionData().put(item.getKey(), "0");
        }
        
        return msg;
    }
	
    /**
     * The array gets one slot per key in the action data, but only non-empty values are stored,
     * packed from index 0. With three keys and one empty value, slots 0 and 1 are filled and slot
     * 2 stays null.
     */
    private WorkspaceActionData getActionData() {
        WorkspaceActionData data = new WorkspaceActionData();
        data.setActionDataEntities(new DataUpdateEntity[manager.getActionData().size()]);
        
        int i = 0;
        for (String key : manager.getActionData().keySet()) {
            String value = manager.getActionData().get(key);
            
            if (!AMUtils.isNullOrEmpty(value)) {
                DataUpdateEntity entity = new DataUpdateEntity();
                entity.setKey(key);
                entity.setValue(value);
                
                data.getActionDataEntities()[i] = entity;
                i++;
            }
        }
        
        Stub stub = (AMWorkspaceActionActivity.Stub) this.getStub();
        // The action key comes from the config; the identity key and the type key, sent as the
        // workspace key, come from the record.
        data.setWorkspaceActionKey(stub.getActionConfig().getKey());
        data.setIdentityKey(stub.getRecord().getIdentityKey());
        data.setWorkspaceKey(stub.getRecord().getTypeKey());
        return data;
    }
    
	/**
	 * Sets the message, creates the FormManager with the workspace form colours, registers all of
	 * its picker and query runners, and only then calls fillForm.
	 */
	private void setData(final WorkspaceActionConfig actionConfig, final WorkspaceDataRecord record) {
		message.setLabel(this.getTitle("screen.workspace.action.message"));
		message.setValue(actionConfig.getMessage());
        
		WorkspaceActionConfigItem[] items = actionConfig.getItems();
		
        manager = new FormManager((WFWorkspace)this.getWF(), form, IUiConstants.FORM_BORDER_COLOR, IUiConstants.WORKSPACE_FORM_BG, IUiConstants.WORKSPACE_FORM_DISABLED_COLOR, null);
        
        // Each runner passes the Stub to the workflow, which uses it as the screen that receives
        // the chosen value.
        manager.setFixedLookupRunner(new FormManager.IFixedLookupRunner() {
            @Override
            public void showLookupPicker(FormDataItem item) {
                ((WFWorkspace)AMWorkspaceActionActivity.this.getWF()).showLookupPicker(item, (Stub)AMWorkspaceActionActivity.this.getStub());
            }
        });
        
        // Sends the action title and the row's current customer code; the chosen customer returns
        // through Stub.customerSelected.
        manager.setGetAllCustomersRunner(new FormManager.IGetAllCustomersRunner() {
            @Override
            public void getCustomers(String currentCustomerCode) {
                ((WFWorkspace)AMWorkspaceActionActivity.this.getWF()).runGetCustomerListQuery(actionConfig.getTitle(), currentCustomerCode, (Stub)AMWorkspaceActionActivity.this.getStub());
            }
        });
        
        // Project, cost-centre, view-lookup and workspace rows open their pickers as on the record
        // screen; the choice comes back through the stub into updateRow.
        manager.setProjectPickerRunner(new FormManager.IProjectPickerRunner() {
            @Override
            public void showPicker(String key) {
                ((WFWorkspace)AMWorkspaceActionActivity.this.getWF()).showProjectPickerScreen(key, (Stub)AMWorkspaceActionActivity.this.getStub());
            }
        });

        // The project code is sent along with the row key when opening the cost-centre picker.
        manager.setCostCentrePickerRunner(new FormManager.ICostCentrePickerRunner() {
            @Override
            public void showPicker(String key, String projectCode) {
                ((WFWorkspace)AMWorkspaceActionActivity.this.getWF()).showCostCentrePicker(key, projectCode, (Stub)AMWorkspaceActionActivity.this.getStub());
            }
        });

        // Only the item's key is sent to the workflow; the result returns through
        // Stub.lookupItemSelected.
        manager.setLookupQueryRunner(new FormManager.ILookupQueryRunner() {
            @Override
            public void runQuery(Vector columns, EnquiryListQualifierColumn qualifier, FormDataItem item) {
                ((WFWorkspace)AMWorkspaceActionActivity.this.getWF()).runViewOptionQuery(columns, qualifier, item.getKey(), (Stub)AMWorkspaceActionActivity.this.getStub());
            }
        });

        // The row is converted to a creation field for the workspace selector.
        manager.setWorkspaceItemSelectorRunner(new FormManager.IWorkspaceItemSelectorRunner() {
            @Override
            public void showWorkspaceItemSelector(String guid, FormDataItem item) {
                ((WFWorkspace)AMWorkspaceActionActivity.this.getWF()).showWorkspaceSelectorScreen(guid, item.convertToCreationField(), (Stub)AMWorkspaceActionActivity.this.getStub());
            }
        });

		// Keeps the config's item order, one form row per config item.
		FormDataItem[] formItems = new FormDataItem[items.length];
		for (int i = 0; i < items.length; i++)
		    formItems[i] = items[i].convertToFormDataItem();
		
		manager.fillForm(formItems);
	}

    /**
     * The stored value is the list item's selected value, and the row shows its display text.
     */
    private void lookupItemSelected(String key, ListItem item) {
        manager.updateRow(key, item.getSelectedValue(), item.getDisplayText());
    }

    private void customerSelected(String key, String code, String name) {
        manager.updateRow(key, code,  name);
    }

    /**
     * Projects and cost centres share this handler because both put a code and a name into the
     * row.
     */
    private void projectOrCostCentreSelected(String key, String code, String name) {
        manager.updateRow(key, code, name);
    }

    /**
     * The identity key is stored and the item's DISPLAY_TEXT_KEY entry, cast to String, is shown.
     */
    private void workspaceItemSelected(String key, CustomListItem item) {
        manager.updateRow(key, item.getIdentityKey(), (String) item.getValue(CustomListItem.DISPLAY_TEXT_KEY));
    }
    
	/**
	 * Menu entries for back and submit; the menu submit calls actionSubmit directly, without the
	 * 200 ms disable the footer button uses.
	 */
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(((Stub)getStub()).getBackTitle()) {
			public void run() {
				runBackAction();
			}
		});

		vector.addElement(new AMMenuItem(getTitle("screen.workspace.new.record.submit")) {
			public void run() {
				actionSubmit();
			}
		});
		
		return vector;
	}
	
    /**
     * Screen object the workflow works with: it carries the config, record and back title into the
     * activity and forwards selection callbacks to it through getContext.
     */
    public static class Stub extends AMBaseStub implements IWorkspaceActionScreen {

        private WorkspaceActionConfig actionConfig;
        private WorkspaceDataRecord record;
        private String backTitle;
        
        public Stub(IWorkFlow ownerWF) {
            super(AMWorkspaceActionActivity.class, ownerWF);
        }

        public WorkspaceActionConfig getActionConfig() {
            return actionConfig;
        }

        public WorkspaceDataRecord getRecord() {
            return record;
        }

        public String getBackTitle() {
            return backTitle;
        }

        /**
         * Must be called before the activity is built, because buildLayout and initHeader
         * dereference the config and record.
         */
        public void setData(WorkspaceActionConfig actionConfig, WorkspaceDataRecord record, String backTitle) {
            this.actionConfig = actionConfig;
            this.record = record;
            this.backTitle = backTitle;
        }
        
        /**
         * Each callback casts getContext to this activity, so it only works while the context is
         * this activity.
         */
        public void lookupItemSelected(String key, ListItem listItem) {
            ((AMWorkspaceActionActivity) this.getContext()).lookupItemSelected(key, listItem);
        }
        
        @Override
        public void customerSelected(String key, String code, String name) {
            ((AMWorkspaceActionActivity) this.getContext()).customerSelected(key, code, name);
        }

        @Override
        public void projectSelected(String key, String code, String name) {
            ((AMWorkspaceActionActivity) this.getContext()).projectOrCostCentreSelected(key, code, name);
        }

        @Override
        public void costCentreSelected(String key, String code, String name) {
            ((AMWorkspaceActionActivity) this.getContext()).projectOrCostCentreSelected(key, code, name);
        }

        @Override
        public void workspaceItemSelected(String key, CustomListItem item) {
            ((AMWorkspaceActionActivity) this.getContext()).workspaceItemSelected(key, item);
        }
    }

}
