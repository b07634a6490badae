/*
 * Connects BankOpenActivity to its layout in the Butter Knife pattern. The constructor looks up
 * each annotated view id under a root view, checks its type, stores it in the matching activity
 * field, and attaches a click listener to the five clickable views that forwards clicks to
 * onViewClicked. unbind reverses this: it clears the activity's fields, removes the listeners and
 * drops its own references. It may be called only once for each binding.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class BankOpenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then fails.
   */
  private BankOpenActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View backImgView;
  private View leftBackLayView;
  private View butNextView;
  private View kaiHuHangLayView;
  private View bankDianLayView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the activity's whole view
   * tree.
   */
  public BankOpenActivity_ViewBinding(BankOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankOpenActivity_ViewBinding(final BankOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names both the field
    // and the handler that needed the view, for use in that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    leftBackLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mBankCardEdit = Utils.findRequiredViewAsType(source, R.id.bank_card_edit, "field 'mBankCardEdit'", EditText.class);
    target.mImgClearCard = Utils.findRequiredViewAsType(source, R.id.img_clear_card, "field 'mImgClearCard'", ImageView.class);
    target.mImgClearPhone = Utils.findRequiredViewAsType(source, R.id.img_clear_phone, "field 'mImgClearPhone'", ImageView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    target.mKaihuBankAddEdit = Utils.findRequiredViewAsType(source, R.id.kaihu_bank_add_edit, "field 'mKaihuBankAddEdit'", EditText.class);
    target.mBankCardPhoneEdit = Utils.findRequiredViewAsType(source, R.id.bank_card_phone_edit, "field 'mBankCardPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_next, "field 'mButNext'", Button.class);
    butNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaihuhang_lay, "field 'mKaiHuHangLay' and method 'onViewClicked'");
    target.mKaiHuHangLay = Utils.castView(view, R.id.kaihuhang_lay, "field 'mKaiHuHangLay'", LinearLayout.class);
    kaiHuHangLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBankDianValueTv = Utils.findRequiredViewAsType(source, R.id.bank_dian_value_tv, "field 'mBankDianValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_dian_lay, "field 'mBankDianLay' and method 'onViewClicked'");
    target.mBankDianLay = Utils.castView(view, R.id.bank_dian_lay, "field 'mBankDianLay'", CardView.class);
    bankDianLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num_tv, "field 'mCardNumTv'", TextView.class);
    target.mTipNumTv = Utils.findRequiredViewAsType(source, R.id.tip_num_tv, "field 'mTipNumTv'", TextView.class);
    target.mBankTypTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mBankTypTv'", TextView.class);
    // Declared as a plain View, so it is looked up without a cast.
    target.mView = Utils.findRequiredView(source, R.id.ll_view, "field 'mView'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mIdNumTv = Utils.findRequiredViewAsType(source, R.id.id_num_tv, "field 'mIdNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BankOpenActivity target = this.target;
    // Guards against unbinding twice; target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views alive after unbinding.
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mBankCardEdit = null;
    target.mImgClearCard = null;
    target.mImgClearPhone = null;
    target.mBankNameTv = null;
    target.mKaihuBankAddEdit = null;
    target.mBankCardPhoneEdit = null;
    target.mButNext = null;
    target.mKaiHuHangLay = null;
    target.mBankDianValueTv = null;
    target.mBankDianLay = null;
    target.mCardNumTv = null;
    target.mTipNumTv = null;
    target.mBankTypTv = null;
    target.mView = null;
    target.mNameTv = null;
    target.mIdNumTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    butNextView.setOnClickListener(null);
    butNextView = null;
    kaiHuHangLayView.setOnClickListener(null);
    kaiHuHangLayView = null;
    bankDianLayView.setOnClickListener(null);
    bankDianLayView = null;
  }
}
