/*
 * Runs a three-tab list screen. A ViewPager holds three MyKehuFragment instances that differ only
 * in their TYPE argument, and a RadioGroup of three buttons mirrors the current page. Swiping a
 * page checks the matching button, and checking a button moves the pager, so both paths reach the
 * radio listener, which also hands the current search text to that page's fragment. The search box
 * only ever talks to the visible fragment: typing calls setSearchStr, while the keyboard search
 * key or the search button calls searchAction. Page index, list position and button order must
 * stay aligned as 0, 1 and 2.
 */
package com.dormelia.android.ui.busi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.ui.adapter.FragmentAdapter;
import com.dormelia.android.ui.busi.fragment.MyKehuFragment;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyKehuActivity extends BasicActivity implements RequestView {
    @BindView(R.id.food_manager_page)
    ViewPager mFoodManagerPage;
    @BindView(R.id.rb_but1)
    RadioButton mRbBut1;
    @BindView(R.id.rb_but2)
    RadioButton mRbBut2;
    @BindView(R.id.rb_but3)
    RadioButton mRbBut3;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.lay1)
    RelativeLayout mLay1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.lay2)
    RelativeLayout mLay2;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.lay3)
    RelativeLayout mLay3;
    @BindView(R.id.back_view)
    ImageView mBackView;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.index_search_button)
    TextView mIndexSearchButton;

    private FragmentManager fm;
    /**
     * Page order is fixed: positions 0, 1 and 2 hold myKehuFragment1, 2 and 3. The adapter, the
     * radio buttons and every switch on position in this class depend on that order.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * Kept as fields so the listeners can reach a given page's fragment directly, without going
     * through the adapter.
     */
    private MyKehuFragment myKehuFragment1;
    private MyKehuFragment myKehuFragment2;
    private MyKehuFragment myKehuFragment3;
    @Override
    public int getContentView() {
        return R.layout.activity_mykehu_manager;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this,
                MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        fm = getSupportFragmentManager();
        mFoodManagerPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back is allowed only on the first page. On pages 1 and 2 the drag is left
                // to the pager.
                mSwipeBackHelper.setSwipeBackEnable(position == 0);
                // RadioGroup.check fires the radio listener only when the checked id actually
                // changes. That listener then calls setCurrentItem for the page already shown,
                // which leaves the pager in place, and pushes the search text. changButSty
                // restyles the buttons on every page change.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.rb_but1);
                        changButSty(0);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.rb_but2);
                        changButSty(1);
                        break;
                    case 2:
                        mRadioGroup.check(R.id.rb_but3);
                        changButSty(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab gets its own fragment instance, and only the TYPE string differs: empty for
        // page 0, "1" for page 1 and "0" for page 2.
        Bundle bundle1=new Bundle();
        bundle1.putString("TYPE","");
         myKehuFragment1 = new MyKehuFragment();
        myKehuFragment1.setArguments(bundle1);
        Bundle bundle2=new Bundle();
        bundle2.putString("TYPE","1");
        myKehuFragment2 = new MyKehuFragment();
        myKehuFragment2.setArguments(bundle2);
        Bundle bundle3=new Bundle();
        bundle3.putString("TYPE","0");
         myKehuFragment3 = new MyKehuFragment();
        myKehuFragment3.setArguments(bundle3);
        // The explicit indices make the list order, and so the page order, match the radio
        // buttons.
        listFragment.add(0,myKehuFragment1);
        listFragment.add(1,myKehuFragment2);
        listFragment.add(2,myKehuFragment3);
        fragmentAdapter = new FragmentAdapter(
                getSupportFragmentManager(), listFragment);
        mFoodManagerPage.setAdapter(fragmentAdapter);
        mFoodManagerPage.setOffscreenPageLimit(0);
        // ViewPager does not report the initial page through onPageSelected, so the first button
        // is styled as selected here.
        changButSty(0);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Example: tapping rb_but2 on page 0 checks it. This listener calls
                // setCurrentItem(1), which synchronously runs onPageSelected(1). There
                // check(rb_but2) changes nothing and changButSty(1) enlarges button 2. The image
                // toggles here repeat what changButSty sets.
                switch (checkedId) {
                    case R.id.rb_but1:
                        mFoodManagerPage.setCurrentItem(0);
                        mImg1.setVisibility(View.VISIBLE);
                        mImg2.setVisibility(View.GONE);
                        mImg3.setVisibility(View.GONE);
                        // Copies the box text into the fragment of the tab just shown, so a query
                        // typed on another tab carries over. getText()+"" turns the Editable into
                        // a String, or "" when the box is empty.
                        myKehuFragment1.setSearchStr(mSearchEdit.getText()+"");
                        break;
                    case R.id.rb_but2:
                        mFoodManagerPage.setCurrentItem(1);
                        mImg1.setVisibility(View.GONE);
                        mImg2.setVisibility(View.VISIBLE);
                        mImg3.setVisibility(View.GONE);
                        myKehuFragment2.setSearchStr(mSearchEdit.getText()+"");
                        break;
                    case R.id.rb_but3:
                        mFoodManagerPage.setCurrentItem(2);
                        mImg1.setVisibility(View.GONE);
                        mImg2.setVisibility(View.GONE);
                        mImg3.setVisibility(View.VISIBLE);
                        myKehuFragment3.setSearchStr(mSearchEdit.getText()+"");
                        break;
                }
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the visible page's fragment is updated on each edit. The others catch up
                // when their tab is checked through the radio listener.
                int currentItem = mFoodManagerPage.getCurrentItem();
                switch (currentItem){
                    case 0:
                        myKehuFragment1.setSearchStr(mSearchEdit.getText()+"");
                        break;
                    case 1:
                        myKehuFragment2.setSearchStr(mSearchEdit.getText()+"");
                        break;
                    case 2:
                        myKehuFragment3.setSearchStr(mSearchEdit.getText()+"");
                        break;
                }
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search. Returning false leaves the event
                // unconsumed in every case, so the editor still applies its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mSearchEdit.getText()+"";

                    int currentItem = mFoodManagerPage.getCurrentItem();
                    switch (currentItem){
                        case 0:
                            myKehuFragment1. searchAction(search);
                            break;
                        case 1:
                            myKehuFragment2. searchAction(search);
                            break;
                        case 2:
                            myKehuFragment3. searchAction(search);
                            break;
                    }

                }
                return false;
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String s) {

    }

    @Override
    public void loadDataError(Map<String, Object> map, String s) {

    }

    /**
     * Marks one of the three buttons as selected, gives it sp_16 and the other two sp_14, and
     * shows only its indicator image. For example, position 1 selects button 2 and shows only
     * mImg2. A position other than 0, 1 or 2 changes nothing.
     */
    private void changButSty(int position){
        switch (position){
            case 0:
                mRbBut1.setSelected(true);
                mRbBut2.setSelected(false);
                mRbBut3.setSelected(false);
                // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps
                // setTextSize from scaling the value a second time.
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));

                mImg1.setVisibility(View.VISIBLE);
                mImg2.setVisibility(View.GONE);
                mImg3.setVisibility(View.GONE);
                break;
            case 1:
                mRbBut1.setSelected(false);
                mRbBut2.setSelected(true);
                mRbBut3.setSelected(false);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));

                mImg1.setVisibility(View.GONE);
                mImg2.setVisibility(View.VISIBLE);
                mImg3.setVisibility(View.GONE);
                break;
            case 2:
                mRbBut1.setSelected(false);
                mRbBut2.setSelected(false);
                mRbBut3.setSelected(true);
                mRbBut1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                mRbBut3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));

                mImg1.setVisibility(View.GONE);
                mImg2.setVisibility(View.GONE);
                mImg3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each button and its surrounding layout share one case. Tapping anywhere in a tab cell just
     * checks the button and lets the radio listener move the pager.
     */
    @OnClick({R.id.rb_but1, R.id.rb_but2, R.id.rb_but3, R.id.lay1,R.id.lay2,R.id.lay3, R.id.back_view ,R.id.index_search_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_but1:
            case R.id.lay1:
                mRadioGroup.check(R.id.rb_but1);
                break;
            case R.id.rb_but2:
            case R.id.lay2:
                mRadioGroup.check(R.id.rb_but2);
                break;
            case R.id.rb_but3:
            case R.id.lay3:
                mRadioGroup.check(R.id.rb_but3);
                break;
            // Works the same as the keyboard search key: the whole text goes to searchAction of
            // the visible page's fragment.
            case R.id.index_search_button:
                String search = mSearchEdit.getText() + "";
                int currentItem = mFoodManagerPage.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        myKehuFragment1.searchAction(search);
                        break;
                    case 1:
                        myKehuFragment2.searchAction(search);
                        break;
                    case 2:
                        myKehuFragment3.searchAction(search);
                        break;
                }
                break;
            case R.id.back_view:
                finish();
                break;

        }
    }
}
