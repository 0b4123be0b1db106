/*
 * Button that drops repeated clicks: a touch release within a second of the last accepted release
 * is passed on as a cancel, and other events pass through unchanged.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class AMButton extends Button {
    /**
     * Time in milliseconds of the last accepted release, or -1 before the first one. Example:
     * after a release accepted at 5000, a release at 5800 is cancelled and one at 6001 is
     * accepted.
     */
    private long lastPressed = -1;

    public AMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            long time = System.currentTimeMillis();

            // A release within a second of the last accepted one goes on as a cancel: no click
            if (lastPressed == -1 || (time - lastPressed > 1000)) {
                lastPressed = time;
                ret = super.onTouchEvent(event);
            } else {
                // A copy is changed and then recycled, so the caller's event is left as it was.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                ret = super.onTouchEvent(cancel);
                cancel.recycle();
            }
        } else {
            ret = super.onTouchEvent(event);
        }

        return ret;
    }
}
