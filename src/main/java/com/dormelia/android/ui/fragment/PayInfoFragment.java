/*
 * Shows payment details from a map passed in the fragment arguments under "DATA". initView reads
 * the map, wires the PageView with its content view and reload callback, and then calls
 * responseData. responseData fills the text views: the payment time, fixed labels for the method
 * and status codes, the amount formatted by UtilTools.getRMBMoney, and a link that opens
 * PDFLookActivity when pdffileurl is present. A null or empty map shows the PageView's empty state
 * instead. Request callbacks store a refreshed token and forward errors to dealFailInfo.
 */
package com.dormelia.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.activity.PDFLookActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.MyViewPager;

import java.util.HashMap;
import java.util.Map;

public class PayInfoFragment extends BasicFragment implements RequestView, ReLoadingData {
    @BindView(R.id.pay_time_tv)
    TextView mPayTimeTv;
    @BindView(R.id.pay_type_tv)
    TextView mPayTypeTv;
    @BindView(R.id.good_money_tv)
    TextView mGoodMoneyTv;
    @BindView(R.id.order_money_tv)
    TextView mOrderMoneyTv;
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.dianzi_dan_tv)
    TextView mDianziDanTv;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;

    private MyViewPager mViewPager;
    /**
     * Starts as an empty map, but initView overwrites it from the arguments, so a value given to
     * setDataMap before init does not survive.
     */
    private Map<String, Object> mDataMap = new HashMap<>();
    private String mRequestTag = "";

    public Map<String, Object> getDataMap() {
        return mDataMap;
    }

    public void setDataMap(Map<String, Object> dataMap) {
        mDataMap = dataMap;
    }

    public PayInfoFragment() {

    }

    public PayInfoFragment(MyViewPager viewPager) {
        mViewPager = viewPager;

    }

    @Override
    public void init() {
        initView();
    }

    public void initView() {
        // Precondition: arguments must be set before init. A missing DATA entry gives null here,
        // which responseData treats as no data.
        mDataMap = (Map<String, Object>) getArguments().getSerializable("DATA");

        // Registers mContent with mPageView, so the showContent and showEmpty calls in
        // responseData decide whether the details are shown.
        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        responseData();
    }

    public void responseData() {
        if (mDataMap != null && !mDataMap.isEmpty()) {
            // String concatenation turns a missing key into the text "null" rather than throwing.
            mPayTimeTv.setText(""+mDataMap.get("paytime"));
            // The leading "" keeps the switch value non-null, since switching on a null String
            // would throw. An unmatched code shows a blank label.
            switch ("" + mDataMap.get("paymentmethod")) {
                case "0":
                    mPayTypeTv.setText("网银支付");
                    break;
                case "1":
                    mPayTypeTv.setText("余额支付");
                    break;
                case "2":
                    mPayTypeTv.setText("融资支付");
                    break;
                case "6":
                    mPayTypeTv.setText("快捷支付");
                    break;
                case "7":
                    mPayTypeTv.setText("扫码支付");
                    break;
                case "9":
                    mPayTypeTv.setText("预付款支付");
                    break;
                default:
                    mPayTypeTv.setText("");
                    break;
            }

            // Both amount views are filled from the same payamt value.
            mGoodMoneyTv.setText(UtilTools.getRMBMoney(""+mDataMap.get("payamt")));
            mOrderMoneyTv.setText(UtilTools.getRMBMoney(""+mDataMap.get("payamt")));
            switch ("" + mDataMap.get("ostate")) {
                case "0":
                    mStatusTv.setText("处理中");
                    break;
                case "1":
                    mStatusTv.setText("成功");
                    break;
                case "2":
                    mStatusTv.setText("失败");
                    break;
                default:
                    mStatusTv.setText("");
                    break;
            }


            // The view becomes clickable only when UtilTools.empty rejects pdffileurl; otherwise
            // it just shows the placeholder text.
            if (UtilTools.empty(mDataMap.get("pdffileurl"))) {
                mDianziDanTv.setText("暂无");
            } else {
                mDianziDanTv.setText("查看");
                mDianziDanTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PDFLookActivity.class);
                        // The document address goes to PDFLookActivity under the "id" extra.
                        intent.putExtra("id", "" + mDataMap.get("pdffileurl"));
                        startActivity(intent);
                    }
                });
            }

            mPageView.showContent();
        } else {
            // An absent or empty map replaces the details with the PageView's empty state and this
            // message.
            mPageView.setEmptyText("暂无付款信息");
            mPageView.setEmptyIcon(0);
            mPageView.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_info;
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
        switch (requestTag) {
            case "cart/add":

                break;
            case "token/refresh":
                // A token refresh stores the new refresh-token globally in MbsConstans and clears
                // the base fragment's mIsRefreshToken flag.
                MbsConstans.REFRESH_TOKEN = ""+map.get("refresh-token");
                mIsRefreshToken = false;

                switch (mRequestTag) {
                    case "cart/add":

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String requestTag) {
        switch (requestTag) {
            case "version":
                break;
        }
        // Every failure, whatever its tag, ends in the base fragment's shared handler.
        dealFailInfo(map, requestTag);
    }

    @Override
    public void reLoadingData() {
    }

}
