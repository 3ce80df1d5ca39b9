/*
 * Lets the user draw a pattern over a 3x3 grid of dots and compares it with a stored key.
 * onTouchEvent feeds each touch point to chooseAt, which appends the digit of a not-yet-chosen dot
 * under the finger to mChoose and lights that dot. On ACTION_UP, finishGesture decides success,
 * recolors the chosen dots and calls the listener. dispatchDraw draws lines through the chosen
 * dots in order, plus a trailing line to the finger while the gesture is open. onMeasure and
 * onLayout keep the grid square and centered, with each dot taking three fifths of its cell.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 手势密码的九宫格：3x3个圆点，手指依次划过的圆点组成密码，每个圆点对应key中的一个字符（'1'..'9'）。
 * 抬起手指时回调OnGestureFinish(是否与key一致, 本次绘制的key)。
 */
public class GestureLockViewGroup extends ViewGroup {

    /**
     * Grid side; dot index i maps to the character '1' + i, so the nine dots give '1' to '9'.
     */
    private static final int COUNT = 3;

    /**
     * ARGB colors shared by the dots and the connecting lines: idle, chosen, and chosen after a
     * wrong pattern.
     */
    private static final int COLOR_NORMAL = 0xFFB8C2CC;
    private static final int COLOR_FINGER_ON = 0xFF2B9DD9;
    private static final int COLOR_ERROR = 0xFFFF3B30;

    private final GestureLockView[] mLockViews = new GestureLockView[COUNT * COUNT];
    /**
     * Digits of the chosen dots in touch order; it is both the pattern compared with mKey and the
     * order in which lines are drawn.
     */
    private final StringBuilder mChoose = new StringBuilder();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** 正确的密码，可以为空 */
    private String mKey;
    /** 最少需要连接的点数 */
    private int mLimitNum = 4;
    /** 抬起手指后是否用结果的颜色（正确/错误）显示绘制的手势 */
    private boolean mDrawColor = true;
    /**
     * mFinished is set on ACTION_UP and stops further choosing and the trailing line until the
     * next ACTION_DOWN; mSuccess only has meaning once it is set.
     */
    private boolean mFinished;
    private boolean mSuccess;
    private float mTmpX;
    private float mTmpY;

