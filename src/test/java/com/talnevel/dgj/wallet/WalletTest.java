/*
 * Runs the wallet screens over the data loaded from wallet.json before each test. Tests sign in,
 * then open an activity directly or go through the user tab with fromUserTab, and follow each
 * click with next to get the activity it started. Lists are read through count for their size and
 * row for a laid-out item. The withdrawal test types its password into the dialog fragment tagged
 * wp.
 */
package com.talnevel.dgj.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.service.balance.BalanceActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.ResultsActivity;
import com.talnevel.dgj.ui.business.service.income.IncomeDetailActivity;
import com.talnevel.dgj.ui.business.user.wallet.DepositWalletActivity;
import com.talnevel.dgj.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet, withdrawal, deposit wallet, balance, earnings, income, day book, policy and power of attorney. */
public class WalletTest extends AppTestCase {

    @Before
    public void wallet() throws Exception {
        // Runs before each test, so every test starts from the same data; signing in is left to
        // each test.
        data("wallet.json");
    }

    /** Logs in, opens the user tab and clicks the entry with the given id. */
    private static Activity fromUserTab(int id) {
        MainActivity main = (MainActivity) signIn();
        // Index 3 selects the user tab; its entries are only shown once that tab is active, hence
        // the wait below.
        main.onTabSelected(3);
        waitUntil(() -> main.findViewById(id) != null && main.findViewById(id).isShown());
        main.findViewById(id).performClick();
        return next(main);
    }

