/*
 * Connects AddressNewActivity's view fields to the views in its layout by resource id. It also
 * gives the three clickable views debounced listeners that forward to onViewClicked. unbind undoes
 * all of this and may be called only once.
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

public class AddressNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private AddressNewActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View leftBackLayView;
  private View selectLayView;
  private View addressSaveView;

  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, and the
   * description string names the field in that error.
   */
  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    // Clickable views are looked up once, cast to the field type, remembered for unbind and given
    // a listener, in that order.
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    leftBackLayView = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mMapSelect = Utils.findRequiredViewAsType(source, R.id.map_select, "field 'mMapSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_lay, "field 'mSelectLay' and method 'onViewClicked'");
    target.mSelectLay = Utils.castView(view, R.id.select_lay, "field 'mSelectLay'", LinearLayout.class);
    selectLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mDetailAddress'", EditText.class);
    target.mPhoneEdittext = Utils.findRequiredViewAsType(source, R.id.receive_phone_edit, "field 'mPhoneEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_save, "field 'mAddressSave' and method 'onViewClicked'");
    target.mAddressSave = Utils.castView(view, R.id.address_save, "field 'mAddressSave'", Button.class);
    addressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mNameClearView = Utils.findRequiredViewAsType(source, R.id.name_clear_view, "field 'mNameClearView'", ImageView.class);
    target.mDetailClearView = Utils.findRequiredViewAsType(source, R.id.detail_clear_view, "field 'mDetailClearView'", ImageView.class);
    target.mPhoneClearView = Utils.findRequiredViewAsType(source, R.id.phone_clear_view, "field 'mPhoneClearView'", ImageView.class);
    target.mReceiveClearView = Utils.findRequiredViewAsType(source, R.id.receive_clear_view, "field 'mReceiveClearView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressNewActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to its views.
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightTextTv = null;
    target.mRightImg = null;
    target.mRightLay = null;
    target.mDivideLine = null;
    target.mTitleBarView = null;
    target.mName = null;
    target.mAddress = null;
    target.mMapSelect = null;
    target.mSelectLay = null;
    target.mMobile = null;
    target.mDetailAddress = null;
    target.mPhoneEdittext = null;
    target.mAddressSave = null;
    target.mLocationTv = null;
    target.mNameClearView = null;
    target.mDetailClearView = null;
    target.mPhoneClearView = null;
    target.mReceiveClearView = null;

    // The listeners capture the activity, so detaching them lets the views and the activity be
    // released separately.
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    selectLayView.setOnClickListener(null);
    selectLayView = null;
    addressSaveView.setOnClickListener(null);
    addressSaveView = null;
  }
}
