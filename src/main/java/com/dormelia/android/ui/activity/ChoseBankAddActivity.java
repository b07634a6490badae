/*
 * Lets the user pick a city and then a branch of the given bank in that city, and returns both to
 * the caller. One click handler drives the screen. The city row opens a shared AddressSelectDialog
 * whose pick comes back through onSelectBackListener, and the branch row starts BankWdActivity
 * whose pick returns in onActivityResult. The two picks live in mAddressMap and mBankWDMap, and
 * neither the branch row nor the confirm button works before a city is set.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.AddressSelectDialog;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 选择开户网点：city (AddressSelectDialog type 11), then a branch of bank "bankid" in that city
 * (BankWdActivity, request 100). Returns RESULT_OK with DATA{opnbnkwdcd, opnbnkwdnm} and
 * DATA2{procode, proname, citycode, cityname}.
 */
public class ChoseBankAddActivity extends BasicActivity implements SelectBackListener {

    ImageView mBackImg;
    TextView mTitleText;
    ImageView mRightImg;
    LinearLayout mTitleBarView;
    TextView mAddressValueTv;
    CardView mChooseCityLay;
    TextView mBankDianValueTv;
    CardView mBankDianLay;
    Button mButSure;
    LinearLayout mLeftBackLay;

    /**
     * Bank whose branches are listed; if the extras exist but carry no "bankid", getString yields
     * null and that null is passed on to BankWdActivity.
     */
    private String mBankId = "";
    private AddressSelectDialog mAddressSelectDialog;
    /**
     * City picked in the dialog, null until the first pick; it gates both the branch row and the
     * confirm button.
     */
    private Map<String, Object> mAddressMap;
    /**
     * Branch picked in BankWdActivity, null until a result arrives and reset to null whenever the
     * city changes.
     */
    private Map<String, Object> mBankWDMap;

    @Override
    public int getContentView() {
        return R.layout.activity_chose_bank_add;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText("选择开户网点");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBankId = bundle.getString("bankid");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.choose_city_lay:
                // The dialog is built once and reused, so every reopen shows the same instance
                // with the same listener.
                if (mAddressSelectDialog == null) {
                    mAddressSelectDialog = new AddressSelectDialog(this, true, "选择城市", 11);
                    mAddressSelectDialog.setSelectBackListener(this);
                }
                mAddressSelectDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bank_dian_lay:
                if (mAddressMap == null) {
                    showToastMsg("请先选择所在城市");
                    break;
                }
                Intent intent = new Intent(this, BankWdActivity.class);
                intent.putExtra("bankid", mBankId);
                // The city code is sent as a string; a map without "citycode" would send the text
                // "null".
                intent.putExtra("citycode", "" + mAddressMap.get("citycode"));
                startActivityForResult(intent, 100);
                break;
            case R.id.but_sure:
                // The checks run in order, so with nothing chosen only the city message shows.
                if (mAddressMap == null) {
                    showToastMsg("请选择所在城市");
                    break;
                }
                if (mBankWDMap == null) {
                    showToastMsg("请选择开户网点");
                    break;
                }
                Intent data = new Intent();
                // Both maps are cast to Serializable to travel as extras; the caller reads the
                // branch under DATA and the city under DATA2.
                data.putExtra("DATA", (Serializable) mBankWDMap);
                data.putExtra("DATA2", (Serializable) mAddressMap);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectBackListener(Map<String, Object> map, int type) {
        if (type == 11) {
            // A new city drops the branch chosen for the old one.
            mAddressMap = map;
            mAddressValueTv.setText("" + map.get("proname") + map.get("cityname"));
            mBankWDMap = null;
            mBankDianValueTv.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed branch pick for request 100 that carries extras is taken; a cancelled
        // pick leaves the previous branch in place.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null && data.getExtras() != null) {
            mBankWDMap = (Map<String, Object>) data.getExtras().getSerializable("DATA");
            mBankDianValueTv.setText("" + mBankWDMap.get("opnbnkwdnm"));
        }
    }
}
