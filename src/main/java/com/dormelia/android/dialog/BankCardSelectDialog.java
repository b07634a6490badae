/*
 * Dialog that slides up from the bottom and lists cards in a RecyclerView through
 * BankCardSelectAdapter. onCreateView builds the list from mDatas and mType. Tapping a row passes
 * that row's map and mType to the SelectBackListener, then dismisses. The cancel and add-card
 * buttons share one outside click listener, attached in setUiBeforShow, so setOnClickListener has
 * to be called before show. updateData can be called before or after the view exists.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.ui.adapter.BankCardSelectAdapter;

import java.util.List;
import java.util.Map;

/**
 * 备注：选择银行卡
 */
public class BankCardSelectDialog extends BaseDialog {

    private Context mContext;
    private List<Map<String, Object>> mDatas;
    private int mType;
    private BankCardSelectAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mCancelTv;
    private TextView mAddCardTv;
    /**
     * One listener serves both buttons, so the caller tells them apart by the clicked view's id.
     */
    private View.OnClickListener mOnClickListener;
    private SelectBackListener mSelectBackListener;

    /**
     * @param type handed back with the chosen card in onSelectBackListener
     */
    public BankCardSelectDialog(Context context, boolean cancel, List<Map<String, Object>> datas, int type) {
        super(context, cancel);
        this.mContext = context;
        this.mDatas = datas;
        this.mType = type;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setSelectBackListener(SelectBackListener selectBackListener) {
        this.mSelectBackListener = selectBackListener;
    }

    /**
     * Shows a newly loaded card list.
     */
    public void updateData(List<Map<String, Object>> datas) {
        mDatas = datas;
        // Before onCreateView the adapter is still null; the new list is only stored in mDatas,
        // and onCreateView builds the adapter from it later.
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_bank_card_select, null);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.rcv_bankcard);
        mCancelTv = (TextView) inflate.findViewById(R.id.tv_cancel);
        mAddCardTv = (TextView) inflate.findViewById(R.id.tv_add_card);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BankCardSelectAdapter(mContext, mDatas, mType);
        mAdapter.setOnMyItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onMyItemClickListener(View view, int position, Map<String, Object> map) {
                // The listener is optional; the dialog closes after a tap either way.
                if (mSelectBackListener != null) {
                    mSelectBackListener.onSelectBackListener(map, mType);
                }
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The listener is read at this moment, so setting it after show does not reach the buttons
        // already shown.
        mCancelTv.setOnClickListener(mOnClickListener);
        mAddCardTv.setOnClickListener(mOnClickListener);
        // Slides in over 200 ms and out over 300 ms. widthScale(1f) makes the dialog the full
        // screen width.
        BaseAnimatorSet bas_in = new SlideBottomEnter();
        bas_in.duration(200);
        BaseAnimatorSet bas_out = new SlideBottomExit();
        bas_out.duration(300);
        widthScale(1f);
        dimEnabled(true);
        showAnim(bas_in).dismissAnim(bas_out);
    }
}
