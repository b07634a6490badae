/*
 * Shows a quantity dialog with a number field, plus and minus icons, and cancel and OK buttons. It
 * uses the same bounce-in, zoom-out, 85% width and rounded white look as the message dialog, and
 * it also lets the soft keyboard open for the number field. The caller sets one listener before
 * showing, and setUiBeforShow attaches it to all four clickable views. The public view fields let
 * that listener read or change the number field.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;

public class CartNumDialog extends BaseDialog<CartNumDialog> {

    private TextView mContentTv;
    private String mContent;
    private View.OnClickListener mOnClickListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Public so the caller can read and write the quantity and tell which control was clicked.
     */
    public EditText num_edittext;
    public ImageView num_addview;
    public ImageView num_desview;
    public Button tv_cancel;
    public Button tv_exit;

    public CartNumDialog(Context context) {
        super(context);
    }


    public CartNumDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    @Override
    public View onCreateView() {
        BounceEnter mBasIn = new BounceEnter();
        ZoomOutExit mBasOut = new ZoomOutExit();
        showAnim(mBasIn);
        dismissAnim(mBasOut);
        widthScale(0.85f);

        // 允许弹窗内的输入框弹出软键盘
        Window window = getWindow();
        // The window settings are skipped when the dialog has no window.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View inflate = View.inflate(mContext, R.layout.cart_num_dialog, null);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10)));
        tv_cancel = (Button) inflate.findViewById(R.id.btn_cart_dialog_cancel);
        tv_exit = (Button) inflate.findViewById(R.id.btn_cart_dialog_ok);
        num_edittext = (EditText) inflate.findViewById(R.id.cart_item_edit);
        num_addview = (ImageView) inflate.findViewById(R.id.cart_item_add);
        num_desview = (ImageView) inflate.findViewById(R.id.cart_item_des);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Plus and minus don't change the number here; the caller's listener has to do it, telling
        // the four views apart by id or by these fields.
        tv_cancel.setOnClickListener(mOnClickListener);
        tv_exit.setOnClickListener(mOnClickListener);
        num_addview.setOnClickListener(mOnClickListener);
        num_desview.setOnClickListener(mOnClickListener);
    }

    public void initValue(String content) {
        this.mContent = content;
    }
}
