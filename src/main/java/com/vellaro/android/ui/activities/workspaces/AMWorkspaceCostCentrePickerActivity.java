/*
 * Lists the cost centres held by the Stub below a Search component and sends the tapped one to the
 * workflow together with the key and receiver screen that asked for it. buildLayout sets up the
 * adapter, header and footer, then fills the list from the Stub. Refresh asks the workflow to
 * reload the picker with the same key, project code and receiver. The Stub's data is set by
 * setData before the screen is built.
 */
package com.vellaro.android.ui.activities.workspaces;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMListActivity;
import com.vellaro.android.ui.components.AMArrayAdapter;
import com.vellaro.android.ui.components.Search;
import com.vellaro.android.ui.components.listitems.CostCentreListItem;
import com.vellaro.interfaces.ui.screens.workspaces.ICostCentreReceiverScreen;
import com.vellaro.interfaces.ui.screens.workspaces.IWorkspaceCostCentrePickerScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.CostCentre;

/**
 * Calls the base List activity which sets the layout and title
 * Builds the cost centres list
 * Processes the events that happen on the list
 * 
 */
public class AMWorkspaceCostCentrePickerActivity extends AMListActivity<IWorkspaceCostCentrePickerScreen> {
    
	/**
	 * Inflated in buildLayout and linked to the list in setData.
	 */
	private Search search;
	
	protected void buildLayout() {
		super.buildLayout();
		
        // Inflated with no parent; it is attached when added to the work area below.
        search = (Search)this.getLayoutInflater().inflate(R.layout.search, null);

        list.setAdapter(new CostCentresAdapter(this));
        
		workArea.addView(search);
		workArea.addView(list);
		
		initHeader();
        initFooter();
        
        list.requestFocus();
        
        Stub stub = (AMWorkspaceCostCentrePickerActivity.Stub) this.getStub();
        setData(stub.getCostCentres());

        goingBack = true;
	}

	/**
	 * getBackTitle returns a title key, not text; the menu resolves it through getTitle, while the
	 * header passes the key to setBackButton.
	 */
	private void initHeader() {
        this.setTitle("sc.costcentrepicker.title");
        this.setBackButton(getBackTitle());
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
        return "button.cancel";
    }
    
    /**
     * Clears the search text, links the search to the list, then replaces the adapter contents
     * with one row per cost centre. The array must not be null, since the for-each loop reads its
     * length.
     */
    private void setData(CostCentre[] costCentres) {
        search.setText("");
        search.setList(list);
        
        ((CostCentresAdapter)list.getAdapter()).clear();
        for (CostCentre cc : costCentres) ((CostCentresAdapter)list.getAdapter()).add(new CostCentreListItem(cc, this));
        ((CostCentresAdapter)list.getAdapter()).notifyDataSetChanged();
    }
    
    /**
     * Reuses the stub's key, project code and receiver, so reloaded results still target the row
     * that opened the picker.
     */
    private void actionRefresh() {
        Stub stub = (AMWorkspaceCostCentrePickerActivity.Stub) this.getStub();
        ((WFWorkspace)this.getWF()).refreshCostCentrePicker(stub.getKey(), stub.getProjectCode(), stub.getReceiverScreen());
    }
    
	/**
	 * Menu entries for cancel and refresh, matching the header and footer actions.
	 */
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(getTitle(getBackTitle())) {
			public void run() {
				runBackAction();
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
     * Used to build the cost centre list 
     * Creates new view item
     * Selects the cost centre when a row is clicked
     * 
     */
	private class CostCentresAdapter extends AMArrayAdapter<CostCentreListItem> {

		public CostCentresAdapter(Context context) {
            super(context, R.layout.list_item_cost_centre);
		}

		/**
		 * Renders the row from its list item, reusing convertView, and sets its click, touch and
		 * background each time the row is bound.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
            final CostCentreListItem item = (CostCentreListItem) getItem(position);
			View view = (View) item.renderItem(convertView);
			
            View.OnClickListener ol = new View.OnClickListener() {
                public void onClick(View v) {
                    // Sends the code as the stored value and "code - name" as the display text,
                    // e.g. code CC10 and name Sales give "CC10 - Sales".
                    Stub stub = (AMWorkspaceCostCentrePickerActivity.Stub) getStub();
                    ((WFWorkspace)getWF()).costCentreSelected(stub.getKey(), item.getCostCentre().getCode(), item.getCostCentre().getCode() + " " + "-" + " " + item.getCostCentre().getName(), stub.getReceiverScreen());
                }
            };
            
            // Row takes focus when touched
            view.setFocusableInTouchMode(true);
            
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // focus is taken on ACTION_DOWN.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.requestFocus();
                    }
                    return false;
                }                   
            });
            
            // Only the list's checked position is drawn with the focused background; every other
            // row resets to the normal colour, which matters when views are reused.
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
     * Holds the request key, project code, cost centres and receiver screen that the workflow sets
     * before the picker is shown.
     */
    public static class Stub extends AMBaseStub implements IWorkspaceCostCentrePickerScreen {

        private String projectCode;
        private CostCentre[] costCentres;
        private String key;
        private ICostCentreReceiverScreen receiverScreen;
        
        public Stub(IWorkFlow ownerWF) {
            super(AMWorkspaceCostCentrePickerActivity.class, ownerWF);
        }

        public CostCentre[] getCostCentres() {
            return costCentres;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getKey() {
            return key;
        }
        
        public ICostCentreReceiverScreen getReceiverScreen() {
            return receiverScreen;
        }

        public void setData(String key, String projectCode, CostCentre[] costCentres, ICostCentreReceiverScreen receiverScreen) {
            this.projectCode = projectCode;
            this.costCentres = costCentres;
            this.key = key;
            this.receiverScreen = receiverScreen;
        }
    }

}
