package com.talnevel.dgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.talnevel.dgj.constant.ApiConfig;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.service.ddpush.service.UenUDPService;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server (its default data, or a test's own
 * from src/test/resources/data/), with helpers to log in, open screens and wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";
    private static StandInServer shared;
    protected StandInServer server;

    /** One server per test run, on a free port the app is pointed at (as if it were the setting's domain). */
    @Before
    public void startServer() throws IOException {
        if (shared == null) shared = StandInServer.start(0);
        server = shared;
        server.loadDefault();
        RequestExecutor.INSTANCE.getHttpConfig().setCurrentDomain("localhost:" + HttpUrl.get(server.url()).port());
        // What the device does when MainActivity binds the push service.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UenUDPService.class), new UenUDPService().new LocalBinder());
        // What Picasso's content provider does at a device's start (once per sandbox: the singleton stays).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        // A new process holds no session: the statics of earlier tests' logins are dropped.
        App.releaseResources();
        App.clearServiceCache();
        // What the splash leaves for every later screen (tests that log in directly skip it).
        ApiConfig.setNetworkState(ApiConfig.getStatusNormal());
        // A new process has a new bus: the screens of earlier tests, never destroyed, would take its events first.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Replaces the server's data with src/test/resources/data/{name}. */
    protected void data(String name) throws IOException {
        server.load(new String(Files.readAllBytes(Paths.get("src/test/resources/data", name)), StandardCharsets.UTF_8));
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the activity to start another, then opens that one as the app would. */
    protected static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return open(cls, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen; returns the screen that opens (the main screen). */
    protected static Activity login(String phone, String password) {
        return login(open(LoginActivity.class), phone, password);
    }

    protected static Activity login(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login);
    }

    protected static Activity login() {
        return login(PHONE, PASSWORD);
    }

    /** Logs out from Settings, as the user does; returns the login screen that opens. */
    protected static LoginActivity logout() {
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.btnExitLogin).performClick();
        return (LoginActivity) next(settings);
    }

    /** Logs in and waits for the main screen to cache the user's info, as the screens read it from there. */
    protected static Activity signIn() {
        Activity main = login();
        waitUntil(() -> SessionCache.INSTANCE.getUserInfo() != null);
        return main;
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitToast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError timedOut) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
            throw timedOut;
        }
    }

    /** The content of the latest popup window, which shows (the filter panels). */
    protected static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Clicks the first view under root whose text is the given one. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits until the view shows the text, as the screens fill their views from the server's answers. */
    protected static void waitText(Activity activity, int id, String expected) {
        try {
            waitUntil(() -> expected.equals(text(activity, id)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, text(activity, id));
            throw timedOut;
        }
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /** Row i of the list, once it shows a data row (one holding view id). */
    protected static View item(Activity activity, int list, int i, int id) {
        RecyclerView rv = activity.findViewById(list);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null
                && rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String row(Activity activity, int list, int i, int id) {
        return ((TextView) item(activity, list, i, id).findViewById(id)).getText().toString();
    }

    /** The data rows of the list (an empty list's placeholder row is none), -1 before it has an adapter. */
    protected static int count(RecyclerView list) {
        if (list.getAdapter() instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static int count(Activity activity, int list) {
        return count((RecyclerView) activity.findViewById(list));
    }
}
