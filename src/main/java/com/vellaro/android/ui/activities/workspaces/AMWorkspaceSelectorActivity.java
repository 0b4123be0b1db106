/*
 * Shows a list of workspace records from which the user picks one to hand back to the workflow, or
 * asks for the list to be refreshed. A Stub carries the workspace config, item config, records,
 * field and receiver screen. buildLayout builds the header, footer, search box and list, then
 * fills the list from the stub; later Stub.setData calls refill the live activity directly.
 * Tapping a row, or choosing Open from the menu, sends the record to
 * WFWorkspace.workspaceItemSelected, and Refresh calls WFWorkspace.refreshList with the stored
 * guid. The menu offers Open only while the list reports a selection.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.workspaces.WorkspaceListItem;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.components.workspaces.WorkspaceListItemConfig;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceItemReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceListScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceNewRecordListScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.WorkspaceCreationField;
import org.obverex.WorkspaceType;

public class AMWorkspaceSelectorActivity extends AMListActivity<IWorkspaceListScreen> {

    /**
     * Search box inflated in buildLayout; it is cleared and bound to the list again on every
     * setData.
     */
    private Search search;
    /**
     * Holds the last selection state the list listener reported; getMenuItems adds the Open entry
     * only while this is true.
     */
    private boolean openButton;
    /**
     * Guid from the latest setData, sent back to the workflow on refresh.
     */
    private String guid;

    @Override
    protected void buildLayout() {
        super.buildLayout();

        // Removes the base footer content so that only the workspace footer layout remains;
        // initFooter looks up its buttons by id, so it must run after this inflate.
        footer.removeAllViews();

        getLayoutInflater().inflate(R.layout.workspace_list_footer_layout,
            footer);

        // Inflated without a parent, then added to the work area ahead of the list.
        search = (Search) getLayoutInflater().inflate(R.layout.search, null);

        // The adapter must be set before setData runs, because setData casts list.getAdapter() to
        // this adapter type.
        list.setAdapter(new WorkspaceSelectorListAdapter(this));
        list.setOnSelectedItemChangedlistener(
            new List.OnSelectedItemChangedListener() {
                @Override
                public void onItemSelected(List list, int position, boolean value) {
                    openButton = value;
                }
            });

        workArea.addView(search);

        workArea.addView(list);

        initHeader();

        initFooter();

        // Fills the list from the stub's stored data when the activity is built; later updates
        // come through Stub.setData.
        Stub stub = (Stub)getStub();

        setData(stub.getItemConfig(), stub.getItems(), stub.getGuid());

        list.requestFocus();
    }

    private void initHeader() {
        TextView tv = (TextView)findViewById(R.id.header_text);
        tv.setText(getTitle("screen.workspace.selector.title"));
        Button back = ((Button)findViewById(R.id.header_btn_left));
        back.setText(getTitle("button.cancel"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runBackAction();
            }
        });

        WorkspaceType config = ((Stub)getStub()).getWorkspaceConfig();

        // The docs button is hidden when there is no creation config, no field array, or an empty
        // field array. The workspace config itself must not be null, because getCreationConfig is
        // called on it.
        if (config.getCreationConfig() == null || config.getCreationConfig().getFields() == null ||
            config.getCreationConfig().getFields().length <= 0) {
            hideDocsButton();
        }
    }

    private void initFooter() {
        ImageButton refresh = (ImageButton)findViewById(R.id.footer_left_button);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionRefresh();
            }
        });

        // Only the left refresh button is used; both right buttons are hidden.
        ImageButton footerBtn2 = (ImageButton)findViewById(R.id.footer_right_button1);
        ImageButton footerBtn3 = (ImageButton)findViewById(R.id.footer_right_button2);

        footerBtn2.setVisibility(View.GONE);
        footerBtn3.setVisibility(View.GONE);
    }

    /**
     * Replaces the list contents: it clears the search text, binds search to the list again and
     * empties the adapter. It then wraps each record in a WorkspaceListItem with the shared item
     * config and notifies the adapter once. items must be non-null because it is iterated
     * directly; an empty array leaves an empty list.
     */
    private void setData(WorkspaceListItemConfig itemConfig,
        CustomListItem[] items, String guid) {
        this.guid = guid;

        search.setText("");

        search.setList(list);

        ((WorkspaceSelectorListAdapter)list.getAdapter()).clear();

        for (CustomListItem item : items) {
            ((WorkspaceSelectorListAdapter)list.getAdapter()).add(
                new WorkspaceListItem(itemConfig, item, this));
        }

        ((WorkspaceSelectorListAdapter)list.getAdapter()).notifyDataSetChanged();
    }

    private void actionRefresh() {
        // goingBack is cleared before control passes to the workflow.
        goingBack = false;

        // Refresh uses the guid from the last setData together with the stub's field item and
        // receiver screen.
        Stub stub = (Stub)getStub();

        ((WFWorkspace)getWF()).refreshList(guid, false, stub.getFieldItem(),
            stub.getReceiverScreen());
    }

    private void actionOpenItem() {
        // Does nothing when no row is selected.
        if (list.getSelected() != null) {
            actionOpenItem(list.getSelected());
        }
    }

    /**
     * Sends the key of the stub's field item, the record behind the row and the receiver screen to
     * the workflow; item must be a WorkspaceListItem for the cast to succeed.
     */
    private void actionOpenItem(IListItem item) {
        goingBack = false;

        Stub stub = (Stub)getStub();

        WorkspaceListItem wlItem = (WorkspaceListItem)item;

        ((WFWorkspace)getWF()).workspaceItemSelected(
            stub.getFieldItem().getKey(), wlItem.getItem(),
            stub.getReceiverScreen());
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        // Entries come in this order: Cancel, then Open if a row is selected, then Refresh.
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

        vector.addElement(new AMMenuItem(getTitle("button.cancel")) {
            @Override
            public void run() {
                runBackAction();
            }
        });

        if (openButton) {
            vector.addElement(new AMMenuItem(getTitle("menu.open")) {
                @Override
                public void run() {
                    actionOpenItem();
                }
            });
        }

        vector.addElement(new AMMenuItem(getTitle("button.refresh")) {
            @Override
            public void run() {
                actionRefresh();
            }
        });

        return vector;
    }

    /**
     * Holds the screen data for the activity. The workflow calls setData, which stores the values;
     * when the stub already has a context, setData casts it to the activity and refreshes the list
     * at once, otherwise buildLayout reads the stored values later.
     */
    public static class Stub extends AMBaseStub
        implements IWorkspaceNewRecordListScreen {
        private WorkspaceType workspaceConfig;
        private WorkspaceListItemConfig itemConfig;
        private WorkspaceCreationField fieldItem;
        private CustomListItem[] items;
        private String guid;
        private IWorkspaceItemReceiverScreen receiverScreen;

        public Stub(IWorkFlow ownerWF) {
            super(AMWorkspaceSelectorActivity.class, ownerWF);
        }

        public WorkspaceType getWorkspaceConfig() {
            return workspaceConfig;
        }

        public WorkspaceListItemConfig getItemConfig() {
            return itemConfig;
        }

        public WorkspaceCreationField getFieldItem() {
            return fieldItem;
        }

        public CustomListItem[] getItems() {
            return items;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public IWorkspaceItemReceiverScreen getReceiverScreen() {
            return receiverScreen;
        }

        @Override
        public void setData(WorkspaceType workspaceConfig,
            WorkspaceListItemConfig itemConfig, CustomListItem[] items,
            WorkspaceCreationField item,
            IWorkspaceItemReceiverScreen receiverScreen, String guid) {
            this.workspaceConfig = workspaceConfig;
            this.itemConfig = itemConfig;
            this.items = items;
            this.fieldItem = item;
            this.receiverScreen = receiverScreen;
            this.guid = guid;

            // With no context there is no activity to update yet, so the fields are kept until
            // buildLayout reads them.
            if (getContext() != null) {
                ((AMWorkspaceSelectorActivity)getContext()).setData(itemConfig,
                    items, guid);
            }
        }
    }

    /**
     * Renders WorkspaceListItems; tapping a row opens its record.
     */
    private class WorkspaceSelectorListAdapter
        extends AMArrayAdapter<WorkspaceListItem> {
        public WorkspaceSelectorListAdapter(Context context) {
            super(context, R.layout.list_item_workspace);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WorkspaceListItem item = (WorkspaceListItem)getItem(position);

            // renderItem receives the recycled convertView, so the item may reuse it.
            View view = (View)item.renderItem(convertView);

            // Rows in this list never show the item's arrow.
            item.getArrow().setVisibility(View.GONE);

            // A tap opens the record at once, without going through the Open menu entry.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionOpenItem(item);
                }
            });

            // The row at the list's checked position gets the focused background and every other
            // row the normal one, so a recycled view never keeps an old colour.
            if (list.getCheckedItemPosition() == position) {
                view.setBackgroundColor(getResources().getColor(
                        R.color.listBackgroundFocused));
            } else {
                view.setBackgroundColor(getResources().getColor(
                        R.color.listBackground));
            }

            view.setWillNotCacheDrawing(true);

            return view;
        }
    }
}
