package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开户网点列表：branches of bank "bankid" in city "citycode" (fund/openBankWD). A tap returns
 * RESULT_OK with DATA{opnbnkwdcd, opnbnkwdnm}.
 */
public class BankWdActivity extends BasicActivity implements RequestView {

    private TextView mTitleText;
    private TextView mEmptyTv;
    private RecyclerView mRecyclerView;
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    private String mBankId = "";
    private String mCityCode = "";

    @Override
    public int getContentView() {
        return R.layout.activity_bank_wd;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mEmptyTv = (TextView) findViewById(R.id.wd_empty_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.wd_list_view);
        mTitleText.setText("选择开户网点");
        findViewById(R.id.left_back_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBankId = bundle.getString("bankid");
            mCityCode = bundle.getString("citycode");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BankWdAdapter());
        bankWdAction();
    }

    private void bankWdAction() {
        Map<String, String> map = new HashMap<>();
        map.put("bankid", mBankId);
        map.put("citycode", mCityCode);
        Map<String, String> headMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headMap, "fund/openBankWD", map);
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
            case "fund/openBankWD":
                mDataList = (List<Map<String, Object>>) map.get("wdList");
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }
                mEmptyTv.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        dealFailInfo(map, tag);
    }

    class BankWdAdapter extends RecyclerView.Adapter<BankWdAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(BankWdActivity.this).inflate(R.layout.item_bank_name, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Map<String, Object> map = mDataList.get(position);
            holder.mNameTv.setText("" + map.get("opnbnkwdnm"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("DATA", (Serializable) map);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mNameTv;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.findViewById(R.id.bank_logo_view).setVisibility(View.GONE);
                mNameTv = (TextView) itemView.findViewById(R.id.bank_item_tv);
            }
        }
    }
}
