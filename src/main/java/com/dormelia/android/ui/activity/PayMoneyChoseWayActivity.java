/*
 * Runs a bottom-anchored payment screen where the user picks how to pay an amount passed in
 * through the launching intent, then starts the matching flow. getDefaultPay fills mDataList, the
 * list shared with ChosePayWayAdapter; a row click stores the chosen map, and the pay button sends
 * it through butAction by its "type" value. Network calls go through RequestPresenterImp and come
 * back to loadDataSuccess or loadDataError keyed by URL string, where each URL branch moves to the
 * next screen or rebuilds the list. The pay button is disabled on each press and enabled again
 * once a branch finishes or a response arrives, which blocks repeated submissions.
 */
package com.dormelia.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives request results as the RequestView, retry taps from PageView as ReLoadingData, and the
 * completed password from TradePassDialog as its PassFullListener.
 */
public class PayMoneyChoseWayActivity extends BasicActivity implements RequestView, ReLoadingData, TradePassDialog.PassFullListener {
    @BindView(R.id.tv_gongyingshang)
    TextView mGongyingshangText;
    @BindView(R.id.tv_money)
    TextView mMoneyText;
    @BindView(R.id._rcv_pay_way)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_pay)
    Button mButton;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.content)
    LinearLayout mContent;


    /**
     * Created once in initRecycleView and kept for the activity's lifetime, so later list rebuilds
     * only need a refresh notification.
     */
    ChosePayWayAdapter mPayWayAdapter;
    private TradePassDialog mTradePassDialog;
    /**
     * The payment row the user last tapped; null until a tap, which butAction checks before
     * dispatching.
     */
    private Map<String, Object> mPayTypeMap;
    /**
     * Card used for the transfer option, taken from the bank card response; the transfer path is
     * refused while it is null or empty.
     */
    private Map<String, Object> mSetTiXianBank;
    private Map<String, Object> mTradeStateMap;
    /**
     * Parsed bank card list from the "fund/bankCards" response; getDefaultPay reads it to add card
     * rows.
     */
    private List<Map<String, Object>> mBankList;
    /**
     * Same list instance the adapter displays, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    private String mRequestTag = "";
    /**
     * Usable balance from the "fund" response, kept as a string and parsed only at payment time.
     */
    private String accountMoney = "0";
    /**
     * Amount to pay as a numeric string from the intent extras; it is parsed with
     * Double.parseDouble, so it must hold a number.
     */
    private String mMoney = "0";
    private String mMemo = "";
    private String mRclno = "";
    private String name = "";
    /**
     * Plain trade password from the dialog, held only long enough for yuePayAction to encrypt it.
     */
    private String mTradePass = "";


    @Override
    public int getContentView() {
        return R.layout.activity_pay_money_chose_way;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void init() {
        // Integer division runs before the multiply: a 1920 px screen gives 1920 / 3 = 640, then
        // 640 * 2 = 1280 px of height.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = UtilTools.getScreenHeight(this) / 3 * 2;
        getWindow().setAttributes(layoutParams);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mTitleText.setText(getResources().getString(R.string.paymoney));

        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        // The empty state shows until initRecycleView switches the page to its content.
        mPageView.showEmpty();

        // Registered here and unregistered in onDestroy; both actions trigger a re-request in the
        // receiver below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE);
        registerReceiver(mBroadcastReceiver, intentFilter);

        // Without extras the fields keep their defaults, so mMoney stays "0" and the name text is
        // empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMoney = bundle.getString("money");
            mMemo = bundle.getString("memo");
            mRclno = bundle.getString("rclno");
            name = bundle.getString("name");
        }
        mGongyingshangText.setText(name);
        String money = UtilTools.getMoneyNormal(mMoney);
        mMoneyText.setText(money);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is filled before the adapter is built so the first bind already holds the fixed
        // payment rows.
        getDefaultPay();
        initRecycleView();
    }

    private void tradePassState() {
        mRequestTag = "secure/trdpwd/state";
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        mRequestPresenterImp.requestGetData(headers, "secure/trdpwd/state", map);
    }

    /**
     * Builds rows in display order: types "11", "12" and "13" first, then any bank cards tagged
     * "100", then type "15" last. Callers must clear mDataList first, or rows are appended twice.
     */
    private void getDefaultPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("opnbnknm", "余额");
        map.put("type", "11");
        map.put("icon", R.drawable.close_yan);
        mDataList.add(map);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("opnbnknm", "微信");
        map2.put("type", "12");
        map2.put("icon", R.drawable.pay_weixin);
        mDataList.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("opnbnknm", "支付宝");
        map3.put("type", "13");
        map3.put("icon", R.drawable.pay_zhifubao);
        mDataList.add(map3);


        // Card maps are tagged in place with type "100" and added by reference, so they are both
        // entries of mBankList and rows of the adapter; cards whose accsn is "D" are left out.
        if (mBankList != null && mBankList.size() > 0) {
            for (Map<String, Object> item : mBankList) {
                if (!("" + item.get("accsn")).equals("D")) {
                    item.put("type", "100");
                    mDataList.add(item);
                }
            }
        }

        Map<String, Object> map4 = new HashMap<>();
        map4.put("opnbnknm", "转账");
        map4.put("type", "15");
        map4.put("icon", R.drawable.pay_zhuanzhang);
        mDataList.add(map4);

    }

    /**
     * Requests cards filtered by accsn "2"; the reply is handled under "fund/bankCards" in
     * loadDataSuccess, which rebuilds the whole list.
     */
    private void bankCardInfoAction() {
        mRequestTag = "fund/bankCards";
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        Map<String, String> map = new HashMap<>();
        map.put("accsn", "2");
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestGetStringData(headers, "fund/bankCards", map);
    }

    private void yuePayAction() {
        // Missing values become "0" so the parseDouble below cannot fail on an empty or "null"
        // string.
        if (UtilTools.empty(accountMoney) || "null".equals(accountMoney)) {
            accountMoney = "0";
        }
        // The amount is scaled by 100 before comparing, so the balance counts in hundredths:
        // paying "12.50" needs 1250, and a balance of "1000" routes to top-up. A zero balance
        // always routes to top-up, and accountMoney only changes when a "fund" response arrives.
        if (Double.parseDouble(mMoney) * 100 > Double.parseDouble(accountMoney) || Double.parseDouble(accountMoney) == 0) {
            showToastMsg("账户余额不足，请充值");
            Intent intent = new Intent(this, ChongZhiActivity.class);
            intent.putExtra("TYPE", 10);
            startActivity(intent);
            // The button is enabled again here because no request will come back to enable it on
            // this branch.
            mButton.setEnabled(true);
        } else {
            mRequestTag = "order/balancePay";
            mRequestPresenterImp = new RequestPresenterImp(this, this);
            Map<String, String> map = new HashMap<>();
            map.put("amount", mMoney);
            map.put("summary", mMemo);
            map.put("rclno", mRclno);
            // The password is sent only in RSA-encrypted form, using the embedded public key.
            map.put("trd_pwd", RSAUtils.encryptByPublicKey(mTradePass, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB"));
            HashMap<String, String> headers = new HashMap<>();
            mRequestPresenterImp.requestPostMapData(headers,"order/balancePay", map);
        }
    }

    /**
     * Fetches account funds; loadDataSuccess stores the result in MbsConstans.MONEY_INFO and reads
     * "useAmt" into accountMoney.
     */
    public void getMoneyInfoAction() {
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        mRequestTag = "fund";
        HashMap<String, String> paramer = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestGetData(headers,"fund", paramer);
    }

    private void initRecycleView() {
        // The first call binds the adapter and click listener; later calls only notify, since
        // mDataList keeps its identity.
        if (mPayWayAdapter == null) {
            mPayWayAdapter = new ChosePayWayAdapter(this, mDataList);
            mRecyclerView.setAdapter(mPayWayAdapter);
            mPayWayAdapter.setItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View view, int pos, Map<String, Object> map) {
                    // Reads the row from mDataList by position, not from the callback's map, so
                    // the stored row is the list entry itself.
                    mPayTypeMap = mDataList.get(pos);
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

    private void butAction() {
        if (mPayTypeMap == null || mPayTypeMap.isEmpty()) {
            showToastMsg("请选择支付方式");
            mButton.setEnabled(true);
            return;
        }

        // Each branch except "100" enables the button itself; the card branch leaves that to the
        // verification-code response or error.
        String type = "" + mPayTypeMap.get("type");
        switch (type) {
            case "11":
                // A trdpwdsta of "0" means no trade password is set yet.
                if (("" + MbsConstans.USER_MAP.get("trdpwdsta")).equals("0")) {
                    showMsgDialog("暂未设置交易密码，前往设置交易密码", false);
                } else {
                    showPassDialog();
                }
                // For the balance path this runs right after the dialog opens, and
                // onPassFullListener disables the button again once the password is complete.
                mButton.setEnabled(true);
                break;
            case "12":
                showToastMsg("暂未开通");
                mButton.setEnabled(true);
                break;
            case "13":
                showToastMsg("暂未开通");
                mButton.setEnabled(true);
                break;

            case "100":
                getMsgCodeAction();
                break;
            case "15":
                // Transfer opens the transfer screen with the amount and the chosen card passed as
                // a Serializable map.
                if (mSetTiXianBank != null && !mSetTiXianBank.isEmpty()) {
                    Intent intent = new Intent(this, ZhuanZhangFuKuanActivity.class);
                    intent.putExtra("money", mMoney);
                    intent.putExtra("DATA", (Serializable) mSetTiXianBank);
                    startActivity(intent);
                } else {
                    showToastMsg("当前无可用的提现卡");
                }
                mButton.setEnabled(true);
                break;
        }
    }

    /**
     * The dialog is built once; its listener and forget-password click are attached only then,
     * while each show clears the password field.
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
     * Sends the stored login account as "tel" so a reset code can be texted; the reply opens the
     * code screen.
     */
    private void getTradeMsgCodeAction() {
        mRequestTag = "sms/forgettrdpwd";
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("tel", "" + SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, ""));
        mRequestPresenterImp.requestPostMapData(headers,"sms/forgettrdpwd", params);
    }


    private TipMsgDialog mZhangDialog;

    /**
     * 设置交易密码提示
     *
     * @param msg
     */
    private void showMsgDialog(Object msg, final boolean isClose) {

        // A new dialog is built on every call and replaces the previous reference.
        mZhangDialog = new TipMsgDialog(this, true);

        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back key event dismisses, so a held key does not act again;
                // returning true consumes it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        };
        mZhangDialog.setOnKeyListener(onKeyListener);

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm:
                        mZhangDialog.dismiss();
                        break;
                    // The cancel button, relabelled below, opens the password setup screen with
                    // BACK_TYPE "5" and TYPE "1".
                    case R.id.cancel:
                        Intent intent = new Intent(PayMoneyChoseWayActivity.this, ModifyOrderPassActivity.class);
                        intent.putExtra("BACK_TYPE", "5");
                        intent.putExtra("TYPE", "1");
                        startActivity(intent);
                        mZhangDialog.dismiss();
                        if (isClose) {

                        }
                        break;
                    case R.id.tv_right:
                        mZhangDialog.dismiss();
                        break;
                }

            }

        };

        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(true);
        mZhangDialog.setOnClickListener(onClickListener);
        mZhangDialog.initValue("温馨提示", msg);
        mZhangDialog.show();
        // These views are changed after show(), so the dialog's views exist when they are touched.
        mZhangDialog.tv_right.setVisibility(View.VISIBLE);

        mZhangDialog.tv_cancel.setText("设置交易密码");
        mZhangDialog.tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.black));

    }


    /**
     * Card payments first request an SMS code for the amount and the selected card's "accid"; the
     * code entry itself happens on CodeMsgActivity.
     */
    private void getMsgCodeAction() {
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        mRequestTag = "order/fastPayVerifyCode";
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("amount", mMoney);
        params.put("accid", "" + mPayTypeMap.get("accid"));
        params.put("summary", mMemo);
        params.put("rclno", mRclno);
        mRequestPresenterImp.requestGetData(headers,"order/fastPayVerifyCode", params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bank cards are reloaded only when the base class's mIsRefresh flag is set, and the flag
        // is cleared so the next resume does not repeat it.
        if (mIsRefresh) {
            bankCardInfoAction();
        }
        mIsRefresh = false;
    }

    @OnClick({R.id.left_back_lay, R.id.bt_pay, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img:
                finish();
                break;
            case R.id.bt_pay:
                // Disabled before dispatch so taps during a request or dialog cannot start a
                // second payment.
                mButton.setEnabled(false);
                butAction();
                break;
        }
    }

    @Override
    public void loadDataSuccess(Map<String, Object> result, String url) {
        dismissProgressDialog();
        // Every successful response enables the button again, whichever URL it was for.
        mButton.setEnabled(true);
        switch (url) {
            case "fund/bankCards":
                String string = "" + result.get("result");
                if (!UtilTools.empty(string)) {
                    mBankList = JSONUtil.jsonToList(string);

                    if (mBankList != null && mBankList.size() > 0) {
                        for (Map<String, Object> stringObjectMap : mBankList) {
                            String accsn = "" + stringObjectMap.get("accsn");
                            // Each card with accsn "1" or "3" overwrites the previous one, so the
                            // last match in list order becomes the transfer card.
                            if (accsn.equals("1") || accsn.equals("3")) {
                                mSetTiXianBank = stringObjectMap;
                            }
                        }
                    }

                }
                // Cleared before rebuilding so the fixed rows are not duplicated when cards
                // reload.
                mDataList.clear();
                getDefaultPay();
                initRecycleView();

                break;
            case "fund":
                // Stored globally as well as locally; the adapter is refreshed so rows reading
                // balance data redraw.
                MbsConstans.MONEY_INFO = result;
                accountMoney = "" + MbsConstans.MONEY_INFO.get("useAmt");
                if (mPayWayAdapter != null) {
                    mPayWayAdapter.notifyDataSetChanged();
                }
                break;
            case "order/balancePay":
                // Balance payment succeeded: shows the finish screen with type "0" and closes this
                // one.
                Intent paySuccessIntent = new Intent(PayMoneyChoseWayActivity.this, FuKuanFinishActivity.class);
                paySuccessIntent.putExtra("type", "0");
                paySuccessIntent.putExtra("money", mMoney);
                startActivity(paySuccessIntent);
                finish();
                break;
            case "order/fastPayVerifyCode":
                showToastMsg(getResources().getString(R.string.code_phone_tip));
                // code_type 8 marks a card payment; the code screen gets everything needed to
                // complete it, including the SMS response map.
                Intent msgIntent = new Intent(this, CodeMsgActivity.class);
                msgIntent.putExtra("code_type", 8);
                msgIntent.putExtra("amount", mMoney);
                msgIntent.putExtra("accid", "" + mPayTypeMap.get("accid"));
                msgIntent.putExtra("memo", mMemo);
                msgIntent.putExtra("rclno", mRclno);
                msgIntent.putExtra("bankName", "" + mPayTypeMap.get("opnbnknm"));
                msgIntent.putExtra("smsData", (Serializable) result);
                msgIntent.putExtra("phone", "" + mPayTypeMap.get("mobno"));
                msgIntent.putExtra("showPhone", "" + mPayTypeMap.get("mobno"));
                startActivity(msgIntent);
                break;
            case "secure/trdpwd/state":
                mTradeStateMap = result;

                break;
            case "sms/forgettrdpwd":
                Intent intent = new Intent(this, CodeMsgActivity.class);
                String account = "" + SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, "");
                intent.putExtra("smsData", (Serializable) result);
                intent.putExtra("code_type", 9);
                intent.putExtra("showPhone", "" + account);
                intent.putExtra("backtype", "4");
                startActivity(intent);
                // mTradePassDialog exists here because this request is only sent from the dialog's
                // forget-password link.
                mTradePassDialog.dismiss();
                break;

            //刷新 token
            case "token/refresh":
                // After a token refresh, each tag in mRequestTagList is re-issued through its
                // request method, and the list is then replaced with an empty one so no tag is
                // replayed twice.
                String refresh_token = "" + result.get("refresh_token");
                MbsConstans.REFRESH_TOKEN = refresh_token;
                mIsRefreshToken = false;
                for (String tag : mRequestTagList) {
                    switch (tag) {
                        case "fund/bankCards":
                            bankCardInfoAction();
                            break;
                        case "fund":
                            getMoneyInfoAction();
                            break;
                        case "order/fastPayVerifyCode":
                            getMsgCodeAction();
                            break;
                        case "order/balancePay":
                            yuePayAction();
                            break;

                        case "secure/trdpwd/state":
                            tradePassState();
                            break;
                        case "sms/forgettrdpwd":
                            getTradeMsgCodeAction();
                            break;
                    }
                }
                mRequestTagList = new ArrayList<>();
                break;
        }
    }


    @Override
    public void loadDataError(Map<String, Object> result, String url) {
        dismissProgressDialog();
        // Errors enable the button too, so a failed card code request or balance payment can be
        // retried.
        mButton.setEnabled(true);
        switch (url) {
            case "order/balancePay":
                break;
        }

        // Failure handling is left to the base class's dealFailInfo for every URL.
        dealFailInfo(result, url);
    }

    @Override
    public void reLoadingData() {
        // The page view's retry reloads bank cards, which rebuilds the payment list on success.
        bankCardInfoAction();
    }

    @Override
    public void disimissProgress() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onPassFullListener(String result) {
        // The field is cleared before paying so the dialog starts empty if it is shown again.
        mTradePassDialog.mPasswordEditText.setText(null);
        mTradePass = result;
        mButton.setEnabled(false);
        yuePayAction();
    }


    /**
     * Money updates refetch funds, and trade password updates refetch the password state into
     * mTradeStateMap.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE)) {
                getMoneyInfoAction();
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE)) {
                tradePassState();
            }

        }
    };

}
