/*
 * Builds the home screen: a two-column pull-to-refresh goods list whose header holds a banner
 * carousel, an icon grid and a list of goods grouped by category, plus a right-side category popup
 * that leads to search. initView sizes the title bar, wires the list and sends two POST requests
 * through the inherited presenter. loadDataSuccess routes each response by its path, and
 * goods/main fills the banner and category lists that responseData pushes into the header views.
 * The popup is built on its first opening and reused after that; showing it and dismissing it each
 * run toggleBright, which animates the activity window's alpha between 1.0 and 0.7. mRequestTag
 * records the last request path so that a token refresh can resend goods/main.
 */
package com.dormelia.android.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.dialog.utils.CornerUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.SampleHeader;
import com.dormelia.android.ui.activity.DetailManagerActivity;
import com.dormelia.android.ui.activity.SearchActivity;
import com.dormelia.android.ui.activity.WebViewActivity;
import com.dormelia.android.ui.adapter.GoodsAdapter;
import com.dormelia.android.ui.adapter.HomeGridViewAdapter;
import com.dormelia.android.ui.adapter.IndexGoodsKindAdapter;
import com.dormelia.android.ui.adapter.KindDialogAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ReLoadingData so that the PageView's error state can call reLoadingData to retry the
 * main request.
 */
public class IndexFragment extends BasicFragment implements ReLoadingData{

    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;


    @BindView(R.id.title_bar_view)
    LinearLayout mTitleBarView;
    @BindView(R.id.index_search_edit)
    TextView mIndexSearchEdit;

    /**
     * Path of the most recently sent request. initView sends goods/main and then goods/gategory,
     * so after setup it holds goods/gategory until initAction runs again.
     */
    private String mRequestTag = "";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Banner entries from carouselList. They are cleared and refilled on each goods/main response
     * and bound by initViewPager.
     */
    private List<Map<String,Object>> mBannerList = new ArrayList<>();
    /**
     * Rows copied into mDataAdapter each time responseData runs, after the adapter has been
     * cleared.
     */
    private List<Map<String,Object>> mIndexList = new ArrayList<>();
    /**
     * Category maps shown by IndexGoodsKindAdapter in the header. initData fills it from cateList,
     * and initListData appends to it one response at a time.
     */
    private List<Map<String,Object>> mKindData = new ArrayList<>();
    /**
     * Categories for the popup. The goods/gategory response replaces this list, and the dialog
     * adapter picks it up when it is built or on each later opening.
     */
    private List<Map<String,Object>> mDialogData  = new ArrayList<>();
    private GoodsAdapter mDataAdapter;
    /**
     * Page counter: reset to 1 on pull refresh and only advanced on load more, which responseData
     * disables.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private BGABanner mBGABanner;

    private RecyclerView mIndexGridView,mTypeRecyclerView;
    private RecyclerView mKindGoodsView;
    @BindView(R.id.index_kind)
    LinearLayout mIndexKind;

    /**一个整个布局的弹窗*/
    private PopupWindow mConditionDialog;
    @BindView(R.id.content)
    LinearLayout mContent;

    private Button mSureBut,mResetBut;
    /**
     * Root of the popup layout, inflated once. Later openings reuse it to resize its bottom
     * spacer.
     */
    private View popView;

    @BindView(R.id.page_view)
    PageView mPageView;

    //弹窗背景变暗的动画
    private AnimUtil mAnimUtil;
    /**
     * False means the next toggleBright dims the window from 1.0 to 0.7, and true means it
     * restores the window. The end listener flips it after each animation.
     */
    private boolean bright = false;

    /**
     * Created in initConditionDialog on the first popup opening. The reuse branch of
     * initPopupWindow and the confirm and reset handlers rely on it already existing.
     */
    private KindDialogAdapter mKindDialogAdapter;
    @BindView(R.id.home_lay)
    RelativeLayout mHomeLay;

    private LinearLayout mKindLay;

    @Override
    public void init() {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }


