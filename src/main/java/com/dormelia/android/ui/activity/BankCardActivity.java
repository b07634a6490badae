/*
 * Lists the cards returned by the fund/bankCards request in a pull-to-refresh list, and lets the
 * user remove a card or start adding one. init sets the status bar and title, then initView sets
 * up the list and sends the first card request through a RequestPresenterImp. Replies come back to
 * loadDataSuccess or loadDataError keyed by the request tag, and a card reply is rendered by
 * responseData. Removing a card goes from a confirmation dialog to a fund/deleteCard request and
 * then a fresh card request. The add button checks the cmpauth and accountstate entries of
 * MbsConstans.USER_MAP and routes to a prompt dialog, a toast, a user info reload or
 * BankOpenActivity.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.AppDialog;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.mywidget.TipsToast;
import com.dormelia.android.ui.adapter.BankCardAdapter1;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own RequestView, so every request it sends through the presenter reports back to
 * loadDataSuccess or loadDataError.
 */
public class BankCardActivity extends BasicActivity implements RequestView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.bind_tv)
    TextView mBindTv;
    @BindView(R.id.bind_tv_lay)
    CardView mBindTvLay;
    /**
     * Tag of the last request sent; the token/refresh branch reads it to decide which request to
     * repeat.
     */
    private String mRequestTag = "";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    // cards returned by the last request
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    // current page index
    private int mPage = 1;
    private BankCardAdapter1 mBankCardAdapter;
    /**
     * Row map chosen in the confirmation dialog; jieBangAction reads its accid entry, so it must
     * be set before that call.
     */
    private Map<String, Object> mUnBindMap;
    /**
     * Created on the first showDialogMsg call and reused after that, so its click listener is
     * attached only once.
     */
    private TipMsgDialog mZhangDialog;
    /**
     * Read at click time rather than captured, so a reused dialog follows the type of the most
     * recent showDialogMsg call.
     */
    private int mTipType;

    @Override
    public void init() {
        // Runs before initView because initView starts the first request straight away.
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.bank_card_title));
        initView();
    }

    /**
     * Sets up the views and starts loading the card list.
     */
    private void initView() {
        // The key is concatenated with an empty string, so a missing kind becomes the text null
        // and falls to the else label instead of throwing.
        if ((MbsConstans.USER_MAP.get("kind") + "").equals("1")) {
            mBindTv.setText("+ \u6dfb\u52a0\u94f6\u884c\u8d26\u6237");
        } else {
            mBindTv.setText("+ \u6dfb\u52a0\u94f6\u884c\u5361");
        }
        // The page view starts in its loading state until responseData or loadDataError picks
        // content, empty or error.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mRefreshListView.setLayoutManager(linearLayoutManager);
        // Pull to refresh repeats the whole card request, and the reply rebuilds the list through
        // loadDataSuccess.
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                bankCardAction();
            }
        });
        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                responseData();
            }
        });
        showProgressDialog();
        bankCardAction();
    }

    /**
     * Requests the bank card list.
     */
    private void bankCardAction() {
        // Makes a new presenter on each call; jieBangAction reuses whichever one was made last, so
        // it relies on this having run at least once, which initView ensures.
        mRequestPresenterImp = new RequestPresenterImp(BankCardActivity.this, this);
        // Set before the request is sent so that a token refresh reply can send the same request
        // again.
        mRequestTag = "fund/bankCards";
        Map<String, String> postParams = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        // The body and headers are empty, so the reply depends only on whatever the presenter adds
        // itself.
        mRequestPresenterImp.requestPostMapData(headers, "fund/bankCards", postParams);
    }

    /**
     * Sends the delete request for the card held in mUnBindMap; a success reply shows a toast and
     * reloads the list.
     */
    private void jieBangAction() {
        showProgressDialog();
        mRequestTag = "fund/deleteCard";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("accid", (mUnBindMap.get("accid") + ""));
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund/deleteCard", postParams);
    }

    /**
     * Shows the loaded cards in the list.
     */
    private void responseData() {
        // On the first reply, builds the adapter, wraps it for LRecyclerView and attaches the
        // per-row delete listener once; later replies only swap the data.
        if (mBankCardAdapter == null) {
            mBankCardAdapter = new BankCardAdapter1(BankCardActivity.this);
            mBankCardAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mBankCardAdapter);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            // Passes the refresh style and arrow drawable straight to LRecyclerView, which defines
            // their meaning.
            mRefreshListView.setRefreshProgressStyle(22);
            mRefreshListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            // pull to refresh
            mRefreshListView.setPullRefreshEnabled(true);
            // load more
            mRefreshListView.setLoadMoreEnabled(false);
            mBankCardAdapter.setOnBindActionListener(new BankCardAdapter1.OnBindActionListener() {
                @Override
                public void onBindActionListener(int position, Map<String, Object> map) {
                    // Each tap on a row action builds a new dialog, so the confirm handler always
                    // acts on that row's map.
                    final AppDialog jieBangDialog = new AppDialog(BankCardActivity.this);
                    jieBangDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    jieBangDialog.dismiss();
                                    break;
                                case R.id.confirm:
                                    // Stores the row before sending so jieBangAction can read its
                                    // accid.
                                    mUnBindMap = map;
                                    showProgressDialog();
                                    jieBangAction();
                                    jieBangDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // accsn picks the dialog text: "1" has its own message, "2" and "3" share a
                    // second one, and any other value leaves whatever the dialog shows without
                    // initValue.
                    String checkState = (map.get("accsn") + "");
                    switch (checkState) {
                        case "1":
                            jieBangDialog.initValue("\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u4f7f\u7528\u8be5\u94f6\u884c\u5361\u8fdb\u884c\u5145\u503c\uff0c\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f");
                            break;
                        case "2":
                            jieBangDialog.initValue("\u53d6\u6d88\u63d0\u73b0\u540e\u5c06\u65e0\u6cd5\u4f7f\u7528\u8be5\u94f6\u884c\u5361\u8fdb\u884c\u63d0\u73b0\uff0c\u786e\u5b9a\u8981\u53d6\u6d88\u5417\uff1f");
                            break;
                        case "3":
                            jieBangDialog.initValue("\u53d6\u6d88\u63d0\u73b0\u540e\u5c06\u65e0\u6cd5\u4f7f\u7528\u8be5\u94f6\u884c\u5361\u8fdb\u884c\u63d0\u73b0\uff0c\u786e\u5b9a\u8981\u53d6\u6d88\u5417\uff1f");
                            break;
                    }
                    jieBangDialog.show();
                    // Outside taps do not close the dialog, but the back key still does.
                    jieBangDialog.setCanceledOnTouchOutside(false);
                    jieBangDialog.setCancelable(true);
                }
            });
        } else {
            // The list is cleared only when mPage is 1, so a reply for a later page would be
            // appended to the rows already shown.
            if (mPage == 1) {
                mBankCardAdapter.clear();
            }
            mBankCardAdapter.addAll(mDataList);
            mBankCardAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Sets the footer texts for the loading, no-more and error states.
        mRefreshListView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u5df2\u7ecf\u5168\u90e8\u4e3a\u4f60\u5448\u73b0\u4e86", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        // fewer than a full page means there is nothing more to load
        if (mDataList.size() < 10) {
            // With 3 cards the list is marked as having no more; with exactly 10 it is not.
            mRefreshListView.setNoMore(true);
        } else {
            mRefreshListView.setNoMore(false);
        }
        // Ends the refresh animation, passing the same page size of 10 used by the check above.
        mRefreshListView.refreshComplete(10);
        // show the empty view when there are no cards
        if (mBankCardAdapter.getDataList().size() <= 0) {
            // Checks the adapter's full data rather than mDataList, so a page with rows already
            // shown is not hidden behind the empty view.
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
        }
        // Posting to the list view delays a second change notice until after the current layout
        // pass, so the wrapper and inner adapter redraw with the new data.
        mRefreshListView.post(new Runnable() {
            @Override
            public void run() {
                mBankCardAdapter.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void showProgress() {

    }

    @OnClick({R.id.back_img, R.id.left_back_lay, R.id.bind_tv_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.bind_tv_lay:
                // With no user info loaded, the add tap does nothing.
                if (MbsConstans.USER_MAP == null || MbsConstans.USER_MAP.isEmpty()) {
                    return;
                }
                // Maps cmpauth to flag: "0" to 0, "1" to 1, "2" to 3 and "3" to 2; any other
                // value, including a missing key read as null, leaves -1 and the tap does nothing.
                String cmpauth = MbsConstans.USER_MAP.get("cmpauth") + "";
                int flag = -1;
                switch (cmpauth) {
                    case "0":
                        flag = 0;
                        break;
                    case "1":
                        flag = 1;
                        break;
                    case "2":
                        flag = 3;
                        break;
                    case "3":
                        flag = 2;
                        break;

                }
                // Only flag 3, that is cmpauth "2", goes on to the account state check; flags 0 to
                // 2 show the type 1 prompt that leads to IdCardCheckActivity.
                switch (flag) {
                    case 0:
                    case 1:
                    case 2:
                        showDialogMsg("\u60a8\u8fd8\u672a\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u8ba4\u8bc1\u901a\u8fc7\u540e\u6dfb\u52a0\u94f6\u884c\u5361", false, 1);
                        break;
                    case 3:
                        // Maps accountstate "0" to 1, "1" to 2 and "2" to 0; any other value
                        // leaves -1 and nothing happens.
                        String state = "" + MbsConstans.USER_MAP.get("accountstate");
                        int flag1 = -1;
                        switch (state) {
                            case "0":
                                flag1 = 1;
                                break;
                            case "1":
                                flag1 = 2;
                                break;
                            case "2":
                                flag1 = 0;
                                break;
                            default:
                                break;
                        }
                        switch (flag1) {
                            case 0:
                                // reload the user info before deciding
                                getUserInfoAction();
                                // A reply tagged custInfo makes loadDataSuccess replace USER_MAP
                                // and run its own accountstate check.
                                break;
                            case 1:
                                TipsToast.showToastMsg("\u5f00\u6237\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5e73\u53f0\u7ba1\u7406\u5458");
                                break;
                            case 2:
                                // Example: cmpauth "2" gives flag 3, then accountstate "1" gives
                                // flag1 2, which opens BankOpenActivity with backtype "10".
                                Intent intent1 = new Intent(BankCardActivity.this, BankOpenActivity.class);
                                intent1.putExtra("backtype", "10");
                                startActivity(intent1);
                                break;
                            default:
                                break;
                        }
                        break;
                }
        }
    }

    /**
     * Shows a prompt leading to identity verification (type 1) or to opening an account.
     *
     * @param s      message to show
     * @param isSure unused
     * @param type   1 for verification, otherwise account opening
     */
    public void showDialogMsg(String s, boolean isSure, int type) {
        // The dialog is made once, so the type is kept in a field for the shared listener to read
        // when a button is clicked.
        mTipType = type;
        if (mZhangDialog == null) {
            mZhangDialog = new TipMsgDialog(BankCardActivity.this, true);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_right:
                            mZhangDialog.dismiss();
                            break;
                        case R.id.cancel:
                            mZhangDialog.dismiss();
                            break;
                        case R.id.confirm:
                            // Type 1 opens IdCardCheckActivity; any other type, such as the 2 sent
                            // from the custInfo branch, opens OpenAccountActivity.
                            if (mTipType == 1) {
                                Intent intent = new Intent(BankCardActivity.this, IdCardCheckActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(BankCardActivity.this, OpenAccountActivity.class);
                                startActivity(intent);
                            }
                            mZhangDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };
            mZhangDialog.setCanceledOnTouchOutside(false);
            mZhangDialog.setCancelable(true);
            mZhangDialog.setOnClickListener(onClickListener);
        }
        // Texts and button visibility are set again on every call because the same dialog is shown
        // with different messages and types.
        mZhangDialog.initValue("\u6e29\u99a8\u63d0\u793a", s);
        mZhangDialog.show();
        mZhangDialog.tv_right.setVisibility(View.GONE);
        mZhangDialog.tv_sure.setVisibility(View.VISIBLE);
        mZhangDialog.tv_cancel.setVisibility(View.VISIBLE);
        if (type == 1) {
            mZhangDialog.tv_sure.setText("\u53bb\u8ba4\u8bc1");
        } else {
            mZhangDialog.tv_sure.setText("\u53bb\u5f00\u6237");
        }
        mZhangDialog.tv_cancel.setText("\u53d6\u6d88");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload when a refresh was requested
        if (mIsRefresh) {
            showProgressDialog();
            bankCardAction();
        }
        // Cleared after the check, so one set flag causes only one reload.
        mIsRefresh = false;
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String action) {
        switch (action) {
            case "fund/bankCards":
                // The cast trusts the reply's cardList to be a list of maps; responseData then
                // reads its size directly.
                mDataList = (List<Map<String, Object>>) map.get("cardList");
                responseData();
                break;
            case "fund/deleteCard":
                // The list is reloaded from the server instead of removing the row locally, so the
                // shown cards always come from a fresh reply.
                showToastMsg("\u89e3\u7ed1\u6210\u529f");
                bankCardAction();
                break;
            case "token/refresh":
                // After storing the new token, only a failed card list request is repeated; for
                // any other tag, such as fund/deleteCard, nothing is sent again.
                MbsConstans.REFRESH_TOKEN = map.get("refresh_token") + "";
                mIsRefreshToken = false;
                showProgressDialog();
                String tag = mRequestTag;
                switch (tag) {
                    case "fund/bankCards":
                        bankCardAction();
                        break;
                }
                break;
            case "custInfo":
                // USER_MAP is replaced outright, saved as JSON under LOGIN_INFO and announced with
                // the USER_INFO_UPDATE broadcast before its state is checked.
                MbsConstans.USER_MAP = (Map<String, Object>) map.get("custInfo");
                String kind = MbsConstans.USER_MAP.get("usertype") + "";
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                sendBroadcast(intent);
                // Same accountstate values as onViewClicked but different handling here: "2" shows
                // a toast, "0" shows the type 2 prompt that opens OpenAccountActivity, and "1"
                // opens BankOpenActivity.
                String accountState = MbsConstans.USER_MAP.get("accountstate") + "";
                int yhCardType = -1;
                switch (accountState) {
                    case "0":
                        yhCardType = 1;
                        break;
                    case "1":
                        yhCardType = 2;
                        break;
                    case "2":
                        yhCardType = 0;
                        break;
                    default:
                        break;
                }
                switch (yhCardType) {
                    case 0:
                        TipsToast.showToastMsg("\u5f00\u6237\u5ba1\u6838\u4e2d");
                        break;
                    case 1:
                        showDialogMsg("\u60a8\u8fd8\u672a\u5f00\u901a\u8d44\u91d1\u8d26\u6237\uff0c\u8bf7\u5f00\u901a\u8fc7\u540e\u6dfb\u52a0\u94f6\u884c\u5361", false, 2);
                        break;
                    case 2:
                        Intent intent1 = new Intent(BankCardActivity.this, BankOpenActivity.class);
                        intent1.putExtra("backtype", "10");
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String action) {
        switch (action) {
            case "fund/bankCards":
                // If no reply has built the adapter yet, there are no rows, so the else branch
                // goes straight to the error view.
                if (mBankCardAdapter != null) {
                    // show the error view only when there is nothing to show
                    if (mBankCardAdapter.getDataList().size() <= 0) {
                        mPageView.showNetworkError();
                    } else {
                        mPageView.showContent();
                    }
                    // Stops the refresh animation and sets a reload action that repeats the card
                    // request.
                    mRefreshListView.refreshComplete(10);
                    // reload on network error
                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            bankCardAction();
                            showProgressDialog();
                        }
                    });
                } else {
                    mPageView.showNetworkError();
                }
                break;
        }
        // Runs for every failed action, including fund/deleteCard, after any card list handling
        // above.
        dealFailInfo(map, action);
    }
}
