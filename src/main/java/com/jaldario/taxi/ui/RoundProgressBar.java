/*
 * A square view that draws a full background ring and, over it, a progress arc starting at twelve
 * o'clock. Stroke width, colours, progress and bounds come from XML through its only constructor.
 * onMeasure fixes the side length and the arc rectangle that onDraw then uses, and setProgress
 * stores a new value and triggers a redraw.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaldario.taxi.AppStyles;

public class RoundProgressBar extends View {

    private float strokeWidth = 4.0f;

    private float progress = 0;
    private int min = 0;
    private int max = 100;
    private int startAngle = -90;

    private int progressColor = 0xFF444444;
    private int backgroundColor = 0xFF888888;

    private Paint progressPaint;
    private Paint backgroundPaint;
    private RectF arcBounds;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context ctx, AttributeSet attrs) {
        arcBounds = new RectF();

        // Styleable indices are 0 for max, 1 for min, 2 for progress, 3 for stroke width, 4 for
        // background colour and 5 for progress colour. Each one falls back to the field's current
        // default when absent.
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.RoundProgressBar, 0, 0);
        try {
            strokeWidth = a.getDimension(3, strokeWidth);
            progress = a.getFloat(2, progress);
            progressColor = a.getInt(5, progressColor);
            backgroundColor = a.getInt(4, backgroundColor);
            min = a.getInt(1, min);
            max = a.getInt(0, max);
        } finally {
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(arcBounds, backgroundPaint);

        // Sweep in degrees, clockwise from the -90 start. For example, progress 25 with max 100
        // gives 90, so the arc ends at three o'clock.
        float angle = 360f * progress / max;
        canvas.drawArc(arcBounds, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minw = getSuggestedMinimumWidth();
        final int minh = getSuggestedMinimumHeight();
        int w = getDefaultSize(minw, widthMeasureSpec);
        int h = getDefaultSize(minh, heightMeasureSpec);

        // The view takes the smaller of the two offered sizes for both width and height. The arc
        // rectangle is inset by half the stroke so the stroke stays inside: size 100 with stroke 4
        // gives bounds from 2 to 98.
        final int size = Math.min(w, h);
        setMeasuredDimension(size, size);
        arcBounds.set(
                strokeWidth / 2 + 0,
                strokeWidth / 2 + 0,
                size - strokeWidth / 2,
                size - strokeWidth / 2
        );
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
