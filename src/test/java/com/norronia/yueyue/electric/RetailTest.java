/*
 * Walks the referral, payout-account, cash-out and wallet screens against the test server,
 * building most activities straight with Robolectric.buildActivity and following navigation
 * through the intent the previous screen started, read by open(). Requests go through the shared
 * OkHttp client, so settle() polls its dispatcher until no call is running, while click() idles
 * the main looper so work the click posted has run before the next check. Screens started for a
 * result hand their code and intent back by hand through receiveResult, which is what runs the
 * caller's onActivityResult. Balances and bindings are then read back from the server's record for
 * user 1001.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.retail.AddBankActivity;
import com.norronia.yueyue.electric.activity.retail.BindAlipayActivity;
import com.norronia.yueyue.electric.activity.retail.CashBankActivity;
import com.norronia.yueyue.electric.activity.retail.CashOutActivity;
import com.norronia.yueyue.electric.activity.retail.CashThirdPartyActivity;
import com.norronia.yueyue.electric.activity.retail.RetailActivity;
import com.norronia.yueyue.electric.activity.retail.RetailAddCardActivity;
import com.norronia.yueyue.electric.activity.retail.RetailIntroduceActivity;
import com.norronia.yueyue.electric.activity.retail.RetailRecordActivity;
import com.norronia.yueyue.electric.activity.retail.RetailShareActivity;
import com.norronia.yueyue.electric.activity.retail.RevenueDetailsActivity;
import com.norronia.yueyue.electric.activity.retail.WalletActivity;
import com.norronia.yueyue.electric.activity.retail.WithdrawalActivity;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.popup.SharePopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Referral and cash-out (jobs 48–52): referral home, tiers, payout accounts, cash out, wallet. */
public class RetailTest extends AppTest {

