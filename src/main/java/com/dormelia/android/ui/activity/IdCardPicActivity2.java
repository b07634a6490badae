/*
 * Collects and submits a person's identity and bank details to open an account, from ID photo
 * uploads to the handoff to an SMS code screen. Form checks gate each request. Requests go through
 * the inherited presenter, and every reply comes back through loadDataSuccess or loadDataError
 * keyed by a request tag; that switch updates the shared state. This state is the address, bank,
 * branch and submit maps, the uploaded file names and the photo side in mSide. A bank card lookup
 * runs when the soft keyboard closes over the card field, and a branch can be chosen only after it
 * succeeds. A receiver registered in init and removed in onDestroy closes the screen when account
 * opening finishes elsewhere.
 */
package com.dormelia.android.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.AddressSelectDialog;
import com.dormelia.android.dialog.PopuTipView;
import com.dormelia.android.imageload.GlideEngine;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.MyClickableSpan;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.FileUtils;
import com.dormelia.android.utils.IdCardUtil;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.utils.permission.PermissionsUtils;
import com.dormelia.android.utils.permission.RePermissionResultBack;
import com.dormelia.android.view.BankCardTextWatcher;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份证识别开户
 */

public class IdCardPicActivity2 extends BasicActivity implements RequestView, SelectBackListener {

