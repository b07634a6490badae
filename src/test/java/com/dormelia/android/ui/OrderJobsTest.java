/*
 * Robolectric tests drive the app from login through the orders tab: listing, refresh and
 * load-more, close and delete, the detail screen, contract and receipt viewing, signing and
 * paying. AppRun logs in, waits on conditions and steps to the next started activity, and Backend
 * supplies the data maps the tests edit (data("orderList"), data("fund"), user()) plus a
 * requests() list of paths they count. Every test first calls openOrders, whose Runnable changes
 * backend data after login but before the orders tab loads. The helpers then find a tab page by
 * its TYPE argument, collect visible views by id, and open detail screens or pay dialogs. They
 * read the shared main field that openOrders sets. The @After method idles the main looper between
 * tests.
 */
package com.dormelia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormelia.android.AppRun;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.ui.activity.ChongZhiActivity;
import com.dormelia.android.ui.activity.CodeMsgActivity;
import com.dormelia.android.ui.activity.FuKuanFinishActivity2;
import com.dormelia.android.ui.activity.FuKuanFinishActivity3;
import com.dormelia.android.ui.activity.ModifyOrderPassActivity;
import com.dormelia.android.ui.activity.OrderDetailActivity;
import com.dormelia.android.ui.activity.PDFLookActivity;
import com.dormelia.android.ui.activity.SignHtActivity;
import com.dormelia.android.ui.activity.WebViewActivity;
import com.dormelia.android.ui.fragment.OrderManagerFragment;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.backend.Backend;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order list, close/delete, detail, contracts, signing and paying, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class OrderJobsTest {
    /**
     * Prefix of every expected viewer URL; the contract and receipt checks append the file path
     * that follows ?file=.
     */
    private static final String PDF = "http://api.example/appser/viewer/pdf?file=";
    /**
     * Activity returned by login and set by openOrders; page(), rows(), tab() and openDetail all
     * read it, so they only work after openOrders has run.
     */
    private Activity main;

    // ---- jobs ----

    @Test
    public void orderListLoadsRefreshesAndLoadsMore() {
        // Pads orderList to 20 entries with shallow copies of the third order, so the copies share
        // its nested detail list and the list has more than a first page.
        openOrders(() -> {
            List<Map<String, Object>> orders = orders();
            while (orders.size() < 20) orders.add(new HashMap<>(orders.get(2)));
        });
        assertEquals("好物优选旗舰店", text(rows(R.id.shop_name).get(0)));
        // The count line is built from the item count and that same row's price text, so the
        // expected string is taken from the row itself.
        assertEquals("共 1 件商品 合计：" + text(rows(R.id.product_price).get(0)), text(rows(R.id.num_tv).get(0)));
        // The baseline count of list requests is taken only after at least two have been made, so
        // the refresh below is measured against a settled number.
        AppRun.waitFor(() -> count("order/list") >= 2);
        LRecyclerView list = (LRecyclerView) page().findViewById(R.id.refresh_list_view);
        int lists = count("order/list"), rowsShown = list.getAdapter().getItemCount();
        // Renames the first order's shop in backend data, so the refreshed first row shows whether
        // the list was reloaded.
        orders().get(0).put("sellercustnm", "好物优选新店");
        long t = SystemClock.uptimeMillis();
        // A drag from y=10 down to y=400, 390 pixels, spread over 100 ms, pulls the list down to
        // refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        AppRun.waitFor(() -> "好物优选新店".equals(text(rows(R.id.shop_name).get(0))));
        // A refresh makes exactly one more list request and replaces the rows rather than
        // appending them, so the adapter count stays at rowsShown.
        assertEquals(lists + 1, count("order/list"));
        assertEquals(rowsShown, list.getAdapter().getItemCount());
        // Scrolling far past the end triggers load-more: a second extra list request, after which
        // the adapter holds ten rows more than before.
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> count("order/list") == lists + 2 && list.getAdapter().getItemCount() == rowsShown + 10);
        // each tab lists only the orders its label names: 待签署 the unsigned one (签署合同), 待付款 the signed
        // one (立即付款), 已完成 a page of the paid ones (no buttons)
        assertEquals(List.of("待签署", "待付款", "已完成"), List.of(text(main.findViewById(R.id.rb_but2)),
                text(main.findViewById(R.id.rb_but3)), text(main.findViewById(R.id.rb_but4))));
        // Each tab() call clicks the tab, idling the looper first, and returns only the views with
        // that id under the page whose TYPE matches.
        assertEquals(1, tab(R.id.fukuan_lay, "99", R.id.tv4).size());
        assertEquals(1, tab(R.id.fahuo_lay, "1", R.id.tv3).size());
        assertTrue(tab(R.id.shouhuo_lay, "5", R.id.bottom_but_lay).isEmpty());
        // The TYPE 5 page holds as many rows as the 全部 page showed before load-more, since it
        // reloads from the first page.
        assertEquals(rowsShown, ((LRecyclerView) page("5").findViewById(R.id.refresh_list_view)).getAdapter().getItemCount());
        // 已完成 is two tabs away, so the pager destroys the 全部 page's view; back on 全部 the rows show again
        tab(R.id.all_lay, "0", R.id.shop_name);
    }

    @Test
    public void closeFromTheListAndDeleteFromTheDetail() {
        openOrders(() -> { });
        // tv2 on the first row opens the confirm dialog; the list count is read after the click,
        // so the wait below sees the reload that follows the close.
        rows(R.id.tv2).get(0).performClick();
        int lists = count("order/list");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        // Both the close request and its toast must appear before the list reload is awaited.
        AppRun.waitFor(() -> count("order/close") == 1 && "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitFor(() -> count("order/list") > lists);

        // Row 0 is now the closed order, so its detail status reads 交易关闭.
        Activity detail = openDetail(0);
        assertEquals("交易关闭", text(detail.findViewById(R.id.statu_tv)));
        // tv1 on the detail opens a second confirm dialog; confirming it sends order/delete and
        // finishes the detail activity.
        detail.findViewById(R.id.tv1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppRun.waitFor(detail::isFinishing);
        assertTrue(Backend.requests().contains("order/delete"));
        AppRun.waitFor(() -> rows(R.id.shop_name).size() == 2);
    }

    @Test
    public void orderDetailShowsStatusGoodsAndBothInfoPages() {
        openOrders(() -> {
            // Moving index 2 to the front turns a list [A, B, C] into [C, A, B], so index 1 below
            // is the order that was first.
            orders().add(0, orders().remove(2)); // the paid order first
            // iscontract 1 with ostate 1 makes this order signed but unpaid, which the detail
            // shows as 待付款.
            orders().get(1).putAll(Map.of("iscontract", "1", "ostate", "1"));
            List<Map<String, Object>> goods = (List<Map<String, Object>>) orders().get(1).get("detail");
            // The copied goods line is a separate map, so renaming it leaves the first line's name
            // unchanged; the two lines give the 2件 count.
            goods.add(new HashMap<>(goods.get(0)));
            goods.get(1).put("detailinfo", "华为 FreeBuds Pro 3");
        });
        Activity detail = openDetail(1);
        assertEquals("待付款", text(detail.findViewById(R.id.statu_tv)));
        // Only the start of the countdown is checked, since its seconds keep changing.
        assertTrue(text(detail.findViewById(R.id.statu_tv_tip)).contains("剩余时间00:"));
        assertEquals("张伟", text(detail.findViewById(R.id.user_name)));
        assertEquals("D202405200001", text(detail.findViewById(R.id.order_num_tv)));
        assertEquals("2件", text(detail.findViewById(R.id.goods_num_tv)));
        List<View> goodsShown = shown(detail.getWindow().getDecorView(), R.id.product_name);
        assertEquals(2, goodsShown.size());
        assertEquals("华为 Mate 60 Pro 12GB+512GB 雅丹黑", text(goodsShown.get(0)));
        assertEquals("华为 FreeBuds Pro 3", text(goodsShown.get(1)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv3).getVisibility());
        // a paid order shows how it was paid
        Activity paid = openDetail(0);
        // The payment fields are looked up repeatedly until pay_type_tv exists, and only then
        // checked.
        AppRun.waitFor(() -> paid.findViewById(R.id.pay_type_tv) != null);
        assertEquals("已完成", text(paid.findViewById(R.id.statu_tv)));
        assertEquals("余额支付", text(paid.findViewById(R.id.pay_type_tv)));
        // rb_but2 moves the info pager to its second page, index 1.
        paid.findViewById(R.id.rb_but2).performClick();
        assertEquals(1, ((ViewPager) paid.findViewById(R.id.info_manager_page)).getCurrentItem());
    }

    @Test
    public void contractOpensInTheViewerFromListDetailAndPayInfo() throws Exception {
        openOrders(() -> orders().add(0, orders().remove(2))); // the paid order first
        // ht_look_tv on the paid first row starts the PDF viewer, whose WebView URL pdfUrl reads.
        rows(R.id.ht_look_tv).get(0).performClick();
        String url = pdfUrl(main);
        assertEquals(PDF + "contract/D202404020003.pdf", url);
        try (InputStream page = new URL(url).openStream()) { // the viewer names the document asked for
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("contract/D202404020003.pdf"));
        }

        // Marking order 1 as signed and unpaid gives its detail a visible xsht_tv, whose file name
        // carries the -1 suffix.
        orders().get(1).putAll(Map.of("iscontract", "1", "ostate", "1"));
        Activity detail = openDetail(1);
        shown(detail.getWindow().getDecorView(), R.id.xsht_tv).get(0).performClick();
        assertEquals(PDF + "contract/D202405200001-1.pdf", pdfUrl(detail));
        Activity paid = openDetail(0);
        // The receipt link on the paid detail is waited for before clicking, since it is looked up
        // until found.
        AppRun.waitFor(() -> paid.findViewById(R.id.dianzi_dan_tv) != null);
        paid.findViewById(R.id.dianzi_dan_tv).performClick();
        assertEquals(PDF + "receipt/D202404020003.pdf", pdfUrl(paid));
    }

    @Test
    public void signAContractThroughTheSmsCode() {
        openOrders(() -> { });
        // tv4 on the first row is the sign button of the unsigned order.
        rows(R.id.tv4).get(0).performClick();
        Activity sign = AppRun.next(main);
        assertTrue(sign instanceof SignHtActivity);
        // The contract number is waited for, since the sign screen fills its fields only after
        // loading.
        AppRun.waitFor(() -> "HT202405200001".equals(text(sign.findViewById(R.id.htbh_tv))));
        assertEquals("张伟", text(sign.findViewById(R.id.stf_tv)));
        shown(sign.getWindow().getDecorView(), R.id.content_lay).get(0).performClick();
        // getNextStartedActivity removes this intent from the shadow's queue, so the peek after
        // submitting sees only the code screen's launch.
        Intent template = shadowOf(sign).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), template.getComponent().getClassName());

        sign.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Activity code = AppRun.next(sign);
        // The code screen is started with code_type 11 for signing; the card payment below uses 8
        // and the password reset uses 9.
        assertEquals(11, code.getIntent().getIntExtra("code_type", 0));
        AppRun.enterSmsCode(code);
        AppRun.waitFor(code::isFinishing);
        assertTrue(Backend.requests().contains("contract/sign"));
        // After the code is accepted, the next screen is the detail of the order just signed,
        // named by its billno extra.
        Activity detail = AppRun.next(code);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("D202405200001", detail.getIntent().getStringExtra("billno"));
        AppRun.waitFor(() -> "待付款".equals(text(detail.findViewById(R.id.statu_tv))));
        // the signed order left 待签署 and waits under 待付款 beside the other one
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fukuan_lay).performClick();
        // The 待签署 page must exist and list no rows, since its only order has been signed.
        AppRun.waitFor(() -> page("99") != null && shown(page("99"), R.id.shop_name).isEmpty());
        assertEquals(2, tab(R.id.fahuo_lay, "1", R.id.tv3).size());
    }

    @Test
    public void payByBalanceFromTheListAndByCardFromTheDetail() {
        openOrders(() -> { });
        // openPay returns only once bank cards and balance have loaded, so the dialog's pay button
        // acts on complete data.
        Dialog pay = openPay(rows(R.id.tv3).get(0));
        pay.findViewById(R.id.bt_pay).performClick();
        // A wrong trade password shows a toast, and the dialog stays open for the second attempt.
        tradePass("000000");
        AppRun.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The debouncer must reset before bt_pay is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.bt_pay).performClick();
        tradePass("123456");
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity done = AppRun.next(main);
        assertTrue(done instanceof FuKuanFinishActivity2);
        assertEquals("329900", done.getIntent().getStringExtra("money"));
        assertEquals("928100", MbsConstans.MONEY_INFO.get("useamt"));

        // Order 0 is made signed and unpaid again, so its detail shows a tv3 pay button.
        orders().get(0).putAll(Map.of("iscontract", "1", "ostate", "1"));
        Activity detail = openDetail(0);
        Dialog pay2 = openPay(detail.findViewById(R.id.tv3));
        RecyclerView ways = pay2.findViewById(R.id._rcv_pay_way);
        // Row 1 of the pay ways is scrolled to, and its holder is waited for, because the holder
        // exists only after layout.
        ways.scrollToPosition(1);
        AppRun.waitFor(() -> ways.findViewHolderForAdapterPosition(1) != null);
        ways.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_lay).performClick();
        // closed and opened again, the popup shows its first row chosen: the card picked before no longer pays
        pay2.dismiss();
        // Reopening after dismiss resets the choice, so the first pay click below is refused with
        // a toast until row 1 is picked again.
        detail.findViewById(R.id.tv3).performClick();
        pay2.findViewById(R.id.bt_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> ways.findViewHolderForAdapterPosition(1) != null);
        ways.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_lay).performClick();
        pay2.findViewById(R.id.bt_pay).performClick();
        AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity code = AppRun.next(detail);
        assertEquals(8, code.getIntent().getIntExtra("code_type", 0));
        AppRun.enterSmsCode(code);
        AppRun.waitFor(code::isFinishing);
        assertTrue(Backend.requests().contains("order/fastPayVerify"));
        assertTrue(AppRun.next(code) instanceof FuKuanFinishActivity3);
        // No tv3 is left on the list once both orders are paid.
        AppRun.waitFor(() -> rows(R.id.tv3).isEmpty()); // both orders are paid: no pay button is left
    }

    // ---- rules the paying rests on ----

    @Test
    public void tooLittleBalanceGoesToTopUp() {
        // The balance is cut to 100, too little for the order, so paying should go to top-up
        // without any balancePay request.
        openOrders(() -> ((Map<String, Object>) Backend.data("fund")).put("useamt", "100"));
        Dialog pay = openPay(rows(R.id.tv3).get(0));
        pay.findViewById(R.id.bt_pay).performClick();
        tradePass("123456");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChongZhiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("TYPE", 0));
        assertFalse(Backend.requests().contains("order/balancePay"));
    }

    @Test
    public void noTradePasswordLeadsToSettingOne() {
        // The backend change runs after login, so the app-side MbsConstans.USER_MAP gets the same
        // flag below before the pay click.
        openOrders(() -> Backend.user().put("trdpwdsta", "0"));
        Dialog pay = openPay(rows(R.id.tv3).get(0));
        MbsConstans.USER_MAP.put("trdpwdsta", "0");
        pay.findViewById(R.id.bt_pay).performClick();
        // The confirm in the dialog that follows opens the screen for setting a trade password.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Activity set = AppRun.next(main);
        assertTrue(set instanceof ModifyOrderPassActivity);
        assertEquals("设置交易密码", text(set.findViewById(R.id.title_text)));
        ((EditText) set.findViewById(R.id.new_pass_edit)).setText("123456");
        ((EditText) set.findViewById(R.id.sure_pass_edit)).setText("654321");
        // Mismatched entries are refused with a toast and no setTrdPwd request, since the count
        // below expects exactly one.
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.sure_pass_edit)).setText("123456");
        // The custInfo baseline lets the wait below see user info reloaded after the password is
        // set.
        int infos = count("custInfo");
        set.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(set::isFinishing);
        assertEquals(1, count("setTrdPwd"));
        AppRun.waitFor(() -> count("custInfo") > infos);
    }

    @Test
    public void aForgottenTradePasswordIsResetThroughTheSmsCode() {
        openOrders(() -> { });
        Dialog pay = openPay(rows(R.id.tv3).get(0));
        pay.findViewById(R.id.bt_pay).performClick();
        // forget_pass_tv sits in the trade password dialog and leads to the SMS code screen first.
        ShadowDialog.getLatestDialog().findViewById(R.id.forget_pass_tv).performClick();
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity code = AppRun.next(main);
        assertEquals(9, code.getIntent().getIntExtra("code_type", 0));
        AppRun.enterSmsCode(code);
        AppRun.waitFor(code::isFinishing);
        Activity reset = AppRun.next(code);
        assertTrue(reset instanceof ModifyOrderPassActivity);
        assertEquals("重置交易密码", text(reset.findViewById(R.id.title_text)));
        ((EditText) reset.findViewById(R.id.new_pass_edit)).setText("112233");
        ((EditText) reset.findViewById(R.id.sure_pass_edit)).setText("112233");
        reset.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(reset::isFinishing);
        assertEquals(1, count("backTrdPwd"));
    }

    // ---- helpers ----

    /** Lets ButterKnife's click debouncer re-enable itself (a static flag reset by a posted runnable). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, runs {@code before} (data changes), then opens the orders tab. */
    private void openOrders(Runnable before) {
        // The order is fixed: login, then the data changes, then the tab click, so the tab's first
        // list request already sees the changed data.
        main = AppRun.login("1");
        before.run();
        main.findViewById(R.id.btn_container_return).performClick();
        AppRun.waitFor(() -> page() != null && !rows(R.id.shop_name).isEmpty());
    }

    private static List<Map<String, Object>> orders() {
        // Tests edit this list in place, and later list requests reflect the edits, as the refresh
        // check shows.
        return (List<Map<String, Object>>) Backend.data("orderList");
    }

    /** The "all orders" page (TYPE "0") of the orders tab. */
    private View page() {
        return page("0");
    }

    /** The page of the orders tab whose TYPE (ostate filter) is type. */
    private View page(String type) {
        // Walks main's fragments down into OrderManagerFragment's child pages and matches each
        // page's TYPE argument.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OrderManagerFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.equals(c.getArguments().getString("TYPE"))) return c.getView();
            }
        }
        // Null when no page with that TYPE exists yet; a page whose view the pager destroyed gives
        // null from getView().
        return null;
    }

    /** Opens a tab of the orders tab, waits for its page (ostate type) to list orders and returns the views shown with id. */
    private List<View> tab(int lay, String type, int id) {
        // Idling first lets the previous click's debouncer reset before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(lay).performClick();
        // shown() returns an empty list for a null page, so the wait keeps going until the page
        // exists and lists rows.
        AppRun.waitFor(() -> !shown(page(type), R.id.shop_name).isEmpty());
        return shown(page(type), id);
    }

    private List<View> rows(int id) {
        return shown(page(), id);
    }

    private Activity openDetail(int row) {
        // content_lay of a row opens that order's detail.
        rows(R.id.content_lay).get(row).performClick();
        Activity detail = AppRun.next(main);
        assertTrue(detail instanceof OrderDetailActivity);
        // The status text must be non-empty as well as the detail request sent, so the screen has
        // been filled before any checks.
        AppRun.waitFor(() -> Backend.requests().contains("order/detail") && !text(detail.findViewById(R.id.statu_tv)).isEmpty());
        return detail;
    }

    private Dialog openPay(View payButton) {
        // The bank card count is read before the click, so the wait sees a fresh card request made
        // by this dialog.
        int cards = count("fund/bankCards");
        payButton.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // More than one payment row must be listed before the dialog is returned.
        AppRun.waitFor(() -> count("fund/bankCards") > cards && MbsConstans.MONEY_INFO != null
                && ((RecyclerView) pay.findViewById(R.id._rcv_pay_way)).getAdapter().getItemCount() > 1);
        return pay;
    }

    private static void tradePass(String pass) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pass_edit)).setText(pass);
        AppRun.waitFor(() -> true);
    }


    private static String pdfUrl(Activity from) {
        // The viewer is the next activity started from the given screen.
        Activity pdf = AppRun.next(from);
        assertTrue(pdf instanceof PDFLookActivity);
        return shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static int count(String path) {
        int n = 0;
        // Only exact path matches count, so for example order/list is not counted for
        // order/listMore.
        for (String p : Backend.requests()) if (p.equals(path)) n++;
        return n;
    }

    private static String text(View v) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) v).getText());
    }

    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        // A null root or one not VISIBLE yields nothing, so views under a hidden parent are
        // skipped even when they are VISIBLE themselves.
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Depth-first in child order, so matches come back in layout order and index 0 is the
            // topmost row.
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(shown(g.getChildAt(i), id));
        }
        return out;
    }
}
