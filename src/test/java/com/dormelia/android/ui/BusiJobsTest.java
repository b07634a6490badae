/*
 * Drives the sales side of the app through Robolectric. Every test first logs in with "4" and then
 * walks from the home screen to the customers, invitation, statistics and profile screens. Tests
 * wait on shown text or on the request log kept by Backend, so many steps first record a request
 * count and then wait for it to grow. The helpers at the end find shown text and reach fragments
 * by their TYPE argument. They also pick months in the date dialog and turn a timed-out wait into
 * a message that lists every request made.
 */
package com.dormelia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dormelia.android.AppRun;
import com.dormelia.android.R;
import com.dormelia.android.dialog.DateSelectYMDialog;
import com.dormelia.android.dialog.ShareDialog;
import com.dormelia.android.ui.activity.UserInfoActivity;
import com.dormelia.android.ui.busi.activity.MainActivity2;
import com.dormelia.android.ui.busi.activity.MyKehuActivity;
import com.dormelia.android.ui.busi.activity.NewShareActivity;
import com.dormelia.android.ui.busi.activity.YewuTongjiActivity;
import com.dormelia.android.ui.busi.fragment.MyKehuFragment;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.backend.Backend;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The sales manager's home, customers, invitations, statistics and profile. */
@RunWith(RobolectricTestRunner.class)
public class BusiJobsTest {
    /**
     * The screen returned by the current test's login; each test assigns it first, so nothing
     * carries over between tests.
     */
    private Activity main;

    // ---- jobs ----

