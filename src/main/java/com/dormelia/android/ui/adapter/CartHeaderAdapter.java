/*
 * Shows one cart row per shop, and each row holds a nested list of that shop's goods with its own
 * SwipeCartAdapter. The goods chosen across all shops are kept in mSelectList. Toggling a shop
 * checkbox adds or removes all of that shop's goods through updateSelectList, which then calls
 * setAllCheckBoxStatus to tell CartFragment whether every good is selected. Each bind works out
 * the shop checkbox again from mSelectList, so the selection lives in that list and not in the
 * views.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.ui.fragment.CartFragment;
import com.dormelia.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 购物车父View
 */
public class CartHeaderAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;

    //存储当前所有被选中的子View
    private List<Map<String, Object>> mSelectList = new ArrayList<>();

    /**
     * Returns the live list itself, so changes made through it skip setAllCheckBoxStatus.
     */
    public List<Map<String, Object>> getSelectList() {
        return mSelectList;
    }

    public void setSelectList(List<Map<String, Object>> mSelectList) {
        this.mSelectList = mSelectList;
    }

    private CartFragment mCartFragment;

    public CartHeaderAdapter(Context context, CartFragment mCartFragment) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mCartFragment = mCartFragment;
        // The Handler uses the Looper of the thread that builds the adapter. The shop checkbox
        // listener later posts its list refresh through it.
        handler = new Handler();
    }

    private Handler handler;

    private Map<String, Object> mParentMap = new HashMap<>();//父数据

    public Map<String, Object> getParentMap() {
        return mParentMap;
    }

    public void setParentMap(Map<String, Object> mParentMap) {
        this.mParentMap = mParentMap;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.cart_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's goods come from the "goodsList" entry. The name is built by string
        // concatenation, so a missing "sellercustname" shows as "null".
        Map<String, Object> map = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Map<String, Object> parentMap = map;
        //获取某一组的店铺名字
        String shopName = map.get("sellercustname") + "";
        viewHolder.mShopName.setText(shopName);
        //下面要对子RecyclerView进行设置， 先要知道子RecyclerView需要的数据， 从参数中解析扩展数据

        /**
         * 将这个数据进行解析
         */
        final List<Map<String, Object>> childDataLists = (List<Map<String, Object>>) map.get("goodsList");
        // A null or empty goods list hides the child list and drops the click listener, since a
        // recycled holder may still carry one set for another shop.
        if (null != childDataLists && childDataLists.size() > 0) {
            viewHolder.mCartChildRecycler.setVisibility(View.VISIBLE);
            //RecyclerView子View确定
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.mCartChildRecycler.setLayoutManager(manager);
            //设置适配器
            final SwipeCartAdapter mDataAdapter = new SwipeCartAdapter(mContext, this, mCartFragment, parentMap);
            mDataAdapter.setDataList(childDataLists);
            mDataAdapter.setOnDelListener(new SwipeCartAdapter.onSwipeListener() {
                // A deleted good and its shop map go to CartFragment, which changes the data.
                @Override
                public void onDel(int pos) {
                    //需要更新父View的数据
                    mCartFragment.removeParentMap(mDataAdapter.getDataList().get(pos), parentMap);
                }

                @Override
                public void onTop(int pos) {
                }
            });

            //整个添加到DataAdapter中
            final LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            viewHolder.mCartChildRecycler.setAdapter(mLRecyclerViewAdapter);
            viewHolder.mCartChildRecycler.setItemAnimator(new DefaultItemAnimator());
            viewHolder.mCartChildRecycler.setHasFixedSize(true);
            // Nested scrolling is turned off so the outer list scrolls the whole cart. Refresh and
            // load-more are off because the child list is a fixed part of the row.
            viewHolder.mCartChildRecycler.setNestedScrollingEnabled(false);
            viewHolder.mCartChildRecycler.setPullRefreshEnabled(false);
            viewHolder.mCartChildRecycler.setLoadMoreEnabled(false);


            //父View中监听当前checkBox是否被点击，如果被点击，那么子View需要随着改变
            viewHolder.mCartParentCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取当前的select属性
                    boolean isSelect = viewHolder.mCartParentCheckBox.isChecked();
                    // isChecked already holds the state after the click, so isSelect is applied to
                    // every good in this shop.
                    viewHolder.mCartParentCheckBox.setChecked(isSelect);
                    if (isSelect) {
                        //选中后，父View对应的子View都加入集合中
                        for (Map<String, Object> map : mDataAdapter.getDataList()) {
                            // Each call also runs setAllCheckBoxStatus again. A shop with 3 goods
                            // therefore reports 3 times, and the last report decides the result.
                            updateSelectList(map, isSelect, parentMap);
                        }
                    } else {
                        //没选中时，从集合中去掉该父View的全部子View
                        for (Map<String, Object> map : mDataAdapter.getDataList()) {
                            updateSelectList(map, isSelect, parentMap);
                        }
                    }

                    // The post delays the refresh until the click has been handled. Then both the
                    // child adapter and its wrapper redraw the child checkboxes.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataAdapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    });

                }
            });

        } else {
            viewHolder.mCartChildRecycler.setVisibility(View.GONE);
            viewHolder.mCartParentCheckBox.setOnClickListener(null);
        }

        //设置当前父View的状态
        if (childDataLists != null && mSelectList.containsAll(childDataLists)) {
            // The box is checked only when all of the shop's goods are in mSelectList, so 2 of 3
            // selected leaves it unchecked. An empty goods list counts as fully selected, because
            // containsAll of an empty list is true.
            viewHolder.mCartParentCheckBox.setChecked(true);
        } else {
            viewHolder.mCartParentCheckBox.setChecked(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.shop_lay)
        LinearLayout mShopLay;
        @BindView(R.id.cart_parent_checkBox)
        CheckBox mCartParentCheckBox;
        @BindView(R.id.cart_child_recycler)
        LRecyclerView mCartChildRecycler;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 是否全部选中
     *
     * @param flag
     */
    public void selectAll(boolean flag) {
        // Clearing first means false leaves nothing selected. True rebuilds the list from scratch,
        // so shops with 2 and 3 goods give 5 entries. No view is refreshed here.
        mSelectList.clear();
        if (flag) {
            //遍历全部父View
            for (Map<String, Object> map : getDataList()) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("goodsList");
                //遍历子View集合, 添加到父View的集合中去
                mSelectList.addAll(list);
            }
        }
    }

    /**
     * 更新选择的list
     *
     * @param map
     */
    public void updateSelectList(Map<String, Object> map, boolean flag, Map<String, Object> parentMap) {
        // The contains checks keep each goods map in the list at most once. Maps are compared with
        // Map.equals, so two maps with equal content count as the same good.
        if (flag) {
            if (!mSelectList.contains(map)) {
                mSelectList.add(map);
            }
        } else {
            if (mSelectList.contains(map)) {
                mSelectList.remove(map);
            }
        }
        LogUtil.i("---------------------------------------------mSelectList", mSelectList);
        setAllCheckBoxStatus();
    }


    /**
     * 遍历全部父View， 判断子View是否全部被选中，来更新全部的checkbox
     */
    public void setAllCheckBoxStatus() {

        //遍历全部父View
        for (Map<String, Object> map : getDataList()) {

            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("goodsList");
            // The first shop with an unselected good sends false and stops. For shops with 2 of 2
            // and 2 of 3 selected, false is sent at the second shop. True is sent only after every
            // shop passes.
            if (mSelectList.containsAll(list)) {
            } else {
                mCartFragment.updateCheckBoxStatus(false);
                return;
            }
        }
        //证明当前所有子View全部添加了， 改变标志
        mCartFragment.updateCheckBoxStatus(true);
    }

}
