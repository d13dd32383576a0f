package com.talnevel.dgj.util;

import android.content.Context;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.RequestMeta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Factory for creating request metadata
 */
public final class RequestMetaFactory {
    public static final RequestMetaFactory INSTANCE = new RequestMetaFactory();

    private RequestMetaFactory() {}

    /**
     * Create request metadata object
     * @param transactionCode Transaction code
     * @return RequestMeta Request metadata
     */
    public final RequestMeta createRequestMeta(String transactionCode) {
        // Get current time
        String data = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        
        // Get user session information
        String authorization = com.talnevel.dgj.constant.UserSession.INSTANCE.getAccessToken();
        String sourceCode = com.talnevel.dgj.constant.UserSession.INSTANCE.getClientName();
        String sourceVersion = com.talnevel.dgj.constant.UserSession.INSTANCE.getClientVersion();
        
        return new RequestMeta(
            "YOUR_APP_ID",
            authorization,
            sourceCode,
            sourceVersion,
            transactionCode,
            getNonce(),
            data,
            com.talnevel.dgj.constant.UserProfile.INSTANCE.getUsername());
    }
    
    /**
     * Generate a unique nonce
     * @return String Nonce string
     */
    public final String getNonce() {
        String uuid = UUID.randomUUID().toString();
        com.talnevel.dgj.core.net.request.NonceHolder.getInstance().setNonce(uuid);
        return uuid;
    }
    
    /**
     * Get the status bar height
     * @param context Context
     * @return int Status bar height in pixels
     */
    public final int getStatusBarHeight(Context context) {
        int statusBarHeight = org.jetbrains.anko.DimensionsKt.dimen(context, R.dimen.status_bar_height);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : statusBarHeight;
    }
}
