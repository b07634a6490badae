/*
 * Binds the IdCardPicActivity2 layout to the activity. It looks up each view by id, checks its
 * type and writes it into an activity field, and for nine of those views it installs a click
 * listener that forwards to the activity's single onViewClicked method. Everything is set in the
 * constructor. unbind can run only once: it nulls every field and detaches every listener that was
 * installed.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class IdCardPicActivity2_ViewBinding implements Unbinder {
  private IdCardPicActivity2 target;

  /**
   * Each of the nine View fields keeps a view that received a click listener, only so unbind can
   * remove that listener; views bound without a listener get no such field.
   */
  private View view7f090063;

  private View view7f090217;

  private View view7f0900be;

  private View view7f090272;

  private View view7f09026f;

  private View view7f090050;

  private View view7f090174;

  private View view7f090070;

  private View view7f0903c9;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the first required lookup throws.
   */
  public IdCardPicActivity2_ViewBinding(IdCardPicActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws an IllegalStateException, with the given field description in its
   * message, when the id is missing from source. castView and findRequiredViewAsType also throw
   * when the view is not of the named class, so a mismatched layout fails here rather than as a
   * later NullPointerException.
   */
  public IdCardPicActivity2_ViewBinding(final IdCardPicActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // Being a debouncing listener, it ignores a quick second tap until the re-enable task posted
    // by the first click runs, so one gesture cannot trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners forward the clicked view to the same onViewClicked, so the activity
        // has to branch on the view's id. The call goes to the captured final parameter, not to
        // this.target.
        target.onViewClicked(v);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_next, "field 'mButNext'", Button.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two image views get no listener of their own; only the card views bound next do.
    target.mMyFrontImage = Utils.findRequiredViewAsType(source, R.id.my_front_image, "field 'mMyFrontImage'", ImageView.class);
    target.mMyBackImage = Utils.findRequiredViewAsType(source, R.id.my_back_image, "field 'mMyBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_front_image_cardView, "field 'mMyFrontImageCardView' and method 'onViewClicked'");
    target.mMyFrontImageCardView = Utils.castView(view, R.id.my_front_image_cardView, "field 'mMyFrontImageCardView'", CardView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_back_image_cardView, "field 'mMyBackImageCardView' and method 'onViewClicked'");
    target.mMyBackImageCardView = Utils.castView(view, R.id.my_back_image_cardView, "field 'mMyBackImageCardView'", CardView.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrontTv = Utils.findRequiredViewAsType(source, R.id.front_tv, "field 'mFrontTv'", TextView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", TextView.class);
    // The edit fields are plain references: nothing here attaches listeners to them, so any input
    // handling must be set up in the activity.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mCardNumEdit = Utils.findRequiredViewAsType(source, R.id.card_num_edit, "field 'mCardNumEdit'", EditText.class);
    // A TextView used as a click target, unlike the edit fields bound around it.
    view = Utils.findRequiredView(source, R.id.address_value_tv, "field 'mAddressValueTv' and method 'onViewClicked'");
    target.mAddressValueTv = Utils.castView(view, R.id.address_value_tv, "field 'mAddressValueTv'", TextView.class);
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDetailEdit = Utils.findRequiredViewAsType(source, R.id.detail_edit, "field 'mDetailEdit'", EditText.class);
    target.mLxPhoneEdit = Utils.findRequiredViewAsType(source, R.id.lx_phone_edit, "field 'mLxPhoneEdit'", EditText.class);
    target.mSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.sms_code_edit, "field 'mSmsCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_tv, "field 'mGetSmsTv' and method 'onViewClicked'");
    target.mGetSmsTv = Utils.castView(view, R.id.get_sms_tv, "field 'mGetSmsTv'", TextView.class);
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'mCbXieyi'", CheckBox.class);
    target.mXieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'mXieyiTv'", TextView.class);
    // These four clear image views, like the bank number and bank phone clear views below, receive
    // no click listener in this binding.
    target.mNameClearView = Utils.findRequiredViewAsType(source, R.id.name_clear_view, "field 'mNameClearView'", ImageView.class);
    target.mCardNumClearView = Utils.findRequiredViewAsType(source, R.id.card_num_clear_view, "field 'mCardNumClearView'", ImageView.class);
    target.mDetailClearView = Utils.findRequiredViewAsType(source, R.id.detail_clear_view, "field 'mDetailClearView'", ImageView.class);
    target.mSmsClearView = Utils.findRequiredViewAsType(source, R.id.sms_clear_view, "field 'mSmsClearView'", ImageView.class);
    target.mBankCardEdit = Utils.findRequiredViewAsType(source, R.id.bank_card_edit, "field 'mBankCardEdit'", EditText.class);
    target.mBankNumClearView = Utils.findRequiredViewAsType(source, R.id.bank_num_clear_view, "field 'mBankNumClearView'", ImageView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    target.mKaihuArrowView = Utils.findRequiredViewAsType(source, R.id.kaihu_arrow_view, "field 'mKaihuArrowView'", ImageView.class);
    // The layout stored in mKaihuhangLay is bound without a listener, while the card stored in
    // mBankDianLay below gets one.
    target.mKaihuhangLay = Utils.findRequiredViewAsType(source, R.id.kaihuhang_lay, "field 'mKaihuhangLay'", LinearLayout.class);
    target.mBankDianValueTv = Utils.findRequiredViewAsType(source, R.id.bank_dian_value_tv, "field 'mBankDianValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_dian_lay, "field 'mBankDianLay' and method 'onViewClicked'");
    target.mBankDianLay = Utils.castView(view, R.id.bank_dian_lay, "field 'mBankDianLay'", CardView.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBankPhoneEdit = Utils.findRequiredViewAsType(source, R.id.bank_phone_edit, "field 'mBankPhoneEdit'", EditText.class);
    target.mBankPhoneClearView = Utils.findRequiredViewAsType(source, R.id.bank_phone_clear_view, "field 'mBankPhoneClearView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tips_view, "field 'mTipsView' and method 'onViewClicked'");
    target.mTipsView = Utils.castView(view, R.id.tips_view, "field 'mTipsView'", ImageView.class);
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first means a second unbind throws
    // IllegalStateException instead of repeating the work.
    IdCardPicActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any activity code
    // that touches these fields after unbind will get a NullPointerException.
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mButNext = null;
    target.mMyFrontImage = null;
    target.mMyBackImage = null;
    target.mMyFrontImageCardView = null;
    target.mMyBackImageCardView = null;
    target.mFrontTv = null;
    target.mBackTv = null;
    target.mNameEdit = null;
    target.mCardNumEdit = null;
    target.mAddressValueTv = null;
    target.mDetailEdit = null;
    target.mLxPhoneEdit = null;
    target.mSmsCodeEdit = null;
    target.mGetSmsTv = null;
    target.mCbXieyi = null;
    target.mXieyiTv = null;
    target.mNameClearView = null;
    target.mCardNumClearView = null;
    target.mDetailClearView = null;
    target.mSmsClearView = null;
    target.mBankCardEdit = null;
    target.mBankNumClearView = null;
    target.mBankNameTv = null;
    target.mKaihuArrowView = null;
    target.mKaihuhangLay = null;
    target.mBankDianValueTv = null;
    target.mBankDianLay = null;
    target.mBankPhoneEdit = null;
    target.mBankPhoneClearView = null;
    target.mTipsView = null;

    // Each listener is an anonymous class that captures the final target parameter, so removing it
    // breaks the link from view to activity; the field is then cleared as well.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
  }
}
