/*
 * Connects MyKehuActivity's fields and click handler to the views in its layout, and later
 * disconnects them. The constructor finds each required view by id, casts it to the field's type
 * and stores it in the activity. Eight of those views also get a debouncing click listener that
 * forwards to onViewClicked, and they are kept here so unbind can detach those listeners. unbind
 * clears every field and listener and may run only once; a second call throws.
 */
package com.dormelia.android.ui.busi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class MyKehuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private MyKehuActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View rbBut1Click;
  private View rbBut2Click;
  private View rbBut3Click;
  private View lay1Click;
  private View lay2Click;
  private View lay3Click;
  private View backViewClick;
  private View indexSearchButtonClick;

  /**
   * Binds against the window's decor view, so lookups cover the whole activity layout. The content
   * view must already be set, or the required-view lookups fail.
   */
  public MyKehuActivity_ViewBinding(MyKehuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyKehuActivity_ViewBinding(final MyKehuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field and method in that error. castView likewise throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_but1, "field 'mRbBut1' and method 'onViewClicked'");
    target.mRbBut1 = Utils.castView(view, R.id.rb_but1, "field 'mRbBut1'", RadioButton.class);
    rbBut1Click = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_but2, "field 'mRbBut2' and method 'onViewClicked'");
    target.mRbBut2 = Utils.castView(view, R.id.rb_but2, "field 'mRbBut2'", RadioButton.class);
    rbBut2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_but3, "field 'mRbBut3' and method 'onViewClicked'");
    target.mRbBut3 = Utils.castView(view, R.id.rb_but3, "field 'mRbBut3'", RadioButton.class);
    rbBut3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in a single call.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mFoodManagerPage = Utils.findRequiredViewAsType(source, R.id.food_manager_page, "field 'mFoodManagerPage'", ViewPager.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay1, "field 'mLay1' and method 'onViewClicked'");
    target.mLay1 = Utils.castView(view, R.id.lay1, "field 'mLay1'", RelativeLayout.class);
    lay1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay2, "field 'mLay2' and method 'onViewClicked'");
    target.mLay2 = Utils.castView(view, R.id.lay2, "field 'mLay2'", RelativeLayout.class);
    lay2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay3, "field 'mLay3' and method 'onViewClicked'");
    target.mLay3 = Utils.castView(view, R.id.lay3, "field 'mLay3'", RelativeLayout.class);
    lay3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.index_search_button, "field 'mIndexSearchButton' and method 'onViewClicked'");
    target.mIndexSearchButton = Utils.castView(view, R.id.index_search_button, "field 'mIndexSearchButton'", TextView.class);
    indexSearchButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyKehuActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the listener views below after
    // they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the guard above.
    this.target = null;

    // Dropping these references lets the activity release its views.
    target.mRbBut1 = null;
    target.mRbBut2 = null;
    target.mRbBut3 = null;
    target.mRadioGroup = null;
    target.mFoodManagerPage = null;
    target.mImg1 = null;
    target.mLay1 = null;
    target.mImg2 = null;
    target.mLay2 = null;
    target.mImg3 = null;
    target.mLay3 = null;
    target.mBackView = null;
    target.mSearchEdit = null;
    target.mIndexSearchButton = null;

    // Each anonymous listener holds the activity, so removing it breaks the link from the view
    // back to the activity.
    rbBut1Click.setOnClickListener(null);
    rbBut1Click = null;
    rbBut2Click.setOnClickListener(null);
    rbBut2Click = null;
    rbBut3Click.setOnClickListener(null);
    rbBut3Click = null;
    lay1Click.setOnClickListener(null);
    lay1Click = null;
    lay2Click.setOnClickListener(null);
    lay2Click = null;
    lay3Click.setOnClickListener(null);
    lay3Click = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
    indexSearchButtonClick.setOnClickListener(null);
    indexSearchButtonClick = null;
  }
}
