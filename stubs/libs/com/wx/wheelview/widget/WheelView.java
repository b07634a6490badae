// Stand-in for WheelView (com.wx.wheelview): a list picker showing wheelSize rows (40dp each) of the adapter's
// rows; the row in the middle is the selection. After a fling or drag it snaps to the nearest row, and a change of selection goes to OnWheelItemSelectedListener. setWheelData shows a new
// list from its first row (without calling the listener). Skin.Holo draws two lines around the middle row; the
// style colours the TextViews of the middle row (selectedTextColor) and of the others (textColor).
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain ListView whose own adapter, Rows, puts wheelSize/2 blank views before and after the
 * list. Because of this padding, a row sits in the middle exactly when its position is the first
 * one visible. The height is fixed at wheelSize rows of 40dp. When scrolling stops, snap() picks
 * the first visible row, or the next one if the first is more than half scrolled off. It clamps
 * that row to the list, scrolls it into place, recolours the visible rows and reports a changed
 * selection.
 */
public class WheelView<T> extends ListView {

    public enum Skin { Holo }

    public static class WheelViewStyle {
        public int selectedTextColor = -1;   // -1: leave the row's colour
        public int textColor = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> mAdapter;
    private List<T> mList = new ArrayList<>();
    private int mWheelSize = 3, mCurrent;
    private final int mItemHeight;
    private Skin mSkin;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mListener;
    private final Paint mLinePaint = new Paint();
    private final Rows mRows = new Rows();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        setDivider(null);
        setSelector(new ColorDrawable(0));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setAdapter(mRows);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE) snap();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.setData(mList);
        mRows.notifyDataSetChanged();
    }

    public void setWheelData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        if (mAdapter != null) mAdapter.setData(mList);
        mCurrent = 0;
        mRows.notifyDataSetChanged();
        setSelection(0);
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = Math.max(1, wheelSize | 1);   // odd, so that one row is in the middle
        mRows.notifyDataSetChanged();
        setSelection(mCurrent);
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        mRows.notifyDataSetChanged();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    public T getSelectionItem() {
        return mCurrent < mList.size() ? mList.get(mCurrent) : null;
    }

    /** Scrolls the row nearest the middle into it and selects it (wheelSize/2 blank rows lead the list). */
    private void snap() {
        View first = getChildAt(0);
        if (first == null || mList.isEmpty()) return;
        int row = getFirstVisiblePosition() + (-first.getTop() > mItemHeight / 2 ? 1 : 0);
        row = Math.max(0, Math.min(row, mList.size() - 1));
        if (getFirstVisiblePosition() != row || first.getTop() != 0) smoothScrollToPositionFromTop(row, 0, 150);
        if (row != mCurrent) {
            mCurrent = row;
            for (int i = 0; i < getChildCount(); i++) {
                int color = getFirstVisiblePosition() + i - mWheelSize / 2 == row ? mStyle.selectedTextColor : mStyle.textColor;
                if (color != -1) color(getChildAt(i), color);
            }
            if (mListener != null) mListener.onItemSelected(row, mList.get(row));
        }
    }

    private static void color(View v, int color) {
        if (v instanceof TextView) ((TextView) v).setTextColor(color);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) color(((ViewGroup) v).getChildAt(i), color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            mLinePaint.setColor(mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor : 0xFF33B5E5);
            float top = mItemHeight * (mWheelSize / 2), bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    /** wheelSize/2 blank rows, the adapter's rows, wheelSize/2 blank rows. */
    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size() + mWheelSize / 2 * 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int row = position - mWheelSize / 2;
            return row >= 0 && row < mList.size() && mAdapter != null ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int row = position - mWheelSize / 2;
            View v = getItemViewType(position) == 1 ? mAdapter.getView(row, convertView, parent)
                    : convertView != null ? convertView : new View(parent.getContext());
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            int color = row == mCurrent ? mStyle.selectedTextColor : mStyle.textColor;
            if (color != -1) color(v, color);
            return v;
        }
    }
}
