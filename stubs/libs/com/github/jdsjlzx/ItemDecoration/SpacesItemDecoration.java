// Stand-in for LRecyclerView (com.github.jdsjlzx): spacing between the rows of the wrapped adapter in a grid of
// spanCount columns (horizontal space between columns, vertical space between lines), painted in the given colour.
// Header views and the footer get no spacing.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal, mVertical, mSpanCount;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    private SpacesItemDecoration(int horizontal, int vertical, int spanCount, int color) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mSpanCount = Math.max(1, spanCount);
        mPaint.setColor(color);
    }

    public static SpacesItemDecoration newInstance(int horizontal, int vertical, int spanCount, int color) {
        return new SpacesItemDecoration(horizontal, vertical, spanCount, color);
    }

    /** The child's position in the wrapped adapter, or -1 for header views and the footer. */
    static int row(RecyclerView parent, View child) {
        return LRecyclerViewAdapter.rowOf(parent, parent.getChildAdapterPosition(child));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int row = row(parent, view);
        if (row < 0) {
            outRect.setEmpty();
            return;
        }
        int column = row % mSpanCount;
        outRect.set(column * mHorizontal / mSpanCount, row < mSpanCount ? 0 : mVertical,
                mHorizontal - (column + 1) * mHorizontal / mSpanCount, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (row(parent, child) < 0) continue;
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            c.drawRect(mBounds, mPaint);   // under the row, so only the spacing shows
        }
    }
}
