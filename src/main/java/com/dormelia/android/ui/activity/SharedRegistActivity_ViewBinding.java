/*
 * Connects SharedRegistActivity's seven bound fields to views under a root and forwards clicks on
 * four of them to onViewClicked. Clickable views are found, cast to their field type, kept in a
 * local field and given a listener. Views without a click handler are only cast and assigned.
 * unbind runs once: it clears target, nulls every field, then detaches the four listeners through
 * the kept references.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class SharedRegistActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, so a second call is rejected.
   */
  private SharedRegistActivity target;

  /**
   * The view7f... fields hold the four clickable views, so unbind can remove their listeners
   * without reading the activity's fields.
   */
  private View view7f090063;

  private View view7f090217;

  private View view7f0901ee;

  private View view7f0901ed;

  /**
   * Uses the window's decor view as the search root. The layout must already be set, or the
   * required lookups throw.
   */
  public SharedRegistActivity_ViewBinding(SharedRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by each anonymous listener. Every listener calls the same
   * onViewClicked, which switches on the clicked view's id.
   */
  public SharedRegistActivity_ViewBinding(final SharedRegistActivity target, View source) {
    this.target = target;

    View view;
    // The lookup text names both a field and a method, so this view is cast into mBackImg and also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, shared-code image and back text are bound for display only, with no listener.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mIvSharedCode = Utils.findRequiredViewAsType(source, R.id.iv_shared_code, "field 'mIvSharedCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shared_weixin, "field 'mIvSharedWeixin' and method 'onViewClicked'");
    target.mIvSharedWeixin = Utils.castView(view, R.id.iv_shared_weixin, "field 'mIvSharedWeixin'", LinearLayout.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared_qq, "field 'mIvSharedQq' and method 'onViewClicked'");
    target.mIvSharedQq = Utils.castView(view, R.id.iv_shared_qq, "field 'mIvSharedQq'", LinearLayout.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharedRegistActivity target = this.target;
    // Throws on a repeat call; otherwise target is nulled before any other cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mIvSharedCode = null;
    target.mIvSharedWeixin = null;
    target.mIvSharedQq = null;
    target.mBackText = null;
    target.mLeftBackLay = null;

    // Detaches the listeners, since each one holds the activity, then drops the view references.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
