/*
 * Base for form screens: after the parent layout is built, inflates a detached form, pads the work
 * area, fills header and footer from shared layouts and hides the footer's left button.
 */
package com.vellaro.android.ui.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.components.RoundedForm;
import com.vellaro.business.AMUtils;

public abstract class AMFormActivity<T> extends AMBaseActivity<T> {
    protected RoundedForm form;
    protected View footerView;

    @Override
    protected void buildLayout() {
        super.buildLayout();

        // A null parent returns the form unattached; nothing here adds it to workArea.
        form = (RoundedForm) getLayoutInflater().inflate(R.layout.form, null);
        workArea.setPadding(AMUtils.dpToPx(20), AMUtils.dpToPx(20), AMUtils.dpToPx(20), 0);

        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.header_layout, header);
        inflater.inflate(R.layout.footer_layout, footer);
        footerView = findViewById(R.id.footer_layout);

        findViewById(R.id.footer_left_button).setVisibility(View.GONE);
    }
}
