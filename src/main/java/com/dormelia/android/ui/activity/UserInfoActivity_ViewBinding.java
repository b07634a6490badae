/*
 * Connects UserInfoActivity's layout to the activity's fields and routes taps on ten views to
 * target.onViewClicked, then undoes this in unbind. The constructor finds each view by id in the
 * source tree, casts it to the field's type and stores it on the target. Views that also take
 * clicks are kept in the view… fields so that unbind can detach their listeners later. unbind
 * clears target first and then every field and listener. A binding can therefore be cleared once
 * only, and a second call throws.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

/**
 * Binds UserInfoActivity's views and its onViewClicked clicks (written by hand in the generated style; the
 * annotation processor is not run).
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Each view… field keeps one click-bound view so that unbind can remove its listener. By then
   * the target's own field is already null, and about_us_lay has no target field at all.
   */
  private View viewBackImg;

  private View viewLeftBackLay;

  private View viewHeadImgView;

  private View viewHeadImgLay;

  private View viewSmCheckLay;

  private View viewKaihuCheckLay;

  private View viewAddressLay;

  private View viewSafeLay;

  private View viewLogoutLay;

  private View viewAboutUsLay;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener below captures it and calls target.onViewClicked.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the source tree, findRequiredView throws, and the message is built
    // from the description string. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    viewLeftBackLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step by findRequiredViewAsType, and
    // get no listener.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_img_view, "field 'mHeadImageView' and method 'onViewClicked'");
    // The head image must be a CircleImageView in the layout, or the cast fails here.
    target.mHeadImageView = Utils.castView(view, R.id.head_img_view, "field 'mHeadImageView'", CircleImageView.class);
    viewHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mCheckStateTv = Utils.findRequiredViewAsType(source, R.id.check_state_tv, "field 'mCheckStateTv'", TextView.class);
    target.mPersonLay = Utils.findRequiredViewAsType(source, R.id.person_lay, "field 'mPersonLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_img_lay, "field 'mHeadImgLay' and method 'onViewClicked'");
    // The five menu rows from head_img_lay through logout_lay are each cast to CardView, and each
    // one clicks through to onViewClicked.
    target.mHeadImgLay = Utils.castView(view, R.id.head_img_lay, "field 'mHeadImgLay'", CardView.class);
    viewHeadImgLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sm_check_lay, "field 'mSmCheckLay' and method 'onViewClicked'");
    target.mSmCheckLay = Utils.castView(view, R.id.sm_check_lay, "field 'mSmCheckLay'", CardView.class);
    viewSmCheckLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaihu_check_lay, "field 'mKaihuCheckLay' and method 'onViewClicked'");
    target.mKaihuCheckLay = Utils.castView(view, R.id.kaihu_check_lay, "field 'mKaihuCheckLay'", CardView.class);
    viewKaihuCheckLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_lay, "field 'mAddressLay' and method 'onViewClicked'");
    target.mAddressLay = Utils.castView(view, R.id.address_lay, "field 'mAddressLay'", CardView.class);
    viewAddressLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_lay, "field 'mSafeLay' and method 'onViewClicked'");
    target.mSafeLay = Utils.castView(view, R.id.safe_lay, "field 'mSafeLay'", CardView.class);
    viewSafeLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKaihuStateTv = Utils.findRequiredViewAsType(source, R.id.kaihu_state_tv, "field 'mKaihuStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_lay, "field 'mLogoutLay' and method 'onViewClicked'");
    target.mLogoutLay = Utils.castView(view, R.id.logout_lay, "field 'mLogoutLay'", CardView.class);
    viewLogoutLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // about_us_lay only takes clicks: the description names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.about_us_lay, "method 'onViewClicked'");
    viewAboutUsLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the sixteen fields drops the activity's references to views of this layout.
    target.mBackImg = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mBackText = null;
    target.mHeadImageView = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mCheckStateTv = null;
    target.mPersonLay = null;
    target.mHeadImgLay = null;
    target.mSmCheckLay = null;
    target.mKaihuCheckLay = null;
    target.mAddressLay = null;
    target.mSafeLay = null;
    target.mKaihuStateTv = null;
    target.mLogoutLay = null;

    // Each listener captured target, so removing it releases the activity from the views. The
    // view… field is then cleared as well.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLeftBackLay.setOnClickListener(null);
    viewLeftBackLay = null;
    viewHeadImgView.setOnClickListener(null);
    viewHeadImgView = null;
    viewHeadImgLay.setOnClickListener(null);
    viewHeadImgLay = null;
    viewSmCheckLay.setOnClickListener(null);
    viewSmCheckLay = null;
    viewKaihuCheckLay.setOnClickListener(null);
    viewKaihuCheckLay = null;
    viewAddressLay.setOnClickListener(null);
    viewAddressLay = null;
    viewSafeLay.setOnClickListener(null);
    viewSafeLay = null;
    viewLogoutLay.setOnClickListener(null);
    viewLogoutLay = null;
    viewAboutUsLay.setOnClickListener(null);
    viewAboutUsLay = null;
  }
}
