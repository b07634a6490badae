/*
 * Draws a ring progress indicator: a gray full circle, a white arc growing clockwise from the top,
 * and the percentage centered as text. setProgress clamps the value and asks for a redraw. onDraw
 * recomputes the square ring bounds from the current size on every draw.
 */
package com.dormelia.android.imageload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条(0-100)，中间显示百分比
 */
public class CircleProgressView extends View {

    private Paint mBackPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private RectF mRectF = new RectF();
    /**
     * Stays within 0..100 through setProgress and starts at 0.
     */
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        // 4 dp stroke. The progress paint is copied from this one, so both rings share style and
        // width.
        mBackPaint.setStrokeWidth(4 * density);
        mBackPaint.setColor(Color.GRAY);
        mProgressPaint = new Paint(mBackPaint);
        mProgressPaint.setColor(Color.WHITE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0. postInvalidate lets this be called from
        // threads other than the UI thread.
        mProgress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBackPaint.getStrokeWidth();
        // Inset by one stroke width so the centered stroke stays inside the view. For example, a
        // 100x80 view with a 4 px stroke gives a 76 px square at left 12, top 2.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRectF.set(left, top, left + size, top + size);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // An angle of -90 starts at twelve o'clock, and each percent sweeps 3.6 degrees, so 25
        // gives 90 degrees.
        canvas.drawArc(mRectF, -90, 360f * mProgress / 100, false, mProgressPaint);
        // Moves the baseline by half of ascent plus descent so the text is centered vertically.
        float textY = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", getWidth() / 2f, textY, mTextPaint);
    }
}
