package com.dormelia.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入格式化：每4位数字之间加一个空格（取值时调用方自行去掉空格）。
 */
public class BankCardTextWatcher implements TextWatcher {
    private EditText mEditText;
    private boolean mFormatting = false;

    private BankCardTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String digits = s.toString().replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            mFormatting = true;
            mEditText.setText(formatted);
            mEditText.setSelection(formatted.length());
            mFormatting = false;
        }
    }
}
