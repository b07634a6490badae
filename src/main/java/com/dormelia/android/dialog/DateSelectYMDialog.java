package com.dormelia.android.dialog;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 年月选择对话框：确定后返回 {date: yyyyMM}（与 DateSelectDialog 同一布局，日不取用）
 */
public class DateSelectYMDialog extends DateSelectDialog {

    /**
     * @param mType handed back with the chosen month in onSelectBackListener
     */
    public DateSelectYMDialog(Context context, boolean cancel, String title, int mType) {
        super(context, cancel, title, mType);
    }

    @Override
    protected String dateText(DatePicker picker) {
        return String.format(Locale.CHINA, "%04d%02d", picker.getYear(), picker.getMonth() + 1);
    }
}
