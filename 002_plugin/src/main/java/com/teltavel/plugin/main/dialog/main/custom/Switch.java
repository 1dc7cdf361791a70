/*
 * Draws and drives a pill-shaped on/off toggle. The constructor prepares the paints and rects.
 * onMeasure sizes the track and the half-way threshold, and onTouchEvent moves thumbPosition with
 * the finger; on release it starts a 250 ms animation toward one end. onDraw clamps thumbPosition
 * to the track and paints the track and thumb from it. toggled and thumbPosition are the shared
 * state used by setToggle, getToggle and notifyToggleChanged, which reports toggled to the
 * registered listener.
 */
package com.teltavel.plugin.main.dialog.main.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.teltavel.plugin.ui.SwitchAnimatorListener;
import com.teltavel.plugin.ui.SwitchAnimatorUpdateListener;

public class Switch extends View {

    public float lastTouchX;

    public ValueAnimator toggleAnimator;

    public VelocityTracker velocityTracker;

    /**
     * Half of the thumb's travel, set in onMeasure; for example, width 100 and height 50 give (100
     * - 50) / 2 = 25.
     */
    public float midThreshold;

    public Paint trackPaint;

    public Paint thumbPaint;

    public RectF trackRect;

    public RectF thumbRect;

    /**
     * The thumb's left offset in pixels; onDraw clamps it to 0..width-height, so a value past
     * either end just pins the thumb there.
     */
    public Float thumbPosition = 0f;

    // 更改滑块颜色
    public int thumbColor = Color.parseColor("#ffffff");

    // 更改背景颜色
    public int trackColor = Color.parseColor("#A0D1FF");

    // 更改背景关闭颜色
    public int offColor = Color.parseColor("#EEEEEE");

    public int padding;

    public int maxFlingVelocity;

    public boolean dragging;

    public boolean toggled = false;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        thumbPaint = new Paint();
        trackPaint = new Paint();

        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);

        trackRect = new RectF();
        thumbRect = new RectF();
        // One density-independent pixel in pixels, for example 3 on a density-3 screen; it insets
        // the thumb inside the track.
        padding = (int) (1 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created on the first event of a gesture and recycled again on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Adds the finger's horizontal movement since the last event; bounds are
                    // enforced later, in onDraw.
                    thumbPosition += event.getX() - lastTouchX;
                    invalidate();
                }
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // The target depends on the state before the gesture, not on where the thumb was
                // dropped: a toggled switch animates to 0, otherwise to the full width, which
                // onDraw clamps to width-height.
                if (toggled) {
                    toggleAnimator = ValueAnimator.ofFloat(thumbPosition, 0);
                } else {
                    toggleAnimator = ValueAnimator.ofFloat(thumbPosition, getWidth());
                }

                toggleAnimator.setDuration(250);
                toggleAnimator.addUpdateListener(new SwitchAnimatorUpdateListener(this));
                toggleAnimator.start();

                toggleAnimator.addListener(new SwitchAnimatorListener(this));

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Returning true consumes every event, so ACTION_MOVE and ACTION_UP keep arriving after
        // ACTION_DOWN.
        return true;
    }

    public void notifyToggleChanged() {
        if (changeListener != null) {
            changeListener.onSwitchChanged(this, toggled);
        }
    }

    public boolean getToggle() {
        return toggled;
    }

    public void setToggle(boolean toggle) {
        toggled = toggle;
        // Float.MAX_VALUE selects the far end; onDraw clamps it to width-height, and because it
        // exceeds midThreshold the track draws in trackColor.
        thumbPosition = toggle ? Float.MAX_VALUE : 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景根据position改变颜色
        if (thumbPosition > midThreshold) {
            trackPaint.setColor(trackColor);
        } else {
            trackPaint.setColor(offColor);
        }

        int l;
        int t;
        int d;
        if (thumbPosition < 0) thumbPosition = 0f;
        if (thumbPosition > getWidth() - getHeight()) thumbPosition = (float) (getWidth() - getHeight());
        l = (int) (thumbPosition + padding);
        t = padding;
        // The thumb's diameter is the height minus padding on both sides, for example 50 - 2*3 =
        // 44, so a thumb at position 50 spans 53..97.
        d = getHeight() - padding * 2;

        // A radius of height/2 (integer division) rounds the track ends into semicircles.
        canvas.drawRoundRect(trackRect, getHeight() / 2, getHeight() / 2, trackPaint);

        thumbRect.set(l, t, l + d, t + d);

        canvas.drawRoundRect(thumbRect, getHeight(), getHeight(), thumbPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The track fills the spec size, and the thumb starts as a square inset by padding at the
        // left end.
        trackRect.set(0, 0, width, height);
        thumbRect.set(padding, padding, height - padding, height - padding);
        midThreshold = (width - height) * 1.0f / 2;
    }

    public SwitchChangeListener changeListener;

    /**
     * Only one listener is kept; a later call replaces it, and null turns notification off.
     */
    public void setOnSwitchChanged(SwitchChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public static interface SwitchChangeListener {
        void onSwitchChanged(Switch view, boolean toggled);
    }
}
