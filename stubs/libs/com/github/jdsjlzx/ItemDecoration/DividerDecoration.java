// Stand-in for LRecyclerView (com.github.jdsjlzx): a divider of the given height and colour below each row of the
// wrapped adapter (not below header views or the footer), inset on both sides by the padding.
// setHeight/setPadding take a dimension resource id (int) or a dp value (float); resource id 0 means 0.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight, mPadding;
    private final Paint mPaint = new Paint();

    private DividerDecoration(int height, int padding, int color) {
        mHeight = height;
        mPadding = padding;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, SpacesItemDecoration.row(parent, view) >= 0 ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (SpacesItemDecoration.row(parent, child) < 0) continue;
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + (int) child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + mPadding, top, parent.getWidth() - parent.getPaddingRight() - mPadding,
                    top + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHeight, mPadding, mColor;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHeight(float dp) {
            mHeight = dp(dp);
            return this;
        }

        public Builder setHeight(int dimenRes) {
            mHeight = dimen(dimenRes);
            return this;
        }

        public Builder setPadding(float dp) {
            mPadding = dp(dp);
            return this;
        }

        public Builder setPadding(int dimenRes) {
            mPadding = dimen(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mPadding, mColor);
        }

        private int dp(float dp) {
            return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }

        private int dimen(int res) {
            return res == 0 ? 0 : mContext.getResources().getDimensionPixelSize(res);
        }
    }
}
