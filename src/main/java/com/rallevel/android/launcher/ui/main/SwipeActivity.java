/*
 * Closes the screen when a touch ends well to the right of where it began, then slides it out.
 * dispatchTouchEvent stores the down point and judges the gesture on the up event. It sets
 * swipeFinished before calling finish, so finish knows to play the slide animation.
 */
package com.rallevel.android.launcher.ui.main;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * An activity that a swipe to the right closes, while isCanSwipe is set. It sets no content of
 * its own.
 */
public class SwipeActivity extends Activity {

    /**
     * Whether a swipe to the right closes the screen.
     */
    protected boolean isCanSwipe = false;
    /**
     * Set when a swipe closed the screen; finish then slides it out to the right.
     */
    protected boolean swipeFinished = false;

    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                // A swipe must move right by more than a quarter of the window width and drift
                // vertically by less than half that distance. On a 1080-pixel-wide window, dx 300
                // with dy 100 closes the screen, but dx 300 with dy 160 does not.
                if (isCanSwipe && dx > getWindow().getDecorView().getWidth() / 4f && dy < dx / 2) {
                    swipeFinished = true;
                    finish();
                    // Returning true skips super, so the window's views never receive this up
                    // event.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        if (swipeFinished) {
            // The 0 enter animation means the screen revealed underneath appears without an
            // animation.
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }
}
