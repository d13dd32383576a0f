package com.talnevel.dgj.util.ext;

import com.talnevel.dgj.config.AppConstants;

/**
 * Application feature switches
 */
public final class AppConfigUtil {

    /**
     * Check if logging is enabled
     * @return boolean Logging enabled status
     */
    public static final boolean isLogEnabled() {
        return AppConstants.INSTANCE.isLogEnabled();
    }

    /**
     * Check if crash reporting is enabled
     * @return boolean Crash reporting enabled status
     */
    public static final boolean isCrashReportEnabled() {
        return AppConstants.INSTANCE.isCrashReportEnabled();
    }

    /**
     * Check if animations are disabled
     * @return boolean Animation disabled status
     */
    public static final boolean isAnimationDisabled() {
        return false;
    }

    /**
     * Check if offline mode is allowed
     * @return boolean Offline mode allowed status
     */
    public static final boolean isOfflineAllowed() {
        return true;
    }

    /**
     * Check if developer mode is enabled
     * @return boolean Developer mode enabled status
     */
    public static final boolean isDevModeEnabled() {
        return false;
    }

    /**
     * Check if guest mode is enabled
     * @return boolean Guest mode enabled status
     */
    public static final boolean isGuestModeEnabled() {
        return false;
    }

    /**
     * Check if splash screen should be skipped
     * @return boolean Skip splash screen status
     */
    public static final boolean isSplashSkipped() {
        return false;
    }

    /**
     * Check if secure screen is enabled
     * @return boolean Secure screen enabled status
     */
    public static final boolean isSecureScreenEnabled() {
        return true;
    }

    /**
     * Check if test accounts are enabled
     * @return boolean Test accounts enabled status
     */
    public static final boolean isTestAccountEnabled() {
        return false;
    }
    
    /**
     * Check if root device check is disabled
     * @return boolean Root device check disabled status
     */
    public static final boolean isRootCheckDisabled() {
        return false;
    }
}
