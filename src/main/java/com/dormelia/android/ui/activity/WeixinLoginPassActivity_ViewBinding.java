/*
 * Wires WeixinLoginPassActivity to its layout for Butter Knife. The constructor finds each
 * annotated view under a root, casts it to the field's type and assigns it to the activity, and
 * gives every id listed in the @OnClick annotations a debounced click listener that calls back
 * into the activity. unbind reverses this exactly once, nulling the activity's view fields and
 * detaching the listeners.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class WeixinLoginPassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private WeixinLoginPassActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View viewRvMyImage;

  private View viewImgLoginClearUid;

  private View viewBtnWeiinLogin;

  private View viewTogglePwd;

  private View viewLeftBackLay;

  public WeixinLoginPassActivity_ViewBinding(WeixinLoginPassActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole content view, which must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WeixinLoginPassActivity_ViewBinding(final WeixinLoginPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type; the quoted text names the field in that
    // error.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    // A clickable view is found once, then cast, stored for unbind and given a listener; the error
    // text names both field and method.
    view = Utils.findRequiredView(source, R.id.rv_my_image, "field 'mRvMyImage' and method 'onViewClicked'");
    target.mRvMyImage = Utils.castView(view, R.id.rv_my_image, "field 'mRvMyImage'", ImageView.class);
    viewRvMyImage = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'mTvNicheng'", TextView.class);
    target.mEditPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEditPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_clear_uid, "field 'mImgLoginClearUid' and method 'onViewClicked'");
    target.mImgLoginClearUid = Utils.castView(view, R.id.img_login_clear_uid, "field 'mImgLoginClearUid'", ImageView.class);
    viewImgLoginClearUid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'mTvTipMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_weiin_login, "field 'mBtnWeiinLogin' and method 'onViewClicked'");
    target.mBtnWeiinLogin = Utils.castView(view, R.id.btn_weiin_login, "field 'mBtnWeiinLogin'", Button.class);
    viewBtnWeiinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle uses the no-argument onViewClicked overload.
    view = Utils.findRequiredView(source, R.id.togglePwd, "field 'mTogglePwd' and method 'onViewClicked'");
    target.mTogglePwd = Utils.castView(view, R.id.togglePwd, "field 'mTogglePwd'", ToggleButton.class);
    viewTogglePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    viewLeftBackLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeixinLoginPassActivity target = this.target;
    // A second unbind fails here rather than touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state check above catches any later call.
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mTvTop = null;
    target.mRvMyImage = null;
    target.mTvNicheng = null;
    target.mEditPass = null;
    target.mImgLoginClearUid = null;
    target.mTvTipMessage = null;
    target.mBtnWeiinLogin = null;
    target.mTogglePwd = null;
    target.mBackText = null;
    target.mLeftBackLay = null;

    // Removing the listeners drops the anonymous classes that hold the activity reference.
    viewRvMyImage.setOnClickListener(null);
    viewRvMyImage = null;
    viewImgLoginClearUid.setOnClickListener(null);
    viewImgLoginClearUid = null;
    viewBtnWeiinLogin.setOnClickListener(null);
    viewBtnWeiinLogin = null;
    viewTogglePwd.setOnClickListener(null);
    viewTogglePwd = null;
    viewLeftBackLay.setOnClickListener(null);
    viewLeftBackLay = null;
  }
}
