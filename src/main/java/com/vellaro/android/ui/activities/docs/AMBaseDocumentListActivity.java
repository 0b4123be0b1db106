/*
 * Lists the documents attached to one record and lets the user open, upload or delete them. A
 * workflow fills the nested Stub with the documents, record ID and type. buildLayout copies them
 * into the adapter and the public fields. A later Stub.setData pushes fresh data straight into a
 * live activity. Upload and delete pass recordID and type back to WFDocuments, and opening hands
 * the selected document to its details screen. Subclasses supply the header and menu.
 */
package com.vellaro.android.ui.activities.docs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.List;
import com.vellaro.android.ui.components.listitems.DocumentListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.docs.IDocumentListScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;

import org.obverex.FPDocumentInfo;

/**
 * <p>Abstract class for both {@link AMExpenseDetailsLineDocsActivity} and {@link AMMyExpensesDetailsLineDocsActivity}
 * handling the list of Documents.</p>
 *
 */
public abstract class AMBaseDocumentListActivity extends AMListActivity<IDocumentListScreen> {

	/**
	 * Starts disabled and is enabled by the first selection; nothing shown disables it again.
	 */
	protected Button delete;
	
	// temporary storage for recordID, type
	public String recordID;
	public String type;	
	
	@Override
	protected void buildLayout() {
		super.buildLayout();
		
		// The adapter must be set before setData, which casts list.getAdapter() to
		// DocumentsAdapter.
		list.setAdapter(new DocumentsAdapter(this));
		workArea.addView(list);

		initHeader();
		initFooter();
		
		// Any selection enables delete; the success flag is ignored.
		list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
			public void onItemSelected(List list, int pos, boolean success) {
				delete.setEnabled(true);
			}
		});
		
		Stub stub = (Stub) getStub();
		
		setData(stub.getDocs(), stub.getRecordID(), stub.getType());
	}	
	
	private void initFooter(){
		hideRefreshButton();
		
		// Upload uses the fields as set by the last setData, so it passes nulls if pressed before
		// any data arrives.
		setFooterHiddenButton("button.upload", new View.OnClickListener() {
			public void onClick(View v) {
				((WFDocuments)getWF()).uploadNewDocument(recordID,type);				
			}
		});
		hideFooterSecondButton();
		
		// The footer's second right button is taken over directly as the delete button, with its
		// own label and listener.
		delete = (Button) findViewById(R.id.footer_right_button2);
		delete.setText(getTitle("button.delete"));
		delete.setEnabled(false);
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actionDelete();
			}
		});
	}
	
	/**
	 * Each subclass sets the title, back button and back action here.
	 */
	abstract protected void initHeader();

	/**
	 * Opens nothing when there is no selection or the selected item reports it cannot be opened.
	 */
	protected void actionOpenItem() {
		if (list.getSelected() != null)
			if (list.getSelected().isOpenable())
				actionOpenItem(list.getSelected());
	}

	protected void actionOpenItem(IListItem item) {
		// The inherited flag is cleared before the workflow shows the details screen.
		goingBack = false;
		((WFDocuments)getWF()).showDocumentDetailsScreen(((DocumentListItem)item).getDoc());
	}
	
	public void actionDelete () {
		if (list.getSelected() != null){
			((WFDocuments)getWF()).deleteDocument(((DocumentListItem)list.getSelected()).getDoc(), recordID, type);
		}		
	}
	
	/**
	 * Clears the adapter and adds one DocumentListItem per document, then refreshes once; for
	 * example, 3 documents give 3 rows and an empty array gives an empty list. A null array throws
	 * in the loop.
	 */
	private void setData(FPDocumentInfo[] docs, String recordID, String type) {

		((DocumentsAdapter)list.getAdapter()).clear();
		for(FPDocumentInfo doc: docs)
			((DocumentsAdapter)list.getAdapter()).add(new DocumentListItem(doc, this));
		((DocumentsAdapter)list.getAdapter()).notifyDataSetChanged();
		
		this.recordID = recordID;
		this.type = type;
	}
	
	private class DocumentsAdapter extends AMArrayAdapter<DocumentListItem> {

        public DocumentsAdapter(Context context) {
    		super(context, R.layout.list_item_document); 
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final DocumentListItem item = (DocumentListItem)getItem(position);
            // The item renders itself into the recycled view, so the listeners and colours set
            // below are applied again for each bind.
            final View view = (View) item.renderItem(convertView);
            
            // Items that cannot be opened hide their arrow; for openable ones the arrow is
            // disabled on tap, so a second tap does nothing while the item opens.
            if (item.isOpenable()) {
            	  item.getArrow().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						item.getArrow().setEnabled(false);
						actionOpenItem(item);
					}
                });
            } else
            	item.getArrow().setVisibility(View.GONE);
            
            // The checked row gets the focused background and the others the normal one, so
            // selection shows after each rebind.
            if (list.getCheckedItemPosition() == position)
            	view.setBackgroundColor( getResources().getColor(R.color.listBackgroundFocused));
            else
            	view.setBackgroundColor( getResources().getColor(R.color.listBackground));
           
            view.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
                    // Tapping a row only checks it; opening needs the arrow or the open menu item.
                    list.setItemChecked(position, true);
                }
            });
            
            view.setWillNotCacheDrawing(true);
            return view;
        }       
    }
    
    /**
     * Keeps the last data in the stub, so a freshly built activity can read it in buildLayout.
     */
    public static class Stub extends AMBaseStub implements IDocumentListScreen {
		private FPDocumentInfo docs[];
        private String recordID;
        private String type;
		
		public Stub(Class<?> activity, IWorkFlow owner) {
			super(activity, owner);
		}	
		
		public FPDocumentInfo[] getDocs() {
			return this.docs;
		}

		public String getRecordID() {
			return this.recordID;
		}
		
		public String getType() {
			return this.type;
		}

		public void setData(FPDocumentInfo[] list, String recordID, String type) {
			this.docs = list;
			this.recordID = recordID;
			this.type = type;

			// When a context is attached it is cast to the list activity, and the list is
			// refreshed in place.
			if (getContext() != null)
				((AMBaseDocumentListActivity) getContext()).setData(list, recordID, type);
		}
    }       
}
