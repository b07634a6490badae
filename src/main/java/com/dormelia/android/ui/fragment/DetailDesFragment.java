/*
 * Shows one product's detail page: a header with an image pager, indicator bars, name, prices and
 * rebate terms read from the "DATA" argument, above a two-column grid of goods fetched with a
 * "goods/list" POST. init renders the header first with an empty grid, then sends the request, and
 * loadDataSuccess feeds the returned "goodsList" back through responseData. addAction posts a
 * "cart/add" request and flies a translucent copy of the current image toward the hosting
 * DetailManagerActivity's cart view, using an overlay added to the window's decor view.
 * mRequestTag records the last request so that a "token/refresh" response can resend the cart
 * request.
 */
package com.dormelia.android.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.SampleHeader;
import com.dormelia.android.ui.activity.DetailManagerActivity;
import com.dormelia.android.ui.adapter.DetailGoodsAdapter;
import com.dormelia.android.ui.adapter.ViewPagerAdapter2;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 商品详细界面展示
 */
public class DetailDesFragment extends BasicFragment implements RequestView,ReLoadingData{
    /**
     * Content container handed to mPageView, which switches between it and a loading state.
     */
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Created once on the first responseData call; its non-null state is what sends later calls
     * down the refresh branch.
     */
    private DetailGoodsAdapter mDataAdapter;
    private List<Map<String,Object>> mDataList = new ArrayList<>();
    /**
     * mPage is reset by the refresh callback, bumped by load-more, and only checked in
     * responseData to decide whether to clear; mPageSize is the item count below which the list is
     * marked as having no more data.
     */
    private int mPage = 1,mPageSize = 10;
    //head_view
    private ViewPager mDetailViewPager;
    private TextView mAllView,mPriceTv,mCountView,mNameTv,mFanliTv,mBackMoneyTv;
    private ImageView buyImg,mAnimImageView;
    private LinearLayout mBottonLayout;
    private ViewPagerAdapter2 mPagerAdapter;
    /**
     * One indicator bar per entry of mImgList, indexed like the pager pages, so
     * MyPageChangeListener can recolour the bar at the selected position.
     */
    private ImageView[] mImageViews;
    /**
     * Image maps from the argument's "fileList"; its size sets both the number of pager pages and
     * the number of indicator bars.
     */
    private List<Map<String,Object>> mImgList = new ArrayList<Map<String, Object>>();
    private List<View> mViews;
    /**
     * The argument map; its "listInfo" submap supplies the header text and the billno sent when
     * adding to the cart.
     */
    private Map<String, Object> mDataMap = new HashMap<String, Object>();
    private Animation mCartAnim;
    private ViewGroup anim_mask_layout;
    /**
     * Name of the last request sent, checked after a token refresh to decide which request to
     * replay.
     */
    private String mRequestTag="";

    @Override
    public void init() {
        // initView must run first: it reads the arguments and builds the adapter and header views
        // that the goods-list response later fills.
        initView();
        goodsListAction();
    }

    /**
     * 获取商品列表
     */
    private void goodsListAction() {
        mRequestTag = "goods/list";
        Map<String, String> params = new HashMap<String, String>();
        // Always asks for page 1 with six items and empty filter fields; the query map passed
        // alongside is empty.
        params.put("pagesize", "6");
        params.put("currentpage", "1");
        params.put("categoryno", "");
        params.put("classno", "");
        params.put("brand", "");
        params.put("sort", "");
        params.put("ispush", "0");
        Map<String, String> querys = new HashMap<String, String>();
        mRequestPresenterImp.requestPostMapData(querys,"goods/list",params);
    }

    public void initView() {
        // Assumes the arguments hold a Serializable map under "DATA"; if either the arguments or
        // that map is missing, this line or the next throws NullPointerException.
        mDataMap = (Map<String, Object>) getArguments().getSerializable("DATA");
        mImgList = (List<Map<String, Object>>) mDataMap.get("fileList");

        mCartAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_collect);

        // The loading state stays up until responseData calls showContent.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        mPageView.setReLoadingData(this);

        // 两列垂直方向的网格布局
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(manager);
        int margin  = getResources().getDimensionPixelSize(R.dimen.dp_10);

        // Spacing of 10dp horizontally and vertically between the two grid columns, drawn in the
        // body background colour.
        mRefreshListView.addItemDecoration(SpacesItemDecoration.newInstance(
                margin,margin,
                manager.getSpanCount(), ContextCompat.getColor(getActivity(), R.color.body_bg)));

