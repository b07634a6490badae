/*
 * Drives the shopping flows from the app's start under Robolectric: home, search, goods detail,
 * cart, addresses and the order form, with replies from Backend. The open* helpers build on each
 * other. openOrder logs in through the person tab, opens the first goods' detail, taps buy now and
 * waits for the address reply, and openAddresses goes on from there. A Runnable passed to
 * openSearch or openOrder edits Backend's data before the first request that depends on it.
 * Progress is judged by counting request paths and by finding visible views by id with shown and
 * rows, and idle runs the main looper before a view is clicked again.
 */
package com.dormelia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormelia.android.AppRun;
import com.dormelia.android.R;
import com.dormelia.android.ui.activity.AddressActivity;
import com.dormelia.android.ui.activity.AddressNewActivity;
import com.dormelia.android.ui.activity.DetailManagerActivity;
import com.dormelia.android.ui.activity.SearchActivity;
import com.dormelia.android.ui.activity.SignHtActivity;
import com.dormelia.android.ui.activity.WebViewActivity;
import com.dormelia.android.ui.activity.WriteOrderActivity;
import com.dormelia.android.ui.fragment.IndexFragment;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.backend.Backend;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home, search, goods detail, cart, addresses and placing an order, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ShopJobsTest {
    /**
     * The goods names that Backend returns; on the home list PHONE is the first item and FRIDGE
     * the third.
     */
    private static final String PHONE = "华为 Mate 60 Pro 12GB+512GB 雅丹黑", FRIDGE = "海尔 470升十字对开门冰箱";

    // ---- jobs ----

    @Test
    public void homeShowsSectionsAndOpensBannerDetailAndCategorySearch() {
        // home waits until three section titles are shown, so index 0 is the first section.
        Activity main = home(AppRun.start());
        View root = main.getWindow().getDecorView();
        assertEquals("手机数码", text(shown(root, R.id.kind_title_tv).get(0)));
        ((View) shown(root, R.id.banner_view).get(0).getParent()).performClick();
        Activity web = AppRun.next(main);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("https://app.example/appser/static/about.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        shown(root, R.id.product_list_item).get(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailManagerActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is started with the goods map in DATA, whose billno identifies the first
        // goods.
        assertEquals("G1001", ((Map<String, Object>) detail.getSerializableExtra("DATA")).get("billno"));

        // the panel takes the categories the home tab holds when it is built: wait for their reply first
        AppRun.waitFor(() -> !categories(main).isEmpty());
        main.findViewById(R.id.index_kind).performClick();
        View panel = topWindow();
        // The panel lists three categories; picking the second one gives categoryno "02", whose
        // search returns two goods with FRIDGE first.
        AppRun.waitFor(() -> shown(panel, R.id.item_name).size() == 3);
        shown(panel, R.id.item_name).get(1).performClick();
        panel.findViewById(R.id.sure_but).performClick();
        Activity search = AppRun.next(main);
        assertEquals("02", search.getIntent().getStringExtra("categoryno"));
        AppRun.waitFor(() -> rows(search, R.id.product_name).size() == 2);
        assertEquals(FRIDGE, text(rows(search, R.id.product_name).get(0)));
    }

    @Test
    public void searchByKeywordHistorySortAndBrandFilter() {
        Activity search = openSearch();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("华为");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count of 2 is the list request made on opening plus the keyword search.
        AppRun.waitFor(() -> count("goods/list") == 2 && rows(search, R.id.product_name).size() == 1);
        assertEquals(PHONE, text(rows(search, R.id.product_name).get(0)));
        // A touch on the field brings up the search history, which by then holds the keyword just
        // searched.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppRun.waitFor(() -> withText(search.findViewById(R.id.his_listview), "华为") != null);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.his_listview)).getAdapter().getItemCount());
        ((View) withText(search.findViewById(R.id.his_listview), "华为").getParent()).performClick();
        // Tapping the history row searches again, making 3 requests; clearing the history then
        // empties the adapter at once.
        AppRun.waitFor(() -> count("goods/list") == 3);
        search.findViewById(R.id.clear_local_view).performClick();
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.his_listview)).getAdapter().getItemCount());
        // An empty keyword is searched as well and returns more than one goods.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> count("goods/list") == 4 && rows(search, R.id.product_name).size() > 1);

        // idle lets the earlier bound click settle, so the sort tap is not ignored.
        idle();
        search.findViewById(R.id.btn_price).performClick();
        AppRun.waitFor(() -> count("goods/list") == 5);
        // After the price sort, the expected first row is the oil.
        AppRun.waitFor(() -> "鲁花 5S压榨一级花生油 5L".equals(text(rows(search, R.id.product_name).get(0))));
        idle();
        search.findViewById(R.id.btn_filter).performClick();
        View filter = topWindow();
        // The filter popup shows four brand images; the second image's parent is the clickable
        // item, and confirming narrows the list to one goods.
        AppRun.waitFor(() -> shown(filter, R.id.type_image).size() == 4);
        ((View) shown(filter, R.id.type_image).get(1).getParent()).performClick();
        filter.findViewById(R.id.sure_but).performClick();
        AppRun.waitFor(() -> count("goods/list") == 6 && rows(search, R.id.product_name).size() == 1);
        assertEquals("小米14 16GB+512GB 白色", text(rows(search, R.id.product_name).get(0)));
    }

    @Test
    public void goodsDetailShowsBothPagesAddsToCartAndBuysNow() {
        Activity main = home(AppRun.login("1"));
        shown(main.getWindow().getDecorView(), R.id.product_list_item).get(2).performClick();
        Activity detail = AppRun.next(main);
        AppRun.waitFor(() -> detail.findViewById(R.id.name_tv) != null && FRIDGE.equals(text(detail.findViewById(R.id.name_tv))));
        // The same goods' price is expected as getRMBMoney("329900") here and
        // getRMBNormalMoney("3299") on the order form.
        assertEquals(UtilTools.getRMBMoney("329900"), text(detail.findViewById(R.id.price_tv)));
        detail.findViewById(R.id.goods_detail_lay).performClick();
        // Tapping the detail tab moves the pager to page 1, which shows the name again.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.manager_page)).getCurrentItem());
        assertEquals(FRIDGE, text(detail.findViewById(R.id.info_name_tv)));
        idle();
        detail.findViewById(R.id.btn_add_to_cart).performClick();
        AppRun.waitFor(() -> count("cart/add") == 1);
        idle();
        detail.findViewById(R.id.btn_now_buy).performClick();
        Activity order = AppRun.next(detail);
        assertTrue(order instanceof WriteOrderActivity);
        assertEquals(FRIDGE, text(rows(order, R.id.product_name).get(0)));
        assertEquals("1", text(rows(order, R.id.product_count).get(0)));
        // Buy now puts a single goods with quantity 1 on the order form.
        assertEquals(UtilTools.getRMBNormalMoney("3299"), text(order.findViewById(R.id.money_value)));
        // the cart now holds the goods added
        main.findViewById(R.id.btn_container_cart).performClick();
        // The cart holds its two starting rows plus the goods just added, which appears last.
        AppRun.waitFor(() -> rows(main, R.id.cart_item_name).size() == 3);
        assertEquals(FRIDGE, text(rows(main, R.id.cart_item_name).get(2)));
    }

    @Test
    public void cartListsBySellerSelectsAllAndChecksOut() {
        Activity main = openCart();
        assertEquals("好物优选旗舰店", text(rows(main, R.id.shop_name).get(0)));
        assertEquals(2, rows(main, R.id.cart_item_name).size());
        assertEquals(View.GONE, main.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_lay).getVisibility());
        // Select all gives 491700, matching the order total of 4917. The second row is 2 × 159, so
        // the first row contributes 4917 − 318 = 4599.
        main.findViewById(R.id.all_checkbox).performClick();
        assertEquals(UtilTools.getRMBMoney("491700"), text(main.findViewById(R.id.cart_totalprice)));
        idle();
        main.findViewById(R.id.cart_btn_pay).performClick();
        Activity order = AppRun.next(main);
        assertTrue(order instanceof WriteOrderActivity);
        assertEquals(2, rows(order, R.id.product_name).size());
        assertEquals("2", text(rows(order, R.id.product_count).get(1)));
        assertEquals(UtilTools.getRMBNormalMoney("159"), text(rows(order, R.id.product_price).get(1)));
        assertEquals(UtilTools.getRMBNormalMoney("4917"), text(order.findViewById(R.id.money_value)));
    }

    @Test
    public void addressesListAddEditSetDefaultAndDelete() {
        Activity list = openAddresses();
        assertEquals("张伟", text(rows(list, R.id.user_name).get(0)));
        list.findViewById(R.id.new_address).performClick();
        Activity add = AppRun.next(list);
        assertTrue(add instanceof AddressNewActivity);
        ((EditText) add.findViewById(R.id.name)).setText("王芳");
        ((EditText) add.findViewById(R.id.mobile)).setText("13700000000");
        ((EditText) add.findViewById(R.id.detail_address)).setText("长安街1号");
        add.findViewById(R.id.select_lay).performClick();
        // Confirming the region dialog with no change takes its default region.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        assertEquals("北京市北京市东城区", text(add.findViewById(R.id.address)));
        // Profiles requests are counted before the save, so the wait sees the list reload that
        // follows it.
        int lists = count("profiles");
        idle();
        add.findViewById(R.id.address_save).performClick();
        AppRun.waitFor(() -> add.isFinishing() && count("profiles") > lists);

        AppRun.waitFor(() -> rows(list, R.id.user_name).size() == 3);
        // The list shows the region and the detail address joined, and the new address comes
        // third.
        assertEquals("北京市北京市东城区长安街1号", text(rows(list, R.id.address_info).get(2)));

        rows(list, R.id.bianji_lay).get(1).performClick();
        Activity edit = AppRun.next(list);
        // Editing the second address opens the editor filled with that address's name.
        AppRun.waitFor(() -> "李娜".equals(text(edit.findViewById(R.id.name))));
        rows(list, R.id.check_lay).get(1).performClick();
        // Making the second address the default sends profile/setDefault and moves that address to
        // the top of the list.
        AppRun.waitFor(() -> count("profile/setDefault") == 1 && "李娜".equals(text(rows(list, R.id.user_name).get(0))));
        idle();
        // The third row is deleted after confirming; two rows are left and the old default is now
        // second.
        rows(list, R.id.shanchu_lay).get(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppRun.waitFor(() -> rows(list, R.id.user_name).size() == 2);
        assertEquals("张伟", text(rows(list, R.id.user_name).get(1)));
    }

    @Test
    public void placeOrderOpensTheContract() {
        Activity order = openOrder();
        // The order form has loaded its default address when the name shows.
        AppRun.waitFor(() -> "张伟".equals(text(order.findViewById(R.id.user_name))));
        ((EditText) order.findViewById(R.id.buy_memo_edit)).setText("工作日送货");
        order.findViewById(R.id.submit_order).performClick();
        AppRun.waitFor(() -> contractOffered(order));
        // Confirming the contract tip opens SignHtActivity, finishes the order screen, and shows
        // the ordered goods and amount.
        tipDialog().findViewById(R.id.confirm).performClick();
        Activity sign = AppRun.next(order);
        assertTrue(sign instanceof SignHtActivity);
        assertTrue(order.isFinishing());
        AppRun.waitFor(() -> PHONE.equals(text(sign.findViewById(R.id.wu_name_tv))));
        assertEquals(UtilTools.getRMBMoney("699900"), text(sign.findViewById(R.id.jine_tv)));
    }

    // ---- rules ----

    @Test
    public void cartTotalFollowsRowSelectionQuantityAndDeletion() {
        Activity main = openCart();
        rows(main, R.id.cart_item_checkbox).get(1).performClick();
        assertEquals(UtilTools.getRMBMoney("31800"), text(main.findViewById(R.id.cart_totalprice)));
        rows(main, R.id.cart_item_add).get(1).performClick();
        AppRun.waitFor(() -> "3".equals(text(rows(main, R.id.cart_item_edit).get(1))));
        assertEquals(UtilTools.getRMBMoney("47700"), text(main.findViewById(R.id.cart_totalprice)));

        rows(main, R.id.cart_item_edit).get(1).performClick();
        Dialog num = ShadowDialog.getLatestDialog();
        ((EditText) num.findViewById(R.id.cart_item_edit)).setText("0");
        num.findViewById(R.id.btn_cart_dialog_ok).performClick();
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        ((EditText) num.findViewById(R.id.cart_item_edit)).setText("5");
        num.findViewById(R.id.btn_cart_dialog_ok).performClick();
        AppRun.waitFor(() -> "5".equals(text(rows(main, R.id.cart_item_edit).get(1))));
        assertEquals(UtilTools.getRMBMoney("79500"), text(main.findViewById(R.id.cart_totalprice)));

        rows(main, R.id.btnDelete).get(1).performClick();
        AppRun.waitFor(() -> rows(main, R.id.cart_item_name).size() == 1);
        assertEquals(UtilTools.getRMBMoney("0"), text(main.findViewById(R.id.cart_totalprice)));
        rows(main, R.id.btnDelete).get(0).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.bottom_lay).getVisibility());
    }

    @Test
    public void aNewSearchStartsAgainOnPageOne() {
        // The goods list is padded to 20 entries, all copies of the first, so there is a second
        // page to load.
        Activity search = openSearch(() -> {
            List<Map<String, Object>> goods = (List<Map<String, Object>>) Backend.data("goods");
            while (goods.size() < 20) goods.add(new HashMap<>(goods.get(0)));
        });
        LRecyclerView list = search.findViewById(R.id.data_recycleView);
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling far down loads the next page: one more request and 10 more rows.
        list.scrollBy(0, 100000);
        AppRun.waitFor(() -> count("goods/list") == 2 && list.getAdapter().getItemCount() == firstPage + 10);
        search.findViewById(R.id.btn_salse_volume).performClick();
        // Changing the sort starts again on page one, so the row count drops back to the first
        // page's size.
        AppRun.waitFor(() -> count("goods/list") == 3 && list.getAdapter().getItemCount() == firstPage);
    }

    @Test
    public void addressListErrorOffersRetryAndAPickGoesBackToTheOrder() {
        Activity order = openOrder();
        AppRun.waitFor(() -> "张伟".equals(text(order.findViewById(R.id.user_name))));
        // The next profiles request fails, so the address list shows its retry text; tapping that
        // text loads the list again.
        Backend.failNext("profiles", 500, "服务繁忙");
        order.findViewById(R.id.address_show).performClick();
        Activity list = AppRun.next(order);
        assertTrue(list instanceof AddressActivity);
        AppRun.waitFor(() -> withText(list.getWindow().getDecorView(), "网络不给力，点击重新加载") != null);
        withText(list.getWindow().getDecorView(), "网络不给力，点击重新加载").performClick();
        AppRun.waitFor(() -> rows(list, R.id.user_name).size() == 2);

        // Picking a row sets the result and finishes the list; the result is handed to the order
        // screen by hand, which then shows the picked address.
        rows(list, R.id.swipe_content).get(1).performClick();
        assertTrue(list.isFinishing());
        shadowOf(order).receiveResult(list.getIntent(), Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("李娜", text(order.findViewById(R.id.user_name)));
    }

    @Test
    public void anAccountUnderReviewIsCheckedAgainBeforeOrdering() {
        // With accountstate "2", submitting shows the under-review tip; after the state becomes
        // "1", the same button goes on to the order, so the state is checked again on each submit.
        Activity order = openOrder(() -> Backend.user().put("accountstate", "2"));
        order.findViewById(R.id.submit_order).performClick();
        AppRun.waitFor(() -> tipDialog() != null && text(tipDialog().findViewById(R.id.tv_message)).contains("审核中"));
        tipDialog().findViewById(R.id.cancel).performClick();
        Backend.user().put("accountstate", "1");
        idle();
        order.findViewById(R.id.submit_order).performClick();
        AppRun.waitFor(() -> contractOffered(order));
    }

    @Test
    public void deliveryNeedsAnAddressPickupDoesNot() {
        // With no saved addresses, delivery shows the no-address view and refuses to submit with a
        // toast; choosing the pickup option hides the address and lets the order go through.
        Activity order = openOrder(() -> ((List<?>) Backend.data("profileList")).clear());
        assertEquals(View.VISIBLE, order.findViewById(R.id.address_no_default).getVisibility());
        order.findViewById(R.id.submit_order).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        idle();
        order.findViewById(R.id.rb_but2).performClick();
        assertEquals(View.GONE, order.findViewById(R.id.address_show).getVisibility());
        order.findViewById(R.id.submit_order).performClick();
        AppRun.waitFor(() -> contractOffered(order));
    }

    // ---- helpers ----

    /** Waits until the home tab shows its sections. */
    private static Activity home(Activity main) {
        AppRun.waitFor(() -> shown(main.getWindow().getDecorView(), R.id.kind_title_tv).size() == 3);
        return main;
    }

    /** The categories the home tab keeps for its panel (IndexFragment.mDialogData, set by the "goods/gategory" reply). */
    private static List<?> categories(Activity main) {
        // Finds the IndexFragment among the main activity's fragments and reads its private
        // mDialogData; an empty list means the fragment is not there yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) return (List<?>) AppRun.field(IndexFragment.class, f, "mDialogData");
        }
        return List.of();
    }

    private static Activity openSearch() {
        return openSearch(() -> { });
    }

    private static Activity openSearch(Runnable before) {
        Activity main = home(AppRun.start());
        // before runs after home has loaded but before the search screen makes its first request,
        // so data changes shape that request.
        before.run();
        main.findViewById(R.id.index_search_edit).performClick();
        Activity search = AppRun.next(main);
        assertTrue(search instanceof SearchActivity);
        LRecyclerView list = search.findViewById(R.id.data_recycleView);
        // Waits for the adapter and the first rows, so count("goods/list") starts at 1 in each
        // search test.
        AppRun.waitFor(() -> list.getAdapter() != null && !rows(search, R.id.product_name).isEmpty());
        return search;
    }

    private static Activity openDetail(Activity main) {
        home(main);
        shown(main.getWindow().getDecorView(), R.id.product_list_item).get(0).performClick();
        Activity detail = AppRun.next(main);
        AppRun.waitFor(() -> detail.findViewById(R.id.name_tv) != null && PHONE.equals(text(detail.findViewById(R.id.name_tv))));
        return detail;
    }

    /** Logged in, from a goods detail through "buy now" to the order form with its default address. */
    private static Activity openOrder() {
        return openOrder(() -> { });
    }

    /** As openOrder, with {@code before} (data changes) run before logging in. */
    private static Activity openOrder(Runnable before) {
        Activity main = AppRun.start();
        before.run();
        main.findViewById(R.id.btn_container_person).performClick();
        Activity login = AppRun.next(main);
        ((EditText) login.findViewById(R.id.edit_uid)).setText(String.valueOf(Backend.user().get("tel")));
        ((EditText) login.findViewById(R.id.edit_psw)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(login::isFinishing);
        // The activity that comes up after the login finishes is the main screen, used here to
        // open the first goods' detail.
        Activity detail = openDetail(AppRun.next(login));
        detail.findViewById(R.id.btn_now_buy).performClick();
        Activity order = AppRun.next(detail);
        // The order form is ready once its single address request has been made and the user map
        // is loaded.
        AppRun.waitFor(() -> count("profiles") == 1 && MbsConstans.USER_MAP != null);
        return order;
    }

    private static Activity openAddresses() {
        Activity order = openOrder();
        order.findViewById(R.id.address_show).performClick();
        Activity list = AppRun.next(order);
        assertTrue(list instanceof AddressActivity);
        AppRun.waitFor(() -> rows(list, R.id.user_name).size() == 2);
        return list;
    }

    /** Logged in, the cart tab with its list shown. */
    private static Activity openCart() {
        Activity main = AppRun.login("1");
        main.findViewById(R.id.btn_container_cart).performClick();
        // The cart opens with two rows for the logged-in user.
        AppRun.waitFor(() -> rows(main, R.id.cart_item_name).size() == 2);
        return main;
    }

    /** Runs what is due on the main looper (a bound click ignores a second click until then). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order was placed and its reply handled: the order screen's own dialog offers the contract. */
    private static boolean contractOffered(Activity order) {
        Dialog tip = tipDialog();
        // The dialog's base context must be this order activity and its message must mention the
        // contract, so a tip from another screen, or one shown before order/ensure, does not
        // count.
        return count("order/ensure") == 1 && tip != null && ((ContextWrapper) tip.getContext()).getBaseContext() == order && text(tip.findViewById(R.id.tv_message)).contains("合同");
    }

    /** The message dialog (TipMsgDialog) shown last, or null. */
    private static Dialog tipDialog() {
        // Any showing dialog with a tv_message view counts; the scan goes newest first.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.tv_message) != null) return dialogs.get(i);
        }
        return null;
    }

    /** The root view of the window added last (a popup panel). */
    private static View topWindow() {
        // The popup panels are added as windows, so the last window view is the panel that was
        // just opened.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    private static List<View> rows(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    private static int count(String path) {
        int n = 0;
        // Counts exact matches of path in Backend's request log.
        for (String p : Backend.requests()) if (p.equals(path)) n++;
        return n;
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    /**
     * Depth-first search for the first TextView whose text equals s exactly.
     */
    private static View withText(View root, String s) {
        if (root instanceof TextView && s.equals(text(root))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with its children, so rows inside hidden
        // containers are left out; matches come back in tree order.
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(shown(g.getChildAt(i), id));
        }
        return out;
    }
}
