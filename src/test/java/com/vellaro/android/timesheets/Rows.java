package com.vellaro.android.timesheets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.components.List;

import java.util.ArrayList;

/** Rows of the app list on a screen, as the user sees and taps them (shared by the approval tests). */
public final class Rows {

    private Rows() {
    }

    /** The app list on the screen. */
    public static List list(Activity activity) {
        List list = find(activity.getWindow().getDecorView());
        if (list == null) {
            throw new AssertionError("no list on " + activity);
        }
        return list;
    }

    private static List find(View v) {
        if (v instanceof List) {
            return (List) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                List l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    public static int count(Activity activity) {
        return list(activity).getAdapter().getCount();
    }

    /** Row i as its adapter renders it (listeners set as on screen). */
    public static View row(Activity activity, int i) {
        List list = list(activity);
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of row i joined by " | ". */
    public static String text(Activity activity, int i) {
        ArrayList<String> out = new ArrayList<String>();
        collect(row(activity, i), out);
        return String.join(" | ", out);
    }

    private static void collect(View v, ArrayList<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps row i (selects it). */
    public static void select(Activity activity, int i) {
        row(activity, i).performClick();
    }

    /** Taps the arrow of row i (opens it). */
    public static void open(Activity activity, int i) {
        row(activity, i).findViewById(R.id.list_item_image_btn).performClick();
    }
}
