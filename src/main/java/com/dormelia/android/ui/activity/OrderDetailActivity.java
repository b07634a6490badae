/*
 * Shows one order's detail screen and drives the actions allowed on it: signing, closing, deleting
 * and paying. init reads the order number, starts the detail and account-balance requests, and
 * listens for broadcasts that ask it to reload or to update or close the payment popup. Every
 * response comes back through loadDataSuccess, which maps the request tag to an action code and
 * fills the goods list, the two-page pay/receiver pager and the bottom buttons from the "order"
 * map. Payment goes through PayPopuView2: the balance option asks for the trade password and posts
 * a balance payment, and a bank card option requests an SMS code and moves to CodeMsgActivity.
 * mDataMap is shared state, and its "order" map must be loaded before the buttons, dialogs and
 * payment paths can use it.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.AppDialog;
import com.dormelia.android.dialog.PayPopuView2;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.dialog.TradePassDialog;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.TipsToast;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.ui.adapter.FragmentAdapter;
import com.dormelia.android.ui.adapter.OrderDetailAdapter;
import com.dormelia.android.ui.fragment.PayInfoFragment;
import com.dormelia.android.ui.fragment.ReceiveGoodsInfoFragment;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.ParseTextUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.MyViewPager;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain:订单详情
 */

public class OrderDetailActivity extends BasicActivity implements ReLoadingData, TradePassDialog.PassFullListener {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_but1)
    RadioButton mRbBut1;
    @BindView(R.id.rb_but2)
    RadioButton mRbBut2;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.img1)
    ImageView mImageView;
    @BindView(R.id.img2)
    ImageView mImageView2;
    /**
     * Holds the two info pages. Its selection is kept in step with mRadioGroup in both directions
     * by the listeners set up in initFragment.
     */
    @BindView(R.id.info_manager_page)
    MyViewPager mFoodManagerPage;
    @BindView(R.id.order_detail_recyclerView)
    RecyclerView mRefreshListView;
    @BindView(R.id.goods_num_tv)
    TextView mGoodsNumTv;
    @BindView(R.id.goods_price_tv)
    TextView mGoodsPriceTv;
    @BindView(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @BindView(R.id.order_num_tv)
    TextView mOrderNumTv;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.bottom_lay)
    LinearLayout mBottomLay;
    @BindView(R.id.statu_tv)
    TextView mStatuTv;
    @BindView(R.id.statu_tv_tip)
    TextView mStatuTvTip;
    @BindView(R.id.lay1)
    RelativeLayout mLay1;
    @BindView(R.id.lay2)
    RelativeLayout mLay2;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.divide_line)
    View mDivideLine;
    @BindView(R.id.address_info)
    TextView mAddressInfo;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.address_show_lay)
    RelativeLayout mAddressShowLay;
    @BindView(R.id.address_line)
    View mAddressLine;
    private FragmentManager fm;
    private PayInfoFragment mPayInfoFragment;
    private List<Fragment> listFragment = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * Set before each request is sent. loadDataSuccess switches on the tag handed back with the
     * response, not on this field, so the two requests that init fires back to back are still told
     * apart.
     */
    private String mRequestTag = "";
    private OrderDetailAdapter mAdapter;
    /**
     * Rows of the "detail" list from the last order/detail response. Each row also carries the
     * contract and amount fields copied from the order, and its size is the goods count.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    /**
     * The whole order/detail response. Its "order" sub-map is read by the bottom buttons, the
     * dialogs and both payment paths, so it is empty until the first detail response arrives.
     */
    private Map<String, Object> mDataMap = new HashMap<>();
    /**
     * Set to the current "order" map when the delete or close button is tapped. The close and
     * delete requests read billno and sellercustno from it.
     */
    private Map<String, Object> mOpOrderMap = new HashMap<>();//操作订单参数
    /**
     * Stays "" when the launching intent has no extras. If extras exist but have no "billno" key,
     * Bundle.getString leaves it null.
     */
    private String mBillno = "";//订单编号

    /**
     * Payment choices shown in the popup. When the bank-card response arrives it is rebuilt with
     * the balance entry first, followed by the returned cards.
     */
    private List<Map<String, Object>> mPayTypeList = new ArrayList<>();
    private ReceiveGoodsInfoFragment mReceiveGoodsInfoFragment;
    /**
     * Created lazily by showBuyPopuView and reused after that. The broadcasts and the response
     * handlers touch it only when it is non-null.
     */
    private PayPopuView2 mPayPopuView;
    private AnimUtil mAnimUtil;

    /**
     * ORDERLIST_UPDATE re-fetches the order, and this screen also sends that action itself after
     * paying or closing so that it reloads its own state. The other two actions refresh the
     * popup's card list or dismiss the popup, if one exists.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE)) {
                detailAction();
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST)) {
                if (mPayPopuView != null) {
                    mPayPopuView.bankCardInfoAction();
                }
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.PAY_DIALOG)) {
                if (mPayPopuView != null) {
                    mPayPopuView.dismiss();
                }
            }
        }
    };
    private int mTimeover = 0;

    /**
     * Seconds left to pay, taken from the order's endtime. The runnable below counts it down once
     * per second.
     */
    private long time = 0L;
    Handler timeHandler = new Handler();
    /**
     * Each tick takes one second off while time is above 0, redraws the tip, and posts itself
     * again only while time is still above 0. The last tick therefore shows 00:00:00 and the chain
     * stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
            }
            formatLongToTimeStr(time);
            if (time > 0) {
                timeHandler.postDelayed(this, 1000);
            }
        }
    };
    private boolean bright = false;
    /**
     * Usable balance as a string, taken from "useamt" in the fund response. yuePayAction compares
     * it with the order amount and treats an empty value as "0".
     */
    private String accountMoney = "0";//账户余额
    /**
     * The payment row picked in the popup. bt_pay refuses to pay while it is empty, and reopening
     * the popup resets it to an empty map.
     */
    private Map<String, Object> mPayTypeMap = new HashMap<>();
    /**
     * Trade password from the password dialog. It is kept here only long enough for yuePayAction
     * to encrypt it into the request.
     */
    private String mTradePass = "";

    @Override
    public int getContentView() {
        return R.layout.activity_order_detail;
    }

    /**
     * Registers the receiver before any request so that broadcasts sent during loading are
     * handled. onDestroy unregisters it.
     */
    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(OrderDetailActivity.this, ContextCompat.getColor(OrderDetailActivity.this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.PAY_DIALOG);
        registerReceiver(mBroadcastReceiver, intentFilter);
        mAnimUtil = new AnimUtil();
        // The order number must come in as the "billno" extra. Every order request posts it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBillno = bundle.getString("billno");
        }
        mTitleText.setText(R.string.order_info);
        // PageView stays on its loading state until responseData switches it to content, or to
        // empty when the order has no goods rows.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        mPageView.setReLoadingData(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRefreshListView.setLayoutManager(layoutManager);
        // Fires the detail and fund requests without waiting for either. Their responses are told
        // apart by the tag that comes back with each one.
        detailAction();
        getMoneyInfoAction();
    }

    /**
     * @explain:订单详情
     */
    private void detailAction() {
        // The response arrives as action 5 in loadDataSuccess, which rebuilds the list, the pager
        // and the buttons. The ORDERLIST_UPDATE broadcast also calls this to refresh the screen.
        showProgressDialog();
        mRequestTag = "order/detail";
        Map<String, String> params = new HashMap<>();
        params.put("billno", mBillno);
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "order/detail", params);
    }

    /**
     * @explain:订单关闭
     */
    private void orderCloseAction() {
        // A successful close shows a toast and sends ORDERLIST_UPDATE, which brings this screen
        // back through detailAction to redraw the closed state.
        mRequestTag = "order/close";
        Map params = new HashMap();
        params.put("billno", "" + mOpOrderMap.get("billno"));
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers, "order/close", params);
    }

    /**
     * @explain:删除订单
     */
    private void orderDeleteAction() {
        // The billno and sellercustno values are read from mOpOrderMap, which the tv1 click sets.
        // On success the screen broadcasts a list update and finishes.
        mRequestTag = "order/delete";
        Map params = new HashMap();
        params.put("billno", "" + mOpOrderMap.get("billno"));
        params.put("sellercustno", "" + mOpOrderMap.get("sellercustno"));
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers, "order/delete", params);
    }

    /**
     * The first call builds the pager, its page listener, the two fragments with their maps as
     * "DATA" arguments, and the radio listener. Later calls only push the new maps into the
     * existing fragments and redraw them, so the listeners are never added twice. payMap is the
     * first entry of "payList" or an empty map, and receiveMap is the order map.
     */
    private void initFragment(Map<String, Object> payMap, Map<String, Object> receiveMap) {
        if (mPayInfoFragment == null) {
            mFoodManagerPage.setNestedScrollingEnabled(false);
            fm = getSupportFragmentManager();
            mFoodManagerPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipe-back is enabled only on the first page, so a sideways swipe on the
                    // second page pages the pager instead of closing the screen.
                    mSwipeBackHelper.setSwipeBackEnable(position == 0);
                    switch (position) {
                        case 0:
                            mRadioGroup.check(R.id.rb_but1);
                            break;
                        case 1:
                            mRadioGroup.check(R.id.rb_but2);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mPayInfoFragment = new PayInfoFragment(mFoodManagerPage);
            mReceiveGoodsInfoFragment = new ReceiveGoodsInfoFragment(mFoodManagerPage);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("DATA", (Serializable) payMap);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("DATA", (Serializable) receiveMap);
            mPayInfoFragment.setArguments(bundle1);
            mReceiveGoodsInfoFragment.setArguments(bundle2);
            listFragment.add(0, mPayInfoFragment);
            listFragment.add(1, mReceiveGoodsInfoFragment);
            fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), listFragment);
            mFoodManagerPage.setAdapter(fragmentAdapter);
            // ViewPager treats a limit below 1 as 1, so with two pages both fragments stay
            // created.
            mFoodManagerPage.setOffscreenPageLimit(0);
            mImageView.setVisibility(View.VISIBLE);
            mImageView2.setVisibility(View.INVISIBLE);
            // Checking a radio moves the pager and swaps the underline images. A page change
            // checks the matching radio, and moving to the page already shown does nothing, which
            // stops the two listeners from looping.
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_but1:
                            mFoodManagerPage.setCurrentItem(0);
                            mImageView.setVisibility(View.VISIBLE);
                            mImageView2.setVisibility(View.INVISIBLE);
                            break;
                        case R.id.rb_but2:
                            mFoodManagerPage.setCurrentItem(1);
                            mImageView.setVisibility(View.INVISIBLE);
                            mImageView2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        } else {
            // Runs on every reload after the first. The fragments receive the new maps directly
            // because their arguments were fixed at creation.
            mPayInfoFragment.setDataMap(payMap);
            mReceiveGoodsInfoFragment.setDataMap(receiveMap);
            mPayInfoFragment.responseData();
            mReceiveGoodsInfoFragment.responseData();
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the bottom buttons from iscontract and ostate. tv1 deletes, tv2 closes, tv3 opens
     * payment and tv4 opens signing, as onViewClicked shows. Both values are string-joined, so a
     * missing key becomes "null" and an unsigned order ends in the pending-signature case while a
     * signed one ends in the unknown-state default.
     */
    private void initBottomBut() {
        Map orderMap = (Map) mDataMap.get("order");
        String iscontract = "" + orderMap.get("iscontract");
        String ostate = "" + orderMap.get("ostate");
        /**0是未签署,非0是已签署*/
        if (iscontract.equals("0")) {
            // An unsigned order offers signing (tv4) and closing (tv2) unless it is already
            // closed.
            mTv4.setVisibility(View.VISIBLE);
            mTv3.setVisibility(View.GONE);
            mTv2.setVisibility(View.VISIBLE);
            mTv1.setVisibility(View.GONE);
            mStatuTv.setText("待签署");
            switch (ostate) {
                case "8":
                    mTv4.setVisibility(View.GONE);
                    mTv3.setVisibility(View.GONE);
                    mTv2.setVisibility(View.GONE);
                    mTv1.setVisibility(View.VISIBLE);
                    mStatuTv.setText("交易关闭");
                    break;
            }

        } else {
            // A signed order is sorted by ostate: "5" is done and hides the bar, "1" waits for
            // payment with pay and close buttons and a countdown, and "8" is closed with only
            // delete.
            switch (ostate) {
                case "5":
                    mTv4.setVisibility(View.GONE);
                    mTv3.setVisibility(View.GONE);
                    mTv2.setVisibility(View.GONE);
                    mTv1.setVisibility(View.GONE);
                    mBottomLay.setVisibility(View.GONE);
                    mStatuTv.setText("已完成");
                    mStatuTvTip.setVisibility(View.GONE);
                    break;
                case "1":
                    mTv4.setVisibility(View.GONE);
                    mTv3.setVisibility(View.VISIBLE);
                    mTv2.setVisibility(View.VISIBLE);
                    mTv1.setVisibility(View.GONE);
                    mStatuTvTip.setVisibility(View.VISIBLE);
                    mStatuTv.setText("待付款");
                    // endtime must be a whole number of seconds, because Long.valueOf throws on
                    // anything else, "null" included.
                    time = Long.valueOf("" + orderMap.get("endtime"));
                    // Posted runnables travel as messages with what 0, so this drops a pending
                    // tick before a new chain starts and a reload does not run two countdowns at
                    // once.
                    timeHandler.removeMessages(0);
                    timeHandler.postDelayed(runnable, 0);
                    break;
                case "8":
                    mTv4.setVisibility(View.GONE);
                    mTv3.setVisibility(View.GONE);
                    mTv2.setVisibility(View.GONE);
                    mTv1.setVisibility(View.VISIBLE);
                    mStatuTvTip.setVisibility(View.GONE);
                    mStatuTv.setText("交易关闭");
                    break;
                default:
                    mBottomLay.setVisibility(View.GONE);
                    mStatuTv.setText("未知状态，请联系管理员");
                    mStatuTvTip.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Fills the receiver block, the order number, the creation time, the goods count and the total
     * from the "order" map, then loads mDataList into the adapter. mDataList must already be set,
     * as loadDataSuccess does just before calling this.
     */
    private void responseData() {
        Map dataMap = (Map) mDataMap.get("order");
        mUserName.setText("" + dataMap.get("consignee"));
        mUserPhone.setText("" + dataMap.get("consigneetelphone"));
        mAddressInfo.setText("" + dataMap.get("consigneeaddr"));
        // The receiver block and its divider are hidden when any one of the name, phone or address
        // is empty, so an order with a name but no address shows no block at all.
        if (UtilTools.empty(dataMap.get("consignee"))
                || UtilTools.empty(dataMap.get("consigneetelphone"))
                || UtilTools.empty(dataMap.get("consigneeaddr"))) {
            mAddressShowLay.setVisibility(View.GONE);
            mAddressLine.setVisibility(View.GONE);
        } else {
            mAddressShowLay.setVisibility(View.VISIBLE);
            mAddressLine.setVisibility(View.VISIBLE);
        }
        mOrderNumTv.setText("" + dataMap.get("billno"));
        mCreateTimeTv.setText("" + dataMap.get("crttime"));
        // The count is the number of detail rows, for example 3 rows show "3件", not the sum of
        // item quantities.
        mGoodsNumTv.setText(mDataList.size() + "件");
        ParseTextUtil parseTextUtil = new ParseTextUtil(OrderDetailActivity.this);
        mGoodsPriceTv.setText(parseTextUtil.getDianType2(UtilTools.getRMBMoney("" + dataMap.get("bidnum"))));
        // The adapter is created and attached on the first load only. Later loads replace its
        // contents in place.
        if (mAdapter == null) {
            mAdapter = new OrderDetailAdapter(OrderDetailActivity.this);
            mAdapter.addAll(mDataList);
            mRefreshListView.setAdapter(mAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
        } else {
            mAdapter.clear();
            mAdapter.addAll(mDataList);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
        // The empty page is shown whenever the order came back with no detail rows, even though
        // the order header was drawn.
        if (mAdapter.getDataList().size() <= 0) {
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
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

    /**
     * Receives every successful response. The tag parameter shadows the field of the same name,
     * and unknown tags keep action at -1 and do nothing.
     */
    @Override
    public void loadDataSuccess(Map<String, Object> result, String mRequestTag) {
        // A response ends any payment request, so the popup's pay button is enabled again here and
        // in loadDataError.
        if (mPayPopuView != null) {
            mPayPopuView.mButton.setEnabled(true);
        }
        int action = -1;
        switch (mRequestTag) {
            case "order/detail":
                action = 5;
                break;
            case "order/close":
                action = 6;
                break;
            case "order/delete":
                action = 7;
                break;
            case "fund":
                action = 1;
                break;
            case "fund/bankCards":
                action = 4;
                break;
            case "order/fastPayVerifyCode":
                action = 2;
                break;
            case "order/balancePay":
                action = 0;
                break;
            case "sendSms":
                action = 3;
                break;
        }
        switch (action) {
            // Balance payment succeeded: opens the finish screen with the raw bidnum, asks all
            // order lists, this screen included, to reload, and closes the password dialog and the
            // popup.
            case 0:
                Map dataMap1 = (Map) mDataMap.get("order");
                Intent intent1 = new Intent(OrderDetailActivity.this, FuKuanFinishActivity2.class);
                intent1.putExtra("type", "0");
                intent1.putExtra("money", "" + dataMap1.get("bidnum"));
                startActivity(intent1);
                Intent intent3 = new Intent();
                intent3.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                sendBroadcast(intent3);
                if (mTradePassDialog != null) {
                    mTradePassDialog.dismiss();
                }
                if (mPayPopuView != null) {
                    mPayPopuView.dismiss();
                }
                break;
            // The fund result is also stored in the shared MbsConstans.MONEY_INFO, and only
            // "useamt" is kept here as the balance.
            case 1:
                MbsConstans.MONEY_INFO = result;
                accountMoney = "" + MbsConstans.MONEY_INFO.get("useamt");
                break;
            // Fast-pay SMS was sent. CodeMsgActivity gets code type 8 with the amount, card accid,
            // bank name, order number and the raw response, and the phone shown comes from the
            // response's "moble" key.
            case 2:
                Map dataMap = (Map) mDataMap.get("order");
                showToastMsg(getResources().getString(R.string.code_phone_tip));
                Intent intent = new Intent(OrderDetailActivity.this, CodeMsgActivity.class);
                intent.putExtra("code_type", 8);
                intent.putExtra("amount", "" + dataMap.get("bidnum"));
                intent.putExtra("accid", "" + mPayTypeMap.get("accid"));
                intent.putExtra("billno", mBillno);
                intent.putExtra("bankName", "" + mPayTypeMap.get("opnbnknm"));
                intent.putExtra("smsData", (Serializable) result);
                intent.putExtra("showPhone", "" + result.get("moble"));
                startActivity(intent);
                break;
            // The reset SMS from "forgot password" was sent. The code screen opens with type 9 and
            // the login account as the phone, and the password dialog is closed, which assumes
            // showPassDialog created it earlier.
            case 3:
                Intent intent2 = new Intent(OrderDetailActivity.this, CodeMsgActivity.class);
                String account = "" + SPUtils.get(OrderDetailActivity.this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, "");
                intent2.putExtra("smsData", (Serializable) result);
                intent2.putExtra("code_type", 9);
                intent2.putExtra("showPhone", "" + account);
                intent2.putExtra("backtype", "4");
                startActivity(intent2);
                mTradePassDialog.dismiss();
                break;
            // getDefaultPay runs after the clear, so the balance option is always at index 0 ahead
            // of the returned "cardList" entries.
            case 4:
                mPayTypeList.clear();
                getDefaultPay();
                List tempList = (List) result.get("cardList");
                mPayTypeList.addAll(tempList);
                showBuyPopuView();
                break;
            // Order detail loaded: the response replaces mDataMap and mDataList before
            // responseData, initFragment and initBottomBut read them, so this order of steps
            // matters.
            case 5:
                Map ofMap = new HashMap();
                Map oMap = (Map) result.get("order");
                mDataMap = result;
                mDataList = (List) result.get("detail");
                // Copies the order's contract paths, amount and signing flag into every goods row
                // so that each adapter row can read them without the order map.
                for (Map map : mDataList) {
                    map.put("contractpath", "" + oMap.get("contractpath"));
                    map.put("contractpath1", "" + oMap.get("contractpath1"));
                    map.put("bidnum", "" + oMap.get("bidnum"));
                    map.put("iscontract", "" + oMap.get("iscontract"));
                }
                responseData();
                // Only the first payment record feeds the pay page. With no "payList" or an empty
                // one, the page gets an empty map.
                List tempList2 = (List) result.get("payList");
                if (tempList2 != null && tempList2.size() > 0) {
                    ofMap = (Map) tempList2.get(0);
                }
                initFragment(ofMap, oMap);
                initBottomBut();
                break;
            // Close succeeded. The broadcast reloads this screen through the receiver, which
            // redraws the buttons as closed.
            case 6:
                TipsToast.showToastMsg("关闭成功");
                Intent intent5 = new Intent();
                intent5.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                sendBroadcast(intent5);
                break;
            // Delete succeeded. Other order lists are told to reload and this screen finishes,
            // since the order is gone.
            case 7:
                TipsToast.showToastMsg("删除成功");
                Intent intent4 = new Intent();
                intent4.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                sendBroadcast(intent4);
                finish();
                break;
        }
    }

    /**
     * Failed responses also enable the pay button again before dealFailInfo handles the tag.
     */
    @Override
    public void loadDataError(Map<String, Object> result, String mRequestTag) {
        if (mPayPopuView != null) {
            mPayPopuView.mButton.setEnabled(true);
        }
        dealFailInfo(result, mRequestTag);
    }

    /**
     * Only shows the progress dialog; it starts no request.
     */
    @Override
    public void reLoadingData() {
        showProgressDialog();
    }


    /**
     * The tab rows (lay1, lay2) and the radio buttons only check a radio, and the radio listener
     * does the paging. The tv buttons act on the current "order" map, which is present only after
     * a detail load.
     */
    @OnClick({R.id.left_back_lay, R.id.title_text, R.id.lay1, R.id.lay2, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.rb_but1, R.id.rb_but2})
    public void onViewClicked(View view) {
        Map map2 = new HashMap();
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.lay1:
            case R.id.rb_but1:
                mRadioGroup.check(R.id.rb_but1);
                break;
            case R.id.lay2:
            case R.id.rb_but2:
                mRadioGroup.check(R.id.rb_but2);
                break;
            // tv1 is delete and tv2 is close, the type codes that showDelDialog expects.
            case R.id.tv1:
                mOpOrderMap = (Map) mDataMap.get("order");
                showDelDialog(1);
                break;
            case R.id.tv2:
                mOpOrderMap = (Map) mDataMap.get("order");
                showDelDialog(2);
                break;
            // Reuses the popup if it exists and resets its selection. The list holds whatever the
            // last bank-card response put in mPayTypeList.
            case R.id.tv3:
                showBuyPopuView();
                break;
            // Passes the whole order map to the signing screen as a Serializable "DATA" extra.
            case R.id.tv4:
                Map map4 = (Map) mDataMap.get("order");
                Intent intent4 = new Intent(OrderDetailActivity.this, SignHtActivity.class);
                intent4.putExtra("DATA", (Serializable) map4);
                startActivity(intent4);
                break;
        }
    }

    /**
     * @param type 1-删除  2-关闭
     */
    public void showDelDialog(final int type) {
        // Builds a new dialog on each call. A type other than 1 or 2 shows empty text, and
        // confirming it sends nothing.
        final AppDialog mAppDialog = new AppDialog(this);
        mAppDialog
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.cancel:
                                mAppDialog.dismiss();
                                break;
                            // Shows progress before the request starts. The dialog closes right
                            // away, and the response handler reports the result.
                            case R.id.confirm:
                                OrderDetailActivity.this.showProgressDialog();
                                switch (type) {
                                    case 1:
                                        orderDeleteAction();
                                        break;
                                    case 2:
                                        orderCloseAction();
                                        break;
                                }
                                mAppDialog.dismiss();
                                break;
                        }
                    }
                });
        String contentString = "";
        switch (type) {
            case 1:
                contentString = "确认删除订单么？";
                break;
            case 2:
                contentString = "确认关闭订单么？";
                break;
        }
        mAppDialog.initValue(contentString);
        mAppDialog.show();
        mAppDialog
                .setCanceledOnTouchOutside(false);
        mAppDialog
                .setCancelable(true);
    }

    /**
     * Undoes init: unregisters the receiver, stops the countdown chain so no tick runs after the
     * screen is gone, and closes the popup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        timeHandler.removeCallbacks(runnable);
        if (mPayPopuView != null) {
            mPayPopuView.dismiss();
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds and pads each to two digits. For
     * example 3725 gives minute 62 and second 5, then hour 1 and minute 2, so "01:02:05". Hours
     * are not capped, so 90000 gives "25:00:00". The result is also written into the payment tip.
     */
    public String formatLongToTimeStr(Long l) {
        String strtime = "";
        int hour = 0;
        int minute = 0;
        int second = 0;
        //转换成秒
        second = l.intValue();

        // Values below 60 skip both divisions and stay as plain seconds, so 45 gives "00:00:45".
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String mHourStr = "" + hour;
        String mMinuteStr = "" + minute;
        String mSecondStr = "" + second;
        // The padding adds a single "0" only below 10, so 100 or more hours show in full, as in
        // "100:00:00".
        mHourStr = hour < 10 ? "0" + mHourStr : mHourStr;
        mMinuteStr = minute < 10 ? "0" + mMinuteStr : mMinuteStr;
        mSecondStr = second < 10 ? "0" + mSecondStr : mSecondStr;
        strtime = mHourStr + ":" + mMinuteStr + ":" + mSecondStr;
        // The tip is set here on every tick, so the countdown needs no other view update.
        mStatuTvTip.setText("请您在提交订单后24小时内完成支付，否则订单会自动取消 剩余时间" + strtime);
        return strtime;
    }


    /**
     * @explain:显示支付弹窗
     */
    private void showBuyPopuView() {
        // The first call builds the popup, its click and row-select listeners and its data. Later
        // calls reuse it, reset the selection to the first row and clear mPayTypeMap, so the user
        // must pick a row again before bt_pay proceeds. Both paths then show the popup full width,
        // pinned to the bottom at 70% of the screen height.
        if (mPayPopuView == null) {
            mPayPopuView = new PayPopuView2(OrderDetailActivity.this);
            mPayPopuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ll_more_bankcard:
                            Intent intent = new Intent(OrderDetailActivity.this, BankOpenActivity.class);
                            intent.putExtra("backtype", "40");
                            startActivity(intent);

                            break;
                        case R.id.bt_pay:
                            // With no row picked, a toast is shown and the button is enabled
                            // again, since no request will run to do it.
                            if (mPayTypeMap == null || mPayTypeMap.isEmpty()) {
                                showToastMsg("请选择支付方式");
                                mPayPopuView.mButton.setEnabled(true);
                                return;
                            }
                            // Type "11" is the balance entry added by getDefaultPay, and any other
                            // type is treated as a bank card.
                            final String type = "" + mPayTypeMap.get("type");
                            switch (type) {
                                case "11":
                                    // A user whose trdpwdsta is "0" is sent to set a trade
                                    // password before paying by balance.
                                    if (("" + MbsConstans.USER_MAP.get("trdpwdsta")).equals("0")) {
                                        showMsgDialog("暂未设置交易密码，前往设置交易密码", false);
                                        mPayPopuView.mButton.setEnabled(true);
                                        return;
                                    }
                                    showPassDialog();
                                    mPayPopuView.mButton.setEnabled(true);

                                    break;
                                default:
                                    // The popup's button stays as it is until the SMS code
                                    // response or the failure callback enables it again.
                                    getMsgCodeAction();
                                    break;
                            }
                            break;
                    }
                }
            });
            // Picking a row only records its map. Nothing is paid until bt_pay is pressed.
            mPayPopuView.setOnMyItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View v, int pos, Map<String, Object> map) {
                    mPayTypeMap = map;
                }
            });
            mPayPopuView.initConditionDialog();
            mPayPopuView.setData(mPayTypeList);
            mPayPopuView.setOrderMap((Map<String, Object>) mDataMap.get("order"));
            if (mPayPopuView.getChosePayWayAdapter() != null) {
                mPayPopuView.getChosePayWayAdapter().notifyDataSetChanged();
            }
            mPayPopuView.show();
            // The height is 70% of the screen, so a 2000-pixel screen gives a popup 1400 pixels
            // tall.
            int screenHeight = UtilTools.getScreenHeight(OrderDetailActivity.this);//获取屏幕的高度
            WindowManager.LayoutParams params = mPayPopuView.getWindow()
                    .getAttributes(); // 获取当前弹窗的属性
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满
            params.height = (int) (screenHeight * 0.7);//屏幕高度的70%
            params.windowAnimations = R.style.PopupAnimation; // 添加动画
            params.gravity = Gravity.BOTTOM; // 声明Popupwindow 在底部
            mPayPopuView.getWindow().setAttributes(params);
            mPayPopuView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            // On reuse the first row is marked and the choice is cleared, so the highlighted row
            // is not treated as chosen until it is tapped.
            mPayPopuView.getChosePayWayAdapter().setSelectPosition(0);
            mPayTypeMap = new HashMap<>();
            mPayPopuView.setData(mPayTypeList);
            mPayPopuView.setOrderMap((Map<String, Object>) mDataMap.get("order"));
            if (mPayPopuView.getChosePayWayAdapter() != null) {
                mPayPopuView.getChosePayWayAdapter().notifyDataSetChanged();
            }
            mPayPopuView.show();
            int screenHeight = UtilTools.getScreenHeight(OrderDetailActivity.this);//获取屏幕的高度
            WindowManager.LayoutParams params = mPayPopuView.getWindow()
                    .getAttributes(); // 获取当前弹窗的属性
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满
            params.height = (int) (screenHeight * 0.7);//屏幕高度的70%
            params.windowAnimations = R.style.PopupAnimation; // 添加动画
            params.gravity = Gravity.BOTTOM; // 声明Popupwindow 在底部
            mPayPopuView.getWindow().setAttributes(params);
            mPayPopuView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
    }

    /**
     * The response is handled as action 4, which rebuilds mPayTypeList and shows the payment
     * popup.
     */
    private void bankCardInfoAction() {
        mRequestTag = "fund/bankCards";
        Map<String, String> params = new HashMap<>();
        params.put("accsn", "1");
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund/bankCards", params);
    }

    /**
     * Adds the balance option as a map in the same shape as the card rows, with type "11", which
     * the bt_pay handler checks.
     */
    private void getDefaultPay() {
        Map map = new HashMap<>();
        map.put("opnbnknm", "余额");
        map.put("type", "11");
        map.put("icon", R.drawable.pay_yue);
        mPayTypeList.add(map);
    }

    /**
     * The response is handled as action 1, which sets accountMoney used by yuePayAction.
     */
    public void getMoneyInfoAction() {
        mRequestTag = "fund";
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund", params);
    }

    /**
     * Asks for an SMS of type TRDPWDRESET to the login account stored in SPUtils. The response is
     * handled as action 3.
     */
    private void getTradeMsgCodeAction() {
        mRequestTag = "sendSms";
        Map paramMap = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        paramMap.put("tel", "" + SPUtils.get(OrderDetailActivity.this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, ""));
        paramMap.put("type", "TRDPWDRESET");
        mRequestPresenterImp.requestPostMapData(headers, "sendSms", paramMap);
    }


    /**
     * @explain:获取短信验证码
     */
    private void getMsgCodeAction() {
        Map orderMap = (Map) mDataMap.get("order");
        // Replaces mRequestPresenterImp with a new one bound to this screen before sending, as
        // yuePayAction also does.
        mRequestPresenterImp = new RequestPresenterImp(OrderDetailActivity.this, this);
        mRequestTag = "order/fastPayVerifyCode";
        Map params = new HashMap();
        HashMap<String, String> headers = new HashMap<>();
        // The amount sent is bidnum passed through UtilTools.divide with 100.0, with no rounding
        // here. The SMS screen receives the raw bidnum.
        params.put("payamt", "" + UtilTools.divide(Double.parseDouble("" + orderMap.get("bidnum")), 100.0));
        params.put("accid", "" + mPayTypeMap.get("accid"));
        params.put("billno", mBillno);
        mRequestPresenterImp.requestPostMapData(headers, "order/fastPayVerifyCode", params);
    }

    /**
     * @explain:余额支付
     */
    private void yuePayAction() {
        // Runs after the password dialog returns a full password. bidnum is compared with the
        // balance as it stands, before the payment amount is divided by 100.
        Map orderMap = (Map) mDataMap.get("order");
        // An empty balance, for example before the fund response arrives, counts as "0" and so
        // always leads to recharge.
        if (UtilTools.empty(accountMoney)) {
            accountMoney = "0";
        }
        // The balance is short when the amount is above it or when the balance is exactly 0. For
        // example bidnum 500 with balance "300" is short, and bidnum 0 with balance "0" is also
        // sent to recharge.
        boolean moneyShort = Double.parseDouble("" + orderMap.get("bidnum")) > Double.parseDouble(accountMoney);
        if (moneyShort || (Double.parseDouble(accountMoney) == 0)) {
            showToastMsg("账户余额不足，请充值");
            Intent intent = new Intent(OrderDetailActivity.this, ChongZhiActivity.class);
            intent.putExtra("TYPE", 10);
            startActivity(intent);
            // The recharge path sends no request, so it must enable the pay button again and close
            // the password dialog itself.
            mPayPopuView.mButton.setEnabled(true);
            mTradePassDialog.dismiss();
            return;
        }
        mRequestTag = "order/balancePay";
        // The tag is set before the presenter is replaced, and the response comes back as action
        // 0.
        mRequestPresenterImp = new RequestPresenterImp(OrderDetailActivity.this, this);
        Map<String, String> params = new HashMap<>();
        params.put("payamt", "" + UtilTools.divide(Double.parseDouble("" + orderMap.get("bidnum")), 100.0));
        params.put("billno", mBillno);
        // The trade password never goes out as plain text; RSAUtils.encryptByPublicKey encrypts it
        // with the embedded key string.
        params.put("trdpwd", RSAUtils.encryptByPublicKey(mTradePass, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB"));
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "order/balancePay", params);
    }

    /**
     * The last tip dialog shown. showMsgDialog replaces it on each call, so the click listener
     * always dismisses the current one.
     */
    private TipMsgDialog mZhangDialog;

    /**
     * @param msg 提示内容
     */
    private void showMsgDialog(Object msg, final boolean isClose) {
        // Back closes the dialog only on the first key event, so a held key does not fire repeated
        // dismissals.
        mZhangDialog = new TipMsgDialog(OrderDetailActivity.this, true);
        mZhangDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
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
                    // Confirm opens the trade-password setup screen with BACK_TYPE "6" and TYPE
                    // "1", then closes the tip.
                    case R.id.confirm:
                        Intent intent = new Intent(OrderDetailActivity.this, ModifyOrderPassActivity.class);
                        intent.putExtra("BACK_TYPE", "6");
                        intent.putExtra("TYPE", "1");
                        startActivity(intent);
                        mZhangDialog.dismiss();

                        break;
                    case R.id.tv_right:
                        mZhangDialog.dismiss();
                        break;

                }
            }
        };
        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(true);
        mZhangDialog.setOnClickListener(clickListener);
        mZhangDialog.initValue("温馨提示", msg);
        mZhangDialog.show();
        // Runs after show() because tv_right, tv_sure and tv_cancel are set up by the dialog when
        // it is shown, and changes made earlier could be overwritten.
        mZhangDialog.tv_right.setVisibility(View.VISIBLE);
        mZhangDialog.tv_sure.setText("确定");
        mZhangDialog.tv_cancel.setText("取消");
        mZhangDialog.tv_cancel.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.black));

    }

    /**
     * Created on the first balance payment and reused after that. Several callbacks dismiss it
     * directly, so they rely on it having been shown before.
     */
    private TradePassDialog mTradePassDialog;

    /**
     * Clears the password field on every show so that a failed attempt leaves no digits behind.
     * The "forgot" link is wired only once, when the dialog is created.
     */
    private void showPassDialog() {
        if (mTradePassDialog == null) {
            mTradePassDialog = new TradePassDialog(OrderDetailActivity.this, true);
            mTradePassDialog.setPassFullListener(this);
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
            // "Forgot password" requests a reset SMS. The response opens the code screen and
            // closes this dialog.
            mTradePassDialog.mForgetPassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.this.getTradeMsgCodeAction();
                }
            });
        } else {
            mTradePassDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
            mTradePassDialog.mPasswordEditText.setText(null);
        }
    }

    /**
     * Called by the dialog once the password is fully entered. The field is cleared first, then
     * the password is stored and the balance payment starts.
     */
    @Override
    public void onPassFullListener(String pass) {
        mTradePassDialog.mPasswordEditText.setText(null);
        mTradePass = pass;
        yuePayAction();
    }
}
