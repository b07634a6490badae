/*
 * Looks up the views of an IdCardCheckActivity layout, stores them in the activity's fields, and
 * routes clicks on the back image, the back layout and the check button to the activity's one
 * onViewClicked method. The constructor sets everything up, and unbind undoes it once, dropping
 * the field and listener references.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class IdCardCheckActivity_ViewBinding implements Unbinder {
  private IdCardCheckActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the other two View fields serve
   * the same purpose.
   */
  private View view7f090063;

  private View view7f090217;

  private View view7f0900bd;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * first required lookup throws an IllegalStateException naming the field.
   */
  public IdCardCheckActivity_ViewBinding(IdCardCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdCardCheckActivity_ViewBinding(final IdCardCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // All three listeners call the same onViewClicked, so the activity must tell the views apart
    // by id. The debouncing base drops further clicks until the re-enable task posted by the first
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured final parameter rather than this.target, so clearing that field in
        // unbind does not stop these calls; only removing the listener does.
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
    target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'mMyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.but_checkl, "field 'mButCheck' and method 'onViewClicked'");
    target.mButCheck = Utils.castView(view, R.id.but_checkl, "field 'mButCheck'", Button.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IdCardCheckActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mMyImage = null;
    target.mButCheck = null;

    // Removing each listener ends the view's reference to the anonymous class that holds the
    // activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
