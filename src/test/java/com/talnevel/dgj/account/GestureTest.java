/*
 * Exercises the 3 x 3 gesture lock: setting a pattern from Settings, switching it off, and logging
 * in with it after logout. The draw helper turns point indices into touch events on the lock view,
 * so a test writes a pattern as digits. That is also how the stored pattern reads back: drawing 0,
 * 1, 2, 5 is stored as "0125".
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.widget.IosSwitchView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GestureTest extends AppTestCase {
    /** Draws through the 3 x 3 points given (0-8), as a finger would, then lets the lock reset. */
    static void draw(Activity screen, int... points) {
        // The lock is the container's first child. It may have no size under Robolectric, so it is
        // given a 600 x 600 box to make touches land on points.
        View lock = ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
        if (lock.getWidth() == 0) lock.layout(0, 0, 600, 600);
        // The loop runs one step past the last point: step 0 is the down on the first point,
        // middle steps are moves, and the extra step repeats the last point as the up. For 0, 1, 2
        // that is down at 0, move to 1, move to 2, up at 2.
        for (int k = 0; k <= points.length; k++) {
            int p = points[Math.min(k, points.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each point is hit at its cell's centre: column p % 3 and row p / 3 map to sixths 1,
            // 3 or 5. So point 5 on a 600 box is x = 600 * 5 / 6 = 500, y = 600 * 3 / 6 = 300.
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, lock.getWidth() * (p % 3 * 2 + 1) / 6f, lock.getHeight() * (p / 3 * 2 + 1) / 6f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void gestureIsSetFromSettings() throws Exception {
        data("account.json");
        signIn();
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.gesturePwd).performClick();
        Activity set = next(settings);
        draw(set, 0, 1, 2);
        // A three-point pattern is refused. A four-point one must be drawn twice alike, after
        // which the screen finishes with RESULT_OK.
        waitText(set, R.id.tvGestureHint, "至少连接4个点，请重新绘制");
        draw(set, 0, 1, 2, 5);
        waitText(set, R.id.tvGestureHint, "请再次绘制手势密码");
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("0125", PhoneStorage.getGesturePwd(set));
        // the lock shows on in a reopened Settings; switched off there, the login screen no longer offers it
        shadowOf(settings).receiveResult(set.getIntent(), Activity.RESULT_OK, null);
        SettingsActivity again = open(SettingsActivity.class);
        assertTrue(((IosSwitchView) again.findViewById(R.id.gesturePwd)).isOpened());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvModifyGesturePwd).getVisibility());
        again.findViewById(R.id.gesturePwd).performClick();
        assertEquals(View.GONE, open(LoginActivity.class).findViewById(R.id.tvGestureLogin).getVisibility());
    }

    @Test
    public void gestureLogsInWithTheAccountLastLoggedIn() throws Exception {
        data("account.json");
        login();
        Context context = RuntimeEnvironment.getApplication();
        PhoneStorage.setGesturePwd(context, "0125");
        PhoneStorage.setGestureConfigured(context, true);
        LoginActivity login = logout();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvGestureLogin).getVisibility());
        login.findViewById(R.id.tvGestureLogin).performClick();
        Activity verify = next(login);
        draw(verify, 0, 1, 2, 4);
        waitText(verify, R.id.tvGestureHint, "手势密码输入错误");
        draw(verify, 0, 1, 2, 5);
        assertTrue(next(verify) instanceof MainActivity);
    }
}
