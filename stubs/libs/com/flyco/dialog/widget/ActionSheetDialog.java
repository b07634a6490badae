// Stand-in for FlycoDialog (com.flyco.dialog): a sheet at the bottom of the screen listing the items, then a
// "取消" row that closes it. A tap on an item goes to the OnOperItemClickL (or closes the sheet when none is set).
// It has no title (the only caller turns it off); the animateView argument is not used.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final String[] mItems;
    private OnOperItemClickL mOnOperItemClickL;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        mGravity = Gravity.BOTTOM;
        showAnim(new SlideBottomEnter().duration(250));
        dismissAnim(new SlideBottomExit().duration(250));
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        ListView list = new ListView(mContext);
        list.setBackgroundColor(Color.WHITE);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp2px(14), 0, dp2px(14));
        list.addFooterView(cancel, null, false);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                else dismiss();
            }
        });
        return list;
    }

    @Override
    public void setUiBeforShow() {
    }
}
