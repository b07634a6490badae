/*
 * A six-character trade password dialog built on the platform Dialog. The constructor inflates the
 * layout, makes the close view dismiss the dialog, and watches the password field so the listener
 * from setPassFullListener gets the text whenever it holds exactly six characters. showAtLocation
 * sets full width, gravity and offsets on the window, then shows it. The listener field is read on
 * each edit, so it can be set before or after the dialog is shown.
 */
package com.dormelia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dormelia.android.R;

/**
 * 备注：交易密码输入框，输满6位后回调PassFullListener
 */
public class TradePassDialog extends Dialog {

    /**
     * Public and assigned once in the constructor, so callers can read the typed text and attach a
     * handler to the forget-password view.
     */
    public EditText mPasswordEditText;
    public TextView mForgetPassTv;
    private PassFullListener mPassFullListener;

    public TradePassDialog(Context context, boolean cancelable) {
        super(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_trade_pass, null);
        mPasswordEditText = (EditText) view.findViewById(R.id.pass_edit);
        mForgetPassTv = (TextView) view.findViewById(R.id.forget_pass_tv);
        view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly six characters. For example, typing the
                // sixth digit fires it, and deleting to five and retyping fires it again. A length
                // of seven or more does not fire, and a null listener skips the call.
                if (s.length() == 6 && mPassFullListener != null) {
                    mPassFullListener.onPassFullListener(s.toString());
                }
            }
        });
        setContentView(view);
        setCancelable(cancelable);
    }

    public void setPassFullListener(PassFullListener passFullListener) {
        mPassFullListener = passFullListener;
    }

    /**
     * 在窗口的gravity位置显示
     */
    public void showAtLocation(int gravity, int x, int y) {
        // The attributes are written back with setAttributes before show(). The x and y values are
        // offsets from the edge chosen by gravity.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        show();
    }

    public interface PassFullListener {
        void onPassFullListener(String pass);
    }
}