    private void initView() {

        // Must exist before any popup opens, because toggleBright drives its animator.
        mAnimUtil = new AnimUtil();
        // PageView swaps mContent for loading, empty or error states. Loading stays up until
        // responseData or loadDataError picks another state.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        mPageView.setReLoadingData(this);
        // Height is the title dimension plus the status bar height, and the top padding is the
        // status bar height, so the bar content sits just below the status bar; for example, a
        // 150px dimension and a 60px status bar give 210px with 60px of padding.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.title_item_height) + UtilTools.getStatusHeight2(getActivity()));
        mTitleBarView.setLayoutParams(layoutParams);
        mTitleBarView.setPadding(0,UtilTools.getStatusHeight2(getActivity()),0,0);

        // The main goods list lays items out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRefreshListView.setLayoutManager(layoutManager);
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 1 and resends goods/main; responseData then ends
                // the refresh indicator.
                mPage = 1;
                initAction();
            }
        });
        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage ++;
            }
        });
        setBarTextColor();

        // initGoodKind's response only sets mDialogData, so the order in which the two responses
        // arrive doesn't affect the list.
        initAction();
        initGoodKind();
    }

    public void setBarTextColor(){
        StatusBarUtil.setDarkMode(getActivity());
    }

    private void initAction() {

        // The tag is set before sending so that a token/refresh response knows which request to
        // resend.
        mRequestTag = "goods/main";
        HashMap<String,String> map = new HashMap<>();

        // Both maps are empty, so the request carries no parameters.
        HashMap<String,String> conditionMap = new HashMap<>();

        mRequestPresenterImp.requestPostMapData(conditionMap,mRequestTag,map);
    }


    private void initGoodKind() {
        mRequestTag = "goods/gategory";
        HashMap<String,String> map = new HashMap<>();

        HashMap<String,String> conditionMap = new HashMap<>();

        mRequestPresenterImp.requestPostMapData(conditionMap,mRequestTag,map);
    }

    private void initListData(Map<String, Object> listData) {
        // backCon carries "size", the number of category responses expected, and doubles as the
        // category entry stored in mKindData.
        Map<String,Object> backCon = (Map<String, Object>) listData.get("backCon");
        // For example, size "3" makes responseData run once the third category has been appended.
        int total = UtilTools.getIntFromStr(backCon.get("size")+"");
        // An empty kindList is set first, so a category with no goodsList still shows with no
        // goods.
        backCon.put("kindList",new ArrayList<Map<String,Object>>());
        if(listData.get("goodsList") != null){
            backCon.put("kindList",(List<Map<String, Object>>)listData.get("goodsList"));
        }

        mKindData.add(backCon);
        if(mKindData.size() == total){
            responseData();
        }
    }

    private void initData(Map<String, Object> returnData) {
        // Clearing first makes a repeated goods/main response (refresh or retry) replace the lists
        // instead of appending to them.
        mKindData.clear();
        mBannerList.clear();

        List<Map<String,Object>> goodsKindList  = (List<Map<String, Object>>) returnData.get("cateList");
        // Keeps only categories whose "goodslist" has at least one item; a cateList of three
        // entries with one empty list yields two header sections.
        for(Map<String,Object> kindData : goodsKindList){
            List<Map<String,Object>> goodsList = (List<Map<String, Object>>) kindData.get("goodslist");
            if(goodsList != null && goodsList.size() > 0){
                mKindData.add(kindData);
            }
        }
        List<Map<String,Object>> bannerList = (List<Map<String, Object>>) returnData.get("carouselList");
        mBannerList.addAll(bannerList);

        responseData();
    }

    private void responseData() {

        // The header and its nested views exist only after this first pass inflates SampleHeader.
        // initViewPager and initKindView depend on the fields set here, so they are called only
        // below.
        if(mDataAdapter == null){
            mDataAdapter = new GoodsAdapter(getActivity());
            mDataAdapter.addAll(mIndexList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

            SampleHeader header = new SampleHeader(getActivity(), R.layout.fragment_home_head_view);
            mLRecyclerViewAdapter.addHeaderView(header);//添加头部信息
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);

            mRefreshListView.setPullRefreshEnabled(true);
            // Only pull refresh is enabled; load more stays off, so onLoadMore is not triggered by
            // scrolling.
            mRefreshListView.setLoadMoreEnabled(false);
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setRefreshProgressStyle(22);

            mRefreshListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            mRefreshListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

            // These views live inside the header layout, not in the fragment's own layout, so they
            // are looked up on header.
            mKindLay = header.findViewById(R.id.kind_parent_lay);
            mIndexGridView = header.findViewById(R.id.gird_view);
            mBGABanner = header.findViewById(R.id.banner_main_alpha);
            mKindGoodsView = header.findViewById(R.id.goods_kind_view);

            mIndexGridView.setHasFixedSize(true);
            mIndexGridView.setNestedScrollingEnabled(false);
            // The header icon grid shows five icons per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),5);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mIndexGridView.setLayoutManager(layoutManager);

            // The category list is a vertical stack nested inside the header, with its own
            // scrolling turned off.
            mKindGoodsView.setHasFixedSize(true);
            mKindGoodsView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mKindGoodsView.setLayoutManager(linearLayoutManager);

            // Every item click opens DetailManagerActivity with no extras, whatever the position.
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), DetailManagerActivity.class);
                    getActivity().startActivity(intent);
                }
            });


            initViewPager();
            initKindView();
        }else{
            // Later responses reuse the adapters: the list is cleared, the header sections are
            // rebound and the list is refilled before notifying.
            mDataAdapter.clear();
            initKindView();
            initViewPager();
            mDataAdapter.addAll(mIndexList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        // Ends the pull-to-refresh state, whether this pass came from a refresh or from the first
        // load.
        mRefreshListView.refreshComplete(20);

        // Content shows if there is at least one banner or at least one list row; the empty state
        // shows only when both are empty.
        if(mBannerList != null && mBannerList.size() > 0){
            mPageView.showContent();
        }else{
            if(mIndexList != null && mIndexList.size() > 0){
                mPageView.showContent();
            }else {
                mPageView.showEmpty();
            }
        }
        // Closes the progress dialog that reLoadingData opens for a retry.
        dismissProgressDialog();
    }

    private void initKindView() {
        // A new adapter is bound each time, so the category list always reflects the current
        // mKindData.
        IndexGoodsKindAdapter goodsKindAdapter = new IndexGoodsKindAdapter(getActivity());
        goodsKindAdapter.setDataList(mKindData);
        mKindGoodsView.setAdapter(goodsKindAdapter);
    }

    private void initViewPager() {

        // Autoplay runs only with two or more banners; a single banner stays still.
        mBGABanner.setAutoPlayAble(mBannerList.size() > 1);
        mBGABanner.setData(R.layout.item_banner_view,mBannerList,null);

        mBGABanner.setAdapter(new BGABanner.Adapter<View, Object>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

                Map<String,Object> bannerMap = (Map<String, Object>) model;
                final ImageView view = (ImageView) itemView.findViewById(R.id.banner_view);

                // Prefixing with "" turns the stored value into a string before it is passed as
                // the image address.
                GlideUtils.loadImage(getActivity(),"" + bannerMap.get("picture"),view);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A non-empty "gpage" value opens WebViewActivity, passed under the extra
                        // key "id"; when UtilTools.empty reports it empty, the click does nothing.
                        String webUrl = "" + bannerMap.get("gpage");
                        if(!UtilTools.empty(webUrl)){
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("id",webUrl);
                            startActivity(intent);
                        }
                    }
                });

            }
        });

    }

    /**
     * Builds ten fixed entries, the same five labels and codes twice with one drawable; in the
     * five-column grid set up in responseData, that fills two rows.
     */
    private void initGridView() {

        List<Map<String,Object>> dataList = new ArrayList<>();

        Map<String,Object> map1 = new HashMap<>();
        map1.put("url",R.drawable.default_bank);
        map1.put("name","更新");
        map1.put("code","0001");

        dataList.add(map1);

        Map<String,Object> map2 = new HashMap<>();
        map2.put("url",R.drawable.default_bank);
        map2.put("name","排行");
        map2.put("code","0002");

        dataList.add(map2);

        Map<String,Object> map3 = new HashMap<>();
        map3.put("url",R.drawable.default_bank);
        map3.put("name","最新");
        map3.put("code","0003");

        dataList.add(map3);

        Map<String,Object> map4 = new HashMap<>();
        map4.put("url",R.drawable.default_bank);
        map4.put("name","分类");
        map4.put("code","0004");

        dataList.add(map4);

        Map<String,Object> map5 = new HashMap<>();
        map5.put("url",R.drawable.default_bank);
        map5.put("name","游戏");
        map5.put("code","0005");

        dataList.add(map5);

        Map<String,Object> map6 = new HashMap<>();
        map6.put("url",R.drawable.default_bank);
        map6.put("name","更新");

        map6.put("code","0001");
        dataList.add(map6);

        Map<String,Object> map7 = new HashMap<>();
        map7.put("url",R.drawable.default_bank);
        map7.put("name","排行");
        map7.put("code","0002");

        dataList.add(map7);

        Map<String,Object> map8 = new HashMap<>();
        map8.put("url",R.drawable.default_bank);
        map8.put("name","最新");
        map8.put("code","0003");

        dataList.add(map8);

        Map<String,Object> map9 = new HashMap<>();
        map9.put("url",R.drawable.default_bank);
        map9.put("name","分类");
        map9.put("code","0004");

        dataList.add(map9);

        Map<String,Object> map10 = new HashMap<>();
        map10.put("url",R.drawable.default_bank);
        map10.put("name","游戏");
        map10.put("code","0005");

        dataList.add(map10);


        HomeGridViewAdapter gridViewAdapter = new HomeGridViewAdapter(getActivity());
        gridViewAdapter.setDataList(dataList);
        mIndexGridView.setAdapter(gridViewAdapter);

    }


    @Override
    public void loadDataSuccess(Map<String, Object> returnData, String path) {
        // Each response is dispatched by the request path it answers.
        switch (path){
            case "goods/main":
                initData(returnData);
                break;
            case "goods/list":
                initListData(returnData);
                break;
            case "token/refresh":
                // Stores the new refresh token, clears the inherited refresh flag, and resends
                // goods/main if that was the last request tagged.
                MbsConstans.REFRESH_TOKEN = "" + returnData.get("refresh-token");
                mIsRefreshToken = false;
                switch (mRequestTag){
                    case "goods/main":
                        initAction();
                        break;
                    default:
                }
                break;
            case "goods/gategory":
                // cateList is turned into its string form and parsed as JSON into the list the
                // popup displays.
                List<Map<String,Object>> conditionList = JSONUtil.jsonToList("" + returnData.get("cateList"));
                mDialogData = conditionList;
                break;
            default:
        }
    }

    @Override
    public void loadDataError(Map<String, Object> returnData, String path) {
        // The inherited dealFailInfo runs for every path; only a goods/main failure swaps the page
        // to the network-error state.
        dealFailInfo(returnData,path);
        switch (path){
            case "goods/main":
                mPageView.showNetworkError();
                break;
        }
    }


    /**
     * Clicks reach here through the listeners set up in IndexFragment_ViewBinding.
     */
    @OnClick({R.id.index_search_edit, R.id.index_kind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_search_edit:
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.index_kind:
               showDialog();
                break;
            default:
        }
    }

    @Override
    public void reLoadingData() {
        // Shows a progress dialog, which responseData dismisses once goods/main succeeds again.
        showProgressDialog();
        initAction();
    }

    /**
     * 封装后在外调用的接口
     */
    public void showDialog() {
       initPopupWindow();
    }


    private void initPopupWindow() {

        // Used below as the height of the popup's bottom spacer, which reserves the navigation
        // bar's space.
        int horiKeybordHeight = UtilTools.getNavigationBarHeight(getActivity());

        // The first opening builds and shows the popup; later openings only refresh its data and
        // spacer and show it again.
        if(mConditionDialog == null){
            popView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_index_condition,null);
            mConditionDialog = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Clipping is off so the popup can extend under the status bar, and the content is
            // padded down by the status bar height to compensate.
            mConditionDialog.setClippingEnabled(false);

            LinearLayout contentLay = popView.findViewById(R.id.content_lay);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentLay.setLayoutParams(layoutParams);
            contentLay.setPadding(0,UtilTools.getStatusHeight2(getActivity()),0,0);

            initConditionDialog(popView);

            LinearLayout bLay = popView.findViewById(R.id.navigation_b_view);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,horiKeybordHeight) ;
            bLay.setLayoutParams(layoutParams1);

            //设置宽度
            int width = UtilTools.getScreenWidth(getActivity());
            int height = UtilTools.getScreenHeight(getActivity());
            // The popup takes 80% of the screen width; on a 1080px-wide screen that is 864px.
            mConditionDialog.setWidth((int) (width * 0.8));
            mConditionDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable, here fully transparent with 5dp corners, is set together with
            // outside-touchable so that a tap outside the popup closes it.
            mConditionDialog.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00000000"), UtilTools.dip2px(getActivity(), 5)));
            mConditionDialog.setOutsideTouchable(true);


            //设置动画效果
            mConditionDialog.setAnimationStyle(R.style.PopupAnimation);
            mConditionDialog.update();
            mConditionDialog.setTouchable(true);
            mConditionDialog.setFocusable(true);

                    // Anchored to the top right of mHomeLay, then the window is dimmed.
                    mConditionDialog.showAtLocation(mHomeLay, Gravity.RIGHT | Gravity.TOP, 0, 0);
                    toggleBright();

            // Every dismissal, including the one in getSelectCondition, restores the window
            // brightness.
            mConditionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleBright();
                }
            });
        }else{
            // Pushes the latest category list from goods/gategory into the existing adapter before
            // showing the popup again.
            mKindDialogAdapter.setDatas(mDialogData);
            LinearLayout bLay = popView.findViewById(R.id.navigation_b_view);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,horiKeybordHeight) ;
            bLay.setLayoutParams(layoutParams1);

            // Reopenings anchor to the activity's decor view instead of mHomeLay.
            mConditionDialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);

            toggleBright();
        }


    }



    private void toggleBright() {
        // 三个参数分别为起始值 结束值 时长
        mAnimUtil.setValueAnimator(0.7f, 1.0f, 300);
        // Each call registers its own update and end listeners on mAnimUtil before starting.
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {

            @Override
            public void progress(float progress) {
                // When the window is not yet dimmed, a value v becomes 1.7 − v, so 0.7 becomes 1.0
                // and 0.8 becomes 0.9, running the fade from full to dim; otherwise v is used as
                // is, running from dim back to full.
                float bgAlpha = progress;
                if (!bright) {
                    bgAlpha = 1 + 0.7f - bgAlpha;
                }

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
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void bgAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }

    private void initConditionDialog(View view) {
        // Looks up the popup's category grid and buttons inside the inflated popup view.
        mTypeRecyclerView = (RecyclerView) view.findViewById(R.id.type_recycleview);

        mResetBut = view.findViewById(R.id.reset_but);
        mSureBut = view.findViewById(R.id.sure_but);

        // One listener serves both buttons, telling them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.reset_but:
                        resetCondition();
                        break;
                    case R.id.sure_but:
                        getSelectCondition();
                        break;
                    default:
                        break;
                }
            }
        };
        mSureBut.setOnClickListener(onClickListener);
        mResetBut.setOnClickListener(onClickListener);

        // Categories in the popup are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        mTypeRecyclerView.setLayoutManager(layoutManager);
        mKindDialogAdapter = new KindDialogAdapter(getActivity());

        mKindDialogAdapter.setDatas(mDialogData);

        mKindDialogAdapter.setOnItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onMyItemClickListener(View view, int position, Map<String, Object> data) {

            }
        });

        mTypeRecyclerView.setAdapter(mKindDialogAdapter);
    }

    private void getSelectCondition() {

        // A negative value means nothing is selected, which leaves categoryno empty; otherwise the
        // selected category's "no" field is sent.
        int selectPosition = mKindDialogAdapter.getSelectItme();
        String selectKind = "";
        if(selectPosition >= 0){
            selectKind = "" +  mKindDialogAdapter.getDatas().get(selectPosition).get("no");
        }

        Intent intent = new Intent(getActivity(),SearchActivity.class);
        intent.putExtra("categoryno",""+selectKind);
        startActivity(intent);

        // Dismissing also fires the dismiss listener, which restores the window brightness.
        mConditionDialog.dismiss();
    }

    private void resetCondition() {
        // -1 clears the selection, and the refresh redraws every item as unselected.
        mKindDialogAdapter.setSelectItme(-1);
        mKindDialogAdapter.notifyDataSetChanged();
    }
}