    @Test
    public void salesHomeShowsTheFiguresAndListensForUserChanges() {
        main = AppRun.login("4");
        assertTrue(main instanceof MainActivity2);
        // waitText is used because the figures fill in after the screen opens; once the customer
        // count shows, the other three are checked at once.
        waitText(main.findViewById(R.id.gl_kehu_num), "3");
        assertEquals("4", text(main.findViewById(R.id.deal_order_num)));
        assertTrue(text(main.findViewById(R.id.money_tv)).endsWith("15,796.00"));
        assertEquals("张伟", text(main.findViewById(R.id.username_tv)));
        // the home screen's own receiver is registered for user and trade-password changes
        boolean registered = false;
        // A match needs a receiver whose class is declared inside MainActivity2 and whose single
        // filter holds both actions; two filters with one action each leave registered false.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver.getClass().getEnclosingClass() == MainActivity2.class && w.intentFilter.hasAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE)
                    && w.intentFilter.hasAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
        }
        assertTrue(registered);
        // The home screen's reload is seen only as a new custInfo request, so the count before the
        // broadcast is kept and the wait needs it to grow.
        int before = count("custInfo");
        main.sendBroadcast(new Intent(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE));
        waitFor(() -> count("custInfo") > before);
    }

    @Test
    public void myCustomersListsPagesAndSearches() {
        main = AppRun.login("4");
        Activity kehu = tap(main, R.id.my_kehu_lay, MyKehuActivity.class);
        // allCustomersPage is null until the fragment has a view, so the null check must come
        // before searching it.
        waitFor(() -> allCustomersPage(kehu) != null && !find(allCustomersPage(kehu), "王芳").isEmpty());
        // the page shows only its list: no cart title bar nor checkout bar
        assertTrue(find(allCustomersPage(kehu), "返回").isEmpty() && find(allCustomersPage(kehu), "结算").isEmpty());
        // The search must send a new myCust request, and the rows must then drop 刘洋 while still
        // holding 王芳; rows left over from the first load would not satisfy all three.
        int asked = count("saleMan/myCust");
        ((EditText) kehu.findViewById(R.id.search_edit)).setText("王");
        click(kehu.findViewById(R.id.index_search_button));
        waitFor(() -> count("saleMan/myCust") > asked && find(allCustomersPage(kehu), "刘洋").isEmpty()
                && !find(allCustomersPage(kehu), "王芳").isEmpty());
        click(kehu.findViewById(R.id.rb_but2));
        // rb_but2 turns the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) kehu.findViewById(R.id.food_manager_page)).getCurrentItem());
        // 无效 is two tabs away, so the pager destroys the 全部 page's view; back on 全部 the rows show again
        click(kehu.findViewById(R.id.rb_but3));
        // The 无效 page is found by TYPE "0"; 陈静 is on it and 王芳 is not, so the two pages show
        // different lists.
        waitFor(() -> customersPage(kehu, "0") != null && !find(customersPage(kehu, "0"), "陈静").isEmpty());
        assertTrue(find(customersPage(kehu, "0"), "王芳").isEmpty());
        click(kehu.findViewById(R.id.rb_but1));
        // The 全部 page must get a view again and refill it after the pager rebuilt it.
        waitFor(() -> allCustomersPage(kehu) != null && !find(allCustomersPage(kehu), "王芳").isEmpty());
    }

    @Test
    public void inviteShowsTheCodeCopiesItAndShares() {
        main = AppRun.login("4");
        Activity share = tap(main, R.id.new_kehu_lay, NewShareActivity.class);
        // String.valueOf lets the code held by Backend be of any type and still be compared with
        // the shown text.
        String code = String.valueOf(Backend.data("invitecode"));
        waitText(share.findViewById(R.id.code_tv), code);
        click(share.findViewById(R.id.copy_tv));
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must put exactly the shown code in the first item of the primary clip.
        assertEquals(code, String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()));
        click(share.findViewById(R.id.btn_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // The share targets fill in after the dialog opens, so the wait for 微信 comes before
        // tapping 朋友圈.
        waitFor(() -> !find(dialog.getWindow().getDecorView(), "微信").isEmpty());
        click(find(dialog.getWindow().getDecorView(), "朋友圈").get(0));
        // Choosing a target must close the dialog.
        AppRun.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void statisticsListByMonthAndFilterACustomRange() {
        main = AppRun.login("4");
        // The row is added before the screen opens, so the first load already holds it.
        String month = addThisMonth();
        Activity tj = tap(main, R.id.yewu_tongji_lay, YewuTongjiActivity.class);
        waitFor(() -> !find(tj.getWindow().getDecorView(), month).isEmpty());
        assertEquals("近三个月交易记录", text(tj.findViewById(R.id.time_show_tv)));
        // The data's 2024-03 row is expected to lie outside the default three-month range; it must
        // appear only once the range is set by hand below.
        assertTrue(find(tj.getWindow().getDecorView(), "2024-03").isEmpty());
        click(tj.findViewById(R.id.shuaixuan_lay));
        // The filter panel is a PopupWindow, so it is reached through Robolectric's latest popup
        // rather than the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        click(panel.findViewById(R.id.set_time_tv));
        pickMonth(panel.findViewById(R.id.start_time_value_tv), 2024, 3);
        pickMonth(panel.findViewById(R.id.end_time_value_tv), 2024, 4);
        click(panel.findViewById(R.id.sure_but));
        // With the range 2024-03 to 2024-04, the list must show both ends and neither 2024-05 nor
        // the current month's row.
        waitFor(() -> !find(tj.getWindow().getDecorView(), "2024-04").isEmpty());
        assertEquals("2024-03 到 2024-04", text(tj.findViewById(R.id.time_show_tv)));
        assertFalse(find(tj.getWindow().getDecorView(), "2024-03").isEmpty());
        assertTrue(find(tj.getWindow().getDecorView(), "2024-05").isEmpty());
        assertTrue(find(tj.getWindow().getDecorView(), month).isEmpty());
    }

    @Test
    public void profileTileOpensTheProfileWithoutTheRealNameSection() {
        main = AppRun.login("4");
        Activity info = tap(main, R.id.user_info_lay, UserInfoActivity.class);
        waitText(info.findViewById(R.id.name_tv), "张伟");
        // The profile opened from the sales home must hide person_lay fully (GONE, not just
        // INVISIBLE).
        assertEquals(View.GONE, info.findViewById(R.id.person_lay).getVisibility());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aFailedStatisticsLoadOffersARetryInsteadOfLoadingForever() {
        main = AppRun.login("4");
        // Only the next statistics request fails with 500; the retry below is served normally,
        // which is why the current month's row then appears.
        Backend.failNext("saleMan/myStatistical", 500, "服务异常");
        String month = addThisMonth();
        Activity tj = tap(main, R.id.yewu_tongji_lay, YewuTongjiActivity.class);
        waitFor(() -> !find(tj.getWindow().getDecorView(), "网络不给力，点击重新加载").isEmpty());
        // Once the failure shows, the loading text must be gone, so the screen is not left
        // waiting.
        assertTrue(find(tj.getWindow().getDecorView(), "加载中…").isEmpty());
        click(find(tj.getWindow().getDecorView(), "网络不给力，点击重新加载").get(0));
        waitFor(() -> !find(tj.getWindow().getDecorView(), month).isEmpty());
        // The failure must not close the screen.
        assertFalse(tj.isFinishing());
    }

    // ---- helpers ----

    /** The view of the 全部 page (TYPE "") of 我的客户, or null while it has none. */
    private static View allCustomersPage(Activity kehu) {
        // 全部 is the page whose TYPE argument is the empty string.
        return customersPage(kehu, "");
    }

    /** The view of the 我的客户 page of that TYPE ("1" 有效, "0" 无效), or null while it has none. */
    private static View customersPage(Activity kehu, String type) {
        for (Fragment f : ((FragmentActivity) kehu).getSupportFragmentManager().getFragments()) {
            // Every MyKehuFragment needs arguments or this throws; getView is null while the pager
            // has destroyed the page's view, which callers treat as not ready yet.
            if (f instanceof MyKehuFragment && type.equals(f.getArguments().getString("TYPE"))) return f.getView();
        }
        return null;
    }

    /** Gives the stand-in a statistics row for the current month (inside the screen's default range); returns its label. */
    @SuppressWarnings("unchecked")
    private static String addThisMonth() {
        // YearMonth.toString gives yyyy-MM, the same form as statistics labels such as 2024-03.
        String month = YearMonth.now().toString();
        ((List<Map<String, Object>>) Backend.data("myList")).add(new HashMap<>(Map.of("groupdate", month, "sumcount", "1", "sumbidnum", "15900")));
        return month;
    }

    /**
     * DatePicker counts months from 0, so month 3 is passed as 2, and the field must then read
     * 2024-03.
     */
    private static void pickMonth(View field, int year, int month) {
        click(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DateSelectYMDialog);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(year, month - 1, 1);
        click(picker.findViewById(R.id.sure_tv));
        assertEquals(String.format("%04d-%02d", year, month), text(field));
    }

    private static Activity tap(Activity from, int id, Class<? extends Activity> expected) {
        // The tile may not be laid out yet, so the wait comes before the click.
        AppRun.waitFor(() -> from.findViewById(id) != null);
        click(from.findViewById(id));
        // Then it waits until the tap has started a screen; the assertion message names the class
        // actually started.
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

    /** Shown text views under root whose text is exactly s (or their nearest clickable ancestor). */
    private static List<View> find(View root, String s) {
        // Searches depth first; an invisible view's whole subtree is skipped.
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && s.equals(String.valueOf(((TextView) root).getText()))) {
            View hit = root;
            // Climbs at most three parents looking for a clickable one; if none is clickable, the
            // text view itself is returned, so a row can be clicked by its label.
            for (int i = 0; i < 3 && !hit.isClickable() && hit.getParent() instanceof View; i++) hit = (View) hit.getParent();
            out.add(hit.isClickable() ? hit : root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), s));
        }
        return out;
    }

    private static void waitFor(java.util.function.BooleanSupplier cond) {
        try {
            AppRun.waitFor(cond);
        } catch (AssertionError e) {
            // Adds every request Backend has seen to the timeout message, showing which calls were
            // or were not made.
            throw new AssertionError(e.getMessage() + "; requests " + Backend.requests());
        }
    }

    private static void waitText(View v, String expected) {
        try {
            AppRun.waitFor(() -> text(v).equals(expected));
        } catch (AssertionError e) {
            // On timeout, assertEquals fails with the expected and actual text side by side; if
            // the text matched just after the timeout, it passes.
            assertEquals(expected, text(v));
        }
    }

    private static int count(String path) {
        int n = 0;
        // Only exact path matches count; callers compare counts taken before and after an action.
        for (String p : Backend.requests()) if (p.equals(path)) n++;
        return n;
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }
}
