/*
 * Binds the views of a WriteOrderActivity to its fields by looking each one up by id in a source
 * view. Clicks on three of those views (the left back layout, the address row and the submit
 * button) go to the activity's onViewClicked. The constructor fills every field and keeps the
 * three clickable views in fields of its own. unbind later clears the activity's fields and
 * removes those listeners; it can succeed only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class WriteOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private WriteOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the left back layout.
   */
  private View view2131296791;

  /**
   * Kept only so that unbind can remove the click listener from the address row.
   */
  private View view2131296334;

  /**
   * Kept only so that unbind can remove the click listener from the submit button.
   */
  private View view2131297172;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole activity layout;
   * the content view must already be set when this runs.
   */
  public WriteOrderActivity_ViewBinding(WriteOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws if the id is missing from source or the view has the wrong type, and
   * the quoted text names the field in that error message.
   */
  public WriteOrderActivity_ViewBinding(final WriteOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    // Clickable views are first found as plain View and then cast, so the same instance is both
    // stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view2131296791 = view;
    // DebouncingOnClickListener ignores clicks that arrive again before it re-enables itself, so a
    // burst of taps on this layout reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    // No type is given, so the divider is bound as a plain View.
    target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mLineImage = Utils.findRequiredViewAsType(source, R.id.line_image, "field 'mLineImage'", ImageView.class);
    target.mLineImage2 = Utils.findRequiredViewAsType(source, R.id.line_image2, "field 'mLineImage2'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mAddressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'mAddressInfo'", TextView.class);
    target.mAddressShowLay = Utils.findRequiredViewAsType(source, R.id.address_show_lay, "field 'mAddressShowLay'", RelativeLayout.class);
    target.mProductUserinfo = Utils.findRequiredViewAsType(source, R.id.product_userinfo, "field 'mProductUserinfo'", TextView.class);
    target.mAddressNoDefault = Utils.findRequiredViewAsType(source, R.id.address_no_default, "field 'mAddressNoDefault'", LinearLayout.class);
    target.mIamgeArrows = Utils.findRequiredViewAsType(source, R.id.iamge_arrows, "field 'mIamgeArrows'", ImageView.class);
    // The address row shares the same onViewClicked handler as the other two clickable views, and
    // the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.address_show, "field 'mAddressShow' and method 'onViewClicked'");
    target.mAddressShow = Utils.castView(view, R.id.address_show, "field 'mAddressShow'", RelativeLayout.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderScroll = Utils.findRequiredViewAsType(source, R.id.order_scroll, "field 'mOrderScroll'", NestedScrollView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mMoneyValue = Utils.findRequiredViewAsType(source, R.id.money_value, "field 'mMoneyValue'", TextView.class);
    // The same debounce applies here, so a quick second tap on submit does not produce a second
    // onViewClicked call.
    view = Utils.findRequiredView(source, R.id.submit_order, "field 'mSubmitOrder' and method 'onViewClicked'");
    target.mSubmitOrder = Utils.castView(view, R.id.submit_order, "field 'mSubmitOrder'", Button.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mRefreshListView is bound to the RecyclerView whose id is recyclerView.
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshListView'", RecyclerView.class);
    target.mMemoEditText = Utils.findRequiredViewAsType(source, R.id.buy_memo_edit, "field 'mMemoEditText'", EditText.class);
    target.mRbBut1 = Utils.findRequiredViewAsType(source, R.id.rb_but1, "field 'mRbBut1'", RadioButton.class);
    target.mRbBut2 = Utils.findRequiredViewAsType(source, R.id.rb_but2, "field 'mRbBut2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    WriteOrderActivity target = this.target;
    // A second call to unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views.
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightTextTv = null;
    target.mRightImg = null;
    target.mRightLay = null;
    target.mDivideLine = null;
    target.mTitleBarView = null;
    target.mLineImage = null;
    target.mLineImage2 = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mAddressInfo = null;
    target.mAddressShowLay = null;
    target.mProductUserinfo = null;
    target.mAddressNoDefault = null;
    target.mIamgeArrows = null;
    target.mAddressShow = null;
    target.mOrderScroll = null;
    target.mMoney = null;
    target.mMoneyValue = null;
    target.mSubmitOrder = null;
    target.mRefreshListView = null;
    target.mMemoEditText = null;
    target.mRbBut1 = null;
    target.mRbBut2 = null;
    target.mRadioGroup = null;

    // Each anonymous listener captures target, so listeners are detached before the held views are
    // dropped; otherwise the views would keep the activity reachable.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}
