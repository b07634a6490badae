/*
 * Shows a list of orders filtered by one state, with pull-to-refresh and load-more, and runs the
 * per-order actions: delete, close, pay, and opening a signing screen. Requests are posted through
 * the inherited mRequestPresenterImp, and their results are handled in loadDataSuccess or
 * loadDataError, which switch on a tag string equal to the request path. The tapped order is kept
 * in mOpOrderMap, so the later close, delete and payment calls all read that same order. Payment
 * goes through the pay popup: method type "11" asks for a trade password and posts
 * order/balancePay, while any other method posts order/fastPayVerifyCode. Each successful change
 * broadcasts ORDERLIST_UPDATE, and this fragment's own receiver answers by reloading page 1.
 */
package com.dormelia.android.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.dialog.AppDialog;
import com.dormelia.android.dialog.PayPopuView2;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.dialog.TradePassDialog;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mywidget.LoadingWindow;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.TipsToast;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.ui.activity.BankOpenActivity;
import com.dormelia.android.ui.activity.ChongZhiActivity;
import com.dormelia.android.ui.activity.CodeMsgActivity;
import com.dormelia.android.ui.activity.FuKuanFinishActivity2;
import com.dormelia.android.ui.activity.ModifyOrderPassActivity;
import com.dormelia.android.ui.activity.SignHtActivity;
import com.dormelia.android.ui.adapter.OrderAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ReLoadingData so the page view's retry can call reLoadingData, and PassFullListener
 * so the trade password dialog can hand the finished password to onPassFullListener.
 */
public class OrderChildFragment extends BasicFragment implements ReLoadingData, TradePassDialog.PassFullListener{

    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;

    @BindView(R.id.content)
    LinearLayout mContent;

    @BindView(R.id.page_view)
    PageView mPageView;

    private AnimUtil mAnimUtil;
    public LoadingWindow mLoadingWindow;
    //定义数据
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private OrderAdapter mOrderAdapter;
    /**
     * Holds only the rows of the most recent order/list response, not the whole list; responseData
     * appends it to the adapter.
     */
    private List<Map<String,Object>> mDataList = new ArrayList<>();
    /**
     * The page number sent as currentpage. Refresh and ORDERLIST_UPDATE reset it to 1, and
     * load-more increments it before the request.
     */
    private int mPage = 1;
    /**
     * Not sent to the server. A response with fewer rows than this marks the list as having no
     * more pages.
     */
    private int mPageSize = 10;
    private String mRequestTag = "";
    /**
     * The order whose button was last tapped. Close, delete, both payment requests and the pay
     * popup all read billno, sellercustno and bidnum from it.
     */
    private Map<String,Object> mOpOrderMap = new HashMap<>();

    //类型
    private String mType = "";

