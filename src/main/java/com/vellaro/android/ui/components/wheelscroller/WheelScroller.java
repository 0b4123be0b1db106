/*
 * Shows a vertical wheel of text items with the selected one at the centre, and lets the user
 * drag, fling or tap to change it. The selection is the index current plus dyWithCurrentAnchor, a
 * drawing offset in dp that touchMove accumulates and folds into current whenever it reaches half
 * an item. Taps go through the GestureDetector to onSingleTapUp; down, move and up events the
 * detector leaves unhandled feed touchStart, touchMove and touchUp. On release a background thread
 * posts decaying velocities to AnimationHandler, which replays them through touchMove until the
 * speed drops to about a pixel per step; a second thread then posts fixed steps that shrink the
 * offset to zero. setTextPaint and setItems have to be called before the view is measured or
 * drawn.
 */
package com.vellaro.android.ui.components.wheelscroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Аналог wheelView c iphone: значения выбираются прокруткой пальцем,
 * плавно, красиво.
 * .setTextPaint управляет шрифтом, .setItems заполняет данными, .setCyclic устанавливает цикл,
 * .setCurrent устанавливает текущий, .setListener назначает слушатель.
 */
public class WheelScroller extends View implements GestureDetector.OnGestureListener {

    // список значений
    private List<ScrollerItem> items;
    // стандартное выравнивание.
    private Paint.Align defaultAlign = null;
    // текущий элемент списка.
    private int current;
    // высота текста
    private int textHeight;
    // признак циклического вывода элементов, как в колесе рулетки.
    private boolean cyclic = true;
    // высота элемента
    private int itemHeight;

    // Время шага анимации
    private static final int ANIMATION_STEP = 15;
    // тип сообщения анимации - процесс анимации движения.
    private static final int ANIMATION = 100500;
    // тип сообщения анимации - процесс окончания анимации, доводит до красивой границы переключения.
    private static final int FINISH = 100600;

    /**
     * Copy of the paint given to setTextPaint; null until then, so measuring, drawing and
     * setTextAlign all need that call first.
     */
    private Paint textPaint;

    /**
     * Built in the constructor with this view as its own listener; in practice only taps are
     * consumed by it, see onSingleTapUp.
     */
    private GestureDetector gestureDetector;

    // отслеживание скорости движения пальца
    private VelocityTracker tracker;

    /**
     * Row count worked out in onDraw from the view height; it stays 0 until the first draw.
     */
    private int itemsVisible;

    /*
     * наборы paints для рисования
     */
    private Paint bgHighPaint, bgLowPaint, currentShadowPaint, framePaint;

    // поток анимации
    private Thread animationThread;
    // обработчик сообщений анимации и перерисовки
    private AnimationHandler handler = new AnimationHandler();
    // слушатель событий колеса
    private Listener listener;
    // предыдущая Y, для сдвигов
    private float prevY = 0;
    // текущий сдвиг рисования
    private float dyWithCurrentAnchor = 0;
    // признак того, что надо сдвинуть якорь на следующий элемент
    private boolean changeAnchor = false;
    // показатель плотности данного устройства
    private float scale = getContext().getResources().getDisplayMetrics().density;
    // количество пунктов, видимых на экране, в портретной и альбомной ориентации
    private static final double
            ITEM_VISIBLE_QUANTITY_PORTRAIT = 3.5,
            ITEM_VISIBLE_QUANTITY_LANDSCAPE = 2;
    // максимальный сдвиг за одно событие перемещения.
    private static final int MAXIMUM_MOVE = 80;
    // отступ после элементов, и перед
    public static final int ITEM_PADDING = 11;
    // ширина рамки.
    private static final int
            FRAME_WIDTH = 4;
    // цвет рамки
    private static final int FRAME_COLOR = Color.argb(80, 80, 80, 80);
    // высота и цвета тени под текущим элементом
    private static final int CURRENT_SHADOW_HEIGHT = 10;
    private static final int CURRENT_SHADOW_DARK_COLOR = Color.argb(150, 0, 0, 0);
    private static final int CURRENT_SHADOW_LIGHT_COLOR = Color.argb(20, 180, 180, 180);

    /**
     * Codes for the alignment choice in the constructor, where only RIGHT_ALIGN is ever picked.
     */
    private static final String
            LEFT_ALIGN = "0",
            CENTER_ALIGN = "1",
            RIGHT_ALIGN = "2";

