/*
 * Looks up the six views of a MyKehuAdapter row by id and assigns them to the given ViewHolder's
 * fields. Any view that is missing or of the wrong type raises an exception naming its field.
 * unbind undoes the assignments once by nulling those fields.
 */
package com.dormelia.android.ui.busi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyKehuAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyKehuAdapter.ViewHolder target;

    public MyKehuAdapter$ViewHolder_ViewBinding(MyKehuAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'mMyImage'", CircleImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        target.mStatuTv = Utils.findRequiredViewAsType(source, R.id.statu_tv, "field 'mStatuTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyKehuAdapter.ViewHolder target = this.target;
        // A repeated unbind throws IllegalStateException because the target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a partial failure still leaves this binding
        // marked as used.
        this.target = null;

        target.mMyImage = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mOrderNumTv = null;
        target.mMoneyTv = null;
        target.mStatuTv = null;
    }
}
