/*
 * Shows a bottom popup for choosing a payment method. It lists options in a RecyclerView and has a
 * pay button, a more-bank-cards row, a title and an order amount. The constructor sizes the window
 * and sets its style. initConditionDialog must come next: it finds the views, attaches the shared
 * click listener and builds the adapter over mDataList. setData, addData and setOrderMap touch
 * views or the adapter created there, so they fail if called earlier. The click listeners must be
 * set before initConditionDialog, since they are attached only if non-null at that point.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.utils.CornerUtils;
import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.adapter.ChosePayWayAdapter;
import com.dormelia.android.utils.ParseTextUtil;
import com.dormelia.android.utils.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPopuView extends PopupWindow {

    private View popView;
    private Context mContext;
    ChosePayWayAdapter mPayWayAdapter;
    LinearLayout mNagView;
    /**
     * Backs the adapter created in initRecycleView; setData and addData update the adapter's data,
     * not this list directly.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    public RecyclerView mRecyclerView;
    private OnMyItemClickListener mOnMyItemClickListener;
    public Button mButton;
    public TextView mTitleText;
    public TextView mMoneyText;
    public TextView mGongyingshangText;
    public ImageView mBackImg;
    private boolean bright = false;
    public TextView mBackText;
    /**
     * Replaced as a whole by setOrderMap; setOrderMap reads the amount from its "bidnum" key.
     */
    private Map<String, Object> mOrderMap=new HashMap<>();
    public PageView mPageView;
    public LinearLayout mContent;
    public LinearLayout mLeftBackLay;
    public LinearLayout mLlMoreBankcard;


    public PayPopuView(Context context) {
        super(context);
        mContext = context;
        popView = LayoutInflater.from(context).inflate(R.layout.activity_pay_money_chose_way2, null);
        popView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Turning off clipping lets the popup be positioned past the screen edges.
        setClippingEnabled(false);
        int widthPixels = UtilTools.getScreenWidth(mContext);
        int heightPixels = UtilTools.getScreenHeight(mContext);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight((int) (heightPixels * 0.7));
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00000000"), UtilTools.dip2px(mContext, 5)));
        // Outside taps dismiss the popup because a background drawable is set; focusable also lets
        // back close it.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.update();
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setTouchable(true);
        this.setFocusable(true);
        this.setContentView(popView);
    }

    public void initConditionDialog() {
        mBackImg = (ImageView) popView.findViewById(R.id.back_img);
        mTitleText = (TextView) popView.findViewById(R.id.title_text);
        mMoneyText = (TextView) popView.findViewById(R.id.tv_money);
        mGongyingshangText = (TextView) popView.findViewById(R.id.tv_gongyingshang);
        mButton = (Button) popView.findViewById(R.id.bt_pay);
        mRecyclerView = (RecyclerView) popView.findViewById(R.id._rcv_pay_way);
        mBackText = (TextView) popView.findViewById(R.id.back_text);
        mLeftBackLay = (LinearLayout) popView.findViewById(R.id.left_back_lay);
        mPageView = (PageView) popView.findViewById(R.id.page_view);
        mContent = (LinearLayout) popView.findViewById(R.id.content);
        mLlMoreBankcard = (LinearLayout) popView.findViewById(R.id.ll_more_bankcard);

        // The whole left back area, not only the icon, dismisses the popup.
        mLeftBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // One listener serves both the pay button and the more-bank-cards row, so it must tell
        // them apart by the clicked view.
        if (mOnClickListener != null) {
            mButton.setOnClickListener(mOnClickListener);
            mLlMoreBankcard.setOnClickListener(mOnClickListener);
        }
        mTitleText.setText(mContext.getString(R.string.paymoney_type));
        // The page view switches between states around mContent and starts in the content state.
        mPageView.setContentView(mContent);

        mPageView.showContent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initRecycleView();
    }

    private void initRecycleView() {
        // The adapter is created only once, with the item click listener set at that moment. Later
        // calls just refresh the existing adapter.
        if (mPayWayAdapter == null) {
            mPayWayAdapter = new ChosePayWayAdapter(mContext, mDataList);
            if (mOnMyItemClickListener != null) {
                mPayWayAdapter.setItemClickListener(mOnMyItemClickListener);
            }
            mRecyclerView.setAdapter(mPayWayAdapter);
        } else {
            mPayWayAdapter.notifyDataSetChanged();
        }

        // An empty list still shows the content state here, since a size is never below zero.
        if (mDataList.size() < 0) {
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
        }

    }

    public void setData(List<Map<String, Object>> list) {
        // Needs the adapter from initConditionDialog; setting it on the list again attaches
        // whichever adapter is currently held.
        mPayWayAdapter.setDatas(list);
        mRecyclerView.setAdapter(mPayWayAdapter);
    }

    public void addData(List<Map<String, Object>> list) {
        // Appends to the adapter's data; this also needs initConditionDialog to have run first.
        mPayWayAdapter.addDatas(list);
    }

    public Map<String, Object> getOrderMap() {
        return mOrderMap;
    }

    public void setOrderMap(Map<String, Object> orderMap) {
        this.mOrderMap = orderMap;
        // Concatenating with "" turns a missing "bidnum" into the text "null" before formatting.
        // mMoneyText must already be found by initConditionDialog.
        String rmbMoney = UtilTools.getRMBMoney("" + mOrderMap.get("bidnum"));
        Spannable dianType = new ParseTextUtil(mContext).getDianType(rmbMoney);
        mMoneyText.setText(dianType);
    }
    public ChosePayWayAdapter getChosePayWayAdapter() {
        return mPayWayAdapter;
    }

    public void setKindDialogAdapter(ChosePayWayAdapter payWayAdapter) {
        // Swaps the held adapter without attaching it to the list; setData attaches it.
        this.mPayWayAdapter = payWayAdapter;
    }

    /**
     * Stored here and read only by initConditionDialog, so changing it afterwards has no effect on
     * the buttons.
     */
    private View.OnClickListener mOnClickListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public OnMyItemClickListener getOnMyItemClickListener() {
        return mOnMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.mOnMyItemClickListener = onMyItemClickListener;
    }
}
