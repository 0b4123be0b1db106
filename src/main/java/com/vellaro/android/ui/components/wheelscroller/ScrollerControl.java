/*
 * Compound picker control that wraps a WheelScroller and lets the wheel move with touch, with the
 * up and down D-pad keys, or with a trackball. The constructor builds a view tree in order: a
 * padded LinearLayout holds a FrameLayout, and the FrameLayout holds the scroller with a
 * FrameOverlay on top of it. The order of the create calls matters, because each step uses a field
 * set by an earlier step. Value access and item setup go straight to the scroller. onLayout feeds
 * the overlay the row height and the vertical center so the selection frame lines up with the
 * centered item.
 */
package com.vellaro.android.ui.components.wheelscroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class ScrollerControl extends FrameLayout {
	
	private static final int TEXT_SIZE = 26;
	private static final int PADDING = 10;
	
	private Paint textPaint;
	private int textColor;
		
	private float scale;
	
	private WheelScroller scroller;
	private FrameLayout scrollersLayout;
	private LinearLayout backgroundLayout;
	private FrameOverlay overlay;

	public ScrollerControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The control must be focusable to receive the key events handled by the listener below.
		setFocusable(true);
		
		scale = getContext().getResources().getDisplayMetrics().density;		
		textColor = Color.BLACK;
		
		// init paints
		initTextPaint();
		
		// create scroller
		createScroller(context, attrs);
		
		// create scrollers layout
		createScrollersLayout(context);
		
		// create background layout
		createBackgroundLayout(context);
		
		// create overlay
		createOverlay(context);
		
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				boolean consumed = true;
				
				// Up and down are consumed on both key down and key up but act only on ACTION_UP,
				// so each press moves the wheel by one step. All other keys are passed on.
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (event.getAction() == KeyEvent.ACTION_UP)
						scroller.scrollUp();
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (event.getAction() == KeyEvent.ACTION_UP)
						scroller.scrollDown();
					break;
				default: consumed = false;
				}
				
				return consumed;
			}
		});
	}
	
	public Object getValue() {
		return scroller.getValue();
	}
	
	
	public String getText() {
		return scroller.getText();
	}	
	
	public void setCurrent(Object name) {
		scroller.setCurrent(name);
	}
	
	public void setItems(WheelScroller.ScrollerItem[] items) {
		// Arrays.asList gives a fixed-size list backed by the given array.
		scroller.setItems(Arrays.asList(items));
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// set info to overlay
		overlay.setItemHeight(scroller.getItemHeight());
		// The center is stored in dp, because FrameOverlay multiplies it by scale again. A height
		// of 300 px at scale 2 gives 150 / 2 = 75.
		overlay.setTextCenterY((int)(scrollersLayout.getHeight()/2/scale));
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean consumed = true;
		
		if(event.getAction() == MotionEvent.ACTION_MOVE) {
	        // A positive trackball Y scrolls down and a negative one scrolls up. Zero movement is
	        // handed to the superclass.
	        if(event.getY() > 0.0f)
	        	scroller.scrollDown();
	        else if(event.getY() < 0.0f)
	        	scroller.scrollUp();
	        else
	        	consumed = super.onTrackballEvent(event);
		} else {
			// Trackball events other than ACTION_MOVE are reported as not consumed.
			consumed = false;
		}
		
		return consumed;
	}
	
	private void createOverlay(Context context) {
		overlay = new FrameOverlay(context, scrollersLayout);
		scrollersLayout.addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void createScroller(Context context, AttributeSet attrs) {
		scroller = new WheelScroller(context, attrs, new ArrayList<WheelScroller.ScrollerItem>());
		scroller.setTextPaint(textPaint);
	}
	
	private void createScrollersLayout(Context context) {
		scrollersLayout = new FrameLayout(context);
        
        // add scroller to layout
		scrollersLayout.addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	private void createBackgroundLayout(Context context) {		
		backgroundLayout = new LinearLayout(context);
        // setPadding takes pixels and PADDING is not multiplied by scale, so the gap is 10 px at
        // any screen density.
        backgroundLayout.setPadding(PADDING, PADDING, PADDING, PADDING);
        
        backgroundLayout.addView(scrollersLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(backgroundLayout);
	}
	
	private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        // TEXT_SIZE is in dp and is converted to pixels with the screen density. At scale 2 the
        // text is 52 px.
        textPaint.setTextSize(TEXT_SIZE * scale);
        textPaint.setAntiAlias(true);
	}
}
