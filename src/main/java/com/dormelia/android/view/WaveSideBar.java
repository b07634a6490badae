/*
 * Draws a fixed column of 27 index labels, evenly spaced down the view's height, and reports the
 * label under the finger on each DOWN and MOVE. Both drawing and hit-testing split the height into
 * equal slots, one per entry of the same array.
 */
package com.dormelia.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar on the right edge of a list. Touching a letter reports it to the listener.
 */
public class WaveSideBar extends View {

    /**
     * The slot count in both onDraw and onTouchEvent comes from this array's length.
     */
    private String[] mIndexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener mOnSelectIndexItemListener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 sp converted to pixels with scaledDensity.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        mOnSelectIndexItemListener = onSelectIndexItemListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 540 px, each of the 27 slots is 20 px tall.
        float itemHeight = (float) getHeight() / mIndexItems.length;
        for (int i = 0; i < mIndexItems.length; i++) {
            // Each label's baseline sits 0.7 of the way down its slot: 14 px for the first label
            // and 34 px for the second.
            canvas.drawText(mIndexItems[i], getWidth() / 2f, itemHeight * (i + 0.7f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The y position maps to a slot: y = 45 on a 540 px bar gives 45 / 540 × 27 = 2.25,
            // which truncates to 2, so "C" is reported.
            int index = (int) (event.getY() / getHeight() * mIndexItems.length);
            // A touch below the bar gives an index of 27 or more, which is dropped.
            if (index >= 0 && index < mIndexItems.length && mOnSelectIndexItemListener != null) {
                mOnSelectIndexItemListener.onSelectIndexItem(mIndexItems[index]);
            }
            // DOWN and MOVE are consumed even without a listener, so the rest of the gesture keeps
            // coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
