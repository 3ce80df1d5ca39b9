/*
 * Adds load-more to SwipeRefreshLayout by watching both touches and list scrolling.
 * dispatchTouchEvent records where a gesture started and where the finger is now; on release, like
 * onScroll, it asks canLoad. canLoad needs the first ListView child scrolled to its last row, an
 * upward drag of at least the touch slop, no load in progress and a listener. loadData sets
 * isLoading before calling onLoad, so the owner must call setLoading(false) when it is done before
 * another load can start.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A SwipeRefreshLayout around a ListView that also loads more: pulling up while the last row is
 * shown calls OnLoadListener.onLoad once, until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * System touch slop in pixels; a shorter upward drag does not count as a pull.
     */
    private final int mTouchSlop;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;

    private float mYDown;
    private float mLastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list is found once, on the first layout after the children exist; isBottom repeats
        // the search if it is still missing.
        if (mListView == null) {
            getListView();
        }
    }

    private void getListView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                mListView = (ListView) child;
                // Registers this layout as the list's scroll listener, which replaces any listener
                // the list had before.
                mListView.setOnScrollListener(this);
                break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = event.getRawY();
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = event.getRawY();
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // Events are only observed here; they always continue to normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        return isBottom() && !isLoading && isPullUp() && mOnLoadListener != null;
    }

    private boolean isBottom() {
        if (mListView == null) {
            getListView();
        }
        // With 20 rows, loading needs the last visible position to be 19.
        return mListView != null && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    private boolean isPullUp() {
        // Positive when the finger moved up: down at 800 and now at 760 gives 40, which counts as
        // a pull if the slop is 40 or less.
        return (mYDown - mLastY) >= mTouchSlop;
    }

    private void loadData() {
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            // Zeroing both points makes the drag distance 0, so a scroll before the next touch
            // cannot start another load on an old drag.
            mYDown = 0;
            mLastY = 0;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A fling that ends on the last row after a pull-up also loads.
        if (canLoad()) {
            loadData();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
