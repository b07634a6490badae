/*
 * Binds NewShareActivity's back image, share button, code text and copy text into its fields, and
 * sends clicks on the back, share and copy views to its onViewClicked through debouncing
 * listeners. The constructor must run once the layout is in place. unbind clears every field and
 * listener exactly once.
 */
package com.dormelia.android.ui.busi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class NewShareActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private NewShareActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View backImgView;
    private View btnShareView;
    private View copyTvView;

    public NewShareActivity_ViewBinding(NewShareActivity target) {
        // Searches the window's decor view, so every bound id must be inside the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public NewShareActivity_ViewBinding(final NewShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onViewClicked'");
        target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
        copyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewShareActivity target = this.target;
        // A second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mBtnShare = null;
        target.mCodeTv = null;
        target.mCopyTv = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
        copyTvView.setOnClickListener(null);
        copyTvView = null;
    }
}
