/*
 * Lists saved documents with a search box and lets the user open, refresh or delete them. The Stub
 * keeps the array until the activity is built. Once the activity exists, the Stub passes new data
 * straight to it, so later data replaces the list's contents. Selecting a row enables the delete
 * button and sets isOpenButton. getMenuItems reads both on each call, so the menu offers Open and
 * Delete only while an item is selected. Each row is rendered by its SavedDocumentListItem inside
 * a private adapter, which also wires the open arrow and the row highlight.
 */
package com.vellaro.android.ui.activities.saveddocs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.SavedDocumentListItem;
import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.saveddocs.ISavedDocumentListScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFSavedDocuments;

import java.util.Vector;

/**
 * Saved document list activity.
 */
public class AMSavedDocumentListActivity extends AMListActivity<ISavedDocumentListScreen> {

    public static class Stub extends AMBaseStub implements ISavedDocumentListScreen {

        private SavedDocument[] documents;

        public Stub(IWorkFlow ownerWF) {
            super(AMSavedDocumentListActivity.class, ownerWF);
        }

        public SavedDocument[] getDocuments() {
            return documents;
        }

        public void setData(SavedDocument[] documents) {
            // With no context the array is kept for buildLayout. Otherwise the context is cast to
            // this activity and refilled at once.
            if (getContext() == null) {
                this.documents = documents;
            } else {
                // activity already exists, fill it directly
                ((AMSavedDocumentListActivity) getContext()).setData(documents);
            }
        }

    }

    private Search search;
    private Button delete;

    /**
     * Follows the current selection and is read only by getMenuItems to decide whether to add
     * Open.
     */
    private boolean isOpenButton = false;

    protected void buildLayout() {
        super.buildLayout();
        search = (Search) getLayoutInflater().inflate(R.layout.search, null);

        list.setAdapter(new SavedDocumentsAdapter(this));
        list.setWillNotCacheDrawing(true);

        // Keeps the delete button and isOpenButton in step with the selection. delete is assigned
        // later, in initFooter, so this listener expects no selection event before that.
        list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
            @Override
            public void onItemSelected(List l, int index, boolean hasSelection) {
                delete.setEnabled(hasSelection);
                isOpenButton = hasSelection;
            }
        });

        workArea.addView(search);
        workArea.addView(list);
        initHeader();
        initFooter();

        list.requestFocus();
        // Runs after search and list are in workArea and the footer's delete button exists.
        setData(((Stub) getStub()).getDocuments());
    }

    /** Initializes header */
    private void initHeader() {
        setTitle("screen.saved.documents.title");
        setBackButton("button.home");
        // not used
        hideDocsButton();
    }

    /** Initialize footer. */
    private void initFooter() {
        // not used
        hideFooterSecondButton();

        ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionRefresh();
            }
        });
        delete = (Button) findViewById(R.id.footer_right_button2);
        delete.setEnabled(false);
        delete.setText(getTitle("button.delete"));
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDelete();
            }
        });
    }

    /** Fills list view with documents. */
    private void setData(SavedDocument[] documents) {
        // clear list and search
        search.setText("");
        search.setList(list);

        ((SavedDocumentsAdapter) list.getAdapter()).clear();

        // The adapter was cleared just above, so a refill replaces the items instead of appending;
        // an empty array leaves an empty list. A single notifyDataSetChanged follows the loop.
        for (SavedDocument d : documents) {
            ((SavedDocumentsAdapter) list.getAdapter()).add(new SavedDocumentListItem(d, this));
        }
        // update list view
        ((SavedDocumentsAdapter) list.getAdapter()).notifyDataSetChanged();
    }

    /** Refreshes list. */
    private void actionRefresh() {
        goingBack = false;
        ((WFSavedDocuments) getWF()).refreshDocumentList();
    }

    /** Opens selected document. */
    protected void actionOpenItem() {
        // Reached from the Open menu item. Nothing happens without a selection or when the
        // selected item is not openable.
        if (list.getSelected() != null && list.getSelected().isOpenable()) {
            actionOpenItem(list.getSelected());
        }
    }

    /** Opens document item. */
    private void actionOpenItem(IListItem item) {
        // Shared by the menu path and the row arrow. The cast holds because setData only adds
        // SavedDocumentListItem objects.
        goingBack = false;
        ((WFSavedDocuments) getWF()).showDocument(((SavedDocumentListItem) item).getDocument());
    }

    /** Deletes document. */
    private void actionDelete() {
        goingBack = false;
        // Does nothing without a selection. It passes true, where the single-document screen
        // passes false.
        SavedDocumentListItem item = (SavedDocumentListItem) list.getSelected();
        if (item != null) {
            ((WFSavedDocuments) getWF()).deleteDocument(item.getDocument(), true);
        }
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        // Back and Refresh are always present. Open and Delete are added only when isOpenButton or
        // delete.isEnabled() reports a selection.
        Vector<AMMenuItem> items = new Vector<AMMenuItem>();
        items.addElement(new AMMenuItem(getTitle("button.home")) {
            public void run() {
                runBackAction();
            }
        });
        if (isOpenButton) {
            items.addElement(new AMMenuItem(getTitle("menu.open")) {
                @Override
                public void run() {
                    actionOpenItem();
                }
            });
        }
        items.addElement(new AMMenuItem(getTitle("button.refresh")) {
            public void run() {
                actionRefresh();
            }
        });
        if (delete.isEnabled()) { // enabled when item selected
            items.addElement(new AMMenuItem(getTitle("button.delete")) {
                public void run() {
                    actionDelete();
                }
            });
        }

        return items;
    }

    /** List adapter for saved documents. */
    private class SavedDocumentsAdapter extends AMArrayAdapter<SavedDocumentListItem> {

        public SavedDocumentsAdapter(Context ctx) {
            super(ctx, R.layout.list_item_saved_document);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // getItem returns the SavedDocumentListItem added in setData; the item renders its own
            // view.
            final SavedDocumentListItem item = (SavedDocumentListItem) getItem(position);
            // convertView is passed to the item, and the view it returns is the one configured and
            // returned here.
            View row = (View) item.renderItem(convertView);

            // setup actions
            if (item.isOpenable()) {
                item.getArrow().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionOpenItem(item);
                    }
                });
            } else {
                // Non-openable items hide their arrow, so only openable rows get the arrow
                // listener.
                item.getArrow().setVisibility(View.GONE);
            }

            // highlight checked row
            if (list.getCheckedItemPosition() == position) {
                row.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
            } else {
                row.setBackgroundColor(getResources().getColor(R.color.listBackground));
            }
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Tapping a row only checks it; opening a document needs the arrow or the Open
                    // menu item.
                    list.setItemChecked(position, true);
                }
            });
            row.setWillNotCacheDrawing(true);

            return row;
        }
    }

}
