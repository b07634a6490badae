/*
 * Shows a bottom sheet, two thirds of the screen tall, where the user picks how to pay a bill and
 * then starts that payment; the amount and bill number come from the "DATA" extra. init asks for
 * the bank card list and the account balance through the shared request presenter. Each request
 * sets mRequestTag, and the reply arrives in loadDataSuccess or loadDataError keyed by its tag,
 * which either rebuilds the option list or opens the next screen. The pay button runs butAction,
 * which branches on the selected option's "type": balance payment asks for a trade password and
 * posts it RSA-encrypted, card payment requests an SMS code, and transfer opens a transfer screen.
 * A broadcast receiver is registered in init and unregistered in onDestroy; it refreshes the
 * balance or user info, or closes the sheet.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.dialog.TradePassDialog;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.ui.adapter.ChosePayWayAdapter;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.ParseTextUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements RequestView to receive presenter replies, ReLoadingData so the PageView retry reloads
 * the card list, and PassFullListener to receive the finished trade password.
 */
public class PayMoneyChoseWayActivity2 extends BasicActivity implements RequestView, ReLoadingData, TradePassDialog.PassFullListener {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.bt_pay)
    Button mButton;
    @BindView(R.id._rcv_pay_way)
    RecyclerView mRecyclerView;

    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.tv_money)
    TextView mMoneyText;
    @BindView(R.id.tv_gongyingshang)
    TextView mGongyingshangText;
    @BindView(R.id.ll_more_bankcard)
    LinearLayout mLlMoreBankcard;


    /**
     * Shared with ChosePayWayAdapter, so an item click's position indexes straight into this list.
     * After a card reply it holds the balance entry first, followed by the server's cards.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    ChosePayWayAdapter mPayWayAdapter;
    private TipMsgDialog mZhangDialog;
    /**
     * Holds only the name of the most recent request, because every request method overwrites it.
     */
    private String mRequestTag = "";
    /**
     * Usable balance taken from the "useamt" field of the "fund" reply. It starts at "0", so a
     * balance check made before that reply treats the account as empty.
     */
    private String accountMoney = "0";
    /**
     * Raw "bidnum" value. It is shown through getRMBMoney and sent as payamt after
     * UtilTools.divide by 100.0.
     */
    private String mMoney = "0";
    private String mBillno = "";
    private TradePassDialog mTradePassDialog;

    private String mTradePass = "";
    /**
     * Copy of "trdpwdsta"; the value "0" makes a balance payment stop and offer to set a trade
     * password.
     */
    private String tradeState = "";
    /**
     * Stays null until the user taps an option, and butAction refuses to pay while it is null or
     * empty.
     */
    private Map<String, Object> mPayTypeMap;//支付方式
    /**
     * The transfer branch requires this to be non-empty and passes it on as the "DATA" extra.
     */
    private Map<String, Object> mSetTiXianBank;//提现银行卡

    /**
     * MONEY_UPDATE refetches the balance, TRADE_PASS_UPDATE refetches user info so that trdpwdsta
     * is current, and BANK_CARD_PAY closes the sheet.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE)) {
                getMoneyInfoAction();
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE)) {
                getUserInfoAction();
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.BANK_CARD_PAY)) {
                finish();
            }
        }
    };

    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.bt_pay, R.id.ll_more_bankcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.bt_pay:
                // The button is disabled at once so a quick second tap cannot start a second
                // payment. Each butAction branch, or the later server reply, enables it again.
                mButton.setEnabled(false);
                butAction();
                break;
            case R.id.ll_more_bankcard:
                // Opens card binding with backtype "40". onResume reloads the card list when the
                // base class's mIsRefresh flag is set.
                Intent intent = new Intent(this, BankOpenActivity.class);
                intent.putExtra("backtype", "40");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void init() {
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is divided by 3 before multiplying, so a 2000 px screen gives 666 * 2 = 1332 px.
        attributes.height = (UtilTools.getScreenHeight(this) / 3) * 2;
        this.getWindow().setAttributes(attributes);
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        mTitleText.setText(getResources().getString(R.string.paymoney_type));
        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        // Shows the empty state until the card reply arrives, at which point initRecycleView
        // switches to content.
        mPageView.showEmpty();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE);
        filter.addAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE);
        filter.addAction(MbsConstans.BroadcastReceiverAction.BANK_CARD_PAY);
        registerReceiver(mBroadcastReceiver, filter);

        Bundle bundle = getIntent().getExtras();
        // Without extras, mMoney stays "0" and mBillno stays empty. A missing key becomes the text
        // "null" because of the string concatenation.
        if (bundle != null) {
            Map<String, Object> dataMap = (Map<String, Object>) bundle.getSerializable("DATA");
            mMoney = dataMap.get("bidnum") + "";
            mBillno = dataMap.get("billno") + "";
        }

        // Reads the global user map at start; butAction reads it again before paying in case
        // TRADE_PASS_UPDATE has refreshed it.
        tradeState = MbsConstans.USER_MAP.get("trdpwdsta") + "";
        String moneyFormat = UtilTools.getRMBMoney(mMoney);
        ParseTextUtil parseTextUtil = new ParseTextUtil(this);
        Spannable moneyBt = parseTextUtil.getDianType(moneyFormat);
        mMoneyText.setText(moneyBt);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRecycleView();

        //获取银行卡列表
        bankCardInfoAction();
        // Both requests are sent back to back. Their replies are told apart by the tag passed to
        // loadDataSuccess, not by mRequestTag.
        getMoneyInfoAction();
        // Dismissed in whichever of loadDataSuccess or loadDataError runs first.
        showProgressDialog();

        //获取默认的支付方式
        getDefaultPay();
    }

    /**
     * Posts an empty body to "custInfo" through requestPostMapData2. The reply replaces
     * MbsConstans.USER_MAP and saves it as JSON.
     */
    @Override
    public void getUserInfoAction() {
        mRequestTag = "custInfo";
        HashMap<String, Object> bodyMap = new HashMap<>();

        HashMap<String, String> headerMap = new HashMap<>();

        mRequestPresenterImp.requestPostMapData2(headerMap, "custInfo", bodyMap);
    }

    private void getDefaultPay() {
        Map<String, Object> map = new HashMap<>();
        // The balance entry carries type "11", which butAction maps to the balance branch.
        map.put("opnbnknm", "余额");
        map.put("type", "11");
        map.put("icon", R.drawable.pay_yue);
        mDataList.add(map);

        //微信支付
        Map<String, Object> map1 = new HashMap<>();
        map1.put("opnbnknm", "微信");
        map1.put("type", "12");
        map1.put("icon", R.drawable.pay_weixin);

        //支付宝支付
        Map<String, Object> map2 = new HashMap<>();
        map2.put("opnbnknm", "支付宝");
        map2.put("type", "13");
        map2.put("icon", R.drawable.pay_zhifubao);
    }

    /**
     * Asks for the card list with accsn "1"; the reply is handled under "fund/bankCards".
     */
    private void bankCardInfoAction() {
        mRequestTag = "fund/bankCards";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("accsn", "1");
        HashMap<String, String> headerMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headerMap, "fund/bankCards", requestMap);

    }

    //支付方式
    private void yuePayAction() {

        // An empty balance is set to "0" so that parseDouble below does not fail.
        if (UtilTools.empty(accountMoney)) {
            accountMoney = "0";
        }

        // Blocks the payment when the amount exceeds the balance or the balance is zero. For
        // example, mMoney "500" against accountMoney "300" opens recharge with TYPE 10, enables
        // the button again and closes the password dialog.
        if (Double.parseDouble(mMoney) > Double.parseDouble(accountMoney) || Double.parseDouble(accountMoney) == 0) {
            showToastMsg("账户余额不足，请充值");
            Intent intent = new Intent(this, ChongZhiActivity.class);
            intent.putExtra("TYPE", 10);
            startActivity(intent);
            mButton.setEnabled(true);
            mTradePassDialog.dismiss();
            return;
        }
        //余额支付
        mRequestTag = "order/balancePay";

        mRequestPresenterImp = new RequestPresenterImp(this, this);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("payamt", UtilTools.divide(Double.parseDouble(mMoney), 100.0) + "");
        requestMap.put("billno", mBillno);
        // The trade password is encrypted with the embedded public key before it is sent.
        requestMap.put("trdpwd", RSAUtils.encryptByPublicKey(mTradePass, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB"));
        HashMap<String, String> headerMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headerMap, "order/balancePay", requestMap);

    }

    /**
     * Public so the broadcast receiver can call it. The reply fills MbsConstans.MONEY_INFO and
     * accountMoney.
     */
    public void getMoneyInfoAction() {
        mRequestTag = "fund";
        HashMap<String, String> headerMap = new HashMap<>();
        HashMap<String, String> requestMap = new HashMap<>();

        mRequestPresenterImp.requestPostMapData(headerMap, "fund", requestMap);
    }

    /**
     * Triggered by the dialog's forgotten-password link. It requests a TRDPWDRESET SMS for the
     * stored login account, and the reply opens CodeMsgActivity with code_type 9.
     */
    private void getTradeMsgCodeAction() {
        mRequestTag = "sendSms";
        Map<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();
        requestMap.put("tel", SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, "") + "");
        requestMap.put("type", "TRDPWDRESET");
        mRequestPresenterImp.requestPostMapData(headerMap, "sendSms", requestMap);
    }

    //获取短信
    private void getMsgCodeAction() {

        //不输入交易密码，跳转至获取短信页面
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        //获取验证码
        mRequestTag = "order/fastPayVerifyCode";
        Map<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();

        requestMap.put("payamt", UtilTools.divide(Double.parseDouble(mMoney), 100.0) + "");
        // Needs the selected entry's "accid"; the reply opens the code screen with code_type 8.
        requestMap.put("accid", mPayTypeMap.get("accid") + "");
        requestMap.put("billno", mBillno);
        mRequestPresenterImp.requestPostMapData(headerMap, "order/fastPayVerifyCode", requestMap);
    }

    private void initRecycleView() {
        // The adapter is created only once and shares mDataList, so later changes to that list
        // need only a notify.
        if (mPayWayAdapter == null) {
            mPayWayAdapter = new ChosePayWayAdapter(this, mDataList);
            mRecyclerView.setAdapter(mPayWayAdapter);
            mPayWayAdapter.setItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View view, int position, Map<String, Object> datas) {
                    // Stores the tapped entry; the choice is acted on only when the pay button is
                    // pressed.
                    mPayTypeMap = mDataList.get(position);
                }
            });
        } else {
            mPayWayAdapter.notifyDataSetChanged();
        }

        if (mDataList.size() < 0) {
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
        }


    }

    //支付方式 1.余额支付 2.银行卡快捷支付 3.渠道支付
    private void butAction() {
        if (mPayTypeMap == null || mPayTypeMap.isEmpty()) {
            showToastMsg("请选择支付方式");
            mButton.setEnabled(true);
            return;
        }
        // Maps type "11" to 0, "12" to 1, "13" to 2 and "15" to 3. Any other type, such as a
        // server card entry, keeps -1 and falls through to the card payment branch.
        int position = -1;
        String type = mPayTypeMap.get("type") + "";
        switch (type) {
            case "11"://余额支付
                position = 0;
                break;
            case "12"://微信支付
                position = 1;
                break;
            case "13"://支付宝
                position = 2;
                break;
            case "15"://转账付款
                position = 3;
                break;

        }

        switch (position) {
            case 0://余额支付
                tradeState = MbsConstans.USER_MAP.get("trdpwdsta") + "";
                if (tradeState.equals("0")) {
                    showMsgDialog("暂未设置交易密码，前往设置交易密码", false);
                    mButton.setEnabled(true);
                    return;
                }

                showPassDialog();
                // Enabled again once the dialog is showing; onPassFullListener disables it while
                // the payment is in flight.
                mButton.setEnabled(true);
                break;
            case 1://微信支付
                showToastMsg("暂未开通");
                mButton.setEnabled(true);
                break;
            case 2://支付宝支付
                showToastMsg("暂未开通");
                mButton.setEnabled(true);
                break;
            case 3://转账付款
                if (mSetTiXianBank == null || mSetTiXianBank.isEmpty()) {
                    showToastMsg("当前无可用的提现卡");
                } else {
                    Intent intent = new Intent(this, ZhuanZhangFuKuanActivity.class);
                    intent.putExtra("money", mMoney);
                    intent.putExtra("DATA", (Serializable) mSetTiXianBank);
                    startActivity(intent);
                }
                mButton.setEnabled(true);
                break;

            // This path leaves the button disabled until the SMS-code reply or error enables it.
            default://银行卡支付
                getMsgCodeAction();
                break;
        }


    }

    /**
     * The dialog is built once and reused. The password field is cleared on every show, but the
     * forgotten-password link is wired only when the dialog is created.
     */
    private void showPassDialog() {
        if (mTradePassDialog == null) {
            mTradePassDialog = new TradePassDialog(this, true);
            mTradePassDialog.setPassFullListener(this);
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
            mTradePassDialog.mForgetPassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTradeMsgCodeAction();
                }
            });
        } else {
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
        }
    }

    /**
     * Builds a new TipMsgDialog on every call. Confirm opens ModifyOrderPassActivity with
     * BACK_TYPE "5" and TYPE "1"; cancel and tv_right only dismiss it.
     */
    private void showMsgDialog(final Object msg, final boolean isClose) {
        mZhangDialog = new TipMsgDialog(this, true);

        mZhangDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the first back-key event, with repeat count 0, closes the dialog and is
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }

            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_right:
                    case R.id.cancel://取消
                        mZhangDialog.dismiss();
                        break;
                    case R.id.confirm://确认内容
                        Intent intent = new Intent(PayMoneyChoseWayActivity2.this, ModifyOrderPassActivity.class);
                        intent.putExtra("BACK_TYPE", "5");
                        intent.putExtra("TYPE", "1");
                        startActivity(intent);
                        mZhangDialog.dismiss();
                        if (isClose) {

                        }
                        break;
                }

            }
        };

        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(true);
        mZhangDialog.setOnClickListener(listener);
        mZhangDialog.initValue("温馨提示", msg);
        mZhangDialog.show();
        mZhangDialog.tv_right.setVisibility(View.VISIBLE);
        mZhangDialog.tv_sure.setText("确定");
        mZhangDialog.tv_cancel.setText("取消");
        mZhangDialog.tv_cancel.setTextColor(ContextCompat.getColor(PayMoneyChoseWayActivity2.this, R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cards once after returning from a screen that set mIsRefresh, then clears
        // the flag.
        if (mIsRefresh) {
            bankCardInfoAction();
        }
        mIsRefresh = false;
    }

    @Override
    public void loadDataSuccess(Map<String, Object> data, String tag) {
        dismissProgressDialog();
        // Every reply enables the pay button again, whatever its tag.
        mButton.setEnabled(true);
        switch (tag) {
            case "custInfo":
                MbsConstans.USER_MAP = (Map<String, Object>) data.get("custInfo");
                // Replaces the global user map and stores it as JSON in shared preferences under
                // LOGIN_INFO.
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                break;
            case "sendSms":
                Intent intent = new Intent(this, CodeMsgActivity.class);
                String account = SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, "") + "";
                intent.putExtra("smsData", (Serializable) data);
                intent.putExtra("code_type", 9);
                intent.putExtra("showPhone", account + "");
                intent.putExtra("backtype", "4");
                startActivity(intent);
                // Closes the password dialog because the user moves on to the reset screen.
                mTradePassDialog.dismiss();
                break;
            case "order/fastPayVerifyCode":
                showToastMsg(getResources().getString(R.string.code_phone_tip));
                Intent intent2 = new Intent(this, CodeMsgActivity.class);
                intent2.putExtra("code_type", 8);
                intent2.putExtra("amount", mMoney);
                intent2.putExtra("accid", mPayTypeMap.get("accid") + "");
                intent2.putExtra("billno", mBillno);
                intent2.putExtra("bankName", mPayTypeMap.get("opnbnknm") + "");
                intent2.putExtra("smsData", (Serializable) data);
                // The phone number shown comes from the reply's "moble" field.
                intent2.putExtra("showPhone", data.get("moble") + "");
                startActivity(intent2);
                break;
            case "fund":
                MbsConstans.MONEY_INFO = data;
                accountMoney = MbsConstans.MONEY_INFO.get("useamt") + "";
                if (mPayWayAdapter != null) {
                    // Redraws the list after the new balance is stored.
                    mPayWayAdapter.notifyDataSetChanged();
                }
                break;

            case "order/balancePay":
                // On success, opens the finish screen with type "0", broadcasts ORDERLIST_UPDATE
                // so order lists reload, and closes this sheet.
                Intent intent4 = new Intent(this, FuKuanFinishActivity2.class);
                intent4.putExtra("type", "0");
                intent4.putExtra("money", mMoney);
                startActivity(intent4);
                Intent intent5 = new Intent();
                intent5.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                sendBroadcast(intent5);
                finish();
                break;
            case "fund/bankCards":
                // Clear, then the default entry, then the cards, which keeps the balance at index
                // 0. The reply must carry a "cardList" list.
                mDataList.clear();
                getDefaultPay();
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) data.get("cardList");

                mDataList.addAll(dataList);

                initRecycleView();
                break;


            case "token/refresh":
                // Saves the new refresh token, then replays each tag queued in mRequestTagList by
                // turning it into an action code. A tag with no match keeps -1 and is dropped, and
                // the queue is reset afterwards.
                MbsConstans.REFRESH_TOKEN = data.get("refresh_token") + "";
                mIsRefreshToken = false;
                for (String s : mRequestTagList) {
                    int action = -1;
                    switch (s) {
                        case "fund":
                            action = 2;
                            break;
                        case "sendSms":
                            action = 4;
                            break;
                        case "fund/bankCards":
                            action = 0;
                            break;
                        case "order/balancePay":
                            action = 1;
                            break;
                        case "order/fastPayVerifyCode":
                            action = 3;
                            break;
                    }
                    switch (action) {
                        case 0:
                            bankCardInfoAction();
                            break;
                        case 1:
                            // Replays the balance payment using the stored mTradePass, so the user
                            // does not have to type the password again.
                            yuePayAction();
                            break;
                        case 2:
                            getMoneyInfoAction();
                            break;
                        case 3:
                            getMsgCodeAction();
                            break;
                        case 4:
                            getTradeMsgCodeAction();
                            break;

                    }
                }
                mRequestTagList = new ArrayList<>();
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String tag) {
        dismissProgressDialog();
        // Errors also enable the button again; dealFailInfo in the base class then handles the
        // failure for the given tag.
        mButton.setEnabled(true);
        switch (tag) {
            case "order/balancePay":

                break;
        }

        dealFailInfo(data, tag);

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_money_chose_way2;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {

    }

    @Override
    public void reLoadingData() {
        // The PageView retry reloads only the card list.
        bankCardInfoAction();
    }

    @Override
    protected void onDestroy() {

        // The dismiss call is guarded so that a failure still reaches super.onDestroy and the
        // unregistering of the receiver that init registered.
        try {
            if (mTradePassDialog != null) {
                mTradePassDialog.dismiss();
            }
        } catch (Exception e) {
            System.out.println("myDialog取消，失败！");
        }
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onPassFullListener(String tradePass) {
        // Clears the field for the next use. The password is kept in mTradePass for yuePayAction
        // and for any replay after a token refresh.
        mTradePassDialog.mPasswordEditText.setText(null);
        this.mTradePass = tradePass;
        mButton.setEnabled(false);
        yuePayAction();
    }
}
