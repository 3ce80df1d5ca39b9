/*
 * Draws a temperature label (the progress number followed by a unit string) placed horizontally at
 * progress percent of the view's width. The position is clamped so the text stays fully inside the
 * view. Progress comes from an XML attribute or from setProgress. The size used for layout and
 * text scale is captured in onMeasure only when both specs are exact.
 */
package com.rallevel.android.launcher.ui.activity.tire.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;

public class TemValuesView extends View {
    private static final String TAG = "TemValuesView";
    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    private String temText;
    private float startX = 0;
    /**
     * Progress is treated as a percentage of the width. The same number is also printed as the
     * label.
     */
    private int progress = 1;
    private float textWidth = 0;

    public TemValuesView(Context context) {
        super(context);
        iniView();
    }

    public TemValuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TemValuesView);
        //参数一索引，参数二 没有xml中定义的属性时就用此默认值
        progress = typedArray.getInteger(R.styleable.TemValuesView_temValuesProgress, 0);
        typedArray.recycle();

    }

    private void iniView(){

        //创建画笔
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.blue_2b9dd9));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
           mWidth = MeasureSpec.getSize(widthMeasureSpec);
           mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.v(TAG, "m:" + mWidth + "  height:" + mHeight);

        //设置文字的大小
        mPaint.setTextSize(mWidth / 20);
        temText = progress + getResources().getString(R.string.tem);
        textWidth = mPaint.measureText(temText);
        //确定文字的起始点
        startX = mWidth * progress / 100 - textWidth/2;

        //当startX小于0的时候，表现在View中就会有显示的遗漏，所以让他等于0即可
        if(startX < 0){
            startX = 0;
        }

        // Right-edge clamp. With progress 100 the text is pulled back so its end meets the view's
        // right edge.
        if(startX + textWidth > mWidth){
            startX = mWidth - textWidth;
        }

        //画出指定的文字
        canvas.drawText(temText, startX,  (float) (mHeight / 2.25), mPaint);
    }

    public void setProgress(int progress){
        // A progress of 0 is stored as 1, so the label never reads 0.
        this.progress = progress == 0?1:progress;
        invalidate();
    }
}
