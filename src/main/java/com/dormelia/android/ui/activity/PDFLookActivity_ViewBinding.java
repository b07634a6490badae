/*
 * Binds the views of a screen that shows a web view with a progress bar and a loading image into a
 * PDFLookActivity, and releases them again. It follows the same pattern as the order-detail
 * binding: required lookups with type casts, debounced clicks forwarded to onViewClicked(View),
 * and an unbind that must run once after binding.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class PDFLookActivity_ViewBinding implements Unbinder {
  private PDFLookActivity target;

  /**
   * The three clickable views (back image, back layout, right image) are kept here so unbind can
   * remove their listeners after nulling the activity's fields.
   */
  private View backImgView;

  private View leftBackLayView;

  private View rightImgView;

  /**
   * Uses the window's decor view as the search root, so the layout must be inflated before this
   * runs.
   */
  public PDFLookActivity_ViewBinding(PDFLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDFLookActivity_ViewBinding(final PDFLookActivity target, View source) {
    this.target = target;

    View view;
    // Both the back image and its surrounding layout are made clickable, and both forward to the
    // same onViewClicked, which sees which one was tapped through the view passed in.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mPbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'mPbBar'", ProgressBar.class);
    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
    target.mLoadImageView = Utils.findRequiredViewAsType(source, R.id.load_imageview, "field 'mLoadImageView'", ImageView.class);
    // The right image is bound late in the sequence, so a missing web view or progress bar id
    // throws before this listener is attached.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onViewClicked'");
    target.mRightImg = Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Fails with an exception on a second call, because the reference is cleared on the first one.
    PDFLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mWebView = null;
    target.mPbBar = null;
    target.mLinearLayout1 = null;
    target.mLoadImageView = null;
    target.mRightImg = null;
    target.mRightLay = null;

    // Removing the listeners drops the captured activity reference held by each anonymous
    // listener.
    backImgView.setOnClickListener(null);
    backImgView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
