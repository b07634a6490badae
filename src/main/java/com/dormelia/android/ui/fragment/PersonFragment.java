/*
 * Shows the signed-in user's profile page: a pull-to-zoom header with avatar, name and
 * verification badge, an available-balance figure, and cards for recharge, withdrawal, bank card,
 * trade records and a phone number. The data lives in the shared MbsConstans.USER_MAP and
 * MbsConstans.MONEY_INFO maps. init and the broadcast receiver fill them through getUserInfoAction
 * and getMoneyInfoAction, whose replies arrive in loadDataSuccess keyed by request tag, and
 * initHeadPic redraws the views from them. Recharge, withdrawal and bank-card taps check the
 * cmpauth and accountstate fields. Each tap then opens the target screen, shows a prompt dialog,
 * or refetches user info and finishes the decision in loadDataSuccess using mClickType. init must
 * run first, since it registers the receiver that onDestroy removes and looks up every view the
 * other methods write to.
 */
package com.dormelia.android.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.TipsToast;
import com.dormelia.android.mywidget.pulltozoomview.PullToZoomScrollViewEx;
import com.dormelia.android.ui.activity.AccountInfoActivity;
import com.dormelia.android.ui.activity.BankCardActivity;
import com.dormelia.android.ui.activity.ChongZhiActivity;
import com.dormelia.android.ui.activity.IdCardCheckActivity;
import com.dormelia.android.ui.activity.TiXianActivity;
import com.dormelia.android.ui.activity.TradeListActivity;
import com.dormelia.android.ui.activity.UserInfoActivity;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.ParseTextUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第一页登陆之后个人信息
 */
public class PersonFragment extends BasicFragment implements View.OnClickListener, RequestView {
    @BindView(R.id.titleText)
    TextView mTitleText;
    @BindView(R.id.person_scroll_view)
    PullToZoomScrollViewEx mPersonScrollView;
    /**
     * Header, zoom and content layouts are inflated in init and handed to mPersonScrollView; most
     * of the views below are looked up inside them.
     */
    View headView;
    View zoomView;
    View contentView;
    @BindView(R.id.index_top_layout_person)
    LinearLayout mIndexTopLayoutPerson;
    @BindView(R.id.back_view)
    ImageView mBackView;
    @BindView(R.id.personal_more_button)
    ImageView mPersonalMoreButton;
    LinearLayout mLinearLayout;
    ImageView mAhthImageView;
    TextView mPhoneTv;
    /**
     * The platform card and its divider are shown only when accountstate is "1" and hidden for "0"
     * and "2"; see initHeadPic.
     */
    CardView mPingTaiLay;
    View mPingtaiLine;
    CardView mMyBankCardLay;
    CardView mJiaoyiLay;
    private CircleImageView mRoundImageView;
    private ImageView mZoomImage;
    private TextView mUserName;
    private ToggleButton mToggleButton;
    private TextView mBankMoneyTv;
    private TextView mCardNumTv;
    /**
     * Holds the tag of the most recent request. loadDataSuccess dispatches on the reply tag, and a
     * token refresh replays whichever of "custInfo" or "fund" is stored here. Each new request
     * overwrites it, so only the latest one is replayed.
     */
    private String mRequestTag = "";
    /**
     * Records the action waiting for fresh user info: 1 recharge, 2 withdrawal, 3 bank card, 0
     * none. It is set in onClick before getUserInfoAction and reset to 0 once the custInfo reply
     * is handled.
     */
    private int mClickType = 0;
    /**
     * The prompt dialog is built on the first showDialogMsg call and reused afterwards.
     */
    private TipMsgDialog mZhangDialog;
    /**
     * Registered in init and removed in onDestroy; it reacts to the user-info and money update
     * actions.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // On a user-info update the cached map is redrawn; a null cache triggers a fetch
            // instead, and its reply redraws through loadDataSuccess.
            if (intentAction.equals(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE)) {
                if (MbsConstans.USER_MAP == null) {
                    getUserInfoAction();
                } else {
                    initHeadPic();
                }
            } else if (intentAction.equals(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE)){
                // A request is issued only when the cached account state is "1"; see
                // getMoneyInfoAction.
                getMoneyInfoAction();
            }
        }
    };
    /**
     * Created in init; it turns the formatted money string into the Spannable shown in
     * mBankMoneyTv.
     */
    ParseTextUtil mParseTextUtil;