    /**
     * Clicks a view and returns the activity that click started, for entries that open a new
     * screen.
     */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /**
     * Returns the item view at an adapter position once it is bound as a data row; callers first
     * wait on count so that the position exists.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // laid out as the row it now is, not the empty view it replaced
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).getItemViewType() == rv.getAdapter().getItemViewType(position));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void walletShowsTheAccountFromTheUserTab() {
        Activity wallet = fromUserTab(R.id.tvWallet);
        // The account's full balance and its withdrawable part, both shown with thousands
        // separators.
        waitText(wallet, R.id.tvBalance, "1,200.00");
        waitText(wallet, R.id.tvCarryBalance, "1,000.00");
    }

    @Test
    public void withdrawalChecksTheAmountAndThePassword() {
        Activity withdraw = click(fromUserTab(R.id.tvWallet), R.id.btnTakeCash);
        // The same 1000.00 as the wallet's withdrawable figure, here written without separators.
        waitText(withdraw, R.id.tvWithdrawBalance, "可提余额1000.00元");
        ((CheckBox) withdraw.findViewById(R.id.cbWithdrawalAgreement)).setChecked(true);
        View button = withdraw.findViewById(R.id.btnWithdraw);
        button.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.etWithdrawAmount)).setText("2000");
        // Waits for the button to be enabled after the amount changes, so the click is not lost.
        waitUntil(button::isEnabled);
        button.performClick();
        // 2000 exceeds the 1000.00 withdrawable balance.
        assertEquals("提现余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.etWithdrawAmount)).setText("100");
        // For 100 the fee text shows a fixed fee of 3 and a tax deduction of 3.00; 100 − 3 − 3 =
        // 94, the recorded amount the balance detail shows for a 100.00 withdrawal.
        waitText(withdraw, R.id.tvWithdrawalFee, "单笔提现手续费3元，税点扣减3.00元。");
        button.performClick();
        password(withdraw, "111111");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提现密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // getNextStartedActivity also removes the intent it returns, so the later next sees only
        // the result screen started after the correct password.
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        password(withdraw, "123456");
        assertTrue(next(withdraw) instanceof ResultsActivity);
    }

    /**
     * Waits until the fragment tagged wp exists and has a view, keeping that view in a one-element
     * array the lambda can assign, then types the password and confirms. The fragment is looked up
     * again on each call.
     */
    private static void password(Activity activity, String password) {
        View[] dialog = new View[1];
        waitUntil(() -> {
            android.support.v4.app.Fragment f = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("wp");
            return f != null && (dialog[0] = f.getView()) != null;
        });
        ((EditText) dialog[0].findViewById(R.id.etWithdrawPassword)).setText(password);
        dialog[0].findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void depositWalletCheckWithdrawAndCards() {
        signIn();
        Activity wallet = open(DepositWalletActivity.class);
        waitText(wallet, R.id.tvWalletBalance, "￥1,000.00");
        waitText(wallet, R.id.tvBalance, "￥1,200.00");
        Activity check = click(wallet, R.id.btnTakeCash);
        waitText(check, R.id.tvBankName, "示例银行");
        ((EditText) check.findViewById(R.id.etBindPhone)).setText(PHONE);
        assertEquals("WithdrawActivity", click(check, R.id.btnWithdraw).getClass().getSimpleName());

        Activity details = click(wallet, R.id.relYaWallet);
        waitText(details, R.id.tvBalance, "1,000.00");
        // Repeats the click on each poll until it starts an activity; peekNextStartedActivity
        // leaves the intent in place so next below still receives it.
        waitUntil(() -> {
            details.findViewById(R.id.btnWalletWithdraw).performClick();
            return shadowOf(details).peekNextStartedActivity() != null;
        });
        Activity deposit = next(details);
        waitText(deposit, R.id.tvBankName, "示例银行");
        waitText(deposit, R.id.tvWithdrawBalance, "可提余额1000.00元");

        // The card list is started from the details screen, not from the deposit withdrawal screen
        // opened above.
        Activity cards = click(details, R.id.tvAccountCard);
        RecyclerView list = cards.findViewById(R.id.rvCardList);
        waitUntil(() -> count(list) == 2);
        // Deleting the first of the two cards must leave one.
        row(cards, R.id.rvCardList, 0).findViewById(R.id.delete_layout).performClick();
        waitUntil(() -> count(list) == 1);
        Activity add = click(cards, R.id.btnAccountCard);
        add.findViewById(R.id.btnFinish).performClick();
        // Finishing with the form left empty gives the empty-account-name toast.
        assertEquals("开户名不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceListsTheAccountFlowAndOpensAWithdrawal() {
        signIn();
        Activity balance = open(BalanceActivity.class);
        RecyclerView list = balance.findViewById(R.id.rlBalanceList);
        waitUntil(() -> count(list) == 2);
        // Row 0 opens a withdrawal detail showing 100.00 withdrawn and 94.00 recorded.
        row(balance, R.id.rlBalanceList, 0).performClick();
        Activity details = next(balance);
        waitText(details, R.id.tvWithdrawalAmount, "¥100.00");
        waitText(details, R.id.tvRecordedAmount, "¥94.00");
    }

    @Test
    public void earningsTotalsDetailsAndTradeIncome() {
        // A total of 450.00 over two day rows. The first day's detail totals 30.00 and lists two
        // kinds, and the first kind opens the trade share list with two shops.
        Activity earnings = fromUserTab(R.id.tvEarningsDetail);
        waitText(earnings, R.id.tvIncomeTotal, "总收益：450.00元");
        RecyclerView days = earnings.findViewById(R.id.rcvEarning);
        waitUntil(() -> count(days) == 2);
        row(earnings, R.id.rcvEarning, 0).performClick();
        Activity details = next(earnings);
        waitText(details, R.id.tvTotalAmount, "总收益：30.00元");
        RecyclerView kinds = details.findViewById(R.id.rcvEarningsDetails);
        waitUntil(() -> count(kinds) == 2);
        row(details, R.id.rcvEarningsDetails, 0).performClick();
        Activity trade = next(details);
        waitText(trade, R.id.tvCenter, "我的交易分润明细");
        RecyclerView shops = trade.findViewById(R.id.rcvCashBackDetail);
        waitUntil(() -> count(shops) == 2);
    }

    @Test
    public void incomeDetailShowsTheOrgIncome() {
        // Built before signIn, with the same four org extras the team screens of the terminal
        // tests receive.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class)
                .putExtra("orgId", "ORG001").putExtra("orgNo", "A001").putExtra("orgName", "示例机构").putExtra("relationType", "1");
        signIn();
        Activity income = open(IncomeDetailActivity.class, intent);
        waitText(income, R.id.tvIncomeAmount, "888.00");
        RecyclerView list = income.findViewById(R.id.rcvIncomeDetail);
        waitUntil(() -> count(list) == 1);
    }

    @Test
    public void dayBookGroupsTheMonthAndOpensAWithdrawal() {
        Activity dayBook = click(fromUserTab(R.id.tvWallet), R.id.tvBill);
        // The month's 500.00 income and 200.00 spending. The list has three rows, and row 0 shows
        // the 500.00 income again.
        waitText(dayBook, R.id.tvTotalAmount, "总收入￥500.00， 总支出￥200.00");
        RecyclerView list = dayBook.findViewById(R.id.rlDayBookList);
        waitUntil(() -> count(list) == 3);
        assertEquals("收入：￥500.00", ((android.widget.TextView) row(dayBook, R.id.rlDayBookList, 0).findViewById(R.id.tvDayBookInAmount)).getText().toString());
        // Row 2, the last of the three, opens a bill detail.
        row(dayBook, R.id.rlDayBookList, 2).performClick();
        assertEquals("BillDetailsActivity", next(dayBook).getClass().getSimpleName());
    }

    @Test
    public void policyOpensTheRateAndPowerOfAttorneyLoadsTheUsersPage() {
        Activity policy = fromUserTab(R.id.tvPolicy);
        policy.findViewById(R.id.tvSettlementRate).performClick();
        // Only the started intent is checked; the rate screen itself is never built.
        Intent rate = shadowOf(policy).getNextStartedActivity();
        assertTrue(rate.getComponent().getClassName().endsWith("RateInfoActivity"));
        assertEquals("我的政策", rate.getStringExtra("class"));

        // fromUserTab signs in again and goes through a new main activity.
        Activity attorney = fromUserTab(R.id.tvPowerAttorney);
        WebView web = find(attorney.getWindow().getDecorView(), WebView.class);
        // The URL carries the signed-in user's id and an accessToken parameter; only the text up
        // to the token's name is compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("?userId=U001&accessToken="));
    }

    /**
     * Depth-first search that returns root itself when it matches, otherwise the first match in
     * child order, or null when nothing matches.
     */
    private static <T> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
