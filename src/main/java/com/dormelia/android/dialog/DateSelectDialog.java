/*
 * Bottom-sliding dialog with a title and a DatePicker. On confirm it puts dateText(picker) under
 * the key "date", passes that map with mType to the SelectBackListener and dismisses. Cancel only
 * dismisses. dateText is the hook a subclass overrides to change the date format while reusing the
 * same layout and flow.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;
import com.dormelia.android.listener.SelectBackListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期选择对话框：确定后返回 {date: yyyyMMdd}
 */
public class DateSelectDialog extends BaseDialog {

    private Context context;
    private String mTitleStr = "";
    private int mType = 0;
    private TextView mTitleTv, mSureTv, mCancleTv;
    private DatePicker mDatePicker;
    private SelectBackListener mSelectBackListener;

    /**
     * @param mType handed back with the chosen date in onSelectBackListener
     */
    public DateSelectDialog(Context context, boolean cancel, String title, int mType) {
        super(context, cancel);
        this.context = context;
        this.mTitleStr = title;
        this.mType = mType;
    }

    public void setSelectBackListener(SelectBackListener mSelectBackListener) {
        this.mSelectBackListener = mSelectBackListener;
    }

    /** yyyyMMdd */
    protected String dateText(DatePicker picker) {
        // DatePicker months start at 0, hence the +1: month index 0 gives 01. Zero padding makes
        // the result always eight characters. A fixed locale keeps the digits ASCII whatever the
        // device language.
        return String.format(Locale.CHINA, "%04d%02d%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(context, R.layout.dialog_date_select, null);
        mTitleTv = (TextView) inflate.findViewById(R.id.title_tv);
        mSureTv = (TextView) inflate.findViewById(R.id.sure_tv);
        mCancleTv = (TextView) inflate.findViewById(R.id.cancel_tv);
        mDatePicker = (DatePicker) inflate.findViewById(R.id.date_picker);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The title comes from the constructor and is set again on each show.
        mTitleTv.setText(mTitleStr);
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm only closes the dialog.
                if (mSelectBackListener != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    // dateText runs at click time, so it reads the picker's current value and uses
                    // any subclass override.
                    resultMap.put("date", dateText(mDatePicker));
                    mSelectBackListener.onSelectBackListener(resultMap, mType);
                }
                dismiss();
            }
        });
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BaseAnimatorSet mBasIn = new SlideBottomEnter();
        mBasIn.duration(200);
        BaseAnimatorSet mBasOut = new SlideBottomExit();
        mBasOut.duration(300);
        widthScale(1f);
        dimEnabled(true);
        showAnim(mBasIn).dismissAnim(mBasOut);
    }
}