    /**
     * ButterKnife fills each BindView field below from the layout id named in its annotation.
     */
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.back_tv)
    TextView mBackTv;
    @BindView(R.id.my_back_image)
    ImageView mMyBackImage;
    @BindView(R.id.my_back_image_cardView)
    CardView mMyBackImageCardView;
    @BindView(R.id.front_tv)
    TextView mFrontTv;
    @BindView(R.id.my_front_image)
    ImageView mMyFrontImage;
    @BindView(R.id.my_front_image_cardView)
    CardView mMyFrontImageCardView;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_clear_view)
    ImageView mNameClearView;
    /**
     * Checked by IdCardUtil in both submit paths; isCorrect must return 0 to go on.
     */
    @BindView(R.id.card_num_edit)
    EditText mCardNumEdit;
    @BindView(R.id.card_num_clear_view)
    ImageView mCardNumClearView;
    /**
     * Tapping opens the address dialog. Its error mark and text are reset in onSelectBackListener
     * once a region is chosen.
     */
    @BindView(R.id.address_value_tv)
    TextView mAddressValueTv;
    @BindView(R.id.detail_edit)
    EditText mDetailEdit;
    @BindView(R.id.detail_clear_view)
    ImageView mDetailClearView;
    /**
     * BankCardTextWatcher inserts spaces while typing, so every read of this field strips spaces
     * before use.
     */
    @BindView(R.id.bank_card_edit)
    EditText mBankCardEdit;
    @BindView(R.id.bank_num_clear_view)
    ImageView mBankNumClearView;
    /**
     * Set only from a successful fund/openBank reply. Submission checks that it is not empty,
     * which also means mBankMap was filled.
     */
    @BindView(R.id.bank_name_tv)
    TextView mBankNameTv;
    @BindView(R.id.kaihu_arrow_view)
    ImageView mKaihuArrowView;
    @BindView(R.id.kaihuhang_lay)
    LinearLayout mKaihuhangLay;
    @BindView(R.id.bank_dian_value_tv)
    TextView mBankDianValueTv;
    /**
     * Opens the branch chooser, but only once mBankMap is set by a card lookup.
     */
    @BindView(R.id.bank_dian_lay)
    CardView mBankDianLay;
    @BindView(R.id.bank_phone_edit)
    EditText mBankPhoneEdit;
    @BindView(R.id.bank_phone_clear_view)
    ImageView mBankPhoneClearView;
    @BindView(R.id.lx_phone_edit)
    EditText mLxPhoneEdit;
    @BindView(R.id.sms_code_edit)
    EditText mSmsCodeEdit;
    @BindView(R.id.sms_clear_view)
    ImageView mSmsClearView;
    /**
     * TimeCount disables this label and rewrites it each second until the countdown ends.
     */
    @BindView(R.id.get_sms_tv)
    TextView mGetSmsTv;
    @BindView(R.id.tips_view)
    ImageView mTipsView;
    /**
     * Must be checked before checkSmsCpdeAction builds the submit data.
     */
    @BindView(R.id.cb_xieyi)
    CheckBox mCbXieyi;
    @BindView(R.id.xieyi_tv)
    TextView mXieyiTv;
    /**
     * Disabled while a submission runs. Each failed check, a successful identify/prsn reply or any
     * request error enables it again.
     */
    @BindView(R.id.but_next)
    Button mButNext;

    // 短信验证码校验返回的数据
    private Map<String, Object> mSmsData = new HashMap<>();

    // 待提交的数据
    private Map<String, Object> mSubmitDataMap = new HashMap<>();
    //省市区数据
    private Map<String, Object> mAddressMap = new HashMap<>();
    //后台银行开户网点等支行数据
    private Map<String, Object> mBankAddressMap = new HashMap<>();

    //银行数据
    private Map<String, Object> mBankMap;
    //银行网点
    private Map<String, Object> mBankWDMap;

    //辅助计时器
    private TimeCount mTimeCount;

    //上传的图片的名称
    private String mFrontName = "";
    /**
     * Both names hold the server's "filename" from the upload replies and are sent as frntPath and
     * backPath. They stay empty strings until an upload of that side succeeds.
     */
    private String mBackName = "";

    /**
     * Records the last request started here. It is read only after a token refresh, to decide
     * whether to resend a submission.
     */
    private String mRequestTag = "";

    //地址选择弹窗
    private AddressSelectDialog mAddressSelectDialog2;

    //键盘是否显示
    private boolean mIsShow = false;

    //跳转相册请求code
    private final int mSelectPicCode = 1002;

    /**
     * Layout resource handed to the base class for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_idcard_pic2;
    }

    /**
     * Setup order matters: views are styled and the timer made first, then the receiver is
     * registered, which onDestroy must undo. The card formatter is bound before initView adds its
     * own listeners.
     */
    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.sm_check));
        // A 60 s countdown that ticks every second. For example, 45000 ms left shows as "45秒".
        mTimeCount = new TimeCount(60000, 1000);

        IntentFilter intentFilter = new IntentFilter();
        //开户完成后关闭页面
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.OPEN_BANK);
        // Paired with unregisterReceiver in onDestroy; the receiver only reacts to the OPEN_BANK
        // action added above.
        registerReceiver(mBroadcastReceiver, intentFilter);


        // Spacing the digits here is why checkBankCard and the submit code strip spaces with
        // replaceAll.
        BankCardTextWatcher.bind(mBankCardEdit);

        //初始化控件
        initView();
    }

    //初始化控件
    private void initView() {
        mBankNameTv.setHint("点击校验");
        mButNext.setEnabled(true);
        // The last argument 10 comes back as the type in onSelectBackListener, which acts only on
        // type 10.
        mAddressSelectDialog2 = new AddressSelectDialog(IdCardPicActivity2.this, true, "选择地址", 10);
        mAddressSelectDialog2.setSelectBackListener(this);

        //初始化开户协议
        initXieyiView();

        addMyTextListener(mNameEdit, mNameClearView);
        addMyTextListener(mCardNumEdit, mCardNumClearView);
        addMyTextListener(mDetailEdit, mDetailClearView);
        addMyTextListener(mSmsCodeEdit, mSmsClearView);
        addMyTextListener(mBankCardEdit, mBankNumClearView);
        addMyTextListener(mBankPhoneEdit, mBankPhoneClearView);

        // Detects the soft keyboard from layout changes. The gap between the visible frame bottom
        // and the root view height is taken as the keyboard height. When the keyboard goes from
        // shown to hidden while the card field has focus, the card is checked once.
        mBankCardEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                IdCardPicActivity2.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获得屏幕整体的高度
                int hight = IdCardPicActivity2.this.getWindow().getDecorView().getRootView().getHeight();

                Log.e("TAG", r.bottom + "#" + hight);

                //获得键盘高度
                int keyboardHeight = hight - r.bottom;
                // A gap over one third of the height counts as a keyboard. With a 1920 px root and
                // r.bottom 1100, the gap is 820 > 640, so it is shown; a gap of 100 is not.
                boolean isKeyBoardShow = (keyboardHeight > hight / 3);

                if (isKeyBoardShow) {
                    //软键盘显示
                    mIsShow = true;
                } else {
                    //软键盘隐藏
                    //用来判断是否需要验证银行卡
                    if (mIsShow && mBankCardEdit.hasFocus()) {

                        // The mIsShow test means only a real close after a shown keyboard triggers
                        // the check, not every layout pass.
                        String bank_card = (mBankCardEdit.getText() + "").replaceAll(" ", "");
                        //不为空，则校验银行卡
                        if (!UtilTools.empty(bank_card)) {
                            //判断银行卡是否合法
                            if (RegexUtil.isBankCard(bank_card)) {
                                // Starts the server lookup whose reply fills mBankMap and the bank
                                // name.
                                checkBankCard();
                            } else {
                                IdCardPicActivity2.this.showToastMsg("请输入合法的银行卡号");
                            }
                        }
                    }
                    // Reset on every hidden-keyboard pass, so one close causes at most one lookup.
                    mIsShow = false;
                }
            }
        });
    }

    //键盘隐藏，校验银行卡
    private void checkBankCard() {
        // Posts the space-free card number as accid. The reply goes to the "fund/openBank" case of
        // loadDataSuccess. An empty field sends nothing.
        String bank_card = (mBankCardEdit.getText() + "").replaceAll(" ", "");
        if (UtilTools.empty(bank_card)) {
            return;
        }

        // Stored so the token-refresh branch can tell what was last requested.
        mRequestTag = "fund/openBank";

        Map<String, Object> map1 = new HashMap<>();
        map1.put("accid", bank_card + "");

        Map<String, String> header = new HashMap<>();

        mRequestPresenterImp.requestPostMapData(
                header, "fund/openBank", map1);
    }

    /**
     * 初始化开户协议
     */
    private void initXieyiView() {

        // Builds the agreement sentence with one tappable link per entry. The text is assembled
        // first, so the span offsets can be found in the final string.
        List<Map<String, Object>> list = new ArrayList<>();

        Map<String, Object> map1 = new HashMap<>();
        map1.put("url", "static/open_account.html");
        map1.put("title", "开户协议");
        map1.put("content", "开户协议");

        list.add(map1);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("url", "static/sign_agreement.html");
        map2.put("title", "安心签平台服务协议");
        map2.put("content", "安心签平台服务协议");

        list.add(map2);

        String content1 = "我已阅读并同意";

        // Every title but the last is followed by " 和 ", and the last by two spaces. Two entries
        // give "…《A》 和 《B》  ".
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            String content = "" + map.get("content");
            if (i == list.size() - 1) {
                //最后一条
                content1 = content1 + "《" + content + "》  ";
            } else {
                content1 = content1 + "《" + content + "》 和 ";
            }
        }

        // The same SpannableString is reused for every entry, so all links end up on one text.
        SpannableString ss1 = new SpannableString(content1);

        // The map is final so each click listener opens its own entry's page.
        for (final Map<String, Object> xieyiMap : list) {
            String content = "" + xieyiMap.get("content");
            ss1 = setClickableSpan(ss1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(IdCardPicActivity2.this, WebViewActivity.class);
                    // The entry's relative url is appended to a fixed server base and shown by
                    // WebViewActivity with the entry's title.
                    intent.putExtra("id", "http://host.example/appser/" + xieyiMap.get("url"));
                    intent.putExtra("title", "" + xieyiMap.get("title"));
                    IdCardPicActivity2.this.startActivity(intent);
                }
            }, content1, "《" + content + "》");
        }

        mXieyiTv.setText(ss1);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks the first occurrence of str in content1 as a colored clickable span. str must occur in
     * content1: indexOf would give -1, and setSpan rejects a negative start. Two identical titles
     * would both mark the first occurrence.
     */
    private SpannableString setClickableSpan(SpannableString ss1, View.OnClickListener listener, String content1, String str) {
        ss1.setSpan(new MyClickableSpan(ContextCompat.getColor(this, R.color.blue1),
                listener), content1.indexOf(str), content1.indexOf(str) + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Returns the same instance it was given, now with one more span.
        return ss1;
    }

    /**
     * 选择图片--开户身份证照片
     */
    private void selectPic() {
        // The directory is created first because the picker writes compressed images to
        // UPLOAD_PATH. The picker allows at most one image and returns with request code mSide (0
        // front, 1 back), which matches the 0 and 1 cases in onActivityResult.
        File file = new File(MbsConstans.UPLOAD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Gallery mode limited to images; the camera button lets the user shoot the card directly.
        PictureSelectionModel model = PictureSelector.create(IdCardPicActivity2.this)
                .openGallery(PictureMimeType.ofImage());

        model.loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 or 竖屏动画选项
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.MULTIPLE 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true) //同步false或异步true 压缩
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .compressSavePath(MbsConstans.UPLOAD_PATH)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖动
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(mSide);
    }

    /**
     * Photo side: 0 front, 1 back. The upload reply also reads it to choose which preview to
     * update, so the side picked last decides.
     */
    int mSide = 0;

    /**
     * mSide is set before the permission prompt, so the picker request code and the later upload
     * reply both see the side just tapped. The picker opens only if camera and storage are
     * granted.
     */
    private void requestCameraPerm(int i) {

        mSide = i;
        PermissionsUtils.requsetRunPermission(IdCardPicActivity2.this, new RePermissionResultBack() {
            @Override
            public void requestSuccess() {
                selectPic();
            }

            @Override
            public void requestFailer() {
                showToastMsg(R.string.failure);
            }
        }, Permission.Group.CAMERA, Permission.Group.STORAGE);
    }

    //获取用户信息，是否完成了开户视频
    @Override
    public void getUserInfoAction() {
        // Success stores the user map, saves it as JSON, broadcasts a user-info update, opens the
        // finish screen with accountstate "1" and closes this one.
        mRequestTag = "custInfo";

        Map<String, Object> map1 = new HashMap<>();

        Map<String, String> header = new HashMap<>();

        // Unlike the card lookup, this uses requestPostMapData2.
        mRequestPresenterImp.requestPostMapData2(
                header, "custInfo", map1);
    }

    /**
     * 上传文件
     */
    private void uploadFile(LocalMedia stringUri, String type) {

        // fileMap carries the picked LocalMedia and the side code ("0" or "1"). The "uploadFile"
        // success case casts data.get("file") back to LocalMedia, so this entry must come back in
        // the reply.
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("file", stringUri);
        fileMap.put("code", type);

        stringUri.getPath();

        Map<String, String> file_map = new HashMap<>();
        // The compressed path is sent because the picker was set to compress; the path comes from
        // the picked LocalMedia.
        file_map.put("file", stringUri.getCompressPath());

        Map<String, String> header = new HashMap<>();
        mRequestPresenterImp.requestOneFile(
                header, "uploadFile", file_map, fileMap);
    }

    /**
     * 获取短信验证码
     */
    private void getMsgCodeAction() {
        // Sends the bank phone number with type OPEN_ACC. The number is sent as typed; the reply
        // only shows a toast.
        Map<String, Object> map1 = new HashMap<>();
        Map<String, String> header = new HashMap<>();

        map1.put("tel", mBankPhoneEdit.getText() + "");
        map1.put("type", "OPEN_ACC");
        mRequestPresenterImp.requestPostMapData(
                header, "sendSms", map1);
    }

    // 校验短信验证码
    private void checkSmsCpdeAction() {
        // Checks the form in order and stops at the first failure, re-enabling the button each
        // time. It then builds mSubmitDataMap and posts it to identify/prsn. The success case
        // merges retMap into that map and opens the SMS code screen.
        mButNext.setEnabled(false);
        //姓名
        if (UtilTools.isEmpty(mNameEdit, "姓名")) {
            mButNext.setEnabled(true);
            return;
        }
        //身份证号
        if (UtilTools.isEmpty(mCardNumEdit, "身份证号")) {
            mButNext.setEnabled(true);
            return;
        }
        // isCorrect returns 0 for a valid number; any other value shows getErrMsg as a toast.
        IdCardUtil card = new IdCardUtil("" + mCardNumEdit.getText());
        int check = card.isCorrect();
        String str = card.getErrMsg();
        if (check == 0) {
            //正确
        } else {
            showToastMsg(str);
            mButNext.setEnabled(true);
            return;
        }

        // The address comes only from the dialog callback. The isEmpty call's return value is
        // ignored here, and the method returns either way.
        if (mAddressMap == null || mAddressMap.isEmpty()) {
            UtilTools.isEmpty(mAddressValueTv, "地址");
            mButNext.setEnabled(true);
            return;
        }

        //详细地址
        if (UtilTools.isEmpty(mDetailEdit, "详细地址")) {
            mButNext.setEnabled(true);
            return;
        }
        //银行卡号
        if (UtilTools.isEmpty(mBankCardEdit, "银行卡号")) {
            mButNext.setEnabled(true);
            return;
        }
        //开户银行
        if (UtilTools.isEmpty(mBankNameTv, "开户银行")) {
            mButNext.setEnabled(true);
            return;
        }
        //银行网点
        if (UtilTools.isEmpty(mBankDianValueTv, "银行网点")) {
            mButNext.setEnabled(true);
            return;
        }

        //银行预留手机号
        if (UtilTools.isEmpty(mBankPhoneEdit, "银行预留手机号")) {
            mButNext.setEnabled(true);
            return;
        }


        if (!(mCbXieyi.isChecked())) {
            showToastMsg("请先阅读相关协议");
            mButNext.setEnabled(true);
            return;
        }

        // A fresh map per attempt, so keys merged from an earlier reply's retMap do not carry
        // over.
        mSubmitDataMap = new HashMap<>();

        Map<String, String> header = new HashMap<>();

        mSubmitDataMap.put("custName", mNameEdit.getText() + "");
        mSubmitDataMap.put("crtNo", mCardNumEdit.getText() + "");
        // Dialog keys are renamed for the request. A missing key becomes the text "null" through
        // the + "" concatenation.
        mSubmitDataMap.put("provcode", mAddressMap.get("procode") + "");
        mSubmitDataMap.put("citycode", mAddressMap.get("citycode") + "");
        mSubmitDataMap.put("regicode", mAddressMap.get("areacode") + "");
        mSubmitDataMap.put("provnm", mAddressMap.get("proname") + "");
        mSubmitDataMap.put("citynm", mAddressMap.get("cityname") + "");
        mSubmitDataMap.put("reginm", mAddressMap.get("areaname") + "");
        mSubmitDataMap.put("addr", mDetailEdit.getText() + "");

        // Spaces added by the card formatter are removed so accid is digits only.
        String bank_card = (mBankCardEdit.getText() + "").replaceAll(" ", "");
        mSubmitDataMap.put("accid", bank_card);
        // Needs mBankMap from a successful card lookup. The non-empty bank name check above is
        // what keeps that true here.
        mSubmitDataMap.put("opnbnkid", mBankMap.get("opnbnkid") + "");
        mSubmitDataMap.put("opnbnknm", mBankMap.get("opnbnkname") + "");

        // These come from the branch chooser's DATA2 extra, which describes where the branch is.
        mSubmitDataMap.put("wdcitycd", mBankAddressMap.get("citycode") + "");
        mSubmitDataMap.put("wdcitynm", mBankAddressMap.get("cityname") + "");
        mSubmitDataMap.put("wdprovcd", mBankAddressMap.get("procode") + "");
        mSubmitDataMap.put("wdprovnm", mBankAddressMap.get("proname") + "");

        // Branch code and name from the chooser's DATA extra.
        mSubmitDataMap.put("opnbnkwdcd", mBankWDMap.get("opnbnkwdcd") + "");
        mSubmitDataMap.put("opnbnkwdnm", mBankWDMap.get("opnbnkwdnm") + "");

        mSubmitDataMap.put("phone", mBankPhoneEdit.getText() + "");

        //提交申请添加的数据：

        mRequestPresenterImp.requestPostMapData2(
                header, "identify/prsn", mSubmitDataMap);

    }

    /**
     * 提交开户信息
     */
    private void submitInfoAction() {

        //姓名
        if (UtilTools.isEmpty(mNameEdit, "姓名")) {
            mButNext.setEnabled(true);
            return;
        }
        //身份证号
        if (UtilTools.isEmpty(mCardNumEdit, "身份证号")) {
            mButNext.setEnabled(true);
            return;
        }
        IdCardUtil card = new IdCardUtil("" + mCardNumEdit.getText());
        int check = card.isCorrect();
        String str = card.getErrMsg();
        if (check == 0) {
            //正确
        } else {
            showToastMsg(str);
            mButNext.setEnabled(true);
            return;
        }

        if (mAddressMap == null || mAddressMap.isEmpty()) {
            UtilTools.isEmpty(mAddressValueTv, "地址");
            mButNext.setEnabled(true);
            return;
        }

        //详细地址
        if (UtilTools.isEmpty(mDetailEdit, "详细地址")) {
            mButNext.setEnabled(true);
            return;
        }
        // Runs a subset of the checks, then posts the identity data with the uploaded photo names
        // and the SMS authcode. It is reached from the verifySmsCode reply and from the
        // token-refresh branch.
        mRequestTag = "identify/prsn";

        Map<String, Object> map1 = new HashMap<>();

        Map<String, String> header = new HashMap<>();

        map1.put("custName", mNameEdit.getText() + "");
        map1.put("crtNo", mCardNumEdit.getText() + "");
        map1.put("frntPath", mFrontName);
        map1.put("backPath", mBackName);
        map1.put("provcode", mAddressMap.get("procode") + "");
        map1.put("citycode", mAddressMap.get("citycode") + "");
        map1.put("regicode", mAddressMap.get("areacode") + "");
        map1.put("addr", mDetailEdit.getText() + "");
        // Read from the stored SMS check reply; an absent authcode is sent as the text "null".
        map1.put("authcode", mSmsData.get("authcode") + "");

        map1.put("provnm", mAddressMap.get("proname") + "");
        map1.put("citynm", mAddressMap.get("cityname") + "");
        map1.put("reginm", mAddressMap.get("areaname") + "");

        mRequestPresenterImp.requestPostMapData2(
                header, "identify/prsn", map1);

    }

    /*
     * 相册选择及银行网点选择的回调
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10011 shows its toast whatever the result code; only RESULT_OK results go on to the
        // switch.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10011) {
            Toast.makeText(IdCardPicActivity2.this, R.string.message_setting_comeback, Toast.LENGTH_SHORT).show();
        }

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Reply from the branch chooser started with code 100.
                case 100:
                    //选择银行网点的回调
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        mBankWDMap = (Map<String, Object>) extras.getSerializable("DATA"); //银行网点
                        // Also sets the branch label and clears any error mark that validation put
                        // on it.
                        mBankAddressMap = (Map<String, Object>) extras.getSerializable("DATA2"); //网点所在省市

                        mBankDianValueTv.setText(mBankWDMap.get("opnbnkwdnm") + "");
                        mBankDianValueTv.setError(null, null);
                    }
                    LogUtil.i("mBankWDMap", mBankWDMap);
                    LogUtil.i("mBankAddressMap", mBankAddressMap);
                    break;
                case 0:
                // Codes 0 and 1 are the picker's request codes, from mSide. With maxSelectNum(1),
                // at most one item is returned.
                case 1:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true


                    LogUtil.i("已选择的图片", "" + selectList);
                    LocalMedia media = null;
                    // An empty pick only shows a toast; the loop below then uploads nothing.
                    if (selectList != null && selectList.size() != 0) {
                        media = selectList.get(0);
                    } else {
                        showToastMsg("请选择图片");
                    }

                    // The progress dialog is shown only when an image will actually be uploaded.
                    if (media != null) {
                        showProgressDialog();
                    }
                    for (int i = 0; i < selectList.size(); i++) {

                        // The request code becomes the upload's side code: "0" for front, "1" for
                        // back.
                        uploadFile(selectList.get(i), requestCode + "");


                        LogUtil.i("打印log日志", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@开始上传");
                    }

                    for (LocalMedia media1 : selectList) {
                        Log.i("图片-----》", media1.getPath());
                    }
                    break;
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 50 to IDCARD_IMAGE_PATH + name + ".png", creating the
     * directory and file if needed. finish deletes this directory. IO errors are printed and
     * ignored.
     */
    private void saveCroppedImage(Bitmap bitmap, String name) {
        try {
            Bitmap newBitmap = bitmap;

            File file = new File(MbsConstans.IDCARD_IMAGE_PATH);
            String fileName = MbsConstans.IDCARD_IMAGE_PATH + name + ".png";
            File file2 = new File(fileName);

            if (!file.exists()) {
                file.mkdirs();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            file2 = new File(fileName);

            FileOutputStream outStream = new FileOutputStream(file2);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the SMS button label. It also mirrors the seconds left into the shared
     * MbsConstans.CURRENT_TIME, which is reset to 0 when the countdown ends.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            mGetSmsTv.setText(getResources().getString(R.string.msg_code_again));
            // The button comes back only after the full countdown; nothing else in this screen
            // re-enables it.
            mGetSmsTv.setEnabled(true);
            MbsConstans.CURRENT_TIME = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            mGetSmsTv.setEnabled(false);
            mGetSmsTv.setText(millisUntilFinished / 1000 + "秒");
            // Whole seconds left, so 59999 ms is stored as 59.
            MbsConstans.CURRENT_TIME = (int) (millisUntilFinished / 1000);
        }
    }

    /**
     * Dispatches clicks on every view id listed in the annotation.
     */
    @OnClick({R.id.left_back_lay, R.id.my_back_image_cardView, R.id.my_front_image_cardView,
            R.id.back_img, R.id.address_value_tv, R.id.bank_dian_lay, R.id.tips_view, R.id.get_sms_tv, R.id.but_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img:
                finish();
                break;
            case R.id.get_sms_tv:
                //获取短信验证码

                mTimeCount.start();
                // The countdown starts before the request, so the button locks even if sending
                // fails.
                getMsgCodeAction();
                break;
            case R.id.my_back_image_cardView:
                //反面
                requestCameraPerm(1);
                break;
            case R.id.my_front_image_cardView:

                //正面
                requestCameraPerm(0);
                break;
            case R.id.address_value_tv:

                //地址

                mAddressSelectDialog2.showAtLocation(Gravity.BOTTOM, 0, 0);

                break;
            case R.id.bank_dian_lay:

                // The branch chooser needs the bank id from a successful card lookup.
                if (mBankMap == null) {
                    showToastMsg("银行卡信息不正确，请核实");
                    return;
                }

                //银行网点
                Intent intent = new Intent(IdCardPicActivity2.this, ChoseBankAddActivity.class);
                intent.putExtra("bankid", mBankMap.get("opnbnkid") + "");
                // Request code 100 is the branch case in onActivityResult.
                startActivityForResult(intent, 100);
                break;

            case R.id.but_next:
                //下一步
                mButNext.setEnabled(false);
                // The button is disabled here, and checkSmsCpdeAction disables it again itself.
                checkSmsCpdeAction();
                break;

            case R.id.tips_view:
                //银行卡用途的弹窗提示

                View inflate = View.inflate(IdCardPicActivity2.this, R.layout.popup_bubble_text, null);
                TextView tv_bubble = (TextView) inflate.findViewById(R.id.tv_bubble);
                String str = "实名认证通过后，此银行卡用于开通平台电子账户余额提现功能";
                tv_bubble.setText(str);

                // The tip is anchored to the tips icon; its text carries an explicit line break
                // for the popup.
                new PopuTipView(IdCardPicActivity2.this, "实名认证通过后，此银行卡用于开通\n平台电子账户余额提现功能", R.layout.popu_lay_top)
                        .show(mTipsView, 1);

                break;
        }
    }

    /**
     * Presenter callbacks forwarded to the base class's progress dialog.
     */
    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    /**
     * Routes each reply by the request tag the presenter returns, not by mRequestTag.
     */
    @Override
    public void loadDataSuccess(Map<String, Object> data, String tag) {
        switch (tag) {
            case "custInfo":
                //获取用户信息

                MbsConstans.USER_MAP = (Map<String, Object>) data.get("custInfo");
                String custid = MbsConstans.USER_MAP.get("usertype") + "";
                // Saving the user map as JSON under LOGIN_INFO keeps it across launches. The
                // broadcast lets other screens refresh.
                SPUtils.put(IdCardPicActivity2.this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));

                Intent intent1 = new Intent();
                intent1.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                sendBroadcast(intent1);

                Intent intent = new Intent(IdCardPicActivity2.this, OpenAccountFinishActivity.class);
                intent.putExtra("accountstate", "1");
                startActivity(intent);
                // Goes through the overridden finish, so the ID image directory is deleted too.
                finish();

                break;
            case "uploadFile":
                //上传文件

                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.submit_success);
                // The side comes from mSide, set by the last photo tap, not from the upload's
                // code.
                if (mSide == 0) {
                    mFrontTv.setText("提交成功");
                    mFrontTv.setCompoundDrawablePadding(UtilTools.dip2px(this, 5));
                    mFrontTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    //正面
                    GlideUtils.loadImage(IdCardPicActivity2.this, ((LocalMedia) data.get("file")).getCompressPath(), mMyFrontImage);
                    // The server's stored file name, later sent as frntPath.
                    mFrontName = data.get("filename") + "";
                } else {
                    mBackTv.setText("提交成功");
                    mBackTv.setCompoundDrawablePadding(UtilTools.dip2px(this, 5));
                    mBackTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    //反面
                    GlideUtils.loadImage(IdCardPicActivity2.this, ((LocalMedia) data.get("file")).getCompressPath(), mMyBackImage);
                    mBackName = data.get("filename") + "";
                }
                break;

            case "identify/prsn": {

                // The button is re-enabled because this screen stays behind the SMS code screen.
                mButNext.setEnabled(true);
                showToastMsg("获取短信验证码成功");

                Map<String, Object> retMap = (Map<String, Object>) data.get("retMap");

                // Server-returned fields are added to the submitted data before it is handed to
                // CodeMsgActivity.
                mSubmitDataMap.putAll(retMap);

                Intent codeIntent = new Intent(this, CodeMsgActivity.class);
                codeIntent.putExtra("code_type", 12);
                codeIntent.putExtra("DATA", (Serializable) mSubmitDataMap);
                codeIntent.putExtra("phonenum", mBankPhoneEdit.getText() + "");
                // The full number and a masked form produced by getPhoneXing are both passed.
                codeIntent.putExtra("showPhone", UtilTools.getPhoneXing(mBankPhoneEdit.getText() + ""));
                startActivity(codeIntent);
                break;
            }
            case "fund/openBank":
                //银行卡

                if (UtilTools.empty(data.get("opnbnkname")) || UtilTools.empty(data.get("opnbnkid"))) {
                    showToastMsg("请输入正确的银行卡号");
                    return;
                }

                // The whole reply is kept; later code reads opnbnkid and opnbnkname from it.
                mBankMap = data;

                mBankNameTv.setText(mBankMap.get("opnbnkname") + "");
                break;

            case "sendSms":
                showToastMsg("获取验证码成功");
                //短信验证码发送成功
                break;

            // The reply is stored first because submitInfoAction reads its authcode.
            case "verifySmsCode":
                //验证码校验成功
                mSmsData = data;

                submitInfoAction();
                break;

            // Saves the new refresh token and clears the base-class refresh flag. Only the
            // "verify/idcard" tag leads to a resubmission.
            case "token/refresh":
                //刷新token的返回值
                MbsConstans.REFRESH_TOKEN = data.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "verify/ocridcard":
                        break;
                    case "verify/idcard":
                        //提交身份证信息
                        submitInfoAction();
                        break;
                }
                break;
        }
    }

    /**
     * Every failed request re-enables the next button before the shared failure handling runs.
     */
    @Override
    public void loadDataError(Map<String, Object> data, String tag) {
        mButNext.setEnabled(true);
        dealFailInfo(data, tag);
    }

    /**
     * Replaced by each picker result; holds the latest pick only.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @Override
    public void onSelectBackListener(Map<String, Object> map, int type) {
        if (type == 10) {
            //地址
            mAddressValueTv.setError(null, null);
            mAddressValueTv.setText(map.get("name") + "");
            mAddressMap = map;
        }
    }

    /**
     * Every way out of this screen removes the temporary ID image directory, including the back
     * button, the broadcast and the custInfo success.
     */
    @Override
    public void finish() {
        super.finish();
        FileUtils.deleteDir(MbsConstans.IDCARD_IMAGE_PATH);
    }


    /**
     * Closes the screen when another screen broadcasts that account opening is complete.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(MbsConstans.BroadcastReceiverAction.OPEN_BANK)) {
                //开户关闭
                finish();
            }
        }
    };

    /**
     * Unregisters the receiver from init and cancels the timer, so ticks do not touch views after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mBroadcastReceiver);
        mTimeCount.cancel();

    }
}
