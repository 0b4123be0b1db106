/*
 * An editable property page that builds a form from the visible items through a FormManager. Row
 * edits are passed to the activity through onDataUpdated. Each picker, lookup or customer query
 * the form asks for is forwarded to the current workflow together with the activity's stub. The
 * ...Selected methods write a chosen code and display text into the row with the given key.
 */
package com.vellaro.android.ui.components.workspaces;

import android.graphics.Color;
import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.android.ui.components.RoundedForm;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.dto.workspaces.FormDataItem;
import com.vellaro.interfaces.dto.workspaces.PropertyScreenItem;
import com.vellaro.interfaces.ui.IUiConstants;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.EnquiryListQualifierColumn;
import org.obverex.ListItem;

public class AMPropertiesPage extends AMBasePropertiesPage {

	private FormManager manager;
	private RoundedForm form;
	
	public AMPropertiesPage(AMWorkspaceRecordActivity context, String header, String pageKey, PropertyScreenItem[] items) {
		super(context, header, pageKey, items);
	}

	public FormManager getManager() {
		return manager;
	}
	
	@Override
	protected void addItems(final PropertyScreenItem[] items) {
		form = (RoundedForm) this.findViewById(R.id.form);
		// context must be an AMWorkspaceRecordActivity, because the casts here and in every runner
		// depend on it. The listener calls onDataUpdated on the activity each time a row changes.
		manager = new FormManager((WFWorkspace)((AMWorkspaceRecordActivity)context).getWF(), form, IUiConstants.WORKSPACE_SEMITRANSPARENT_FORM_BORDER_COLOR, IUiConstants.WORKSPACE_SEMITRANSPARENT_FORM_BG, Color.WHITE, new FormManager.FormRowUpdatedListener()
			{
				public void onRowUpdated()
				{
					((AMWorkspaceRecordActivity) context).onDataUpdated();
				}
			});
		
		// Each runner below looks up the current workflow when it fires, not when the form is
		// built, and passes the activity's stub along.
		manager.setWorkspaceItemSelectorRunner(new FormManager.IWorkspaceItemSelectorRunner() {
			public void showWorkspaceItemSelector(String wsGuid, FormDataItem key) {
				WFWorkspace wf = (WFWorkspace)AMScreenManager.INSTANCE.getCurrentWF();
				wf.showWorkspaceSelectorScreen(wsGuid, key.convertToCreationField(), (AMWorkspaceRecordActivity.Stub) ((AMWorkspaceRecordActivity) context).getStub());
			} });
		
		manager.setProjectPickerRunner(new FormManager.IProjectPickerRunner() {
			public void showPicker(String key) {
				WFWorkspace wf = (WFWorkspace)AMScreenManager.INSTANCE.getCurrentWF();
				wf.showProjectPickerScreen(key, (AMWorkspaceRecordActivity.Stub) ((AMWorkspaceRecordActivity) context).getStub());
			}
		});
		
		manager.setCostCentrePickerRunner(new FormManager.ICostCentrePickerRunner() {
			public void showPicker(String projectCode, String key) {
				WFWorkspace wf = (WFWorkspace)AMScreenManager.INSTANCE.getCurrentWF();
				wf.showCostCentrePicker(projectCode, key, (AMWorkspaceRecordActivity.Stub) ((AMWorkspaceRecordActivity) context).getStub());
			}
		});
		
		manager.setLookupQueryRunner(new FormManager.ILookupQueryRunner() {
			public void runQuery(Vector listItems,
					EnquiryListQualifierColumn column, FormDataItem key) {
				WFWorkspace wf = (WFWorkspace)AMScreenManager.INSTANCE.getCurrentWF();
				wf.runViewOptionQuery(listItems, column, key.getKey(), (AMWorkspaceRecordActivity.Stub) ((AMWorkspaceRecordActivity) context).getStub());
			}
		});
		
		manager.setFixedLookupRunner(new FormManager.IFixedLookupRunner() {
			public void showLookupPicker(FormDataItem listKey) {
				WFWorkspace wf = (WFWorkspace)AMScreenManager.INSTANCE.getCurrentWF();
				wf.showLookupPicker(listKey, (AMWorkspaceRecordActivity.Stub) ((AMWorkspaceRecordActivity) context).getStub());
			}
		});
		
		manager.setGetAllCustomersRunner(new FormManager.IGetAllCustomersRunner() {
			public void getCustomers(String key) {
				WFWorkspace wf = (WFWorkspace)AMScreenManager.INSTANCE.getCurrentWF();
				AMWorkspaceRecordActivity ctx = (AMWorkspaceRecordActivity)context;
				// Unlike the other runners, this one also sends the record title.
				wf.runGetCustomerListQuery(ctx.getRecordTitle(), key, (AMWorkspaceRecordActivity.Stub) ctx.getStub());
			}
		});
		
		form.setPadding(AMUtils.dpToPx(15), AMUtils.dpToPx(15), AMUtils.dpToPx(15), 0);
		
		// Only items that are not hidden reach the form. For example, 5 items with 2 hidden give a
		// formItems array of length 3.
		Vector<FormDataItem> visibleItems = new Vector<FormDataItem>();
		for(PropertyScreenItem item : items) {
			if(!item.isHidden())
				visibleItems.addElement(item.convertToFormDataItem());
		}
		FormDataItem[] formItems = new FormDataItem[visibleItems.size()];
		visibleItems.copyInto(formItems);
		manager.fillForm(formItems);
	}

	/**
	 * The item's identity key becomes the code and its display-text value becomes the text.
	 */
	public void workspaceItemSelected(String key, CustomListItem item) {
		manager.updateRow(key, item.getIdentityKey(), (String) item.getValue(CustomListItem.DISPLAY_TEXT_KEY));
	}

	public void projectSelected(String key, String code, String text) {
		manager.updateRow(key, code, text);
	}

	public void costCentreSelected(String key, String code, String text) {
		manager.updateRow(key, code, text);
	}

	/**
	 * The item's selected value becomes the code and its display text becomes the text.
	 */
	public void lookupItemSelected(String key, ListItem item) {
		manager.updateRow(key, item.getSelectedValue(), item.getDisplayText());
	}

	public void customerSelected(String key, String code, String text) {
		manager.updateRow(key, code, text);
	}

	protected int getLayoutId() {
		return R.layout.properties_layout;
	}
}
