/*
 * Shows the customers held by the Stub below a Search component and reports the chosen customer's
 * code and name to the workflow along with the request key and receiver screen. A customer is
 * chosen by tapping its row, or through an Open menu entry that appears only while the list
 * reports another option for the selected item. Refresh asks the workflow to reload the list with
 * the same back title, key and receiver. The Stub's data is set by setData before buildLayout
 * reads it.
 */
package com.vellaro.android.ui.activities.workspaces;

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
import com.vellaro.android.ui.components.listitems.CustomerListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.workspaces.ICustomerReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCustomerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.Customer;

/**
 * Calls the base List activity which sets the layout and title 
 * Builds the customer list
 * Initialises the back button
 * Processes the events that happen on the list
 * 
 */
public class AMWorkspaceCustomerActivity extends AMListActivity<IWorkspaceCustomerScreen> {
    
	private Search search;
	/**
	 * Starts false and is updated by the list's selection listener; getMenuItems reads it to
	 * decide whether to offer Open.
	 */
	private boolean openButton = false;
	
	protected void buildLayout() {
		super.buildLayout();
		
        search = (Search)this.getLayoutInflater().inflate(R.layout.search, null);

        list.setAdapter(new CustomersAdapter(this));
        
        list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
            @Override
            public void onItemSelected(List list, int position, boolean hasOtherOption) {
                // Copies the list's hasOtherOption flag for the item just selected.
                openButton = hasOtherOption;
            }
        });
		
        
		workArea.addView(search);
		workArea.addView(list);
		
		initHeader();
        initFooter();
        
        list.requestFocus();
        
        Stub stub = (AMWorkspaceCustomerActivity.Stub) this.getStub();
        setData(stub.getCustomers());

        goingBack = true;
	}

	private void initHeader() {
        this.setTitle("screen.workspace.customers.title");
        
        Button back = (Button) findViewById(R.id.header_btn_left);
        // The back button shows the stub's back title as it is, with no getTitle lookup.
        back.setText(getBackTitle());
        back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runBackAction();
			}
		});
        hideDocsButton();
	}

    /**
     * Only the left footer button is used, as refresh; the second and third are hidden.
     */
    private void initFooter() {
        ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionRefresh();
            }
        });
        
        hideFooterSecondButton();
        hideFooterThirdButton();
    }
    
    private String getBackTitle() {
        return ((Stub) getStub()).getBackTitle();
    }
    
    /**
     * Clears the search text, links the search to the list, then replaces the adapter contents
     * with one row per customer. The array must not be null, since the for-each loop reads its
     * length.
     */
    private void setData(Customer[] customers) {
        search.setText("");
        search.setList(list);
        
        ((CustomersAdapter)list.getAdapter()).clear();
        for (Customer customer : customers) ((CustomersAdapter)list.getAdapter()).add(new CustomerListItem(customer, this));
        ((CustomersAdapter)list.getAdapter()).notifyDataSetChanged();
    }
    
    /**
     * Passes the back title, key and receiver from the stub, so the reloaded list keeps the same
     * target.
     */
    private void actionRefresh() {
        Stub stub = (AMWorkspaceCustomerActivity.Stub) this.getStub();
        ((WFWorkspace)this.getWF()).refreshCustomerList(stub.getBackTitle(), stub.getKey(), stub.getReceiverScreen());
    }
    
    /**
     * Does nothing when the list has no selected item.
     */
    private void actionOpenItem() {
        if (list.getSelected() != null) 
            actionOpenItem(list.getSelected());
    }

    /**
     * Clears goingBack, which buildLayout set to true, before handing the customer's code and name
     * to the workflow. The item must be a CustomerListItem.
     */
    private void actionOpenItem(IListItem item) {
        goingBack = false; 
        CustomerListItem clItem = (CustomerListItem)(item);
        Stub stub = (AMWorkspaceCustomerActivity.Stub) this.getStub();
        ((WFWorkspace) this.getWF()).customerSelected(stub.getKey(), clItem.getCustomer().getCode(), clItem.getCustomer().getName(), stub.getReceiverScreen());
    }
    
	/**
	 * Menu order is back, then Open only while openButton is true, then refresh.
	 */
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(getBackTitle()) {
			public void run() {
				runBackAction();
			}
		});

		if (openButton)
		    vector.addElement(new AMMenuItem(getTitle("menu.open")) {
		            public void run() {
		                actionOpenItem();
		            }
		        });

		vector.addElement(new AMMenuItem(getTitle("button.refresh")) {
			public void run() {
				actionRefresh();
			}
		});
		
		return vector;
	}
	
    /**
     * Used to build the customer list 
     * Creates new view item
     * Opens item when a row is clicked
     * 
     */
	private class CustomersAdapter extends AMArrayAdapter<CustomerListItem> {

		public CustomersAdapter(Context context) {
            super(context, R.layout.list_item_workspace);
		}

		/**
		 * Renders the row, reusing convertView; tapping it selects that customer through
		 * actionOpenItem.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
            final CustomerListItem item = (CustomerListItem) getItem(position);
			View view = (View) item.renderItem(convertView);
			
            View.OnClickListener ol = new View.OnClickListener() {
                public void onClick(View v) {
                    actionOpenItem(item);
                }
            };

            // Only the checked position gets the focused background; every other row resets, which
            // matters when views are reused.
            if (list.getCheckedItemPosition() == position)
                view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
            else
                view.setBackgroundColor(getResources().getColor(R.color.listBackground));
            
            view.setOnClickListener(ol);
            
			view.setWillNotCacheDrawing(true);
			return view;
		}
	}
	
	/**
	 * Holds the customers, back title, request key and receiver screen that the workflow sets
	 * before the list is shown.
	 */
	public static class Stub extends AMBaseStub implements IWorkspaceCustomerScreen {

        private Customer[] customers;
        private String backTitle;
        private String key;
        private ICustomerReceiverScreen receiverScreen;
        
        public Stub(IWorkFlow ownerWF) {
            super(AMWorkspaceCustomerActivity.class, ownerWF);
        }

        public Customer[] getCustomers() {
            return customers;
        }

        public String getBackTitle() {
            return backTitle;
        }

        public String getKey() {
            return key;
        }
        
        public ICustomerReceiverScreen getReceiverScreen() {
            return receiverScreen;
        }
        
        public void setData(Customer[] customers, String backTitle, String key, ICustomerReceiverScreen receiverScreen) {
            this.customers = customers;
            this.backTitle = backTitle;
            this.key = key;
            this.receiverScreen = receiverScreen;
        }
    }

}