    /**
     * Registered in initView and unregistered in onDestroy, so it listens only for the fragment's
     * lifetime. Because this fragment also sends ORDERLIST_UPDATE after close, delete and payment,
     * its own list reloads from page 1 after each of them.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {

            String mAction = intent.getAction();
            if(mAction.equals(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE)){
                mPage = 1;
                historyAction();
            }else if(mAction.equals(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST)){
                // The popup exists only after the first pay tap, so a bank list update arriving
                // earlier is ignored.
                if(mPayPopuView != null){
                    mPayPopuView.bankCardInfoAction();
                }
            }else if(mAction.equals(MbsConstans.BroadcastReceiverAction.PAY_DIALOG)){
                if(mPayPopuView != null){
                    mPayPopuView.dismiss();
                }
            }
        }
    };

    @Override
    public void init() {
        // Throws if the fragment was created without arguments, because getArguments is
        // dereferenced directly.
        mType = getArguments().getString("TYPE");
        initView();
    }

    public void initView(){

        mAnimUtil = new AnimUtil();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.PAY_DIALOG);
        // Registration must happen before any request below, since action results are announced by
        // broadcast to this receiver.
        getActivity().registerReceiver(mBroadcastReceiver,intentFilter);

        mLoadingWindow = new LoadingWindow(getActivity(), R.style.Dialog);
        mPageView.setContentView(mContent);
        // The loading state stays until responseData or loadDataError switches the page view to
        // content, empty or error.
        mPageView.showLoading();
        mPageView.setReLoadingData(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(linearLayoutManager);
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                historyAction();
            }
        });

        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. On failure the counter is not rolled back, and
                // the network-error reload asks for the same advanced page.
                mPage++;
                historyAction();
            }
        });

        historyAction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    /**
     * Builds the list request from mPage and mType. For example, with page 1 and type "2" it posts
     * {currentpage:"1", ostate:"2"}; with type "0" it posts only currentpage.
     */
    private void historyAction(){

        mRequestTag = "order/list";
        HashMap<String,String> params = new HashMap<>();
        params.put("currentpage",""+mPage);

        if(!mType.equals("0")){
            params.put("ostate",mType);
        }

        HashMap<String,String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers,"order/list",params);
    }

    /**
     * Posts order/close for the order held in mOpOrderMap. The map values are turned into strings
     * by concatenation, so a missing key is sent as the text "null".
     */
    private void orderCloseAction(){

        mRequestTag = "order/close";
        HashMap<String,String> params = new HashMap<>();
        params.put("billno",""+mOpOrderMap.get("billno"));

        HashMap<String,String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers,"order/close",params);
    }

    /**
     * Posts order/delete. Unlike close, it also sends the seller customer number taken from the
     * same order map.
     */
    private void orderDeleteAction(){

        mRequestTag = "order/delete";
        HashMap<String,String> params = new HashMap<>();
        params.put("billno",""+mOpOrderMap.get("billno"));
        params.put("sellercustno",""+mOpOrderMap.get("sellercustno"));

        HashMap<String,String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers,"order/delete",params);
    }

    /**
     * On the first response it builds the adapter, wires the item buttons and sets up the recycler
     * view. Later responses clear the adapter only on page 1 and otherwise append, so load-more
     * grows the list while a refresh replaces it.
     */
    private void responseData(){

        if(mOrderAdapter == null){
            mOrderAdapter = new OrderAdapter(getActivity());
            mOrderAdapter.setItemButtonClickListener(new OrderAdapter.ItemButtonClickListener() {
                @Override
                public void onItemBuuttonClinck(Map<String,Object> mPositionMap,View view) {
                    switch (view.getId()){
                        case R.id.tv1:
                            // The row map is stored before the dialog or popup opens, because the
                            // confirm and pay handlers run later and read mOpOrderMap rather than
                            // the row.
                            mOpOrderMap = mPositionMap;
                            showDelDialog(1);
                            break;
                        case R.id.tv2:
                            mOpOrderMap = mPositionMap;
                            showDelDialog(2);
                            break;
                        case R.id.tv3:
                            mOpOrderMap = mPositionMap;
                            showBuyPopuView();
                            break;
                        case R.id.tv4:
                            Intent intent = new Intent(getActivity(),SignHtActivity.class);
                            // The row map is passed as a Serializable extra, so its values must be
                            // serializable when the activity starts.
                            intent.putExtra("DATA",(Serializable)mPositionMap);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mOrderAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderAdapter);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setRefreshProgressStyle(22);
            mRefreshListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            mRefreshListView.setLoadMoreEnabled(true);
            mRefreshListView.setPullRefreshEnabled(true);
        }else{
            if (mPage == 1) {
                mOrderAdapter.clear();
            }
            mOrderAdapter.addAll(mDataList);
            mOrderAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // The number of rows received is passed to the list so it can end the refresh or load-more
        // animation.
        mRefreshListView.refreshComplete(mDataList.size());
        // For example, 7 rows with a page size of 10 turns load-more off; exactly 10 rows keeps it
        // on, even if the next page later comes back empty.
        if(mDataList.size() < mPageSize){
            mRefreshListView.setNoMore(true);
        }else{
            mRefreshListView.setNoMore(false);
        }

        // Empty or content is decided by the adapter's whole list, not the last page, so an empty
        // later page still shows the rows already loaded.
        if(mOrderAdapter.getDataList().size() <= 0){
            mPageView.showEmpty();
        }else{
            mPageView.showContent();
        }
    }

    /**
     * Type 1 asks to delete the order and type 2 asks to close it, both acting on mOpOrderMap. Any
     * other type leaves the message empty, and confirm then shows progress but posts nothing.
     */
    public void showDelDialog(final int type){

        final AppDialog appDialog = new AppDialog(getActivity());
        appDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        appDialog.dismiss();
                        break;
                    case R.id.confirm:
                        // Progress is shown before the request, and the inherited response
                        // handling is expected to hide it.
                        showProgressDialog();
                        switch (type){
                            case 1:
                                orderDeleteAction();
                                break;
                            case 2:
                                orderCloseAction();
                                break;
                        }
                        appDialog.dismiss();
                        break;
                }
            }
        });
        String msg = "";
        switch (type){
            case 1:
                msg = "确认删除订单么？";
                break;
            case 2:
                msg = "确认关闭订单么？";
                break;
        }
        appDialog.initValue(msg);
        appDialog.show();
        appDialog.setCanceledOnTouchOutside(false);
        appDialog.setCancelable(true);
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
    public void loadDataSuccess(Map<String, Object> data, String tag) {

        // Every response, success or failure, turns the pay button back on, because the pay
        // handlers disable it while a request is in flight.
        if(mPayPopuView != null){
            mPayPopuView.mButton.setEnabled(true);
        }

        switch (tag){

            case "order/list":

                // Replaces mDataList with this page's rows only; responseData decides whether to
                // append them or to replace the list.
                mDataList = (List<Map<String, Object>>) data.get("orderList");
                responseData();
                break;
            case "order/close":
                TipsToast.showToastMsg("关闭成功");
                Intent intent1 = new Intent();
                intent1.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                getActivity().sendBroadcast(intent1);
                break;
            case "order/delete":
                TipsToast.showToastMsg("删除成功");
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                getActivity().sendBroadcast(intent);
                break;
                //获取交易密码验证码
            case "sendSms":
                Intent intent2 = new Intent(getActivity(),CodeMsgActivity.class);
                // The phone number comes from stored login info, not from the response, and is
                // passed along for display on the code screen.
                String mMobile = ""+SPUtils.get(getActivity(),MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT,"");
                intent2.putExtra("smsData",(Serializable)data);
                intent2.putExtra("code_type",9);
                intent2.putExtra("showPhone",mMobile);
                intent2.putExtra("backtype","9");
                startActivity(intent2);
                // Only the trade password dialog opens the sendSms request, so that dialog exists
                // when this success branch runs.
                mTradePassDialog.dismiss();
                break;
            case "fund":
                // Stores the funds map in the shared static MbsConstans.MONEY_INFO, which
                // yuePayAction reads as the available balance.
                MbsConstans.MONEY_INFO = data;
                accountMoney = ""+MbsConstans.MONEY_INFO.get("useamt");
                break;
            case "order/balancePay":
                Intent intent3 = new Intent(getActivity(),FuKuanFinishActivity2.class);
                intent3.putExtra("type","0");
                // The raw bidnum is forwarded as the displayed amount, while the request itself
                // sent bidnum divided by 100.
                intent3.putExtra("money",""+mOpOrderMap.get("bidnum"));
                startActivity(intent3);
                Intent intent4 = new Intent();
                intent4.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                getActivity().sendBroadcast(intent4);


                if(mTradePassDialog != null){
                    mTradePassDialog.dismiss();
                }

                if(mPayPopuView != null){
                    mPayPopuView.dismiss();
                }
                // The balance payment response is stored as the new funds map, so the next balance
                // check uses the updated useamt.
                MbsConstans.MONEY_INFO = data;
                accountMoney = ""+MbsConstans.MONEY_INFO.get("useamt");
                break;
            case "order/fastPayVerifyCode":
                TipsToast.showToastMsg(getResources().getString(R.string.code_phone_tip));
                Intent intent5 = new Intent(getActivity(),CodeMsgActivity.class);
                intent5.putExtra("code_type",8);
                // Carries the order and the chosen card, so the code screen can finish the card
                // payment after the code is entered.
                intent5.putExtra("amount",""+mOpOrderMap.get("bidnum"));
                intent5.putExtra("accid",""+mPayTypeMap.get("accid"));
                intent5.putExtra("billno",""+mOpOrderMap.get("billno"));
                intent5.putExtra("bankName",""+mPayTypeMap.get("opnbnknm"));
                intent5.putExtra("smsData",(Serializable)data);
                // The phone shown comes from the "moble" key of this response.
                intent5.putExtra("showPhone",""+data.get("moble"));
                startActivity(intent5);
                break;
            case "fund/bankCards":
                // Rebuilds the pay method list: the default entry first, then the returned cards.
                // Position 0 is therefore always the type "11" entry that showBuyPopuView selects
                // on later opens.
                mPayTypeList.clear();
                getDefaultPay();
                List<Map<String,Object>> bankList = (List<Map<String, Object>>) data.get("cardList");
                mPayTypeList.addAll(bankList);
                showBuyPopuView();
                break;

        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String tag) {

        if(mPayPopuView != null){
            mPayPopuView.mButton.setEnabled(true);
        }

        switch (tag){
            case "order/list":
                if(mOrderAdapter != null) {

                    if (mOrderAdapter.getDataList().size() <= 0) {
                        mPageView.showNetworkError();
                    } else {
                        mPageView.showContent();
                    }
                    // Passing the page size, not zero, ends the refresh animation without marking
                    // the list as finished, so load-more stays available for a retry.
                    mRefreshListView.refreshComplete(mPageSize);
                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            historyAction();
                        }
                    });
                }else{
                    mPageView.showNetworkError();
                }
                break;
        }
        // Runs for every failed tag, including list failures, after the list-specific handling
        // above.
        dealFailInfo(data,tag);
    }

    @Override
    public void reLoadingData() {
        // The page view retry shows the progress dialog and reloads whatever page mPage currently
        // holds.
        showProgressDialog();
        historyAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it the activity would keep delivering
        // broadcasts to a destroyed fragment.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        if(mPayPopuView != null){
            mPayPopuView.dismiss();
        }
    }


    // ------------------------------------ 购买弹窗 ----------------------------------
    private PayPopuView2 mPayPopuView;
    private List<Map<String,Object>> mPayTypeList = new ArrayList<>();
    /**
     * Assigned here and not read by any method of this class.
     */
    private boolean bright = false;
    /**
     * Kept as a string copy of the latest useamt. yuePayAction refreshes it from MONEY_INFO before
     * comparing.
     */
    private String accountMoney = "0";
    /**
     * The pay method picked in the popup. An empty map makes the pay button show a prompt instead
     * of paying.
     */
    private Map<String,Object> mPayTypeMap = new HashMap<>();

    /**
     * The popup is built once and reused. The first call wires its listeners and fills it; later
     * calls reset the selection to position 0 and set mPayTypeMap to the first list entry, or to
     * an empty map if the list is empty.
     */
    private void showBuyPopuView(){

        if(mPayPopuView == null){

            mPayPopuView = new PayPopuView2(getActivity());
            mPayPopuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){

                        case R.id.ll_more_bankcard:

                            Intent intent = new Intent(getActivity(),BankOpenActivity.class);
                            intent.putExtra("backtype","90");
                            startActivity(intent);
                            break;
                        case R.id.bt_pay:

                            // The button is re-enabled on each early exit, because only a request
                            // response would turn it back on.
                            if(mPayTypeMap == null || mPayTypeMap.isEmpty()){
                                TipsToast.showToastMsg("请选择支付方式");
                                mPayPopuView.mButton.setEnabled(true);
                                return;
                            }

                            // Type "11" is the entry added by getDefaultPay and pays from the
                            // account through a trade password. Every other type is a bank card,
                            // which first requests an SMS code.
                            switch (mPayTypeMap.get("type") + ""){
                                case "11":
                                    // A trdpwdsta of "0" on the user map means no trade password
                                    // is set, so the user is sent to set one instead of opening
                                    // the password dialog.
                                    if((""+MbsConstans.USER_MAP.get("trdpwdsta")).equals("0")){
                                        showMsgDialog("暂未设置交易密码，前往设置交易密码",false);
                                        mPayPopuView.mButton.setEnabled(true);
                                        return;
                                    }
                                    showPassDialog();
                                    // The button stays disabled until a later response, or the
                                    // insufficient-funds branch of yuePayAction, enables it again.
                                    mPayPopuView.mButton.setEnabled(false);
                                    break;
                                default:
                                    mPayPopuView.mButton.setEnabled(false);
                                    getMsgCodeAction();
                                    break;
                            }
                            break;
                    }
                }
            });
            mPayPopuView.setOnMyItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View mView, int mPosition, Map<String, Object> mDataMap) {
                    mPayTypeMap = mDataMap;
                }
            });
            mPayPopuView.initConditionDialog();
            mPayPopuView.setData(mPayTypeList);
            mPayPopuView.setOrderMap(mOpOrderMap);
            if (mPayPopuView.getChosePayWayAdapter() != null)
                mPayPopuView.getChosePayWayAdapter().notifyDataSetChanged();
            mPayPopuView.show();

            UtilTools.getScreenWidth(getActivity());
            int screenHeight = UtilTools.getScreenHeight(getActivity());
            WindowManager.LayoutParams p = mPayPopuView.getWindow().getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The popup covers 70% of the screen height at the bottom; for example, a 2000 px tall
            // screen gives a 1400 px popup.
            p.height = (int) (screenHeight * 0.7);
            p.windowAnimations = R.style.PopupAnimation; // 添加动画
            p.gravity = Gravity.BOTTOM;
            mPayPopuView.getWindow().setAttributes(p); // 设置生效
            mPayPopuView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  // 设置窗口背景透明
        }else{
            // Called before the null check on the adapter below, so this branch expects the
            // adapter to exist once the popup has been set up.
            mPayPopuView.getChosePayWayAdapter().setSelectPosition(0);
            mPayTypeMap = mPayTypeList.isEmpty() ? new HashMap<String, Object>() : mPayTypeList.get(0);
            mPayPopuView.setData(mPayTypeList);
            mPayPopuView.setOrderMap(mOpOrderMap);
            if (mPayPopuView.getChosePayWayAdapter() != null)
                mPayPopuView.getChosePayWayAdapter().notifyDataSetChanged();
            mPayPopuView.show();

            UtilTools.getScreenWidth(getActivity());
            int screenHeight = UtilTools.getScreenHeight(getActivity());
            WindowManager.LayoutParams p = mPayPopuView.getWindow().getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = (int) (screenHeight * 0.7);
            p.windowAnimations = R.style.PopupAnimation; // 添加动画
            p.gravity = Gravity.BOTTOM;
            mPayPopuView.getWindow().setAttributes(p); // 设置生效
            mPayPopuView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  // 设置窗口背景透明
        }
    }

    /**
     * Posts the card list request with accsn "1". Its success branch rebuilds mPayTypeList and
     * opens the pay popup.
     */
    private void bankCardInfoAction(){

        mRequestTag = "fund/bankCards";
        Map<String,String> mParams = new HashMap<>();
        mParams.put("accsn","1");

        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund/bankCards", mParams);
    }


    /**
     * Appends, not replaces. The fund/bankCards success branch clears the list first, so this
     * entry ends up at position 0.
     */
    private void getDefaultPay(){

        Map<String,Object> mPayTypeMap1 = new HashMap<>();
        mPayTypeMap1.put("opnbnknm","余额");
        mPayTypeMap1.put("type","11");
        mPayTypeMap1.put("icon",R.drawable.pay_yue);
        mPayTypeList.add(mPayTypeMap1);

    }

    /**
     * Requests the account funds. The "fund" success branch stores them in MONEY_INFO and
     * accountMoney.
     */
    public void getMoneyInfoAction(){

        mRequestTag = "fund";

        HashMap<String,String> params = new HashMap<>();
        HashMap<String,String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund", params);
    }

    /**
     * 获取交易密码验证码
     */
    private void getTradeMsgCodeAction() {

        // Requests an SMS code for resetting the trade password, using the stored login account as
        // the phone number.
        mRequestTag = "sendSms";
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("tel", "" + SPUtils.get(getActivity(), MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, ""));
        params.put("type", "TRDPWDRESET");
        mRequestPresenterImp.requestPostMapData(headers, "sendSms", params);
    }

    private void getMsgCodeAction(){

        // Replaces the shared presenter field with a new instance bound to this fragment and
        // activity before posting.
        mRequestPresenterImp = new RequestPresenterImp(this,getActivity());
        mRequestTag = "order/fastPayVerifyCode";
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        // payamt is the order's bidnum passed through UtilTools.divide with 100.0, while the card
        // id and order number are sent as strings.
        params.put("payamt",""+UtilTools.divide(Double.parseDouble(mOpOrderMap.get("bidnum")+""),100.0));
        params.put("accid",""+mPayTypeMap.get("accid"));
        params.put("billno",""+mOpOrderMap.get("billno"));
        mRequestPresenterImp.requestPostMapData(headers, "order/fastPayVerifyCode", params);
    }


    /**
     * Precondition: MbsConstans.MONEY_INFO must already hold a funds map, since its useamt is read
     * as the available balance.
     */
    private void yuePayAction(){

        accountMoney = ""+MbsConstans.MONEY_INFO.get("useamt");

        // Compares raw bidnum with useamt. For example, bidnum 500 with useamt 300 goes to top-up,
        // and so does a useamt of 0 whatever the bidnum; bidnum 200 with useamt 300 goes on to
        // pay.
        if((Double.parseDouble(""+mOpOrderMap.get("bidnum")) > Double.parseDouble(accountMoney)) ||Double.parseDouble(accountMoney) == 0){
            TipsToast.showToastMsg("账户余额不足，请充值");
            Intent intent = new Intent(getActivity(),ChongZhiActivity.class);
            intent.putExtra("TYPE",10);
            startActivity(intent);
            // On this branch no request is sent, so the button and the password dialog are reset
            // here.
            mPayPopuView.mButton.setEnabled(true);
            mTradePassDialog.dismiss();
            return;
        }

        mRequestTag = "order/balancePay";
        mRequestPresenterImp = new RequestPresenterImp(this,getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("payamt",""+UtilTools.divide(Double.parseDouble(mOpOrderMap.get("bidnum")+""),100.0));
        params.put("billno",""+mOpOrderMap.get("billno"));
        // The trade password is encrypted with RSAUtils using the embedded public key string, and
        // only that result is put into params.
        params.put("trdpwd", RSAUtils.encryptByPublicKey(mTradePass, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB"));
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "order/balancePay", params);
    }

    // ------------------------------------ 交易密码提示框 ----------------------------------
    private TipMsgDialog mZhangDialog;
    /**
     * Builds a new prompt each call. Confirm opens ModifyOrderPassActivity to set a trade
     * password, while cancel, the right-hand action and a single Back press just dismiss it.
     */
    private void showMsgDialog(final Object msg, final boolean isClose) {

        mZhangDialog = new TipMsgDialog(getActivity(), true);
        mZhangDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first Back event is handled; repeats from a held key fall through
                // unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        mZhangDialog.dismiss();
                        break;
                    case R.id.confirm:
                        Intent intent = new Intent(getActivity(), ModifyOrderPassActivity.class);

                        intent.putExtra("BACK_TYPE","5");
                        intent.putExtra("TYPE","1");
                        startActivity(intent);
                        mZhangDialog.dismiss();
                        break;
                    case R.id.tv_right:
                        mZhangDialog.dismiss();
                        break;
                }
            }
        };
        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(true);

        mZhangDialog.setOnClickListener(clickListener);
        mZhangDialog.initValue("温馨提示", msg);
        mZhangDialog.show();
        // These views are changed after show, so they are set once the dialog's views exist.
        mZhangDialog.tv_right.setVisibility(View.VISIBLE);
        mZhangDialog.tv_sure.setText("确定");
        mZhangDialog.tv_cancel.setText("取消");
        mZhangDialog.tv_cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    // ------------------------------------ 交易密码弹窗 ----------------------------------

    private TradePassDialog mTradePassDialog;
    /**
     * The last password entered in the dialog, read by yuePayAction when it builds the request.
     */
    private String mTradePass = "";
    /**
     * Creates the dialog once and registers this fragment as its listener. Every show clears the
     * input, so a reopened dialog never shows the previous password.
     */
    private void showPassDialog(){

        if(mTradePassDialog == null){
            mTradePassDialog = new TradePassDialog(getActivity(),true);
            mTradePassDialog.setPassFullListener(this);
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
            mTradePassDialog.mForgetPassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forget-password link requests a reset SMS; its success opens the code
                    // screen and closes this dialog.
                    getTradeMsgCodeAction();
                }
            });
        }else{
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
        }
    }

    @Override
    public void onPassFullListener(String mPass) {
        mTradePassDialog.mPasswordEditText.setText(null);
        mTradePass = mPass;
        yuePayAction();
    }
}
