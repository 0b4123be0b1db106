/*
 * Builds a form for creating a new record in a workspace and submits it through the workflow.
 * buildLayout lays out a message label and the form, sets up the header and footer, then setData
 * creates a FormManager from the workspace's creation fields. setData also registers runners on it
 * that pass picker, lookup and customer requests to WFWorkspace, with the Stub as the target for
 * their results. Results come back through the Stub, which forwards them to the activity, which
 * writes code and display text into the matching form row. Submitting first validates compulsory
 * fields and defaults unset flags to "0", then packs the non-empty values into a
 * WorkspaceCreationData.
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
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.DataUpdateEntity;
import org.obverex.EnquiryListQualifierColumn;
import org.obverex.ListItem;
import org.obverex.WorkspaceCreationData;
import org.obverex.WorkspaceCreationField;
import org.obverex.WorkspaceType;

public class AMWorkspaceNewRecordActivity extends AMFormActivity<IWorkspaceNewRecordScreen> {
    /**
     * Created in setData; every picker result and submit step reads values from it.
     */
    private FormManager manager;
    private FormSeparateLabel message;
    WorkspaceType workspaceConfig;

    String projectDisplayValue = "";
    String costCentreDisplayValue = "";
    String projectCode = null;

    private Handler handler = new Handler();
    /**
     * Width passed to setWidth on the header's right button; TextView.setWidth takes pixels.
     */
    private int rightIndent = 60;
    Button submitButton;
    TextView tvHeader;

    @Override
    protected void buildLayout() {
        super.buildLayout();
        // The record layout goes into workArea first; the message label and the form are appended
        // after it.
        getLayoutInflater().inflate(R.layout.workspace_record_layout, workArea);
        getLayoutInflater().inflate(R.layout.header_layout, header);
        getLayoutInflater().inflate(R.layout.footer_layout, footer);
        message = new FormSeparateLabel(this, null, R.layout.vertical_form_separate_label);
        message.setArrow(false);
        message.setBackgroundColor(Color.WHITE);
        // 15 is given in dp and converted to pixels, so the top gap looks the same across screen
        // densities.
        form.setPadding(0, AMUtils.dpToPx(15), 0, 0);
        workArea.addView(message);
        workArea.addView(form);
        initHeader();
        initFooter();
        // Runs last because it needs the message label and the form that were built above.
        setData(((Stub) getStub()).getWorkspaceConfig());
    }

    /**
     * Turns every non-empty value in the manager's action data into a key/value entity. The array
     * is sized to the whole map, and filled slots are packed from index 0: for {a:"1", b:"",
     * c:"x"} the length is 3, a and c fill slots 0 and 1, and slot 2 stays null.
     */
    private WorkspaceCreationData getCreationData() {

        WorkspaceCreationData data = new WorkspaceCreationData();

        Stub stub = (Stub) getStub();

        data.setWorkspaceKey(stub.getWorkspaceConfig().getKey());
        data.setCreationDataEntities(new DataUpdateEntity[manager.getActionData().size()]);

        int i = 0;
        for (String key : manager.getActionData().keySet()) {
            String value = (String) manager.getActionData().get(key);
            if (!AMUtils.isNullOrEmpty(value)) {
                DataUpdateEntity entity = new DataUpdateEntity();
                entity.setKey(key);
                entity.setValue(value);
                data.getCreationDataEntities()[i] = entity;
                i++;
            }
        }
        return data;
    }

    private void setData(WorkspaceType workspaceConfig) {
        this.workspaceConfig = workspaceConfig;

        message.setLabel(getTitle("screen.workspace.action.message"));
        // The label text comes from resources; the value is the message from the workspace's
        // creation config.
        message.setValue(workspaceConfig.getCreationConfig().getMessage());

        WorkspaceCreationField[] items = workspaceConfig.getCreationConfig().getFields();
        // A new manager is created on each setData call and replaces any earlier one.
        manager = new FormManager((WFWorkspace) getWF(), form, IUiConstants.FORM_BORDER_COLOR, Color.WHITE, Color.GRAY, null);
        // Each runner passes the Stub to the workflow, which uses it to send the chosen value back
        // to this screen.
        manager.setWorkspaceItemSelectorRunner(new FormManager.IWorkspaceItemSelectorRunner() {

            @Override
            public void showWorkspaceItemSelector(String key, FormDataItem item) {
                ((WFWorkspace) getWF()).showWorkspaceSelectorScreen(key, item.convertToCreationField(), ((Stub) getStub()));
            }
        });

        manager.setProjectPickerRunner(new FormManager.IProjectPickerRunner() {

            @Override
            public void showPicker(String key) {
                ((WFWorkspace) getWF()).showProjectPickerScreen(key, ((Stub) getStub()));

            }
        });

        manager.setCostCentrePickerRunner(new FormManager.ICostCentrePickerRunner() {

            @Override
            public void showPicker(String key, String projectCode) {
                ((WFWorkspace) getWF()).showCostCentrePicker(key, projectCode, ((Stub) getStub()));
            }
        });

        manager.setLookupQueryRunner(new FormManager.ILookupQueryRunner() {

            @Override
            public void runQuery(Vector columns, EnquiryListQualifierColumn qualifier, FormDataItem item) {
                ((WFWorkspace) getWF()).runViewOptionQuery(columns, qualifier, item.getKey(), ((Stub) getStub()));
            }
        });

        manager.setFixedLookupRunner(new FormManager.IFixedLookupRunner() {

            @Override
            public void showLookupPicker(FormDataItem item) {
                ((WFWorkspace) getWF()).showLookupPicker(item, ((Stub) getStub()));
            }
        });

        manager.setGetAllCustomersRunner(new FormManager.IGetAllCustomersRunner() {

            @Override
            public void getCustomers(String key) {
                // The current header text is passed to the customer query together with the field
                // key.
                TextView tv = (TextView) findViewById(R.id.header_text);
                ((WFWorkspace) getWF()).runGetCustomerListQuery(tv.getText().toString(), key, ((Stub) getStub()));
            }
        });

        // One form item per creation field, in the same order as the config.
        FormDataItem[] formItems = new FormDataItem[items.length];

        for (int i = 0; i < items.length; i++) {
            WorkspaceCreationField field = items[i];
            formItems[i] = field.convertToFormDataItem();
        }

        manager.fillForm(formItems);
    }

    private void initHeader() {
        Stub stub = (Stub) getStub();
        TextView tv = (TextView) findViewById(R.id.header_text);
        // The title is "New " followed by the workspace's record title, e.g. "New Order" when that
        // title is "Order".
        tv.setText("New " + stub.getWorkspaceConfig().getRecordTitle());
        hideDocsButton();
        // The docs button is hidden, and its width is still set to rightIndent.
        Button doc = (Button) findViewById(R.id.header_btn_right);
        doc.setWidth(rightIndent);

        Button back = (Button) findViewById(R.id.header_btn_left);
        // The back button shows the workspace title and runs the shared back action.
        back.setText(((Stub) getStub()).getWorkspaceConfig().getTitle());
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runBackAction();
            }
        });
    }

    private void initFooter() {
        hideRefreshButton();
        submitButton = (Button) findViewById(R.id.footer_right_button2);
        submitButton.setText(getTitle("screen.workspace.new.record.submit"));
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disables the button for 200 ms, re-enabled by the handler, so that a second tap
                // within that window is ignored; the submit itself starts right away.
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

        hideFooterSecondButton();
    }

    /**
     * Returns null when every compulsory field has a value; otherwise it returns one line per
     * missing field, joined by "\n". For example, with Name and Date missing it returns "Name
     * <text>\nDate <text>". It also writes "0" for FLAG fields whose value is null, and that value
     * then counts as non-empty in getCreationData. A FLAG field holding an empty string is left as
     * it is.
     */
    private String getValidationMessage() {
        FormDataItem[] items = manager.getItems();
        String msg = null;

        for (FormDataItem item : items) {
            String value = (String) manager.getActionData().get(item.getKey());
            // The compulsory check runs before the FLAG default is applied, so a compulsory flag
            // that was never set is still reported on this pass.
            if (item.isCompulsory() && AMUtils.isNullOrEmpty(value)) {
                if (msg == null)
                    msg = "";
                else
                    msg += "\n";
                msg += item.getLabel() + " " + getTitle("workflow.workspace.is_compulsory");
            }
            // unset values of data type 5 default to "0"
            if (item.getDataType() == WorkspaceEntryDataType.FLAG && value == null) {
                manager.getActionData().put(item.getKey(), "0");
            }
        }

        return msg;
    }

    private void actionSubmit() {
        String validation = getValidationMessage();
        // The workflow gets the creation data only after validation passes; otherwise it shows the
        // combined message.
        if (validation == null)
            ((WFWorkspace) getWF()).submitNewEntity(getCreationData());
        else
            ((WFWorkspace) getWF()).showAlertDialog(validation);
    }

    public void lookupItemSelected(String key, ListItem listItem) {
        // updateRow takes the field key, the stored value and the display text, in that order.
        manager.updateRow(key, listItem.getSelectedValue(), listItem.getDisplayText());
    }

    public void workspaceItemSelected(String key, CustomListItem item) {
        manager.updateRow(key, item.getIdentityKey(), (String) item.getValue(CustomListItem.DISPLAY_TEXT_KEY));
    }

    public void setSelectedItemListDataProject(String key, String code, String name) {
        manager.updateRow(key, code, name);
    }

    public void setSelectedItemListDataCostCentre(String key, String code, String name) {
        manager.updateRow(key, code, name);
    }

    public void setSelectedItemListDataCustomer(String key, String code, String name) {
        manager.updateRow(key, code, code);
    }

    /**
     * The menu mirrors the header and footer: a back entry labelled with the workspace title, then
     * submit. The menu submit has no 200 ms lock.
     */
    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(((Stub) getStub()).getWorkspaceConfig().getTitle()) {

            @Override
            public void run() {
                runBackAction();
            }
        });

        vector.addElement(new AMMenuItem(getTitle("screen.workspace.new.record.submit")) {

            @Override
            public void run() {
                actionSubmit();
            }
        });

        return vector;
    }

    /**
     * Stores the workspace config for buildLayout and passes each picker or lookup result to the
     * activity by casting getContext(), so the activity must be live when a result comes in.
     */
    public static class Stub extends AMBaseStub implements IWorkspaceNewRecordScreen {
        private WorkspaceType workspaceConfig;

        private String key;
        private String code;
        private String displayValue;

        public Stub(IWorkFlow ownerWF) {
            super(AMWorkspaceNewRecordActivity.class, ownerWF);
        }

        public WorkspaceType getWorkspaceConfig() {
            return workspaceConfig;
        }

        @Override
        public void setData(WorkspaceType workspaceConfig) {
            this.workspaceConfig = workspaceConfig;
        }

        @Override
        public void lookupItemSelected(String key, ListItem listItem) {
            ((AMWorkspaceNewRecordActivity) getContext()).lookupItemSelected(key, listItem);
        }

        @Override
        public void workspaceItemSelected(String key, CustomListItem item) {
            ((AMWorkspaceNewRecordActivity) getContext()).workspaceItemSelected(key, item);
        }

        @Override
        public void projectSelected(String key, String code, String name) {
            ((AMWorkspaceNewRecordActivity) getContext()).setSelectedItemListDataProject(key, code, name);

        }

        @Override
        public void costCentreSelected(String key, String code, String name) {
            ((AMWorkspaceNewRecordActivity) getContext()).setSelectedItemListDataCostCentre(key, code, name);

        }

        @Override
        public void customerSelected(String key, String code, String name) {
            ((AMWorkspaceNewRecordActivity) getContext()).setSelectedItemListDataCustomer(key, code, name);
        }
    }

}