    private OnGestureFinishListener mOnGestureFinishListener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < mLockViews.length; i++) {
            mLockViews[i] = new GestureLockView(context);
            addView(mLockViews[i]);
        }
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setLimitNum(int limitNum) {
        mLimitNum = limitNum;
    }

    public void setDrawColor(boolean drawColor) {
        mDrawColor = drawColor;
    }

    public void setOnGestureFinishListener(OnGestureFinishListener listener) {
        mOnGestureFinishListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded side copies the other side, and unless the height is exact it then shrinks
        // to the square side. For example, width exactly 1080 and height at most 1920 give side
        // 1080, height 1080 and dot size 1080 / 3 * 3 / 5 = 216.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int side = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = side;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(side / COUNT * 3 / 5, MeasureSpec.EXACTLY);
        for (GestureLockView lockView : mLockViews) {
            lockView.measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int side = Math.min(width, height);
        int cell = side / COUNT;
        // These offsets center the square in any leftover space, and each dot is then centered in
        // its cell. With side 1080 and dot size 216 the cell is 360, and the middle dot (i = 4)
        // lands at x = y = 360 + (360 - 216) / 2 = 432.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int i = 0; i < mLockViews.length; i++) {
            GestureLockView lockView = mLockViews[i];
            int size = lockView.getMeasuredWidth();
            int x = left + (i % COUNT) * cell + (cell - size) / 2;
            int y = top + (i / COUNT) * cell + (cell - size) / 2;
            lockView.layout(x, y, x + size, y + size);
        }
        // Line width scales with the grid: 18 px for a 1080 side, never below 2.
        mPaint.setStrokeWidth(Math.max(2, side / 60));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                chooseAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mFinished) {
                    chooseAt(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The lift point is tested before finishing, so a dot reached only on lift still
                // counts.
                if (!mFinished) {
                    chooseAt(x, y);
                    finishGesture();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        mTmpX = x;
        mTmpY = y;
        invalidate();
        // Returning true for ACTION_DOWN is what makes the framework deliver the following MOVE
        // and UP events to this view.
        return true;
    }

    /**
     * The hit test uses the dot's full half-width, not the smaller drawn ring. Only dots a sampled
     * touch point lands in are added, so a dot crossed between two samples is not added. Already
     * chosen dots are skipped and the loop stops at the first new hit, so one event adds at most
     * one dot and no digit repeats.
     */
    private void chooseAt(float x, float y) {
        for (int i = 0; i < mLockViews.length; i++) {
            GestureLockView lockView = mLockViews[i];
            float cx = (lockView.getLeft() + lockView.getRight()) / 2f;
            float cy = (lockView.getTop() + lockView.getBottom()) / 2f;
            float radius = lockView.getWidth() / 2f;
            char c = (char) ('1' + i);
            if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius
                    && mChoose.indexOf(String.valueOf(c)) < 0) {
                mChoose.append(c);
                lockView.setMode(GestureLockView.MODE_FINGER_ON);
                return;
            }
        }
    }

    private void finishGesture() {
        mFinished = true;
        String key = mChoose.toString();
        // An empty pattern (a lift without touching any dot) ends silently: no colors change and
        // the listener is not called.
        if (key.length() == 0) {
            return;
        }
        // Both a minimum length and an exact match are required; with mLimitNum 4, "1235" against
        // key "1235" succeeds but "123" against key "123" fails. A null mKey never matches.
        mSuccess = key.length() >= mLimitNum && key.equals(mKey);
        if (mDrawColor) {
            for (GestureLockView lockView : mLockViews) {
                if (lockView.mode == GestureLockView.MODE_FINGER_ON) {
                    lockView.setMode(mSuccess ? GestureLockView.MODE_FINGER_ON : GestureLockView.MODE_ERROR);
                }
            }
        }
        if (mOnGestureFinishListener != null) {
            mOnGestureFinishListener.OnGestureFinish(mSuccess, key);
        }
    }

    private void reset() {
        mChoose.setLength(0);
        mFinished = false;
        mSuccess = false;
        for (GestureLockView lockView : mLockViews) {
            lockView.setMode(GestureLockView.MODE_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mChoose.length() == 0) {
            return;
        }
        // The line takes the error color only after a wrong finished pattern with result colors
        // on, matching how finishGesture recolors the dots.
        mPaint.setColor(mFinished && mDrawColor && !mSuccess ? COLOR_ERROR : COLOR_FINGER_ON);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < mChoose.length(); i++) {
            GestureLockView lockView = mLockViews[mChoose.charAt(i) - '1'];
            float cx = (lockView.getLeft() + lockView.getRight()) / 2f;
            float cy = (lockView.getTop() + lockView.getBottom()) / 2f;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, cx, cy, mPaint);
            }
            lastX = cx;
            lastY = cy;
        }
        // While the finger is down, the path continues from the last chosen dot to the latest
        // touch point.
        if (!mFinished) {
            canvas.drawLine(lastX, lastY, mTmpX, mTmpY, mPaint);
        }
    }

    /**
     * 手势绘制完成的回调
     */
    public interface OnGestureFinishListener {
        /**
         * @param success 绘制的手势与key一致
         * @param key     本次绘制的手势，每个经过的圆点一个字符
         */
        void OnGestureFinish(boolean success, String key);
    }

    /**
     * 九宫格中的一个圆点
     */
    static class GestureLockView extends View {
        static final int MODE_NORMAL = 0;
        static final int MODE_FINGER_ON = 1;
        static final int MODE_ERROR = 2;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mode = MODE_NORMAL;

        GestureLockView(Context context) {
            super(context);
        }

        void setMode(int mode) {
            this.mode = mode;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float c = getWidth() / 2f;
            // For a 216 px dot: center 108, stroke 10.8, ring radius 108 - 10.8 = 97.2; a chosen
            // or error dot adds a filled center of radius 36.
            float stroke = Math.max(2, getWidth() / 20f);
            int color = mode == MODE_ERROR ? COLOR_ERROR : (mode == MODE_FINGER_ON ? COLOR_FINGER_ON : COLOR_NORMAL);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawCircle(c, c, c - stroke, paint);
            if (mode != MODE_NORMAL) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(c, c, c / 3, paint);
            }
        }
    }
}
