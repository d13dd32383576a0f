// Stands in for the update-dialog library's update settings (obfuscated names kept as the callers use them).
package e;

public class b_2 {
    boolean force;
    boolean showNotification;
    boolean checkSignature;
    int notifyIconRes;
    String apkSavePath = "";
    String apkSaveName = "";

    /** A forced update has no cancel button and cannot be dismissed. */
    public void aU(boolean force) {
        this.force = force;
    }

    /** Show a notification while the APK downloads. */
    public void aV(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /** Check that the downloaded APK is signed like the running app before installing it. */
    public void aW(boolean checkSignature) {
        this.checkSignature = checkSignature;
    }

    public void gH(int notifyIconRes) {
        this.notifyIconRes = notifyIconRes;
    }

    public void db(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public void dc(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isCheckSignature() {
        return checkSignature;
    }

    public int getNotifyIconRes() {
        return notifyIconRes;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }
}
