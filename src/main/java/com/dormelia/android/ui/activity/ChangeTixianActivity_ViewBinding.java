/*
 * Wires ChangeTixianActivity's views and click handlers in the form ButterKnife generates. The
 * constructor finds each bound view under the given root and stores it on the activity's fields.
 * It routes clicks on the back row, card row, branch card and next button to onViewClicked. unbind
 * reverses this and may run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ChangeTixianActivity_ViewBinding implements Unbinder {
  private ChangeTixianActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f090217;

  private View view7f090342;

  private View view7f090070;

  private View view7f0900be;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when
   * binding.
   */
  public ChangeTixianActivity_ViewBinding(ChangeTixianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeTixianActivity_ViewBinding(final ChangeTixianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field and method text in the message if the layout lacks
    // the id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    // The debouncing listener ignores a click that follows another too quickly, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their declared type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mCardUserTv = Utils.findRequiredViewAsType(source, R.id.card_user_tv, "field 'mCardUserTv'", TextView.class);
    target.mBankCardEdit = Utils.findRequiredViewAsType(source, R.id.bank_card_edit, "field 'mBankCardEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_bank_lay, "field 'mSelectBankLay' and method 'onViewClicked'");
    target.mSelectBankLay = Utils.castView(view, R.id.select_bank_lay, "field 'mSelectBankLay'", LinearLayout.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBankDianValueTv = Utils.findRequiredViewAsType(source, R.id.bank_dian_value_tv, "field 'mBankDianValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_dian_lay, "field 'mBankDianLay' and method 'onViewClicked'");
    target.mBankDianLay = Utils.castView(view, R.id.bank_dian_lay, "field 'mBankDianLay'", CardView.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_next, "field 'mButNext'", Button.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeTixianActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mCardUserTv = null;
    target.mBankCardEdit = null;
    target.mSelectBankLay = null;
    target.mBankDianValueTv = null;
    target.mBankDianLay = null;
    target.mButNext = null;

    // Removing the listeners drops their reference back to the activity.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
