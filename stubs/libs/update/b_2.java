// Stands in for the update-dialog library's updater (not served; the callers' obfuscated names kept): update() opens UpdateActivity.
package update;

import android.content.Context;
import android.content.Intent;

public final class b_2 {
    public static final b_2 bBw = new b_2();

    String apkUrl = "";
    CharSequence title = "";
    CharSequence content = "";
    e.b_2 updateConfig = new e.b_2();
    e.a_2 uiConfig = new e.a_2();
    d.c_2 cancelListener;
    d.a_2 checkListener;

    public static b_2 Jf() {
        return bBw;
    }

    public b_2 dR(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public b_2 w(CharSequence title) {
        this.title = title;
        return this;
    }

    public b_2 x(CharSequence content) {
        this.content = content;
        return this;
    }

    public b_2 b(e.b_2 updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public b_2 b(e.a_2 uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public b_2 a(d.c_2 cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public b_2 a(d.a_2 checkListener) {
        this.checkListener = checkListener;
        return this;
    }

    /** The library is not handed a context, so the application is taken from the running ActivityThread. */
    public void update() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.startActivity(new Intent(app, UpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Drops the listeners, which hold the calling screen. */
    public void Je() {
        cancelListener = null;
        checkListener = null;
    }
}
