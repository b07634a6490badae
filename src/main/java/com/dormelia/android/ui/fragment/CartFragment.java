/*
 * Shows the shopping cart screen. It loads the cart from the server, shows the cart's groups in a
 * list inside the header of an outer two-column grid, totals the selected items and hands the
 * selection to the order screen. init builds the views and sends a "cart/list" request.
 * loadDataSuccess and loadDataError branch on the request tag; responseData builds the adapters on
 * the first reply and reuses them after that. butAction and removeParentMap save the target item
 * in fields and then send a request, and the reply branch reads those fields back, so a second
 * call made before the reply arrives replaces them.
 */
package com.dormelia.android.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.bean.MessageEvent;
import com.dormelia.android.dialog.CartNumDialog;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.SampleHeader;
import com.dormelia.android.ui.activity.WriteOrderActivity;
import com.dormelia.android.ui.adapter.CartHeaderAdapter;
import com.dormelia.android.ui.adapter.GoodsAdapter;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartFragment extends BasicFragment
        implements ReLoadingData {

      @BindView(R.id.back_img)
       ImageView mBackImg;
       @BindView(R.id.back_text)
       TextView mBackText;
       @BindView(R.id.left_back_lay)
       LinearLayout mLeftBackLay;
       @BindView(R.id.title_text)
       TextView mTitleText;
       @BindView(R.id.right_text_tv)
       TextView mRightTextTv;
       @BindView(R.id.right_img)
       ImageView mRightImg;
       @BindView(R.id.right_lay)
       LinearLayout mRightLay;
       @BindView(R.id.divide_line)
       View mDivideLine;
       @BindView(R.id.top_layout)
       LinearLayout mTitleBarView;
       @BindView(R.id.refresh_list_view)
       LRecyclerView mRefreshListView;
       @BindView(R.id.all_checkbox)
       CheckBox mAllCheckbox;
       @BindView(R.id.cart_totaltip)
       TextView mCartTotaltip;
       @BindView(R.id.cart_totalprice)
       TextView mCartTotalprice;
       @BindView(R.id.cart_btn_pay)
       Button mCartBtnPay;
       @BindView(R.id.js_but)
       LinearLayout mJsBut;
       @BindView(R.id.bottom_lay)
       LinearLayout mBottomLay;
       @BindView(R.id.content)
       LinearLayout mContent;
       @BindView(R.id.page_view)
       PageView mPageView;

       /**
        * List inside the header view that holds the cart groups; it stays null until the first
        * responseData call looks it up.
        */
       private LRecyclerView mHeadRecyclerView;
       private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
       /**
        * Tag of the latest request. Each request method overwrites it, and the "token/refresh"
        * reply branch switches on it.
        */
       private String mRequestTag = "";
       /**
        * Cart groups taken from the reply's "cartList" entry. Each group map holds its items under
        * "goodsList", as the delete branch reads them.
        */
       List<Map<String,Object>> mCartDataList = new ArrayList<>();
       /**
        * Items for the outer grid adapter, copied into it on every list reply.
        */
       List<Map<String,Object>> mDataList = new ArrayList<>();
       private GoodsAdapter mDataAdapter;
       private RelativeLayout mNoDataLay;
       private Button mLookBut;
       private LRecyclerViewAdapter mLRecyclerViewAdapter2;
       private CartHeaderAdapter gridViewAdapter;
       /**
        * Item and new quantity of the pending modify request. butAction sets them,
        * modifyCartAction sends them, and the modify reply writes the quantity back into this same
        * map.
        */
       private Map<String, Object> mModifyMap = new HashMap<>();
       private  int mModifyNum = 0;
       /**
        * Item and its group for the pending delete request, set by removeParentMap and read by the
        * "cart/delete" reply branch.
        */
       private Map<String, Object> mDeleteMap = new HashMap<>();
       private Map<String, Object> mParentMap = new HashMap<>();
       /**
        * Latest copy of the header adapter's selection. It is handed back to each newly built
        * adapter, and getAllGoodsPrice checks it for emptiness.
        */
       private List<Map<String, Object>> mSelectDataList = new ArrayList<>();

    @Override
    public void init() {
        initView();
    }
    private void initView(){
        // The bar height is the title_item_height dimension plus the status bar height, and the
        // top padding equals the status bar height so the title sits below it. For example, 144 px
        // plus 72 px gives a 216 px bar with 72 px of top padding.
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.title_item_height) + UtilTools.getStatusHeight2(getActivity()));
        mTitleBarView.setLayoutParams(ps);
        mTitleBarView.setPadding(0, UtilTools.getStatusHeight2(getActivity()), 0, 0);
        mTitleText.setText(getResources().getString(R.string.shop_cart));
        mLeftBackLay.setVisibility(View.GONE);
        // The page view shows a loading state until the first reply and calls reLoadingData when
        // the user retries.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        mPageView.setReLoadingData(this);
        // The checkout bar stays hidden until a reply with a non-empty cart arrives.
        mBottomLay.setVisibility(View.GONE);
        mCartTotalprice.setText(MbsConstans.RMB+"0.00");


        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(manager);
        mRefreshListView.setLScrollListener(mLScrollListener);
        // Pulling to refresh reloads the whole cart rather than a page of it.
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {

                cartList();

            }
        });
        // Load-more does nothing here, and responseData turns it off for this list.
        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

            }
        });
        mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {

            @Override
            public void reload() {

            }
        });
        setBarTextColor();
        cartList();

    }

    public void setBarTextColor(){
        StatusBarUtil.setDarkMode(getActivity());
    }

    /**
     * Sends empty headers and params. The reply comes back to loadDataSuccess or loadDataError
     * with the tag "cart/list".
     */
    private void cartList() {
        mRequestTag = "cart/list";
        Map<String, String> headerparam = new HashMap();
        Map<String, String> params = new HashMap();
        mRequestPresenterImp.requestPostMapData(headerparam,mRequestTag,params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    private LRecyclerView.LScrollListener mLScrollListener = new LRecyclerView.LScrollListener() {

        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onScrolled(int distanceX, int distanceY) {

        }

        @Override
        public void onScrollStateChanged(int state) {

        }
    };


    private void modifyCartAction(){
        mRequestTag = "cart/modify";
        Map params = new HashMap();
        // The + "" turns a missing "billno" into the text "null". A quantity of 3 is sent as "3".
        params.put("billno",mModifyMap.get("billno")+"");
        params.put("buynum",mModifyNum+"");
        Map<String, String> headerparam = new HashMap();
        mRequestPresenterImp.requestPostMapData(headerparam,mRequestTag,params);
    }

    private void deleteCartAction(){
        mRequestTag = "cart/delete";
        Map params = new HashMap();
        params.put("billno",mDeleteMap.get("billno")+"");
        Map<String, String> headerparam = new HashMap();
        mRequestPresenterImp.requestPostMapData(headerparam,mRequestTag,params);
    }

    /**
     * The first call creates the grid adapter, the header and the inner list. Later calls only
     * reload the grid data.
     */
    private void responseData(){
        if (mDataAdapter == null){

           mDataAdapter = new GoodsAdapter(getActivity());
            mDataAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

            SampleHeader headView = new SampleHeader(getActivity(), R.layout.fragment_cart_head_view);
            mLRecyclerViewAdapter.addHeaderView(headView);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setLoadMoreEnabled(false);
            // The header views are looked up once and kept, so later replies can show or hide
            // them.
            mNoDataLay = (RelativeLayout) headView.findViewById(R.id.no_data_layout);
            mLookBut = headView.findViewById(R.id.go_look_but);
            // This button shows the cart list and the checkout bar and hides the empty-state view.
            mLookBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomLay.setVisibility(View.VISIBLE);
                    mNoDataLay.setVisibility(View.GONE);
                    mHeadRecyclerView.setVisibility(View.VISIBLE);


                }
            });
            mHeadRecyclerView = headView.findViewById(R.id.cart_view);
            mHeadRecyclerView.setHasFixedSize(true);
            mHeadRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mHeadRecyclerView.setLayoutManager(linearLayoutManager);
        }else{
            mDataAdapter.clear();
            mDataAdapter.addAll(mDataList);
            mDataAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();

        }
        // On every reply an empty cart shows the empty-state view without the checkout bar; any
        // other cart shows its list and the checkout bar. The cart adapter is rebuilt over the new
        // mCartDataList.
        boolean empty = mCartDataList == null || mCartDataList.isEmpty();
        mNoDataLay.setVisibility(empty ? View.VISIBLE : View.GONE);
        mHeadRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mBottomLay.setVisibility(empty ? View.GONE : View.VISIBLE);
        initGridView();

        if (mCartDataList != null && mCartDataList.size() >= 10){
            mRefreshListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        }else {
            mRefreshListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        }
        // Ends the pull-refresh indicator started by OnRefreshListener.
        mRefreshListView.refreshComplete(10);

        mDataAdapter.notifyDataSetChanged();

        // showContent is called after both branches, so the page never stays on its empty state;
        // an empty cart is shown by mNoDataLay in the header instead.
        if (mDataAdapter.getDataList().size() <= 0) {
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
        }
        mPageView.showContent();
        // Runs last so that it acts on the adapter that initGridView has just built.
        gridViewAdapter.setAllCheckBoxStatus();

    }

    /**
     * Builds a new header adapter over the current mCartDataList. It passes in mSelectDataList so
     * the selection carries over when the adapter is rebuilt after a reply or a delete.
     * Pull-refresh and load-more are turned off on the inner list, so only the outer list handles
     * them.
     */
    private void initGridView() {

        gridViewAdapter = new CartHeaderAdapter(getActivity(),this);
        gridViewAdapter.setDataList(mCartDataList);
        gridViewAdapter.setSelectList(mSelectDataList);
        mLRecyclerViewAdapter2 = new LRecyclerViewAdapter(gridViewAdapter);
        mHeadRecyclerView.setAdapter(mLRecyclerViewAdapter2);
        mHeadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mHeadRecyclerView.setHasFixedSize(true);
        mHeadRecyclerView.setNestedScrollingEnabled(false);
        mHeadRecyclerView.setLoadMoreEnabled(false);
        mHeadRecyclerView.setPullRefreshEnabled(false);

    }



      @OnClick({R.id.back_img, R.id.cart_btn_pay, R.id.all_checkbox})
      public void onViewClicked(View view) {
          // back_img is bound to this method but has no case here, so a click on it does nothing.
          switch (view.getId()) {

              case R.id.all_checkbox:
                  // When the click arrives the checkbox has already toggled, so isChecked gives
                  // its new state. updateList then refreshes mSelectDataList before the total is
                  // computed.
                  gridViewAdapter.selectAll(mAllCheckbox.isChecked());
                  updateList();
                  getAllGoodsPrice();
                  break;
              case R.id.cart_btn_pay:
                  MessageEvent event = new MessageEvent();
                  event.setType(1);
                  Map<String,Object> sendMap = new HashMap<>();
                  sendMap.put("selectList",gridViewAdapter.getSelectList());
                  sendMap.put("parentMap",gridViewAdapter.getParentMap());
                  event.setMessage(sendMap);
                  // A sticky post stays with EventBus, so WriteOrderActivity still receives it if
                  // it subscribes after it starts. The event has type 1 and carries both
                  // "selectList" and "parentMap".
                  EventBus.getDefault().postSticky(event);
                  startActivity(new Intent(getActivity(), WriteOrderActivity.class));
                  LogUtil.i("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@",gridViewAdapter.getSelectList());
                  break;



          }
      }

    /**
     * setChecked does not fire the click listener, so this sync does not run selectAll again.
     */
    public void updateCheckBoxStatus(boolean isAllSelect){
        mAllCheckbox.setChecked(isAllSelect);
    }

    /**
     * Sums price × buynum over the adapter's selection using UtilTools arithmetic. For example,
     * price 12.50 × 2 plus price 3 × 1 gives 28.0, which is then formatted with getRMBMoney. The
     * sum runs only when mSelectDataList is non-empty; otherwise the total shows zero.
     */
    public void getAllGoodsPrice(){
        List<Map<String, Object>> list = gridViewAdapter.getSelectList();
        if (list != null && !mSelectDataList.isEmpty()){
            double allPrice = 0.00;
            for (Map<String,Object> map : list){
                String price = map.get("price")+"";
                String buynum = map.get("buynum")+"";
                double allGoodsPrice = UtilTools.add(allPrice,UtilTools.mul(UtilTools.getDoubleFromStr(price),UtilTools.getDoubleFromStr(buynum)));
                allPrice = allGoodsPrice;
            }
            mCartTotalprice.setText(UtilTools.getRMBMoney(allPrice+""));
        }else{
            mCartTotalprice.setText(MbsConstans.RMB+"0.00");
        }


    }
    /**
     * The quantity is sent to the server first. The local map is updated only in the "cart/modify"
     * success branch.
     */
    public void butAction(Map<String,Object> map,int count) {
        mModifyMap = map;
        mModifyNum = count;

        modifyCartAction();
    }

    public void updateList() {
        // Handler() binds to the current thread's looper, so the adapter refreshes run after the
        // current callback returns. The selection and the total are updated right away.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                gridViewAdapter.notifyDataSetChanged();
                mLRecyclerViewAdapter2.notifyDataSetChanged();
                mDataAdapter.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();

            }
        });
        mSelectDataList = gridViewAdapter.getSelectList();
        getAllGoodsPrice();
        LogUtil.i("---------------------------------------------mSelectDataList",mSelectDataList);

    }

    /**
     * Saves the item and its group for the "cart/delete" reply, then sends the request.
     */
    public void removeParentMap(Map<String,Object> map,Map<String,Object> parentMap){
        mDeleteMap = map;
        mParentMap = parentMap;
        deleteCartAction();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    /**
     * Each branch handles the reply to the request with the matching tag.
     */
    @Override
    public void loadDataSuccess(Map<String, Object> map, String requestTag) {
        switch (requestTag){
            case "cart/list":
                // The cast is unchecked. If the reply has no "cartList" entry, the value is null,
                // and responseData treats null as an empty cart.
                mCartDataList = (List<Map<String, Object>>) map.get("cartList");
                responseData();
                break;
            case "cart/modify":
                // Writes the quantity as a string into the same map the adapter shows, so the
                // redraw and getAllGoodsPrice use the new count.
                mModifyMap.put("buynum",mModifyNum+"");
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gridViewAdapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter2.notifyDataSetChanged();
                        mDataAdapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();

                    }
                });
                mSelectDataList = gridViewAdapter.getSelectList();
                getAllGoodsPrice();
                break;
            case "cart/delete":
                // The selection is updated before the item leaves its group's goods list. A group
                // left with no items is removed from the cart, then the adapter is rebuilt and the
                // total recomputed.
                List<Map<String, Object>> goodslist = (List<Map<String, Object>>) mParentMap.get("goodsList");
                gridViewAdapter.updateSelectList(mDeleteMap,false,mParentMap);
                goodslist.remove(mDeleteMap);
                gridViewAdapter.setAllCheckBoxStatus();
                if (goodslist.isEmpty()){
                    mCartDataList.remove(mParentMap);
                }

                mSelectDataList = gridViewAdapter.getSelectList();
                initGridView();
                getAllGoodsPrice();
                gridViewAdapter.setAllCheckBoxStatus();
                // Deleting the last group switches the screen to the empty-state view.
                if (mCartDataList == null || mCartDataList.isEmpty()){
                    mBottomLay.setVisibility(View.GONE);
                    mNoDataLay.setVisibility(View.VISIBLE);
                    mHeadRecyclerView.setVisibility(View.GONE);
                }
        break;
            case "token/refresh":
                // Stores the new refresh token and clears mIsRefreshToken. The inner switch over
                // the last request tag has only a "fund" case, and that case does nothing.
                MbsConstans.REFRESH_TOKEN = map.get("refresh-token")+"";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "fund":

                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> errorMap, String requestTag) {
        // After the first load, the current content is kept if the cart has groups; before the
        // first load, any failure shows the network error page. dealFailInfo runs for every tag.
        switch (requestTag){
            case "cart/list":
                if (mDataAdapter != null){
                    if (mCartDataList == null || mCartDataList.isEmpty()) {
                        mPageView.showNetworkError();
                    }else {
                        mPageView.showContent();
                    }
                    mRefreshListView.refreshComplete(10);
                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });
                }else{
                    mPageView.showNetworkError();
                }

                break;
        }
        dealFailInfo(errorMap, requestTag);
    }

    @Override
    public void reLoadingData() {
        showProgressDialog();
        cartList();

    }

    /**
     * Opens a quantity dialog that starts at the item's "buynum". On OK, the typed quantity goes
     * to butAction.
     */
    public void showEditDialog(final Map<String,Object> map) {
        final CartNumDialog appDialog = new CartNumDialog(getActivity(), true);
        appDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numText = appDialog.num_edittext.getText() + "";
                // Empty text counts as 0, so pressing plus on an empty field gives 1.
                int num = numText.isEmpty() ? 0 : Integer.valueOf(numText);
                switch (v.getId()) {
                    case R.id.cart_item_des:
                        // Minus never goes below 1: 1 stays 1, and 3 becomes 2.
                        if (num <= 1) {
                            return;
                        }
                        num -= 1;
                        appDialog.num_edittext.setText(num+"");
                        break;
                    case R.id.cart_item_add:
                        num += 1;
                        appDialog.num_edittext.setText(num+"");
                        break;
                    case R.id.btn_cart_dialog_ok:
                        String money = appDialog.num_edittext.getText()+"";
                        // OK rejects empty text and the exact text "0" with a toast and keeps the
                        // dialog open.
                        if (money == null || money.equals("")){
                            Toast.makeText(getActivity(), "购买数量不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }else if(money.equals("0")){
                            Toast.makeText(getActivity(), "购买数量不能为0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        butAction(map,Integer.valueOf(appDialog.num_edittext.getText()+""));
                        appDialog.dismiss();
                        break;
                    case R.id.btn_cart_dialog_cancel:
                        appDialog.dismiss();
                        break;
                }
            }
        });

        appDialog.show();
        appDialog.setCanceledOnTouchOutside(false);
        appDialog.setCancelable(true);
        // The starting quantity is filled in after show, taken from the item's "buynum".
        appDialog.num_edittext.setText(map.get("buynum")+"");
    }

}
