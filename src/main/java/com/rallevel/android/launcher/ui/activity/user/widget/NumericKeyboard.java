/*
 * A custom view that draws a three-column, four-row key grid and turns taps into key presses. A
 * touch point maps to a cell index 0 to 11 in row order, and the index selects a label from KEYS.
 * pressedKey holds the cell pressed at ACTION_DOWN until the finger lifts or the gesture is
 * cancelled, and onDraw highlights that cell. A tap counts only when it starts and ends on the
 * same cell. onKey then turns the label into a digit or DELETE.
 */
package com.rallevel.android.launcher.ui.activity.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 数字键盘: twelve keys in four rows, 1-9, an empty key, 0 and delete. A tap on a key reports its
 * digit (0-9) or DELETE to the OnNumberClick listener.
 */
public class NumericKeyboard extends View {

    /**
     * -1 cannot clash with a digit, because digits are 0 to 9.
     */
    public static final int DELETE = -1;

    /**
     * Key labels in row order; "" is the empty key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private OnNumberClick onNumberClick;
    /**
     * -1 means no cell is pressed and no highlight is drawn.
     */
    private int pressedKey = -1;

    public NumericKeyboard(Context context) {
        this(context, null);
    }

    public NumericKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setOnNumberClick(OnNumberClick onNumberClick) {
        this.onNumberClick = onNumberClick;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells divide the view evenly. A 300 by 400 view gives 100 by 100 cells, and index 7 has
        // left (7 % 3) * 100 = 100 and top (7 / 3) * 100 = 200.
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 4f;
        // Text is 40% of the cell height. The baseline is lowered by a third of the text size so
        // the label sits near the cell's vertical centre.
        textPaint.setTextSize(cellH * 0.4f);
        for (int i = 0; i < KEYS.length; i++) {
            float left = (i % 3) * cellW;
            float top = (i / 3) * cellH;
            if (i == pressedKey) {
                // The highlight is drawn before the label so the label stays visible on top of it.
                canvas.drawRect(left, top, left + cellW, top + cellH, linePaint);
            }
            canvas.drawText(KEYS[i], left + cellW / 2, top + cellH / 2 + textPaint.getTextSize() / 3, textPaint);
        }
        // Three horizontal lines and two vertical lines split the view into the twelve cells.
        for (int r = 1; r < 4; r++) {
            canvas.drawLine(0, r * cellH, getWidth(), r * cellH, linePaint);
        }
        for (int c = 1; c < 3; c++) {
            canvas.drawLine(c * cellW, 0, c * cellW, getHeight(), linePaint);
        }
    }

    /**
     * The key under (x, y), or -1 outside the keys.
     */
    private int keyAt(float x, float y) {
        // Points outside the view, or a view not laid out yet (zero size), give -1 and never count
        // as a key.
        if (getWidth() == 0 || getHeight() == 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        // For a 300 by 400 view, the point (250, 350) gives column 2 and row 3, so the index is 3
        // * 3 + 2 = 11, the DEL key.
        int column = (int) (x * 3 / getWidth());
        int row = (int) (y * 4 / getHeight());
        return row * 3 + column;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedKey = keyAt(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int key = keyAt(event.getX(), event.getY());
                // Lifting on a different cell, or outside the view, cancels the tap. The highlight
                // is cleared in both cases.
                if (key >= 0 && key == pressedKey) {
                    performClick();
                    onKey(key);
                }
                pressedKey = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedKey = -1;
                invalidate();
                return true;
        }
        // Every action is consumed, including moves, so the view keeps receiving the gesture
        // through to ACTION_UP.
        return true;
    }

    private void onKey(int key) {
        // Index 9, the empty label, does nothing. So does any tap when no listener is set.
        if (onNumberClick == null || KEYS[key].length() == 0) {
            return;
        }
        // The last index, 11, is DEL and reports DELETE. Every other label is parsed as its digit.
        if (key == KEYS.length - 1) {
            onNumberClick.onNumberReturn(DELETE);
        } else {
            onNumberClick.onNumberReturn(Integer.parseInt(KEYS[key]));
        }
    }

    /**
     * 按键回调: a digit 0-9, or DELETE.
     */
    public interface OnNumberClick {
        void onNumberReturn(int number);
    }
}