    /**
     * Progress for this fragment is driven by showProgressDialog and dismissProgressDialog, so
     * these RequestView callbacks are left empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void init() {
        // The filter covers both actions, and registering here pairs with the unregister call in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE);
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
        mParseTextUtil = new ParseTextUtil(getActivity());
        // The top bar is as tall as the title height plus the status bar height, and the status
        // bar height is also used as top padding so the title sits below the status bar. For
        // example, a 48 px title with a 24 px status bar gives a 72 px bar padded 24 px at the
        // top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) getActivity().getResources().getDimension(R.dimen.title_item_height) + UtilTools
                        .getStatusHeight2
                                (getActivity()));
        mIndexTopLayoutPerson.setLayoutParams(layoutParams);
        mIndexTopLayoutPerson.setPadding(0, UtilTools.getStatusHeight2(getActivity()), 0, 0);
        mTitleText.setText(getResources().getString(R.string.bottom_person));
        setBarTextColor();
        // These layouts are inflated without a parent, then handed to the scroll view as header,
        // zoom and scrolling content.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_head_view, null, false);
        zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view, null, false);
        mZoomImage = (ImageView) zoomView.findViewById(R.id.iv_zoom);
        mPersonScrollView.setHeaderView(headView);
        mPersonScrollView.setZoomView(zoomView);
        mPersonScrollView.setScrollContentView(contentView);
        mPersonScrollView.setPersonFragment(this);
        mLinearLayout = (LinearLayout) headView.findViewById(R.id.user_info_lay);
        mLinearLayout.setOnClickListener(this);
        mCardNumTv = (TextView) contentView.findViewById(R.id.card_num_tv);
        mMyBankCardLay = (CardView) contentView.findViewById(R.id.my_bank_lay);
        mMyBankCardLay.setOnClickListener(this);
        mJiaoyiLay = (CardView) contentView.findViewById(R.id.jyjl_lay);
        mJiaoyiLay.setOnClickListener(this);
        mPhoneTv = (TextView) contentView.findViewById(R.id.phone_tv);
        mPhoneTv.setOnClickListener(this);
        mPingTaiLay = (CardView) contentView.findViewById(R.id.pingtai_lay);
        mPingTaiLay.setOnClickListener(this);
        mPingtaiLine = (View) contentView.findViewById(R.id.pingtai_line);
        // Both the recharge and withdrawal rows go through the verification checks in onClick.
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.chongzhi);
        RelativeLayout tixian_layout = (RelativeLayout) contentView.findViewById(R.id.tixian);
        layout.setOnClickListener(this);
        tixian_layout.setOnClickListener(this);
        mPersonalMoreButton.setOnClickListener(this);
        // These lookups go through the scroll view and run only after the three inflated views
        // have been handed to it.
        mRoundImageView = (CircleImageView) mPersonScrollView.findViewById(R.id.my_image);
        mAhthImageView = (ImageView) mPersonScrollView.findViewById(R.id.auth_imageView);
        mUserName = (TextView) mPersonScrollView.findViewById(R.id.username_tv);
        mRoundImageView.setOnClickListener(this);
        mToggleButton = (ToggleButton) mPersonScrollView.findViewById(R.id.togglePwd);
        mBankMoneyTv = (TextView) mPersonScrollView.findViewById(R.id.bank_money_tv);
        // With no cached user, a progress dialog covers the first fetch and loadDataSuccess draws
        // the header; otherwise the cache is drawn at once.
        if (MbsConstans.USER_MAP == null) {
            showProgressDialog();
            getUserInfoAction();
        } else {
            initHeadPic();
        }
        // A balance request is issued only if a cached user exists with accountstate "1", so on a
        // first launch with no cache this returns without a request.
        getMoneyInfoAction();
    }

    public void setBarTextColor(){
        StatusBarUtil.setDarkMode(getActivity());
    }

    /**
     * Redraws the balance, badge, name, avatar and card number from the shared maps. The balance
     * falls back to "0" when MONEY_INFO is null or empty. If USER_MAP is null or empty, the method
     * requests user info and stops after the balance, leaving the other views as they were.
     */
    private void initHeadPic() {
        String money;
        if(MbsConstans.MONEY_INFO == null || MbsConstans.MONEY_INFO.isEmpty()) {
            money = UtilTools.getMoney("0");
            Spannable spannable = mParseTextUtil.getDianType3(money);
            mBankMoneyTv.setText(spannable);
        } else {
            money = UtilTools.getMoney(""+MbsConstans.MONEY_INFO.get("useamt"));
            Spannable spannable = mParseTextUtil.getDianType3(money);
            mBankMoneyTv.setText(spannable);
        }
        if (MbsConstans.USER_MAP == null || MbsConstans.USER_MAP.isEmpty()) {
            getUserInfoAction();
            return;
        }
        // Concatenating with "" turns a missing key into the string "null". That matches no case
        // below, so AutoType stays -1 and the default branch leaves the badge and platform card
        // unchanged.
        String authString = "" + MbsConstans.USER_MAP.get("accountstate");

        int AutoType = -1;
        switch (authString) {
            case "0":
                AutoType = 0;
                break;
            case "1":
                AutoType = 1;
                break;
            case "2":
                AutoType = 2;
                break;
        }

        // Cases 0 and 2 hide the platform card and its divider and case 1 shows them; each case
        // sets its own badge drawable.
        switch (AutoType) {
            case 0:
                mAhthImageView.setImageResource(R.drawable.icon_no_auth);
                mPingTaiLay.setVisibility(View.GONE);
                mPingtaiLine.setVisibility(View.GONE);
                break;
            case 1:
                mAhthImageView.setImageResource(R.drawable.icon_has_auth);
                mPingTaiLay.setVisibility(View.VISIBLE);
                mPingtaiLine.setVisibility(View.VISIBLE);
                break;

            case 2:
                mAhthImageView.setImageResource(R.drawable.checking_icon);
                mPingTaiLay.setVisibility(View.GONE);
                mPingtaiLine.setVisibility(View.GONE);
                break;
            default:

                break;
        }
        mUserName.setText(""+MbsConstans.USER_MAP.get("bcustname"));
        // An address that already contains "http" is loaded as it is. Anything else, including
        // "null" for a missing key, gets the fixed base address put in front, and R.drawable.head
        // is passed along in both cases.
        String iconUrl = "" + MbsConstans.USER_MAP.get("iconpth");
        if (iconUrl.contains("http")) {
            GlideUtils.loadImage2(getActivity(), iconUrl, mRoundImageView, R.drawable.head);
        } else {
            iconUrl = "http://app.example/" + iconUrl;
            GlideUtils.loadImage2(getActivity(), iconUrl, mRoundImageView, R.drawable.head);
        }
        // The raw bnkeid value goes through UtilTools.getShowBankIdCard before it is displayed.
        mCardNumTv.setText(UtilTools.getShowBankIdCard(""+MbsConstans.USER_MAP.get("bnkeid")));
    }

