/*
 * Attaches DetailInfoFragment's name text, info text and picture container from the source view by
 * id and type, and clears them again in unbind.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class DetailInfoFragment_ViewBinding implements Unbinder {
    private DetailInfoFragment target;

    /**
     * Each lookup throws if its id is missing from source or the view has another type.
     */
    public DetailInfoFragment_ViewBinding(DetailInfoFragment target, View source) {
        this.target = target;

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.info_name_tv, "field 'mNameTv'", TextView.class);
        target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info_text_tv, "field 'mInfoTv'", TextView.class);
        target.mImgLay = Utils.findRequiredViewAsType(source, R.id.info_img_lay, "field 'mImgLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailInfoFragment target = this.target;
        // The check comes before target is cleared, so a second unbind throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.mInfoTv = null;
        target.mImgLay = null;
    }
}
