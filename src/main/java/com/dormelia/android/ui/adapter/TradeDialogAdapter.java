package com.dormelia.android.ui.adapter;

import android.content.Context;

/**
 * Single-select grid of search classes or trade types ("name" shown; callers read "no" or "code"):
 * the same grid as {@link KindDialogAdapter}.
 */
public class TradeDialogAdapter extends KindDialogAdapter {

    public TradeDialogAdapter(Context context) {
        super(context);
    }
}
