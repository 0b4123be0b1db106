/*
 * Base for list screens: builds the parent layout, repoints workArea, inflates a detached list
 * plus the shared header and footer, and gives the list focus on every resume.
 */
package com.vellaro.android.ui.activities;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vellaro.android.R;
import com.vellaro.android.ui.components.List;

public abstract class AMListActivity<T> extends AMBaseActivity<T> {
    protected List list;

    @Override
    protected void buildLayout() {
        super.buildLayout();

        // Overwrites the inherited workArea reference, so later inflation into workArea targets
        // this view.
        workArea = (LinearLayout) findViewById(R.id.work_screen_work_area2);

        list = (List) getLayoutInflater().inflate(R.layout.list, null);

        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.header_layout, header);
        inflater.inflate(R.layout.footer_layout, footer);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (list != null ) {
            list.requestFocus();
        }
    }
}
