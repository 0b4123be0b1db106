/*
 * Horizontal form row that paints its own background shape according to its place in a group: top,
 * middle, bottom or standing alone. dispatchDraw paints the background, then the arrow when
 * showArrowIndicator or showArrow asks for it, then the children on top. The fill switches to the
 * focused colour when the row is pressed, or focused outside touch mode. Every touch event
 * invalidates the row so that this change is repainted. Subclasses supply the value as a string.
 */
package com.vellaro.android.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vellaro.android.R;
import com.vellaro.interfaces.ui.IUiConstants;

public abstract class BaseFormRow extends LinearLayout {
    /**
     * Top portion of the form row.
     */
    public static final int TOP = 0;

    /**
     * Middle portion of the form row.
     */
    public static final int MIDDLE = 1;

    /**
     * Bottom portion of the form row.
     */
    public static final int BOTTOM = 2;

    /**
     * Isolated form row.
     */
    public static final int ROUNDED = 3;

    /**
     * One of TOP, MIDDLE, BOTTOM or ROUNDED; any other value draws no background.
     */
    private int style = TOP;

    /**
     * 0 means BG_FORM_NORMAL is used as the unfocused fill.
     */
    private int backgroundColor = 0;
    /**
     * 0 means FORM_BORDER_COLOR is used for the border.
     */
    private int borderColor = 0;

    private Paint paint;

    private boolean showArrow = false;

    public BaseFormRow(Context context) {
        super(context);

        paint = new Paint();
        paint.setAntiAlias(true);
        // LinearLayout skips onDraw by default; this turns it back on.
        setWillNotDraw(false);

        setOrientation(LinearLayout.HORIZONTAL);
        setFocusable(true);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the row's background drawable before the row draws.
            getChildAt(i).setBackgroundDrawable(getBackground());
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);

        // Repaints after every touch event so that the fill follows the pressed state that
        // drawBackground reads.
        invalidate();

        return ret;
    }

    /**
     * Set the form row style.
     * @param style The form row style.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    protected boolean setArrowIndicator() {
        return isEnabled();
    }

    /**
     * Enabled rows show the arrow by default; subclasses can override this.
     */
    protected boolean showArrowIndicator() {
        return isEnabled();
    }

    public void showArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Set the border color.
     * @param borderColor The border color.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background is painted first so that the arrow and the children appear over it.
        drawBackground(canvas);

        if (showArrowIndicator()) {
            drawArrowIndicator(canvas);
        }

        if (showArrow) {
            drawArrowIndicator(canvas);
        }

        super.dispatchDraw(canvas);
    }

    private void drawArrowIndicator(Canvas canvas) {
        Drawable drawable = getResources().getDrawable(R.drawable.details_arrow);

        // The arrow is right-aligned with FORM_ARROW_PADDING and centred vertically; for example,
        // a height of 50 and a drawable height of 20 give a top of 15.
        int left = getWidth() - drawable.getMinimumWidth() -
            IUiConstants.FORM_ARROW_PADDING;
        int top = (getHeight() - drawable.getMinimumHeight()) / 2;

        drawable.setBounds(left, top,
            left + drawable.getMinimumWidth(),
            top + drawable.getMinimumHeight());
        drawable.draw(canvas);
    }

    private void drawBackground(Canvas canvas) {
        if (backgroundColor == 0) {
            // The normal colour is used unless the row is pressed, or focused outside touch mode;
            // in touch mode, focus alone keeps the normal colour.
            paint.setColor((!isFocused() || isInTouchMode()) && !isPressed()
                ? IUiConstants.BG_FORM_NORMAL : IUiConstants.BG_FORM_FOCUSED);
        } else {
            paint.setColor((!isFocused() || isInTouchMode()) && !isPressed()
                ? backgroundColor : IUiConstants.BG_FORM_FOCUSED);
        }

        switch (style) {
        case TOP:
            drawTopBackground(canvas);

            break;

        case MIDDLE:
            drawMiddleBackground(canvas);

            break;

        case BOTTOM:
            drawBottomBackground(canvas);

            break;

        case ROUNDED:
            drawRoundedBackground(canvas);

            break;
        }
    }

    private void drawBottomBackground(Canvas canvas) {
        RectF rect = new RectF(canvas.getClipBounds());

        int radius = IUiConstants.FORM_BORDER_RADIUS;
        int width = IUiConstants.FORM_BORDER_WIDTH;

        // Stretching the rect upward by the radius pushes the top corners outside the clip, so
        // only the bottom corners appear rounded; for example, a radius of 8 and a clip top of 0
        // give a top of -8.
        rect.top -= radius;
        rect = getAdjustedRect(rect);
        // Moving the bottom in by half the border width keeps the stroke inside the clip.
        rect.bottom -= width / 2;

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor == 0 ? IUiConstants.FORM_BORDER_COLOR : borderColor);
        paint.setStrokeWidth(width);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStrokeWidth(1);
        // Back at the original top edge, a 1-pixel line separates this row from the one above.
        rect.top += radius;
        canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
    }

    private void drawMiddleBackground(Canvas canvas) {
        RectF rect = new RectF(canvas.getClipBounds());
        // A plain rectangle with no rounding, both for the fill and for the border.
        rect = getAdjustedRect(rect);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor == 0 ? IUiConstants.FORM_BORDER_COLOR : borderColor);
        paint.setStrokeWidth(IUiConstants.FORM_BORDER_WIDTH);
        canvas.drawRect(rect, paint);
    }

    private void drawTopBackground(Canvas canvas) {
        int radius = IUiConstants.FORM_BORDER_RADIUS;
        int width = IUiConstants.FORM_BORDER_WIDTH;

        RectF rect = new RectF(canvas.getClipBounds());

        // Mirror of the bottom case: the bottom corners are pushed below the clip so that only the
        // top is rounded, and the 1-pixel line marks the original bottom edge.
        rect.bottom += radius;

        rect = getAdjustedRect(rect);

        rect.top += width / 2;

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor == 0 ? IUiConstants.FORM_BORDER_COLOR : borderColor);
        paint.setStrokeWidth(width);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStrokeWidth(1);
        rect.bottom -= radius;
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
    }

    private void drawRoundedBackground(Canvas canvas) {
        RectF rect = new RectF(canvas.getClipBounds());

        int radius = IUiConstants.FORM_BORDER_RADIUS;
        int width = IUiConstants.FORM_BORDER_WIDTH;

        rect.bottom -= width / 2;

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor == 0 ? IUiConstants.FORM_BORDER_COLOR : borderColor);
        paint.setStrokeWidth(width);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStrokeWidth(1);
        // After the outer rounded border, a second 1-pixel rounded outline is drawn, inset by half
        // the border width at the top and sides.
        rect.top += width / 2;
        rect = getAdjustedRect(rect);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Returns a copy with left and right moved in by half the border width, using integer
     * division, so a width of 3 moves each side by 1; the input is left unchanged.
     */
    private RectF getAdjustedRect(RectF original) {
        int width = IUiConstants.FORM_BORDER_WIDTH;

        RectF rect = new RectF(original);
        rect.left = rect.left + width / 2;
        rect.right = rect.right - width / 2;

        return rect;
    }

    /**
     * Get the background color.
     * @return The background color.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Set the background color.
     * @param backgroundColor The background color.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only stores the colour for drawBackground; the View background is not changed here.
        this.backgroundColor = backgroundColor;
    }

    /**
     * Get the value.
     * @return The value.
     */
    public abstract String getValue();

    /**
     * Set the value.
     * @param value The value.
     */
    public abstract void setValue(String value);
}
