/*
 * Builds an order screen from a ViewPager of four OrderChildFragment pages and a row of four tab
 * layouts that stay in step with it. init sizes the title bar to cover the status bar, hides the
 * back control, and then calls initFragment. initFragment creates each page with its own "TYPE"
 * argument, attaches the pages through FragmentAdapter and registers a page listener. Swiping
 * (onPageSelected) and tapping a tab (onViewClicked) both go through changButSty, so each tab's
 * selected state, text size and underline follow the current page index 0 to 3. Request callbacks
 * only toggle the progress dialog and pass errors to dealFailInfo.
 */
package com.dormelia.android.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.ui.adapter.FragmentAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements RequestView so the base fragment's request flow can report progress and results here;
 * of the result callbacks, only loadDataError does anything.
 */
public class OrderManagerFragment extends BasicFragment implements RequestView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.divide_line)
    View mDivideLine;
    /**
     * Bound to top_layout; init replaces its layout params so its height covers both the status
     * bar and the title row.
     */
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    /**
     * Pages sit in the tab order all_lay, fukuan_lay, fahuo_lay, shouhuo_lay, so a page index and
     * a tab index are the same number.
     */
    @BindView(R.id.book_manager_page)
    ViewPager mBookManagerPage;
    /**
     * After any changButSty call for positions 0 to 3, exactly one of mLine1 to mLine4 is VISIBLE
     * and the rest are GONE.
     */
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.rb_but1)
    TextView mRbBut1;
    @BindView(R.id.all_lay)
    RelativeLayout mAllLay;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.rb_but2)
    TextView mRbBut2;
    @BindView(R.id.fukuan_lay)
    RelativeLayout mFukuanLay;
    @BindView(R.id.line3)
    View mLine3;
    @BindView(R.id.rb_but3)
    TextView mRbBut3;
    @BindView(R.id.fahuo_lay)
    RelativeLayout mFahuoLay;
    @BindView(R.id.line4)
    View mLine4;
    @BindView(R.id.rb_but4)
    TextView mRbBut4;
    @BindView(R.id.shouhuo_lay)
    RelativeLayout mShouhuoLay;
    private AnimUtil mAnimUtil;
    /**
     * The order of this list is the ViewPager index order that changButSty and onViewClicked
     * hard-code.
     */
    private List<Fragment> listFragment = new ArrayList<Fragment>();
    private OrderChildFragment mOrderChildFragment1;
    private OrderChildFragment mOrderChildFragment2;
    private OrderChildFragment mOrderChildFragment3;
    private OrderChildFragment mOrderChildFragment4;
    private FragmentAdapter fragmentAdapter;


    @Override
    public void init() {
        // The height is the title_item_height dimension plus the status bar height; for example, a
        // 48px title row with a 24px status bar gives 72px.
        int statusbarHeight = (int) getActivity().getResources().getDimension(R.dimen.title_item_height) + UtilTools.getStatusHeight2(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusbarHeight);
        mTitleBarView.setLayoutParams(layoutParams);
        // Top padding equal to the status bar height pushes the title content below the status
        // bar, leaving exactly title_item_height for the row itself.
        mTitleBarView.setPadding(0, UtilTools.getStatusHeight2(getActivity()), 0, 0);
        mLeftBackLay.setVisibility(View.GONE);
        mTitleText.setText(getResources().getString(R.string.bottom_order));
        mAnimUtil = new AnimUtil();
        // Sets dark mode on the status bar through StatusBarUtil for this screen.
        setBarTextColor();
        // Runs last, after the title bar views are configured.
        initFragment();
    }

    public void setBarTextColor() {
        StatusBarUtil.setDarkMode(getActivity());
    }

    private void initFragment() {
        Bundle bundle1 = new Bundle();
        // The four pages differ only in this TYPE string: "0", "99", "1" and "5" for indices 0 to
        // 3.
        bundle1.putString("TYPE", "0");
        mOrderChildFragment1 = new OrderChildFragment();
        mOrderChildFragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("TYPE", "99");
        mOrderChildFragment2 = new OrderChildFragment();
        mOrderChildFragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("TYPE", "1");
        mOrderChildFragment3 = new OrderChildFragment();
        mOrderChildFragment3.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("TYPE", "5");
        mOrderChildFragment4 = new OrderChildFragment();
        mOrderChildFragment4.setArguments(bundle4);


        // Adding at an index equal to the list's current size appends, so these calls leave the
        // pages at indices 0 to 3. On a list that already held pages, they would shift the older
        // entries instead.
        listFragment.add(0, mOrderChildFragment1);
        listFragment.add(1, mOrderChildFragment2);
        listFragment.add(2, mOrderChildFragment3);
        listFragment.add(3, mOrderChildFragment4);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // host activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), listFragment);
        mBookManagerPage.setAdapter(fragmentAdapter);
        mBookManagerPage.setOffscreenPageLimit(0);
        // Styles the tabs for the first page directly, because the listener below is registered
        // afterwards and onPageSelected does not fire for the initial item.
        changButSty(0);
        mBookManagerPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the user swipes between pages.
                changButSty(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The tab at position gets setSelected(true), the sp_16 size and a visible underline; the
     * other three get false, sp_14 and GONE. A position outside 0 to 3 matches no case and leaves
     * every tab unchanged.
     */
    private void changButSty(int position) {
        switch (position) {
            case 0:
                mRbBut1.setSelected(true);
                mRbBut2.setSelected(false);
                mRbBut3.setSelected(false);
                mRbBut4.setSelected(false);
                // getDimensionPixelSize has already converted the sp dimension to pixels, so
                // COMPLEX_UNIT_PX applies it as is instead of scaling it a second time.
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                mLine3.setVisibility(View.GONE);
                mLine4.setVisibility(View.GONE);
                break;
            case 1:
                mRbBut1.setSelected(false);
                mRbBut2.setSelected(true);
                mRbBut3.setSelected(false);
                mRbBut4.setSelected(false);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.GONE);
                mLine4.setVisibility(View.GONE);
                break;
            case 2:
                mRbBut1.setSelected(false);
                mRbBut2.setSelected(false);
                mRbBut3.setSelected(true);
                mRbBut4.setSelected(false);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mRbBut4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                mLine3.setVisibility(View.VISIBLE);
                mLine4.setVisibility(View.GONE);
                break;
            case 3:
                mRbBut1.setSelected(false);
                mRbBut2.setSelected(false);
                mRbBut3.setSelected(false);
                mRbBut4.setSelected(true);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                mLine3.setVisibility(View.GONE);
                mLine4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    public void showProgress() {
        // Delegates to the base fragment's dialog helpers.
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String requestTag) {

    }

    @Override
    public void loadDataError(Map<String, Object> map, String requestTag) {
        // All request failures go to the base fragment's shared handler, keyed by requestTag.
        dealFailInfo(map, requestTag);
    }

    /**
     * Tapping a tab both styles the tabs and moves the pager to the matching page.
     */
    @OnClick({R.id.all_lay, R.id.fukuan_lay, R.id.fahuo_lay, R.id.shouhuo_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_lay:
                changButSty(0);
                // changButSty runs first, so the tabs update even if the page is already current.
                // When the page does change, onPageSelected repeats the same styling, which leaves
                // the result unchanged.
                mBookManagerPage.setCurrentItem(0);
                break;
            case R.id.fukuan_lay:
                changButSty(1);
                mBookManagerPage.setCurrentItem(1);
                break;
            case R.id.fahuo_lay:
                changButSty(2);
                mBookManagerPage.setCurrentItem(2);
                break;
            case R.id.shouhuo_lay:
                changButSty(3);
                mBookManagerPage.setCurrentItem(3);
                break;
        }
    }
}
