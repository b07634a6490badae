/*
 * Drives the person tab and the screens behind it end to end under Robolectric, with replies
 * coming from Backend. Each test logs in through AppRun, keeps the main activity in main, and
 * walks from screen to screen with tap. tap clicks a view, waits for the next started activity and
 * checks its class. Tests steer branches by editing Backend's data maps and the cached
 * MbsConstans.USER_MAP before a tap. count over Backend.requests() tells when a reply or reload
 * has happened, and most waits go through waitFor or waitText so that a timeout reports useful
 * context.
 */
package com.dormelia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.android.AppRun;
import com.dormelia.android.R;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.dialog.UpdateDialog;
import com.dormelia.android.imageload.CircleProgressView;
import com.dormelia.android.ui.activity.AboutUsActivity;
import com.dormelia.android.ui.activity.AccountInfoActivity;
import com.dormelia.android.ui.activity.BankCardActivity;
import com.dormelia.android.ui.activity.ChangePhoneActivity;
import com.dormelia.android.ui.activity.CodeMsgActivity;
import com.dormelia.android.ui.activity.IdCardCheckActivity;
import com.dormelia.android.ui.activity.IdCardPicActivity2;
import com.dormelia.android.ui.activity.LoginActivity;
import com.dormelia.android.ui.activity.ModifyOrderPassActivity;
import com.dormelia.android.ui.activity.MoreSetActivity;
import com.dormelia.android.ui.activity.OpenAccountActivity;
import com.dormelia.android.ui.activity.OpenAccountFinishActivity;
import com.dormelia.android.ui.activity.ResetLoginPassActivity;
import com.dormelia.android.ui.activity.ShowDetailPictrue;
import com.dormelia.android.ui.activity.UserInfoActivity;
import com.dormelia.android.ui.activity.WebViewActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Person tab, profile, security settings, real-name check and account opening, about. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class PersonJobsTest {
    /**
     * The activity returned by AppRun.login, assigned at the start of every test; openPersonTab
     * and the assertions on the tab read it.
     */
    private Activity main;

    // ---- jobs ----

    @Test
    public void personTabShowsProfileBalanceAndPlatformAccount() {
        main = AppRun.login("1");
        openPersonTab();
        // The balance fills in only after its reply arrives, so this waits rather than reading it
        // at once.
        waitText(main.findViewById(R.id.bank_money_tv), "12,580.00");
        assertEquals("张伟", text(main.findViewById(R.id.username_tv)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pingtai_lay).getVisibility());
        Activity account = tap(main, R.id.pingtai_lay, AccountInfoActivity.class);
        AppRun.waitFor(() -> text(account.findViewById(R.id.money_tv)).endsWith("12,580.00"));
        assertEquals("张伟", text(account.findViewById(R.id.name_tv)));
        click(main.findViewById(R.id.phone_tv));
        // getNextStartedActivity consumes the dial intent, so later peeks on main do not see it.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        // money that came in meanwhile shows once the tab is pulled down and let go
        ((Map<String, Object>) Backend.data("fund")).put("useamt", "1300000");
        pull(main.findViewById(R.id.person_scroll_view));
        waitText(main.findViewById(R.id.bank_money_tv), "13,000.00");
    }

    @Test
    public void profileShowsTheUserViewsTheAvatarAndLogsOut() throws Exception {
        main = AppRun.login("1");
        openPersonTab();
        Activity info = tap(main, R.id.user_info_lay, UserInfoActivity.class);
        // The check state is filled from a reply, so this waits for the verified text before
        // reading the other fields.
        AppRun.waitFor(() -> text(info.findViewById(R.id.check_state_tv)).equals("已认证"));
        assertEquals("13812345678", text(info.findViewById(R.id.phone_tv)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.person_lay).getVisibility());
        Activity big = tap(info, R.id.head_img_view, ShowDetailPictrue.class);
        // "1/1" means the viewer was opened with a single picture.
        assertEquals("1/1", text(big.findViewById(R.id.index_tv)));
        // the ring follows the avatar's download (Glide over OkHttp, through ProgressInterceptor) to 100
        View ring = big.findViewById(R.id.progressView);
        // progress reads the ring's private mProgress field, so this waits on the value the view
        // itself holds.
        waitFor(() -> progress(ring) == 100);
        // change the avatar: gallery → crop → headImg upload, then the profile reloads
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.head_img_lay));
        // The sheet's list is found by walking the dialog's views, and its first entry starts the
        // gallery pick.
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(sheet.getChildAt(0), 0, 0);
        // The pick is started with request code 1; forResult passes over any other
        // started-for-result intents ahead of it.
        ShadowActivity.IntentForResult pick = forResult(info, 1);
        // Replying with a media content Uri makes the screen go on to the crop step.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = forResult(info, 3);
        // The crop intent names its output file in EXTRA_OUTPUT; the test writes an 8x8 PNG there
        // so that the upload after the crop has real image bytes.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The custInfo count is taken before the crop result is delivered, so the wait below sees
        // only the reload that follows the upload.
        int reloads = count("custInfo");
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        AppRun.waitFor(() -> Backend.requests().contains("headImg") && count("custInfo") > reloads);
        click(info.findViewById(R.id.logout_lay));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Logout clears USER_MAP once its reply is handled, so this waits for that before checking
        // the tokens.
        AppRun.waitFor(() -> MbsConstans.USER_MAP == null);
        assertTrue(Backend.requests().contains("logout"));
        // Concatenating the two tokens equals "" only when both are empty strings.
        assertEquals("", MbsConstans.ACCESS_TOKEN + MbsConstans.INTOKEN);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void securitySettingsReachPasswordAndPhoneFlows() {
        main = AppRun.login("1");
        openPersonTab();
        Activity info = tap(main, R.id.user_info_lay, UserInfoActivity.class);
        Activity set = tap(info, R.id.safe_lay, MoreSetActivity.class);
        Activity pass = tap(set, R.id.login_pass_lay, ResetLoginPassActivity.class);
        // The login-password screen reads the extra "type", while the trade-password screen reads
        // "TYPE"; each key matches what its screen is started with.
        assertEquals("1", pass.getIntent().getStringExtra("type"));
        Activity trade = tap(set, R.id.trade_pass_lay, ModifyOrderPassActivity.class);
        assertEquals("2", trade.getIntent().getStringExtra("TYPE"));
        ((EditText) trade.findViewById(R.id.old_pass_edit)).setText("000000");
        ((EditText) trade.findViewById(R.id.new_pass_edit)).setText("112233");
        ((EditText) trade.findViewById(R.id.sure_pass_edit)).setText("112233");
        // The old password typed here is rejected by Backend, so the screen must show the error
        // toast and stay open.
        click(trade.findViewById(R.id.btn_submit));
        waitFor(() -> "原交易密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(trade.isFinishing());
        // Opening the change-phone step sends an SMS at once (code_type 0 is the check on the
        // current phone), which the next assertion confirms.
        Activity code = tap(set, R.id.change_phone_lay, CodeMsgActivity.class);
        assertEquals(0, code.getIntent().getIntExtra("code_type", -1));
        assertTrue(Backend.requests().contains("sendSms"));
        AppRun.enterSmsCode(code);
        AppRun.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Activity phone = AppRun.next(code);
        assertTrue(phone instanceof ChangePhoneActivity);
        ((EditText) phone.findViewById(R.id.phone_edit)).setText("13900002222");
        // The second code screen, with code_type 1, checks the new number.
        Activity code2 = tap(phone, R.id.but_next, CodeMsgActivity.class);
        assertEquals(1, code2.getIntent().getIntExtra("code_type", -1));
        AppRun.enterSmsCode(code2);
        waitFor(() -> "修改手机号成功,请重新登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // the new phone signs in
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_uid)).setText("13900002222");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("abc12345");
        click(login.findViewById(R.id.btn_login));
        AppRun.waitFor(login::isFinishing);
    }

    @Test
    public void realNameCheckOpensTheFundAccount() throws Exception {
        main = AppRun.login("1");
        // Both Backend's user and the cached USER_MAP are set, so the screens see "not verified,
        // no account" whether they read the cache or fetch again.
        Backend.user().put("cmpauth", "0");
        Backend.user().put("accountstate", "0");
        MbsConstans.USER_MAP.put("cmpauth", "0");
        MbsConstans.USER_MAP.put("accountstate", "0");
        openPersonTab();
        click(main.findViewById(R.id.chongzhi));
        // Confirming the tip dialog leads to IdCardCheckActivity.
        click(tip().findViewById(R.id.confirm));
        Activity check = AppRun.next(main);
        assertTrue(check instanceof IdCardCheckActivity);
        IdCardPicActivity2 form = (IdCardPicActivity2) tap(check, R.id.but_checkl, IdCardPicActivity2.class);
        ((EditText) form.findViewById(R.id.name_edit)).setText("李强");
        ((EditText) form.findViewById(R.id.card_num_edit)).setText("110101199003071233");
        Map<String, Object> area = new HashMap<>();
        area.put("name", "北京市 北京市 海淀区");
        area.put("procode", "110000");
        area.put("citycode", "110100");
        area.put("areacode", "110108");
        // Calls the area picker's callback directly with the map a picked area carries.
        form.onSelectBackListener(area, 10);
        ((EditText) form.findViewById(R.id.detail_edit)).setText("中关村大街1号");
        ((EditText) form.findViewById(R.id.bank_card_edit)).setText("6222021001123456789");
        // The card number is grouped in fours as it is typed: 19 digits become 4+4+4+4+3.
        assertEquals("6222 0210 0112 3456 789", text(form.findViewById(R.id.bank_card_edit)));
        // the lookup runs when the soft keyboard closes, which Robolectric has no way to show
        Method lookup = IdCardPicActivity2.class.getDeclaredMethod("checkBankCard");
        lookup.setAccessible(true);
        lookup.invoke(form);
        // The lookup's reply fills in the bank name; the branch picker below then receives the
        // bankid that the reply carries.
        AppRun.waitFor(() -> text(form.findViewById(R.id.bank_name_tv)).equals("中国工商银行"));
        click(form.findViewById(R.id.bank_dian_lay));
        Intent branch = shadowOf(form).getNextStartedActivityForResult().intent;
        // startActivityForResult also lands in the plain started list, so it is consumed here;
        // otherwise the peek after the submit would find the branch picker instead of the code
        // screen.
        shadowOf(form).getNextStartedActivity();
        assertEquals("102", branch.getStringExtra("bankid"));
        Map<String, Object> wd = new HashMap<>();
        wd.put("opnbnkwdcd", "102100000030");
        wd.put("opnbnkwdnm", "中国工商银行北京中关村支行");
        // The picked branch comes back as the DATA map, with an empty DATA2 map.
        shadowOf(form).receiveResult(branch, Activity.RESULT_OK, new Intent().putExtra("DATA", (Serializable) wd).putExtra("DATA2", new HashMap<String, Object>()));
        ((EditText) form.findViewById(R.id.bank_phone_edit)).setText("13812345678");
        ((CheckBox) form.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(form.findViewById(R.id.but_next));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity code = AppRun.next(form);
        // code_type 12 marks the SMS check for this real-name submission.
        assertEquals(12, code.getIntent().getIntExtra("code_type", -1));
        AppRun.enterSmsCode(code);
        AppRun.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Activity finish = AppRun.next(code);
        assertTrue(finish instanceof OpenAccountFinishActivity);
        assertEquals("恭喜您，实名认证通过，已为您开通资金账户！", text(finish.findViewById(R.id.tv_message)));
        assertTrue(Backend.requests().contains("identify/prsnsub"));
        // The form finishes once the account is opened, and the person tab reloads the checked
        // name.
        assertTrue(form.isFinishing());
        // the person tab now shows the name that was checked
        waitFor(() -> "李强".equals(text(main.findViewById(R.id.username_tv))));
    }

    @Test
    public void openAccountFromTheBankCardsOpensTheFundAccount() {
        main = AppRun.login("1");
        openPersonTab();
        Activity cards = tap(main, R.id.my_bank_lay, BankCardActivity.class);
        // the cached state says "under review"; the server now says "no fund account"
        MbsConstans.USER_MAP.put("accountstate", "2");
        Backend.user().put("accountstate", "0");
        click(cards.findViewById(R.id.bind_tv_lay));
        waitFor(() -> tip() != null);
        click(tip().findViewById(R.id.confirm));
        Activity open = AppRun.next(cards);
        assertTrue(open instanceof OpenAccountActivity);
        assertEquals("张伟", text(open.findViewById(R.id.name_tv)));
        click(open.findViewById(R.id.get_sms_tv));
        // The code the screen asked for is read from Backend and typed in, which needs the sendSms
        // reply to have arrived first.
        waitFor(() -> Backend.lastSmsCode() != null);
        ((EditText) open.findViewById(R.id.sms_code_edit)).setText(Backend.lastSmsCode());
        ((CheckBox) open.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(open.findViewById(R.id.but_next));
        AppRun.waitFor(() -> shadowOf(open).peekNextStartedActivity() != null);
        Activity finish = AppRun.next(open);
        assertTrue(finish instanceof OpenAccountFinishActivity);
        assertEquals("恭喜您，实名认证通过，已为您开通资金账户！", text(finish.findViewById(R.id.tv_message)));
        List<String> r = Backend.requests();
        // indexOf gives each path's first position, so this checks that the SMS is sent, then
        // verified, and only then is the account opened.
        assertTrue(r.indexOf("sendSms") < r.indexOf("verifySmsCode") && r.indexOf("verifySmsCode") < r.indexOf("info/openAcc"));
    }

    @Test
    public void aboutShowsServicePhoneLinksAndChecksForUpdates() {
        main = AppRun.login("1");
        openPersonTab();
        Activity info = tap(main, R.id.user_info_lay, UserInfoActivity.class);
        Activity about = tap(info, R.id.about_us_lay, AboutUsActivity.class);
        // The service phone comes from a reply, so this waits until it is filled in.
        AppRun.waitFor(() -> text(about.findViewById(R.id.tv_phone_coutomer)).equals("400-820-1234"));
        Activity web = tap(about, R.id.puhuibao_jieshao_lay, WebViewActivity.class);
        // WebViewActivity takes the page address in the "id" extra.
        assertEquals("https://app.example/appser/static/about.html", web.getIntent().getStringExtra("id"));
        click(about.findViewById(R.id.tv_phone_coutomer));
        assertEquals("tel:400-820-1234", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.version_check_lay));
        waitFor(() -> "已经是最新版本".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((Map<String, Object>) Backend.data("version")).put("ver_code", "3");
        int asked = count("version");
        click(about.findViewById(R.id.version_check_lay));
        waitFor(() -> count("version") == asked + 1 && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void personTabGatesFollowCmpauthAndAccountstate() {
        main = AppRun.login("1");
        // With cmpauth "1" and accountstate "2" cached, the platform-account row is hidden.
        Backend.user().put("accountstate", "2");
        MbsConstans.USER_MAP.put("accountstate", "2");
        MbsConstans.USER_MAP.put("cmpauth", "1");
        openPersonTab();
        assertEquals(View.GONE, main.findViewById(R.id.pingtai_lay).getVisibility());
        // not verified: bank cards stay closed and the dialog leads to the real-name check
        click(main.findViewById(R.id.my_bank_lay));
        // The bank-card tap opens a tip dialog, and its confirm button starts the real-name check.
        Dialog first = tip();
        click(first.findViewById(R.id.confirm));
        AppRun.waitFor(() -> !first.isShowing());
        assertEquals(IdCardCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // verified but under review: withdraw re-reads the user and, still "2", offers only "知道了"
        MbsConstans.USER_MAP.put("cmpauth", "2");
        int before = count("custInfo");
        click(main.findViewById(R.id.tixian));
        // Withdraw triggers exactly one custInfo request; because the user is still "2", the
        // dialog shows only the cancel button, labelled "知道了", and nothing is started.
        waitFor(() -> count("custInfo") == before + 1 && tip() != null);
        Dialog review = tip();
        assertEquals("知道了", text(review.findViewById(R.id.cancel)));
        assertEquals(View.GONE, review.findViewById(R.id.confirm).getVisibility());
        assertNull(shadowOf(main).peekNextStartedActivity());
        review.dismiss();
        // a sales manager's profile hides the real-name section
        Backend.user().put("usertype", "4");
        Activity info = tap(main, R.id.user_info_lay, UserInfoActivity.class);
        // The profile screen fetches the user again, so this waits until the cache holds usertype
        // "4" before checking that the section is hidden.
        waitFor(() -> count("custInfo") >= before + 2 && "4".equals(MbsConstans.USER_MAP.get("usertype")));
        assertEquals(View.GONE, info.findViewById(R.id.person_lay).getVisibility());
    }

    // ---- helpers ----

    private void openPersonTab() {
        // Waits until the tab's views exist and the user map is loaded, because every test reads
        // both right after.
        click(main.findViewById(R.id.btn_container_person));
        AppRun.waitFor(() -> main.findViewById(R.id.username_tv) != null && MbsConstans.USER_MAP != null);
    }

    /**
     * Clicks id on from, waits until an activity has been started, and takes it with AppRun.next;
     * if the class is wrong, the failure message names the class that actually came up.
     */
    private static Activity tap(Activity from, int id, Class<? extends Activity> expected) {
        click(from.findViewById(id));
        AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = AppRun.next(from);
        assertTrue(next.getClass().getSimpleName(), expected.isInstance(next));
        return next;
    }


    /** Taps v once the main looper is idle (ButterKnife ignores a second tap in the same frame). */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Drags v down from the top and lets go. */
    private static void pull(View v) {
        // All the events share one timestamp; the drag goes from y 100 through 150, 200, 250 and
        // 300, 200 pixels in four moves, then lets go at 300.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 300; y += 50) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** The tip dialog on screen, or null. */
    private static TipMsgDialog tip() {
        // Walks the shown dialogs newest first and skips dismissed ones, so an earlier tip that
        // has closed is never returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof TipMsgDialog && shown.get(i).isShowing()) return (TipMsgDialog) shown.get(i);
        }
        return null;
    }

    /** AppRun.waitFor, telling on failure what the stand-in was asked and the last toast. */
    private static void waitFor(java.util.function.BooleanSupplier cond) {
        try {
            AppRun.waitFor(cond);
        } catch (AssertionError e) {
            // Keeps the original timeout message and adds the request log and the latest toast.
            throw new AssertionError(e.getMessage() + "; requests " + Backend.requests() + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    private static void waitText(View v, String expected) {
        try {
            AppRun.waitFor(() -> text(v).equals(expected));
        } catch (AssertionError e) {
            // On timeout, asserting equality reports the expected and the actual text instead of a
            // bare timeout.
            assertEquals(expected, text(v));
        }
    }

    /**
     * Counts exact matches of path in the request log; for example, the log custInfo, headImg,
     * custInfo gives 2 for "custInfo".
     */
    private static int count(String path) {
        int n = 0;
        for (String p : Backend.requests()) if (p.equals(path)) n++;
        return n;
    }

    /** The next screen {@code a} started for this request code (the ones started before it are passed over). */
    private static ShadowActivity.IntentForResult forResult(Activity a, int requestCode) {
        // Each intent that is skipped is consumed; the loop ends on a match or when waitFor fails
        // because nothing more was started.
        while (true) {
            waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            if (r.requestCode == requestCode) return r;
        }
    }

    private static int progress(View ring) {
        return (int) AppRun.field(CircleProgressView.class, ring, "mProgress");
    }

    /**
     * Depth-first search in child order that returns the first ListView, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) v).getText());
    }
}
