/*
 * Finds the password-setup screen's views under a root view and assigns them to
 * RegesterSetPassActivity's fields. Taps on the back image, the left back layout and the confirm
 * button are sent to the activity's single onViewClicked, which chooses between closing the screen
 * and registering. The three clickable views are remembered so unbind can later remove their
 * listeners and clear every bound field. unbind may run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class RegesterSetPassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private RegesterSetPassActivity target;

  /**
   * Kept only for unbind; view1648 and view18ce do the same for the left back layout and the
   * confirm button.
   */
  private View view1969;

  private View view1648;

  private View view18ce;

  /**
   * Looks views up under the window's decor view, which needs setContentView to have run already.
   */
  @UiThread
  public RegesterSetPassActivity_ViewBinding(RegesterSetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegesterSetPassActivity_ViewBinding(final RegesterSetPassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view1969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view1648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is stored as mButNext and also wired to onViewClicked; the activity
    // enables and disables it while a registration is in progress.
    view = Utils.findRequiredView(source, R.id.but_sure, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_sure, "field 'mButNext'", Button.class);
    view18ce = view;
    // Rapid repeated taps are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a view of the wrong type throws IllegalStateException that quotes this
    // description.
    target.mNewPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'mNewPassEdit'", EditText.class);
    target.mNewPassAgainEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_again_edit, "field 'mNewPassAgainEdit'", EditText.class);
    target.mTogglePwd1 = Utils.findRequiredViewAsType(source, R.id.togglePwd1, "field 'mTogglePwd1'", ToggleButton.class);
    target.mTogglePwd2 = Utils.findRequiredViewAsType(source, R.id.togglePwd2, "field 'mTogglePwd2'", ToggleButton.class);
    target.mPassClearView = Utils.findRequiredViewAsType(source, R.id.pass_clear_view, "field 'mPassClearView'", ImageView.class);
    target.mPass2ClearView = Utils.findRequiredViewAsType(source, R.id.pass2_clear_view, "field 'mPass2ClearView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegesterSetPassActivity target = this.target;
    // Rejects a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mButNext = null;
    target.mNewPassEdit = null;
    target.mNewPassAgainEdit = null;
    target.mTogglePwd1 = null;
    target.mTogglePwd2 = null;
    target.mPassClearView = null;
    target.mPass2ClearView = null;

    // Removing the listeners releases the anonymous classes that captured the activity.
    view1969.setOnClickListener(null);
    view1969 = null;
    view1648.setOnClickListener(null);
    view1648 = null;
    view18ce.setOnClickListener(null);
    view18ce = null;
  }
}
