// Stands in for the update-dialog library's dialog screen (not served): asks in an AlertDialog, downloads, checks and installs the APK.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

public class UpdateActivity extends Activity {
    private static final int NOTIFICATION_ID = 0x5570;
    private final b_2 updater = b_2.bBw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.a_2 ui = updater.uiConfig;
        boolean force = updater.updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(updater.title)
                .setMessage(updater.content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> download())
                .setOnCancelListener(dialog -> finish());
        if (ui.getLogoRes() != null) {
            builder.setIcon(ui.getLogoRes());
        }
        if (!force) {
            builder.setNegativeButton(ui.getCancelBtnText(), (dialog, which) -> {
                if (updater.cancelListener != null) {
                    updater.cancelListener.cancel();
                }
                finish();
            });
        }
        AlertDialog dialog = builder.show();
        TextView title = dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        TextView message = dialog.findViewById(android.R.id.message);
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (title != null && ui.getTitleTextColor() != null) {
            title.setTextColor(ui.getTitleTextColor());
        }
        if (title != null && ui.getTitleTextSize() != null) {
            title.setTextSize(ui.getTitleTextSize());
        }
        if (message != null && ui.getContentTextColor() != null) {
            message.setTextColor(ui.getContentTextColor());
        }
        if (update != null && ui.getUpdateBtnBgRes() != null) {
            update.setBackgroundResource(ui.getUpdateBtnBgRes());
        }
    }

    private void download() {
        e.b_2 config = updater.updateConfig;
        final File apk = new File(config.getApkSavePath(), config.getApkSaveName() + ".apk");
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (config.isShowNotification()) {
            Notification.Builder notification = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(this, "update") : new Notification.Builder(this);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("update", "update", NotificationManager.IMPORTANCE_LOW));
            }
            manager.notify(NOTIFICATION_ID, notification.setSmallIcon(config.getNotifyIconRes())
                    .setContentTitle(updater.title).setContentText("正在下载").setOngoing(true).build());
        }
        new Thread(() -> {
            boolean downloaded;
            try (InputStream in = new URL(updater.apkUrl).openStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                downloaded = true;
            } catch (Exception ex) {
                downloaded = false;
            }
            final boolean ok = downloaded;
            runOnUiThread(() -> {
                manager.cancel(NOTIFICATION_ID);
                if (ok) {
                    install(apk);
                } else {
                    Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                }
                finish();
            });
        }).start();
    }

    private void install(File apk) {
        if (updater.updateConfig.isCheckSignature()) {
            boolean same;
            try {
                PackageManager pm = getPackageManager();
                PackageInfo downloaded = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
                PackageInfo running = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                same = downloaded != null && Arrays.equals(downloaded.signatures, running.signatures);
            } catch (PackageManager.NameNotFoundException ex) {
                same = false;
            }
            if (updater.checkListener != null) {
                updater.checkListener.au(same);
            }
            if (!same) {
                return;
            }
        }
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
