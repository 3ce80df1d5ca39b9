/*
 * Draws LETTERS in equal vertical cells and maps a touch's y position to one of those cells.
 * onTouchEvent reports a letter only when the touched cell changes and keeps its index in choose,
 * so onDraw draws that letter in the highlight color. Release or cancel clears the highlight.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The A–Z strip beside the brand list. Touching or sliding over a letter reports it to the
 * listener; the letters are those CharacterUtils.converterToFirstSpell gives, A to Z and "#".
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private ListView listView;
    private Paint paint;
    /**
     * Index of the highlighted letter; -1 means none.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Each of the 27 letters gets an equal share of the height; the text size is 80% of that
        // share or of the width, whichever is smaller, so every letter fits its cell.
        float singleHeight = (float) height / LETTERS.length;
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x2B, 0x9D, 0xD9) : Color.rgb(0x55, 0x55, 0x55));
            // The baseline sits a fifth of a cell above the cell's bottom: on a 540 px view each
            // cell is 20 px and "A" is drawn at y 16.
            canvas.drawText(LETTERS[i], width / 2f, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The drawing arithmetic in reverse: y 45 on a 540 px view gives 45 / 540 * 27 = 2.25, so
        // cell 2, "C". Indexes of 27 or more, from touches below the view, are ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Down and move are always consumed, even when no letter changes, so the whole
                // gesture stays with this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String character);
    }
}
