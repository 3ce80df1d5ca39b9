/*
 * Draws one white dashed diagonal across the view's measured box. The dashedLineDirection XML
 * attribute picks the line: top-left to bottom-right, or top-right to bottom-left. The constructor
 * reads that attribute after initView builds the stroke paint, path and dash effect. onMeasure
 * records the size, and onDraw rebuilds the path on every draw from that size. setColor swaps the
 * stroke color and schedules a redraw.
 */
package com.rallevel.android.launcher.ui.activity.tire.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.rallevel.android.launcher.R;

public class DashedLine extends View{
    private static final String TAG = "DashedLine";
    private Context mContext;
    private Paint mPaint;
    private Path mPath;
    private int mColor;//虚线的颜色
    private PathEffect mEffects;//虚线的格式
    /**
     * The start point is kept between draws. Only the TOP_LEFT branch resets both coordinates, and
     * TOP_RIGHT changes only startX.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float endX;
    private float endY;

    private int mWidth;//控件的宽度
    private int mHeight;//控件的高度

    /**
     * These are the two accepted dashedLineDirection values. Any other value hits the default
     * branch and reuses the previous start point.
     */
    private static final int TOP_LEFT = 1;
    private static final int TOP_RIGHT = 2;

    //根据传递进来的参数决定变成什么方向的虚线
    private int direction;

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();

        //用于获取xml文件中定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashedLine);

        //参数一：索引，参数二：如果xml中没有指定属性，就用这个默认值
        direction = typedArray.getInt(R.styleable.DashedLine_dashedLineDirection, TOP_LEFT);

        typedArray.recycle();
    }

    private void initView(){

        //颜色
        mColor = mContext.getResources().getColor(R.color.white);

        //创建画笔
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2f);

        //创建路径
        mPath = new Path();

        //创建样式
        mEffects = new DashPathEffect(new float[]{10f, 5f, 10f, 5f}, 2);
    }

    //控制控件的大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算宽度的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //高度的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The size is recorded only when both specs are EXACTLY. Otherwise mWidth and mHeight keep
        // 0 or the last exact size, and a 0x0 size collapses the line to a point.
        if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
            //获得控件的宽度
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            //获得控件的高度
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(mColor);
        // The end point is reloaded from the size on every draw, because the TOP_RIGHT branch
        // overwrites endX with 0.
        endX = mWidth;
        endY = mHeight;

        Log.v(TAG, "direction:" + direction + "m" + endX + "  h:" + endY);

        switch (direction){
            case TOP_LEFT:
                startX = 0;
                startY = 0;
                break;
            // This branch mirrors the line horizontally. For a 200x100 view it runs from (200,0)
            // to (0,100), and startY relies on its initial value of 0.
            case TOP_RIGHT:
                startX = endX;
                endX = 0;
                break;
            default:
                break;
        }

        //移动path的起点
        mPath.reset();
        mPath.moveTo(startX, startY);
        //放入终点的位置
        mPath.lineTo(endX, endY);
        //设置画笔的效果
        mPaint.setPathEffect(mEffects);
        //画出虚线
        canvas.drawPath(mPath, mPaint);
    }

    //设置虚线的颜色
    public void setColor(int color){
        // postInvalidate queues the redraw, so setColor can be called from a non-UI thread.
        mColor = color;
        postInvalidate();
    }
}
