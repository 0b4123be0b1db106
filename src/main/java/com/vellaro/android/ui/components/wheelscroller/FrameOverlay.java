/*
 * Transparent view drawn over the wheel scroller that marks the current selection row. The top
 * half is filled with a lighter tint, the bottom half with a darker tint of the same blue, and
 * both are outlined with a thin black frame. Its size matches the given layout, and the row
 * position comes from setTextCenterY and setItemHeight, which ScrollerControl calls on every
 * layout pass before drawing.
 */
package com.vellaro.android.ui.components.wheelscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class FrameOverlay  extends View {
	
	private static final int CURRENT_FRAME_WIDTH = 1;
	private static final int CURRENT_FRAME_COLOR = Color.BLACK;
	
	private Paint currentFramePaint;
	private Paint currentHighPaint;
	private Paint currentLowPaint;
	
	/**
	 * These starting tints are replaced in the constructor with ones taken from currentColor.
	 */
	private int currentHighColor = Color.argb(80,  67, 120, 198);
	private int currentLowColor = Color.argb(120, 67, 120, 198);	
	private ViewGroup layout;
	
	/**
	 * Field initializers run after super(context), so getContext() already works here. The value
	 * converts dp into pixels.
	 */
	private float scale = getContext().getResources().getDisplayMetrics().density;
	private int textCenterY;
	private int itemHeight;
	
	public FrameOverlay(Context context, ViewGroup layout) {
		super(context);
		this.layout = layout;
		
		int currentColor = 0xFF1A72B4;
		int r = Color.red(currentColor);
		int g = Color.green(currentColor);
		int b = Color.blue(currentColor);
		
		// set current frame colors
		currentHighColor = Color.argb(80, r, g, b);
		// Alpha 80 on top and 120 below gives the upper half a fainter tint than the lower half.
		currentLowColor = Color.argb(120, r, g, b);
		
		// set up current frame paint
        currentFramePaint = new Paint();
        currentFramePaint.setColor(CURRENT_FRAME_COLOR);
        currentFramePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is scaled by density, so the frame stays 1dp wide on every screen.
        currentFramePaint.setStrokeWidth(scale * CURRENT_FRAME_WIDTH);      
        currentFramePaint.setAntiAlias(true);      
        
        // set up current frame shaders
		currentHighPaint = new Paint();	
		currentHighPaint.setColor(currentHighColor);
		currentLowPaint = new Paint();	
		currentLowPaint.setColor(currentLowColor);
	}
	
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}
	
	public void setTextCenterY(int textCenterY) {
		this.textCenterY = textCenterY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the layout's already measured size and ignores the measure specs, so the overlay
		// covers exactly the same area as the scroller.
		setMeasuredDimension(layout.getMeasuredWidth(), layout.getMeasuredHeight());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// textCenterY and itemHeight are multiplied by scale here. With textCenterY 100,
		// itemHeight 40 and scale 2, the upper band runs from y 160 to 200 and the lower band from
		// 200 to 240. itemHeight / 2 is integer division, so a height of 41 still uses 20.
		canvas.drawRect(0, (textCenterY - itemHeight / 2) * scale, layout.getWidth(), textCenterY * scale, currentHighPaint);
		canvas.drawRect(0, textCenterY * scale, layout.getWidth(), (textCenterY + itemHeight / 2) * scale, currentLowPaint);
		
		// Drawn after both fills so the outline stays on top of them.
		canvas.drawRect(0, (textCenterY - itemHeight / 2) * scale, layout.getWidth(), (textCenterY + itemHeight / 2) * scale, currentFramePaint);
	}
}
