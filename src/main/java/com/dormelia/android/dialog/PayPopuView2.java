/*
 * Shows a full-screen, title-less dialog where the user picks how to pay for an order: a balance
 * entry followed by bank cards fetched from the server. The constructor only inflates the layout.
 * initConditionDialog must run next: it binds the views, attaches listeners stored earlier, builds
 * the list and sends the "fund/bankCards" and "fund" POST requests. The dialog is the RequestView
 * of its presenter, so replies arrive in loadDataSuccess and loadDataError, and the progress
 * callbacks drive a LoadingWindow. The adapter works over the mPayTypeList object itself, so
 * rebuilding that list and calling initRecycleView refreshes the rows.
 */
package com.dormelia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.LoadingWindow;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.TipsToast;
import com.dormelia.android.ui.adapter.ChosePayWayAdapter;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.ParseTextUtil;
import com.dormelia.android.utils.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 备注：选择支付方式
 */
public class PayPopuView2 extends Dialog implements RequestView{
    private Context mContext;
    private View popView;
    public TextView mTitleText;
    public ImageView mBackImg;
    private View.OnClickListener mOnClickListener;
    public Button mButton;
    public RecyclerView mRecyclerView;
    public PageView mPageView;
    ChosePayWayAdapter mPayWayAdapter;
    public TextView mBackText;
    public LinearLayout mLeftBackLay;
    public LinearLayout mContent;
    public TextView mMoneyText;
    public TextView mGongyingshangText;
    public LinearLayout mLlMoreBankcard;
    /**
     * Set through setOrderMap; its "bidnum" entry supplies the amount shown in mMoneyText.
     */
    private Map<String,Object> mOrderMap=new HashMap<>();
    private OnMyItemClickListener mOnMyItemClickListener;
    //页面数据请求
    private RequestPresenterImp mRequestPresenterImp;
    private List<Map<String,Object>> mPayTypeList=new ArrayList<>();//可用支付方式的列表
    public PayPopuView2(Context context) {
        super(context, R.style.Dialog);
        this.mContext=context;
        mRequestPresenterImp=new RequestPresenterImp(this,context);
        // Must come before setContentView, because the platform rejects requestFeature once
        // content has been added to the window.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        popView=LayoutInflater.from(context).inflate(R.layout.activity_pay_money_chose_way2,null);
        popView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        setContentView(popView);
    }

    /**
     * Call after setOnClickListener and setOnMyItemClickListener, because the listeners are copied
     * onto the views only here. Setting them later leaves the buttons and list without handlers.
     */
    public void initConditionDialog(){
        mBackImg=(ImageView) popView.findViewById(R.id.back_img);
        mTitleText=(TextView)popView.findViewById(R.id.title_text);
        mMoneyText=(TextView)popView.findViewById(R.id.tv_money);
        mGongyingshangText=(TextView)popView.findViewById(R.id.tv_gongyingshang);
        mButton=(Button) popView.findViewById(R.id.bt_pay);
        mRecyclerView=(RecyclerView)popView.findViewById(R.id._rcv_pay_way);
        mBackText=(TextView)popView.findViewById(R.id.back_text);
        mLeftBackLay=(LinearLayout)popView.findViewById(R.id.left_back_lay);
        mPageView=(PageView) popView.findViewById(R.id.page_view);
        mContent=(LinearLayout)popView.findViewById(R.id.content);
        mLlMoreBankcard=(LinearLayout)popView.findViewById(R.id.ll_more_bankcard);
        mLeftBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // One listener serves both the pay button and the more-bank-cards row, so it must tell
        // them apart by the clicked view.
        if(this.mOnClickListener!=null){
            mButton.setOnClickListener(mOnClickListener);
            mLlMoreBankcard.setOnClickListener(mOnClickListener);
        }
        mTitleText.setText(mContext.getString(R.string.paymoney_type));
        //设置加载布局和view
        mPageView.setContentView(mContent);
        mPageView.showContent();

        //设置recyclerview和适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter is created before the requests are sent, so each later response takes the
        // refresh branch of initRecycleView.
        initRecycleView();
        bankCardInfoAction();//获取银行卡列表
        getMoneyInfoAction();//获取余额
    }

