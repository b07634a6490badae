/*
 * Lets the user bind a withdrawal bank card: it validates the typed card number, resolves its
 * bank, then collects a bank branch and region before posting everything to
 * "fund/bindWithdrawCard". The bank comes either from a "fund/openBank" lookup on the card number
 * or, when the user's kind is "1", from BankNameListActivity (request 30). The branch comes from
 * ChoseBankAddActivity or BankWdActivity (request 100). Picking a different bank clears the branch
 * and region state, and mRequestTag records the last lookup so a token refresh can replay it.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.dormelia.android.dialog.AddressSelectDialog;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.BankCardTextWatcher;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定 银行卡
 */

public class BankTiXianModifyActivity extends BasicActivity implements RequestView, SelectBackListener {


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
    @BindView(R.id.card_user_tv)
    TextView mCardUserTv;
    @BindView(R.id.card_num_tv)
    TextView mCardNumTv;
    @BindView(R.id.tip_name_tv)
    TextView mTipNameTv;
    @BindView(R.id.tip_num_tv)
    TextView mTipNumTv;
    @BindView(R.id.kaihu_arrow_view)
    ImageView mKaihuArrwoView;

    /**
     * Set just before each request; after "token/refresh" succeeds only a pending "fund/openBank"
     * lookup is repeated, not a bind.
     */
    private String mRequestTag = "";
    /**
     * Selected bank; its "opnbnkid" is sent on bind and passed to the branch pickers, which refuse
     * to open while it is null.
     */
    private Map<String, Object> mBankMap;
    /**
     * Province and city codes and names for the branch; set by the region callback and by the
     * request-100 result.
     */
    private Map<String, Object> mAddressMap;
    /**
     * Selected branch; cardSubmit refuses to submit while this is null or empty.
     */
    private Map<String, Object> mBankWDMap;
    /**
     * True while the soft keyboard was last seen open, so the layout listener can detect the
     * open-to-closed transition once.
     */
    private boolean mIsShow = false;
    private AddressSelectDialog mAddressSelectDialog;

