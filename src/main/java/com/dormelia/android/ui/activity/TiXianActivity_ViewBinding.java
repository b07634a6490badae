/*
 * Connects the views of TiXianActivity's layout to its fields and sends clicks on five of them to
 * the activity's single onViewClicked handler. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the activity. Each clickable
 * view is also kept in a private field so that unbind can detach its listener later. unbind must
 * be called at most once; it clears the activity's view fields and every listener that was
 * installed.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

/**
 * 提现
 */
public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private TiXianActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose for their own views.
   */
  private View view2131296305;

  private View view2131296751;

  private View view2131296602;

  private View view2131296650;

  private View view2131297036;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and fields bound
   * before the failure stay assigned.
   */
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131296305 = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the clicked view; because
    // all five views share onViewClicked, the activity must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is clickable here as well and reaches the same handler as the back image.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'mTitleText' and method 'onViewClicked'");
    target.mTitleText = Utils.castView(view, R.id.title_text, "field 'mTitleText'", TextView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; no listener is attached, so no view field is kept for unbind.
    target.mCardText = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mNextButton' and method 'onViewClicked'");
    target.mNextButton = Utils.castView(view, R.id.but_next, "field 'mNextButton'", Button.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'mMoneyEdit'", EditText.class);
    target.mTixianTipTv = Utils.findRequiredViewAsType(source, R.id.tixian_tip_tv, "field 'mTixianTipTv'", TextView.class);
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipText'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.tv_toaccout_time, "field 'mTimeText'", TextView.class);
    target.mYueText = Utils.findRequiredViewAsType(source, R.id.tv_yue_money, "field 'mYueText'", TextView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout2'", LinearLayout.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_layout view is cast to LinearLayout, so the layout must declare a LinearLayout under
    // that id or the cast throws.
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'mRlLayout' and method 'onViewClicked'");
    target.mRlLayout = Utils.castView(view, R.id.rl_layout, "field 'mRlLayout'", LinearLayout.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBankImageView = Utils.findRequiredViewAsType(source, R.id.bank_image_view, "field 'mBankImageView'", ImageView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    target.mHasCardLay = Utils.findRequiredViewAsType(source, R.id.has_card_lay, "field 'mHasCardLay'", LinearLayout.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    target.mMoneyClearView = Utils.findRequiredViewAsType(source, R.id.money_clear_view, "field 'mMoneyClearView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // A second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mCardText = null;
    target.mNextButton = null;
    target.mMoneyEdit = null;
    target.mTixianTipTv = null;
    target.mTipText = null;
    target.mTimeText = null;
    target.mYueText = null;
    target.mLayout2 = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mRlLayout = null;
    target.mBankImageView = null;
    target.mBankNameTv = null;
    target.mHasCardLay = null;
    target.mDesTv = null;
    target.mMoneyClearView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
  }
}
