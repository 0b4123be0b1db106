/*
 * List screen of absences awaiting approval, with a search box, refresh, and approve/reject
 * buttons that act on the selected row. The workflow passes an Absence array to the nested Stub.
 * The Stub keeps it and, when it has a context, forwards it to this activity's setData;
 * buildLayout also reads it once. Selecting a row enables approve and reject and sets the open
 * flag, and getMenuItems builds its entries from that state. Opening a row, from its arrow or the
 * menu, passes its absence to showAbsence.
 */
package com.vellaro.android.ui.activities.absenceapprovals;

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
import com.vellaro.android.ui.components.listitems.AbsenceApprovalListItem;
import com.vellaro.interfaces.ui.components.IListItem;
import com.vellaro.interfaces.ui.screens.absence.IAbsenceApprovalScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFAbsenceApprovals;

import java.util.Vector;

import org.obverex.Absence;

public class AMAbsenceApprovalsActivity extends AMListActivity<IAbsenceApprovalScreen> {
    private Search search;

    /**
     * Holds the latest selection value; getMenuItems adds Open only while it is true.
     */
    private boolean isOpenButton = false;

    private Button reject;
    private Button approve;
    
    protected void buildLayout() {
        super.buildLayout();

        search = (Search) getLayoutInflater().inflate(R.layout.search, null);
        // The adapter must be set before setData, which casts list.getAdapter() to
        // AbsenceApprovalsAdapter.
        list.setAdapter(new AbsenceApprovalsAdapter(this));
        // This listener uses the approve and reject fields, which initFooter assigns later in
        // buildLayout. It therefore must not fire before initFooter has run.
        list.setOnSelectedItemChangedlistener(new List.OnSelectedItemChangedListener() {
            @Override
            public void onItemSelected(List list, int position, boolean value) {
                approve.setEnabled(value);
                reject.setEnabled(value);
                isOpenButton = value;
            }
        });

        workArea.addView(search);
        workArea.addView(list);
        initHeader();
        initFooter();
        list.requestFocus();
        setData(((Stub)getStub()).getAbsences());
        search.setText("");

        // The search is connected to the list only after the first data is loaded.
        search.setList(list);
    }

    private void initHeader() {
        setTitle("screen.absence_approvals.title");
        setBackButton("screen.absence_approvals.back");
        hideDocsButton();
    }

    private void initFooter() {
        ImageButton refresh = (ImageButton)findViewById(R.id.footer_left_button);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionRefresh();
            }
        });

        approve = (Button) findViewById(R.id.footer_right_button1);
        approve.setText(getTitle("button.approve"));
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionApprove();
            }
        });
        // Both buttons stay disabled until a selection change enables them.
        approve.setEnabled(false);

        reject = (Button) findViewById(R.id.footer_right_button2);
        reject.setText(getTitle("button.reject"));
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionReject();
            }
        });
        reject.setEnabled(false);

    }

    /**
     * Replaces all rows: the adapter is cleared, one item is added per absence, and a single
     * notifyDataSetChanged follows. An empty array leaves the list empty. The search text is then
     * reset.
     */
    public void setData(Absence[] absences) {
        AbsenceApprovalsAdapter adapter = (AbsenceApprovalsAdapter) list.getAdapter();
        adapter.clear();
        for (Absence dataItem : absences) {
            adapter.add(new AbsenceApprovalListItem(dataItem, this));
        }
        adapter.notifyDataSetChanged();
        search.setText("");
    }

    private void actionRefresh() {
        goingBack=false;
        ((WFAbsenceApprovals)getWF()).refreshAbsenceList();
    }

   /**
    * Does nothing when no row is selected.
    */
   protected void actionOpenItem() {
        if (list.getSelected() != null) {
            actionOpenItem((IListItem) list.getSelected());
        }
    }
    private void actionOpenItem(IListItem item) {
        goingBack=false;
        ((WFAbsenceApprovals)getWF()).showAbsence(((AbsenceApprovalListItem) item).getAbsence());
    }

    /**
     * Reads the selected row's absence and passes its primary key with false. goingBack is reset
     * even when no row is selected.
     */
    private void actionApprove() {
        goingBack=false;
        if (list.getSelected() != null) {
            Absence abs = ((AbsenceApprovalListItem) list.getSelected()).getAbsence();
            ((WFAbsenceApprovals)getWF()).approveAbsence(abs.getPrimary(), false);
        }
    }

    private void actionReject() {
        goingBack=false;
        if (list.getSelected() != null) {
            Absence abs = ((AbsenceApprovalListItem) list.getSelected()).getAbsence();
            ((WFAbsenceApprovals)getWF()).rejectAbsence(abs.getPrimary(), false);
        }
    }


    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(getTitle("screen.absence_approvals.back")) {
            @Override
            public void run() {
                runBackAction();
            }
        });
        if(isOpenButton) {
            vector.addElement(new AMMenuItem(getTitle("menu.open")) {
                @Override
                public void run() {
                    actionOpenItem();
                }
            });
        }
        if (approve.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("button.approve")) {
                @Override
                public void run() {
                    actionApprove();
                }
            });
        }
        if (reject.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("button.reject")) {
                @Override
                public void run() {
                    actionReject();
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

    private class AbsenceApprovalsAdapter extends AMArrayAdapter<AbsenceApprovalListItem> {
        public AbsenceApprovalsAdapter(Context context) {
            super(context, R.layout.list_item_absence_approval);
        }

        @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
            // The item builds or reuses the row view from convertView. Listeners are attached on
            // every call because a recycled view may now show a different item and position.
            final AbsenceApprovalListItem item = (AbsenceApprovalListItem) getItem(position);
            View view = (View) item.renderItem(convertView);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionOpenItem(item);
                }
            };
            item.getArrow().setOnClickListener(listener);
            // The row at the list's checked position gets the focused colour; every other row gets
            // the normal background.
            if (list.getCheckedItemPosition() == position){
                view.setBackgroundColor(getResources().getColor(R.color.listBackgroundFocused));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.listBackground));
            }
            // Tapping the row body only checks it; opening needs the arrow or the menu.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.setItemChecked(position, true);
                }
            });
            view.setWillNotCacheDrawing(true);
            return view;
        }
    }

    /**
     * Keeps the latest absences for buildLayout and, when possible, pushes them to the live
     * screen.
     */
    public static class Stub extends AMBaseStub implements IAbsenceApprovalScreen {
        private Absence[] absences;

        public Stub(IWorkFlow ownerWF) {
            super(AMAbsenceApprovalsActivity.class, ownerWF);
        }

        public Absence[] getAbsences() {
            return absences;
        }

        @Override
        public void setData(Absence[] absences) {
            this.absences = absences;
               // Forwarding happens only when a context exists, and that context is cast to this
               // activity; otherwise the array waits for buildLayout.
               if(this.getContext() != null){
                   ((AMAbsenceApprovalsActivity)  getContext()).setData(absences);
               }
        }
    }

 
}
