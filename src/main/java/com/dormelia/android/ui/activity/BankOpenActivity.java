/*
 * Runs a bank-card binding screen. It shows the logged-in user's name and ID number from
 * MbsConstans.USER_MAP and collects a card number and a phone number. The issuing bank is looked
 * up with a "fund/openBank" request, sent either when the soft keyboard closes while the card
 * field has focus or when the bank row is tapped; an accepted reply fills mBankMap and the
 * bank-name field. The next button validates the fields and posts "fund/bindFastCode", and a
 * successful reply opens CodeMsgActivity with the card, phone and bank data. Both requests return
 * through loadDataSuccess or loadDataError, which pick a branch by request tag and both re-enable
 * the next button first.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.BankCardTextWatcher;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BankOpenActivity extends BasicActivity implements RequestView, SelectBackListener {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.bank_card_edit)
    EditText mBankCardEdit;
    @BindView(R.id.img_clear_card)
    ImageView mImgClearCard;
    @BindView(R.id.img_clear_phone)
    ImageView mImgClearPhone;
    @BindView(R.id.bank_name_tv)
    TextView mBankNameTv;
    @BindView(R.id.kaihu_bank_add_edit)
    EditText mKaihuBankAddEdit;
    @BindView(R.id.bank_card_phone_edit)
    EditText mBankCardPhoneEdit;
    @BindView(R.id.but_next)
    Button mButNext;
    @BindView(R.id.kaihuhang_lay)
    LinearLayout mKaiHuHangLay;
    @BindView(R.id.bank_dian_value_tv)
    TextView mBankDianValueTv;
    @BindView(R.id.bank_dian_lay)
    CardView mBankDianLay;
    @BindView(R.id.card_num_tv)
    TextView mCardNumTv;
    @BindView(R.id.tip_num_tv)
    TextView mTipNumTv;
    @BindView(R.id.tv_bank_type)
    TextView mBankTypTv;
    @BindView(R.id.ll_view)
    View mView;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.id_num_tv)
    TextView mIdNumTv;

    /**
     * True from the moment the layout listener judges the keyboard visible until it judges it
     * hidden, so a lookup fires once per shown-to-hidden change and not on every layout pass.
     */
    private boolean mIsShow = false;
    private String mRequestTag = "";
    /**
     * Card number, with spaces removed, of the latest openBank request; loadDataSuccess compares
     * it with the field so that a late reply for an earlier number is dropped.
     */
    private String mOpenBankAccid = "";
    /**
     * Reply of the last accepted openBank lookup, holding opnbnkname and opnbnkid; stays null
     * until a reply carries both keys.
     */
    private Map<String, Object> mBankMap;
    private String mBackType = "";

    /**
     * Captured by cardSubmit and reused by getMsgCodeAction and loadDataSuccess, so later steps
     * use the values that were on screen at submit time.
     */
    private String cardNum = "";
    private String bankName = "";
    private String phoneNum = "";
    /**
     * Filled from the extras "DATA" and "DATA2" of a request-code-100 result.
     */
    private Map<String, Object> mBankWDMap;
    private Map<String, Object> mAddressMap;

    @Override
    public int getContentView() {
        return R.layout.activity_bank_open;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.bank_card_bind_title));

        // The backtype extra is only stored here and forwarded to CodeMsgActivity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBackType = bundle.getString("backtype");
        }
        // The name and ID number shown below, and later sent to the server, come from this map;
        // without it the screen closes, opens LoginActivity and returns before any listener is
        // attached.
        if (MbsConstans.USER_MAP == null || MbsConstans.USER_MAP.isEmpty()) {
            showToastMsg("用户信息获取失败，请重新登录");
            closeActivity();
            startActivity(new Intent(BankOpenActivity.this, LoginActivity.class));
            return;
        }
        mBankCardEdit.setHint("请输入您的银行卡号");
        mBankTypTv.setText("银行卡号");
        mTipNumTv.setText("身份证号");
        mCardNumTv.setText("");
        mBankNameTv.setHint("点击校验");
        mNameTv.setText(MbsConstans.USER_MAP.get("bcustname") + "");
        mIdNumTv.setText(MbsConstans.USER_MAP.get("crtno") + "");
        mBankCardEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int h = getWindow().getDecorView().getRootView().getHeight();
                // For example, a root height of 2000 and a visible bottom of 1100 give 900, which
                // is more than 2000 / 3 = 666, so the keyboard counts as shown; a bottom of 1950
                // gives 50 and counts as hidden.
                int heightDifference = h - r.bottom;

                Log.e("TAG", r.bottom + "#" + h);
                // keyboard counts as shown when it covers more than a third of the screen
                boolean visible = heightDifference > h / 3;
                if (visible) {
                    mIsShow = true;
                } else {
                    // keyboard just closed while editing the card number: verify it
                    if (mIsShow && mBankCardEdit.hasFocus()) {
                        // Spaces are removed before the emptiness check, so a field holding only
                        // spaces sends no request.
                        if (!UtilTools.empty(("" + mBankCardEdit.getText()).replaceAll(" ", ""))) {
                            checkBankCard();
                        }
                    }
                    mIsShow = false;
                }
            }
        });

        BankCardTextWatcher.bind(mBankCardEdit);
        addMyTextListener(mBankCardEdit, mImgClearCard);
        addMyTextListener(mBankCardPhoneEdit, mImgClearPhone);

        // Any edit blanks the bank name; cardSubmit rejects an empty bank name, so the user must
        // run a new lookup for the edited number before submitting.
        mBankCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBankNameTv.setText("");
                mBankNameTv.setHint("点击校验");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Returns without a request when the spaceless number is empty; otherwise it records the tag
     * and number, then posts the number with an empty header map.
     */
    private void checkBankCard() {
        String accid = ("" + mBankCardEdit.getText()).replaceAll(" ", "");
        if (UtilTools.empty(accid)) {
            return;
        }
        mRequestTag = "fund/openBank";
        mOpenBankAccid = accid;
        Map<String, Object> map = new HashMap<>();
        map.put("accid", "" + accid);
        HashMap<String, String> headMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headMap, "fund/openBank", map);
    }


    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.but_next, R.id.kaihuhang_lay, R.id.bank_dian_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img:
                finish();
                break;
            case R.id.but_next:
                // Disabled before validation so repeated taps send no duplicate request; every
                // validation failure in cardSubmit and both reply callbacks turn it back on.
                mButNext.setEnabled(false);
                cardSubmit();
                break;
            case R.id.kaihuhang_lay:
                checkBankCard();
                break;
            case R.id.bank_dian_lay:
                // A branch can only be chosen for a bank that a lookup has resolved, because
                // opnbnkid is passed on.
                if (mBankMap == null) {
                    showToastMsg("银行卡信息不正确，请核实");
                    break;
                }
                Intent intent = new Intent(BankOpenActivity.this, ChoseBankAddActivity.class);
                intent.putExtra("bankid", "" + mBankMap.get("opnbnkid"));
                // Request code 100 is handled in onActivityResult, which is shared with the branch
                // picker opened from onSelectBackListener.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: card present, card format, bank name present, phone present, phone
     * format. The first failure shows a message and returns. The empty checks read the raw fields,
     * while the format checks use the captured strings, and only the card number has its spaces
     * removed.
     */
    private void cardSubmit() {
        cardNum = "" + mBankCardEdit.getText();
        bankName = "" + mBankNameTv.getText();
        phoneNum = "" + mBankCardPhoneEdit.getText();
        cardNum = cardNum.replaceAll(" ", "");
        if (UtilTools.isEmpty(mBankCardEdit, "银行卡号")) {
            showToastMsg("银行卡号不能为空");
            mButNext.setEnabled(true);
            return;
        }
        if (!RegexUtil.isBankCard(cardNum)) {
            showToastMsg("银行卡格式不正确");
            mButNext.setEnabled(true);
            return;
        }
        // The bank name is only set from an accepted lookup and is blanked on every edit, so
        // passing this check means mBankMap is set, which getMsgCodeAction relies on.
        if (UtilTools.isEmpty(mBankNameTv, "开户银行")) {
            showToastMsg("开户银行不能为空");
            mButNext.setEnabled(true);
            return;
        }
        if (UtilTools.isEmpty(mBankCardPhoneEdit, "手机号码")) {
            showToastMsg("手机号码不能为空");
            mButNext.setEnabled(true);
            return;
        }
        if (!RegexUtil.isPhone(phoneNum)) {
            showToastMsg("手机号码格式不正确");
            mButNext.setEnabled(true);
            return;
        }
        getMsgCodeAction();
    }


    /**
     * Sends the resolved bank name and id with the spaceless card number, the user's name and ID
     * number from USER_MAP, and the phone number; the reply arrives in loadDataSuccess under the
     * same tag.
     */
    private void getMsgCodeAction() {
        mRequestTag = "fund/bindFastCode";
        Map<String, Object> map = new HashMap<String, Object>();
        HashMap<String, String> headMap = new HashMap<>();
        map.put("opnbnknm", mBankMap.get("opnbnkname") + "");
        map.put("accid", cardNum);
        map.put("opnbnkid", mBankMap.get("opnbnkid") + "");
        map.put("accname", MbsConstans.USER_MAP.get("bcustname") + "");
        map.put("crtno", MbsConstans.USER_MAP.get("crtno") + "");
        map.put("moble", phoneNum);
        mRequestPresenterImp.requestPostMapData(headMap, "fund/bindFastCode", map);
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
    public void loadDataSuccess(Map<String, Object> map, String requestTag) {
        mButNext.setEnabled(true);
        switch (requestTag) {
            case "fund/bindFastCode":
                showToastMsg(getResources().getString(R.string.get_msg_code_tip));
                Intent intent = new Intent(BankOpenActivity.this, CodeMsgActivity.class);
                // The code type, card, phone, bank id and name, backtype and the whole reply map
                // as smsData go to the next screen; the cast assumes the reply map is
                // serializable.
                intent.putExtra("code_type", 6);
                intent.putExtra("accid", cardNum);
                intent.putExtra("mobno", phoneNum);
                intent.putExtra("opnbnkid", mBankMap.get("opnbnkid") + "");
                intent.putExtra("opnbnknm", mBankMap.get("opnbnkname") + "");
                intent.putExtra("backtype", mBackType);
                intent.putExtra("smsData", (Serializable) map);
                startActivity(intent);
                break;
            case "fund/openBank":
                // If a request was sent for one number and the user then changed the field before
                // the reply arrived, the two strings differ and the reply is ignored.
                if (!mOpenBankAccid.equals(("" + mBankCardEdit.getText()).replaceAll(" ", ""))) {
                    break;
                }
                // Both keys must be non-empty for the reply to be kept; otherwise a message is
                // shown and any earlier mBankMap stays as it was.
                if (!UtilTools.empty(map.get("opnbnkname")) && !UtilTools.empty(map.get("opnbnkid"))) {
                    mBankMap = map;
                    mBankNameTv.setText("" + mBankMap.get("opnbnkname"));
                } else {
                    showToastMsg("请输入正确的银行卡号");
                }
                // The bank row is shown whether or not the lookup gave a usable bank.
                mKaiHuHangLay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void loadDataError(Map<String, Object> map, String requestTag) {
        mButNext.setEnabled(true);
        switch (requestTag) {
            case "fund/openBank":
                // A failed lookup for a field that has since been emptied is dropped silently;
                // every other failure goes to dealFailInfo.
                if (UtilTools.empty("" + mBankCardEdit.getText())) {
                    return;
                }
                break;
            default:
                break;
        }
        dealFailInfo(map, requestTag);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled picker leaves the stored maps and the
        // branch text unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 100) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    mBankWDMap = (Map<String, Object>) bundle.getSerializable("DATA");
                    mAddressMap = (Map<String, Object>) bundle.getSerializable("DATA2");
                    // Shows the branch name from DATA and clears any error marker set on the
                    // field.
                    mBankDianValueTv.setText("" + mBankWDMap.get("opnbnkwdnm"));
                    mBankDianValueTv.setError(null, null);
                }
            }
        }
    }

    @Override
    public void onSelectBackListener(Map<String, Object> selectMap, int type) {
        // Only selection type 11 is acted on; it opens BankWdActivity for the resolved bank and
        // the chosen city code, using request code 100 so the result reaches onActivityResult.
        if (type == 11) {
            Intent intent = new Intent(BankOpenActivity.this, BankWdActivity.class);
            intent.putExtra("bankid", "" + mBankMap.get("opnbnkid"));
            intent.putExtra("citycode", "" + selectMap.get("citycode"));
            startActivityForResult(intent, 100);
        }
    }
}
