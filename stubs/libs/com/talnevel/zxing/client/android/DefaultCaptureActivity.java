// Stands in for the QR scanner screen (the camera is a device): the "scanned" text is the "result_scan_code"
// extra it was started with, returned as RESULT_OK; without one it returns RESULT_CANCELED and no data.
package com.talnevel.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DefaultCaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("result_scan_code");
        if (text == null) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putExtra("result_scan_code", text));
        finish();
    }
}
