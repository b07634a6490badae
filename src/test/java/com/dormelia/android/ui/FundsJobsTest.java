/*
 * Walks the funds screens of the app through Robolectric. Each test starts with a login of "1" and
 * opens an entry from the person tab of the main screen held in main. A test changes Backend's
 * data or the local user map where its case needs it, then drives the screens with clicks and
 * typed text. It checks shown views, toasts, started intents and how often each request path was
 * hit. Started screens are taken in order through AppRun.next, waitStarted or started, and results
 * of finishing screens are handed back by returnResult.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormelia.android.AppRun;
import com.dormelia.android.R;
import com.dormelia.android.dialog.ZZTipMsgDialog;
import com.dormelia.android.ui.activity.BankCardActivity;
import com.dormelia.android.ui.activity.BankOpenActivity;
import com.dormelia.android.ui.activity.BankWdActivity;
import com.dormelia.android.ui.activity.ChangeTixianActivity;
import com.dormelia.android.ui.activity.ChongZhiActivity;
import com.dormelia.android.ui.activity.ChoseBankAddActivity;
import com.dormelia.android.ui.activity.FuKuanFinishActivity;
import com.dormelia.android.ui.activity.IdCardCheckActivity;
import com.dormelia.android.ui.activity.ModifyOrderPassActivity;
import com.dormelia.android.ui.activity.OpenAccountActivity;
import com.dormelia.android.ui.activity.TiXianActivity;
import com.dormelia.android.ui.activity.TradeDetailActivity;
import com.dormelia.android.ui.activity.TradeListActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.backend.Backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank cards, adding a card, the withdrawal card, top-up, withdrawal and trade records, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class FundsJobsTest {
    /**
     * The main screen from the latest login; openPersonEntry needs it set, so tests that log in
     * themselves assign it before opening an entry.
     */
    private Activity main;

    // ---- jobs ----

    @Test
    public void bankCardsListUnbindAndOpenTheChangeScreen() {
        Activity cards = openFromPerson(R.id.my_bank_lay, BankCardActivity.class);
        // Two cards are listed at first; only visible bank_name_tv views count.
        AppRun.waitFor(() -> shown(root(cards), R.id.bank_name_tv).size() == 2);
        assertEquals("中国工商银行", text(shown(root(cards), R.id.bank_name_tv).get(0)));
        View delete = shown(root(cards), R.id.modify_bank_tv).get(0);
        assertEquals("删除", text(delete));
        // Deleting asks for confirmation, and only the dialog's confirm sends the request.
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // One deleteCard call and a second bankCards call: the list reloads after the unbind, and
        // that reload drops it to one row.
        AppRun.waitFor(() -> count("fund/deleteCard") == 1 && count("fund/bankCards") == 2);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> shown(root(cards), R.id.bank_name_tv).size() == 1);

        // modify_bank_tv2 on the remaining row opens the change screen, titled with the
        // change_tixian string and showing 中国工商银行 in its bank field.
        click(shown(root(cards), R.id.modify_bank_tv2).get(0));
        Activity change = AppRun.next(cards);
        assertTrue(change instanceof ChangeTixianActivity);
        assertEquals(change.getString(R.string.change_tixian), text(change.findViewById(R.id.title_text)));
        assertEquals("中国工商银行", text(change.findViewById(R.id.bank_card_edit)));
    }

    @Test
    public void addACardThroughTheSmsCode() {
        Activity cards = openFromPerson(R.id.my_bank_lay, BankCardActivity.class);
        click(cards.findViewById(R.id.bind_tv_lay));
        Activity open = AppRun.next(cards);
        assertTrue(open instanceof BankOpenActivity);
        assertEquals("张伟", text(open.findViewById(R.id.name_tv)));
        ((EditText) open.findViewById(R.id.bank_card_edit)).setText("6222021001123456789");
        click(open.findViewById(R.id.kaihuhang_lay));
        AppRun.waitFor(() -> "中国工商银行".equals(text(open.findViewById(R.id.bank_name_tv))));
        ((EditText) open.findViewById(R.id.bank_card_phone_edit)).setText("13812345678");
        click(open.findViewById(R.id.but_next));
        // The card is refused with a toast and no screen is started, so a second number is typed
        // on the same screen.
        AppRun.waitFor(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) open.findViewById(R.id.bank_card_edit)).setText("6228480012345678901");
        click(open.findViewById(R.id.kaihuhang_lay));
        AppRun.waitFor(() -> "中国农业银行".equals(text(open.findViewById(R.id.bank_name_tv))));
        click(open.findViewById(R.id.but_next));
        AppRun.waitFor(() -> shadowOf(open).peekNextStartedActivity() != null);
        Activity code = AppRun.next(open);
        // code_type 6 marks the SMS step of adding a card; the top-up step uses 7.
        assertEquals(6, code.getIntent().getIntExtra("code_type", 0));
        AppRun.enterSmsCode(code);
        AppRun.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Activity back = AppRun.next(code);
        assertTrue(back instanceof BankCardActivity);
        // The card list reached after the code screen makes this test's second bankCards request.
        AppRun.waitFor(() -> count("fund/bankCards") == 2);
        AppRun.waitFor(() -> {
            // The scroll is repeated on every poll, so the last row is laid out when shown looks
            // for it.
            back.findViewById(R.id.refresh_list_view).scrollBy(0, 10000); // the new card is listed last
            List<View> names = shown(root(back), R.id.bank_name_tv);
            return !names.isEmpty() && "中国农业银行".equals(text(names.get(names.size() - 1)));
        });
    }

    @Test
    public void changeTheWithdrawalCardWithABranch() {
        Activity cards = openFromPerson(R.id.my_bank_lay, BankCardActivity.class);
        AppRun.waitFor(() -> !shown(root(cards), R.id.modify_bank_tv2).isEmpty());
        click(shown(root(cards), R.id.modify_bank_tv2).get(0));
        Activity change = AppRun.next(cards);
        AppRun.waitFor(() -> count("fund/bankCards") == 2);
        click(change.findViewById(R.id.select_bank_lay));
        Dialog select = ShadowDialog.getLatestDialog();
        // The selection dialog lists both cards; the second one is 中国建设银行.
        AppRun.waitFor(() -> shown(select.getWindow().getDecorView(), R.id.ll_layout).size() == 2);
        click(shown(select.getWindow().getDecorView(), R.id.ll_layout).get(1));
        assertEquals("中国建设银行", text(change.findViewById(R.id.bank_card_edit)));
        click(change.findViewById(R.id.but_next)); // no branch picked yet: nothing is bound, and the screen stays

        click(change.findViewById(R.id.bank_dian_lay));
        Activity chose = AppRun.next(change);
        assertTrue(chose instanceof ChoseBankAddActivity);
        // The branch chooser receives the chosen bank's id, "105" here.
        assertEquals("105", chose.getIntent().getStringExtra("bankid"));
        click(chose.findViewById(R.id.choose_city_lay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        // Confirming the city dialog as it opens is enough to fill the address.
        assertFalse(text(chose.findViewById(R.id.address_value_tv)).isEmpty());
        click(chose.findViewById(R.id.bank_dian_lay));
        Activity wd = AppRun.next(chose);
        assertTrue(wd instanceof BankWdActivity);
        AppRun.waitFor(() -> !shown(root(wd), R.id.bank_item_tv).isEmpty());
        // The row view is the text's parent, and the row is what takes the click.
        click((View) shown(root(wd), R.id.bank_item_tv).get(0).getParent());
        // The picked branch flows back through two results, to the chooser and then from the
        // chooser to the change screen; each is delivered here by hand.
        returnResult(wd, chose);
        assertEquals("中国建设银行北京海淀支行", text(chose.findViewById(R.id.bank_dian_value_tv)));
        click(chose.findViewById(R.id.but_sure));
        returnResult(chose, change);
        assertEquals("中国建设银行北京海淀支行", text(change.findViewById(R.id.bank_dian_value_tv)));

        click(change.findViewById(R.id.but_next));
        // Binding leads back to the card list; screens started before it are passed over by
        // waitStarted.
        waitStarted(BankCardActivity.class);
        assertEquals(1, count("fund/bindWithdrawCard"));
        // the withdrawal screen now pays out to the card chosen
        Activity out = openPersonEntry(R.id.tixian, TiXianActivity.class);
        // Only the bank name and the opening bracket are checked; the rest of the label is not.
        AppRun.waitFor(() -> text(out.findViewById(R.id.bank_name_tv)).startsWith("中国建设银行("));
    }

    @Test
    public void topUpThroughTheSmsCode() {
        Activity top = openFromPerson(R.id.chongzhi, ChongZhiActivity.class);
        AppRun.waitFor(() -> text(top.findViewById(R.id.tv_card)).startsWith("中国工商银行("));
        ((EditText) top.findViewById(R.id.et_inputmoney)).setText("258.56");
        click(top.findViewById(R.id.but_next));
        AppRun.waitFor(() -> shadowOf(top).peekNextStartedActivity() != null);
        Activity code = AppRun.next(top);
        // The code-sent toast shows before the code screen takes over.
        assertTrue(ShadowToast.showedToast("验证码已发送至您的手机"));
        assertEquals(7, code.getIntent().getIntExtra("code_type", 0));
        // code_type 7 and TYPE "100" mark this code screen as the top-up step.
        assertEquals("100", code.getIntent().getStringExtra("TYPE"));
        AppRun.enterSmsCode(code);
        // waitStarted takes the finish screen's intent off the queue, so the screen is built here
        // from that intent instead of through AppRun.next.
        Intent finish = waitStarted(FuKuanFinishActivity.class);
        assertEquals(1, count("fund/fastPay"));
        Activity done = Robolectric.buildActivity(FuKuanFinishActivity.class, finish).setup().get();
        assertEquals("￥258.56", text(done.findViewById(R.id.money_tv)));
        // The main screen's balance and the withdrawal screen's available amount must both show
        // the top-up.
        AppRun.waitFor(() -> text(main.findViewById(R.id.bank_money_tv)).equals("12,838.56"));
        Activity out = openPersonEntry(R.id.tixian, TiXianActivity.class);
        AppRun.waitFor(() -> text(out.findViewById(R.id.tixian_tip_tv)).equals("可提现余额12,838.56"));
    }

    @Test
    public void withdrawWithTheTradePassword() {
        Activity out = openFromPerson(R.id.tixian, TiXianActivity.class);
        AppRun.waitFor(() -> text(out.findViewById(R.id.tixian_tip_tv)).startsWith("可提现余额")
                && text(out.findViewById(R.id.bank_name_tv)).startsWith("中国工商银行("));
        ((EditText) out.findViewById(R.id.money_edit)).setText("1200.50");
        // next opens a password dialog; no confirm tap follows, so filling pass_edit alone is what
        // sends the withdrawal.
        click(out.findViewById(R.id.but_next));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edit)).setText("654321");
        // A wrong password gets a toast and the screen stays, so next is tapped again for a new
        // dialog.
        AppRun.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(out.findViewById(R.id.but_next));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edit)).setText("123456");
        // Two withdraw requests are expected: the refused one and the accepted one.
        AppRun.waitFor(() -> count("fund/withdraw") == 2 && shadowOf(out).peekNextStartedActivity() != null);
        Activity done = AppRun.next(out);
        assertTrue(done instanceof FuKuanFinishActivity);
        // The finish screen gets type "2" and shows the amount with a thousands separator.
        assertEquals("2", done.getIntent().getStringExtra("type"));
        assertEquals("￥1,200.50", text(done.findViewById(R.id.money_tv)));
        // 12,580.00 less 1,200.50 is 11,379.50, the same starting balance the top-up test implies.
        AppRun.waitFor(() -> text(main.findViewById(R.id.bank_money_tv)).equals("11,379.50"));
        Activity again = openPersonEntry(R.id.tixian, TiXianActivity.class);
        AppRun.waitFor(() -> text(again.findViewById(R.id.tixian_tip_tv)).equals("可提现余额11,379.50"));
    }

    @Test
    public void tradeRecordsLoadAndFilterByOneMonth() {
        main = AppRun.login("1");
        List<Map<String, Object>> flows = (List<Map<String, Object>>) Backend.data("flowList");
        // The added record sits at index 1, so the loop below dates it 35 days back; its flowmoney
        // 8888 shows as 88.88 in the detail.
        flows.add(1, new HashMap<>(Map.of("flowtype", "PBANK_T", "flowmoney", "8888", "fstate", "1", "ocustname", "张伟", "crtstamp", "")));
        // Record i is dated 5 + 30·i days back, i.e. 5, 35, 65 and so on. The first three fall in
        // the default three months, and one month keeps only the first.
        for (int i = 0; i < flows.size(); i++) flows.get(i).put("crtstamp", LocalDate.now().minusDays(5 + 30 * i) + " 10:00:00");
        // Added after the loop, so its 2023 date stays fixed and outside every range below.
        flows.add(new HashMap<>(Map.of("flowtype", "FAST_T", "flowmoney", "100", "fstate", "1", "ocustname", "张伟", "crtstamp", "2023-01-05 10:00:00")));
        Activity trades = openPersonEntry(R.id.jyjl_lay, TradeListActivity.class);
        AppRun.waitFor(() -> shown(root(trades), R.id.trade_type_tv).size() == 3);
        assertEquals("近三个月交易记录", text(trades.findViewById(R.id.time_show_tv)));
        View pop = openFilter(trades);
        click(pop.findViewById(R.id.one_month_tv));
        click(pop.findViewById(R.id.sure_but));
        // Each applied filter makes one more flow request, counted from the first load.
        AppRun.waitFor(() -> count("fund/flow") == 2 && shown(root(trades), R.id.trade_type_tv).size() == 1);
        assertEquals("近一个月交易记录", text(trades.findViewById(R.id.time_show_tv)));
        // 充值 over three months: both top-ups (the stand-in's FAST_T and a bank one), nothing else
        View again = openFilter(trades);
        // The 充值 type is picked by its label among the shown item_name views.
        for (View type : shown(again, R.id.item_name)) if (text(type).equals("充值")) click(type);
        click(again.findViewById(R.id.three_month_tv));
        click(again.findViewById(R.id.sure_but));
        AppRun.waitFor(() -> count("fund/flow") == 3 && shown(root(trades), R.id.trade_type_tv).size() == 2);
        // Both remaining rows must be 充值.
        for (View type : shown(root(trades), R.id.trade_type_tv)) assertEquals("充值", text(type));
        // a tapped record opens its detail
        click(shown(root(trades), R.id.trade_lay).get(1));
        Activity detail = AppRun.next(trades);
        assertTrue(detail instanceof TradeDetailActivity);
        assertEquals("充值", text(detail.findViewById(R.id.trade_title_value_tv)));
        assertEquals("+￥88.88", text(detail.findViewById(R.id.trade_money_value_tv)));
        assertEquals("成功", text(detail.findViewById(R.id.trade_status_value_tv)));
        assertEquals(flows.get(1).get("crtstamp"), text(detail.findViewById(R.id.trade_time_value_tv)));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aKindDCardShowsTheTransferTipInsteadOfASmsCode() {
        main = AppRun.login("1");
        ((List<Map<String, Object>>) Backend.data("cardList")).get(0).put("accsn", "D");
        Activity top = openPersonEntry(R.id.chongzhi, ChongZhiActivity.class);
        AppRun.waitFor(() -> text(top.findViewById(R.id.tv_card)).startsWith("中国建设银行("));
        click(top.findViewById(R.id.rl_layout));
        Dialog select = ShadowDialog.getLatestDialog();
        AppRun.waitFor(() -> shown(select.getWindow().getDecorView(), R.id.ll_layout).size() == 2);
        click(shown(select.getWindow().getDecorView(), R.id.ll_layout).get(0));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof ZZTipMsgDialog);
        assertEquals("张伟", text(tip.findViewById(R.id.zz_name_tv)));
        assertEquals("中国工商银行", text(tip.findViewById(R.id.zz_bank_tv)));
        // After the tip is closed, pressing next must show it again and must never request a code.
        click(tip.findViewById(R.id.sure));
        ((EditText) top.findViewById(R.id.et_inputmoney)).setText("100");
        click(top.findViewById(R.id.but_next));
        assertTrue(tip.isShowing());
        assertEquals(0, count("fund/faseVerifyCode"));
    }

    @Test
    public void aCustomDateRangeMustNotStartAfterItEnds() {
        Activity trades = openFromPerson(R.id.jyjl_lay, TradeListActivity.class);
        // Waits for the first load, so the count below starts at 1.
        AppRun.waitFor(() -> count("fund/flow") == 1);
        View pop = openFilter(trades);
        click(pop.findViewById(R.id.set_time_tv));
        // pickDate passes the month straight to DatePicker, which counts months from 0, so (2024,
        // 2, 1) is 2024-03-01 and (2024, 2, 20) is 2024-03-20.
        pickDate(pop.findViewById(R.id.end_time_value_tv), 2024, 2, 1);
        pickDate(pop.findViewById(R.id.start_time_value_tv), 2024, 2, 20);
        assertEquals("2024-03-20", text(pop.findViewById(R.id.start_time_value_tv)));
        click(pop.findViewById(R.id.sure_but));
        // A start after the end is refused with a toast and sends no new flow request.
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("fund/flow"));

        // (2024, 1, 1) is 2024-02-01, before the end, so this time the range is applied and
        // loaded.
        pickDate(pop.findViewById(R.id.start_time_value_tv), 2024, 1, 1);
        click(pop.findViewById(R.id.sure_but));
        AppRun.waitFor(() -> count("fund/flow") == 2);
        assertEquals("2024-02-01 到 2024-03-01", text(trades.findViewById(R.id.time_show_tv)));
    }

    @Test
    public void theAddCardPromptOpensWhatItsLastCallAskedFor() {
        Activity cards = openFromPerson(R.id.my_bank_lay, BankCardActivity.class);
        // With cmpauth "1", the prompt offers 去认证; cancel closes it.
        MbsConstans.USER_MAP.put("cmpauth", "1");
        click(cards.findViewById(R.id.bind_tv_lay));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("去认证", text(tip.findViewById(R.id.confirm)));
        click(tip.findViewById(R.id.cancel));

        // The local map now says accountstate "2" while Backend says "0"; the prompt must reuse
        // the same dialog and follow the fresh answer, offering 去开户.
        MbsConstans.USER_MAP.put("cmpauth", "2");
        MbsConstans.USER_MAP.put("accountstate", "2");
        Backend.user().put("accountstate", "0");
        click(cards.findViewById(R.id.bind_tv_lay));
        AppRun.waitFor(() -> tip.isShowing() && "去开户".equals(text(tip.findViewById(R.id.confirm))));
        click(tip.findViewById(R.id.confirm));
        // started drains every started intent, so the checks cover all screens the confirm
        // started.
        List<String> next = started();
        assertTrue(next.contains(OpenAccountActivity.class.getName()));
        assertFalse(next.contains(IdCardCheckActivity.class.getName()));
    }

    @Test
    public void withdrawingWithoutATradePasswordLeadsToSettingOne() {
        Activity out = openFromPerson(R.id.tixian, TiXianActivity.class);
        AppRun.waitFor(() -> text(out.findViewById(R.id.bank_name_tv)).startsWith("中国工商银行("));
        // trdpwdsta "0" is set both on the Backend user and in the local map, so the screen sees
        // no trade password whichever it reads.
        Backend.user().put("trdpwdsta", "0");
        MbsConstans.USER_MAP.put("trdpwdsta", "0");
        ((EditText) out.findViewById(R.id.money_edit)).setText("100");
        click(out.findViewById(R.id.but_next));
        // Confirming the prompt must open ModifyOrderPassActivity with BACK_TYPE "2" and send no
        // withdrawal.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        Activity set = AppRun.next(out);
        assertTrue(set instanceof ModifyOrderPassActivity);
        assertEquals("2", set.getIntent().getStringExtra("BACK_TYPE"));
        assertEquals(0, count("fund/withdraw"));
    }

    // ---- helpers ----

    /** Logs in (the data set's user passes the person tab's gates) and opens an entry of the person tab. */
    private Activity openFromPerson(int entry, Class<? extends Activity> expected) {
        main = AppRun.login("1");
        return openPersonEntry(entry, expected);
    }

    private Activity openPersonEntry(int entry, Class<? extends Activity> expected) {
        click(main.findViewById(R.id.btn_container_person));
        // The wait needs both the entry view and a non-null MbsConstans.USER_MAP, so the tap comes
        // after the user data is loaded.
        AppRun.waitFor(() -> main.findViewById(entry) != null && MbsConstans.USER_MAP != null);
        click(main.findViewById(entry));
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity next = AppRun.next(main);
        // The assertion message names the class actually started.
        assertTrue(next.getClass().getSimpleName(), expected.isInstance(next));
        return next;
    }

    private static View openFilter(Activity trades) {
        click(trades.findViewById(R.id.shuaixuan_lay));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    private static void pickDate(View field, int year, int month, int day) {
        click(field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        click(dialog.findViewById(R.id.sure_tv));
    }

    /** Hands the result {@code from} finished with to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Waits until from has finished, then hands its result code and data to to, matched to the
        // request by the intent that started from.
        AppRun.waitFor(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Waits until a screen of the class is started (a screen may start others first); returns its intent. */
    private static Intent waitStarted(Class<? extends Activity> cls) {
        // A one-element array holds the match, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        AppRun.waitFor(() -> {
            Intent i;
            // Intents of other classes are taken off the queue and dropped. The loop stops at the
            // first match or when the queue is empty, and runs again on the next poll.
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Class names of every screen started and not yet taken by AppRun.next. */
    private static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    /** Clicks, then runs the main looper, which also re-arms ButterKnife's debounced clicks. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static int count(String path) {
        int n = 0;
        for (String p : Backend.requests()) if (p.equals(path)) n++;
        return n;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        // A null root gives an empty list, and invisible views are left out with all their
        // children. Only shown views with the id are returned, in depth-first order.
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(shown(g.getChildAt(i), id));
        }
        return out;
    }
}
