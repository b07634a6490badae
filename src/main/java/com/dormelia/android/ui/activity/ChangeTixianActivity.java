/*
 * Lets the user pick a bank card and a branch for it, then binds them as the withdrawal card. init
 * registers a broadcast receiver and loads the card list through the request presenter. Every
 * request first sets mRequestTag, and loadDataSuccess switches on the same tag strings to either
 * refresh the card list or leave the screen. A card chosen in the bottom dialog fills mBankMap,
 * and a branch chosen in ChoseBankAddActivity fills mBankWDMap and mAddressMap; the next button
 * submits only once all three are set. The receiver registered in init is unregistered in
 * onDestroy.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.BankCardSelectDialog;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeTixianActivity extends BasicActivity implements RequestView, SelectBackListener {

    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.card_user_tv)
    TextView mCardUserTv;

    @BindView(R.id.bank_card_edit)
    TextView mBankCardEdit;

    @BindView(R.id.select_bank_lay)
    LinearLayout mSelectBankLay;

    @BindView(R.id.bank_dian_value_tv)
    TextView mBankDianValueTv;
    @BindView(R.id.bank_dian_lay)
    CardView mBankDianLay;
    @BindView(R.id.but_next)
    Button mButNext;

    /**
     * Created on the first tap of the card row and reused after that, so a list loaded earlier
     * reaches it only through mDataList at construction.
     */
    private BankCardSelectDialog mDialog;
    /**
     * Latest card list from the fund/bankCards response; each reload replaces it rather than
     * merging.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();

    /**
     * Set before each request; loadDataSuccess switches on the same tag strings to tell the
     * responses apart.
     */
    private String mRequestTag = "";
    private Map<String, Object> mSelectBank;
    /**
     * Copied from the BACKTYPE extra; "10" sends a successful bind back to BankCardActivity, and
     * any other value sends it to TiXianActivity.
     */
    private String mBackType="";
    /**
     * Branch picked in ChoseBankAddActivity (DATA extra); cleared when a card of another bank is
     * chosen.
     */
    private Map<String, Object> mBankWDMap;
    /**
     * Province and city of that branch (DATA2 extra); set and cleared together with mBankWDMap.
     */
    private Map<String, Object> mAddressMap;
    /**
     * Card currently chosen, first from the DATA extra and later from the dialog; required before
     * a branch can be picked or the bind submitted.
     */
    private Map<String, Object> mBankMap;


    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.bindtixian));

        // Listens for UPDATE_BANKLIST so the card list is fetched again when that broadcast is
        // sent; the matching unregister is in onDestroy.
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST);
        registerReceiver(mBroadcastReceiver, localIntentFilter);

        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mBackType=bundle.getString("BACKTYPE");
            mBankMap=(Map<String, Object>) bundle.getSerializable("DATA");
            mBankCardEdit.setText(""+mBankMap.get("opnbnknm"));
            // The title extra picks the title: a match with this literal shows the change-card
            // title, and any other value keeps the bind title already set above.
            if("变更".equals(bundle.getString("title"))){
                mTitleText.setText(getResources().getString(R.string.change_tixian));
            }else{
                mTitleText.setText(getResources().getString(R.string.bindtixian));
            }
        }

        mCardUserTv.setText(""+ MbsConstans.USER_MAP.get("bcustname"));
        // Fetches the card list at start so the dialog has data when it is first opened.
        bankCardInfoAction();

    }

    /**
     * Requests the user's card list with accsn fixed at "1" and the first map left empty; the
     * reply arrives in loadDataSuccess under fund/bankCards.
     */
    private void bankCardInfoAction() {
        mRequestTag = "fund/bankCards";
        Map map = new HashMap();
        map.put("accsn", "1");
        Map<String, String> map1 = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(map1, this.mRequestTag, map);
    }

    /**
     * Sends the bind request; a tap before the card, branch and address are all known returns with
     * no request and no message.
     */
    private void cardSubmit() {
        if (mBankMap == null || mBankWDMap == null || mAddressMap == null) {
            return;
        }
        mRequestTag = "fund/bindWithdrawCard";
        Map map = new HashMap();
        // Each value is joined to "" so a missing key is sent as the text "null" instead of being
        // left out.
        map.put("accid", ""+ mBankMap.get("accid"));
        map.put("opnbnkid", "" + mBankMap.get("opnbnkid"));
        map.put("opnbnknm", "" + mBankMap.get("opnbnknm"));
        map.put("opnbnkwdcd", "" + mBankWDMap.get("opnbnkwdcd"));//支行编号
        map.put("opnbnkwdnm", "" + mBankWDMap.get("opnbnkwdnm"));//支行名称
        map.put("wdprovcd", "" + mAddressMap.get("procode"));//省code
        map.put("wdprovnm", "" + mAddressMap.get("proname"));//省name
        map.put("wdcitycd", "" + mAddressMap.get("citycode"));//市code
        map.put("wdcitynm", "" + mAddressMap.get("cityname"));//市name

        Map<String, String> map1 = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(map1, this.mRequestTag, map);
    }

    /**
     * Fetches the card list again whenever UPDATE_BANKLIST arrives while the receiver is
     * registered.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
            if(paramAnonymousIntent.getAction().equals(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST)){
                bankCardInfoAction();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when mIsRefresh was set, then clears it so ordinary returns to this screen
        // send no request.
        if (mIsRefresh) {
            bankCardInfoAction();
        }
        mIsRefresh = false;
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
    public void loadDataSuccess(Map<String, Object> map, String s) {
        switch (s) {
            case "fund/bindWithdrawCard":
                // Binding succeeded: for example BACKTYPE "10" returns to BankCardActivity, and
                // "20" or any other value to TiXianActivity.
                if (mBackType.equals("10")) {
                    backTo(BankCardActivity.class, true);
                } else {
                    backTo(TiXianActivity.class, true);
                }
                break;
            case "fund/bankCards":
                // An existing dialog does not see the new list, so it must be pushed with
                // updateData; if the dialog is not built yet, it picks up this list when created.
                mDataList = (List<Map<String, Object>>) map.get("cardList");
                if (mDialog != null) {
                    mDialog.updateData(mDataList);
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String s) {
        dealFailInfo(map, s);
    }

    @OnClick({R.id.left_back_lay, R.id.select_bank_lay, R.id.bank_dian_lay, R.id.but_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.select_bank_lay:
                if (mDialog == null) {
                    // Built once with the current list and the code 50, the value
                    // onSelectBackListener checks to recognise picks from this dialog.
                    mDialog = new BankCardSelectDialog(this, true, mDataList, 50);
                    mDialog.setSelectBackListener(this);
                    mDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_add_card:
                                    Intent intent=new Intent(ChangeTixianActivity.this, BankOpenActivity.class);
                                    // Starts BankOpenActivity with backtype "100" and waits for no
                                    // result; this list is reloaded only through the broadcast
                                    // receiver or the onResume flag.
                                    intent.putExtra("backtype","100");
                                    startActivity(intent);
                                    break;
                                case R.id.tv_cancel:
                                    mDialog.dismiss();
                                    break;
                            }
                        }
                    });
                }
                mDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bank_dian_lay:
                // Branches are looked up per bank, so the tap is ignored until a card is known.
                if (mBankMap == null) {
                    break;
                }
                Intent intent = new Intent(ChangeTixianActivity.this, ChoseBankAddActivity.class);
                intent.putExtra("bankid", "" + mBankMap.get("opnbnkid"));
                // Request code 100 is the one onActivityResult reads the branch and address from.
                startActivityForResult(intent, 100);
                break;

            case R.id.but_next:
                cardSubmit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the previous branch and address unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        mBankWDMap = (Map<String, Object>) bundle.getSerializable("DATA");
                        mAddressMap = (Map<String, Object>) bundle.getSerializable("DATA2");
                        mBankDianValueTv.setText("" + mBankWDMap.get("opnbnkwdnm"));
                        // Clears any error marker left on the branch field.
                        mBankDianValueTv.setError(null, null);
                    }
                    break;
            }
        }

    }

    @Override
    public void onSelectBackListener(Map<String, Object> map, int i) {
        switch (i) {
            case 50:
                // A card of another bank drops the branch picked for the previous card.
                if (mBankMap != null && !("" + mBankMap.get("opnbnkid")).equals("" + map.get("opnbnkid"))) {
                    mBankWDMap = null;
                    mAddressMap = null;
                    mBankDianValueTv.setText("");
                }
                // The first pick (mBankMap still null) keeps any branch already chosen; for
                // example, moving between two cards whose opnbnkid are both "A" keeps the branch,
                // while moving to "B" clears it.
                mBankMap = map;
                mBankCardEdit.setText(""+ mBankMap.get("opnbnknm"));
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_change_tixian;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in init; a receiver left registered would leak the activity.
        unregisterReceiver(mBroadcastReceiver);
    }
}
