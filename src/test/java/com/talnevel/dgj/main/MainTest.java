package com.talnevel.dgj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.UserSession;
import com.talnevel.dgj.core.base.LazyFragment;
import com.talnevel.dgj.entity.Feature;
import com.talnevel.dgj.service.ddpush.service.UenUDPService;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.business.user.message.MessageNewActivity;
import com.youth.banner.Banner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.PushStandIn;

/** The main screen after login: its four tabs, back, server codes that end the session, push. */
public class MainTest extends AppTestCase {

    @Before
    public void mainData() throws Exception {
        data("main.json");
    }

    /** Selects a tab as a tap would and returns its fragment's content once built. */
    static View tab(Activity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNavigationBar)).selectTab(position);
        // The page comes from the pager adapter at the same position, and getContentView stays
        // null until the page is built, so returning without the wait could hand back null.
        LazyFragment page = (LazyFragment) ((FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(position);
        waitUntil(() -> page.getContentView() != null);
        return page.getContentView();
    }

    /**
     * An overload of the inherited text for a View root, so that fields inside a tab's fragment
     * can be read.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, checked against its name under ui/. */
    static Intent started(Activity from, String screen) {
        // Robolectric removes each recorded start as it is read, so successive calls see
        // successive starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("com.talnevel.dgj.ui." + screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsHeadlineBannersAndAGridWhoseItemsOpenTheirScreens() {
        Activity main = login();
        View home = tab(main, 0);
        waitUntil(() -> text(home, R.id.tvBroadcast).equals("十月活动开始"));
        // The banner's first child is its ViewPager. The wait needs two pages in the adapter and
        // at least one page attached before child 0 can be clicked.
        ViewPager banners = (ViewPager) ((Banner) home.findViewById(R.id.bannerHomeTop)).getChildAt(0);
        waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2 && banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        assertEquals("https://localhost/p1", started(main, "webview.CommonWebActivity").getStringExtra("url"));
        // The grid is driven through its adapter's click listener with a null view. Item 0 must be
        // HOME_EXPAND_TEAM and open ExpandTeamActivity.
        BaseQuickAdapter grid = (BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.hRecyclerView)).getAdapter();
        assertEquals(Feature.HOME_EXPAND_TEAM, grid.getItem(0));
        grid.getOnItemClickListener().onItemClick(grid, null, 0);
        started(main, "business.home.expand.ExpandTeamActivity");
        // Every later item must start a screen, except HOME_MANAGE_FINANCE, which only toasts;
        // each check removes the start it reads.
        for (int i = 1; i < grid.getItemCount(); i++) {
            grid.getOnItemClickListener().onItemClick(grid, null, i);
            if (grid.getItem(i) == Feature.HOME_MANAGE_FINANCE) assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
            else assertNotNull(shadowOf(main).getNextStartedActivity());
        }
        home.findViewById(R.id.ivMessage).performClick();
        assertTrue(next(main) instanceof MessageNewActivity);
    }

    @Test
    public void serviceTabShowsTheOrgsFiguresAndAPickedOrgsAfterwards() {
        Activity main = login();
        View service = tab(main, 2);
        // The figures show thousands separators and two decimals, as 1,200 and 12,345.60; the wait
        // covers their loading.
        waitUntil(() -> text(service, R.id.tvTeamTotal).equals("1,200"));
        assertEquals("12,345.60", text(service, R.id.tvMyIncome));
        assertEquals("78.90", text(service, R.id.tvLastMonthEarningsValue));
        assertEquals("20", text(service, R.id.tvLowerTerminal));
        assertEquals("示例机构", text(service, R.id.tvOrgName));
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. Only the
        // first three are checked for the current org's id ORG001.
        int[] rows = {R.id.cardViewIncome, R.id.tvTeamCheck, R.id.tvTerminalCheck, R.id.ivActivityIncome};
        String[] screens = {"business.service.income.IncomeDetailActivity", "business.service.team.TeamInfoActivity",
                "business.service.terminal.TerminalExpandableActivity", "main.service.income.ActivityIncomeActivity"};
        for (int i = 0; i < rows.length; i++) {
            service.findViewById(rows[i]).performClick();
            Intent intent = started(main, screens[i]);
            if (i < 3) assertEquals("ORG001", intent.getStringExtra("orgId"));
        }
        // A RESULT_OK from the picker with ORG002's extras must reload the tab for that org, seen
        // as a team total of 2 and the new name.
        service.findViewById(R.id.tvOrgName).performClick();
        Intent picker = started(main, "institutions.QueryInstitutionsActivity");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("orgId", "ORG002")
                .putExtra("orgName", "二号机构").putExtra("orgNo", "A002").putExtra("relationType", "02"));
        waitUntil(() -> text(service, R.id.tvTeamTotal).equals("2"));
        assertEquals("二号机构", text(service, R.id.tvOrgName));
    }

    @Test
    public void performanceTabShowsTheTotalsAndTheirPage() {
        Activity main = login();
        View performance = tab(main, 1);
        waitUntil(() -> text(performance, R.id.tvTotalTurnoverSum).equals("98765.43") && text(performance, R.id.tvTotalShopSum).equals("40"));
        assertEquals("25", text(performance, R.id.tvTotalTerminalSum));
        assertEquals("60%", text(performance, R.id.tvTotalTradeSum));
        waitUntil(() -> text(performance, R.id.tvPerformanceThisMonthTradeAmount).equals("5000.00"));
        assertEquals("本月总收益（元）", text(performance, R.id.tvPerformanceThisMonthIncomeTop));
        // The terminal total's tap must pass its active and reached counts as string extras, 5 and
        // 100.
        performance.findViewById(R.id.rlPerformanceTerminalTotal).performClick();
        Intent detail = started(main, "performance.PerformanceTotalDetailActivity");
        assertEquals("5", detail.getStringExtra("totalActive"));
        assertEquals("100", detail.getStringExtra("totalReached"));
    }

    @Test
    public void userTabShowsTheProfileAndEachRowOpensItsScreen() {
        Activity main = login();
        View user = tab(main, 3);
        waitUntil(() -> text(user, R.id.tvOrgName).equals("张三0000"));
        assertEquals("138****0000", text(user, R.id.tvOrgNumber));
        // Both earnings rows open EarningsActivity and differ only in earningType: 1 for i == 2
        // and 0 for i == 3.
        int[] rows = {R.id.ivAvatar, R.id.tvWallet, R.id.tvDirectEarningsDetail, R.id.tvEarningsDetail, R.id.tvPolicy, R.id.tvPowerAttorney, R.id.tvSetUp};
        String[] screens = {"account.info.PersonalInfoActivity", "business.user.wallet.WalletActivity", "business.service.income.EarningsActivity",
                "business.service.income.EarningsActivity", "business.user.MyPolicyActivity", "business.user.PowerAttorneyActivity", "account.settings.SettingsActivity"};
        for (int i = 0; i < rows.length; i++) {
            user.findViewById(rows[i]).performClick();
            Intent intent = started(main, screens[i]);
            if (i == 2 || i == 3) assertEquals(i == 2 ? "1" : "0", intent.getStringExtra("earningType"));
        }
        user.findViewById(R.id.tvCustomerService).performClick();
        // Customer service starts no activity; it adds a fragment tagged cs to the support
        // fragment manager, which is what the wait looks for.
        waitUntil(() -> ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("cs") != null);
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        Activity main = login();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The positions are visited out of order, so each selection must move the pager itself.
        for (int position : new int[] {3, 1, 2, 0}) {
            tab(main, position);
            assertEquals(position, pager.getCurrentItem());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, since onKeyDown returns true, and only toasts the
        // press-again warning; the second finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Opens the service tab, whose request the server refuses, and waits for the login screen to start. */
    private static void loginOpensOn(Activity main) {
        tab(main, 2);
        waitUntil(() -> {
            // The login start is read from the application's shadow, and reads repeat until one
            // names LoginActivity, since each read removes one start and others may come first.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    @Test
    public void anInvalidTokenSendsTheUserToLogin() {
        Activity main = login();
        // Only the token is replaced; the rest of the session stays as login left it.
        UserSession.INSTANCE.setAccessToken("expired");
        loginOpensOn(main);
    }

    @Test
    public void anInvalidTerminalSendsTheUserToLogin() throws Exception {
        Activity main = login();
        // The fixture is read again from disk and a checks entry is inserted after its first
        // brace, so serve/selectAgentServe answers err.1004 with its message. The result is loaded
        // into the running server while main stays open.
        String data = new String(Files.readAllBytes(Paths.get("src/test/resources/data/main.json")), StandardCharsets.UTF_8);
        server.load(data.replaceFirst("\\{", "{\"checks\": {\"serve/selectAgentServe\": {\"field\": \"orgId\", \"userField\": \"none\", \"code\": \"err.1004\", \"msg\": \"终端无效\"}},"));
        loginOpensOn(main);
    }

    @Test
    public void aPushedMessageShowsANotification() throws Exception {
        PushStandIn server = PushStandIn.start(PushStandIn.DEFAULT_PORT);
        ServiceController<UenUDPService> push = null;
        try {
            Activity main = login();
            // Binding creates the service on a device: it starts its client with the address MainActivity saved.
            push = Robolectric.buildService(UenUDPService.class).create();
            // The push is retried until server.push returns true; any exception from it fails the
            // test at once as an AssertionError.
            waitUntil(() -> {
                try {
                    return server.push("{\"tagentID\": \"U001\", \"content\": \"您有一笔新交易\"}");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            NotificationManager notifications = main.getSystemService(NotificationManager.class);
            // Exactly one notification is expected, and its content text must be the pushed
            // content field.
            waitUntil(() -> shadowOf(notifications).size() == 1);
            assertEquals("您有一笔新交易", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        } finally {
            if (push != null) push.destroy();
            server.stop();
        }
    }
}
