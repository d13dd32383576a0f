/*
 * Android service that keeps one UDP push client running from the settings written by
 * PushUtils.saveConfig. onCreate builds a partial wake lock and starts the client. A "RESET"
 * command acquires the lock and restarts the client, and the client's rG override releases the
 * lock again. Incoming payloads reach the client's override of a, which turns them into strings
 * for messageListener and, for one kind, an EventBus event. The pushClient, wakeLock and the
 * shared preference counters are the state the callbacks and commands share.
 */
package com.talnevel.dgj.service.ddpush.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.service.ddpush.PushMessageListener;
import com.talnevel.dgj.service.ddpush.PushPrefKeys;
import com.talnevel.dgj.service.ddpush.PushUtils;

import java.nio.ByteBuffer;

public class UenUDPService extends Service {
    /**
     * Cleared in onDestroy, so a later onBind returns null.
     */
    private IBinder binder = new LocalBinder();
    private UdpPushClient pushClient;
    private PushMessageListener messageListener;
    private UenUDPService service;
    PowerManager.WakeLock wakeLock;

    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

        /**
         * Returns the instance stored in onCreate.
         */
        public UenUDPService getService() {
            return UenUDPService.this.service;
        }
    }

    class UdpPushClient extends org.a.a.b.a.a.b_2 {
        public UdpPushClient(byte[] md5, int userType, String serverIP, int serverPort) {
            super(md5, userType, serverIP, serverPort);
        }

        @Override
        public boolean rF() {
            // The client's rF is answered from the device's current connectivity.
            return PushUtils.isNetworkAvailable(UenUDPService.this);
        }

        @Override
        public void rG() {
            // Releases the wake lock that the RESET command took.
            UenUDPService.this.releaseWakeLock();
        }

        @Override
        public void a(org.a.a.b.a.a.a_2 pushMsg) {
            com.base.log.LogUtils.log("UenUDPService", "[onPushMessage] -------------");

            // A null or empty message returns before the counters are saved.
            if (pushMsg == null) return;

            com.base.log.LogUtils.log("UenUDPService", "onPushMessage : " + pushMsg.HN());
            if ((pushMsg.getData() == null) || (pushMsg.getData().length == 0)) {
                return;
            }

            // The value of HN() selects the handling (16, 17 or 32). Values outside these three
            // dispatch nothing but still reach saveCounters.
            if (pushMsg.HN() == 16) {
                UenUDPService.this.dispatchMessage(org.a.a.a.a_2.HM());
            }

            if (pushMsg.HN() == 17) {
                // Reads bytes 5 to 12 as a big-endian long, so the data must hold at least 13
                // bytes. For example, eight bytes ending in 0x2A give the string "42".
                long total = ByteBuffer.wrap(pushMsg.getData(), 5, 8).getLong();
                UenUDPService.this.dispatchMessage("" + total);
            }

            if (pushMsg.HN() == 32) {
                String content = "";
                try {
                    // Takes getContentLength() bytes after the 5-byte prefix as UTF-8 text. If
                    // that throws, the same bytes are sent as lowercase hex instead.
                    content = new String(pushMsg.getData(), 5, pushMsg.getContentLength(), "UTF-8");
                } catch (Exception e) {
                    content = PushUtils.toHexString(pushMsg.getData(), 5, pushMsg.getContentLength());
                }

                // Type-32 text goes to EventBus subscribers as CODE_REFRESH_PUSH_MESSAGE as well
                // as to the listener.
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new CommonEvent(EventCode.CODE_REFRESH_PUSH_MESSAGE, content, null));

                UenUDPService.this.dispatchMessage(content);
            }

            UenUDPService.this.saveCounters();
        }
    }

    public void onCreate() {
        super.onCreate();
        this.service = this;
        // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK. The lock is created here, but it is only
        // acquired by a "RESET" command.
        this.wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(1, "OnlineService");
        startPushClient();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // Return value 1 is START_STICKY. A null intent, as on a sticky restart, skips the
            // commands and the counter save.
            return 1;
        }

        String cmdType = intent.getStringExtra("CMD");
        if (cmdType == null) {
            cmdType = "";
        }

        if (cmdType.equals("RESET")) {
            if ((this.wakeLock != null) && (!this.wakeLock.isHeld())) {
                this.wakeLock.acquire();
            }
            startPushClient();
            // If no client exists after the restart attempt, the lock just taken is released so it
            // is not left held.
            if (this.pushClient == null) {
                releaseWakeLock();
            }
        }

        if (cmdType.equals("TOAST")) {
            String text = intent.getStringExtra("TEXT");
            if ((text != null) && (text.trim().length() != 0)) {
                // Blank or missing text shows nothing.
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            }
        }

        saveCounters();
        return 1;
    }

    private void saveCounters() {
        // With no client there is nothing to read, and the stored counters are left as they are.
        if (this.pushClient == null) return;

        long sentPkgs = this.pushClient.HS();
        long receivePkgs = this.pushClient.HT();

        SharedPreferences preferences = getSharedPreferences(PushPrefKeys.defaultAccountKey, 0);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PushPrefKeys.sentPkgsKey, sentPkgs + "");
        editor.putString(PushPrefKeys.receivePkgsKey, receivePkgs + "");
        editor.commit();
    }

    private void dispatchMessage(String msg) {
        if (this.messageListener != null)
            this.messageListener.onMessage(msg);
    }

    private void startPushClient() {
        SharedPreferences preferences = getSharedPreferences(PushPrefKeys.defaultAccountKey, 0);
        String serverIP = preferences.getString(PushPrefKeys.serverIpKey, "");
        String serverPort = preferences.getString(PushPrefKeys.serverPortKey, "");
        String pushPort = preferences.getString(PushPrefKeys.pushPortKey, "");
        String userName = preferences.getString(PushPrefKeys.userNameKey, "");

        // Any blank setting leaves the current client, if any, untouched and running.
        if ((serverIP == null) || (serverIP.trim().length() == 0) || (serverPort == null) || (serverPort.trim().length() == 0) || (pushPort == null) || (pushPort.trim().length() == 0) || (userName == null) || (userName.trim().length() == 0)) {
            return;
        }
        if (this.pushClient != null) {
            try {
                // The old client is stopped before a new one is built, and a failure to stop is
                // only logged.
                this.pushClient.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            byte[] md5 = PushUtils.md5(userName);

            // A non-numeric serverPort throws here, after the old client has already been
            // stopped, and leaves no client. pushPort is checked above but not passed.
            this.pushClient = new UdpPushClient(md5, 1, serverIP, Integer.parseInt(serverPort));
            // Both counters restart at "0" for the new client. Any exception in this block leaves
            // pushClient null.
            this.pushClient.gZ(50);
            this.pushClient.start();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PushPrefKeys.sentPkgsKey, "0");
            editor.putString(PushPrefKeys.receivePkgsKey, "0");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            this.pushClient = null;
        }
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public void onDestroy() {
        super.onDestroy();

        // The listener is dropped and the wake lock released even if stopping the client throws.
        this.binder = null;

        if (this.pushClient != null) {
            try {
                this.pushClient.stop();
                this.pushClient = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.messageListener = null;
        releaseWakeLock();
    }

    protected void releaseWakeLock() {
        // The isHeld check is needed because calling release() on a lock that is not held throws.
        if ((this.wakeLock != null) && (this.wakeLock.isHeld()))
            this.wakeLock.release();
    }
}
