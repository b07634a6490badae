/*
 * Shows a modal loading indicator whose animated image runs while the dialog is visible. Both
 * constructors call initView, which inflates the layout and caches the image and text views.
 * initAnimation then takes the image's drawable. showView and cancleView pair show and dismiss
 * with starting and stopping that animation. Pressing back cancels the context's pending requests
 * through RxApiManager, re-enables the host activity and closes the dialog.
 */
package com.dormelia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelia.android.R;
import com.dormelia.android.api.RxApiManager;
import com.dormelia.android.basic.BasicActivity;

public class LoadingDialog extends Dialog implements DialogInterface.OnKeyListener {
    private Context mContext;
    private ImageView mImageView;
    private TextView mTextView;

    AnimationDrawable aniDrawable;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public void initView() {
        View mView = getLayoutInflater().inflate(R.layout.loading_view2, null);
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.dialog_view);
        mImageView = (ImageView) mView.findViewById(R.id.img);
        mTextView = (TextView) mView.findViewById(R.id.tipTextView);
        setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(false); //设置点击屏幕不消失
        setCancelable(true);
        setOnKeyListener(this);
        // Dimming is switched on with FLAG_DIM_BEHIND but its amount is set to 0 first, so the
        // screen behind is not darkened.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.dimAmount = 0;  //使背景阴影为0
        this.getWindow().setAttributes(params);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initAnimation();
    }

    public void setTextStr(String str) {
        mTextView.setText(str);
    }

    private void initAnimation() {
        // The image in loading_view2 must carry an AnimationDrawable, or this cast throws; it
        // relies on initView having set mImageView first.
        aniDrawable = (AnimationDrawable) mImageView.getDrawable();
    }


    public void showView() {
        show();
        aniDrawable.start();
    }

    public void cancleView() {
        aniDrawable.stop();
        dismiss();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking for repeat count 0 handles only the first event of a held back key, not the
        // repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            RxApiManager.get().cancel(mContext);
            ((BasicActivity)mContext).viewEnable();
            cancleView();
        }

        // Returning false lets the dialog's own back handling run as well, which may cancel it
        // since it is cancelable.
        return false;
    }

}
