/*
 * Shows an order confirmation screen: goods arrive as a sticky EventBus message, fill a
 * RecyclerView and set the total, and the first saved address is fetched to prefill delivery. On
 * submit, the user map's cmpauth and accountstate are checked first. The screen then either shows
 * a verification prompt, refetches user info, or posts "order/ensure" with the items, seller,
 * total and, for delivery, the consignee. Request results come back through loadDataSuccess keyed
 * by tag, and a successful order opens a dialog that can forward the response to SignHtActivity.
 * An ORDERLIST_UPDATE broadcast closes the screen, and a type-2 event drops the shown address when
 * its flowdate and flowid match.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.bean.MessageEvent;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.ui.adapter.WriteOrderAdapter;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RequestView so results of requests posted through mRequestPresenterImp return to
 * showProgress, disimissProgress, loadDataSuccess and loadDataError, where the tag string tells
 * them apart.
 */
public class WriteOrderActivity extends BasicActivity implements RequestView, ReLoadingData {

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
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.recyclerView)
    RecyclerView mRefreshListView;
    @BindView(R.id.address_show_lay)
    RelativeLayout mAddressShowLay;
    @BindView(R.id.address_no_default)
    LinearLayout mAddressNoDefault;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.address_info)
    TextView mAddressInfo;
    @BindView(R.id.iamge_arrows)
    ImageView mIamgeArrows;
    @BindView(R.id.address_show)
    RelativeLayout mAddressShow;
    @BindView(R.id.divide_line)
    View mDivideLine;
    @BindView(R.id.rb_but1)
    RadioButton mRbBut1;
    @BindView(R.id.rb_but2)
    RadioButton mRbBut2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.product_userinfo)
    TextView mProductUserinfo;
    @BindView(R.id.buy_memo_edit)
    EditText mMemoEditText;
    @BindView(R.id.order_scroll)
    NestedScrollView mOrderScroll;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.money_value)
    TextView mMoneyValue;
    @BindView(R.id.submit_order)
    Button mSubmitOrder;
    @BindView(R.id.line_image)
    ImageView mLineImage;
    @BindView(R.id.line_image2)
    ImageView mLineImage2;

    private WriteOrderAdapter mWriteOrderAdapter;
    /**
     * Tag of the latest request started here ("profiles" or "order/ensure"), set just before each
     * post; the token refresh branch reads it.
     */
    private String mRequestTag = "";
    /**
     * Rows shown in the list and turned into the order detail; only the type-1 event adds to it.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    /**
     * Payload of the type-1 event; for cart orders it also gets the computed "money" and "seller".
     * sureOrderAction reads both keys from it.
     */
    private Map<String, Object> mGoodsAllMap = new HashMap<>();
    /**
     * Chosen delivery address; an empty map means none, which initAddress shows as the no-address
     * layout and sureOrderAction refuses for delivery.
     */
    private Map<String, Object> mSelectAddress = new HashMap<>();
    /**
     * mZhangDialog is rebuilt on every showDialogMsg call, while mZhtDialog is built once and then
     * reused.
     */
    private TipMsgDialog mZhangDialog;
    private TipMsgDialog mZhtDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_write_order;
    }

    @Override
    public void init() {
        //设置颜色
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        //广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // screen.
        registerReceiver(mBroadcastReceiver, intentFilter);

        // Registration must come before initView: EventBus delivers a pending sticky event to a
        // MAIN subscriber during register on the main thread, so mDataList is filled before
        // responseData copies it into the adapter.
        EventBus.getDefault().register(this);

        mTitleText.setText(getResources().getString(R.string.order_sure));
        mRightImg.setVisibility(View.VISIBLE);
        mRightImg.setImageResource(R.drawable.shuaixuan);
        mRightTextTv.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        // Asynchronous; the address list arrives later in loadDataSuccess under the "profiles"
        // tag.
        addressListAction();
        initView();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only ORDERLIST_UPDATE, so any matching broadcast closes this
            // screen.
            if (intent.getAction().equals(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE)) {
                finish();
            }
        }
    };

    /**
     * Sticky, so a message posted before this screen existed is still delivered; type 1 carries
     * the goods, type 2 an address whose flowdate and flowid are compared with the shown one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusData(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 1:
                mGoodsAllMap = messageEvent.getMessage();
                // From the cart ({selectList, parentMap}, prices in fen): its selected rows, each with
                // its unit price in yuan as "money", the sum of their line totals in yuan as "money"
                // (in buy-now's form, e.g. "3617.00") and the rows' seller.
                if (mGoodsAllMap.containsKey("selectList")) {
                    // Worked example before getShuziMoney: rows with price 100 × buynum 3 and
                    // price 50 × buynum 1 give total = 300 + 50 = 350.
                    double total = 0;
                    for (Map<String, Object> row : (List<Map<String, Object>>) mGoodsAllMap.get("selectList")) {
                        row.put("money", UtilTools.getShuziMoney(row.get("price") + ""));
                        total = UtilTools.add(total, UtilTools.mul(UtilTools.getDoubleFromStr(row.get("price") + ""), UtilTools.getDoubleFromStr(row.get("buynum") + "")));
                        Map<String, Object> shop = (Map<String, Object>) ((Map<String, Object>) mGoodsAllMap.get("parentMap")).get("" + row.get("billno"));
                        // Each row overwrites "seller", so the value left is the shop of the last
                        // row.
                        mGoodsAllMap.put("seller", Collections.singletonMap("custno", shop.get("sellercustno")));
                        mDataList.add(row);
                    }
                    mGoodsAllMap.put("money", UtilTools.getShuziMoney(total + ""));
                    mMoneyValue.setText(UtilTools.getRMBNormalMoney(mGoodsAllMap.get("money") + ""));
                    break;
                }
                // The buy-now payload must hold "listInfo", "money" and "filefullname"; a missing
                // value turns into the string "null". "seller" must also come with it, because
                // sureOrderAction reads it.
                Map<String, Object> map = (Map<String, Object>) mGoodsAllMap.get("listInfo");
                map.put("money", mGoodsAllMap.get("money") + "");
                map.put("filefullname", mGoodsAllMap.get("filefullname") + "");
                // Buy now orders one.
                map.put("buynum", "1");
                mDataList.add(map);

                mMoneyValue.setText(UtilTools.getRMBNormalMoney(mGoodsAllMap.get("money") + ""));

                break;
            case 2:
                Map<String, Object> message = messageEvent.getMessage();
                String flowdate = message.get("flowdate") + "";
                String flowid = message.get("flowid") + "";
                // Both sides are compared as strings, so a key missing from both maps becomes
                // "null" on each side and still counts as a match.
                if (mSelectAddress != null && !mSelectAddress.isEmpty()) {
                    String flowdate1 = mSelectAddress.get("flowdate") + "";
                    String flowid1 = mSelectAddress.get("flowid") + "";
                    if (flowdate1.equals(flowdate) && flowid1.equals(flowid)) {
                        mSelectAddress = new HashMap<>();
                    }
                }
                // Runs whether or not the address was cleared, so the address area always reflects
                // mSelectAddress.
                initAddress();
                break;
        }
    }

    /**
     * 获取默认的地址
     */
    private void addressListAction() {
        mRequestTag = "profiles";
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, String> targetHeaders = new HashMap<>();
        // Posts an empty body with no extra headers.
        mRequestPresenterImp.requestPostMapData2(targetHeaders, mRequestTag, map);
    }

    /**
     * 提交订单
     */
    private void sureOrderAction() {
        List<Map<String, Object>> mdata = new ArrayList<Map<String, Object>>();
        String delnmode = "0";
        // delnmode is "1" when the first radio button (delivery) is checked and "0" otherwise
        // (pickup).
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_but1) {
            delnmode = "1";
        }
        if (delnmode.equals("1")) {
            // Only delivery needs an address; pickup goes on without one.
            if (mSelectAddress == null || mSelectAddress.isEmpty()) {
                showToastMsg("请选择收货地址");
                return;
            }
        }
        // Only billno and the quantity are sent for each item: a cart row's buynum, else "1" (buy now).
        for (int i = 0; i < mDataList.size(); i++) {
            Map<String, Object> map1 = mDataList.get(i);
            Map<String, Object> msmap = new HashMap<String, Object>();
            msmap.put("billno", map1.get("billno"));
            // A row without buynum counts as one item.
            msmap.put("num", map1.get("buynum") == null ? "1" : map1.get("buynum") + "");
            mdata.add(msmap);
        }
        mRequestTag = "order/ensure";
        // "seller" comes from the cart loop or from the buy-now payload; without it, seller.get
        // would throw.
        Map<String, Object> seller = (Map<String, Object>) mGoodsAllMap.get("seller");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sellercustno", seller.get("custno") + "");
        // Consignee fields go only with delivery orders.
        if (delnmode.equals("1")) {
            map.put("consignee", mSelectAddress.get("grman") + "");
            map.put("consigneeaddr", mSelectAddress.get("addr") + "");
            map.put("consigneetelphone", mSelectAddress.get("linkmob") + "");
        }
        map.put("remarks", mMemoEditText.getText() + "");
        map.put("detail", mdata);
        // bidnum is the same total string shown in mMoneyValue.
        map.put("bidnum", mGoodsAllMap.get("money") + "");
        map.put("delnmode", delnmode);
        Map<String, String> targetHeaders = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(targetHeaders, mRequestTag, map);
    }

    private void initView() {
        // The listener fires only on later changes; before the first change, visibility is
        // whatever the layout sets.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_but1://配送
                        mAddressShow.setVisibility(View.VISIBLE);
                        mLineImage.setVisibility(View.VISIBLE);
                        mLineImage2.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_but2: //自提
                        mAddressShow.setVisibility(View.GONE);
                        mLineImage.setVisibility(View.GONE);
                        mLineImage2.setVisibility(View.GONE);
                        break;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(layoutManager);
        // By this point the sticky event has already filled mDataList (see init).
        responseData();

        //切换软键盘显示状态
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard; HIDE_NOT_ALWAYS leaves it up if it was shown explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initAddress() {
        // Switches between the no-address layout and the filled address card; the two are never
        // visible together.
        if (mSelectAddress == null || mSelectAddress.isEmpty()) {
            mAddressNoDefault.setVisibility(View.VISIBLE);
            mAddressShowLay.setVisibility(View.GONE);
        } else {
            mUserName.setText(mSelectAddress.get("grman") + "");
            mUserPhone.setText(mSelectAddress.get("linkmob") + "");
            mAddressInfo.setText(mSelectAddress.get("addr") + "");
            mAddressNoDefault.setVisibility(View.GONE);
            mAddressShowLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据加载
     */
    private void responseData() {
        // The first call builds the adapter from mDataList; later calls clear it, refill it and
        // redraw.
        if (mWriteOrderAdapter == null) {
            mWriteOrderAdapter = new WriteOrderAdapter(this, null);
            mWriteOrderAdapter.addAll(mDataList);
            mRefreshListView.setAdapter(mWriteOrderAdapter);
            mRefreshListView.setHasFixedSize(true);
            // With nested scrolling off, the outer NestedScrollView does the scrolling.
            mRefreshListView.setNestedScrollingEnabled(false);
        } else {
            mWriteOrderAdapter.clear();
            mWriteOrderAdapter.addAll(mDataList);
            mWriteOrderAdapter.notifyDataSetChanged();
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
        switch (tag) {
            case "profiles": //地址列表
                List<Map<String, Object>> dadoubenMapList = (List<Map<String, Object>>) data.get("profileList");
                // The first saved address becomes the selection; an empty list keeps the current
                // mSelectAddress.
                if (!dadoubenMapList.isEmpty()) {
                    mSelectAddress = dadoubenMapList.get(0);
                }
                initAddress();
                break;
            case "token/refresh":
                //保存新的刷新令牌
                MbsConstans.REFRESH_TOKEN = data.get("refresh_token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "profiles":
                        break;
                }
                break;
            case "custInfo":
                // Replaces the shared user map, saves it as JSON under LOGIN_INFO and broadcasts
                // USER_INFO_UPDATE so other screens can react.
                MbsConstans.USER_MAP = (Map<String, Object>) data.get("custInfo");
                String uertype = MbsConstans.USER_MAP.get("usertype") + "";
                SPUtils.put(WriteOrderActivity.this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));

                //通知用户信息已更新
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                WriteOrderActivity.this.sendBroadcast(intent);

                String accountstate = MbsConstans.USER_MAP.get("accountstate") + "";
                // Re-checks the fresh account state: "1" submits the order, "0" offers
                // verification (type 2), "2" shows the pending notice (type 3), and any other
                // value does nothing.
                switch (accountstate) {
                    case "0":
                        showDialogMsg("您还未进行实名认证，暂无法购买产品", false, 2);
                        break;
                    case "2":
                        showDialogMsg("实名认证审核中，请耐心等待审核结果", false, 3);
                        break;
                    case "1":
                        sureOrderAction();
                        break;
                }
                break;
            case "order/ensure":
                // The order response map is passed on so the dialog can forward it to
                // SignHtActivity.
                showQshtMsg(data, true);
                break;
        }
    }

    /**
     * @param map
     * @param isFinished true:销毁该界面
     *                   false:不销毁该界面
     */
    public void showQshtMsg(final Map<String, Object> map, final boolean isFinished) {
        // The dialog and its listeners are created once, so they capture map and isFinished from
        // the first call; later calls only reset texts and show it again.
        if (mZhtDialog == null) {
            mZhtDialog = new TipMsgDialog(this, true);
            //设置监听事件
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_right:
                            mZhtDialog.dismiss();
                            break;
                        case R.id.cancel://暂不签署
                            // The cancel button acts only when isFinished is true; otherwise the
                            // dialog stays open.
                            if (isFinished) {
                                mZhtDialog.dismiss();
                                finish();
                            }
                            break;
                        case R.id.confirm:
                            // Forwards the order response as the "DATA" extra and closes this
                            // screen, whatever isFinished is.
                            Intent intent = new Intent(WriteOrderActivity.this, SignHtActivity.class);
                            intent.putExtra("DATA", (Serializable) map);
                            startActivity(intent);
                            mZhtDialog.dismiss();
                            finish();
                            break;
                    }
                }
            };
            mZhtDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Takes only the first back press (repeat count 0), dismisses, finishes if
                    // isFinished, and returns true so the dialog does not handle it again.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                        if (isFinished) {
                            finish();
                        }
                        return true;
                    }
                    return false;
                }
            });
            mZhtDialog.setCanceledOnTouchOutside(false);
            mZhtDialog.setCancelable(true);
            mZhtDialog.setOnClickListener(listener);
        }
        // Texts and button visibility are reset on every call, after show().
        mZhtDialog.initValue("温馨提示", "您的订单已提交，请稍后完成合同签署");
        mZhtDialog.show();
        mZhtDialog.tv_right.setVisibility(View.GONE);
        mZhtDialog.tv_sure.setVisibility(View.VISIBLE);
        mZhtDialog.tv_cancel.setVisibility(View.VISIBLE);
        mZhtDialog.tv_sure.setText("确定");
        mZhtDialog.tv_cancel.setText("暂不签署");
    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        dealFailInfo(map, tag);
    }

    /**
     * @param content
     * @param isFinished
     */
    public void showDialogMsg(String content, final boolean isFinished, final int types) {
        // A new dialog each call, so its listener sees this call's types.
        mZhangDialog = new TipMsgDialog(this, true);
        //设置监听事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_right:
                        mZhangDialog.dismiss();
                        break;
                    case R.id.cancel:
                        mZhangDialog.dismiss();
                        break;
                    case R.id.confirm:
                        // Types 1 and 2 both open IdCardCheckActivity; type 3 hides the confirm
                        // button below, so here it only dismisses.
                        if (types == 1) {
                            Intent mIntent = new Intent(WriteOrderActivity.this, IdCardCheckActivity.class);
                            startActivity(mIntent);
                        } else if (types == 2) {
                            Intent mIntent = new Intent(WriteOrderActivity.this, IdCardCheckActivity.class);
                            startActivity(mIntent);
                        }
                        mZhangDialog.dismiss();
                        break;
                }
            }
        };
        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(true);
        mZhangDialog.setOnClickListener(listener);

        mZhangDialog.initValue("温馨提示", content);
        mZhangDialog.show();
        mZhangDialog.tv_right.setVisibility(View.GONE);
        mZhangDialog.tv_sure.setVisibility(View.VISIBLE);
        mZhangDialog.tv_cancel.setVisibility(View.VISIBLE);
        mZhangDialog.tv_cancel.setText("取消");
        // Type 1 comes from the company check on submit, type 2 from accountstate "0", and type 3
        // (accountstate "2") leaves only the "知道了" button.
        if (types == 1) {
            mZhangDialog.tv_sure.setText("去认证");
        } else if (types == 2) {
            mZhangDialog.tv_sure.setText("去认证");
        } else if (types == 3) {
            mZhangDialog.tv_cancel.setText("知道了");
            mZhangDialog.tv_sure.setText("去认证");
            mZhangDialog.tv_sure.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.address_show, R.id.left_back_lay, R.id.submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_show:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("sign", "1");
                // Request code 100 is the address pick that onActivityResult handles.
                startActivityForResult(intent, 100);
                break;
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.submit_order: //提交订单
                // cmpauth maps "0"→0, "1"→1, "3"→2, "2"→3, and any other value →-1, which matches
                // no case and does nothing.
                String companyauth = MbsConstans.USER_MAP.get("cmpauth") + "";
                int i = -1;
                switch (companyauth) {
                    case "0":
                        i = 0;
                        break;
                    case "1":
                        i = 1;
                        break;
                    case "3":
                        i = 2;
                        break;
                    case "2":
                        i = 3;
                        break;
                }
                // Only cmpauth "2" moves on to the account check. Example: cmpauth "2" with
                // accountstate "1" submits at once, while cmpauth "1" shows the type-1 prompt.
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                        showDialogMsg("您还未进行实名认证，暂无法购买产品", false, 1);
                        break;
                    case 3:
                        String accountstate = MbsConstans.USER_MAP.get("accountstate") + "";
                        int inte = -1;
                        switch (accountstate) {
                            case "2":
                                inte = 0;
                                break;
                            case "0":
                                inte = 1;
                                break;
                            case "1":
                                inte = 2;
                                break;
                        }
                        switch (inte) {
                            case 0:
                                // accountstate "2" refetches user info, and the "custInfo" branch
                                // of loadDataSuccess decides again with the fresh state.
                                getUserInfoAction();
                                break;
                            case 1:
                                showDialogMsg("您还未进行实名认证，暂无法购买产品", false, 2);
                                break;
                            case 2:
                                sureOrderAction();
                                break;
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick keeps the current address.
        if (resultCode == -1) {
            switch (requestCode) {
                case 100:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // If the result has no extras, the previous selection is kept, and
                        // initAddress redraws it anyway.
                        mSelectAddress = (Map<String, Object>) extras.getSerializable("DATA");
                    }
                    initAddress();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in init.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void reLoadingData() {

    }
}
