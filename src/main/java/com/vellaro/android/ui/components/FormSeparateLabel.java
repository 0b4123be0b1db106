/*
 * A clickable, focusable vertical layout that inflates a label/value layout into itself and paints
 * its own rounded, bordered background, with an optional arrow at the right. The two text views
 * are picked up as the inflated children arrive, so setLabel and setValue work once construction
 * is done. dispatchDraw paints the background, then the arrow, then the children on top.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.interfaces.ui.IUiConstants;

public class FormSeparateLabel extends LinearLayout {
	private boolean isArrow = true;
	private Paint paint;
	private TextView label;
	private TextView value;
	private int backgroundColor=0;
	public FormSeparateLabel(Context context, AttributeSet attrs) {
		this(context, attrs, R.layout.form_separate_label);
	}
	
	public FormSeparateLabel(Context context, AttributeSet attrs, int viewId) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		
		setWillNotDraw(false);
		
		setFocusable(true);
		setClickable(true);

		setOrientation(LinearLayout.VERTICAL);
		
		// Registered before the inflate below; otherwise label and value would stay null.
		setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
			
			public void onChildViewRemoved(View parent, View child) {
				
			}
			
			public void onChildViewAdded(View parent, View child) {
				label=(TextView)findViewById(R.id.form_label);
				value=(TextView)findViewById(R.id.form_value);
				
			}
		});
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(viewId, this);
			
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result=super.dispatchTouchEvent(ev);
		// The pressed state changes during touch dispatch, so invalidating lets drawBackground
		// repaint with the matching colour.
		invalidate();
		return result;
	}

	public void setLabel(String text) {
		label.setText(text);
	}

	public void setValue(String text) {
		value.setText(text);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		drawBackground(canvas);
		if (isArrow) {
			drawArrowIndicator(canvas);
		}
		super.dispatchDraw(canvas);
		
	}
	private void drawBackground(Canvas canvas){
		int border = IUiConstants.FORM_BORDER_WIDTH;
		int radius=IUiConstants.FORM_BORDER_RADIUS;

		RectF rect= new RectF(canvas.getClipBounds());
		rect=getAdjustedRect(rect);
		// Zero means no custom colour, and the fill then follows state. The focused colour is used
		// when focused outside touch mode or while pressed. A colour value of 0 therefore cannot
		// be chosen as a custom fill.
		if (backgroundColor==0) {
			paint.setColor(isFocused() && !isInTouchMode() || isPressed() ? IUiConstants.BG_FORM_FOCUSED : IUiConstants.BG_FORM_NORMAL);
		}else {
			paint.setColor(backgroundColor);
		}
		paint.setStyle(Paint.Style.FILL);
		
		canvas.drawRoundRect(rect, radius,radius , paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(IUiConstants.FORM_BORDER_COLOR);
		paint.setStrokeWidth(border);
		canvas.drawRoundRect(rect, radius,radius , paint);
		
	}
	private void drawArrowIndicator(Canvas canvas) {
		Drawable arrow = getResources().getDrawable(R.drawable.blue_arrow);
		int left = (getWidth() - (arrow.getMinimumWidth()) - IUiConstants.FORM_ARROW_PADDING);
		// Centres the arrow vertically: a view 50 px high and an arrow 20 px high give top 15.
		int top = (getHeight() - arrow.getMinimumHeight()) / 2;
		arrow.setBounds(left, top, left + arrow.getMinimumWidth(), top + arrow.getMinimumHeight());
		arrow.draw(canvas);
	}
	/**
	 * Insets by half the stroke width because a stroke is centred on its path, so the border stays
	 * inside the clip. A width of 4 shrinks each side by 2; integer division drops the half of an
	 * odd width.
	 */
	private RectF getAdjustedRect(RectF rect){
		RectF ret= new RectF(rect);
		ret.top+=IUiConstants.FORM_BORDER_WIDTH/2;
		ret.left+=IUiConstants.FORM_BORDER_WIDTH/2;
		ret.right-=IUiConstants.FORM_BORDER_WIDTH/2;
		ret.bottom-=IUiConstants.FORM_BORDER_WIDTH/2;
		return ret;
	}

	public void setArrow(boolean isArrow) {
		this.isArrow = isArrow;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	

}
