/*
 * Form row with a label and a check box, both taken from an inflated layout. A hierarchy listener
 * is set before inflating and picks up the label and the box when the inflated child is added, so
 * both fields are set by the time inflate returns. Each change of the box runs the given action
 * with the new state. The value is read and written as a boolean string.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;

public class CheckBoxFormRow extends BaseFormRow {
    private CheckBox checkBox;
    private TextView label;

    public CheckBoxFormRow(Context context, final String labelText,
        final IDialogButtonAction action) {
        super(context);

        // Must be registered before inflate; otherwise checkBox would still be null when its
        // listener is attached below.
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewRemoved(View parent, View child) {
            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                label = (TextView)child.findViewById(R.id.form_row_check_box_label);
                label.setText(labelText);
                checkBox = (CheckBox)child.findViewById(R.id.form_row_check_box_check);
            }
        });

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.form_row_check_box, this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
                // With a null action, state changes are simply not reported.
                if (action != null) {
                    action.run(isChecked);
                }
            }
        });

        // A click anywhere on the row flips the box; that change passes through the listener
        // above, so the action runs as well.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked()) {
                    setChecked(false);
                } else {
                    setChecked(true);
                }
            }
        });
    }

    /**
     * Inflates a layout chosen by the caller, which must contain form_label and
     * form_row_check_box_check2. This variant sets no row click, so only the box itself toggles.
     */
    public CheckBoxFormRow(Context context, final String labelText,
        final IDialogButtonAction action, int layout) {
        super(context);

        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewRemoved(View parent, View child) {
            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                label = (TextView)child.findViewById(R.id.form_label);
                label.setText(labelText);
                checkBox = (CheckBox)child.findViewById(R.id.form_row_check_box_check2);
            }
        });

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
                if (action != null) {
                    action.run(isChecked);
                }
            }
        });
    }

    /**
     * Check box rows never draw the arrow through showArrowIndicator.
     */
    @Override
    protected boolean showArrowIndicator() {
        return false;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // label and checkBox are set during construction, so this works only on a fully built row.
        super.setEnabled(enabled);

        checkBox.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    @Override
    public String getValue() {
        return String.valueOf(checkBox.isChecked());
    }

    /**
     * "true" in any letter case, or "1", checks the box; any other string or null unchecks it.
     * When the state changes, the change listener fires, so the action runs here as well.
     */
    @Override
    public void setValue(String value) {
        if (value != null) {
            setChecked(value.equalsIgnoreCase("true") || value.equals("1"));
        } else {
            setChecked(false);
        }
    }

    public TextView getLabel() {
        return label;
    }

    /**
     * Only replaces the field; the new view is not added to the row.
     */
    public void setLabel(TextView label) {
        this.label = label;
    }
}
