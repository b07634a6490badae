/*
 * Wires ChoseBankAddActivity's layout views into the activity's fields and routes clicks on five
 * of them to its one onViewClicked handler. The constructor looks up each view by id under a root
 * view and stores it in the matching target field. The clickable views are also kept in this
 * object's own view fields. That lets unbind detach their listeners after it has already nulled
 * the target's fields. Construction must come first, and unbind may run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ChoseBankAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private ChoseBankAddActivity target;

    /**
     * Clickable views are held here apart from the target's fields, so unbind can still reach them
     * to remove listeners after those fields are nulled.
     */
    private View view7f090063;
    private View view7f0900f1;
    private View view7f090070;
    private View view7f0900bf;
    private View view7f090217;

    public ChoseBankAddActivity_ViewBinding(ChoseBankAddActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ChoseBankAddActivity_ViewBinding(final ChoseBankAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this field and method when no
        // view with this id exists under source; castView then throws if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        view7f090063 = view;
        // The debouncing listener drops further clicks until a re-enable step, posted after the
        // first click, has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
    }
  });
        // Views bound without a listener use the one-step lookup, which finds and type-checks in a
        // single call.
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
        target.mAddressValueTv = Utils.findRequiredViewAsType(source, R.id.address_value_tv, "field 'mAddressValueTv'", TextView.class);
        // Same handler as the back image: each clickable view passes itself to onViewClicked, so
        // the handler gets the clicked view as its only input.
        view = Utils.findRequiredView(source, R.id.choose_city_lay, "field 'mChooseCityLay' and method 'onViewClicked'");
        target.mChooseCityLay = Utils.castView(view, R.id.choose_city_lay, "field 'mChooseCityLay'", CardView.class);
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
    }
  });
        target.mBankDianValueTv = Utils.findRequiredViewAsType(source, R.id.bank_dian_value_tv, "field 'mBankDianValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bank_dian_lay, "field 'mBankDianLay' and method 'onViewClicked'");
        target.mBankDianLay = Utils.castView(view, R.id.bank_dian_lay, "field 'mBankDianLay'", CardView.class);
        view7f090070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
    }
  });
        view = Utils.findRequiredView(source, R.id.but_sure, "field 'mButSure' and method 'onViewClicked'");
        target.mButSure = Utils.castView(view, R.id.but_sure, "field 'mButSure'", Button.class);
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
    }
  });
        view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
        target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
    }
  });
    }

    @Override
    public void unbind() {
        ChoseBankAddActivity target = this.target;
        // Because target is cleared before anything else, a second call always hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping the view tree referenced after
        // unbinding; from here on these fields read null.
        target.mBackImg = null;
        target.mTitleText = null;
        target.mRightImg = null;
        target.mTitleBarView = null;
        target.mAddressValueTv = null;
        target.mChooseCityLay = null;
        target.mBankDianValueTv = null;
        target.mBankDianLay = null;
        target.mButSure = null;
        target.mLeftBackLay = null;

        // Listeners are removed through the views held here, because the target's fields were
        // already cleared above.
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
    }
}
