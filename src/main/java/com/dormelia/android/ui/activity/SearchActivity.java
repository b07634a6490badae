/*
 * Runs a goods search screen: the keyword box, local search history, sort buttons, a filter popup
 * and a category popup each update the search fields, then call goodsListAction to post a
 * "goods/list" request. Results come back through loadDataSuccess, which dispatches on the request
 * tag; responseData then replaces or appends the list depending on mPage. mRequestTag holds the
 * tag of the latest request, and the token-refresh branch uses it to decide what to resend.
 * Tapping an item's cart control flies a copy of its image along a curve to the cart icon, on an
 * overlay layer added over the window.
 */
package com.dormelia.android.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.utils.CornerUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.db.SearchData;
import com.dormelia.android.dialog.SearchPopuView;
import com.dormelia.android.listener.HolderClickListener;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.ui.adapter.GoodsListAdapter;
import com.dormelia.android.ui.adapter.PinPaiListAdapter;
import com.dormelia.android.ui.adapter.SearchListAdapter;
import com.dormelia.android.ui.adapter.TradeDialogAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.FlowLayout;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchActivity extends BasicActivity {

    @BindView(R.id.back_view)
    ImageView mBackView;
    @BindView(R.id.cart_view)
    ImageView mCartImageView;

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.his_listview)
    RecyclerView mHisListview;
    @BindView(R.id.clear_local_view)
    ImageView mClearLocalView;
    @BindView(R.id.flow)
    FlowLayout mFlow;
    @BindView(R.id.hot_refresh_view)
    ImageView mHotRefreshView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.btn_global)
    RelativeLayout mBtnGlobal;
    @BindView(R.id.btn_salse_volume)
    RelativeLayout mBtnSalseVolume;
    @BindView(R.id.btn_price)
    RelativeLayout mBtnPrice;
    @BindView(R.id.btn_filter)
    RelativeLayout mBtnFilter;
    @BindView(R.id.data_recycleView)
    LRecyclerView mDataRecycleView;
    @BindView(R.id.img_global)
    ImageView mImgGlobal;
    @BindView(R.id.img_price)
    ImageView mImgPrice;
    @BindView(R.id.img_xiaoliang)
    ImageView mImgXiaoliang;
    @BindView(R.id.list_cart_num)
    TextView mNumTv;
    /**
     * Created on the first category-button press and reused, so selection state inside it survives
     * between openings.
     */
    private SearchPopuView mSearchPopuView;

    /**
     * Full-screen transparent layer appended to the decor view in init; it holds the flying
     * images, and item clicks need it to exist before doAnim runs.
     */
    private FrameLayout animation_viewGroup;
    private AnimUtil mAnimUtil;
    /**
     * Played on the cart icon at the end of every flight.
     */
    private Animation mCartAnim;


    /**
     * Paging is 1-based. Refresh and every new search (keyword, sort, filter) reset it to 1, and
     * load-more increments it.
     */
    private int mPage = 1;
    /**
     * Sent as pagesize and compared against each response's size: a page of fewer than 10 rows
     * marks the list as having no more data.
     */
    private int mPageSize = 10;
    /**
     * Starts from the intent's "categoryno" extra and is replaced when a category is confirmed in
     * the category popup.
     */
    private String mCategoryno = "";
    /**
     * Set from the selected type cell in the filter popup and cleared by reset or by a new
     * category.
     */
    private String mClassno = "";
    /**
     * Set from the selected brand cell in the filter popup and cleared by reset or by a new
     * category.
     */
    private String mBrand = "";
    /**
     * Current keyword; it is set from the edit box, a history row or a hot tag, and then sent
     * as-is.
     */
    private String mKeyWord = "";

    /**
     * Reloaded from SearchData every time the edit box is touched.
     */
    private List<Map<String, Object>> mHisMapList = new ArrayList<>();
    private List<Map<String, Object>> mHotMapList = new ArrayList<>();

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private GoodsListAdapter mSearchDataAdapter;
    private List<Map<String, Object>> mResultData = new ArrayList<>();
    private SearchData mSearchDb;

    /**
     * Overwritten by each request method; after init's three requests it holds "goods/brand".
     */
    private String mRequestTag = "";

    // 筛选dialog
    private PopupWindow mConditionDialog;
    /**
     * Layout inflated once for mConditionDialog; initConditionDialog looks up its child views.
     */
    private View popView;
    private RecyclerView mTypeRecyclerView;
    private RecyclerView mPinPaiRecyclerView;
    private EditText mStartPriceEdit;
    private EditText mEndPriceEdit;
    private Button mResetBut;
    private Button mSureBut;
    private LinearLayout mDialogTopView;
    private LinearLayout mNagView;
    private List<Map<String, Object>> mKindDialogData = new ArrayList<>();
    /**
     * Category entry whose "no" equals mCategoryno, or the one confirmed in the category popup.
     * The grandchildren of its "child" list become the type cells of the filter popup.
     */
    private Map<String, Object> mSelectKindMap = new HashMap<>();
    private TradeDialogAdapter mTradeDialogAdapter;
    private List<Map<String, Object>> mPinPaiList = new ArrayList<>();
    private PinPaiListAdapter mPinPaiListAdapter;

    private SearchListAdapter mSearchListAdapter;

    /**
     * Sort code sent as "sort": empty, or one of date0/date1, sell0/sell1, price0/price1, as set
     * by the three sort buttons.
     */
    private String mPaixuSign = "";
    /**
     * Raw text of the filter popup's price boxes, copied when its confirm button is pressed.
     */
    private String mMinprice = "";
    private String mMaxprice = "";

    // 抛物线相关
    private boolean bright = false;
    /**
     * Length of one flight in milliseconds, shared by all four animations in the set.
     */
    private int AnimationDuration = 1000;
    /**
     * Count of flights currently running; incremented on start and decremented on end.
     */
    private int number = 0;
    /**
     * Set when the last running flight ends; the overlay's leftover image views are then removed.
     */
    private boolean isClean = false;


    @Override
    public void init() {

        // Pan mode keeps the window size fixed when the keyboard opens, so the list layout does
        // not resize.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);

        mAnimUtil = new AnimUtil();
        // The overlay is added here, before any list row exists to start a flight.
        animation_viewGroup = this.createAnimLayout();
        mCartAnim = AnimationUtils.loadAnimation(SearchActivity.this, R.anim.anim_collect);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mCategoryno = extras.getString("categoryno");
        }

        mSearchDb = SearchData.getInstance();

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; other actions return false so
                // the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //  先隐藏键盘
                    UtilTools.hideSoftInput(SearchActivity.this, mSearchEdit);

                    // Concatenating with "" turns the Editable into a String, and resetting the
                    // page makes responseData clear the old results.
                    mKeyWord = "" + mSearchEdit.getText();
                    mPage = 1;
                    goodsListAction();
                    return true;
                }
                return false;
            }
        });

        // Returning false lets the touch continue to the edit box, so focus and cursor still work
        // while history reloads.
        mSearchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                initLocalHis();

                return false;
            }
        });

        hotSearch();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataRecycleView.setLayoutManager(layoutManager);

        // A page of 1 makes responseData clear the adapter before adding the new rows.
        mDataRecycleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                mPage = 1;
                goodsListAction();

            }
        });

        // The next page is appended. For example, after pages 1 and 2 the request asks for
        // currentpage 3.
        mDataRecycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                goodsListAction();
            }
        });

        // Fires the list, category and brand requests back to back; each result is routed by its
        // tag in loadDataSuccess.
        showProgressDialog();
        goodsListAction();
        initGoodKind();
        initPinpai();
    }

    /**
     * Empty parameters; the reply is handled under the same tag string in loadDataSuccess, so the
     * spelling must match there.
     */
    private void initGoodKind() {
        mRequestTag = "goods/gategory";
        Map<String, String> loginMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(loginMap, mRequestTag, map);
    }

    /**
     * The brand list is only stored on reply; it reaches the filter popup when that popup is first
     * built.
     */
    private void initPinpai() {
        mRequestTag = "goods/brand";
        Map<String, String> loginMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(loginMap, mRequestTag, map);
    }

    /**
     * The first call creates the layout manager and adapter; later calls swap in the fresh list
     * and notify the adapter. Tapping a history row searches its "value" from page 1.
     */
    private void initLocalHis() {

        mHisMapList = mSearchDb.selectDB();

        if (mSearchListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mHisListview.setLayoutManager(linearLayoutManager);
            mSearchListAdapter = new SearchListAdapter(this);
            mSearchListAdapter.setOnMyItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View view, int position, Map<String, Object> sendDate) {
                    mKeyWord = sendDate.get("value") + "";
                    mPage = 1;
                    goodsListAction();
                }
            });
            mSearchListAdapter.setDataList(mHisMapList);
            mHisListview.setAdapter(mSearchListAdapter);
        } else {
            mSearchListAdapter.setDataList(mHisMapList);
            mSearchListAdapter.notifyDataSetChanged();
        }

    }

    private void hotSearch() {

        Map<String, String> loginMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
    }

    /**
     * Every value is converted to a String before being posted. The result arrives in
     * loadDataSuccess under "goods/list", where the response's "goodsList" replaces mResultData.
     */
    private void goodsListAction() {
        mRequestTag = "goods/list";
        Map<String, String> loginMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put("keyword", mKeyWord);
        map.put("pagesize", "" + mPageSize);
        map.put("currentpage", "" + mPage);
        map.put("categoryno", "" + mCategoryno);
        map.put("classno", "" + mClassno);
        map.put("brand", "" + mBrand);
        map.put("sort", "" + mPaixuSign);
        map.put("minprice", "" + mMinprice);
        map.put("maxprice", "" + mMaxprice);
        // Always sent as "0" for this screen.
        map.put("ispush", "0");
        mRequestPresenterImp.requestPostMapData(loginMap, "goods/list", map);

        // Every request records the current keyword in history, including page loads and sort
        // changes; a blank keyword is not recorded.
        if (!mKeyWord.trim().isEmpty()) {
            mSearchDb.setSearchName(mKeyWord);
        }
    }


    private void dealHotData(Map<String, Object> sendDate) {
        mHotMapList = sendDate.get("data") == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) sendDate.get("data");
        initHot();

    }

    private void initHot() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 10, 5);
        if (mFlow != null) {
            mFlow.removeAllViews();
        }
        for (int i = 0; i < mHotMapList.size(); i++) {
            final TextView tv = (TextView) inflater.inflate(R.layout.search_history_tv, mFlow, false);
            tv.setText("" + mHotMapList.get(i).get("ad_title"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mKeyWord = "" + tv.getText();
                    mPage = 1;
                    goodsListAction();
                }
            });
            mFlow.addView(tv);
        }
    }

    private void dealResultData(Map<String, Object> sendDate) {

        mResultData = sendDate.get("data") == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) sendDate.get("data");
        initSearchData();

    }


    private void initSearchData() {
        mScrollView.setVisibility(View.GONE);
        mDataRecycleView.setVisibility(View.VISIBLE);

        responseData();

    }

    /**
     * The first response builds both adapters and wires clicks. Later responses clear the rows
     * when mPage is 1 and otherwise append, so load-more accumulates pages.
     */
    private void responseData() {
        if (mSearchDataAdapter == null) {
            mSearchDataAdapter = new GoodsListAdapter(this);
            mSearchDataAdapter.addAll(mResultData);

            mSearchDataAdapter.SetOnSetHolderClickListener(new HolderClickListener() {
                @Override
                public void onHolderClick(Drawable drawable, int[] startLocation, Map<String, Object> conten) {
                    doAnim(drawable, startLocation);
                }
            });

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSearchDataAdapter);
            mDataRecycleView.setAdapter(mLRecyclerViewAdapter);
            mDataRecycleView.setItemAnimator(new DefaultItemAnimator());
            mDataRecycleView.setHasFixedSize(true);
            // Nested scrolling is turned off so that the list handles its own scroll and pull
            // gestures.
            mDataRecycleView.setNestedScrollingEnabled(false);
            mDataRecycleView.setRefreshProgressStyle(22);
            mDataRecycleView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

            mDataRecycleView.setPullRefreshEnabled(true);
            mDataRecycleView.setLoadMoreEnabled(true);

            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String, Object> map = mSearchDataAdapter.getDataList().get(position);
                    Intent intent = new Intent(SearchActivity.this, DetailManagerActivity.class);
                    // The row map must be Serializable, or putExtra with this cast fails.
                    intent.putExtra("DATA", (Serializable) map);
                    startActivity(intent);
                }
            });

        } else {
            if (mPage == 1) {
                mSearchDataAdapter.clear();
            }
            mSearchDataAdapter.addAll(mResultData);
            mSearchDataAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        // For example, a response of 7 rows with a page size of 10 sets no-more and stops
        // load-more, while exactly 10 rows leaves it on, and the next page may come back empty.
        if (mResultData.size() < mPageSize) {
            mDataRecycleView.setNoMore(true);
        } else {
            mDataRecycleView.setNoMore(false);
        }
        // Ends the pull-refresh or load-more indicator, passing the number of rows just received.
        mDataRecycleView.refreshComplete(mResultData.size());
        int count = mSearchDataAdapter.getDataList().size();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    /**
     * Dispatches on the tag the request was posted with. Only the list and token branches trigger
     * further requests.
     */
    @Override
    public void loadDataSuccess(Map<String, Object> sendDate, String tag) {
        switch (tag) {
            case "goods/list":
                mResultData = (List<Map<String, Object>>) sendDate.get("goodsList");
                responseData();

                break;
            case "goods/gategory":
                // The category list is read by converting the reply's "cateList" value to text and
                // parsing it as JSON.
                mKindDialogData = JSONUtil.jsonToList("" + sendDate.get("cateList"));
                for (Map<String, Object> map : mKindDialogData) {
                    // Concatenating with "" turns a missing "no" into the text "null" rather than
                    // throwing. The return leaves the whole method at the first match, which is
                    // harmless because nothing follows the switch.
                    if (("" + map.get("no")).equals(mCategoryno)) {
                        mSelectKindMap = map;
                        return;
                    }
                }
                break;
            case "goods/brand":
                // Only stored here; a filter popup that was already built keeps the list it was
                // given at build time.
                mPinPaiList = (List<Map<String, Object>>) sendDate.get("brandList");
                break;
            case "token/refresh":
                // Stores the new token and clears the inherited mIsRefreshToken flag, then resends
                // the list request only if that was the last request issued.
                MbsConstans.REFRESH_TOKEN = sendDate.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "goods/list":

                        goodsListAction();

                        break;

                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> sendDate, String tag) {
        dealFailInfo(sendDate, tag);
    }

    @Override
    public void showProgress() {

    }


    /**
     * The three sort buttons share a pattern: reset to page 1, reset the other two arrows to
     * default, flip between the two codes of their own pair, then reload with a progress dialog.
     * From any other sort they start at the first code of the pair.
     */
    @OnClick({R.id.back_view, R.id.btn_global, R.id.btn_salse_volume, R.id.btn_price,
            R.id.btn_filter, R.id.clear_local_view, R.id.hot_refresh_view, R.id.index_search_button
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;

            case R.id.btn_global:// 综合排序
                mPage = 1;
                mImgXiaoliang.setImageResource(R.drawable.icon_def_arrow);
                mImgPrice.setImageResource(R.drawable.icon_def_arrow);
                // Sequence when pressed repeatedly starting from any other sort: date1 (up arrow),
                // then date0 (down), then date1 (up).
                if (mPaixuSign.equals("date0")) {
                    mPaixuSign = "date1";
                    mImgGlobal.setImageResource(R.drawable.icon_up_arrow);
                    showProgressDialog();
                    goodsListAction();
                } else if (mPaixuSign.equals("date1")) {
                    mPaixuSign = "date0";
                    mImgGlobal.setImageResource(R.drawable.icon_down_arrow);
                    showProgressDialog();
                    goodsListAction();
                } else {
                    mPaixuSign = "date1";
                    mImgGlobal.setImageResource(R.drawable.icon_up_arrow);
                    showProgressDialog();
                    goodsListAction();
                }
                break;
            case R.id.btn_salse_volume:// 销量
                mPage = 1;
                mImgGlobal.setImageResource(R.drawable.icon_def_arrow);
                mImgPrice.setImageResource(R.drawable.icon_def_arrow);
                if (mPaixuSign.equals("sell0")) {
                    mPaixuSign = "sell1";
                    mImgXiaoliang.setImageResource(R.drawable.icon_up_arrow);
                    showProgressDialog();
                    goodsListAction();
                } else if (mPaixuSign.equals("sell1")) {
                    mImgXiaoliang.setImageResource(R.drawable.icon_down_arrow);
                    mPaixuSign = "sell0";
                    showProgressDialog();
                    goodsListAction();
                } else {
                    mPaixuSign = "sell1";
                    mImgXiaoliang.setImageResource(R.drawable.icon_up_arrow);
                    showProgressDialog();
                    goodsListAction();
                }
                break;
            case R.id.btn_price:// 按价格
                mPage = 1;
                mImgGlobal.setImageResource(R.drawable.icon_def_arrow);
                mImgXiaoliang.setImageResource(R.drawable.icon_def_arrow);
                // Price uses the opposite pairing from the other buttons: price0 shows the up
                // arrow and price1 the down arrow. Three presses give price0, price1, price0.
                if (mPaixuSign.equals("price0")) {
                    mPaixuSign = "price1";
                    mImgPrice.setImageResource(R.drawable.icon_down_arrow);
                    showProgressDialog();
                    goodsListAction();
                } else if (mPaixuSign.equals("price1")) {
                    mPaixuSign = "price0";
                    mImgPrice.setImageResource(R.drawable.icon_up_arrow);
                    showProgressDialog();
                    goodsListAction();
                } else {
                    mImgPrice.setImageResource(R.drawable.icon_up_arrow);
                    mPaixuSign = "price0";
                    showProgressDialog();
                    goodsListAction();
                }
                break;
            case R.id.btn_filter:
                showDialog();
                break;
            case R.id.clear_local_view:
                // Clears the stored history, then reloads it so the visible list empties.
                mSearchDb.clearData();
                initLocalHis();
                break;

            case R.id.hot_refresh_view:
                showProgressDialog();
                hotSearch();
                break;
            case R.id.index_search_button:// 商品分类
                showKindDialog();
                break;

        }
    }

    public void showDialog() {

        // 初始化PopWindow
        initPopupWindow();
    }

    //Popup 筛选菜单
    private void initPopupWindow() {

        if (mConditionDialog == null) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            popView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.dialog_search_condition, null);

            // 创建PopupWindow
            mConditionDialog = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Sets PopupWindow's private mLayoutInScreen field by reflection on API 21 and later.
            // If the field is missing or cannot be accessed, the exception is only printed and the
            // popup is shown without it.
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    //get PopupWindow class
                    Class<?> mPopup = PopupWindow.class;
                    //get field
                    Field mLayoutInScreen = mPopup.getDeclaredField("mLayoutInScreen");
                    //access private field
                    mLayoutInScreen.setAccessible(true);
                    mLayoutInScreen.set(mConditionDialog, true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }


            initConditionDialog(popView);

            int screenWidth = UtilTools.getScreenWidth(SearchActivity.this);
            int screenHeight = UtilTools.getScreenHeight(SearchActivity.this);

            // The popup is 80% of the screen width, for example 864 px on a screen 1080 px wide,
            // and anchored to the right edge.
            mConditionDialog.setWidth((int) (screenWidth * 0.8));
            mConditionDialog.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // Transparent background with 5 dp rounded corners.
            mConditionDialog.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00000000"), UtilTools.dip2px(this, 5)));

            mConditionDialog.setOutsideTouchable(true);
            mConditionDialog.setAnimationStyle(R.style.PopupAnimation);
            mConditionDialog.update();
            mConditionDialog.setTouchable(true);
            mConditionDialog.setFocusable(true);
            mConditionDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mConditionDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mConditionDialog.showAtLocation(getWindow().getDecorView(),
                    Gravity.RIGHT | Gravity.TOP, 0, 0);
            // Called after showing to dim the window; the dismiss listener calls it again to
            // brighten.
            toggleBright();
            mConditionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // popWindow消失时屏幕变亮
                    toggleBright();
                }
            });
        } else {
            List<Map<String, Object>> mDialogData = new ArrayList<>();
            // Type cells are the grandchildren of the selected category. For example, two children
            // holding 3 and 4 entries give 7 cells.
            if (mSelectKindMap != null && !mSelectKindMap.isEmpty()) {
                for (Map<String, Object> item : (List<Map<String, Object>>) mSelectKindMap.get("child")) {
                    mDialogData.addAll((List<Map<String, Object>>) item.get("child"));
                }
            }
            mTradeDialogAdapter.setDatas(mDialogData);
            mConditionDialog.showAtLocation(getWindow().getDecorView(),
                    Gravity.RIGHT | Gravity.TOP, 0, 0);
            toggleBright();
        }

    }

    /**
     * Sets the top spacer to the status-bar height and the bottom spacer to the navigation-bar
     * height, so the popup content sits between the system bars.
     */
    private void initConditionDialog(View mView) {
        int navBarHeight = UtilTools.getNavigationBarHeight(SearchActivity.this);
        mNagView = (LinearLayout) popView.findViewById(R.id.navigation_b_view);
        mStartPriceEdit = (EditText) popView.findViewById(R.id.start_price_value_tv);
        mEndPriceEdit = (EditText) popView.findViewById(R.id.end_price_value_tv);
        mDialogTopView = (LinearLayout) popView.findViewById(R.id.top_bar_lay);

        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilTools.getStatusHeight2(this));
        mDialogTopView.setLayoutParams(topParams);

        LinearLayout.LayoutParams navParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navBarHeight);
        mNagView.setLayoutParams(navParams);

        mTypeRecyclerView = (RecyclerView) mView.findViewById(R.id.type_recycleview);
        mPinPaiRecyclerView = (RecyclerView) mView.findViewById(R.id.pinpai_recycleview);
        mResetBut = (Button) mView.findViewById(R.id.reset_but);
        mSureBut = (Button) mView.findViewById(R.id.sure_but);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.reset_but:
                        resetCondition();
                        break;
                    case R.id.sure_but:
                        // The conditions are read and the search is sent before dismissing; the
                        // dismiss listener then restores brightness.
                        getSelectCondition();
                        mConditionDialog.dismiss();
                        break;
                }
            }
        };
        mSureBut.setOnClickListener(listener);
        mResetBut.setOnClickListener(listener);

        List<Map<String, Object>> mDialogData = new ArrayList<>();
        if (mSelectKindMap != null && !mSelectKindMap.isEmpty()) {
            for (Map<String, Object> item : (List<Map<String, Object>>) mSelectKindMap.get("child")) {
                mDialogData.addAll((List<Map<String, Object>>) item.get("child"));
            }
        }
        // Three-column grid. Selection starts at -1, meaning no cell is selected.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mTypeRecyclerView.setLayoutManager(layoutManager);
        mTradeDialogAdapter = new TradeDialogAdapter(this);
        mTradeDialogAdapter.setDatas(mDialogData);
        mTradeDialogAdapter.setSelectItme(-1);
        mTradeDialogAdapter.setOnItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onMyItemClickListener(View view, int position, Map<String, Object> allData) {
                Map<String, Object> map = mTradeDialogAdapter.getDatas().get(position);

            }
        });
        mTypeRecyclerView.setAdapter(mTradeDialogAdapter);


        RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        mPinPaiRecyclerView.setLayoutManager(layoutManager2);
        mPinPaiListAdapter = new PinPaiListAdapter(this);
        mPinPaiListAdapter.setDataList(mPinPaiList);
        mPinPaiListAdapter.setSelectItem(-1);
        mPinPaiListAdapter.setOnMyItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onMyItemClickListener(View view, int position, Map<String, Object> allData) {

            }

        });
        mPinPaiRecyclerView.setAdapter(mPinPaiListAdapter);

    }

    //    获取筛选条件
    private void getSelectCondition() {
        mMinprice = mStartPriceEdit.getText() + "";
        mMaxprice = mEndPriceEdit.getText() + "";

        if (mTradeDialogAdapter != null && mTradeDialogAdapter.getSelectItme() >= 0) {
            Map<String, Object> map = mTradeDialogAdapter.getDatas().get(mTradeDialogAdapter.getSelectItme());
            mClassno = map.get("no") + "";
        }

        if (mPinPaiListAdapter != null && mPinPaiListAdapter.getSelectItem() >= 0) {
            Map<String, Object> map = mPinPaiListAdapter.getDataList().get(mPinPaiListAdapter.getSelectItem());
            mBrand = map.get("brand") + "";
        }

        mPage = 1;
        showProgressDialog();
        goodsListAction();


    }

    //    重置筛选条件
    private void resetCondition() {
        mTradeDialogAdapter.setSelectItme(-1);
        mTradeDialogAdapter.notifyDataSetChanged();

        mPinPaiListAdapter.setSelectItem(-1);
        mPinPaiListAdapter.notifyDataSetChanged();

        mClassno = "";
        mBrand = "";
    }

    //    商品分类对话框
    private void showKindDialog() {
        if (mSearchPopuView == null) {
            mSearchPopuView = new SearchPopuView(SearchActivity.this);
            mSearchPopuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.reset_but:
                            mSearchPopuView.getKindDialogAdapter().setSelectItme(-1);
                            mSearchPopuView.getKindDialogAdapter().notifyDataSetChanged();
                            break;
                        case R.id.sure_but:

                            // With no row selected, categoryno stays empty. Confirming also clears
                            // class, brand and sort and resets all three arrows before searching
                            // from page 1.
                            int selectIndex = mSearchPopuView.getKindDialogAdapter().getSelectItme();
                            String categoryno = "";
                            if (selectIndex >= 0) {
                                mSelectKindMap = mSearchPopuView.getKindDialogAdapter().getDatas().get(selectIndex);
                                categoryno = "" + mSelectKindMap.get("no");
                            }
                            mCategoryno = categoryno;
                            mClassno = "";
                            mBrand = "";
                            mPaixuSign = "";
                            mImgGlobal.setImageResource(R.drawable.icon_def_arrow);
                            mImgXiaoliang.setImageResource(R.drawable.icon_def_arrow);
                            mImgPrice.setImageResource(R.drawable.icon_def_arrow);
                            mPage = 1;
                            showProgressDialog();
                            goodsListAction();

                            mSearchPopuView.dismiss();
                            break;
                    }
                }
            });

            mSearchPopuView.setOnMyItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onMyItemClickListener(View view, int position, Map<String, Object> allData) {
                }

            });

            mSearchPopuView.initConditionDialog();
            // indexOf compares by equals, so it gives -1 (no preselection) when mSelectKindMap is
            // empty or not in the list.
            mSearchPopuView.getKindDialogAdapter().setSelectItme(mKindDialogData.indexOf(mSelectKindMap));
            mSearchPopuView.setData(mKindDialogData);
            // 设置PopupWindow显示位置
            mSearchPopuView.showAtLocation(getWindow().getDecorView(),
                    Gravity.RIGHT | Gravity.TOP, 0, 0);
            toggleBright();
            // 设置PopupWindow关闭监听
            mSearchPopuView.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // popWindow消失时屏幕变亮
                    toggleBright();
                }
            });
        } else {
            mSearchPopuView.setData(mKindDialogData);
            mSearchPopuView.showAtLocation(getWindow().getDecorView(),
                    Gravity.RIGHT | Gravity.TOP, 0, 0);
            toggleBright();
        }
    }

    // popupWindow消失时屏幕变亮，显示时屏幕变暗
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        mAnimUtil.setValueAnimator(0.7f, 1.0f, 300);
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                float bgAlpha = bright ? progress : (1.7f - progress);
                bgAlpha(bgAlpha);
            }
        });
        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        mAnimUtil.startAnimator();
    }

    /**
     * Window alpha applies to the whole activity window behind the popup.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    /**
     * When isClean is set, the overlay's leftover image views are removed before the new flight is
     * added.
     */
    private void doAnim(Drawable drawable, int[] start_location) {
        if (!isClean) {
            setAnim(drawable, start_location);
        } else {
            try {
                animation_viewGroup.removeAllViews();
                isClean = false;
                setAnim(drawable, start_location);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = true;
            }
        }
    }

    /**
     * @description 创建动画层
     */
    private FrameLayout createAnimLayout() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * The image is a 60 dp square whose top-left corner sits at the given window position, with 5
     * px padding.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        parent.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                dip2px(this, 60), dip2px(this, 60));
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * The 0.5 rounds to the nearest pixel. For example, 60 dp at density 3.0 gives 180.5, which
     * truncates to 180, and at 1.5 it gives 90.
     */
    private int dip2px(Context context, float dipValue) {
        float reSize = context.getResources().getDisplayMetrics().density;
        return (int) ((dipValue * reSize) + 0.5f);
    }

    private void setAnim(final Drawable drawable, int[] start_location) {
        ImageView iview = new ImageView(this);
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview,
                start_location);
        view.setAlpha(0.6f);

        int[] end_location = new int[2];// 存储动画结束位置的X，Y坐标

        new Random();

        mCartImageView.getLocationInWindow(end_location);

        // Horizontal distance from the start to a point half a cart-width left of the cart's left
        // edge. For example, start x 500, cart left 40 and width 60 give -500 + 40 - 30 = -490.
        int pointx = 0 - start_location[0] + mCartImageView.getLeft() - mCartImageView.getWidth() / 2;
        // Vertical distance to the cart, less half its width. For example, cart y 1800, start y
        // 600 and width 60 give 1170.
        int pointy = end_location[1] - start_location[1] - mCartImageView.getWidth() / 2;

        //x轴方向动画
        Animation translateAnimationX = new TranslateAnimation(0, pointx, 0, 0);
        // Linear motion on X combined with accelerating motion on Y traces a falling curve.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数

        //y轴方向动画
        Animation translateAnimationY = new TranslateAnimation(0f, 0f, 0f, pointy);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数

        //设置旋转动画
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        //设置缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);


        // false lets each child keep its own interpolator, which the curved path needs. Without
        // fill-after the image snaps back at the end, so onAnimationEnd hides it.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);

        set.addAnimation(rotate);//添加旋转动画
        set.addAnimation(scaleAnimation);//添加缩放动画
        set.addAnimation(translateAnimationY);//Y轴平移动画
        set.addAnimation(translateAnimationX);//X轴平移动画
        set.setDuration(AnimationDuration);// 动画的执行时间

        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 记录正在执行的动画数量
                number++;
            }

            //动画重复执行的时候
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                number--;
                // Only when the last running flight ends is the overlay cleared, through the
                // handler, so concurrent flights are not removed mid-air.
                if (number == 0) {
                    isClean = true;
                    animHandler.sendEmptyMessage(0);
                }

                view.setVisibility(View.GONE);
                //开启购物车动画
                mCartImageView.startAnimation(mCartAnim);
            }
        });
        // 开始播放动画
        view.startAnimation(set);
    }

    /**
     * Created as a field with the no-argument constructor, so it uses the looper of the thread
     * that builds the activity. Message 0 empties the overlay and clears isClean.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    animation_viewGroup.removeAllViews();
                } catch (Exception e) {
                }
                isClean = false;
            }
        }
    };

    /**
     * Empties the flight overlay, then passes the call on to the superclass.
     */
    @Override
    public void onLowMemory() {
        isClean = true;
        try {
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClean = false;
        super.onLowMemory();
    }

}
