/*
 * Draws a list of numeric strings as a curve made of cubic Bézier segments, one for each pair of
 * neighbouring values. The constructor reads density and screen width, so the context must be an
 * Activity. onSizeChanged derives the baseline and the horizontal step from the view size. setData
 * stores the list and posts a redraw through a Handler. onDraw scales values so the largest sits
 * 200 density units above the baseline, clamps each point, and strokes every segment with one
 * shared paint.
 */
package com.rallevel.android.launcher.ui.activity.drive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.utils.AppUtils;
import com.rallevel.android.launcher.commonlib.utils.process.CalculateUtils;

import java.util.List;

public class LineChartView extends View {

    private static final String TAG = "LineChartView";
    private int xLength = 885;// x轴长度
    private int yLength = 260;// y轴长度
    /**
     * Baseline y in pixels; stays 400 until onSizeChanged sets it to h - h/17, for example 340 -
     * 20 = 320 for h = 340.
     */
    private int yPoint = 400;//原点的y坐标
    /**
     * Left x of the first point: screen width / 28, for example 40 for a width of 1120.
     */
    private int xPoint;// 原点的x坐标
    private int xScale = 120;// 刻度宽度
    private int yScale = 15;// 刻度宽度
    private String[] yLabel;
    private List<String> data;
    private int mViewHeight;//高度
    private int mViewWidth;//宽度
    private Paint mPaint;
    /**
     * Horizontal pixel step between points; starts at 885 / 120 = 7 and is replaced in
     * onSizeChanged.
     */
    private int maxDataSize = xLength / xScale;
    private float denysity;
    private Context mContext;


    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        yLabel = new String[yLength / yScale];
        iniView(mContext);
    }

    public void setData(List<String> data) {
        this.data = data;
        // The no-argument Handler runs on the looper of the thread that built the view, so
        // invalidate runs there too.
        mh.sendEmptyMessage(0);
    }

    private Handler mh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    invalidate();
                    break;
            }

        }
    };


    private void iniView(Context context) {
        // A context that is not an Activity throws ClassCastException here.
        denysity = LocalBusiness.getLocalBusiness().getDenysity((Activity) context);
        xPoint = (AppUtils.obtainScreenWidth((Activity) context)) / 28;
        initPaint();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        yPoint = (mViewHeight - mViewHeight / 17);
        // Removes about twice xPoint for the side margins and divides by 5. For example, with w =
        // 1000 and a screen width of 1120, the step is (1000 - 80) / 5 = 184.
        maxDataSize = (mViewWidth - (AppUtils.obtainScreenWidth((Activity) mContext) / 14)) / 5;
    }

    private void initPaint() {
        mPaint = new Paint();// 初始化画笔
        mPaint.setStyle(Paint.Style.STROKE);// 初始化画笔风格
        mPaint.setAntiAlias(true);
        // 初始化画笔宽度
        mPaint.setStrokeWidth(denysity);
        mPaint.setColor(getResources().getColor(R.color.none_hint));
        mPaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.v(TAG, "width " + mViewWidth + ", height " + mViewHeight);
        // setData must be called before the first draw. With fewer than two values, nothing is
        // drawn.
        if (data.size() > 1) {
            Point pointStart = new Point();
            Point pointEnd = new Point();
            double maxValues = CalculateUtils.calculationMax(data);
            // Integer pixels per unit. At density 2 with a maximum of 40, the scale is 400 / 40 =
            // 10, and truncation turns a maximum of 300 into 1.
            yScale = (int) (200 * denysity / maxValues);
            LogUtils.v(TAG, "最大值为：" + maxValues + "   yScale:" + yScale + "    yPoint:" + yPoint);
            for (int i = 0; i < data.size() - 1; i++) {
                pointStart.x = xPoint + maxDataSize * i;
                pointStart.y = (int) (yPoint - Double.parseDouble(data.get(i)) * yScale);

                // Raises points that would sit within 100 density units of the top to that y, for
                // example y < 200 becomes 200 at density 2.
                if (pointStart.y < (100 * denysity)) {
                    pointStart.y = (int) (100 * denysity);
                }

                pointEnd.x = xPoint + (i + 1) * maxDataSize;
                pointEnd.y = (int) (yPoint - Double.parseDouble(data.get(i + 1)) * yScale);
                if (pointEnd.y < (100 * denysity)) {
                    pointEnd.y = (int) (100 * denysity);
                }

                //贝塞尔曲线处理
                int wt = (pointStart.x + pointEnd.x) / 2;
                // Both control points use the midpoint x and keep the end y values, so each
                // segment leaves and enters its points horizontally.
                Point p3 = new Point();
                Point p4 = new Point();
                p3.y = pointStart.y;
                p3.x = wt;
                p4.y = pointEnd.y;
                p4.x = wt;
                Log.d(TAG, "xPoint " + xPoint + ", i " + i + ", xScale " + maxDataSize + ", yScale "
                        + yScale + ", data " + Double.parseDouble(data.get(i))
                        + ", " + Double.parseDouble(data.get(i + 1)) + ","
                        + (yPoint - Double.parseDouble(data.get(i)) * yScale));
                LogUtils.d(TAG, "x:" + pointStart.x + "   x:" + pointEnd.x + "   y:" + pointStart.y + "   y:" + pointEnd.y);
                Path path = new Path();
                setLargeYPoint(pointStart);
                setLargeYPoint(p3);
                setLargeYPoint(p4);
                setLargeYPoint(pointEnd);
                path.moveTo(pointStart.x, pointStart.y);
                path.cubicTo(p3.x, p3.y, p4.x, p4.y, pointEnd.x, pointEnd.y);
                canvas.drawPath(path, mPaint);
            }
        }
    }

    /**
     * Keeps y at or above the baseline: a negative y becomes (int)(20 * density) / 2, for example
     * 15 at density 1.5, and a y below the baseline is set to the baseline.
     */
    private void setLargeYPoint(Point point) {
        if (point.y < 0) {
            point.y = (int) (20 * denysity) / 2;
        } else if (point.y > yPoint) {
            point.y = yPoint;
        }
    }

}