    /**
     * The first call wraps mPayTypeList itself in a new adapter. Later calls only reset the
     * selection and notify, so edits made to that list appear in place. Position 0 is selected,
     * which after a bank-card load is the balance entry that getDefaultPay adds first.
     */
    private void initRecycleView() {
        if(mPayWayAdapter==null){
            mPayWayAdapter= new ChosePayWayAdapter(mContext,mPayTypeList);
            mPayWayAdapter.setSelectPosition(0);
            // The item listener is attached only when the adapter is created, so it has to be set
            // before initConditionDialog.
            if(mOnMyItemClickListener!=null){
                mPayWayAdapter.setItemClickListener(mOnMyItemClickListener);
            }
            mRecyclerView.setAdapter(mPayWayAdapter);
        }else{
            mPayWayAdapter.setSelectPosition(0);
            mPayWayAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Delegates to the adapter, which exists only after initConditionDialog or
     * setKindDialogAdapter.
     */
    public void addData(List<Map<String,Object>> list){
        mPayWayAdapter.addDatas(list);
    }

    public Map<String, Object> getOrderMap() {
        return mOrderMap;
    }

    /**
     * mMoneyText is bound in initConditionDialog, so call this afterwards.
     */
    public void setOrderMap(Map<String, Object> orderMap) {
        this.mOrderMap = orderMap;
        // Appending an empty string turns whatever "bidnum" holds into text before it is formatted
        // as an RMB amount.
        String num = UtilTools.getRMBMoney(mOrderMap.get("bidnum") + "");
        Spannable tvNum = new ParseTextUtil(mContext).getDianType(num);
        this.mMoneyText.setText(tvNum);
    }

    public ChosePayWayAdapter getChosePayWayAdapter() {
        return mPayWayAdapter;
    }



    public void setData(List<Map<String, Object>> datas) {

    }

    /**
     * With a non-null adapter already in place, initRecycleView skips creation and only notifies
     * it; it does not call setAdapter with it.
     */
    public void setKindDialogAdapter(ChosePayWayAdapter kindDialogAdapter) {
        this.mPayWayAdapter = kindDialogAdapter;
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
    /**
     * Created on first use and reused for every later request.
     */
    private LoadingWindow mLoadingWindow;
    public void showProgressDialog() {
        if (mLoadingWindow== null) {
            mLoadingWindow = new LoadingWindow(mContext,R.style.Dialog);
            mLoadingWindow .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        mLoadingWindow.showView();
    }
    public void dismissProgressDialog() {
        // The guard makes a dismiss with no window created, or one already hidden, do nothing.
        if (mLoadingWindow!= null&&mLoadingWindow.isShowing()) {
            mLoadingWindow.cancleView();
        }
    }

    /**
     * 获取银行卡信息
     */
    public void bankCardInfoAction(){
        // The endpoint string is passed again in loadDataSuccess and chooses the branch that
        // handles the reply; tmap goes out empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("accsn","1");
        Map<String,String> tmap=new HashMap<>();
        mRequestPresenterImp.requestPostMapData(tmap,"fund/bankCards",params);
    }

    /**
     * 获取余额支付方式
     */
    public void getDefaultPay() {
        // Builds the balance entry (type "11"). Its logo is an int drawable resource id rather
        // than a path string. It is only appended, so the caller must clear the list first to keep
        // it at position 0.
        Map<String,Object> map = new HashMap<>();
        //11:余额支付 opnbnknm:开户行名称 logopath:图标地址
        map.put("opnbnknm","余额");
        map.put("type","11");
        map.put("logopath",R.drawable.pay_yue);
        mPayTypeList.add(map);
    }

    /**
     * 获取余额
     */
    public void getMoneyInfoAction() {
        // Sends an empty body; the reply is routed to the "fund" branch below.
        HashMap<String, String> postParams = new HashMap<>();
        Map<String,String> tmap=new HashMap<>();
        mRequestPresenterImp.requestPostMapData(tmap,"fund",postParams);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String url) {
        // The request url tells the two replies apart; any other url is ignored.
        switch(url){
            case "fund":
                // Stores the balance in shared static state, then redraws the rows with the
                // current list.
                MbsConstans.MONEY_INFO=map;
                initRecycleView();
                break;
            case "fund/bankCards":
                // Clearing first keeps a repeated load from duplicating entries. The order is then
                // balance, then the server's cards.
                mPayTypeList.clear();
                getDefaultPay();
                //支付方式列表
                List<Map<String,Object>> cardList= (List<Map<String, Object>>) map.get("cardList");
                mPayTypeList.addAll(cardList);
                initRecycleView();
                break;
        }

    }

    @Override
    public void loadDataError(Map<String, Object> map, String url) {
        // Both values are read as text; a missing key becomes the text "null".
        String errmsg=map.get("errmsg")+"";
        String errcodeStr= map.get("errcode")+"";
        int errcode=-1;
        try {
            // The code may come through as a decimal such as "1006.0", so it is parsed as a double
            // and truncated to 1006. Unparsable text leaves -1 and falls to the default case.
            double errcoded=Double.valueOf(errcodeStr);
            errcode=(int)errcoded;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("打印log日志","这里出现异常了"+e.getMessage());
            errcode=-1;
        }finally {
            // Running in finally means a toast still appears when parsing fails. 1007 is silent,
            // 1006 asks the user to log in again, and every other code shows errmsg.
            switch (errcode){
                case 1007:
                    break;
                case 1006://登录过期
                    TipsToast.showToastMsg(mContext.getResources().getString(R.string.toast_login_again));
                    break;
                default:
                    TipsToast.showToastMsg(errmsg);
                    break;
            }
        }
    }
}
