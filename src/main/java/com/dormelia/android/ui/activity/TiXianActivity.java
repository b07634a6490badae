/*
 * Withdraws money from the user's balance to a bound withdrawal bank card. init registers a
 * broadcast receiver and then requests the card list, the user info (only when USER_MAP is null)
 * and the fund balance. Each request goes through mRequestPresenterImp, and its result comes back
 * in loadDataSuccess or loadDataError under the same request string. Pressing next runs the checks
 * in buttonPress and opens TradePassDialog; once the password is full, onPassFullListener calls
 * submitData to post the withdrawal. The chosen card lives in mSetTiXianBank, which submitData and
 * the success branches that open the next screen all read.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.BankCardSelectDialog;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.dialog.TradePassDialog;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three interfaces route callbacks here: RequestView receives presenter results,
 * SelectBackListener receives a chosen card for binding, and PassFullListener receives the
 * completed trade password.
 */
public class TiXianActivity extends BasicActivity implements RequestView ,SelectBackListener, TradePassDialog.PassFullListener {

    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.rl_layout)
    LinearLayout mRlLayout;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout2;
    @BindView(R.id.money_edit)
    EditText mMoneyEdit;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.has_card_lay)
    LinearLayout mHasCardLay;
    @BindView(R.id.back_text)
    TextView mBackText;

    @BindView(R.id.tixian_tip_tv)
    TextView mTixianTipTv;
    @BindView(R.id.bank_image_view)
    ImageView mBankImageView;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.bank_name_tv)
    TextView mBankNameTv;
    @BindView(R.id.money_clear_view)
    ImageView mMoneyClearView;
    @BindView(R.id.but_next)
    Button mNextButton;
    @BindView(R.id.tv_card)
    TextView mCardText;
    @BindView(R.id.des_tv)
    TextView mDesTv;

    @BindView(R.id.tv_tips)
    TextView mTipText;

    @BindView(R.id.tv_yue_money)
    TextView mYueText;

    @BindView(R.id.tv_toaccout_time)
    TextView mTimeText;

    /**
     * Built on the first showPassDialog call and reused after that, so its listeners are attached
     * only once.
     */
    private TradePassDialog mTradePassDialog;

    /**
     * Replaced by a new dialog on each showMsgDialog call.
     */
    private TipMsgDialog mZhangDialog;

    /**
     * Cards from the latest "fund/bankCards" response; whether it is empty decides where a click
     * on rl_layout leads.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();

    /**
     * Card used for withdrawal: the last entry of mDataList whose accsn is "2" or "3", or
     * mSelectBankMap after a successful bind.
     */
    private Map<String, Object> mSetTiXianBank;

    String patncode;


    /**
     * Set to the request path just before each request is posted.
     */
    private String mRequestTag = "";

    /**
     * Plain trade password from the dialog, kept until submitData encrypts it into the request.
     */
    private String mTradePass = "";

    private BankCardSelectDialog mDialog;

    /**
     * Card picked in onSelectBackListener; setTiXianAction reads every bind field from it.
     */
    private Map<String,Object> mSelectBankMap;

    @Override
    public void init() {

        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.tixian));

        // Registered here and unregistered in onDestroy: MONEY_UPDATE closes this screen and
        // TRADE_PASS_UPDATE reloads user info.
        IntentFilter filter = new IntentFilter();
        filter.addAction(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE);
        filter.addAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE);
        registerReceiver(mBroadcastReceiver,filter);

        UtilTools.setMoneyEdit(mMoneyEdit,0.00);

        // Falls back to 0 when the starting intent has no TYPE extra.
        type = getIntent().getIntExtra("TYPE",0);

        addMyTextListener(mMoneyEdit,mMoneyClearView);
        // The requests are posted one after another; each result is dispatched by its request
        // string, so the order of the replies does not matter.
        bankCardInfoAction();
        if(MbsConstans.USER_MAP==null){
            getUserInfoAction();
        }
        getMoneyInfoAction();
    }

    int type;

    /**
     * Posts with an empty body; the "custInfo" branch stores the reply in USER_MAP, saves it and
     * broadcasts USER_INFO_UPDATE.
     */
    @Override
    public void getUserInfoAction() {
        mRequestTag = "custInfo";
        Map<String,String> inputData = new HashMap<>();
        Map<String,String> httpData = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(httpData,"custInfo",inputData);
    }

    /**
     * The reply lands in the "fund" branch, which shows the useamt value as the withdrawable
     * balance.
     */
    public void getMoneyInfoAction(){
        mRequestTag = "fund";
        Map<String,String> inputData = new HashMap<>();
        Map<String,String> httpData = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(httpData,"fund",inputData);
    }

    private void bankCardInfoAction(){
        mRequestTag = "fund/bankCards";
        Map<String,String> inputData = new HashMap<>();
        Map<String,String> httpData = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(httpData,"fund/bankCards",inputData);
    }


    // 获取短信验证码
    private void getMsgCodeAction(){
        // Requests a TRDPWDRESET code for the saved login account; it runs from the dialog's
        // forget-password link, and the "sendSms" branch then opens CodeMsgActivity with code_type
        // 9.
        mRequestTag = "sendSms";
        Map<String,String> inputData = new HashMap<>();
        Map<String,String> httpData = new HashMap<>();
        inputData.put("tel",""+ SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT,""));
        inputData.put("type","TRDPWDRESET");
        mRequestPresenterImp.requestPostMapData(httpData,"sendSms",inputData);
    }

    // 绑定提现银行卡
    private void setTiXianAction(){
        // Copies nine fields of mSelectBankMap; because of the ""+ concatenation, a missing key is
        // sent as the text "null".
        mRequestTag = "fund/bindWithdrawCard";
        Map<String,String> inputData = new HashMap<>();
        inputData.put("accid",""+mSelectBankMap.get("accid"));
        inputData.put("opnbnkid",""+mSelectBankMap.get("opnbnkid"));
        inputData.put("opnbnknm",""+mSelectBankMap.get("opnbnknm"));
        inputData.put("opnbnkwdcd",""+mSelectBankMap.get("opnbnkwdcd"));
        inputData.put("opnbnkwdnm",""+mSelectBankMap.get("opnbnkwdnm"));
        inputData.put("wdprovcd",""+mSelectBankMap.get("wdprovcd"));
        inputData.put("wdprovnm",""+mSelectBankMap.get("wdprovnm"));
        inputData.put("wdcitycd",""+mSelectBankMap.get("wdcitycd"));
        inputData.put("wdcitynm",""+mSelectBankMap.get("wdcitynm"));

        Map<String,String> httpData = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(httpData,"fund/bindWithdrawCard",inputData);
    }

    /**
     * Checks run in order: user info loaded, trade password set, withdrawal card present, amount
     * present, amount valid. onViewClicked disabled the button first, so every exit path enables
     * it again.
     */
    private void buttonPress(){
        // 是否设置交易密码
        if(MbsConstans.USER_MAP==null){
            // With no user info this only starts the fetch and returns; the user must press again
            // after it arrives.
            getUserInfoAction();
            mNextButton.setEnabled(true);
            return;
        }
        // A trdpwdsta of "0" shows the dialog whose confirm button leads to
        // ModifyOrderPassActivity.
        if((""+MbsConstans.USER_MAP.get("trdpwdsta")).equals("0")){
            showMsgDialog("暂未设置交易密码，前往设置交易密码",false);
            mNextButton.setEnabled(true);
            return;
        }

        // 选定过银行卡
        if(mSetTiXianBank==null || mSetTiXianBank.isEmpty()){
            mNextButton.setEnabled(true);
            showToastMsg("暂无可选的银行卡信息");
            return;
        }

        String money = ""+mMoneyEdit.getText();
        if(UtilTools.isEmpty(mMoneyEdit,"金额")){
            showToastMsg("金额不能为空");
            mNextButton.setEnabled(true);
            return;
        }
        if(!UtilTools.CheckMoneyValid(money)){
            showToastMsg("请输入有效金额");
            mNextButton.setEnabled(true);
            return;
        }

        // 输入交易密码
        showPassDialog();
        // The button is usable again while the dialog is open; onPassFullListener disables it once
        // the password is complete.
        mNextButton.setEnabled(true);
    }

    /**
     * The amount checks are repeated because this method is also replayed after a token refresh,
     * where buttonPress does not run first.
     */
    private void submitData(){
        String money = ""+mMoneyEdit.getText();
        if(UtilTools.isEmpty(mMoneyEdit,"金额")){
            showToastMsg("金额不能为空");
            mNextButton.setEnabled(true);
            return;
        }
        if(!UtilTools.CheckMoneyValid(money)){
            showToastMsg("请输入有效金额");
            mNextButton.setEnabled(true);
            return;
        }

        mRequestTag = "fund/withdraw";
        Map<String,String> inputData = new HashMap<>();
        inputData.put("amount",money);
        inputData.put("accid",""+mSetTiXianBank.get("accid"));
        // The trade password is sent only in RSA-encrypted form, using the embedded public key.
        inputData.put("trdpwd",RSAUtils.encryptByPublicKey(mTradePass,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB"));

        Map<String,String> httpData = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(httpData,"fund/withdraw",inputData);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // mIsRefresh is an inherited flag; clearing it right after use means the card list reloads
        // only once each time the flag is set.
        if(mIsRefresh){
            bankCardInfoAction();
        }
        mIsRefresh = false;
    }

    @OnClick({R.id.back_img, R.id.but_next, R.id.back_text,R.id.left_back_lay,R.id.rl_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;

            case R.id.but_next:
                mNextButton.setEnabled(false);
                buttonPress();
                break;

            // rl_layout is shown only while no withdrawal card exists. With cards, the user goes
            // to ChangeTixianActivity to choose one; with none, to BankOpenActivity with backtype
            // "50".
            case R.id.rl_layout:
                if(mDataList!=null&&mDataList.size()>0){
                    startActivity(new Intent(this,ChangeTixianActivity.class));
                }else{
                    Intent intent1 = new Intent(this,BankOpenActivity.class);
                    intent1.putExtra("backtype","50");
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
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
    public void loadDataSuccess(Map<String, Object> outputData, String request) {
        // Every successful reply re-enables the next button, whatever request it answers.
        mNextButton.setEnabled(true);
        switch (request){
            case "fund/bankCards":
                List<Map<String, Object>> strList = (List<Map<String, Object>>) outputData.get("cardList");
                mDataList = strList;
                if(mDataList!=null&&mDataList.size()>0){
                    // Every card is checked and a later match overwrites an earlier one; for accsn
                    // values "1", "2", "3" the third card is picked.
                    for (Map<String, Object> data : mDataList) {
                        String accsn = ""+data.get("accsn");
                        if(accsn.equals("2")||accsn.equals("3")){
                            mSetTiXianBank = data;
                        }
                    }
                }

                // The empty state distinguishes "cards exist but none is a withdrawal card" from
                // "no cards at all" and sets the matching prompt.
                if(mSetTiXianBank==null || mSetTiXianBank.isEmpty()){
                    mHasCardLay.setVisibility(View.GONE);
                    mRlLayout.setVisibility(View.VISIBLE);
                    if(mDataList!=null&&mDataList.size()>0){
                        mCardText.setText("+ 绑定提现卡");
                        mDesTv.setText("您还未绑定提现卡，请选择一张银行卡绑定为您的提现卡");
                    }else{
                        mCardText.setText("+ 添加银行卡");
                        mDesTv.setText("您还未添加银行卡，请进行添加");
                    }

                }else{
                    mBankNameTv.setText(mSetTiXianBank.get("opnbnknm")+"("+UtilTools.getHideCardNo(""+mSetTiXianBank.get("accid"))+")");
                    String pic = ""+mSetTiXianBank.get("logopath");
                    // A logopath that contains "http" is used as is; otherwise the image host is
                    // prefixed, with default_bank as the placeholder.
                    if(pic.contains("http")){
                        GlideUtils.loadImage(this,pic,mBankImageView,R.drawable.default_bank);
                    }else{
                        pic = "http://images.example/"+pic;
                        GlideUtils.loadImage(this,pic,mBankImageView,R.drawable.default_bank);
                    }
                    mHasCardLay.setVisibility(View.VISIBLE);
                    mRlLayout.setVisibility(View.GONE);
                }
                break;

            case "custInfo":
                // The user map is persisted as JSON under LOGIN_INFO, and other screens are
                // notified through the USER_INFO_UPDATE broadcast.
                MbsConstans.USER_MAP = (Map<String, Object>) outputData.get("custInfo");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO,JSONUtil.objectToJson(MbsConstans.USER_MAP));
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                sendBroadcast(intent);
                break;

            case "sms/withdraw":
                showToastMsg(getResources().getString(R.string.code_phone_tip));
                // Opens the code screen with code_type 10 and passes along the amount, card
                // number, bank name and the SMS reply.
                Intent intent3 = new Intent(this,CodeMsgActivity.class);
                intent3.putExtra("code_type",10);
                intent3.putExtra("amount",""+mMoneyEdit.getText());
                String account = ""+SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT,"");
                intent3.putExtra("showPhone",""+account);
                intent3.putExtra("accid",""+mSetTiXianBank.get("accid"));
                intent3.putExtra("bankName",""+mSetTiXianBank.get("opnbnknm"));
                intent3.putExtra("smsData", (Serializable) outputData);
                startActivity(intent3);
                break;

            case "fund":
                // A null or empty reply leaves MONEY_INFO and the balance text unchanged.
                if (outputData != null&&!outputData.isEmpty()) {
                    MbsConstans.MONEY_INFO = outputData;
                    mTixianTipTv.setText("可提现余额"+UtilTools.getMoney(""+MbsConstans.MONEY_INFO.get("useamt")));
                }
                break;

            case "fund/bindWithdrawCard":
                // After a successful bind, the selected card becomes the withdrawal card; only
                // mCardText is updated here, and layout visibility stays as it was.
                mSetTiXianBank = mSelectBankMap;

                mCardText.setText(mSetTiXianBank.get("opnbnknm")+"("+UtilTools.getHideCardNo(""+mSetTiXianBank.get("accid"))+")");
                break;

            case "fund/withdraw":
                showToastMsg("提现成功");
                // The finish screen receives type "2" together with the amount and card details
                // that were just used.
                Intent intent2 = new Intent(this,FuKuanFinishActivity.class);
                intent2.putExtra("type","2");
                intent2.putExtra("money",""+mMoneyEdit.getText());
                intent2.putExtra("accid",""+mSetTiXianBank.get("accid"));
                intent2.putExtra("bankName",""+mSetTiXianBank.get("opnbnknm"));
                startActivity(intent2);
                break;

            case "secure/trdpwd/state":
                break;
            case "sendSms":
                Intent intent1 = new Intent(this,CodeMsgActivity.class);
                String phoneNumber = ""+SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT,"");
                intent1.putExtra("smsData", (Serializable) outputData);
                intent1.putExtra("code_type",9);
                intent1.putExtra("showPhone",""+phoneNumber);
                intent1.putExtra("backtype","3");
                startActivity(intent1);
                // The password dialog is closed after the code screen starts, so returning shows
                // the plain form.
                mTradePassDialog.dismiss();
                break;

            case "token/refresh":
                // Stores the new token, clears the refresh flag and replays each pending tag in
                // mRequestTagList through its action method; tags with no case here are dropped.
                MbsConstans.REFRESH_TOKEN = ""+outputData.get("refresh_token");
                mIsRefreshToken = false;
                for (String request1:mRequestTagList) {
                    switch (request1){
                        case "sms/withdraw":
                            // The replay for "sms/withdraw" calls getMsgCodeAction, which posts
                            // under the tag "sendSms".
                            getMsgCodeAction();
                            break;

                        case "fund/bankCards":
                            bankCardInfoAction();
                            break;

                        case "fund/withdraw":
                            submitData();
                            break;

                        case "custInfo":
                            getUserInfoAction();
                            break;

                        case "fund/bindWithdrawCard":
                            setTiXianAction();
                            break;

                        case "fund" :
                            getMoneyInfoAction();
                            break;
                    }
                }
                // A fresh list replaces the old one, so requests that fail again after the replay
                // collect in a new list.
                mRequestTagList = new ArrayList<>();
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> outputData, String request) {
        // Errors re-enable the button too, and the inherited dealFailInfo handles the reply.
        mNextButton.setEnabled(true);
        switch (request){
            case "fund/withdraw":

                break;
        }
        dealFailInfo(outputData,request);
    }

    @Override
    public void onSelectBackListener(Map<String, Object> map, int position) {
        // Binding starts as soon as a card is chosen; position is not used.
        mSelectBankMap = map;
        setTiXianAction();
    }

    /**
     * 输入交易密码
     */
    private void showPassDialog(){
        // The first call builds the dialog and wires its listeners; later calls only show it again
        // and clear the field.
        if(mTradePassDialog==null){
            mTradePassDialog = new TradePassDialog(this, true);
            mTradePassDialog.setPassFullListener(this);
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
            mTradePassDialog.mForgetPassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 获取短信验证码
                    getMsgCodeAction();
                }
            });
        }else{
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
        }

    }

    @Override
    public void onPassFullListener(String pass) {
        // The field is cleared so the next opening starts empty, and the button stays disabled
        // until the withdrawal reply re-enables it.
        mTradePassDialog.mPasswordEditText.setText(null);
        mTradePass = pass;
        mNextButton.setEnabled(false);
        submitData();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent filter admits only these two actions.
            if(action.equals(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE)){
                finish();
            }else if(action.equals(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE)){
                getUserInfoAction();
            }

        }
    };

    /**
     * 提示弹窗
     */
    private void showMsgDialog(Object msg, final boolean b){
        // Back key dismisses; cancel and tv_right only dismiss; confirm opens
        // ModifyOrderPassActivity with BACK_TYPE "2" and TYPE "1" before dismissing.
        mZhangDialog = new TipMsgDialog(this, true);
        mZhangDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Checking repeat count 0 means a held back key dismisses only once, on its first
                // event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialogInterface.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        mZhangDialog.dismiss();
                        break;
                    case R.id.tv_right:
                        mZhangDialog.dismiss();
                        break;
                    case R.id.confirm:
                        Intent intent = new Intent(TiXianActivity.this,ModifyOrderPassActivity.class);
                        intent.putExtra("BACK_TYPE","2");
                        intent.putExtra("TYPE","1");
                        startActivity(intent);
                        mZhangDialog.dismiss();
                        if (b) {

                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The dialog can be closed with back but not by touching outside it.
        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(true);
        mZhangDialog.setOnClickListener(clickListener);
        mZhangDialog.initValue("温馨提示",msg);
        mZhangDialog.show();
        // These view changes are applied after show().
        mZhangDialog.tv_right.setVisibility(View.VISIBLE);
        mZhangDialog.tv_cancel.setText("确定");
        mZhangDialog.tv_cancel.setText("取消");
        mZhangDialog.tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.black));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the receiver stops getting broadcasts once the
        // activity is gone.
        unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    public int getContentView() {
        // Layout inflated by the base activity; the bound views above must exist in it.
        return R.layout.activity_ti_xian;
    }




}
