/*
 * Builds a row of COUNT single-digit number boxes in the constructor, each given equal width. Each
 * box's text watcher moves focus to the next box once it holds a digit. The last box instead calls
 * the input-complete listener with getContent, which joins all boxes in order. A delete key on an
 * empty box clears the previous box and focuses it. clear empties every box and returns focus to
 * the first.
 */
package com.dormelia.android.mywidget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for an SMS code. Typing moves to the next box, delete on an empty box
 * moves back, and filling the last box calls the input-complete listener with the whole code.
 */
public class VerifyEditText extends LinearLayout {

    /**
     * Number of boxes. List indices 0..COUNT-1 follow the on-screen order.
     */
    private static final int COUNT = 6;
    private List<EditText> mEditTextList = new ArrayList<>();
    private inputCompleteListener mInputCompleteListener;

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText text, String content);
    }

    public static class HelperEditText extends EditText {
        public HelperEditText(Context context) {
            super(context);
        }
    }

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            final HelperEditText editText = new HelperEditText(context);
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds at most one character, so pasted text is cut to its first digit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box fires this too, and the early return leaves focus alone. For
                    // example, a digit in index 2 focuses index 3, and a digit in index 5 fires
                    // the listener. Completion depends only on the last box, so the content can be
                    // shorter than six digits if an earlier box is empty.
                    if (s.length() == 0) {
                        return;
                    }
                    if (index < COUNT - 1) {
                        mEditTextList.get(index + 1).requestFocus();
                    } else if (mInputCompleteListener != null) {
                        mInputCompleteListener.inputComplete(VerifyEditText.this, getContent());
                    }
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key down, and only when this box is empty and is not the first.
                    // For example, delete in empty index 3 clears index 2 and focuses it.
                    // Returning true consumes the key.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText.getText().length() == 0 && index > 0) {
                        mEditTextList.get(index - 1).setText("");
                        mEditTextList.get(index - 1).requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Width 0 with weight 1 splits the row equally among the boxes.
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mEditTextList.add(editText);
        }
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.mInputCompleteListener = listener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<EditText> getEditTextList() {
        return mEditTextList;
    }

    public String getContent() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : mEditTextList) {
            builder.append(editText.getText());
        }
        return builder.toString();
    }

    public void clear() {
        // Each setText("") fires a watcher that returns early on empty text, so focus only moves
        // by the final requestFocus, landing on index 0.
        for (int i = COUNT - 1; i >= 0; i--) {
            mEditTextList.get(i).setText("");
        }
        mEditTextList.get(0).requestFocus();
    }
}
