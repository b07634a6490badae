/*
 * Shows the signed-in user's profile from the global `MbsConstans.USER_MAP`, refreshes it from the
 * server, lets the user replace the avatar, and logs out. Each request goes through
 * `mRequestPresenterImp` with a tag, and `loadDataSuccess` branches on that tag. Each action
 * stores its tag in `mRequestTag` first, so that a token refresh can replay the latest request.
 * The avatar flow is: action sheet, then permission, then `localPic` or `photoPic`, then
 * `onActivityResult` code 1 or 2, then `startPhotoZoom`, then code 3, then `saveCroppedImage`,
 * then `uploadPicAction`, and on success a fresh user-info fetch. The receiver registered in
 * `init` shares the same user map and is unregistered in `onDestroy`.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.AppUtil;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.permission.PermissionsUtils;
import com.dormelia.android.utils.permission.RePermissionResultBack;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.runtime.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class UserInfoActivity extends BasicActivity implements RequestView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.head_img_view)
    CircleImageView mHeadImageView;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.check_state_tv)
    TextView mCheckStateTv;
    @BindView(R.id.person_lay)
    LinearLayout mPersonLay;
    @BindView(R.id.head_img_lay)
    CardView mHeadImgLay;
    @BindView(R.id.sm_check_lay)
    CardView mSmCheckLay;
    @BindView(R.id.kaihu_check_lay)
    CardView mKaihuCheckLay;
    @BindView(R.id.address_lay)
    CardView mAddressLay;
    @BindView(R.id.safe_lay)
    CardView mSafeLay;
    @BindView(R.id.kaihu_state_tv)
    TextView mKaihuStateTv;
    @BindView(R.id.logout_lay)
    CardView mLogoutLay;
    /**
     * Tag of the most recent request. Every action overwrites it, so only the latest request is
     * replayed after a token refresh.
     */
    private String mRequestTag = "";

    /**
     * Holds the latest tip dialog. `showDialogMsg` replaces it on every call, and its click
     * listener dismisses whatever dialog this field holds at that moment.
     */
    private TipMsgDialog mZhangDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.base_msg));
        // Stays hidden until `initUserInfo` reads the user type, so the person section never
        // flashes for user type "4".
        mPersonLay.setVisibility(View.GONE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.OPEN_BANK);
        // This registration is paired with `unregisterReceiver` in `onDestroy`. Both must stay in
        // place together, or the receiver leaks or unregistering throws.
        registerReceiver(mBroadcastReceiver, intentFilter);
        getUserInfoAction();

    }

    /**
     * Renders name, phone, avatar and verification state from `USER_MAP`, and does nothing when
     * the map is null or empty. Each value is joined with "" so that a missing key shows the text
     * "null" instead of throwing. For example, with no "tel" entry the phone field reads "null".
     * User type "4" hides the person section, and any other value shows it.
     */
    private void initUserInfo() {

        if (null != MbsConstans.USER_MAP && !MbsConstans.USER_MAP.isEmpty()) {
            boolean isMerUser = (MbsConstans.USER_MAP.get("usertype") + "").equals("4");
            if (isMerUser) {
                mPersonLay.setVisibility(View.GONE);
            } else {
                mPersonLay.setVisibility(View.VISIBLE);
            }
            String name = MbsConstans.USER_MAP.get("bcustname") + "";
            mNameTv.setText(name);
            String phone = MbsConstans.USER_MAP.get("tel") + "";
            mPhoneTv.setText(phone);
            String headImg = MbsConstans.USER_MAP.get("iconpth") + "";
            // An icon path that does not contain "http" is treated as relative and gets a fixed
            // host prefix, so Glide always receives an absolute address. The `R.drawable.head`
            // placeholder covers the load.
            if (!headImg.contains("http")) {
                headImg = "http://images.example/" + headImg;
            }
            GlideUtils.loadImage2(this, headImg, mHeadImageView, R.drawable.head);
            String state = MbsConstans.USER_MAP.get("accountstate") + "";
            // Maps the server's `accountstate` to a display code: "0" becomes 1 (not verified),
            // "1" becomes 2 (verified), "2" becomes 3 (under review). Anything else, including
            // "null", becomes -1, which matches no case below and leaves the label text unchanged.
            // The same mapping is repeated in `onViewClicked`.
            switch (state) {
                case "0":
                    state = "1";
                    break;
                case "1":
                    state = "2";
                    break;
                case "2":
                    state = "3";
                    break;
                default:
                    state = "-1";
                    break;
            }
            switch (Integer.parseInt(state)) {
                case 1:
                    mCheckStateTv.setText("未认证");
                    break;
                case 2:
                    mCheckStateTv.setText("已认证");
                    break;
                case 3:
                    mCheckStateTv.setText("审核中");
                    break;
            }
        }
    }

    /**
     * `USER_INFO_UPDATE` re-renders from the global map, and `OPEN_BANK` closes this screen. This
     * activity also sends `USER_INFO_UPDATE` itself after loading user info, so that load is
     * rendered once directly and once more through this receiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE)) {
                if (null != MbsConstans.USER_MAP) {
                    initUserInfo();
                }
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.OPEN_BANK)) {
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // `mIsRefresh` is a flag inherited from the base class. When another screen sets it, user
        // info is fetched once on return, and the flag is then cleared so later resumes do not
        // refetch.
        if (mIsRefresh) {
            getUserInfoAction();
        }
        mIsRefresh = false;
    }

    @Override
    public void getUserInfoAction() {
        // The tag is set before the request so that `loadDataSuccess` routes the result and a
        // token refresh can replay this call. Both parameter maps are empty.
        mRequestTag = "custInfo";
        Map<String, String> extraParams = new HashMap<>();
        Map<String, String> mapParams = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(mapParams, mRequestTag, extraParams);
    }

    private void logoutAction() {
        // The tag "logout" routes the result to the logout branch of `loadDataSuccess`, which
        // clears all session state.
        mRequestTag = "logout";
        Map<String, String> extraParams = new HashMap<>();
        Map<String, String> mapParams = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(mapParams, mRequestTag, extraParams);
    }

    @OnClick({R.id.back_img, R.id.head_img_view, R.id.left_back_lay, R.id.sm_check_lay,
            R.id.address_lay, R.id.about_us_lay, R.id.safe_lay, R.id.head_img_lay, R.id.logout_lay,
            R.id.kaihu_check_lay})
    public void onViewClicked(View view) {
        // Dispatches every bound click. A click on an ID not handled below falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.safe_lay:
                startActivity(new Intent(this, MoreSetActivity.class));
                break;
            case R.id.kaihu_check_lay:
                break;
            case R.id.address_lay:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.about_us_lay:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.logout_lay:
                // The dialog cannot be dismissed by the back key. Only the positive button sends
                // the logout request, and the negative button just closes the dialog.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.title_dialog)
                        .setMessage("确定要退出登录吗？")
                        .setPositiveButton(R.string.but_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logoutAction();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;
            case R.id.head_img_view:
                // Uses the raw stored icon path, without the host prefix added in `initUserInfo`.
                // The viewer receives it as a one-element list of maps under the key "remotepath",
                // with "UUID" set to "1".
                String url = MbsConstans.USER_MAP.get("iconpth") + "";
                Map<String, String> map = new HashMap<>();
                map.put("remotepath", url);
                List<Map<String, String>> list = new ArrayList<>();
                list.add(map);
                Intent intent = new Intent(this, ShowDetailPictrue.class);
                intent.putExtra("DATA", (Serializable) list);
                intent.putExtra("UUID", "1");
                this.startActivity(intent);
                break;
            case R.id.head_img_lay:
                ActionSheetDialogNoTitle();
                break;
            case R.id.sm_check_lay:
                // Same state mapping as in `initUserInfo`. Code 1 opens ID card verification, code
                // 2 opens the status page with TYPE "1", and code 3 shows an information dialog.
                // Code -1 does nothing.
                String state = MbsConstans.USER_MAP.get("accountstate") + "";
                switch (state) {
                    case "0":
                        state = "1";
                        break;
                    case "1":
                        state = "2";
                        break;
                    case "2":
                        state = "3";
                        break;
                    default:
                        state = "-1";
                        break;
                }
                int type = Integer.parseInt(state);
                switch (type) {
                    case 1:
                        startActivity(new Intent(this, IdCardCheckActivity.class));
                        break;
                    case 2:
                        Intent intent1 = new Intent(this, CheckStatusActivity.class);
                        intent1.putExtra("TYPE", "1");
                        startActivity(intent1);
                        break;

                    case 3:
                        // Type 3 makes `showDialogMsg` hide the confirm button, so the dialog only
                        // offers a close button.
                        showDialogMsg("实名认证审核中，请耐心等待审核结果", false, 3);
                        break;
                }
                break;
        }
    }

    /**
     * 显示一个普通样式的选择框
     */
    private void ActionSheetDialogNoTitle() {
        // Position 0 picks from the album after the storage permission group is granted, and
        // position 1 takes a photo after the camera group is granted. If permission is refused,
        // only a failure toast is shown.
        final String[] stringItems = {"从相册选择", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the permission request, so it is not left open
                // behind the system permission prompt.
                dialog.dismiss();
                switch (position) {
                    case 0:
                        PermissionsUtils.requsetRunPermission(UserInfoActivity.this, new RePermissionResultBack() {
                            @Override
                            public void requestSuccess() {
                                UserInfoActivity.this.localPic();
                            }

                            @Override
                            public void requestFailer() {
                                Toast.makeText(UserInfoActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                            }
                        }, new String[][]{Permission.Group.STORAGE});
                        break;
                    case 1:
                        PermissionsUtils.requsetRunPermission(UserInfoActivity.this, new RePermissionResultBack() {
                            @Override
                            public void requestSuccess() {
                                UserInfoActivity.this.photoPic();
                            }

                            @Override
                            public void requestFailer() {
                                Toast.makeText(UserInfoActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                            }
                        }, new String[][]{Permission.Group.CAMERA});
                        break;
                }
            }

        });
    }

    /**
     * Makes sure the head-image directory and the fixed capture file exist, then asks a camera app
     * to write the photo into that file. The result comes back with request code 2, where
     * `onActivityResult` rebuilds the same file path.
     */
    private void photoPic() {
        File dir = new File(MbsConstans.HEAD_IMAGE_PATH);
        String realPath = MbsConstans.HEAD_IMAGE_PATH + "xiaoma.jpg";
        File file = new File(realPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!file.exists()) {
            // If creating the file fails, the error is only logged and the camera is still
            // launched.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            UserInfoActivity.this,
                            AppUtil.getAppProcessName(
                                    this) + ".fileProvider", new File(MbsConstans.HEAD_IMAGE_PATH, "xiaoma.jpg")));
        } else {
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(
                            MbsConstans.HEAD_IMAGE_PATH,
                            "xiaoma.jpg")));
        }
        startActivityForResult(intent, 2);
    }

    private void localPic() {
        // Opens an image picker over external media. The picked content URI comes back with
        // request code 1 and goes straight to cropping.
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //图片
        startActivityForResult(innerIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10011 is not started by this class. When it returns, a toast is shown, and
        // the switch below ignores it.
        if (10011 == requestCode) {
            Toast.makeText(this, R.string.message_setting_comeback, Toast.LENGTH_SHORT).show();
        }
        switch (requestCode) {
            case 1:
                // Data is null when the user backs out of the picker, so cropping is skipped.
                if (null != data) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case 2:
                // Cropping only starts when the camera reported success and the capture file
                // exists. A cancelled capture leaves an empty file, since `photoPic` creates it in
                // advance.
                File temp = new File(MbsConstans.HEAD_IMAGE_PATH + "/" + "xiaoma.jpg");
                if (resultCode == RESULT_OK && temp.exists()) {
                    Uri uri = null;
                    // The URI is built the same way as in `photoPic`, because the crop app needs a
                    // content URI on N and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                                UserInfoActivity.this,
                                AppUtil.getAppProcessName(
                                        this) + ".fileProvider",
                                temp);
                    } else {
                        uri = Uri.fromFile(temp);
                    }
                    startPhotoZoom(uri);
                }
                break;
            case 3:
                try {
                    // 读取uri所在的图片
                    InputStream inputStream = getContentResolver().openInputStream(uritempFile);
                    Bitmap bm = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    saveCroppedImage(bm);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        // `super` runs after local handling so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the bitmap under the "data" extra of the given intent, and calls `uploadPic` only when
     * that intent has extras.
     */
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            uploadPic();
        }
    }


    /**
     * 上传图片
     */
    private void uploadPic() {
        // Works from `dataIntent` rather than a parameter. With no intent, it shows a toast. With
        // extras but no "data" bitmap, it returns silently. Saving the bitmap also starts the
        // upload.
        if (null != dataIntent) {
            Bundle extras = dataIntent.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                if (photo == null) {
                    return;
                }
                saveCroppedImage(photo);   //保存在SD卡中
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);   //进行压缩
            }
        } else {
            Toast.makeText(UserInfoActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存裁剪图片
     */
    private void saveCroppedImage(Bitmap b) {
        try {
            File dir = new File(MbsConstans.HEAD_IMAGE_PATH);
            mHeadImgPath = MbsConstans.HEAD_IMAGE_PATH + new Date().getTime() + ".png";
            File file = new File(mHeadImgPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            File file3 = new File(mHeadImgPath);
            FileOutputStream fos = new FileOutputStream(file3);
            b.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
            uploadPicAction();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Path of the latest saved avatar. `saveCroppedImage` sets it, and `uploadPicAction` reads it,
     * also on a replay after token refresh, which re-sends the same file.
     */
    private String mHeadImgPath = "";

    private void uploadPicAction() {
        // Sends the file at `mHeadImgPath` under the form key "file", with no other parameters. A
        // successful "headImg" result triggers a fresh user-info fetch.
        mRequestTag = "headImg";
        Map<String, Object> objectParams = new HashMap<>();
        Map<String, String> fileParams = new HashMap<>();
        fileParams.put("file", mHeadImgPath);
        Map<String, String> stringParams = new HashMap<>();
        mRequestPresenterImp.requestOneFile(stringParams, mRequestTag, fileParams, objectParams);
    }


    private Intent dataIntent = null;


    /**
     * Target of the crop output. `startPhotoZoom` sets it and `onActivityResult` case 3 reads it.
     * `imgName` is the timestamped file name inside it.
     */
    private Uri uritempFile;
    private String imgName = "";

    /**
     * Asks a crop activity for a 1:1 crop scaled to 400×400 and written as JPEG to a new
     * timestamped file under `BASE_PATH`. The directory is created first so the output can be
     * written. The result returns with request code 3.
     */
    public void startPhotoZoom(Uri uri) {
        File file = new File(MbsConstans.BASE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the crop app open the `FileProvider` content URIs produced by
            // `photoPic` and `onActivityResult`.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        imgName = System.currentTimeMillis() + ".jpg";
        uritempFile = Uri.parse("file:///" + MbsConstans.BASE_PATH + "/" + imgName);
        // 将剪切的图片保存到目标 Uri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    protected void toast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgress() {
        showProgressDialog();
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    /**
     * 加载数据成功
     */
    @Override
    public void loadDataSuccess(Map<String, Object> map, String requestTag) {
        switch (requestTag) {
            case "custInfo":
                // Replaces the global user map with the "custInfo" entry of the response, persists
                // it as JSON under `LOGIN_INFO`, re-renders, and then broadcasts
                // `USER_INFO_UPDATE` so any registered screen re-reads the global map.
                MbsConstans.USER_MAP = (Map) map.get("custInfo");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                initUserInfo();
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                sendBroadcast(intent);
                break;
            case "token/refresh":
                // Stores the new refresh token, clears the base-class refresh flag, and replays
                // the request named by `mRequestTag`. For example, a failed "headImg" upload is
                // sent again with the same file. This is why every action sets `mRequestTag`
                // before sending.
                MbsConstans.REFRESH_TOKEN = map.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "custInfo":
                        getUserInfoAction();
                        break;
                    case "headImg":
                        uploadPicAction();
                        break;
                    case "logout":
                        logoutAction();
                        break;
                }
                break;
            case "headImg":
                showToastMsg("上传头像成功");
                // Fetching again brings the new icon path into `USER_MAP`, which updates the
                // avatar here and, through the broadcast, on other screens.
                getUserInfoAction();
                break;
            case "logout":
                // Clears the in-memory user, money info and all four tokens, removes the persisted
                // tokens, and records `LOGIN_OUT` as true. The stored `LOGIN_INFO` JSON is left in
                // place.
                MbsConstans.USER_MAP = null;
                MbsConstans.ACCESS_TOKEN = "";
                MbsConstans.REFRESH_TOKEN = "";
                MbsConstans.INTOKEN = "";
                MbsConstans.TEMP_TOKEN = "";
                MbsConstans.MONEY_INFO = null;

                SPUtils.remove(this, MbsConstans.SharedInfoConstans.REFRESH_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.INTOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.TEMP_TOKEN);

                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_OUT, true);
                // Makes sure `MainActivity` is present before `LoginActivity` starts on top of it.
                // `popAllActivityExceptTwo` then trims the rest of the activity stack.
                if (activityManager.ifHasMainActivity()) {
                    backToMainActivity(MainActivity.class, 0);
                } else {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    startActivity(intent1);
                }
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                activityManager.popAllActivityExceptTwo();
                break;
        }
    }

    /**
     * 加载数据失败
     */
    @Override
    public void loadDataError(Map<String, Object> map, String requestTag) {
        // The base class `dealFailInfo` receives the tag, so any failure handling there can
        // distinguish between the requests.
        dealFailInfo(map, requestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after `super`. Without the matching registration in `init`, this call would
        // throw.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Builds a new tip dialog on every call. Touching outside never closes it, and `canCancel`
     * controls only the back key. Types 1 and 2 label the confirm button "去认证", which opens ID
     * card verification. Type 3 hides the confirm button and shows only the close button, labelled
     * "知道了".
     */
    public void showDialogMsg(String content, boolean canCancel, final int type) {
        mZhangDialog = new TipMsgDialog(this, true);
        View.OnClickListener on = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm:
                        if (type == 1) {
                            Intent intent1 = new Intent(UserInfoActivity.this, IdCardCheckActivity.class);
                            startActivity(intent1);
                        } else if (type == 2) {
                            Intent intent1 = new Intent(UserInfoActivity.this, IdCardCheckActivity.class);
                            startActivity(intent1);
                        }
                        // The dialog is dismissed after confirming, whichever type was shown, so
                        // each confirm opens at most one verification screen.
                        mZhangDialog.dismiss();
                        break;
                    case R.id.tv_right:
                        mZhangDialog.dismiss();
                        break;
                    case R.id.cancel:
                        mZhangDialog.dismiss();
                        break;

                }
            }
        };
        mZhangDialog.setCanceledOnTouchOutside(false);
        mZhangDialog.setCancelable(canCancel);
        mZhangDialog.setOnClickListener(on);
        mZhangDialog.initValue("温馨提示", content);
        mZhangDialog.show();
        // The right-hand button is always hidden. Cancel and confirm are shown by default, and the
        // type-specific branch below may hide confirm again.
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

}
