/*
 * Looks up the scroll view, the two image views, the title text and the top layout of a
 * PersonFragment's layout by resource id, and stores them in the fragment's fields. unbind then
 * sets every one of those fields back to null and drops the fragment reference.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.mywidget.pulltozoomview.PullToZoomScrollViewEx;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails as soon as an id is missing or a view has the wrong class. A
    // layout change therefore shows up when the binding is created, not when the field is first
    // used.
    target.mPersonScrollView = Utils.findRequiredViewAsType(source, R.id.person_scroll_view, "field 'mPersonScrollView'", PullToZoomScrollViewEx.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'mBackView'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTitleText'", TextView.class);
    target.mPersonalMoreButton = Utils.findRequiredViewAsType(source, R.id.personal_more_button, "field 'mPersonalMoreButton'", ImageView.class);
    target.mIndexTopLayoutPerson = Utils.findRequiredViewAsType(source, R.id.index_top_layout_person, "field 'mIndexTopLayoutPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above.
    this.target = null;

    target.mPersonScrollView = null;
    target.mBackView = null;
    target.mTitleText = null;
    target.mPersonalMoreButton = null;
    target.mIndexTopLayoutPerson = null;
  }
}
