// Stands in for the QQ SDK's com.tencent.tauth.Tencent (the QQ SDK is not served): shares a local
// image by handing it to the QQ app, and reports the result to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

import java.io.File;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.tencent.mobileqq")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, ""))));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        } else {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) return false;
        if (resultCode == Activity.RESULT_OK) listener.onComplete(null);
        else listener.onCancel();
        return true;
    }
}
