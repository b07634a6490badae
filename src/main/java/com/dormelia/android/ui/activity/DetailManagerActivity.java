/*
 * Shows a goods detail screen: it reads a goods map from the launching intent, posts a detail
 * request keyed by its billno, and on success builds a two-page pager of description and info
 * fragments with matching tab styling. There are two purchase paths: the buy-now button and the
 * amount dialog's confirm click. Each merges the loaded detail with a money value and the first
 * fileList entry, posts it as a sticky type-1 MessageEvent and opens WriteOrderActivity.
 * mGoodsDetail stays empty until the request succeeds, and both paths return early while it is.
 * After a token refresh, the request named by mRequestTag is sent again.
 */
package com.dormelia.android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.bean.MessageEvent;
import com.dormelia.android.dialog.MoneyInputDialog;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.ui.adapter.FragmentAdapter;
import com.dormelia.android.ui.fragment.DetailDesFragment;
import com.dormelia.android.ui.fragment.DetailInfoFragment;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DetailManagerActivity extends BasicActivity implements RequestView {

    @BindView(R.id.rb_but1)
    TextView mRbBut1;
    @BindView(R.id.rb_but2)
    TextView mRbBut2;
    @BindView(R.id.manager_page)
    ViewPager mFoodManagerPage;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.goods_des_lay)
    RelativeLayout mGoodsDesLay;
    @BindView(R.id.goods_detail_lay)
    RelativeLayout mGoodsDetailLay;
    @BindView(R.id.btn_add_to_cart)
    Button mBtnAddToCart;
    @BindView(R.id.btn_now_buy)
    Button mBtnNowBuy;
    @BindView(R.id.tv_incart)
    TextView mTvIncart;
    @BindView(R.id.detail_shopping_cart)
    ImageView mDetailShoppingCart;
    @BindView(R.id.textView2)
    TextView mTextView2;

    /**
     * Extras passed in under "DATA"; only its "billno" is read, to build the detail request. If
     * the intent carries no extras it stays the empty map, so the request sends the string "null".
     */
    private Map<String, Object> mGoodsMap = new HashMap<>();
    /**
     * Response of the detail request; it is empty until loadDataSuccess stores it, and the
     * purchase handlers and dialog click test for that before use. Those handlers add "money" and
     * the first fileList entry's keys to this same map.
     */
    private Map<String, Object> mGoodsDetail = new HashMap<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * Index 0 is the description fragment and index 1 the info fragment, matching the pager
     * positions and the tab indexes of changButSty; add-to-cart casts index 0.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private MoneyInputDialog mMoneyInputDialog;
    /**
     * Path of the last request sent, so a token-refresh success can send it again.
     */
    private String mRequestTag = "";

    /**
     * Exposes the bound cart-count view to callers outside the activity; it is null once the
     * bindings are cleared.
     */
    public TextView getTvIncart() {
        return mTvIncart;
    }

    public ImageView getDetailShoppingCart() {
        return mDetailShoppingCart;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_detail_manager;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, R.color.white), MbsConstans.ALPHA);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the caller must have stored a Map<String, Object> under "DATA" with
            // putSerializable.
            mGoodsMap = (Map<String, Object>) bundle.getSerializable("DATA");
        }
        mMoneyInputDialog = new MoneyInputDialog(this, true);
        mMoneyInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard whenever the dialog closes, however it was dismissed.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMoneyInputDialog.getMoneyEditText().getWindowToken(), 0);
            }
        });
        mMoneyInputDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores confirm clicks until the detail response has arrived.
                if (mGoodsDetail == null || mGoodsDetail.isEmpty()) {
                    return;
                }
                // Concatenating with "" turns the editable text into a String; blank input becomes
                // "", and Double.valueOf then throws, landing in the catch below.
                String moneyStr = "" + mMoneyInputDialog.getMoneyEditText().getText();
                String tipsStr = mMoneyInputDialog.getTipsStr();
                double realMoney;
                try {
                    // The checked value is UtilTools.sub applied to the typed amount and to
                    // UtilTools.divide of the dialog's tip string by 100.0. A non-numeric amount
                    // or tip throws NumberFormatException and only shows a toast.
                    realMoney = UtilTools.sub(Double.valueOf(moneyStr), UtilTools.divide(Double.valueOf(tipsStr), 100.0));
                } catch (NumberFormatException e) {
                    showToastMsg("请输入正确的金额");
                    return;
                }
                // Accepts only a non-negative whole multiple of 10000: a result of 30000 passes,
                // while 25000 or -10000 fails with the same toast. The raw typed string, not
                // realMoney, is what gets stored as money.
                if (realMoney >= 0 && realMoney % 10000 == 0) {
                    List<Map<String, Object>> fileList = (List<Map<String, Object>>) mGoodsDetail.get("fileList");
                    mGoodsDetail.put("money", moneyStr);
                    // putAll runs after the money put, so a "money" key in the first file entry
                    // would overwrite it.
                    mGoodsDetail.putAll(fileList.get(0));
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setType(1);
                    messageEvent.setMessage(mGoodsDetail);
                    // postSticky keeps the event, so a subscriber that registers later, such as
                    // one on the order screen started below, still receives it.
                    EventBus.getDefault().postSticky(messageEvent);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mMoneyInputDialog.getMoneyEditText().getWindowToken(), 0);
                    mMoneyInputDialog.dismiss();
                    Intent intent = new Intent(DetailManagerActivity.this, WriteOrderActivity.class);
                    startActivity(intent);
                } else {
                    showToastMsg("请输入正确的金额");
                }
            }
        });
        getDetailAction();
    }

    /**
     * 获取详情
     */
    private void getDetailAction() {
        // Recorded before sending so that a token refresh can replay this request from
        // loadDataSuccess.
        mRequestTag = "goods/list/detail";
        Map<String, Object> map = new HashMap<>();
        map.put("billno", "" + mGoodsMap.get("billno"));
        HashMap<String, String> request = new HashMap<>();
        // The presenter reports back through loadDataSuccess or loadDataError with this path as
        // url, which is how those methods route the result.
        mRequestPresenterImp.requestPostMapData(request, "goods/list/detail", map);
    }

    private void initDataView(Map<String, Object> map) {
        // Expects the detail map to hold a "listInfo" map; its retailprice becomes the dialog's
        // tip text.
        Map<String, Object> listInfo = (Map<String, Object>) map.get("listInfo");
        mMoneyInputDialog.setTipText("" + listInfo.get("retailprice"));
        DetailDesFragment detailDesFragment = new DetailDesFragment();
        DetailInfoFragment detailInfoFragment = new DetailInfoFragment();
        Bundle bundle = new Bundle();
        // Both fragments get the same Bundle, which holds the whole detail map under "DATA".
        bundle.putSerializable("DATA", (Serializable) map);
        detailDesFragment.setArguments(bundle);
        detailInfoFragment.setArguments(bundle);
        listFragment.add(0, detailDesFragment);
        listFragment.add(1, detailInfoFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), listFragment);
        mFoodManagerPage.setAdapter(fragmentAdapter);
        mFoodManagerPage.setOffscreenPageLimit(0);
        // Styles the first tab as selected to match the pager's initial page; the listener below
        // keeps the tabs in step with swipes.
        changButSty(0);
        mFoodManagerPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changButSty(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // disimissProgress does nothing, so the progress dialog opened by showProgress is closed
        // here once the pages are built.
        dismissProgressDialog();
    }

    @Override
    public void setBarTextColor() {
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Highlights tab i: the selected label gets the larger sp_16 size and its underline, while the
     * other gets sp_14 and its underline hidden. Any value other than 0 or 1 changes nothing.
     */
    private void changButSty(int i) {
        switch (i) {
            case 0:
                mRbBut1.setSelected(true);
                mRbBut2.setSelected(false);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                break;
            case 1:
                mRbBut1.setSelected(false);
                mRbBut2.setSelected(true);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {

    }

    @Override
    public void loadDataSuccess(Map<String, Object> resultMap, String url) {
        // Routes by request path; unknown paths are ignored.
        switch (url) {
            case "goods/list/detail":
                mGoodsDetail = resultMap;
                initDataView(mGoodsDetail);
                break;
            case "token/refresh":
                // Stores the new refresh token, clears the base class's refresh flag and sends
                // again the request named by mRequestTag; only the detail request is replayed.
                MbsConstans.REFRESH_TOKEN = "" + resultMap.get("refresh-token");
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "goods/list/detail":
                        getDetailAction();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> errorMap, String url) {
        switch (url) {
            case "version":
                break;
        }
        // Every failure, including the empty "version" case, goes to the base class's
        // dealFailInfo.
        dealFailInfo(errorMap, url);
    }

    /**
     * Single handler for all bound clicks. The tab layouts select a page, the two buttons start
     * cart or purchase actions, the cart icon and its label return to MainActivity with 2, and the
     * back layout finishes the activity.
     */
    @OnClick({R.id.goods_des_lay, R.id.goods_detail_lay, R.id.btn_add_to_cart, R.id.btn_now_buy, R.id.detail_shopping_cart, R.id.textView2, R.id.left_back_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_des_lay:
                changButSty(0);
                mFoodManagerPage.setCurrentItem(0);
                break;
            case R.id.goods_detail_lay:
                changButSty(1);
                mFoodManagerPage.setCurrentItem(1);
                break;
            case R.id.btn_add_to_cart:
                // Fragments exist only after the detail loads; before that, add-to-cart is
                // ignored.
                if (listFragment.isEmpty()) {
                    return;
                }
                DetailDesFragment detailDesFragment = (DetailDesFragment) listFragment.get(0);
                detailDesFragment.addAction();
                break;
            case R.id.btn_now_buy:
                if (mGoodsDetail == null || mGoodsDetail.isEmpty()) {
                    return;
                }
                // Stops here when isLogin reports false.
                if (!isLogin()) {
                    return;
                }
                Map<String, Object> listInfo = (Map<String, Object>) mGoodsDetail.get("listInfo");
                Object retailprice = listInfo.get("retailprice");
                // Buy-now skips the amount dialog and uses the listed retail price, passed through
                // UtilTools.getShuziMoney, as the money value.
                retailprice = UtilTools.getShuziMoney("" + retailprice);
                List<Map<String, Object>> fileList = (List<Map<String, Object>>) mGoodsDetail.get("fileList");
                mGoodsDetail.put("money", retailprice);
                // As in the dialog path, keys from the first fileList entry are added after money
                // and win on a clash.
                mGoodsDetail.putAll(fileList.get(0));
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setType(1);
                messageEvent.setMessage(mGoodsDetail);
                EventBus.getDefault().postSticky(messageEvent);
                Intent intent = new Intent(DetailManagerActivity.this, WriteOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.detail_shopping_cart:
            case R.id.textView2:
                backToMainActivity(MainActivity.class, 2);
                break;
            case R.id.left_back_lay:
                finish();
                break;
        }
    }
}