        //设置下拉刷新回调
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                responseData();
            }
        });
        //设置加载更多回调
        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore() {
                mPage++;
                responseData();
            }
        });
        // First call runs with the still-empty mDataList, so the header appears before any goods
        // arrive; since 0 < mPageSize the list is marked as ending.
        responseData();
    }

    private void responseData() {
        if (null == mDataAdapter) {
            mDataAdapter = new DetailGoodsAdapter(getActivity());
            mDataAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            // The header layout holds the pager, the counters, the indicator row and the text
            // views that the lookups below fill in.
            SampleHeader headerView = new SampleHeader(getActivity(), R.layout.fragment_detail_head_view);
            //添加头部
            mLRecyclerViewAdapter.addHeaderView(headerView);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);

            //use defaultItemAnimator
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setRefreshProgressStyle(22);
            mRefreshListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            // Both gestures are off, so this grid acts as a static display below the header.
            mRefreshListView.setLoadMoreEnabled(false);
            mRefreshListView.setPullRefreshEnabled(false);

            // 设置头部加载颜色
            mRefreshListView.setHeaderViewColor(R.color.colorAccent, R.color.gray_text6, android.R.color.white);
            // 设置底部加载颜色
            mRefreshListView.setFooterViewColor(R.color.colorAccent, R.color.gray_text6, android.R.color.white);

            //headView
            mDetailViewPager = (ViewPager) headerView.findViewById(R.id.pager);
            mAllView = (TextView)headerView.findViewById(R.id.tv_all_page);
            mCountView = (TextView)headerView.findViewById(R.id.tv_count_page);
            mBottonLayout = (LinearLayout)headerView.findViewById(R.id.viewGroup);
            mNameTv  = (TextView)headerView.findViewById(R.id.name_tv);
            mFanliTv  = (TextView)headerView.findViewById(R.id.fanli_tv);
            mPriceTv  = (TextView)headerView.findViewById(R.id.price_tv);
            mBackMoneyTv  = (TextView)headerView.findViewById(R.id.back_money_tv);
            // Needs the header views found just above, since it writes into them.
            initViewPager();
            //item点击
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String,Object> map = mDataAdapter.getDataList().get(position);
                    //查看详细界面
                    Intent intent = new Intent(getActivity(), DetailManagerActivity.class);
                    // Passes the tapped goods map under the same "DATA" key this fragment reads,
                    // so the opened detail page uses the same layout for that item.
                    intent.putExtra("DATA", (Serializable) map);
                    getActivity().startActivity(intent);
                }
            });

        } else {
            // On page 1 the old items are dropped first, so a refresh replaces the grid instead of
            // appending to it.
            if (mPage == 1) {
                mDataAdapter.clear();
            }
            // The header is rebuilt from mDataMap on every data update.
            initViewPager();
            mDataAdapter.addAll(mDataList);
            mDataAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        mRefreshListView.refreshComplete(mPageSize);
        // Fewer items than mPageSize means the end was reached; e.g. a response of 6 goods gives 6
        // < 10, so setNoMore(true).
        if (mDataList.size() < mPageSize) {
            //the end
            mRefreshListView.setNoMore(true);
        }else {
            mRefreshListView.setNoMore(false);
        }
        mPageView.showContent();
    }

    /**
     * 初始化头部商品信息和图片
     */
    private void initViewPager() {
        // Clears the bars from any earlier build so repeated calls don't stack duplicate
        // indicators.
        mBottonLayout.removeAllViews();
        Map<String, Object> dataMap = (Map<String, Object>) mDataMap.get("listInfo");
        // String concatenation turns a missing value into the text "null" instead of throwing.
        mNameTv.setText(dataMap.get("listedinfo")+"");
        mPriceTv.setText(UtilTools.getRMBMoney(dataMap.get("retailprice")+""));
        mBackMoneyTv.setText(UtilTools.getRMBMoney(dataMap.get("rebateprice")+""));
        // E.g. term 12 and rate 5 produce "返利周期：12个月 | 返点：5%".
        mFanliTv.setText("返利周期："+dataMap.get("term")+"个月 | 返点："+dataMap.get("rate")+"%");
        mImageViews = new ImageView[mImgList.size()];

        for (int i = 0; i < mImgList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            mImageViews[i] = imageView;
            // Every bar after the first gets a 15px left gap; lp is the same object already set on
            // the view, so changing it before addView still applies.
            if (i != 0) {
                lp.leftMargin = 15;
            }
            //默认选中的是第一张图片，此时第一个小圆点是选中状态，其他不是
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.red_rectangle);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.gray_rectangle);
            }
            mBottonLayout.addView(mImageViews[i]);
        }
        // Pager height is the screen width minus dip2px(30), so the image area scales with the
        // screen width.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                UtilTools.getScreenWidth(getActivity()) - UtilTools.dip2px(getActivity(),30));
        mDetailViewPager.setLayoutParams(param);

        // Shows the total as "/N"; the current page number goes into mCountView through
        // MyPageChangeListener.
        mAllView.setText("/"+mImgList.size());

        mViews = new ArrayList<View>();
        for (int i = 0; i < mImgList.size(); i++) {
            ImageView photoView = new ImageView(getActivity());
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page view carries its image map under glide_tag; the adapter receives both the
            // views and mImgList.
            photoView.setTag(R.id.glide_tag,mImgList.get(i));
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mViews.add(photoView);
        }
        mPagerAdapter = new ViewPagerAdapter2(getActivity(), mViews,mImgList);
        mDetailViewPager.setAdapter(mPagerAdapter);
        mDetailViewPager.addOnPageChangeListener(new MyPageChangeListener());
        // Starts on the first page, which matches the first bar being drawn as selected.
        mDetailViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_des;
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
    public void loadDataSuccess(Map<String, Object> params,String requestUrl) {
        // Responses are routed by the request URL they came from.
        switch (requestUrl){
            case "goods/list"://商品列表
                mDataList = (List<Map<String, Object>>) params.get("goodsList");
                responseData();
                break;
            case "token/refresh"://刷新token
                // Stores the new token in the shared MbsConstans field and clears the inherited
                // refresh flag; only a pending "cart/add" is replayed, other requests are not.
                MbsConstans.REFRESH_TOKEN = params.get("refresh-token")+"";
                mIsRefreshToken = false;
                switch (mRequestTag){
                    case "cart/add":
                        addCartAction();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> params,String requestUrl) {
        // The "version" case does nothing, so every error, whatever its URL, ends up in
        // dealFailInfo.
        switch (requestUrl){
            case "version":
                break;
        }
        dealFailInfo(params,requestUrl);
    }

    /**
     * 加入购物车
     */
    private void addCartAction() {
        Map<String, Object> dataMap = (Map<String, Object>) mDataMap.get("listInfo");
        // The tag is set before sending so that, if a token refresh answers instead,
        // loadDataSuccess can resend this request.
        mRequestTag = "cart/add";
        Map<String, String> params = new HashMap<String, String>();
        params.put("billno", dataMap.get("billno")+"");
        // Always adds exactly one unit of the product identified by billno.
        params.put("buynum", "1");
        Map<String, String> querys = new HashMap<String, String>();
        mRequestPresenterImp.requestPostMapData(querys,"cart/add",params);
    }

    public void addAction() {
        // The request is sent and the animation starts at once, without waiting for the server's
        // answer.
        addCartAction();
        // Takes the view of the page now shown, so initViewPager must have run; the flying copy
        // shares its drawable.
        ImageView imageView = (ImageView) mViews.get(mDetailViewPager.getCurrentItem());
        buyImg= new ImageView(getActivity());// buyImg是动画的图片，取当前显示的商品图片
        buyImg.setImageDrawable(imageView.getDrawable());// 设置buyImg的图片
        buyImg.setScaleType(ImageView.ScaleType.FIT_XY);// 设置buyImg的显示方式
        buyImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UtilTools.getScreenWidth(getActivity()) - 10));
        buyImg.setAlpha(0.6f);
        //获取商品图片x,y
        int[] mParticLocation = new int[2];
        Rect rect = new Rect();
        // Starts the flight from the pager's window position when any part of it is visible,
        // otherwise from the window's top-left corner.
        if (mDetailViewPager.getLocalVisibleRect(rect)) {
            mDetailViewPager.getLocationInWindow(mParticLocation);
        } else {
            mParticLocation[0] = 0;
            mParticLocation[1] = 0;

        }
        setAnim(buyImg, mParticLocation);

    }

    private ViewGroup createAnimLayout() {
        // Each flight adds its own transparent full-size layer to the decor view; onAnimationEnd
        // removes it again.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        //LinearLayout是我们为在decorview中添加的图层界面
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);//界面的布局属性
        animLayout.setLayoutParams(lp);
        // The layer gets id Integer.MAX_VALUE.
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);//为decorview添加界面
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // Places the view by margins inside the overlay, with height screen width minus 10px and
        // full width.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UtilTools.getScreenWidth(getActivity()) - 10);//buyImg的动画宽高与buyImg原始的宽高相同
        lp.leftMargin = x;//buyImg的坐标x
        lp.topMargin = y;//buyImg的坐标y
        view.setLayoutParams(lp);
        return view;
    }

    private void setAnim(final View v, int[] mParticLocation) {
        System.out.println(mParticLocation);
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();//创建图层
        // The final local keeps this flight's overlay for the end callback, even if a later flight
        // replaces anim_mask_layout.
        final ViewGroup maskLayout = anim_mask_layout;
        anim_mask_layout.addView(v);//把buyImg添加到图层中
        final View view = addViewToAnimLayout(anim_mask_layout, v,
                mParticLocation);//为图层添加界面
        // The host must be a DetailManagerActivity; with any other activity the cast throws
        // ClassCastException.
        int[] cart_location = new int[2];//存放购物车控件的位置坐标
        ((DetailManagerActivity)getActivity()).getDetailShoppingCart().getLocationInWindow(cart_location);//购物车控件的位置坐标
        // Phase one, 0–500ms: shrinks to 20% around the view's centre.
        Animation translateAnimation = new ScaleAnimation(
                1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        translateAnimation.setDuration(500); //数值越大，越慢
        translateAnimation.setFillAfter(true);
        //购物车中心x - 图片中心x
        int offsetX = cart_location[0] + ((DetailManagerActivity)getActivity()).getDetailShoppingCart().getWidth()/2 - (mParticLocation[0] + UtilTools.getScreenWidth(getActivity()) / 2);
        //购物车部分高度
        int deltaHeight = 10;
        //偏差高度
        int offsetY = cart_location[1] + deltaHeight + ((DetailManagerActivity)getActivity()).getDetailShoppingCart().getHeight() - (mParticLocation[1] + UtilTools.getScreenWidth(getActivity()) / 2);
        // The offsets above assume the image centre is half a screen width from its left and top
        // edges; e.g. cart at x=900 with width 100 gives 950, image at x=0 on a 1080px screen
        // gives 540, so offsetX = 410; cart at y=1800, height 120 plus 10 gives 1930, image top
        // 200 plus 540 gives 740, so offsetY = 1190.
        TranslateAnimation translateAnimationRight = new TranslateAnimation(0, offsetX, 0, 0);
        translateAnimationRight.setInterpolator(new LinearInterpolator());
        translateAnimationRight.setRepeatCount(0);//动画重复执行的次数
        translateAnimationRight.setFillAfter(true);
        translateAnimationRight.setStartOffset(500);//动画延迟开始时间
        translateAnimationRight.setDuration(800);

        // Phase two runs from 500ms to 1300ms; linear horizontal movement combined with
        // accelerating vertical movement bends the path into a curve that drops onto the cart.
        TranslateAnimation translateAnimationTop = new TranslateAnimation(0, 0, 0, offsetY);
        translateAnimationTop.setInterpolator(new AccelerateInterpolator());
        translateAnimationTop.setRepeatCount(0);//动画重复执行的次数
        translateAnimationRight.setFillAfter(true);
        translateAnimationTop.setDuration(800);
        translateAnimationTop.setStartOffset(500);//动画延迟开始时间

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setStartOffset(500);
        rotateAnimation.setRepeatCount(0);//动画重复执行的次数
        rotateAnimation.setFillAfter(true);


        // Scale factors multiply within the set, so after both scales the copy is about 6% of its
        // size (0.2 × 0.3).
        Animation fadeAnimation = new ScaleAnimation(
                1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        fadeAnimation.setDuration(800); //数值越大，越慢
        fadeAnimation.setStartOffset(500);//动画延迟开始时间
        fadeAnimation.setRepeatCount(0);//动画重复执行的次数
        fadeAnimation.setFillAfter(true);

        // Passing false lets each child keep its own interpolator; fill-after is off for the set,
        // and the view is hidden at the end anyway.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimation);

        set.addAnimation(fadeAnimation);
        set.addAnimation(rotateAnimation);
        set.addAnimation(translateAnimationTop);
        set.addAnimation(translateAnimationRight);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the copy and, after removing the overlay, plays mCartAnim on the cart view
                // so the cart reacts to the arrival.
                v.setVisibility(View.GONE);
                // Empties and detaches this flight's overlay once the flight ends.
                maskLayout.removeAllViews();
                ((ViewGroup) maskLayout.getParent()).removeView(maskLayout);
                //购物车图标动画
                ((DetailManagerActivity) getActivity()).getDetailShoppingCart().startAnimation(mCartAnim);
            }
        });

        view.startAnimation(set);
    }

    @Override
    public void reLoadingData() {
    }

    /**
     * Only onPageSelected acts; e.g. selecting pos 2 sets the counter to "3", turns bar 2 red and
     * all others gray.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            mCountView.setText((pos + 1)+"");
            for (int i = 0; i < mImageViews.length; i++) {
                if (i == pos) {
                    mImageViews[i].setBackgroundResource(R.drawable.red_rectangle);
                } else {
                    mImageViews[i].setBackgroundResource(R.drawable.gray_rectangle);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

}
