/*
 * Shows a side popup, 80% of the screen wide and full height, with category options in a
 * two-column grid plus reset and confirm buttons. The constructor sets up the window and padding.
 * initConditionDialog then binds the views, sizes a bottom spacer to the navigation bar, attaches
 * stored listeners and creates a fresh adapter. setData fills that adapter and only then attaches
 * it to the grid. Listeners are copied during initConditionDialog, so set them before calling it.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.utils.CornerUtils;
import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.ui.adapter.KindDialogAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.UtilTools;

import java.util.List;
import java.util.Map;

/**
 * Presents the two-column grid described above; setData must run before the grid shows anything.
 */
public class SearchPopuView extends PopupWindow {
    private Context mContext;
    private View popView;
    private RecyclerView mTypeRecyclerView;
    private Button mResetBut;
    private Button mSureBut;
    private View.OnClickListener mOnClickListener;
    private KindDialogAdapter mKindDialogAdapter;
    private OnMyItemClickListener mOnMyItemClickListener;
    private boolean bright=false;
    private AnimUtil mAnimUtil;
    LinearLayout mNagView;
    public SearchPopuView(Context context) {
        super(context);
        this.mContext=context;
        // The popup lays out the inflated content to fill its window.
        popView= LayoutInflater.from(context).inflate(R.layout.dialog_index_condition,null);
        popView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout contentLay=(LinearLayout)popView.findViewById(R.id.content_lay);
        contentLay.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Clipping is disabled below, so the window can extend under the status bar. This top
        // padding keeps the content clear of it.
        contentLay.setPadding(0,UtilTools.getStatusHeight2(mContext),0,0);

        setClippingEnabled(false);
        int screenWidth= UtilTools.getScreenWidth(context);
        int screenHeight=UtilTools.getScreenHeight(context);
        // Truncated to an int, so a 1080 px wide screen gives 864 px.
        setWidth((int)(screenWidth*0.8));//设置宽高
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // The background is fully transparent with 5 dp rounded corners; setting a background
        // drawable lets the popup respond to outside touches.
        setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00000000"), UtilTools.dip2px(mContext, 5)));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        update();
        setTouchable(true);
        // Focusable lets the back key and outside taps close the popup instead of passing to the
        // window beneath.
        setFocusable(true);
        setContentView(popView);
    }

    public void initConditionDialog(){
        // Empty spacer at the bottom, heightened to the navigation bar so the buttons are not
        // covered.
        mNagView=(LinearLayout)popView.findViewById(R.id.navigation_b_view);
        //获取底部导航栏高度
        int navHeight = UtilTools.getNavigationBarHeight(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,navHeight);
        mNagView.setLayoutParams(layoutParams);

        mTypeRecyclerView=(RecyclerView)popView.findViewById(R.id.type_recycleview);
        mResetBut=(Button)popView.findViewById(R.id.reset_but);
        mSureBut=(Button)popView.findViewById(R.id.sure_but);
        // Reset and confirm share one listener, which must branch on the view id.
        if(this.mOnClickListener!=null){
            mSureBut.setOnClickListener(mOnClickListener);
            mResetBut.setOnClickListener(mOnClickListener);
        }
        //设置recyclerview和适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        mTypeRecyclerView.setLayoutManager(gridLayoutManager);

        // A new adapter replaces any earlier one, including one given through
        // setKindDialogAdapter. It is not attached to the grid yet.
        mKindDialogAdapter=new KindDialogAdapter(mContext);
        if(mOnMyItemClickListener!=null){
            mKindDialogAdapter.setOnItemClickListener(mOnMyItemClickListener);
        }
    }

    /**
     * Replaces the items and attaches the adapter; initConditionDialog must have run.
     */
    public void setData(List<Map<String,Object>> datas){
        mKindDialogAdapter.setDatas(datas);
        mTypeRecyclerView.setAdapter(mKindDialogAdapter);
    }

    /**
     * Appends to the adapter's current items without reattaching, so setData must have come first.
     */
    public void addData(List<Map<String,Object>> datas){
        mKindDialogAdapter.addDatas(datas);
    }

    public KindDialogAdapter getKindDialogAdapter() {
        return mKindDialogAdapter;
    }

    public void setKindDialogAdapter(KindDialogAdapter kindDialogAdapter) {
        this.mKindDialogAdapter = kindDialogAdapter;
    }

    /**
     * 获取点击的响应
     * @return
     */
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * 设置点击响应
     * @param onClickListener
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * 获取item点击响应接口
     * @return
     */
    public OnMyItemClickListener getOnMyItemClickListener() {
        return mOnMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.mOnMyItemClickListener = onMyItemClickListener;
    }

}
