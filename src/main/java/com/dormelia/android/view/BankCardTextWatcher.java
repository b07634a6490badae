/*
 * Formats an EditText as the user types by inserting a space after every four characters and
 * keeping the cursor next to the same characters. beforeTextChanged records when a single space is
 * deleted with backspace, afterTextChanged rebuilds the grouped text, and mFormatting stops the
 * watcher from reacting to its own setText. Instances are created only through bind.
 */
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
    /**
     * Index of a space removed by one backspace, or -1; set in beforeTextChanged and cleared in
     * afterTextChanged.
     */
    private int mDeleteSpaceAt = -1;

    private BankCardTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A single deleted character (count 1, after 0) that was a space; edits made while
        // formatting are ignored.
        mDeleteSpaceAt = (!mFormatting && count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String text = s.toString();
        int cursor = Math.max(0, Math.min(mEditText.getSelectionEnd(), text.length()));
        // Backspace over a space also removes the character before it, otherwise regrouping would
        // put the space straight back. "1234 5" with the space deleted becomes "1235" with the
        // cursor at 3. A space at index 0 is not handled.
        if (mDeleteSpaceAt > 0) {
            text = text.substring(0, mDeleteSpaceAt - 1) + text.substring(mDeleteSpaceAt);
            cursor = mDeleteSpaceAt - 1;
        }
        mDeleteSpaceAt = -1;
        // Counts non-space characters left of the cursor so the cursor can be placed again after
        // regrouping.
        int digitsBefore = text.substring(0, Math.min(cursor, text.length())).replaceAll(" ", "").length();
        String digits = text.replaceAll(" ", "");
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
            // Adds one space for each full group of four before the cursor: 5 characters gives
            // position 6 ("1234 5|"), while 4 gives 4, before the space.
            int pos = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
            // Called while mFormatting is still true, and clamped to the new text length.
            mEditText.setSelection(Math.min(pos, formatted.length()));
            mFormatting = false;
        }
    }
}
