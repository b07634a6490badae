/*
 * Shows a bottom sheet listing share targets in a two-column grid. Tapping an item stores it,
 * reports it through SelectBackListener with code 1 and closes the dialog. The base dialog calls
 * onCreateView to build the content, which creates the adapter over mDatas. It then calls
 * setUiBeforShow, which wires the cancel text, sets full width and dimming, and adds slide-in and
 * slide-out animations. The cancel handler comes from setOnClickListener, so set it before
 * showing.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.ui.busi.adapter.ShareSelectAdapter;
import com.dormelia.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 备注：选择分享方式
 */
public class ShareDialog extends BaseDialog {

    private ShareSelectAdapter mAdapter;
    /**
     * The one-argument constructor keeps this empty list, so that dialog shows no targets.
     */
    private List<Map<String,Object>> mDatas=new ArrayList<>(); //可选的分享方式
    private Map<String,Object> mSelectedMap;//当前选择的分享项
    private RecyclerView mRecyclerView;
    private View.OnClickListener mOnClickListener;
    private SelectBackListener mSelectBackListener;
    private Context mContext;
    private RelativeLayout mAllLay;
    public TextView mCancelTv;
    public ShareDialog(Context context) {
        super(context);
        this.mContext=context;
    }
    public ShareDialog(Context context, boolean cancelable, List<Map<String,Object>> datas) {
        super(context, cancelable);
        this.mContext=context;
        // Keeps the caller's list object, so the caller's changes to it reach the adapter.
        this.mDatas=datas;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public SelectBackListener getSelectBackListener() {
        return mSelectBackListener;
    }

    public void setSelectBackListener(SelectBackListener selectBackListener) {
        this.mSelectBackListener = selectBackListener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialong_share_layout, null);
        mRecyclerView = (RecyclerView)inflate.findViewById(R.id.rcv_bankcard);
        mAllLay=(RelativeLayout)inflate.findViewById(R.id.all_lay);
        // Tapping anywhere on the outer layout closes the dialog.
        mAllLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCancelTv=(TextView)inflate.findViewById(R.id.tv_cancel);
        init();
        return inflate;
    }

    /**
     * The adapter is made once; later calls only ask it to redraw from its current data.
     */
    private void init() {
        if(mAdapter==null){
            mAdapter=new ShareSelectAdapter(mContext,mDatas);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnMyItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View v, int position, Map<String, Object> map) {
                    // The item is read from the adapter's own data by position, not taken from the
                    // map argument.
                    mSelectedMap=mAdapter.getDatas().get(position);
                    LogUtil.i("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@",mSelectedMap);
                    if(mSelectBackListener!=null){
                        // 1 is the only code this dialog reports; the selection is sent before the
                        // dialog closes.
                        mSelectBackListener.onSelectBackListener(mSelectedMap,1);
                    }
                    dismiss();
                }
            });
        }else{
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setUiBeforShow() {
        // mCancelTv is bound in onCreateView, which runs before this, so it is ready here.
        if(mOnClickListener!=null){
            mCancelTv.setOnClickListener(mOnClickListener);
        }
        //底部弹出动画
        BaseAnimatorSet bas_in = new SlideBottomEnter();
        // Slides in over 400 ms and out over 200 ms.
        bas_in.duration(400);

        BaseAnimatorSet bas_out = new SlideBottomExit();
        bas_out.duration(200);

        // A scale of 1 makes the sheet span the full screen width.
        widthScale(1f);
        dimEnabled(true);
        showAnim(bas_in).dismissAnim(bas_out);  //dialog弹出收回动画设置
    }
}
