// Stand-in for LRecyclerView (com.github.jdsjlzx): wraps an adapter. Rows, in order: the list's pull-to-refresh
// header (set by LRecyclerView), the added header views, the wrapped adapter's rows, the load-more footer.
// Item clicks report the row's position in the wrapped adapter. Headers span the full width of a grid.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each list position to a kind of row. firstRow() counts the refresh header plus the added
 * headers, and rowOf() turns a list position into a wrapped-adapter position, or -1. Each header
 * gets its own view type, counted up from Integer.MIN_VALUE. Fixed views are wrapped in plain
 * holders and given match-parent layout params. Any change in the wrapped adapter redraws
 * everything. A grid's span lookup is replaced only once, since the FullSpan marker stops a second
 * attach from wrapping it again.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1,
            TYPE_HEADER = Integer.MIN_VALUE + 2;
    private final RecyclerView.Adapter mInner;
    private final List<View> mHeaders = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    View mRefreshHeader, mFooter;
    boolean mShowFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInner = innerAdapter;
        // Any change in the wrapped adapter refreshes the whole wrapper, since positions are shifted.
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyDataSetChanged(); }
            @Override public void onItemRangeInserted(int start, int count) { notifyDataSetChanged(); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyDataSetChanged(); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    int firstRow() {
        return (mRefreshHeader == null ? 0 : 1) + mHeaders.size();
    }

    /** -1 for the refresh header, header views and footer, else the position in the wrapped adapter. */
    int rowOf(int position) {
        int row = position - firstRow();
        return row >= 0 && row < mInner.getItemCount() ? row : -1;
    }

    int innerCount() {
        return mInner.getItemCount();
    }

    /** The wrapped adapter's position of an adapter position, or -1 (used by the item decorations). */
    public static int rowOf(RecyclerView parent, int position) {
        RecyclerView.Adapter a = parent.getAdapter();
        return position < 0 ? -1 : a instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) a).rowOf(position) : position;
    }

    @Override
    public int getItemCount() {
        return firstRow() + mInner.getItemCount() + (mShowFooter && mFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headerStart = mRefreshHeader == null ? 0 : 1;
        if (position < headerStart) return TYPE_REFRESH;
        if (position < firstRow()) return TYPE_HEADER + position - headerStart;
        int row = rowOf(position);
        return row >= 0 ? mInner.getItemViewType(row) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = viewType == TYPE_REFRESH ? mRefreshHeader : viewType == TYPE_FOOTER ? mFooter
                : viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size() ? mHeaders.get(viewType - TYPE_HEADER) : null;
        if (fixed == null) return mInner.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams lp = fixed.getLayoutParams();
        if (!(lp instanceof RecyclerView.LayoutParams)) {
            fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        }
        return new RecyclerView.ViewHolder(fixed) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int row = rowOf(position);
        if (row < 0) return;
        mInner.onBindViewHolder(holder, row);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int r = rowOf(holder.getAdapterPosition());
                    if (r >= 0 && mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, r);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInner.onAttachedToRecyclerView(recyclerView);
        spanFullWidth(recyclerView.getLayoutManager());
    }

    void spanFullWidth(RecyclerView.LayoutManager manager) {
        if (!(manager instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) manager;
        final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        if (old instanceof FullSpan) return;
        grid.setSpanSizeLookup(new FullSpan() {
            @Override
            public int getSpanSize(int position) {
                int row = rowOf(position);
                return row < 0 ? grid.getSpanCount() : old.getSpanSize(row);
            }
        });
    }

    private abstract static class FullSpan extends GridLayoutManager.SpanSizeLookup { }
}
