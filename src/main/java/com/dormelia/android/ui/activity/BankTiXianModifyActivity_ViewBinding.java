/*
 * Connects BankTiXianModifyActivity to its layout by looking up each view by id and assigning it
 * to the matching activity field, failing with an error that names the field if a view is missing
 * or of the wrong type. Five views (back image, back row, next button, bank row, branch card) also
 * get debouncing click listeners that forward to onViewClicked. unbind reverses this by nulling
 * the fields and removing those listeners, and may be called only once.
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

public class BankTiXianModifyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to detect a second unbind call.
   */
  private BankTiXianModifyActivity target;

  /**
   * Kept so unbind can remove the click listeners it set; the other views need no reference here.
   */
  private View backImgView;
  private View leftBackLayView;
  private View butNextView;
  private View kaihuhangLayView;
  private View bankDianLayView;

  public BankTiXianModifyActivity_ViewBinding(BankTiXianModifyActivity target) {
    // Uses the activity's window decor view as the search root, so it must be called after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BankTiXianModifyActivity_ViewBinding(final BankTiXianModifyActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it.
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, helping stop a double tap
    // from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call.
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
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    target.mKaihuBankAddEdit = Utils.findRequiredViewAsType(source, R.id.kaihu_bank_add_edit, "field 'mKaihuBankAddEdit'", EditText.class);
    target.mBankCardPhoneEdit = Utils.findRequiredViewAsType(source, R.id.bank_card_phone_edit, "field 'mBankCardPhoneEdit'", EditText.class);
    // The next button's click leads to cardSubmit through onViewClicked.
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_next, "field 'mButNext'", Button.class);
    butNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clickable even when disabled in the activity; a disabled view does not deliver clicks.
    view = Utils.findRequiredView(source, R.id.kaihuhang_lay, "field 'mKaiHuHangLay' and method 'onViewClicked'");
    target.mKaiHuHangLay = Utils.castView(view, R.id.kaihuhang_lay, "field 'mKaiHuHangLay'", LinearLayout.class);
    kaihuhangLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBankDianValueTv = Utils.findRequiredViewAsType(source, R.id.bank_dian_value_tv, "field 'mBankDianValueTv'", TextView.class);
    // Bound as CardView to match the field type; a different view type here would fail the cast
    // check.
    view = Utils.findRequiredView(source, R.id.bank_dian_lay, "field 'mBankDianLay' and method 'onViewClicked'");
    target.mBankDianLay = Utils.castView(view, R.id.bank_dian_lay, "field 'mBankDianLay'", CardView.class);
    bankDianLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardUserTv = Utils.findRequiredViewAsType(source, R.id.card_user_tv, "field 'mCardUserTv'", TextView.class);
    target.mCardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num_tv, "field 'mCardNumTv'", TextView.class);
    target.mTipNameTv = Utils.findRequiredViewAsType(source, R.id.tip_name_tv, "field 'mTipNameTv'", TextView.class);
    target.mTipNumTv = Utils.findRequiredViewAsType(source, R.id.tip_num_tv, "field 'mTipNumTv'", TextView.class);
    target.mKaihuArrwoView = Utils.findRequiredViewAsType(source, R.id.kaihu_arrow_view, "field 'mKaihuArrwoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankTiXianModifyActivity target = this.target;
    // Guards against a second call, which would otherwise hit null listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from referencing views after unbinding; any later use
    // of them would throw.
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mBankCardEdit = null;
    target.mBankNameTv = null;
    target.mKaihuBankAddEdit = null;
    target.mBankCardPhoneEdit = null;
    target.mButNext = null;
    target.mKaiHuHangLay = null;
    target.mBankDianValueTv = null;
    target.mBankDianLay = null;
    target.mCardUserTv = null;
    target.mCardNumTv = null;
    target.mTipNameTv = null;
    target.mTipNumTv = null;
    target.mKaihuArrwoView = null;

    // Removing listeners releases the anonymous classes that capture the activity, so the views no
    // longer hold it.
    backImgView.setOnClickListener(null);
    backImgView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    butNextView.setOnClickListener(null);
    butNextView = null;
    kaihuhangLayView.setOnClickListener(null);
    kaihuhangLayView = null;
    bankDianLayView.setOnClickListener(null);
    bankDianLayView = null;
  }
}
