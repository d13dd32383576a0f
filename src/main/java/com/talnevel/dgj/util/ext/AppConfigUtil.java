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
        return AppConstants.INSTANCE.isFlagOne();
    }

    /**
     * Check if crash reporting is enabled
     * @return boolean Crash reporting enabled status
     */
    public static final boolean isCrashReportEnabled() {
        return AppConstants.INSTANCE.isFlagTwo();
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

    /**
     * Check if the cash-back filter offers a fourth stage
     */
    public static final boolean supportsFourthStage() {
        return true;
    }

    /**
     * Check if merchants are counted in split blocks
     */
    public static final boolean isSplitMerchantMode() {
        return true;
    }

    /**
     * Check if org awards are configured as ratios per deal type
     */
    public static final boolean isOrgAwardByDealType() {
        return true;
    }

    /**
     * Check if cash-backs may be split into day and month amounts
     */
    public static final boolean isDayMonthCashback() {
        return true;
    }

    /**
     * Check if the query screen offers the search type switch
     */
    public static final boolean isSearchTypeEnabled() {
        return true;
    }

    /**
     * Check if the org award query is offered
     */
    public static final boolean isOrgAwardEnabled() {
        return true;
    }

    /**
     * Check if merchant rates keep the chosen user type
     */
    public static final boolean isUserTypeEnabled() {
        return true;
    }

    /**
     * Check if bound terminals' rates may be modified
     */
    public static final boolean isFullAccessEnabled() {
        return true;
    }

    /**
     * Check if withdrawal shows the shared-economy notes
     */
    public static final boolean isShareEconomyEnabled() {
        return true;
    }

    /**
     * Check if this app's terminal description is shown
     */
    public static final boolean isDgjTerminalDescEnabled() {
        return true;
    }

    /**
     * Check if the other app's terminal description is hidden
     */
    public static final boolean isJsdTerminalDescDisabled() {
        return true;
    }

    /**
     * Check if trade counts show their detail block
     */
    public static final boolean isTradeCountDetailEnabled() {
        return true;
    }
}
