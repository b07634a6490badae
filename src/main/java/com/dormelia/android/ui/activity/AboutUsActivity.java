/*
 * Shows the about screen with the app version, the customer-service phone, links to the user
 * agreement and privacy policy, a company introduction and a manual update check. init sends a
 * globalInfo request, and the version row sends a version request. Both go through
 * mRequestPresenterImp and come back to loadDataSuccess keyed by tag, which fills in the phone
 * number or opens the update dialog. The update dialog asks for storage permission before
 * DownloadUtils downloads the package, and its progress views are handed to the DownloadUtils
 * singleton so the download can draw its progress there.
 */
package com.dormelia.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BaseApplication;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.UpdateDialog;
import com.dormelia.android.listener.MyClickableSpan;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.permission.RuntimeRationale;
import com.dormelia.android.service.DownloadService;
import com.dormelia.android.service.DownloadUtils;
import com.dormelia.android.utils.AppUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.utils.permission.PermissionsUtils;
import com.dormelia.android.utils.permission.RePermissionResultBack;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 关于我的
public class AboutUsActivity extends BasicActivity implements RequestView {


    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_phone_coutomer)
    TextView mTextView;

    @BindView(R.id.iv_about_pihuibao)
    ImageView mImageViewAbout;

    @BindView(R.id.iv_welcome)
    ImageView mImageViewPhone;

    @BindView(R.id.head_image)
    ImageView mHeadImage;

    @BindView(R.id.version_tv)
    TextView mVersionTv;
    @BindView(R.id.version_check_lay)
    LinearLayout mVersionCheckLay;

    @BindView(R.id.puhuibao_jieshao_lay)
    LinearLayout mJieShaoLay;

    @BindView(R.id.soft_xieyi_tv)
    TextView mSoftXieYiTV;

    private String mRequestTag = "";
    private String mTempToken = "";
    private String mAuthCode = "";
    private String mSmsToken = "";
    /**
     * Created anew for each version reply that carries a newer code; the click listener and the
     * permission callbacks read it later, so they depend on showUpdateDialog having run.
     */
    private UpdateDialog mUpdateDialog;


    @Override
    public int getContentView() {
        return R.layout.activity_about_us;
    }


    /**
     * The version label comes from the constant in MbsConstans, not from the installed package;
     * the phone number is filled in only when the globalInfo reply arrives.
     */
    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR),
                MbsConstans.ALPHA);
        mTitleText.setText(R.string.about_my);
        mVersionTv.setText(MbsConstans.UpdateAppConstans.VERSION_APP_NAME);
        // 初始化软件协议信息
        initXieyiView();
        getNameCodeInfo();
    }

    /**
     * 初始化软件协议信息
     */
    private void initXieyiView() {
        // Each entry holds a relative page url, a title for the web view and the text shown
        // between book-title marks; adding a map here adds both a link and its separator.
        List<Map<String, Object>> xyList = new ArrayList<>();
        Map<String, Object> xyInfoMap = new HashMap<>();
        xyInfoMap.put("url", "static/user_agreement.html");
        xyInfoMap.put("title", "用户协议");
        xyInfoMap.put("content", "用户协议");
        xyList.add(xyInfoMap);

        Map<String, Object> xyInfoMap1 = new HashMap<>();
        xyInfoMap1.put("url", "static/privacy.html");
        xyInfoMap1.put("title", "隐私政策");
        xyInfoMap1.put("content", "隐私政策");
        xyList.add(xyInfoMap1);

        // 添加对应的协议信息
        String xyContentStr = "";
        // Puts " |" after every entry but the last, so the two maps give "《用户协议》 |《隐私政策》", which
        // is 14 characters long.
        for (int i = 0; i < xyList.size(); i++) {
            Map<String, Object> map = xyList.get(i);
            String contentStr = map.get("content") + "";
            if (i == xyList.size() - 1) {
                xyContentStr += "《" + contentStr + "》";
            } else {
                xyContentStr += "《" + contentStr + "》" + " |";
            }
        }

        SpannableString rechargeStr = new SpannableString(xyContentStr);

        // 添加链接的部分
        for (Map<String, Object> xieYiInfoMap : xyList) {
            String contentStr = xieYiInfoMap.get("content") + "";
            // A click opens WebViewActivity with the fixed host plus the entry's relative url as
            // "id", and with its title; the enhanced-for variable is effectively final, so each
            // listener keeps its own map.
            setClickableSpan(rechargeStr, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
                    intent.putExtra("id", "https://app.example/appser/" + String.valueOf(xieYiInfoMap.get("url")));
                    intent.putExtra("title", xieYiInfoMap.get("title") + "");
                    startActivity(intent);
                }
            }, xyContentStr, "《" + contentStr + "》");
        }
        mSoftXieYiTV.setText(rechargeStr);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the spans get no
        // clicks.
        mSoftXieYiTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置可点击部分文字的颜色
     */
    private SpannableString setClickableSpan(SpannableString origenText, View.OnClickListener onClickListener, String xyContentStr, String smallXYBookStr) {
        // The span covers the first occurrence of the marked title in the joined text: "《隐私政策》"
        // starts at 8, so its span runs from 8 to 14. Two entries with the same content would both
        // land on the first occurrence, and a title missing from the text makes indexOf return -1,
        // which setSpan rejects with an exception.
        origenText.setSpan(new MyClickableSpan(ContextCompat.getColor(this, R.color.blue1),
                        onClickListener),
                xyContentStr.indexOf(smallXYBookStr), xyContentStr.indexOf(smallXYBookStr) + smallXYBookStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return origenText;
    }

    @OnClick({2131296355, 2131297382, 2131296737, 2131297403, 2131297328, 2131296791, 2131296652, 2131297005})
    public void onViewClicked(View view) {
        // The back layout and the back image both close the screen; the phone row dials whatever
        // text mTextView holds, which is the globalInfo phone once that reply has arrived.
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_phone_coutomer:
                UtilTools.startTel(this, mTextView.getText().toString());
                break;
            case R.id.puhuibao_jieshao_lay:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("id", "https://app.example/appser/static/about.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.version_check_lay:
                getAppVersion();// 获取App版本
                break;
            default:
                break;
        }
    }

    /**
     * Sends appCode and ostype as the id-map argument, with an empty params map, under the tag
     * "version"; the "version" case of loadDataSuccess handles the reply.
     */
    public void getAppVersion() {
        mRequestTag = "version";
        Map<String, String> paramsIdMap = new HashMap<>();
        paramsIdMap.put("appCode", "yxgj");
        paramsIdMap.put("ostype", "android");
        HashMap<String, String> paramsMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(paramsMap, "version", paramsIdMap);
    }

    /**
     * Requests the global info with two empty maps; the "globalInfo" case of loadDataSuccess
     * copies info.phone from the reply into the customer-phone view.
     */
    public void getNameCodeInfo() {
        mRequestTag = "globalInfo";
        HashMap<String, String> tempMap = new HashMap<>();
        HashMap<String, String> paramTokenMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(paramTokenMap, "globalInfo", tempMap);
    }

    /**
     * 升级APP
     */
    private void showUpdateDialog(Map<String, Object> responseMap) {
        // Every field is read as its map value plus "", so a missing key becomes the string
        // "null"; for ver_code that makes Integer.valueOf throw NumberFormatException. For
        // example, a reply code of 12 against installed 11 opens the dialog, while 11 against 11
        // shows the toast.
        int verCodeInt = Integer.valueOf(responseMap.get("ver_code") + "");
        //是否必须升级
        final String netIsMust = responseMap.get("is_must") + "";
        final String netUrl = responseMap.get("down_url") + "";
        final String netMD5Code = responseMap.get("md5_code") + "";
        final String netFileName = responseMap.get("file_name") + "";
        // The dialog appears only when ver_code exceeds the installed version code. Otherwise the
        // up-to-date toast is shown.
        if (verCodeInt > AppUtil.getInstance(BaseApplication.getContext()).getAppVersion()) {
            mUpdateDialog = new UpdateDialog(this, true);
            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // With is_must "1" the cancel button only shows a toast and the dialog
                        // stays open; any other value dismisses the dialog.
                        case R.id.cancel:
                            if (netIsMust.equals("1")) {
                                showToastMsg("本次升级为必须更新，请您更新！");
                            } else {
                                mUpdateDialog.dismiss();
                            }
                            break;
                        // Confirm asks for the storage group at run time and downloads only in the
                        // success callback. The dismiss below runs as soon as the request is made,
                        // so an optional update closes the dialog before the permission result
                        // comes in, while a required one stays open with its progress area.
                        case R.id.confirm:
                            // 调用运行时权限
                            PermissionsUtils.requsetRunPermission(AboutUsActivity.this, new RePermissionResultBack() {
                                @Override
                                public void requestSuccess() {
                                    mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
                                    DownloadUtils.getInstance(AboutUsActivity.this).downNewFile(netUrl, 1003,
                                            netFileName, netMD5Code, AboutUsActivity.this);
                                }

                                @Override
                                public void requestFailer() {
                                    Toast.makeText(AboutUsActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                                }
                            }, Permission.Group.STORAGE);
                            if (!netIsMust.equals("1")) {
                                mUpdateDialog.dismiss();
                            }
                            break;
                    }
                }
            };
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setCancelable(false);
            // The title reads "必须更新" only when is_must is "1"; any other value reads "建议更新".
            String tempMustStr = netIsMust.equals("1") ? "必须更新" : "建议更新";
            mUpdateDialog.setOnClickListener(ocl);
            mUpdateDialog.initValue("检查新版本(" + tempMustStr + ")",
                    "更新内容:\n" + MbsConstans.UpdateAppConstans.VERSION_NET_UPDATE_MSG);
            mUpdateDialog.show();
            // This test is against "0": only "0" leaves cancel usable and the progress area
            // hidden. Any other value, such as "null" from a missing is_must, hides cancel and
            // shows the progress area.
            if (!netIsMust.equals("0")) {
                mUpdateDialog.setCancelable(false);
                mUpdateDialog.tv_cancel.setEnabled(false);
                mUpdateDialog.tv_cancel.setVisibility(View.GONE);
                mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
            } else {
                mUpdateDialog.setCancelable(true);
                mUpdateDialog.tv_cancel.setEnabled(true);
                mUpdateDialog.tv_cancel.setVisibility(View.VISIBLE);
                mUpdateDialog.getProgressLay().setVisibility(View.GONE);
            }
            // The DownloadUtils singleton takes this dialog's progress bar and text view, so a
            // download started from confirm reports into them; each new dialog replaces the
            // previous references.
            DownloadUtils.getInstance(AboutUsActivity.this).mProgressBar = mUpdateDialog.getProgressBar();
            DownloadUtils.getInstance(AboutUsActivity.this).mTextView = mUpdateDialog.getPrgText();
        } else {
            showToastMsg("已经是最新版本");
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
    public void loadDataSuccess(Map<String, Object> response, String tag) {
        // The tag passed back by the presenter picks the branch; info is cast to a map without a
        // check, so a reply that lacks info throws a NullPointerException when it is used.
        switch (tag) {
            case "globalInfo":// 获取客服电话
                Map<String, Object> infoMap = (Map<String, Object>) response.get("info");
                String connetPhone = infoMap.get("phone") + "";
                mTextView.setText(connetPhone);
                break;
            case "version":// 获取App版本号
                Map<String, Object> versionMap = (Map<String, Object>) response.get("info");
                // An empty info map gives the same up-to-date toast as a version code that is not
                // newer.
                if (!versionMap.isEmpty()) {
                    showUpdateDialog(versionMap);
                } else {
                    showToastMsg("已经是最新版本");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> response, String tag) {
        // Failure replies for either tag go to the inherited dealFailInfo with the same tag.
        dealFailInfo(response, tag);
    }

    /**
     * Request code shared by setPermission and onActivityResult to recognise the return from the
     * settings screen.
     */
    private static final int REQUEST_CODE_SETTING = 10011;

    /**
     * Asks for each given permission group with RuntimeRationale. A grant only shows a success
     * toast. A denial shows a failure toast and, when a permission was denied with
     * don't-ask-again, offers the settings dialog.
     */
    private void requestPermission(String[]... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Permissions are allowed.
                        toast(R.string.successfully);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Permissions are not allowed.
                        toast(R.string.failure);
                        // 有权限被禁止并勾选了不再提示。
                        if (AndPermission.hasAlwaysDeniedPermission(AboutUsActivity.this, permissions)) {
                            showSettingDialog(AboutUsActivity.this, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Follows the same flow as requestPermission, but a grant shows the update dialog's progress
     * area and starts DownloadService with the url, name and MD5 from MbsConstans rather than from
     * the version reply, so mUpdateDialog must already exist.
     */
    private void requestPermissionStorageList(String[]... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Storage permission are allowed.
                        mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
                        DownloadService.downNewFile(MbsConstans.UpdateAppConstans.VERSION_NET_APK_URL, 1003,
                                MbsConstans.UpdateAppConstans.VERSION_NET_APK_NAME,
                                MbsConstans.UpdateAppConstans.VERSION_MD5_CODE, AboutUsActivity.this);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Storage permission are not allowed.
                        toast(R.string.failure);
                        // 有权限被禁止并勾选了不再提示。
                        if (AndPermission.hasAlwaysDeniedPermission(AboutUsActivity.this, permissions)) {
                            showSettingDialog(AboutUsActivity.this, permissions);
                        }
                    }
                })
                .start();

    }

    /**
     * Opens the app's permission settings; nothing reads the outcome, and coming back triggers
     * only the toast in onActivityResult.
     */
    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast shows on any return with this code, whatever the resultCode, and permissions
        // are not checked again here.
        if (requestCode == REQUEST_CODE_SETTING) {
            Toast.makeText(this, R.string.message_setting_comeback, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the raw permission strings into readable names, one per line, inside the always-failed
     * message. The dialog is not cancelable, so the user must choose settings or cancel, and
     * cancel only closes it.
     */
    public void showSettingDialog(final Context context, final List<String> permissions) {
        final List<String> permissionNames = Permission.transformText(context, permissions);
        final String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setPermission();
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .show();
    }

    /**
     * Shows a short toast from a string resource for the permission callbacks.
     */
    protected void toast(@StringRes int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
