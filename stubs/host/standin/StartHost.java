// Stands in for the Android device: runs the app under Robolectric against the stand-in server, from its launcher activity.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the stand-in server, launches the manifest's launcher activity and lets the app go its
 * own way, acting as the user where a screen waits for one: it agrees to the privacy policy and
 * logs in with the stand-in's user (-Dhost.phone, -Dhost.password). Prints each activity reached
 * and saves a screenshot of each to target/screens/. Run: mvn -q test -Dtest=StartHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {
    private static final long SECONDS = Long.getLong("host.seconds", 30);

    @Test
    public void run() throws Exception {
        StandInServer.shared();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // What Picasso's content provider does at a device's start.
        com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(app).build());
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.talnevel.dgj.service.ddpush.service.UenUDPService.class),
                new com.talnevel.dgj.service.ddpush.service.UenUDPService().new LocalBinder());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity current = start(intent);
        boolean agreed = false, loggedIn = false;
        long deadline = System.currentTimeMillis() + SECONDS * 1000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = start(next);
                continue;
            }
            if (!agreed && (agreed = clickText(dialogView(current), "同意"))) {
                System.out.println("host: agreed to the privacy policy");
                screenshot(dialogView(current) != null ? dialogView(current) : current.getWindow().getDecorView(), "PrivacyPolicyDialog");
            } else if (!loggedIn && current.getClass().getSimpleName().equals("LoginActivity")) {
                loggedIn = true;
                setText(current, "etPhone", System.getProperty("host.phone", "13800000000"));
                setText(current, "etPassword", System.getProperty("host.password", "123456"));
                System.out.println("host: logging in");
                current.findViewById(id(current, "btnLogin")).performClick();
            }
        }
        System.out.println("host: ends at " + current.getClass().getName());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: reached " + cls.getName());
        screenshot(activity.getWindow().getDecorView(), cls.getSimpleName());
        return activity;
    }

    /** The view of a dialog fragment the activity shows, if any. */
    private static View dialogView(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text) && view.isClickable()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void setText(Activity activity, String idName, String text) {
        ((EditText) activity.findViewById(id(activity, idName))).setText(text);
    }

    private static void screenshot(View root, String name) throws Exception {
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