    /**
     * Shades for the background gradient, derived from white in the constructor and read only in
     * onDraw.
     */
    private int backgroundLightColor;
    private int backgroundDarkColor;
    private int backgroundMediumColor;

    /**
     * Sets non-cyclic mode and right alignment whatever attrs holds; items and a text paint still
     * have to be supplied separately.
     */
    public WheelScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        cyclic = false;
        String align = RIGHT_ALIGN;

        int backgroundColor = Color.WHITE;
        float[] hsv = new float[3];
        // converts RGB color space to HSV color space
        Color.RGBToHSV(Color.red(backgroundColor),
                Color.green(backgroundColor), Color.blue(backgroundColor), hsv);

        float[] hsvLow = hsv.clone();
        float[] hsvHigh = hsv.clone();
        // The HSV value channel scales brightness: white has value 1, so the light shade gets 2,
        // the medium one 0.7 and the dark one 0.25. The dark shade comes from hsvHigh and the
        // medium one from hsvLow.
        hsv[2] *= 2;
        backgroundLightColor = Color.HSVToColor(hsv);
        hsvLow[2] *= 0.7;
        hsvHigh[2] *= 0.25;
        backgroundDarkColor = Color.HSVToColor(hsvHigh);
        backgroundMediumColor = Color.HSVToColor(hsvLow);

        init();
        // align is always RIGHT_ALIGN at this point, so defaultAlign becomes RIGHT and
        // setTextPaint later forces it onto the paint.
        if (LEFT_ALIGN.equals(align)) {
            defaultAlign = Paint.Align.LEFT;
        } else if (RIGHT_ALIGN.equals(align)) {
            defaultAlign = Paint.Align.RIGHT;
        } else if (CENTER_ALIGN.equals(align)) {
            defaultAlign = Paint.Align.CENTER;
        }

