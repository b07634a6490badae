/*
 * Links the activity's annotated fields to views found by id in a root view and sends clicks on
 * five of those views to onViewClicked through DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field and listener
 * and throws if it is called a second time.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ChongZhiActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private ChongZhiActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners later.
     */
    private View view7f090063;

    private View view7f0903d6;

    private View view7f0900be;

    private View view7f090217;

    private View view7f09031c;

    public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
        // The decor view covers the whole window, so every id in the activity layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing, so a layout
        // change that drops this view shows up as soon as the screen opens.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        view7f090063 = view;
        // The debouncing listener drops quick repeat clicks before forwarding, which adds to the
        // button disabling done in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_text, "field 'mTitleText' and method 'onViewClicked'");
        target.mTitleText = Utils.castView(view, R.id.title_text, "field 'mTitleText'", TextView.class);
        view7f0903d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers only need a lookup plus a type check, so no reference to
        // them is kept for unbind.
        target.mCardText = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardText'", TextView.class);
        target.mMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_tixin_maxmoney, "field 'mMaxMoneyText'", TextView.class);
        target.mCardArrowIamge = Utils.findRequiredViewAsType(source, R.id.iv_morecard, "field 'mCardArrowIamge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.but_next, "field 'mNextButton' and method 'onViewClicked'");
        target.mNextButton = Utils.castView(view, R.id.but_next, "field 'mNextButton'", Button.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTipText = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.tv_toaccout_time, "field 'mTimeText'", TextView.class);
        target.mYueText = Utils.findRequiredViewAsType(source, R.id.tv_yue_money, "field 'mYueText'", TextView.class);
        target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout2'", LinearLayout.class);
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
        target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout, "field 'mRlLayout' and method 'onViewClicked'");
        target.mRlLayout = Utils.castView(view, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtInputmoney = Utils.findRequiredViewAsType(source, R.id.et_inputmoney, "field 'mEtInputmoney'", EditText.class);
        target.mMoneyClearView = Utils.findRequiredViewAsType(source, R.id.money_clear_view, "field 'mMoneyClearView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before anything else so that a second unbind call hits the
        // exception above.
        ChongZhiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTitleText = null;
        target.mCardText = null;
        target.mMaxMoneyText = null;
        target.mCardArrowIamge = null;
        target.mNextButton = null;
        target.mTipText = null;
        target.mTimeText = null;
        target.mYueText = null;
        target.mLayout2 = null;
        target.mBackText = null;
        target.mLeftBackLay = null;
        target.mRlLayout = null;
        target.mEtInputmoney = null;
        target.mMoneyClearView = null;

        // Removing the listeners stops these views from holding a reference to the activity after
        // unbind.
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f0903d6.setOnClickListener(null);
        view7f0903d6 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
    }
}
