// Stand-in for LRecyclerView (com.github.jdsjlzx): callback of LRecyclerView / LRecyclerViewAdapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