    @Override
    public int getContentView() {
        // Layout inflated for this screen; the bound view ids must exist in it.
        return R.layout.activity_bank_tixian_modify;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.bind_tixian_title));
        // Without the logged-in user's data the screen cannot show the holder, so it closes and
        // opens the login screen instead.
        if (null == MbsConstans.USER_MAP || MbsConstans.USER_MAP.isEmpty()) {
            showToastMsg("用户信息获取失败，请重新登录");
            closeActivity();
            Intent intentLogin = new Intent(this, LoginActivity.class);
            startActivity(intentLogin);
        } else {
            // Kind "1" shows a licence-number label, lets the user pick the bank from a list
            // (arrow visible, row enabled); any other kind disables that row, so the bank name can
            // only come from the card-number lookup.
            if (("" + MbsConstans.USER_MAP.get("kind")).equals("1")) {
                mTipNumTv.setText("营业执照号");
                mCardUserTv.setText("" + MbsConstans.USER_MAP.get("name"));
                mCardNumTv.setText("" + MbsConstans.USER_MAP.get("clno"));
                mKaihuArrwoView.setVisibility(View.VISIBLE);
                mKaiHuHangLay.setEnabled(true);
                mBankNameTv.setHint("请选择");
            } else {
                mTipNumTv.setText("身份证号");
                mCardUserTv.setText("" + MbsConstans.USER_MAP.get("bcustname"));
                mCardNumTv.setText("");
                mKaihuArrwoView.setVisibility(View.GONE);
                mKaiHuHangLay.setEnabled(false);
                mBankNameTv.setHint("点击校验");


                // Keyboard visibility is inferred from layout changes: the hidden height is the
                // root height minus the bottom of the visible frame.
                mBankCardEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        //r will be populated with the coordinates of your view that area still visible.
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                        int alldiff = getWindow().getDecorView().getRootView().getHeight();
                        Log.e("TAG",r.bottom+"#"+alldiff);

                        // Example: root height 1920 and visible bottom 1000 give a difference of
                        // 920, above 640, so the keyboard counts as open; when the bottom returns
                        // to 1920 the difference is 0 and, if it had been open, the card number is
                        // checked.
                        if (heightDiff > alldiff / 3) { // more than a third of the screen hidden: keyboard is showing
                            mIsShow = true;
                        } else {
                            if (mIsShow) {
                                // keyboard just closed: validate the card number
                                if (mBankCardEdit.hasFocus()) {
                                    // Spaces are removed because BankCardTextWatcher inserts them
                                    // as separators while typing.
                                    String bankno = ("" + mBankCardEdit.getText()).replaceAll(" ", "");
                                    if (!UtilTools.empty(bankno)) {
                                        boolean isCheck = RegexUtil.isBankCard(bankno);
                                        if (isCheck) {
                                            checkBankCard();
                                        } else {
                                            showToastMsg("请输入合法的银行卡号");
                                        }
                                    } else {
                                        showToastMsg("银行账户不能为空");
                                    }
                                }

                            }
                            mIsShow = false;
                        }
                    }
                });
            }


            // Bound in both branches, so the card field is formatted whether the bank is looked up
            // or picked from the list.
            BankCardTextWatcher.bind(mBankCardEdit);
        }
    }


    /**
     * Sends the space-free card number as "accid" to "fund/openBank"; the answer arrives in
     * loadDataSuccess, which sets mBankMap and the bank name.
     */
    private void checkBankCard() {
        String bankno = ("" + mBankCardEdit.getText()).replaceAll(" ", "");
        if (UtilTools.empty(bankno)) {
            showToastMsg("请输入银行卡号");
            return;
        }
        mRequestTag = "fund/openBank";
        Map<String, Object> accMap = new HashMap<>();
        accMap.put("accid", "" + bankno);

        Map<String, String> headMap = new HashMap<>();

        mRequestPresenterImp.requestPostMapData(headMap, "fund/openBank", accMap);
    }

    /**
     * When a bank was already chosen and the new one has a different "opnbnkid", the branch and
     * its region no longer apply, so both maps and the branch text are cleared. On the first
     * selection mBankMap is null and nothing is cleared; the same id keeps the branch.
     */
    private void resetBankWdIfChanged(Map<String, Object> newBank) {
        if (mBankMap != null && !("" + mBankMap.get("opnbnkid")).equals("" + newBank.get("opnbnkid"))) {
            mBankWDMap = null;
            mAddressMap = null;
            mBankDianValueTv.setText("");
        }
    }

    /**
     * Checks run in order card number, card format, bank name, branch text, branch map; each
     * failure shows a message and re-enables the button that onViewClicked disabled, so the user
     * can retry.
     */
    private void cardSubmit() {
        String bankno = ("" + mBankCardEdit.getText()).replaceAll(" ", "");
        String bankName = mBankNameTv.getText() + "";
        String bankphone = "" + mBankCardPhoneEdit.getText();
        String bankKaihuBankdian = bankno.replaceAll(" ", "");


        if (UtilTools.isEmpty(mBankCardEdit, "银行卡号")) {

            showToastMsg("银行卡号不能为空");
            mButNext.setEnabled(true);
            return;
        }

        if (!RegexUtil.isBankCard(bankKaihuBankdian)) {
            showToastMsg("银行卡格式不正确");
            mButNext.setEnabled(true);
            return;
        }


        if (UtilTools.isEmpty(mBankNameTv, "开户银行")) {

            showToastMsg("开户银行不能为空");
            mButNext.setEnabled(true);
            return;
        }
        if (UtilTools.isEmpty(mBankDianValueTv, "开户网点")) {

            showToastMsg("开户网点不能为空");
            mButNext.setEnabled(true);
            return;
        }


        if (null == mBankWDMap || mBankWDMap.isEmpty()) {
            showToastMsg("开户网点不能为空");
            mButNext.setEnabled(true);
            return;
        }


        // The bind request combines three sources: the bank map's id, the displayed bank name, the
        // branch map's code and name, and the region map's province and city codes and names.
        mRequestTag = "fund/bindWithdrawCard";
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("accid", "" + bankKaihuBankdian);
        bodyMap.put("opnbnkid", "" + mBankMap.get("opnbnkid"));
        bodyMap.put("opnbnknm", "" + mBankNameTv.getText());
        bodyMap.put("opnbnkwdcd", "" + mBankWDMap.get("opnbnkwdcd"));
        bodyMap.put("opnbnkwdnm", "" + mBankWDMap.get("opnbnkwdnm"));
        bodyMap.put("wdprovcd", "" + mAddressMap.get("procode"));
        bodyMap.put("wdprovnm", "" + mAddressMap.get("proname"));
        bodyMap.put("wdcitycd", "" + mAddressMap.get("citycode"));
        bodyMap.put("wdcitynm", "" + mAddressMap.get("cityname"));


        Map<String, String> headMap = new HashMap<>();

        mRequestPresenterImp.requestPostMapData(headMap, "fund/bindWithdrawCard", bodyMap);

    }


    @OnClick({R.id.back_img, R.id.left_back_lay, R.id.bank_dian_lay, R.id.kaihuhang_lay, R.id.but_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.bank_dian_lay:
                // The branch list depends on the bank id, so a branch cannot be chosen before the
                // bank is known.
                if (null == mBankMap) {
                    showToastMsg("银行卡信息不正确，请核实");
                    return;
                }

                Intent chooseIntent = new Intent(this, ChoseBankAddActivity.class);
                chooseIntent.putExtra("bankid", "" + mBankMap.get("opnbnkid"));
                startActivityForResult(chooseIntent, 100);
                break;
            case R.id.but_next:
                // Disabled before submitting to block double taps; every return path of cardSubmit
                // and both load callbacks enable it again.
                mButNext.setEnabled(false);
                cardSubmit();

                break;
            case R.id.kaihuhang_lay:
                Intent bankIntent = new Intent(this, BankNameListActivity.class);
                startActivityForResult(bankIntent, 30);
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
    public void loadDataSuccess(Map<String, Object> result, String method) {
        // Re-enabled for every response, including the lookup and token refresh.
        mButNext.setEnabled(true);
        switch (method) {
            case "fund/openBank":
                // Must run before mBankMap is replaced, because it compares the old bank id with
                // the new one.
                resetBankWdIfChanged(result);
                mBankMap = result;
                // The lookup response names the bank under "opnbnkname", while the list result
                // uses "opnbnknm".
                mBankNameTv.setText("" + mBankMap.get("opnbnkname"));
                break;
            case "fund/bindWithdrawCard":
                showToastMsg("绑卡成功");
                backTo(TiXianActivity.class, true);
                break;
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = "" + result.get("refresh_token");
                mIsRefreshToken = false;
                // Replays only the card lookup; a bind interrupted by token expiry is not resent
                // here.
                if (mRequestTag.equals("fund/openBank")) {
                    checkBankCard();
                }
                break;

        }
    }

    @Override
    public void loadDataError(Map<String, Object> result, String method) {
        mButNext.setEnabled(true);
        dealFailInfo(result, method);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed pickers leave the current bank and branch untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30:
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // Bank chosen from the list; resetting first drops a branch that belonged
                        // to a different bank.
                        Map<String, Object> map = (Map<String, Object>) bundle.getSerializable("DATA");
                        resetBankWdIfChanged(map);
                        mBankMap = map;
                        mBankNameTv.setText("" + mBankMap.get("opnbnknm"));
                        mBankNameTv.setError(null, null);
                    }
                    break;

                case 100:
                    bundle = intent.getExtras();
                    if (bundle != null) {
                        // The branch picker returns the branch in "DATA" and its region in
                        // "DATA2", replacing both maps together.
                        Map<String, Object> map1 = (Map<String, Object>) bundle.getSerializable("DATA");
                        mBankWDMap = map1;
                        Map<String, Object> map2 = (Map<String, Object>) bundle.getSerializable("DATA2");
                        mAddressMap = map2;
                        mBankDianValueTv.setText("" + mBankWDMap.get("opnbnkwdnm"));
                        //去掉错误，默认
                        mBankDianValueTv.setError(null, null);
                    }
                    break;


            }


        }

    }


    @Override
    public void onSelectBackListener(Map<String, Object> addressMap, int requstFlag) {
        // Flag 11 is a region selection: the city code narrows BankWdActivity's branch list, whose
        // result arrives as request 100 and overwrites mAddressMap with "DATA2".
        if (requstFlag == 11) {
            mAddressMap = addressMap;
            Intent bankWD = new Intent(this, BankWdActivity.class);
            bankWD.putExtra("bankid", "" + mBankMap.get("opnbnkid"));
            bankWD.putExtra("citycode", "" + addressMap.get("citycode"));
            startActivityForResult(bankWD, 100);
        }
    }
}
