package com.dormelia.android.mywidget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A list header built from a layout resource, for LRecyclerViewAdapter.addHeaderView.
 */
public class SampleHeader extends RelativeLayout {

    public SampleHeader(Context context, int layoutRes) {
        super(context);
        inflate(context, layoutRes, this);
    }
}
