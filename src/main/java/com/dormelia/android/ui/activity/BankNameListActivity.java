package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.view.WaveSideBar;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择开户银行：lists all banks (custCard/allOpenBank). A tap returns RESULT_OK with
 * DATA{opnbnknm, opnbnkid}. The side bar jumps to the first bank of a letter and shows it in the
 * head row.
 */
public class BankNameListActivity extends BasicActivity implements RequestView, ReLoadingData {

    ImageView mBackImg;
    TextView mBackText;
    LinearLayout mLeftBackLay;
    TextView mTitleText;
    ImageView mRightImg;
    TextView mRightTextTv;
    LinearLayout mTitleBarView;
    LinearLayout mRightLay;
    LRecyclerView mRefreshListView;
    LinearLayout mContent;
    PageView mPageView;
    WaveSideBar mSideBar;
    ImageView mBankImageView;
    TextView mBankNameTv;
    LinearLayout mHeadBankLay;

    private List<Map<String, Object>> mDataList = new ArrayList<>();
    private BankNameAdapter mBankNameAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Map<String, Object> mHeadBankMap;

    @Override
    public int getContentView() {
        return R.layout.activity_bank_name_list;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText("选择开户银行");
        mRightLay.setVisibility(View.GONE);
        mHeadBankLay.setVisibility(View.GONE);
        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        mPageView.showLoading();
        mRefreshListView.setLayoutManager(new LinearLayoutManager(this));
        mBankNameAdapter = new BankNameAdapter();
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mBankNameAdapter);
        mRefreshListView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                backWithBank(mDataList.get(position));
            }
        });
        mRefreshListView.setPullRefreshEnabled(false);
        mRefreshListView.setLoadMoreEnabled(false);
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < mDataList.size(); i++) {
                    if (index.equals("" + mDataList.get(i).get("letter"))) {
                        mRefreshListView.scrollToPosition(i);
                        mHeadBankMap = mDataList.get(i);
                        mBankNameTv.setText("" + mHeadBankMap.get("opnbnknm"));
                        GlideUtils.loadImage(BankNameListActivity.this, getLogoUrl(mHeadBankMap), mBankImageView, R.drawable.default_bank);
                        mHeadBankLay.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
        bankListAction();
    }

    private void bankListAction() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headMap, "custCard/allOpenBank", map);
    }

    private String getLogoUrl(Map<String, Object> map) {
        String logo = "" + map.get("logopath");
        if (!logo.contains("http")) {
            logo = "http://images.example/" + logo;
        }
        return logo;
    }

    /**
     * Returns the chosen bank to the caller.
     */
    private void backWithBank(Map<String, Object> map) {
        Intent intent = new Intent();
        intent.putExtra("DATA", (Serializable) map);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.head_bank_lay:
                if (mHeadBankMap != null) {
                    backWithBank(mHeadBankMap);
                }
                break;
            default:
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
    public void loadDataSuccess(Map<String, Object> map, String tag) {
        switch (tag) {
            case "custCard/allOpenBank":
                mDataList = (List<Map<String, Object>>) map.get("bankList");
                if (mDataList == null || mDataList.isEmpty()) {
                    mDataList = new ArrayList<>();
                    mPageView.showEmpty();
                } else {
                    mPageView.showContent();
                }
                mBankNameAdapter.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        if (tag.equals("custCard/allOpenBank")) {
            mPageView.showNetworkError();
        }
        dealFailInfo(map, tag);
    }

    @Override
    public void reLoadingData() {
        bankListAction();
    }

    class BankNameAdapter extends RecyclerView.Adapter<BankNameAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(BankNameListActivity.this).inflate(R.layout.item_bank_name, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Map<String, Object> map = mDataList.get(position);
            holder.mNameTv.setText("" + map.get("opnbnknm"));
            GlideUtils.loadImage(BankNameListActivity.this, getLogoUrl(map), holder.mLogoView, R.drawable.default_bank);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mLogoView;
            TextView mNameTv;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mLogoView = (ImageView) itemView.findViewById(R.id.bank_logo_view);
                mNameTv = (TextView) itemView.findViewById(R.id.bank_item_tv);
            }
        }
    }
}
