/*
 * Robolectric tests that drive the real activities through account flows against Backend. Each
 * flow starts with AppRun.start or a helper and moves between screens through the intents each
 * screen starts. AppRun.waitFor runs the main looper until asynchronous replies land. The tests
 * check Backend's request log, the MbsConstans statics, shared preferences, toasts and dialogs.
 * The rule tests cover how the splash routes a stored user, phone validation, server errors, and
 * forced updates with a bad checksum. System properties set by a test are cleared in tearDown.
 */
package com.dormelia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormelia.android.AppRun;
import com.dormelia.android.R;
import com.dormelia.android.dialog.UpdateDialog;
import com.dormelia.android.mywidget.VerifyEditText;
import com.dormelia.android.ui.activity.CodeMsgActivity;
import com.dormelia.android.ui.activity.LoginActivity;
import com.dormelia.android.ui.activity.MainActivity;
import com.dormelia.android.ui.activity.RegesterSetPassActivity;
import com.dormelia.android.ui.activity.RegistActivity;
import com.dormelia.android.ui.activity.RegisterSuccessActivity;
import com.dormelia.android.ui.activity.ResetLoginPassActivity;
import com.dormelia.android.ui.activity.ResetLoginPassButActivity;
import com.dormelia.android.ui.activity.SplashActivity;
import com.dormelia.android.ui.activity.WeixinLoginActivity;
import com.dormelia.android.ui.activity.WeixinLoginPassActivity;
import com.dormelia.android.ui.busi.activity.MainActivity2;
import com.dormelia.android.ui.fragment.IndexFragment;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.backend.Backend;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, main screen, login, registration, password reset, WeChat sign-in, update check. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AccountJobsTest {

    /**
     * sharesdk.user chooses the WeChat identity the sign-in yields, and bindRealServices is set
     * only by the update test; clearing both keeps them from leaking into the next test.
     */
    @After
    public void tearDown() {
        System.clearProperty("sharesdk.user");
        System.clearProperty("robolectric.bindRealServices");
        // ButterKnife's click debouncing re-enables itself through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void startCreatesDbAsksTempTokenAndOpensMain() {
        Activity main = AppRun.start();
        assertTrue(main instanceof MainActivity);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("shop.db").exists());
        // The temporary token is stored when its reply arrives, so the test waits for a value with
        // the tmp- prefix.
        AppRun.waitFor(() -> (SPUtils.get(main, MbsConstans.SharedInfoConstans.TEMP_TOKEN, "") + "").contains("tmp-"));
        // The first call the app makes must be the temporary-token request.
        assertEquals("getTempTokenId", Backend.requests().get(0));
        assertEquals(0, MbsConstans.ALPHA);
        assertEquals(R.color.top_bar_bg, MbsConstans.TOP_BAR_COLOR);
    }

    @Test
    public void mainTabsAskForLoginAndDoubleBackWarns() {
        MainActivity main = (MainActivity) AppRun.start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof IndexFragment);
        main.findViewById(R.id.btn_container_return).performClick();
        // A tab that needs an account opens the login screen instead.
        assertTrue(AppRun.next(main) instanceof LoginActivity);
        // The tab shows as selected even though the login screen was opened.
        assertTrue(main.findViewById(R.id.btn_conversation).isSelected());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The warning text is searched for in the view tree, because it may only appear after the
        // looper runs.
        AppRun.waitFor(() -> findText(main.getWindow().getDecorView(), "再次点击退出应用") != null);
    }

    @Test
    public void loginWithPhoneAndPassword() {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_uid, "" + Backend.user().get("tel"));
        type(login, R.id.edit_psw, "abc12345");
        login.findViewById(R.id.btn_login).performClick();
        // back on the loading dialog cancels the sign-in and frees the button
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Two seconds of real time pass while the looper runs, so a reply to the cancelled request
        // would have arrived by now.
        Instant until = Instant.now().plusSeconds(2);
        AppRun.waitFor(() -> Instant.now().isAfter(until));
        assertFalse(login.isFinishing());
        // Cancelling must also re-enable the button, so the second click below can send again.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        Activity next = started(login);
        assertTrue(next instanceof MainActivity);
        assertTrue(Backend.requests().containsAll(Arrays.asList("login", "custInfo")));
        // The Backend user logs in with usertype 1, which leads to MainActivity.
        assertEquals("1", MbsConstans.USER_MAP.get("usertype"));
        assertFalse(MbsConstans.INTOKEN.isEmpty());
        // The account used to log in is saved for next time.
        assertEquals("13812345678", SPUtils.get(next, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, ""));
    }

    @Test
    public void registerThroughSmsCodeAndPassword() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_regist).performClick();
        Activity regist = AppRun.next(login);
        assertTrue(regist instanceof RegistActivity);
        type(regist, R.id.phone_edit, "13900001111");
        type(regist, R.id.yqcode_edit, "YQ01");
        regist.findViewById(R.id.but_next).performClick();
        Activity code = started(regist);
        assertTrue(code instanceof CodeMsgActivity);
        // Registration opens the code screen with code_type 5; the password reset below uses 2.
        assertEquals(5, code.getIntent().getIntExtra("code_type", -1));
        // The authcode passed to the code screen starts with ST.
        assertTrue(code.getIntent().getStringExtra("authcode").startsWith("ST"));
        AppRun.enterSmsCode(code);
        Activity setPass = started(code);
        assertTrue(setPass instanceof RegesterSetPassActivity);
        assertEquals("YQ01", setPass.getIntent().getStringExtra("yqcode"));
        type(setPass, R.id.new_pass_edit, "ab12");
        type(setPass, R.id.new_pass_again_edit, "ab12");
        setPass.findViewById(R.id.but_sure).performClick();
        // A 4-character password fails the local 6-to-20 check, so the toast appears without any
        // wait.
        assertEquals("密码必须为6-20位字母和数字组合", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's debounced click
        type(setPass, R.id.new_pass_edit, "abc12345");
        type(setPass, R.id.new_pass_again_edit, "abc12345");
        setPass.findViewById(R.id.but_sure).performClick();
        Activity success = started(setPass);
        assertTrue(success instanceof RegisterSuccessActivity);
        // Finishing registration also closes the login screen that started the flow.
        assertTrue(login.isFinishing());
        assertFalse(MbsConstans.INTOKEN.isEmpty());
        success.findViewById(R.id.zan_no_rz).performClick();
        Activity main = AppRun.next(success);
        assertTrue(main instanceof MainActivity);
        assertTrue(Backend.requests().containsAll(Arrays.asList("sendSms", "verifySmsCode", "register")));
        // 我的 shows the new account: nothing known of its card yet
        main.findViewById(R.id.btn_container_person).performClick();
        // The person tab loads the user info asynchronously, so the test waits until USER_MAP
        // holds the new phone.
        AppRun.waitFor(() -> MbsConstans.USER_MAP != null && "13900001111".equals(MbsConstans.USER_MAP.get("tel")));
        // A new account has no card number.
        assertEquals("", ((TextView) main.findViewById(R.id.card_num_tv)).getText().toString());
    }

    @Test
    public void forgotPasswordResetsThroughSmsCode() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget_code).performClick();
        Activity reset = AppRun.next(login);
        assertTrue(reset instanceof ResetLoginPassActivity);
        type(reset, R.id.phone_edit, "13812345678");
        reset.findViewById(R.id.but_next).performClick();
        Activity code = started(reset);
        assertEquals(2, code.getIntent().getIntExtra("code_type", -1));
        // A code of all zeros is wrong; the server check is asynchronous, hence the wait for the
        // toast.
        for (EditText box : ((VerifyEditText) code.findViewById(R.id.vet_code2)).getEditTextList()) box.setText("0");
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.enterSmsCode(code);
        Activity but = started(code);
        assertTrue(but instanceof ResetLoginPassButActivity);
        // The reset screen receives PWDRESET as its smstype.
        assertEquals("PWDRESET", but.getIntent().getStringExtra("smstype"));
        type(but, R.id.new_pass_edit, "new12345");
        type(but, R.id.new_pass_again_edit, "new12345");
        but.findViewById(R.id.but_sure).performClick();
        // Both the backPwd request and the next screen must exist before anything is read.
        AppRun.waitFor(() -> Backend.requests().contains("backPwd") && shadowOf(but).peekNextStartedActivity() != null);
        // After a reset the app marks itself logged out.
        assertEquals(true, SPUtils.get(but, MbsConstans.SharedInfoConstans.LOGIN_OUT, false));
        // the new password signs in
        Activity again = AppRun.next(but);
        assertTrue(again instanceof LoginActivity);
        type(again, R.id.edit_uid, "13812345678");
        type(again, R.id.edit_psw, "new12345");
        again.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only when the new password is accepted.
        AppRun.waitFor(again::isFinishing);
    }

    @Test
    public void weChatSignInWithBoundAccount() {
        // a WeChat user bound to no account is asked for a phone
        System.setProperty("sharesdk.user", "wx-openid-3,小王,http://images.example/wx3.png");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_weixin_logo).performClick();
        // An unbound WeChat user is sent to the phone entry screen.
        assertTrue(started(login) instanceof WeixinLoginActivity);
        // the one bound to the data set's user signs in as that user
        System.setProperty("sharesdk.user", "wx-openid-1,小张,http://images.example/wx.png");
        login.findViewById(R.id.iv_weixin_logo).performClick();
        AppRun.waitFor(login::isFinishing);
        assertTrue(AppRun.next(login) instanceof MainActivity);
        assertEquals("13812345678", MbsConstans.USER_MAP.get("tel"));
        // A bound WeChat user signs in with three calls: wechatLogin, token/refresh, then
        // custInfo.
        assertTrue(Backend.requests().containsAll(Arrays.asList("custD/wechatLogin", "token/refresh", "custInfo")));
        assertFalse(MbsConstans.ACCESS_TOKEN.isEmpty());
    }

    @Test
    public void updateCheckAsksForStorageDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Backend.startForTests();
        // The APK is served by Backend on the local proxy port.
        String url = "http://127.0.0.1:" + Integer.getInteger("http.proxyPort") + "/static/yxgj.apk";
        Map<String, Object> version = (Map<String, Object>) Backend.data("version");
        version.put("ver_code", "3");
        version.put("down_url", url);
        // The checksum is computed from the bytes actually served, so this download passes
        // verification.
        version.put("md5_code", md5(url));
        // the host binds services the way a phone does: the one the manifest declares for the intent
        System.setProperty("robolectric.bindRealServices", "true");
        // Backend is not reset here, so the edited version entry survives.
        Activity main = startKeepingData();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        // A non-forced update offers cancel.
        assertEquals(View.VISIBLE, dialog.tv_cancel.getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        // AndPermission's bridge asks the system, and the user allows storage
        Activity ask = bridge(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zeroed int array means every permission is granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The progress text must reach 100% before the install step is checked.
        AppRun.waitFor(() -> "已下载100%".equals(dialog.getPrgText().getText().toString()));
        assertTrue(Backend.requests().contains("version"));
        // the install notice: 继续, then the user allows installs from this app on the settings page
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity allow = bridge(main);
        // Allowing installs goes through the unknown-sources settings page.
        ShadowActivity.IntentForResult settings = shadowOf(allow).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // The settings page result is simulated by allowing installs and returning RESULT_OK.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(allow).receiveResult(settings.intent, Activity.RESULT_OK, null);
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_INSTALL_PACKAGE.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        // The install intent carries a content URI rather than a file path.
        Uri apk = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("content://com.dormelia.android.file.path.share", apk.getScheme() + "://" + apk.getAuthority());
        // The provider must report the downloaded file's name and size for that URI.
        try (Cursor file = main.getContentResolver().query(apk, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("yxgj.apk", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(UtilTools.getAppDownPath(main), "yxgj.apk").length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    // ---- rules ----

    @Test
    public void splashRoutesAStoredUserByUsertype() {
        // With LOGIN_OUT false and a stored user, the splash routes usertype 4 to MainActivity2
        // and usertype 1 to MainActivity.
        assertEquals(MainActivity2.class, splashWithStoredUser("4"));
        assertEquals(MainActivity.class, splashWithStoredUser("1"));
    }

    @Test
    public void weChatUserWithANewPhoneRegistersThenBindsIt() {
        System.setProperty("sharesdk.user", "wx-openid-2,小李,http://images.example/wx2.png");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_weixin_logo).performClick();
        Activity phone = started(login);
        assertTrue(phone instanceof WeixinLoginActivity);
        // a phone without an account goes to registration, the WeChat user passed along
        type(phone, R.id.phone_edit, "13900002222");
        phone.findViewById(R.id.but_next).performClick();
        Activity regist = started(phone);
        assertTrue(regist instanceof RegistActivity);
        type(regist, R.id.phone_edit, "13900002222");
        regist.findViewById(R.id.but_next).performClick();
        Activity code = started(regist);
        AppRun.enterSmsCode(code);
        Activity setPass = started(code);
        // The password screen learns it is part of a WeChat registration through viewType 2, and
        // receives the WeChat user in DATA.
        assertEquals("2", setPass.getIntent().getStringExtra("viewType"));
        assertEquals("小李", ((Map<String, Object>) setPass.getIntent().getSerializableExtra("DATA")).get("nickname"));
        type(setPass, R.id.new_pass_edit, "abc12345");
        type(setPass, R.id.new_pass_again_edit, "abc12345");
        setPass.findViewById(R.id.but_sure).performClick();
        assertTrue(started(setPass) instanceof RegisterSuccessActivity);
        // now the phone has an account: its password binds this WeChat user to it
        phone.findViewById(R.id.but_next).performClick();
        Activity pass = started(phone);
        assertTrue(pass instanceof WeixinLoginPassActivity);
        assertEquals("小李", ((TextView) pass.findViewById(R.id.tv_nicheng)).getText().toString());
        type(pass, R.id.et_pass, "abc12345");
        pass.findViewById(R.id.btn_weiin_login).performClick();
        AppRun.waitFor(() -> shadowOf(pass).peekNextStartedActivity() != null);
        assertEquals("13900002222", MbsConstans.USER_MAP.get("tel"));
        // and from then on this WeChat user signs in as that account
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.iv_weixin_logo).performClick();
        AppRun.waitFor(again::isFinishing);
        assertEquals("13900002222", MbsConstans.USER_MAP.get("tel"));
    }

    @Test
    public void loginRejectsABadPhoneAndShowsServerErrors() {
        LoginActivity login = loginScreen();
        // A five-digit phone fails the local check, so no login request is sent.
        type(login, R.id.edit_uid, "12345");
        type(login, R.id.edit_psw, "abc12345");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.requests().contains("login"));
        type(login, R.id.edit_uid, "13812345678");
        type(login, R.id.edit_psw, "abc99999");
        // Running the looper re-arms ButterKnife's debounced click before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a server error, the button works again and the screen stays open.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forcedUpdateHidesCancelAndABadChecksumFailsTheDownload() throws Exception {
        Backend.startForTests();
        Map<String, Object> version = (Map<String, Object>) Backend.data("version");
        version.put("ver_code", "3");
        // With is_must set to 1, the update dialog hides cancel and shows the progress area at
        // once.
        version.put("is_must", "1");
        version.put("down_url", "http://127.0.0.1:" + Integer.getInteger("http.proxyPort") + "/static/bad.apk");
        // This checksum does not match the served file, so verification fails after the download.
        version.put("md5_code", "0123456789abcdef0123456789abcdef");
        // Storage permissions are granted in advance, so no permission bridge appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startKeepingData();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.tv_cancel.getVisibility());
        assertEquals(View.VISIBLE, dialog.getProgressLay().getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        AppRun.waitFor(() -> "下载失败".equals(dialog.getPrgText().getText().toString()));
        assertEquals("yxgj.apk下载失败：文件校验异常", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** From the app's start to the login screen (through the person tab). */
    private static LoginActivity loginScreen() {
        // The person tab is used because it needs an account and so opens the login screen.
        Activity main = AppRun.start();
        main.findViewById(R.id.btn_container_person).performClick();
        return (LoginActivity) AppRun.next(main);
    }

    /** Waits until the screen has started another one and sets that up. */
    private static Activity started(Activity from) {
        // A screen may start its successor only after an asynchronous reply, so the test waits
        // before setting it up.
        AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.next(from);
    }

    /** Sets up the AndPermission bridge activity that the bound bridge service started (it must be declared). */
    private static Activity bridge(Activity from) {
        // The test waits specifically for the AndPermission BridgeActivity, because other intents
        // may be started first.
        AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && new ComponentName(from, BridgeActivity.class).equals(shadowOf(from).peekNextStartedActivity().getComponent()));
        // resolveActivity returns null unless the manifest declares the bridge activity.
        assertNotNull(from.getPackageManager().resolveActivity(shadowOf(from).peekNextStartedActivity(), 0));
        return AppRun.next(from);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    /** Like AppRun.start() but keeps the data set the test prepared (AppRun.start resets it). */
    private static Activity startKeepingData() {
        // The splash is set up directly, skipping AppRun.start's reset of Backend, shared
        // preferences and statics.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return started(splash);
    }

    private static Class<?> splashWithStoredUser(String usertype) {
        Backend.startForTests();
        Context app = RuntimeEnvironment.getApplication();
        // Both keys are overwritten on every call, so the two calls in the routing test do not
        // interfere.
        SPUtils.put(app, MbsConstans.SharedInfoConstans.LOGIN_OUT, false);
        SPUtils.put(app, MbsConstans.SharedInfoConstans.LOGIN_INFO, "{\"usertype\":\"" + usertype + "\",\"tel\":\"13812345678\"}");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        try {
            // Only the class of the screen the splash started is returned; that screen is never
            // set up.
            return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String md5(String url) throws Exception {
        // Proxy.NO_PROXY connects straight to Backend's local port, outside the app's proxy
        // setting.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        try (InputStream in = c.getInputStream()) {
            // BigInteger with signum 1 reads the digest as unsigned, and %032x pads it to 32 hex
            // digits so that leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(in.readAllBytes())));
        }
    }

    /**
     * Depth-first search of the view tree that returns the first TextView with exactly this text,
     * or null if there is none.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
