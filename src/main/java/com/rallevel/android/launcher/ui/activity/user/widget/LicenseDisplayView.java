/*
 * A FrameLayout that draws its children as usual and then erases the four corners so they look
 * rounded. One radius, from the licenseDisplayRadius attribute with a default of 10 px, is used
 * for all corners. dispatchDraw renders the children into an offscreen layer. Each corner then
 * draws the region between the corner point and a quarter circle with a DST_OUT paint, which
 * clears those pixels. Restoring the canvas draws the layer back; a corner whose radius is not
 * above 0 is left square.
 */
package com.rallevel.android.launcher.ui.activity.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rallevel.android.launcher.R;

/**
 * description:把四个角裁成圆角的 FrameLayout
 */

public class LicenseDisplayView extends FrameLayout {

    /**
     * Each corner has its own radius, though all four get the same value; a value of 0 or below
     * skips that corner.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint imagePaint;
    private Paint roundPaint;

    public LicenseDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setRadius(context, attrs);
    }

    public LicenseDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(context, attrs);
    }

    private void setRadius(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LicenseDisplayView);
        // The dimension is converted to whole pixels, dropping any fraction, and the default 10 is
        // in raw pixels, not dp.
        float radius = array.getDimensionPixelOffset(R.styleable.LicenseDisplayView_licenseDisplayRadius,10);

        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;

        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination alpha wherever this paint covers, so the white colour never
        // shows; only the path's shape matters.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        // With no xfermode, this paint makes the layer blend normally when restore draws it back.
        imagePaint.setXfermode(null);

        array.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer keeps DST_OUT confined to this view's own pixels; drawing straight
        // onto the canvas would also erase whatever lies beneath the view.
        canvas.saveLayer(new RectF(0,0,canvas.getWidth(),canvas.getHeight()),imagePaint,Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The corners must come after super.dispatchDraw so they erase the children's pixels
        // rather than being drawn over by them.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    /**
     * @function 画图
     * @param canvas 这里是 Canvas
     */
    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            // With r = 10, the path runs from (0,10) to (0,0), then a line to the arc start (10,0)
            // at -90°, and sweeps -90° to (0,10). That encloses just the area outside the rounded
            // corner.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            // The oval spans (w-2r,0) to (w,2r). The arc starts at 0°, point (w,r), reached by a
            // line from (w,0), and sweeps -90° back to (w-r,0).
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            // The oval spans (0,h-2r) to (2r,h). A line from (0,h) reaches the arc start at 90°,
            // point (r,h), and the arc sweeps +90° to (0,h-r).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            // The arc starts at 0°, point (w,h-r), reached by a line from (w,h), and sweeps +90°
            // to (w-r,h), closing off the bottom-right corner.
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height),0,90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