        gestureDetector = new GestureDetector(this);
    }

    /**
     * Items are set once the main constructor has run and no listener exists yet, so this start-up
     * selection is not reported.
     */
    public WheelScroller(Context context, AttributeSet attrs, List<ScrollerItem> items) {
        this(context, attrs);
        this.setItems(items);
    }

    /*
    инициализация paints
     */
    private void init() {
        currentShadowPaint = new Paint();
        currentShadowPaint.setAntiAlias(true);
        initFramePaint();
        initBackgroundPaints();
    }

    /**
     * The list is kept by reference, and prependItems and appendItems add to it in place, so the
     * caller has to pass a modifiable list.
     */
    public void setItems(List<ScrollerItem> items) {
        this.items = items;
        // Starts on the middle item: 5 items give index 2, and 4 items give index 2 as well. An
        // attached listener hears about it at once.
        current = items.size() / 2;
        if (listener != null) {
            listener.onCurrentChanged(items.get(current).getValue(), current, items.size());
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemsVisible() {
        return itemsVisible;
    }

    /**
     * Both getters read the item at current, so they need a non-empty list.
     */
    public String getText() {
        return items.get(current).getText();
    }

    public Object getValue() {
        return items.get(current).getValue();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentPosition() {
        return current;
    }

    /**
     * The paint is copied, so later changes to the caller's paint have no effect. Alignment is
     * overridden with defaultAlign, and textHeight and itemHeight are recomputed from the new
     * font.
     */
    public void setTextPaint(Paint textPaint) {
        this.textPaint = new Paint(textPaint);
        if (defaultAlign != null) {
            this.textPaint.setTextAlign(defaultAlign);
        }

        calculateItemHeight();
    }

    /**
     * Works on the copied paint, so it only sticks when called after setTextPaint, which would
     * otherwise reset the alignment to RIGHT.
     */
    public void setTextAlign(Paint.Align align) {
        this.textPaint.setTextAlign(align);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Array values are compared element by element as int arrays and other values with equals; the
     * first match wins. With no match, current stays as it was. The listener is not notified and
     * the drag offset is left alone.
     */
    public void setCurrent(Object value) {
        for (int i = 0; i < this.items.size(); i++) {
            boolean equals;
            if (this.items.get(i).getValue().getClass().isArray()) {
                equals = Arrays.equals(((int[]) this.items.get(i).getValue()), (int[]) value);
            } else {
                equals = this.items.get(i).getValue().equals(value);
            }
            if (equals) {
                this.current = i;
                this.invalidate();
                break;
            }
        }
    }

    /**
     * No range check here; onDraw wraps the value through getCycledIndex, so 7 with 5 items is
     * shown as item 2.
     */
    public void setCurrentPosition(int pos) {
        this.current = pos;
        this.invalidate();
    }

    public void prependItems(List<ScrollerItem> items) {
        this.items.addAll(0, items);
        // Shifts the index by the number of prepended items so the same item stays selected.
        current += items.size();
    }

    public void appendItems(List<ScrollerItem> items) {
        this.items.addAll(items);
    }

    /**
     * Does nothing on the last item. The synthetic tap goes straight to onSingleTapUp, so it gets
     * the same sliding animation as a real tap.
     */
    public void scrollDown() {
        if (current < items.size() - 1) {
            // This synthesizes a tap two items below the center, which moves exactly one item.
            MotionEvent e = MotionEvent.obtain(1, 1, MotionEvent.ACTION_UP, 1, this.getHeight() / 2 + scale * 2 * itemHeight, MotionEvent.ACTION_UP);
            onSingleTapUp(e);
        }
    }

    public void scrollUp() {
        if (current > 0) {
            // Mirrors scrollDown and moves exactly one item up.
            MotionEvent e = MotionEvent.obtain(1, 1, MotionEvent.ACTION_UP, 1, this.getHeight() / 2 - scale * 2 * itemHeight, MotionEvent.ACTION_UP);
            onSingleTapUp(e);
        }
    }

    /**
     * A tap's ACTION_UP is consumed by the detector because onSingleTapUp returns true, so the
     * fling in touchUp starts only after a drag. Other actions, such as cancel, fall through the
     * switch with no effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event)) {
            float ey = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart(ey);
                    // A tracker is obtained on every down and recycled on up; only move events are
                    // added to it, so the release velocity comes from the drag itself.
                    tracker = VelocityTracker.obtain();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUp();
                    tracker.recycle();
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMove(ey);
                    tracker.addMovement(event);
                    invalidate();
                    break;
            }
        }
        // Always returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Without an exact size, the width is the widest item text plus padding on both sides, turned
     * back into pixels: 60 dp of text at density 2 gives 2 * (60 + 22) = 164.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            //in unspecified dp
            result = (int) (scale * ((int) getMaxItemWidth() + ITEM_PADDING * 2)); //В dp!!!
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by layout_width
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            double currentVisibleItems;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                currentVisibleItems = ITEM_VISIBLE_QUANTITY_PORTRAIT;
            } else {
                currentVisibleItems = ITEM_VISIBLE_QUANTITY_LANDSCAPE;
            }
            // itemHeight already includes the padding, which is added once more here. For example,
            // itemHeight 40 in portrait at density 2 gives 2 * 3.5 * 62 = 434.
            result = (int) (scale * currentVisibleItems * (itemHeight + 2 * ITEM_PADDING));
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by layout_height
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * Needs both items and textPaint; measureText returns pixels, which width2dp divides by the
     * density.
     */
    private float getMaxItemWidth() {
        float max = 0;
        for (ScrollerItem item : items) {
            float width = textPaint.measureText(item.getText());
            if (width > max) {
                max = width;
            }
        }
        return width2dp(max);
    }

    private float width2dp(float width) {
        return width / scale;
    }

    // реакция на нажатие
    private void touchStart(float ey) {
        // Stops any fling or settle thread so the finger takes over. The current offset is kept,
        // so the wheel carries on from where it was drawn.
        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }
        prevY = ey;
    }

    // перемещение
    private void touchMove(float ey) {
        // A single move event shifts at most 80 pixels either way. A jump of 200 counts as 80.
        float delta = Math.signum(ey - prevY) * Math.min(Math.abs(ey - prevY), MAXIMUM_MOVE) / scale;
        // newIndex moves one item for every half item of offset, truncated toward zero: with
        // itemHeight 40, an offset of 25 gives 1, so dragging down by that much moves current one
        // item back.
        float newDy = dyWithCurrentAnchor + delta;
        int newIndex = current - (int) (2 * newDy / itemHeight);

        // Half of itemHeight uses integer division, so for itemHeight 41 the anchor moves once the
        // offset reaches 20.
        if (Math.abs(newDy) >= itemHeight / 2) {
            changeAnchor = true;
        }
        // Before the anchor would move, a non-cyclic wheel pins itself at either end: dragging
        // past the last item upward, or the first downward, keeps the offset at 0 and ignores the
        // move.
        if (!cyclic && !changeAnchor) {
            if (newDy < 0 && newIndex >= items.size() - 1) {
                current = items.size() - 1;
                dyWithCurrentAnchor = 0;
                prevY = ey;
                return;
            } else if (newDy > 0 && newIndex <= 0) {
                dyWithCurrentAnchor = 0;
                current = 0;
                prevY = ey;
                return;
            }
        }
        dyWithCurrentAnchor = newDy;

        // сообщаем о выходе за границы списка
        if (newIndex < 0 || newIndex >= items.size()) {
            if (listener != null) {
                listener.onBounds();
            }
        }
        if (!cyclic) {
            if (newIndex >= items.size()) {
                newIndex = items.size() - 1;
            } else if (newIndex < 0) {
                newIndex = 0;
            }
        }
        // Non-cyclic indices are already clamped by this point; for cyclic ones, getCycledIndex
        // wraps them, so -1 with 5 items becomes 4.
        current = getCycledIndex(newIndex);

        if (changeAnchor) {
            changeAnchor = false;
            // This subtracts the whole items the index moved by, counted as for newIndex. For
            // example, itemHeight 40 and an offset of 25.5 give -14.5, which puts the offset on the
            // opposite side of the new current item.
            dyWithCurrentAnchor -= (int) (2 * dyWithCurrentAnchor / itemHeight) * itemHeight;
            if (listener != null) {
                listener.onCurrentChanged(items.get(current).getValue(), current, items.size());
            }
        }

        prevY = ey;
    }

    // завершение касания
    private void touchUp() {
        // Velocity is in pixels per second because of the 1000 ms unit; the fling thread keeps
        // that unit.
        tracker.computeCurrentVelocity(1000);
        animationThread = new Thread(new AnimationRunner(tracker.getYVelocity()));
        animationThread.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer halving happens first, then the division by density gives dp: height 300 at
        // density 2 gives 75.
        int textCenterY = (int) (this.getHeight() / 2 / scale);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // The gradient runs dark to light over the top half, and MIRROR repeats it reversed below,
        // so the wheel is darkest at both edges and lightest in the middle.
        bgHighPaint.setShader(new LinearGradient(0, 0, 0, this.getHeight() / 2,
                new int[]{backgroundDarkColor, backgroundMediumColor, backgroundLightColor},
                new float[]{0, 0.33f, 1},
                Shader.TileMode.MIRROR));
        // The shadow band starts half an item below the centre, at the lower edge of the current
        // item, and is 10 dp tall: with itemHeight 40 and centre 75, it covers 95 to 105 dp.
        currentShadowPaint.setShader(new LinearGradient(0,
                scale * (itemHeight / 2 + textCenterY), 0,
                scale * (itemHeight / 2 + textCenterY + CURRENT_SHADOW_HEIGHT),
                CURRENT_SHADOW_DARK_COLOR, CURRENT_SHADOW_LIGHT_COLOR, Shader.TileMode.CLAMP));

        Rect shadow = new Rect(0, (int) (scale * (itemHeight / 2 + textCenterY)),
                getWidth(), (int) (scale * (itemHeight / 2 + textCenterY + CURRENT_SHADOW_HEIGHT)));
        canvas.drawRect(rect, bgHighPaint);
        canvas.drawRect(shadow, currentShadowPaint);
        // Background and shadow are drawn even for an empty list; returning here also keeps
        // getCycledIndex from dividing by a zero size.
        if (items.size() == 0) {
            return;
        }
        // Normalizes any out-of-range value left by setCurrentPosition before it is used as an
        // index.
        current = getCycledIndex(current);
        String text = items.get(current).getText();
        float xCoord;
        // The x position is the anchor for the paint's alignment: the left padding, the right
        // padding measured from the right edge, or the middle.
        if (textPaint.getTextAlign() == Paint.Align.LEFT) {
            xCoord = scale * ITEM_PADDING;
        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
            xCoord = scale * (getWidth() / scale - ITEM_PADDING);
        } else {
            xCoord = getWidth() / 2;
        }

        //текущий
        canvas.drawText(text, xCoord, scale * (textHeight / 2 + textCenterY + dyWithCurrentAnchor), textPaint);

        // Rows that fit beside the current item, rounded up on each side and mirrored: height 300
        // and itemHeight 40 give ceil(3.25) * 2 + 1 = 9, so the loops below draw 4 rows above and
        // 4 below.
        itemsVisible = (int) Math.ceil((this.getHeight() - itemHeight) / (double) 2 / itemHeight) * 2 + 1;

        //заполняем вверх
        for (int i = 0; i < itemsVisible / 2; i++) {
            // Each row sits a whole item further from the centre and shares the drag offset. As
            // for the current item, adding textHeight / 2 to the baseline centres the glyph height
            // on the row.
            int textYCoord = textCenterY - (i + 1) * itemHeight;
            // A non-cyclic wheel draws empty text where the list has no item, so its ends show
            // blank rows.
            if (cyclic || current - i - 1 >= 0 && current - i - 1 < items.size()) {
                int index = getCycledIndex(current - i - 1);
                text = items.get(index).getText();
            } else {
                text = "";
            }
            canvas.drawText(text, xCoord, scale * (textHeight / 2 + textYCoord + dyWithCurrentAnchor), textPaint);
        }

        // заполняем вниз
        for (int i = 0; i < itemsVisible / 2; i++) {
            int textYCoord = textCenterY + (i + 1) * itemHeight;
            if (cyclic || current + i + 1 >= 0 && current + i + 1 < items.size()) {
                int index = getCycledIndex(current + i + 1);
                text = items.get(index).getText();
            } else {
                text = "";
            }
            canvas.drawText(text, xCoord, scale * (textHeight / 2 + textYCoord + dyWithCurrentAnchor), textPaint);
        }

        // The frame is stroked last so it lies over the text.
        canvas.drawRect(rect, framePaint);

        // Asking for the next frame at once keeps the view redrawing on every frame, so offsets
        // changed by the animation threads show without extra calls.
        this.invalidate();
    }

    // вычисляет высоту текста и элемента по текущему шрифту
    private void calculateItemHeight() {
        // The height of "A" in dp stands for the text height: 28 px at density 2 gives 14, and
        // itemHeight becomes 14 + 22 = 36.
        Rect bounds = new Rect();
        textPaint.getTextBounds("A", 0, 1, bounds);
        textHeight = (int) (bounds.height() / scale);
        itemHeight = textHeight + 2 * ITEM_PADDING;
    }

    // меняет индекс на цикличный за границами
    private int getCycledIndex(int i) {
        // Wraps any index into 0..size-1 for a non-empty list: with 5 items, -7 becomes 5 - 2 = 3,
        // -5 becomes 0, and 12 becomes 2.
        if (i < 0) {
            if ((-i) % items.size() == 0) {
                i = 0;
            } else {
                i = items.size() - (-i) % items.size();
            }
        } else if (i >= items.size()) {
            i = i - (i / items.size()) * items.size();
        }
        return i;
    }

    // включает поток анимации при разгоне движения
    private class AnimationRunner implements Runnable {
        /**
         * velocity is in pixels per second and time is the moment of the last update, used to
         * scale the slowdown.
         */
        private float velocity;
        private static final float DECELERATION = 1.7f;
        private static final float MAX_VELOCITY = 1700;
        private long time;

        public AnimationRunner(float velocity) {
            // Caps the release speed at 1700 pixels per second either way and keeps its sign.
            this.velocity = Math.signum(velocity) * Math.min(Math.abs(velocity), MAX_VELOCITY);
            time = System.currentTimeMillis();
        }

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                long newTime = System.currentTimeMillis();
                // Speed falls by 1.7 per elapsed millisecond, so the decay follows real time even
                // if a sleep runs long; from 1700 it reaches the stop threshold in about a second.
                velocity = velocity - Math.signum(velocity) * DECELERATION * (newTime - time);
                time = newTime;

                Message message = new Message();
                // arg1 is an int, so the speed goes out times 1000 to keep three decimals, and the
                // handler divides it back.
                message.arg1 = (int) (velocity * 1000);
                message.what = ANIMATION;
                handler.sendMessage(message);

                try {
                    Thread.sleep(ANIMATION_STEP);
                } catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws, so the flag is set again for
                    // the loop test to see and end the thread.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    // включается для поточной проверки красивости завершения перемотки
    private class FinishRunner implements Runnable {
        /**
         * Here velocity is a fixed step in dp taken off the offset with each message: 1 after a
         * fling, 4 after a tap.
         */
        private int velocity;

        public FinishRunner(int velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                Message message = new Message();
                message.what = FINISH;
                message.arg1 = velocity;
                handler.sendMessage(message);

                try {
                    Thread.sleep(ANIMATION_STEP);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    // обработчик сообщений поточников...
    private class AnimationHandler extends Handler {
        /**
         * The handler belongs to the Looper of the thread that built the view, so offsets and
         * current change on that thread and not in the worker threads. Every message except
         * ANIMATION is treated as a settle step.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ANIMATION:
                    animationStep(msg.arg1 / 1000f);
                    break;
                default:
                    finishStep(msg.arg1);
                    break;
            }
            invalidate();
        }
    }

    // общение с потоком анимации, сдвигает шаг время.
    private void animationStep(float velocity) {
        // velocity / 1000 * 15 is the pixel distance for one 15 ms step, fed to touchMove as a
        // finger move from prevY. Once a step falls to a pixel or less, about 67 pixels per
        // second, the fling thread is swapped for a settle thread with step 1.
        if (Math.abs(velocity / 1000 * ANIMATION_STEP) > 1) {
            touchMove(prevY + velocity / 1000 * ANIMATION_STEP);
        } else {
            if (animationThread != null) {
                animationThread.interrupt();
                animationThread = new Thread(new FinishRunner(1));
                animationThread.start();
            }
        }
    }

    // проверка и изменение анимации окончания прокрутки
    private void finishStep(int step) {
        // Shrinks the offset toward zero by step each time: -14.5 with step 1 takes 14 messages to
        // reach -0.5, and the next one sets 0 and stops the thread. current is not changed here.
        if (Math.abs(dyWithCurrentAnchor) > step) {
            dyWithCurrentAnchor -= step * Math.signum(dyWithCurrentAnchor);
        } else {
            if (animationThread != null) {
                dyWithCurrentAnchor = 0;
                animationThread.interrupt();
                animationThread = null;
            }
        }
    }

    // инициализация рисовальщиков фона
    private void initBackgroundPaints() {
        bgHighPaint = new Paint();
        bgHighPaint.setAntiAlias(true);
        bgLowPaint = new Paint();
        bgLowPaint.setAntiAlias(true);
    }

    // установка красивой рамки
    private void initFramePaint() {
        // The stroke width is scaled by density, so the frame is 4 dp wide.
        framePaint = new Paint();
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStrokeWidth(FRAME_WIDTH * scale);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setAntiAlias(true);
    }

    /**
     * Returning false from these callbacks leaves down, scroll and fling events to the manual path
     * in onTouchEvent.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        System.out.println(e.getX() + " " + e.getY());
        // The old index is kept to turn the index jump into a drawing offset.
        int oldCurrent = current;
        // смотрим, в какой части экрана произошло касание
        if (e.getY() > this.getHeight() / 2) {
            // The tap's distance from the centre is turned into dp, then half an item is subtracted
            // before dividing, so only taps past the current item's edge move the selection. With
            // height 300, density 1 and itemHeight 40, y=210 gives (210-150-20)/40 = 1.
            current += (int) ((e.getY() - this.getHeight() / 2) / scale - itemHeight / 2) / itemHeight;
        } else {
            // Above the centre, half an item is added instead, and the negative result also
            // truncates toward zero: with height 300 and itemHeight 40, y=90 gives -40 / 40 = -1
            // and y=140 gives 0.
            current += (int) ((e.getY() - this.getHeight() / 2) / scale + itemHeight / 2) / itemHeight;
        }
        // Taps are clamped to the list ends even when the wheel is cyclic.
        if (current < 0) {
            current = 0;
        } else if (current >= items.size()) {
            current = items.size() - 1;
        }
        System.out.println(current);
        // The new item is first drawn where it was before the tap, offset by whole items, and the
        // settle thread slides it to the centre: moving one item with itemHeight 40 takes 10 steps
        // of 4 dp.
        dyWithCurrentAnchor = (current - oldCurrent) * itemHeight;

        // A fling or settle already running is stopped so only one thread moves the offset.
        if (animationThread != null) {
            animationThread.interrupt();
        }
        animationThread = new Thread(new FinishRunner(4));
        animationThread.start();
        return true;
    }

    /**
     * Pairs the text shown on the wheel with the value returned by getValue and matched by
     * setCurrent.
     */
    public static class ScrollerItem {

        private String text;
        private Object value;

        public ScrollerItem(String text, Object value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public Object getValue() {
            return value;
        }

    }

    // интерфейс слушателя
    public interface Listener {

        /**
         * Called from setItems and whenever a drag or fling moves the anchor; taps, setCurrent and
         * setCurrentPosition do not call it.
         */
        void onCurrentChanged(Object newValue, int newPosition, int itemCount);

        /**
         * Called when a drag or fling carries the index past either end of the list.
         */
        void onBounds();
    }
}
