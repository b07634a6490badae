/*
 * Runs a funding screen: on start it requests the user's card list, auto-selects the first entry
 * whose accsn is "1" or "3", and lets the user pick another entry from a bottom dialog. Pressing
 * next disables the button and validates the amount and selection. It then sends an "inmny/union"
 * request for entries of type "11" or "12", shows a tip dialog for accsn "D", or requests an SMS
 * code and opens CodeMsgActivity. Every reply comes back through loadDataSuccess or loadDataError
 * keyed by request tag, and both re-enable the button. mRequestTag remembers the last request so a
 * "token/refresh" reply can repeat the card-list or SMS-code call.
 */
package com.dormelia.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.BankCardSelectDialog;
import com.dormelia.android.dialog.ZZTipMsgDialog;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChongZhiActivity extends BasicActivity implements RequestView, SelectBackListener {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.tv_card)
    TextView mCardText;
    @BindView(R.id.tv_tixin_maxmoney)
    TextView mMaxMoneyText;
    @BindView(R.id.iv_morecard)
    ImageView mCardArrowIamge;
    @BindView(R.id.but_next)
    Button mNextButton;
    @BindView(R.id.tv_tips)
    TextView mTipText;
    @BindView(R.id.tv_toaccout_time)
    TextView mTimeText;
    @BindView(R.id.tv_yue_money)
    TextView mYueText;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout2;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.et_inputmoney)
    EditText mEtInputmoney;
    @BindView(R.id.money_clear_view)
    ImageView mMoneyClearView;
    /**
     * Amount text captured by butNextAction; getMsgCodeAction and the CodeMsgActivity extras read
     * it later, so it must be set before either runs.
     */
    String money;
    /**
     * Read from the "TYPE" extra (0 when absent) and forwarded as a string to CodeMsgActivity.
     */
    private int mBackType;
    /**
     * Replaced by each "cardList" reply and may become null when that key is missing; the
     * selection dialog is built from whatever it holds at that moment.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    private BankCardSelectDialog mDialog;
    /**
     * The entry that next-press acts on; null until a card-list reply finds a match or the user
     * picks from the dialog, and a reload only replaces it when a matching entry is found.
     */
    private Map<String, Object> mSelectBank;
    /**
     * Only read by the "token/refresh" branch of loadDataSuccess, which repeats the request named
     * here.
     */
    private String mRequestTag = "";
    String patncode;
    /**
     * Built once on first use and reused for later tips.
     */
    public ZZTipMsgDialog mZhangDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_chongzhi;
    }

    @Override
    public void init() {
        //设置背景
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.chongzhi));
        UtilTools.setMoneyEdit(mEtInputmoney, 0.0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBackType = bundle.getInt("TYPE", 0);
        }
        addMyTextListener(mEtInputmoney, mMoneyClearView);
        // The card list is fetched immediately so a default entry can be preselected before the
        // user presses next.
        bankCardInfoAction();
    }

    /**
     * 充值账户列表
     */
    private void bankCardInfoAction() {
        // Set before sending so that, if the token has to be refreshed, the same request can be
        // replayed.
        mRequestTag = "fund/bankCards";
        Map<String, String> params = new HashMap<String, String>();
        params.put("accsn", "1");
        HashMap<String, String> head = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(head, "fund/bankCards", params);
    }

    /**
     * 第三方支付
     */
    private void otherPayAction() {
        // String concatenation turns the Editable into plain text exactly as typed.
        String amount = mEtInputmoney.getText() + "";
        mRequestTag = "inmny/union";
        // Replaces the shared presenter with a new one bound to this activity, so every later
        // request also goes through this instance.
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", amount);
        // Type "11" sends secPayType "4" and "12" sends "3"; any other type sends no secPayType,
        // although butNextAction only calls this for those two types.
        String type = "" + mSelectBank.get("type");
        if (type.equals("11")) {
            params.put("secPayType", "4");
        } else if (type.equals("12")) {
            params.put("secPayType", "3");
        }
        HashMap<String, String> head = new HashMap<>();
        // Sent as a GET; its success branch does nothing except re-enable the button.
        mRequestPresenterImp.requestGetStringData(head, "inmny/union", params);
    }


    /**
     * 点击支付
     */
    private void butNextAction() {
        // The button was already disabled by onViewClicked, so each early return below re-enables
        // it to allow a retry; for example an empty field shows a toast and leaves the button
        // active.
        money = mEtInputmoney.getText() + "";
        if (UtilTools.isEmpty(mEtInputmoney, "金额")) {
            showToastMsg("金额不能为空");
            mNextButton.setEnabled(true);
            return;
        } else if (!UtilTools.CheckMoneyValid(money)) {
            showToastMsg("请输入有效金额");
            mNextButton.setEnabled(true);
            return;
        } else if (mSelectBank == null || mSelectBank.isEmpty()) {
            showToastMsg("请选择充值方式");
            mNextButton.setEnabled(true);
            return;
        } else {
            // Concatenating with "" turns a missing value into "null", so the equals checks cannot
            // throw.
            String type = "" + mSelectBank.get("type");
            if (type.equals("11")) {
                otherPayAction();
            } else if (type.equals("12")) {
                otherPayAction();
            } else {
                // Cards with accsn "D" stop here with a tip dialog and no request; every other
                // card goes on to the SMS code request.
                String accsn = "" + mSelectBank.get("accsn");
                switch (accsn) {
                    case "D":
                        mNextButton.setEnabled(true);
                        showTipMsgDialog(mSelectBank, false);
                        return;
                    default:
                        break;
                }
                getMsgCodeAction();
            }
        }

    }


    /**
     * 获取短信验证码
     */
    private void getMsgCodeAction() {
        mRequestTag = "fund/faseVerifyCode";
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> head = new HashMap<>();
        // Uses the stored money and mSelectBank, so a replay after a token refresh resends the
        // same amount and card.
        params.put("amount", money);
        params.put("accid", "" + mSelectBank.get("accid"));
        mRequestPresenterImp.requestPostMapData(head, "fund/faseVerifyCode", params);
    }


    private void showDialog() {
        // A new dialog is built on every open so it always shows the current mDataList.
        mDialog = new BankCardSelectDialog(this, true, mDataList, 200);
        mDialog.setSelectBackListener(this);
        mDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel: {
                        mDialog.dismiss();
                    }
                    break;
                    case R.id.tv_add_card: {
                        Intent intent = new Intent(ChongZhiActivity.this, BankOpenActivity.class);
                        // BankOpenActivity receives backtype "30"; when this screen resumes it
                        // only reloads cards if mIsRefresh is set.
                        intent.putExtra("backtype", "30");
                        startActivity(intent);
                        mDialog.dismiss();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        mDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }


    private void addOtherPay() {
        // Overwrites the type of every loaded entry with "300" so onSelectBackListener treats them
        // as cards. The auto-selected entry is the same map object, so its type changes too.
        if (mDataList != null && mDataList.size() > 0) {
            for (Map<String, Object> map : mDataList) {
                map.put("type", "300");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsRefresh is cleared after use so that later resumes do not fetch the list again.
        if (mIsRefresh) bankCardInfoAction();
        mIsRefresh = false;
    }

    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.title_text, R.id.but_next, R.id.rl_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img: {
                finish();
            }
            break;
            case R.id.rl_layout: {
                showDialog();
            }
            break;
            case R.id.but_next: {
                // Disabled before validation to block double submission; every validation exit and
                // every network reply turns it back on.
                mNextButton.setEnabled(false);
                butNextAction();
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
    public void loadDataSuccess(Map<String, Object> data, String tag) {
        // Any reply, whatever its tag, re-enables the next button.
        mNextButton.setEnabled(true);
        switch (tag) {
            case "inmny/union":
                break;
            case "fund/bankCards": {
                // Unchecked cast of the reply; a missing "cardList" leaves the list null, which
                // the size check and addOtherPay both tolerate.
                mDataList = (List<Map<String, Object>>) data.get("cardList");
                if (mDataList != null && mDataList.size() > 0) {
                    for (Map<String, Object> map : mDataList) {
                        String accsn = "" + map.get("accsn");
                        // The first entry with accsn "1" or "3" wins; later matches are ignored.
                        if (accsn.equals("1") || accsn.equals("3")) {
                            mSelectBank = map;
                            break;
                        }
                    }
                    if (mSelectBank == null || mSelectBank.isEmpty()) {
                        mCardText.setText("添加银行卡");
                    } else {
                        // Shows the bank name followed by the masked accid, as in "Bank(****1234)"
                        // if getHideCardNo masks that way.
                        mCardText.setText("" + mSelectBank.get("opnbnknm") + "(" + UtilTools.getHideCardNo("" + mSelectBank.get("accid")) + ")");
                    }
                } else {
                    mCardText.setText("添加银行卡");
                }
                addOtherPay();
            }
            break;
            case "fund/faseVerifyCode": {
                showToastMsg(getResources().getString(R.string.code_phone_tip));
                Intent intent = new Intent(this, CodeMsgActivity.class);
                intent.putExtra("code_type", 7);
                intent.putExtra("TYPE", mBackType + "");
                intent.putExtra("amount", money);
                intent.putExtra("accid", mSelectBank.get("accid") + "");
                intent.putExtra("bankName", mSelectBank.get("opnbnknm") + "");
                intent.putExtra("phone", data.get("moble") + "");
                // The whole reply map is passed on; the cast throws if the map implementation is
                // not Serializable.
                intent.putExtra("smsData", (Serializable) data);
                startActivity(intent);
            }
            break;
            case "token/refresh": {
                // The new token is stored and the flag cleared before replaying, so the replayed
                // request runs with the new token.
                MbsConstans.REFRESH_TOKEN = "" + data.get("refresh_token");
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "fund/bankCards":
                        bankCardInfoAction();
                        break;
                    case "fund/faseVerifyCode":
                        getMsgCodeAction();
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 信息提示弹窗
     */
    private void showTipMsgDialog(Map<String, Object> map, boolean isClose) {
        // Because the dialog is built only once, the listeners keep the isClose value from the
        // first call; both current callers pass false.
        if (mZhangDialog == null) {
            mZhangDialog = new ZZTipMsgDialog(this, true);
            mZhangDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back-key event is handled and consumed; repeat events fall
                    // through and return false.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                        if (isClose) {
                            finish();
                        }
                        return true;
                    }
                    return false;
                }
            });
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.sure:
                            mZhangDialog.dismiss();
                            break;
                        case R.id.cancel:
                            mZhangDialog.dismiss();
                            if (isClose) {
                                finish();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            // Touching outside does not close the dialog, but the back key still can.
            mZhangDialog.setCanceledOnTouchOutside(false);
            mZhangDialog.setCancelable(true);
            mZhangDialog.setOnClickListener(clickListener);
        }
        // Content is refreshed from the given map on every show, even when the dialog is reused.
        mZhangDialog.initValue(map);
        mZhangDialog.show();
        // A missing user name is shown as the text "null".
        mZhangDialog.mNameTv.setText("" + MbsConstans.USER_MAP.get("name"));
    }


    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        // Failure handling is left to dealFailInfo in the base class once the button is usable
        // again.
        mNextButton.setEnabled(true);
        dealFailInfo(map, tag);
    }

    @Override
    public void onSelectBackListener(Map<String, Object> map, int position) {
        // Any picked entry becomes the selection, even one whose type matches no case below.
        mSelectBank = map;
        String type = "" + map.get("type");
        Log.i("show", "type:" + type);
        switch (type) {
            case "11":
            case "12":
                // Types "11" and "12" show only the bank name because they carry no card number to
                // mask.
                mCardText.setText("" + mSelectBank.get("opnbnknm"));
                break;
            case "300":
                mCardText.setText(mSelectBank.get("opnbnknm") + "(" + UtilTools.getHideCardNo("" + map.get("accid")) + ")");
                String accsn = "" + map.get("accsn");
                switch (accsn) {
                    case "D":
                        // An accsn "D" card shows its tip right away on selection and again when
                        // next is pressed.
                        showTipMsgDialog(mSelectBank, false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        mNextButton.setEnabled(true);
    }
}
