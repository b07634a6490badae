// Stand-in for LRecyclerView (com.github.jdsjlzx): callback of LRecyclerView / LRecyclerViewAdapter.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
