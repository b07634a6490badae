/*
 * Looks up the icon, label and two layout views of a ShareSelectAdapter row by id and stores them
 * in the given ViewHolder. A missing or wrongly typed view raises an exception naming its field.
 * unbind clears those fields once; a second call throws.
 */
package com.dormelia.android.ui.busi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ShareSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShareSelectAdapter.ViewHolder target;

    public ShareSelectAdapter$ViewHolder_ViewBinding(ShareSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mShareIconView = Utils.findRequiredViewAsType(source, R.id.share_icon_view, "field 'mShareIconView'", ImageView.class);
        target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.share_text_view, "field 'mShareTextView'", TextView.class);
        target.mShareLay = Utils.findRequiredViewAsType(source, R.id.share_lay, "field 'mShareLay'", LinearLayout.class);
        target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareSelectAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so the guard above rejects any later call.
        this.target = null;

        target.mShareIconView = null;
        target.mShareTextView = null;
        target.mShareLay = null;
        target.mLlLayout = null;
    }
}