    @Test
    public void referralHomeFromMeShowsInvitesSharesThePosterAndListsRecords() {
        login("13800000001", "123456");
        MainActivity main = startMain();
        click(main, R.id.bt_me);
        click(main, R.id.ll_myCollection);
        RetailActivity home = open(main, RetailActivity.class);
        // The invite code shown ends with Y1001, the same text the copy button later puts on the
        // clipboard.
        assertTrue(text(home, R.id.invite_code_tv).endsWith("Y1001"));
        RecyclerView invites = home.findViewById(R.id.rcv_retail_list);
        // The invite row and the notice text fill in from replies that arrive later, so both are
        // awaited before the row is read.
        waitUntil(() -> invites.getChildCount() == 1 && !text(home, R.id.tv_notice).isEmpty());
        assertEquals("小红", ((TextView) invites.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        click(home, R.id.retail_share_btn);
        RetailShareActivity share = open(home, RetailShareActivity.class);
        click(share, R.id.txt_retail_share_copy);
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Y1001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(share, R.id.txt_retail_share_img);
        // Tapping the image button saves the poster as share.jpg under StoragePaths.imageDir; a
        // non-zero length shows it was written, and the panel then shown must be a
        // SharePopupWindow.
        assertTrue(new File(StoragePaths.imageDir + "/share/share.jpg").length() > 0);
        PopupWindow panel = latestPopup();
        assertTrue(panel instanceof SharePopupWindow);
        panel.getContentView().findViewById(R.id.ll_wechat).performClick();
        // The chosen share channel is expected to fail here, reported by a toast beginning with
        // the failure text.
        waitUntil(() -> toast().startsWith("分享失败"));

        click(home, R.id.retail_tv_more);
        RetailRecordActivity records = open(home, RetailRecordActivity.class);
        waitUntil(() -> text(records, R.id.tv_invitation_count).equals("1"));
        assertEquals("100", text(records, R.id.tv_obtained_coin));
        // one page only: loading more asks nothing again, so the row is not doubled
        records.onBGARefreshLayoutBeginLoadingMore(null);
        settle();
        // The adapter counts one item more than the data rows, so one record gives 2 and the
        // subtraction leaves 1; a doubled row would give 3, leaving 2.
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.rcv_retail_list)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void withNoInviteesTheHomeShowsThePlaceholderThatLeadsToSharing() {
        login("13800000003", "654321");
        RetailActivity home = Robolectric.buildActivity(RetailActivity.class).setup().get();
        // isShown requires the placeholder and every ancestor to be visible and attached.
        waitUntil(() -> home.findViewById(R.id.tv_not_invitation).isShown());
        click(home, R.id.tv_not_invitation);
        open(home, RetailShareActivity.class);
    }

    @Test
    public void tiersShowTheInviteCountAndTheWayToTheNextLevel() {
        login("13800000001", "123456");
        RetailIntroduceActivity tiers = Robolectric.buildActivity(RetailIntroduceActivity.class).setup().get();
        waitUntil(() -> text(tiers, R.id.txt_complete).equals("已邀请1人"));
        // With one invitee and five needed for the next tier, the text says 5 − 1 = 4 more,
        // matching the "1/5" on row 1 of the tier list.
        assertEquals("距离升级还需4人", text(tiers, R.id.txt_vip_explain));
        ListView levels = tiers.findViewById(R.id.lv_retail_vip);
        assertEquals(3, levels.getCount());
        assertEquals("已完成", rowText(levels, 0, R.id.txt_complete));
        assertEquals("1/5", rowText(levels, 1, R.id.txt_complete));
    }

    @Test
    public void payoutAccountsAddABankCardAndBindAlipay() {
        login("13800000001", "123456");
        RetailAddCardActivity chooser = chooser(R.id.ll_bank);
        CashBankActivity cards = open(chooser, CashBankActivity.class);
        ListView list = cards.findViewById(R.id.lv_cash_bank);
        assertEquals(1, list.getCount());
        click(cards, R.id.txt_add);
        // The add-card screen is started for a result, so its intent is taken from that queue and
        // reused both to build it and to return its result.
        Intent sent = shadowOf(cards).getNextStartedActivityForResult().intent;
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, sent).setup().get();
        type(add, R.id.edt_number, "6222333344445555");
        type(add, R.id.edt_name, "小明");
        // Tapping the bank field opens a popup list; performItemClick with position 1 picks its
        // second bank, whose name then fills edt_bank_name.
        click(add, R.id.edt_bank_name);
        ((ListView) latestPopup().getContentView().findViewById(R.id.lv_bank_list)).performItemClick(null, 1, 1);
        assertEquals("星河银行", text(add, R.id.edt_bank_name));
        click(add, R.id.txt_add);
        waitUntil(add::isFinishing);
        // Handing add's own result code and intent back runs the list screen's onActivityResult,
        // which takes the list from 1 row to 2.
        shadowOf(cards).receiveResult(sent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(2, list.getCount());
        assertEquals("星河银行", rowText(list, 1, R.id.txt_cash_type_name));

        BindAlipayActivity bind = open(chooser(R.id.ll_aliPay), BindAlipayActivity.class);
        type(bind, R.id.edt_number, "13800000001");
        type(bind, R.id.edt_name, "小明");
        click(bind, R.id.txt_bind);
        waitUntil(bind::isFinishing);
        // the server now holds both: the bank card list has two, Alipay shows as bound
        assertEquals(2, ((ListView) open(chooser(R.id.ll_bank), CashBankActivity.class).findViewById(R.id.lv_cash_bank)).getCount());
        CashThirdPartyActivity bound = open(chooser(R.id.ll_aliPay), CashThirdPartyActivity.class);
        assertEquals("已绑定支付宝账户：13800000001", text(bound, R.id.txt_cash_number));
    }

    @Test
    public void payoutAccountFieldsEmptyOrMalformedAreRefused() {
        login("13800000003", "654321");
        AddBankActivity add = open(chooser(R.id.ll_bank), AddBankActivity.class);
        // The checks run in order account, name, bank; each refusal is asserted straight after the
        // click, and only the format check, once all are filled, is awaited.
        click(add, R.id.txt_add);
        assertEquals("请输入账号", toast());
        // A short account with a dash passes the empty check, so the next refusal is about the
        // name; its format is refused only at the end.
        type(add, R.id.edt_number, "6222-33");
        click(add, R.id.txt_add);
        assertEquals("请输入姓名", toast());
        type(add, R.id.edt_name, "小刚");
        click(add, R.id.txt_add);
        assertEquals("请选择开户行", toast());
        click(add, R.id.edt_bank_name);
        ((ListView) latestPopup().getContentView().findViewById(R.id.lv_bank_list)).performItemClick(null, 0, 0);
        click(add, R.id.txt_add);
        waitUntil(() -> "银行卡号格式不正确".equals(toast()));
        assertFalse(add.isFinishing());

        BindAlipayActivity bind = open(chooser(R.id.ll_aliPay), BindAlipayActivity.class);
        // On the Alipay form the account is filled but the name is empty, so the name refusal
        // comes before the account format is judged.
        type(bind, R.id.edt_number, "xiaogang");
        click(bind, R.id.txt_bind);
        assertEquals("请输入姓名", toast());
        type(bind, R.id.edt_name, "小刚");
        click(bind, R.id.txt_bind);
        waitUntil(() -> "支付宝账号格式不正确".equals(toast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void cashOutKeepsTwoDecimalsAndLowersTheServerBalance() {
        login("13800000001", "123456");
        // cashOut passes one payout account with the given id in the listCash extra, shown under
        // its name in the chooser popup.
        CashOutActivity out = cashOut("901");
        assertEquals("50.00元", text(out, R.id.tv_money));
        type(out, R.id.et_money, "12.345");
        // The field keeps at most two decimals: 12.345 is cut to 12.34, not rounded up.
        assertEquals("12.34", text(out, R.id.et_money));
        type(out, R.id.et_money, "99");
        // An amount above the available 50.00 is replaced by the whole balance and a toast says
        // the funds are short.
        assertEquals("50.00", text(out, R.id.et_money));
        assertEquals("可提现金额不足", toast());
        type(out, R.id.et_money, "12.5");
        click(out, R.id.edt_bank_name);
        ((ListView) latestPopup().getContentView().findViewById(R.id.lv_tag)).performItemClick(null, 0, 0);
        assertEquals("示例银行", text(out, R.id.edt_bank_name));
        click(out, R.id.bt_retail_get);
        waitUntil(out::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(out).getResultCode());
        // Withdrawing 12.5 from 50.00 leaves 37.50, which the server stores as a two-decimal
        // string.
        assertEquals("37.50", server.user("1001").getString("cash_money"));
    }

    @Test
    public void cashOutRefusesEmptySmallOrUnaccountedAmountsAndShowsTheServersRefusal() {
        login("13800000001", "123456");
        // Account id 999 is expected to be refused by the server: every local check passes, the
        // reply ends in a toast, the screen stays open and the balance stays 50.00.
        CashOutActivity out = cashOut("999");
        click(out, R.id.bt_retail_get);
        assertEquals("提现金额不能为空", toast());
        type(out, R.id.et_money, "0.5");
        click(out, R.id.bt_retail_get);
        assertEquals("提现金额不能低于1元", toast());
        type(out, R.id.et_money, "5");
        click(out, R.id.bt_retail_get);
        assertEquals("请选择提现方式", toast());
        click(out, R.id.edt_bank_name);
        ((ListView) latestPopup().getContentView().findViewById(R.id.lv_tag)).performItemClick(null, 0, 0);
        click(out, R.id.bt_retail_get);
        waitUntil(() -> "请选择提现账户".equals(toast()));
        assertFalse(out.isFinishing());
        assertEquals("50.00", server.user("1001").getString("cash_money"));
    }

    @Test
    public void walletLeadsToMusicIncomeWhoseWithdrawalLowersTheBalance() {
        login("13800000001", "123456");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals("500", text(wallet, R.id.tv_balance));
        click(wallet, R.id.tv_gray_card);
        RevenueDetailsActivity income = open(wallet, RevenueDetailsActivity.class);
        assertEquals("30.00", text(income, R.id.tv_balance));
        assertTrue(text(income, R.id.tv_all_earnings).contains("30.00"));
        RecyclerView rows = income.findViewById(R.id.rv_income);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        click(income, R.id.btn_recharge);
        Intent sent = shadowOf(income).getNextStartedActivityForResult().intent;
        WithdrawalActivity withdraw = Robolectric.buildActivity(WithdrawalActivity.class, sent).setup().get();
        assertTrue(text(withdraw, R.id.tv_candrawal).contains("30.00"));
        type(withdraw, R.id.tv_withdrawal, "10");
        type(withdraw, R.id.ed_name, "小明");
        type(withdraw, R.id.ed_account, "wx_xiaoming");
        click(withdraw, R.id.btn_determine);
        waitUntil(withdraw::isFinishing);
        // The withdrawal returns no data, so only its result code is handed back; that is enough
        // for the income screen to reload its balance.
        shadowOf(income).receiveResult(sent, shadowOf(withdraw).getResultCode(), null);
        // 30.00 less the 10 withdrawn leaves 20.00, both on screen and in the server's
        // dance_dividend_money.
        waitUntil(() -> text(income, R.id.tv_balance).equals("20.00"));
        assertEquals("20.00", server.user("1001").getString("dance_dividend_money"));
    }

    @Test
    public void withdrawalLoadsTheBalanceThenChecksChannelAmountNameAndAccountInTurn() {
        // signed in, but the user's info not cached yet: the screen asks for it and fills in the reply
        SpUtils.putString("uid", "1001");
        WithdrawalActivity withdraw = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        waitUntil(() -> text(withdraw, R.id.tv_candrawal).contains("30.00"));
        ((CheckBox) withdraw.findViewById(R.id.wx_check)).setChecked(false);
        click(withdraw, R.id.btn_determine);
        assertEquals("请先选择到账方式！", toast());
        ((CheckBox) withdraw.findViewById(R.id.ali_check)).setChecked(true);
        click(withdraw, R.id.btn_determine);
        assertEquals("提现金额不可为空！", toast());
        // A lone dot is not empty, so it reaches the format check; 30.01 then exceeds the 30.00
        // balance by one cent.
        type(withdraw, R.id.tv_withdrawal, ".");
        click(withdraw, R.id.btn_determine);
        assertEquals("提现金额格式不正确！", toast());
        type(withdraw, R.id.tv_withdrawal, "30.01");
        click(withdraw, R.id.btn_determine);
        assertEquals("提现金额不可大于余额！", toast());
        type(withdraw, R.id.tv_withdrawal, "30");
        click(withdraw, R.id.btn_determine);
        assertEquals("真实姓名不可为空！", toast());
        type(withdraw, R.id.ed_name, "小明");
        click(withdraw, R.id.btn_determine);
        assertEquals("支付宝账号不可为空！", toast());
    }

    /** What the system does when MainActivity starts: it also creates the music service it asks for. */
    private static MainActivity startMain() {
        // create() alone makes MainActivity queue its service start; the service is then built
        // from that queued intent and started before the activity runs start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MusicPlayService.class, service).create().startCommand(0, 1);
        return c.start().postCreate(null).resume().visible().get();
    }

    /** The payout chooser, once its two lists have come, with a row ticked and "next" tapped. */
    private static RetailAddCardActivity chooser(int row) {
        // setup() runs the whole lifecycle, and settle() waits for its requests so the rows exist
        // before one is clicked.
        RetailAddCardActivity chooser = Robolectric.buildActivity(RetailAddCardActivity.class).setup().get();
        settle();
        click(chooser, row);
        click(chooser, R.id.txt_retail_add);
        return chooser;
    }

    private static CashOutActivity cashOut(String accountId) {
        MyCashNumber account = new MyCashNumber();
        account.setId(accountId);
        account.setName("示例银行");
        ArrayList<MyCashNumber> accounts = new ArrayList<>();
        accounts.add(account);
        return Robolectric.buildActivity(CashOutActivity.class, new Intent().putParcelableArrayListExtra("listCash", accounts)).setup().get();
    }

    /** The screen the activity started (skipping the system's permission requests), created as the system would. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent;
        // Intents without a component are skipped and the loop stops at the first explicit one; if
        // the queue runs out, intent is null and the next line throws NullPointerException.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until no request is on its way and the replies have reached the screens. */
    private static void settle() {
        // Polls the shared client's dispatcher; a count of 0 means no call is executing at that
        // moment.
        waitUntil(() -> OkHttpUtil.getInstance().getClient().dispatcher().runningCallsCount() == 0);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds the row through the adapter's getView with no recycled view, so rows off screen
        // or not yet laid out can be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise reads the message view by the app's
        // R.id.message, so the toast's view must contain that id.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }
}
