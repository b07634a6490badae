/*
 * Runs a form screen that creates a new contact address record or edits an existing one and
 * submits it to the server. When the launching intent carries sign 1, init sends a "profile"
 * request for the passed record and loadDataSuccess fills the form from the reply. Save validates
 * the fields and posts to "profile/add" or "profile/modify", taking the region codes from
 * mAddressMap. That map is filled either by the address dialog callback or by the detail reply.
 * Every reply is routed by its request tag through loadDataSuccess, and mRequestTag remembers the
 * last request so a "token/refresh" reply can resend it.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.AddressSelectDialog;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加新地址
 */
public class AddressNewActivity extends BasicActivity implements RequestView, SelectBackListener {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.divide_line)
    View mDivideLine;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.map_select)
    ImageView mMapSelect;
    @BindView(R.id.select_lay)
    LinearLayout mSelectLay;
    @BindView(R.id.mobile)
    EditText mMobile;
    @BindView(R.id.detail_address)
    EditText mDetailAddress;
    @BindView(R.id.receive_phone_edit)
    EditText mPhoneEdittext;
    @BindView(R.id.address_save)
    Button mAddressSave;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.name_clear_view)
    ImageView mNameClearView;
    @BindView(R.id.detail_clear_view)
    ImageView mDetailClearView;
    @BindView(R.id.phone_clear_view)
    ImageView mPhoneClearView;
    @BindView(R.id.receive_clear_view)
    ImageView mReceiveClearView;

    /**
     * mAddressMap holds the chosen region as procode/citycode/areacode plus their names;
     * saveAction reads the codes from it. mModifyMap is the record handed in for editing and
     * supplies flowid and flowdate.
     */
    private Map<String, Object> mAddressMap, mModifyMap, mInstallMap;
    private AddressSelectDialog mAddressSelectDialog;
    /**
     * Tag of the most recent request sent, kept so a token refresh reply knows which request to
     * repeat.
     */
    private String mRequestTag = "";
    /**
     * 1 selects edit mode; any other value, including the default 0 when no extras arrive, means a
     * new address.
     */
    private int mSign = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_address;
    }


    @Override
    public void init() {

        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        /*设置标题*/
        mTitleText.setText(getResources().getString(R.string.add_address_t));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSign = bundle.getInt("sign");
            if (mSign == 1) {
                // Unchecked cast: in edit mode the "DATA" extra must be a serializable map holding
                // at least flowid and flowdate.
                mModifyMap = (Map<String, Object>) bundle.getSerializable("DATA");
                detailAddress();
            }
        }
        // Request code 10 is handed to the dialog and checked again in onSelectBackListener, so
        // only results for this dialog update the form.
        mAddressSelectDialog = new AddressSelectDialog(this, true, "选择地址", 10);
        mAddressSelectDialog.setSelectBackListener(this);
        // Each editable field is paired with its clear icon through the BasicActivity helper.
        addMyTextListener(mName, mNameClearView);
        addMyTextListener(mDetailAddress, mDetailClearView);
        addMyTextListener(mMobile, mPhoneClearView);
        addMyTextListener(mPhoneEdittext, mReceiveClearView);
    }


    /**
     * Asks for the full stored record, identified by flowdate and flowid. The "" + prefix turns a
     * missing map value into the text "null" rather than a null parameter.
     */
    private void detailAddress() {
        mRequestTag = "profile";
        Map<String, Object> mmApp = new HashMap<>();
        mmApp.put("flowdate", "" + mModifyMap.get("flowdate"));
        mmApp.put("flowid", "" + mModifyMap.get("flowid"));
        HashMap<String, String> head = new HashMap<String, String>();
        mRequestPresenterImp.requestPostMapData(head, "profile", mmApp);
    }


    /**
     * Each failed check re-enables the save button, which onViewClicked disabled before calling
     * here, so the user can correct the field and tap again. Checks run in form order, and the
     * first empty field stops the save.
     */
    private void saveAction() {
        String name = "" + mName.getText();
        String mobile = "" + mMobile.getText();
        String detailedAddress = "" + mDetailAddress.getText();
        String address = "" + mAddress.getText();
        String linkphone = "" + mPhoneEdittext.getText();

        if (UtilTools.isEmpty(mName, "收货人姓名")) {
            mAddressSave.setEnabled(true);
            return;
        }

        if (UtilTools.isEmpty(mAddress, "收货地址")) {
            mAddressSave.setEnabled(true);
            return;
        }
        if (UtilTools.isEmpty(mDetailAddress, "详细地址")) {
            mAddressSave.setEnabled(true);
            return;
        }
        if (UtilTools.isEmpty(mMobile, "手机号")) {
            mAddressSave.setEnabled(true);
            return;
        }
        Map<String, Object> mmApp = new HashMap<>();
        // Edit mode adds the record's identifiers and targets the modify endpoint. Otherwise the
        // same fields go to the add endpoint.
        if (mSign == 1) {
            mmApp.put("flowid", "" + mModifyMap.get("flowid"));
            mmApp.put("flowdate", "" + mModifyMap.get("flowdate"));
            mRequestTag = "profile/modify";
        } else {
            mRequestTag = "profile/add";
        }
        mmApp.put("grman", name);
        mmApp.put("linkmob", mobile);
        mmApp.put("linkphone", linkphone);
        // Codes come from mAddressMap, not from the displayed address text. For example, after the
        // dialog returns procode, citycode and areacode, those three values become cuprovcd,
        // cucitycd and curegicd.
        mmApp.put("cuprovcd", "" + mAddressMap.get("procode"));
        mmApp.put("cucitycd", "" + mAddressMap.get("citycode"));
        mmApp.put("curegicd", "" + mAddressMap.get("areacode"));
        mmApp.put("cuaddr", detailedAddress);
        HashMap<String, String> head = new HashMap<String, String>();
        mRequestPresenterImp.requestPostMapData2(head, mRequestTag, mmApp);
    }

    @OnClick({R.id.left_back_lay, R.id.address_save, R.id.select_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.address_save:
                // Disabling first blocks a second submit while the request is pending. The button
                // is enabled again on a validation failure or in loadDataError, while success
                // finishes the screen.
                mAddressSave.setEnabled(false);
                saveAction();
                break;
            case R.id.select_lay:
                // The picked region comes back through onSelectBackListener.
                mAddressSelectDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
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
    public void loadDataSuccess(Map<String, Object> mDataMap, String mRequestTag) {
        // Maps the reply's tag to a code. An unrecognised tag gets -1, which matches no case
        // below, so that reply is ignored.
        int requestCode = 0;
        switch (mRequestTag) {
            case "profile":
                requestCode = 1;
                break;
            case "profile/add":
                requestCode = 2;
                break;
            case "profile/modify":
                requestCode = 3;
                break;
            case "token/refresh":
                requestCode = 4;
                break;
            default:
                requestCode = -1;
        }
        switch (requestCode) {
            case 1:   //记录详情
                // Fills the form and rebuilds mAddressMap with the same keys the dialog supplies.
                // An edit saved without picking a new region therefore resends the stored codes.
                // The shown address is province, city and region names joined with no separator.
                Map<String, Object> mDetailMap = (Map<String, Object>) mDataMap.get("profile");
                mName.setText("" + mDetailMap.get("grman"));
                mMobile.setText("" + mDetailMap.get("linkmob"));
                mAddress.setText("" + mDetailMap.get("cuprovnm") + mDetailMap.get("cucitynm") + mDetailMap.get("cureginm"));
                mDetailAddress.setText("" + mDetailMap.get("cuaddr"));
                mPhoneEdittext.setText("" + mDetailMap.get("linkphone"));
                mAddressMap = new HashMap<>();
                mAddressMap.put("proname", "" + mDetailMap.get("cuprovnm"));
                mAddressMap.put("procode", "" + mDetailMap.get("cuprovcd"));
                mAddressMap.put("cityname", "" + mDetailMap.get("cucitynm"));
                mAddressMap.put("citycode", "" + mDetailMap.get("cucitycd"));
                mAddressMap.put("areaname", "" + mDetailMap.get("cureginm"));
                mAddressMap.put("areacode", "" + mDetailMap.get("curegicd"));
                mAddressMap.put("name", "" + mDetailMap.get("cuprovnm") + mDetailMap.get("cucitynm") + mDetailMap.get("cureginm"));
                break;
            case 2: // 新增地址成功
            case 3: // 修改地址成功
                showToastMsg("操作成功");
                Intent mI = new Intent();
                // Sends the UPDATE_ADDRESS broadcast so other screens can react to the change
                // before this one closes.
                mI.setAction(MbsConstans.BroadcastReceiverAction.UPDATE_ADDRESS);
                AddressNewActivity.this.sendBroadcast(mI);
                finish();
                break;
            case 4:  //刷新token
                // Stores the new refresh token and clears the refresh flag before retrying.
                MbsConstans.REFRESH_TOKEN = "" + mDataMap.get("refresh-token");
                mIsRefreshToken = false;
                // this.mRequestTag is the field holding the last request sent, not the parameter,
                // which here is "token/refresh". It decides whether to resubmit the save or reload
                // the detail.
                switch (this.mRequestTag) {
                    case "profile/add":  // 新增地址
                    case "profile/modify":  //修改地址
                        saveAction();
                        break;
                    case "profile":  //地址详情
                        detailAddress();
                        break;
                }
                break;
        }

    }

    @Override
    public void loadDataError(Map<String, Object> mDataMap, String mRequestTag) {
        // Any failed request re-enables saving; dealFailInfo handles the rest of the failure.
        mAddressSave.setEnabled(true);
        dealFailInfo(mDataMap, mRequestTag);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSelectBackListener(Map<String, Object> mAddressMap, int requestTag) {
        if (requestTag == 10) {
            this.mAddressMap = mAddressMap;
            mAddress.setText("" + mAddressMap.get("name"));
        }
    }

}
