/*
 * Connects DetailManagerActivity's view fields to views found by id under a root view, and routes
 * clicks on seven of them to its onViewClicked. The constructor finds each required view and casts
 * it to the field's type. For clickable views it also attaches a DebouncingOnClickListener and
 * keeps the view in a field of its own. unbind later uses those kept views to detach the
 * listeners, nulls every field on the activity, and can run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class DetailManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private DetailManagerActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener; left_back_lay has no
     * activity field, so its field here is its only reference.
     */
    private View view7f09017f;
    private View view7f090180;
    private View view7f09009e;
    private View view7f0900b0;
    private View view7f09012d;
    private View view7f0903b2;
    private View view7f090217;

    /**
     * Uses the window's decor view as the root, so ids are looked up across the whole activity
     * window.
     */
    public DetailManagerActivity_ViewBinding(DetailManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DetailManagerActivity_ViewBinding(final DetailManagerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong type makes these lookups throw, with the quoted text naming the
        // field for the message.
        target.mRbBut1 = Utils.findRequiredViewAsType(source, R.id.rb_but1, "field 'mRbBut1'", TextView.class);
        target.mRbBut2 = Utils.findRequiredViewAsType(source, R.id.rb_but2, "field 'mRbBut2'", TextView.class);
        target.mFoodManagerPage = Utils.findRequiredViewAsType(source, R.id.manager_page, "field 'mFoodManagerPage'", ViewPager.class);
        target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
        // The view is found once and serves both the field cast and the click listener; the
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.goods_des_lay, "field 'mGoodsDesLay' and method 'onViewClicked'");
        target.mGoodsDesLay = Utils.castView(view, R.id.goods_des_lay, "field 'mGoodsDesLay'", RelativeLayout.class);
        view7f09017f = view;
        // Clicks are debounced before being forwarded to the activity's shared onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_lay, "field 'mGoodsDetailLay' and method 'onViewClicked'");
        target.mGoodsDetailLay = Utils.castView(view, R.id.goods_detail_lay, "field 'mGoodsDetailLay'", RelativeLayout.class);
        view7f090180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'mBtnAddToCart' and method 'onViewClicked'");
        target.mBtnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'mBtnAddToCart'", Button.class);
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_now_buy, "field 'mBtnNowBuy' and method 'onViewClicked'");
        target.mBtnNowBuy = Utils.castView(view, R.id.btn_now_buy, "field 'mBtnNowBuy'", Button.class);
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_incart is bound without a listener, so no view is kept for it.
        target.mTvIncart = Utils.findRequiredViewAsType(source, R.id.tv_incart, "field 'mTvIncart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_shopping_cart, "field 'mDetailShoppingCart' and method 'onViewClicked'");
        target.mDetailShoppingCart = Utils.castView(view, R.id.detail_shopping_cart, "field 'mDetailShoppingCart'", ImageView.class);
        view7f09012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView2, "field 'mTextView2' and method 'onViewClicked'");
        target.mTextView2 = Utils.castView(view, R.id.textView2, "field 'mTextView2'", TextView.class);
        view7f0903b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only; the activity holds no field for this layout.
        view = Utils.findRequiredView(source, R.id.left_back_lay, "method 'onViewClicked'");
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DetailManagerActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree.
        target.mRbBut1 = null;
        target.mRbBut2 = null;
        target.mFoodManagerPage = null;
        target.mLine1 = null;
        target.mLine2 = null;
        target.mGoodsDesLay = null;
        target.mGoodsDetailLay = null;
        target.mBtnAddToCart = null;
        target.mBtnNowBuy = null;
        target.mTvIncart = null;
        target.mDetailShoppingCart = null;
        target.mTextView2 = null;

        // Listeners are removed so the views no longer call into the activity after unbind.
        view7f09017f.setOnClickListener(null);
        view7f09017f = null;
        view7f090180.setOnClickListener(null);
        view7f090180 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f0903b2.setOnClickListener(null);
        view7f0903b2 = null;
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
    }
}
