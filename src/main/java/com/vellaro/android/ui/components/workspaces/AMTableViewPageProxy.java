/*
 * Holds a table page's title, header row and data rows as stored by setData, and passes them to a
 * new AMTableViewPage each time createPage builds a page for an activity.
 */
package com.vellaro.android.ui.components.workspaces;

import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.interfaces.dto.workspaces.TableViewItem;
import com.vellaro.interfaces.ui.components.workspaces.ITableViewPage;

public class AMTableViewPageProxy extends AMBasePageProxy implements ITableViewPage{
    private String title;
    private TableViewItem header;
    private TableViewItem[] rows;
    
    /**
     * All three fields stay null until setData runs, so a page created before that call receives
     * nulls.
     */
    @Override
    public AMScrollablePage createPage(AMWorkspaceRecordActivity act) {
        return new AMTableViewPage(act, title, header, rows);
    }

    @Override
    public void setData(String title, TableViewItem header, TableViewItem[] rows) {
        this.title = title;
        this.header = header;
        this.rows = rows;
        
    }

}
