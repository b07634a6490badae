/*
 * Connects LoginActivity's view fields and its single onClick method to the views under a given
 * root. The constructor looks each view up by id and assigns it to the matching field on the
 * activity. Each clickable view also gets a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps its own reference to every view that got a listener so unbind can
 * detach them, and unbind also nulls all the activity's fields. Construction must come after the
 * layout is set, and unbind may run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

/**
 * Binds LoginActivity's views and click handlers (written by hand in the generated style; the
 * annotation processor is not run). R.id.lay_weixin is the raw id 2131296506 of the @OnClick
 * list, pinned in res/values/public.xml.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginActivity target;
  /**
   * Each m…View field here holds a clicked view only so unbind can remove its listener.
   */
  private View mImgLoginClearUidView;
  private View mImgLoginClearPswView;
  private View mBtnLoginView;
  private View mTvRegistView;
  private View mTvForgetCodeView;
  private View mIvWeixinLogoView;
  private View mCloseViewView;
  private View mLayWeixinView;

  /**
   * Convenience constructor for binding straight from the activity.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error quoting the description string if the id is
    // missing or the view has a different type.
    target.mEditUid = Utils.findRequiredViewAsType(source, R.id.edit_uid, "field 'mEditUid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_clear_uid, "field 'mImgLoginClearUid' and method 'onClick'");
    target.mImgLoginClearUid = Utils.castView(view, R.id.img_login_clear_uid, "field 'mImgLoginClearUid'", ImageView.class);
    mImgLoginClearUidView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only assigned; they get no listener and no m…View entry.
    target.mNameLay = Utils.findRequiredViewAsType(source, R.id.name_lay, "field 'mNameLay'", RelativeLayout.class);
    target.mEditPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'mEditPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_clear_psw, "field 'mImgLoginClearPsw' and method 'onClick'");
    target.mImgLoginClearPsw = Utils.castView(view, R.id.img_login_clear_psw, "field 'mImgLoginClearPsw'", ImageView.class);
    mImgLoginClearPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTogglePwd = Utils.findRequiredViewAsType(source, R.id.togglePwd, "field 'mTogglePwd'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onClick'");
    target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    mTvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_code, "field 'mTvForgetCode' and method 'onClick'");
    target.mTvForgetCode = Utils.castView(view, R.id.tv_forget_code, "field 'mTvForgetCode'", TextView.class);
    mTvForgetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_logo, "field 'mIvWeixinLogo' and method 'onClick'");
    target.mIvWeixinLogo = Utils.castView(view, R.id.iv_weixin_logo, "field 'mIvWeixinLogo'", ImageView.class);
    mIvWeixinLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", LinearLayout.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mArrowView = Utils.findRequiredViewAsType(source, R.id.arrow_view, "field 'mArrowView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_view, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = Utils.castView(view, R.id.close_view, "field 'mCloseView'", ImageView.class);
    mCloseViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_weixin has no field on the activity; only its click is forwarded, so unbind has no
    // activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.lay_weixin, "method 'onClick'");
    mLayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUid = null;
    target.mImgLoginClearUid = null;
    target.mNameLay = null;
    target.mEditPsw = null;
    target.mImgLoginClearPsw = null;
    target.mTogglePwd = null;
    target.mBtnLogin = null;
    target.mTvRegist = null;
    target.mTvForgetCode = null;
    target.mIvWeixinLogo = null;
    target.mContentLay = null;
    target.mUserIcon = null;
    target.mArrowView = null;
    target.mCloseView = null;

    // Listeners are removed before the view references are dropped, so a late click cannot reach
    // the released activity.
    mImgLoginClearUidView.setOnClickListener(null);
    mImgLoginClearUidView = null;
    mImgLoginClearPswView.setOnClickListener(null);
    mImgLoginClearPswView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mTvRegistView.setOnClickListener(null);
    mTvRegistView = null;
    mTvForgetCodeView.setOnClickListener(null);
    mTvForgetCodeView = null;
    mIvWeixinLogoView.setOnClickListener(null);
    mIvWeixinLogoView = null;
    mCloseViewView.setOnClickListener(null);
    mCloseViewView = null;
    mLayWeixinView.setOnClickListener(null);
    mLayWeixinView = null;
  }
}
