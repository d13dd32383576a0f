/*
 * Receives callbacks from the WeChat Open SDK. It creates the API object with the app id from
 * resources, hands the launching intent to it, and on a response shows a toast for a non-zero
 * error code before closing itself. onNewIntent stores and hands over a new intent, so an instance
 * that is already running still reports results. Incoming requests are ignored.
 */
package com.talnevel.dgj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talnevel.dgj.R;
import com.talnevel.dgj.util.common.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), false);

        // If handling the launch intent throws, the trace is printed and the activity stays open,
        // since onResp is not reached.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int code = resp.errCode;

        // Code 0 is success and shows no toast; each listed failure code maps to its own fixed
        // message, and any other code to a general one.
        if (code != 0) {

            switch (code) {

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.showToast("\u53d1\u9001\u88ab\u62d2\u7edd");
                    break;

                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    ToastUtil.showToast("\u53d1\u9001\u5931\u8d25");
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showToast("\u53d6\u6d88\u53d1\u9001");
                    break;

                default:
                    ToastUtil.showToast("\u53d1\u9001\u8fd4\u56de");

            }
        }
        // Closes after any response, success or failure, returning to the previous screen.
        finish();
    }
}
