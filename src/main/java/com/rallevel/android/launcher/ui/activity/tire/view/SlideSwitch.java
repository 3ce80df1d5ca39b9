/*
 * Keeps one boolean, isOn, and draws it as a track in the on or off color with a white knob at the
 * right (on) or left (off) end. onTouchEvent treats a gesture as a slide once it moves past the
 * touch slop, drawing the knob under the finger; otherwise it treats it as a tap through
 * performClick. Both paths end in changeStatus, which calls the listener only when the state
 * actually changes. setStatus and setClicked let the owner set the state and disable input without
 * any callback.
 */
package com.rallevel.android.launcher.ui.activity.tire.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An on/off switch drawn as a track with a knob. A tap toggles it; a slide sets it by the side
 * the knob is released on. After a user change the listener gets status 1 (on) or 0 (off);
 * setStatus changes it silently.
 */
public class SlideSwitch extends View {

    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    private static final int COLOR_ON = Color.rgb(0x2B, 0x9D, 0xD9);
    private static final int COLOR_OFF = Color.rgb(0x8A, 0x8A, 0x8A);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTouchSlop;

    /**
     * Starts on; owners call setStatus to show the real state.
     */
    private boolean isOn = true;
    private boolean isClickable = true;
    /**
     * True only while a drag past the slop is in progress; onDraw then follows mKnobX instead of
     * the two end positions.
     */
    private boolean isSliding = false;
    private float mDownX;
    private float mKnobX;

    private OnSwitchChangedListener onSwitchChangedListener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        onSwitchChangedListener = listener;
    }

    /**
     * true: on, false: off. Does not call the listener.
     */
    public void setStatus(boolean on) {
        isOn = on;
        isSliding = false;
        invalidate();
    }

    /**
     * Whether taps and slides change the switch.
     */
    public void setClicked(boolean clickable) {
        isClickable = clickable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Half the height serves as the corner radius and as the knob's center offset, so the
        // track has round ends; the knob is 2 px smaller to leave a rim.
        float radius = height / 2f;
        mPaint.setColor(isOn ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float knobX;
        if (isSliding) {
            // Clamped so the knob stays inside the track: on a 100 x 40 view its center stays
            // between 20 and 80.
            knobX = Math.max(radius, Math.min(width - radius, mKnobX));
        } else {
            knobX = isOn ? width - radius : radius;
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, radius, radius - 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable) {
            // When disabled, touches get the default View handling, so the state never changes.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                isSliding = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the slop starts a slide; smaller jitter still ends
                // as a tap.
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    isSliding = true;
                    mKnobX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isSliding) {
                    isSliding = false;
                    // Release right of center turns the switch on, anywhere else off: on a 100 px
                    // view, x 51 is on and x 50 is off.
                    changeStatus(event.getX() > getWidth() / 2f);
                } else {
                    // A tap goes through performClick so the toggle and any click listener both
                    // run.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the old state and snaps the knob back to its end.
                isSliding = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap: toggles the switch when clicking is enabled.
     */
    @Override
    public boolean performClick() {
        // The check also holds when performClick is called directly rather than from a touch.
        if (isClickable) {
            changeStatus(!isOn);
        }
        return super.performClick();
    }

    private void changeStatus(boolean newStatus) {
        // Compared before assigning so a slide released on the side the switch already has, such
        // as on and then the right half, only redraws without notifying.
        boolean changed = newStatus != isOn;
        isOn = newStatus;
        invalidate();
        if (changed && onSwitchChangedListener != null) {
            onSwitchChangedListener.onSwitchChanged(this, isOn ? SWITCH_ON : SWITCH_OFF);
        }
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SlideSwitch switchView, int status);
    }
}