    /**获取余额账户信息*/
    public void getMoneyInfoAction() {
        // Returns without a request unless a cached user has accountstate exactly "1"; a missing
        // value becomes "null" and also returns.
        if (MbsConstans.USER_MAP == null) return;
        String respString = ""+MbsConstans.USER_MAP.get("accountstate");
        if (!respString.equals("1")) return;
        // The tag is passed to requestPostMapData and later matched in loadDataSuccess; both
        // params and headers are empty.
        mRequestTag = "fund";
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headerMap, mRequestTag, params);
    }

    /**
     * The reply is handled in the "custInfo" branch of loadDataSuccess, which also finishes any
     * action pending in mClickType.
     */
    public void getUserInfoAction() {
        mRequestTag = "custInfo";
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headerMap, mRequestTag, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refetched on every resume until a "fund" reply has set MONEY_INFO, still
        // subject to the account-state check in getMoneyInfoAction.
        if (MbsConstans.MONEY_INFO == null) {
            getMoneyInfoAction();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Routes taps on the avatar, header, rows and cards; recharge, withdrawal and bank card
        // share the same two-step check.
        switch (view.getId()) {
            case R.id.my_image:
                intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.chongzhi:
                // The tap is ignored when no user is cached.
                if (MbsConstans.USER_MAP == null || MbsConstans.USER_MAP.isEmpty()) return;
                // cmpauth "2" maps to AutoType 3, the only value that goes on to the account-state
                // check. "0", "1" and "3" show the type-1 prompt, and any other value matches no
                // case and does nothing.
                String authString = ""+MbsConstans.USER_MAP.get("cmpauth");
                int AutoType = -1;
                switch (authString) {
                    case "0":
                        AutoType = 0;
                        break;
                    case "1":
                        AutoType = 1;
                        break;
                    case "2":
                        AutoType = 3;
                        break;
                    case "3":
                        AutoType = 2;
                        break;
                }
                switch (AutoType) {
                    case 0:
                        showDialogMsg("您还未进行身份认证，请认证通过后进行充值操作", false, 1);
                        break;
                    case 1:
                        showDialogMsg("您还未进行身份认证，请认证通过后进行充值操作", false, 1);
                        break;
                    case 2:
                        showDialogMsg("您还未进行身份认证，请认证通过后进行充值操作", false, 1);
                        break;
                    case 3:
                        int iscan = -1;
                        // accountstate then decides: "1" opens the recharge screen with TYPE 100,
                        // "0" shows the type-2 prompt, and "2" refetches user info with mClickType
                        // 1 so that loadDataSuccess decides on fresh data. For example, cmpauth
                        // "2" with accountstate "2" sends a request, and if the reply still says
                        // "2" the type-3 notice appears.
                        String statusString = ""+MbsConstans.USER_MAP.get("accountstate");
                        switch (statusString) {
                            case "0":
                                iscan = 1;
                                break;
                            case "1":
                                iscan = 2;
                                break;
                            case "2":
                                iscan = 0;
                                break;
                        }

                        switch (iscan) {
                            case 0:
                                mClickType = 1;
                                getUserInfoAction();
                                break;
                            case 1:
                                showDialogMsg("您还未进行身份认证，请认证通过后进行充值操作", false, 2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), ChongZhiActivity.class);
                                intent.putExtra("TYPE", 100);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                break;
            // Uses the same checks as recharge, with withdrawal wording and mClickType 2, and
            // opens TiXianActivity with TYPE 200.
            case R.id.tixian:
                if (MbsConstans.USER_MAP == null || MbsConstans.USER_MAP.isEmpty()) return;
                String authString1 = ""+MbsConstans.USER_MAP.get("cmpauth");
                int AutoType1 = -1;
                switch (authString1) {
                    case "0":
                        AutoType1 = 0;
                        break;
                    case "1":
                        AutoType1 = 1;
                        break;
                    case "2":
                        AutoType1 = 3;
                        break;
                    case "3":
                        AutoType1 = 2;
                        break;
                }
                switch (AutoType1) {
                    case 0:
                        showDialogMsg("您还未进行身份认证，请认证通过后进行提现操作", false, 1);
                        break;
                    case 1:
                        showDialogMsg("您还未进行身份认证，请认证通过后进行提现操作", false, 1);
                        break;
                    case 2:
                        showDialogMsg("您还未进行身份认证，请认证通过后进行提现操作", false, 1);
                        break;
                    case 3:
                        int iscan = -1;
                        String statusString1 = ""+MbsConstans.USER_MAP.get("accountstate");
                        switch (statusString1) {
                            case "0":
                                iscan = 1;
                                break;
                            case "1":
                                iscan = 2;
                                break;
                            case "2":
                                iscan = 0;
                                break;
                        }

                        switch (iscan) {
                            case 0:
                                mClickType = 2;
                                getUserInfoAction();
                                break;
                            case 1:
                                showDialogMsg("您还未进行身份认证，请认证通过后进行提现操作", false, 2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), TiXianActivity.class);
                                intent.putExtra("TYPE", 200);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                break;
            case R.id.phone_tv:
                // Dials whatever number text the view currently shows.
                UtilTools.startTel(getActivity(), mPhoneTv.getText().toString());
                break;
            case R.id.pingtai_lay:
                intent = new Intent(getActivity(), AccountInfoActivity.class);
                startActivity(intent);
                break;
            // Uses the same checks again with bank-card wording and mClickType 3; BankCardActivity
            // is opened without extras.
            case R.id.my_bank_lay:
                if (MbsConstans.USER_MAP == null || MbsConstans.USER_MAP.isEmpty()) return;
                String authString2 = ""+MbsConstans.USER_MAP.get("cmpauth");
                int AutoType2 = -1;
                switch (authString2) {
                    case "0":
                        AutoType2 = 0;
                        break;
                    case "1":
                        AutoType2 = 1;
                        break;
                    case "2":
                        AutoType2 = 3;
                        break;
                    case "3":
                        AutoType2 = 2;
                        break;
                }
                switch (AutoType2) {
                    case 0:
                        showDialogMsg("您还未进行实名认证，请认证通过后添加银行卡", false, 1);
                        break;
                    case 1:
                        showDialogMsg("您还未进行实名认证，请认证通过后添加银行卡", false, 1);
                        break;
                    case 2:
                        showDialogMsg("您还未进行实名认证，请认证通过后添加银行卡", false, 1);
                        break;
                    case 3:
                        int iscan = -1;
                        String statusString2 = ""+MbsConstans.USER_MAP.get("accountstate");
                        switch (statusString2) {
                            case "0":
                                iscan = 1;
                                break;
                            case "1":
                                iscan = 2;
                                break;
                            case "2":
                                iscan = 0;
                                break;
                        }

                        switch (iscan) {
                            case 0:
                                mClickType = 3;
                                getUserInfoAction();
                                break;
                            case 1:
                                showDialogMsg("您还未进行实名认证，请认证通过后添加银行卡", false, 2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), BankCardActivity.class);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                break;
            case R.id.jyjl_lay:
                intent = new Intent(getActivity(), TradeListActivity.class);
                startActivity(intent);
                break;
            case R.id.user_info_lay:
                intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the prompt dialog with a fixed title and the given msg. Types 1 and 2 show cancel plus
     * a confirm button; type 3 shows only the cancel button, relabelled. isTwo is never read.
     */
    public void showDialogMsg(String msg, boolean isTwo, int type) {

        // The dialog and its click listener are created only once; later calls only reset the
        // texts and button visibility below.
        if (mZhangDialog == null) {
            mZhangDialog = new TipMsgDialog(getActivity(), true);
            View.OnClickListener cliclener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            mZhangDialog.dismiss();
                            break;
                        // Confirm opens IdCardCheckActivity when type is 1 or 2 and then
                        // dismisses; for any other type it only dismisses.
                        case R.id.confirm:
                            Intent intent;
                            if (type == 1) {
                                intent = new Intent(getActivity(), IdCardCheckActivity.class);
                                startActivity(intent);
                            } else if (type == 2) {
                                intent = new Intent(getActivity(), IdCardCheckActivity.class);
                                startActivity(intent);
                            }
                            mZhangDialog.dismiss();
                            break;
                        case R.id.tv_right:
                            mZhangDialog.dismiss();
                            break;
                    }
                }
            };
            // Touches outside the dialog do not close it, but the back key does.
            mZhangDialog.setCanceledOnTouchOutside(false);
            mZhangDialog.setCancelable(true);
            mZhangDialog.setOnClickListener(cliclener);
        }
        mZhangDialog.initValue("温馨提示", msg);
        mZhangDialog.show();
        // Labels and button visibility are reset on every call after show, because the reused
        // dialog may still carry type-3 settings from an earlier call.
        mZhangDialog.tv_right.setVisibility(View.GONE);
        mZhangDialog.tv_sure.setVisibility(View.VISIBLE);
        mZhangDialog.tv_cancel.setVisibility(View.VISIBLE);
        mZhangDialog.tv_cancel.setText("取消");
        if (type == 1) {
            mZhangDialog.tv_sure.setText("去认证");
        } else if (type == 2) {
            mZhangDialog.tv_sure.setText("去认证");
        } else if (type == 3) {
            mZhangDialog.tv_cancel.setText("知道了");
            mZhangDialog.tv_sure.setText("去认证");
            mZhangDialog.tv_sure.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String basicResponse) {
        dismissProgressDialog();
        switch (basicResponse) {
            case "custInfo":
                MbsConstans.USER_MAP = (Map<String, Object>) map.get("custInfo");
                // The fresh user map is saved as JSON under LOGIN_INFO through SPUtils.
                SPUtils.put(getActivity(), MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                initHeadPic();
                Intent intent;
                // The pending action from onClick is now decided on the fresh accountstate. "1"
                // opens the target screen, "0" shows the type-2 prompt, "2" shows the type-3
                // notice, and any other value does nothing; with mClickType 0 no case runs.
                String authString1  = ""+MbsConstans.USER_MAP.get("accountstate");
                int AutoType = -1;
                switch (mClickType) {
                    case 1:
                        switch (authString1) {
                            case "0":
                                AutoType = 1;
                                break;
                            case "1":
                                AutoType = 2;
                                break;
                            case "2":
                                AutoType = 0;
                                break;
                        }
                        switch (AutoType) {
                            case 0:
                                showDialogMsg("实名认证审核中，请耐心等待审核结果", false, 3);
                                break;
                            case 1:
                                showDialogMsg("您还未开通资金账户，请开通后进行充值", false, 2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), ChongZhiActivity.class);
                                intent.putExtra("TYPE", 100);
                                startActivity(intent);
                                break;
                        }
                        break;
                    case 2:
                        switch (authString1) {
                            case "0":
                                AutoType = 1;
                                break;
                            case "1":
                                AutoType = 2;
                                break;
                            case "2":
                                AutoType = 0;
                                break;
                        }
                        switch (AutoType) {
                            case 0:
                                showDialogMsg("实名认证审核中，请耐心等待审核结果", false, 3);
                                break;
                            case 1:
                                showDialogMsg("您还未进行身份认证，请认证通过后进行提现操作", false, 2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), TiXianActivity.class);
                                intent.putExtra("TYPE", 200);
                                startActivity(intent);
                                break;
                        }
                        break;
                    case 3:
                        switch (authString1) {
                            case "0":
                                AutoType = 1;
                                break;
                            case "1":
                                AutoType = 2;
                                break;
                            case "2":
                                AutoType = 0;
                                break;
                        }
                        switch (AutoType) {
                            case 0:
                                showDialogMsg("实名认证审核中，请耐心等待审核结果", false, 3);
                                break;
                            case 1:
                                showDialogMsg("您还未进行实名认证，请认证通过后添加银行卡", false, 2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), BankCardActivity.class);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                // Cleared after every custInfo reply, so a later user-info refresh does not repeat
                // the action.
                mClickType = 0;
                break;
            case "fund":
                // The whole reply map becomes MONEY_INFO, so useamt is read from its top level.
                MbsConstans.MONEY_INFO = map;
                String money;
                money = UtilTools.getMoney(""+MbsConstans.MONEY_INFO.get("useamt"));
                Spannable spannable = mParseTextUtil.getDianType3(money);
                mBankMoneyTv.setText(spannable);
                break;
            case "token/refresh":
                // The new token goes into the shared REFRESH_TOKEN, and mIsRefreshToken is cleared
                // before the replay.
                MbsConstans.REFRESH_TOKEN = ""+map.get("refresh_token");
                mIsRefreshToken = false;
                // retry the request that was interrupted by the token refresh
                switch (mRequestTag) {
                    case "custInfo":
                        getUserInfoAction();
                        break;
                    case "fund":
                        getMoneyInfoAction();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String basicResponse) {
        // The progress dialog is closed on failure too, and the failure map is handed to
        // dealFailInfo.
        dismissProgressDialog();
        dealFailInfo(data, basicResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that init registered on the same activity.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Launches the app with the given package through its launch intent, or shows a toast when
     * isAvilible finds no match.
     */
    public void checkIsInstall(Context context, String packageName) {
        final boolean isInstall = isAvilible(packageName, context);
        if (!isInstall) {
            TipsToast.showToastMsg("请检查是否安装了南商普惠宝CC");
        } else {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        }
    }

    /**
     * 检查是否安装了客户端程序
     */
    public static boolean isAvilible(String packageName, Context context) {
        //获取手机系统的所有应用包名信息
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        // Scans every installed package and compares names case-insensitively; it returns true at
        // the first match and false when none matches.
        for (int i = 0; i < packageInfos.size(); i++) {
            String packageName_ = packageInfos.get(i).packageName;
            if (packageName_.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

}
