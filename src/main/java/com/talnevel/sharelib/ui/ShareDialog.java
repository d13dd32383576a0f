/*
 * Builds a bottom-anchored dialog of share targets from a Builder's items and sends the configured
 * image file to WeChat or QQ. Builder collects the image path, optional thumbnail, app ids, items,
 * column count and listener; build hands the builder itself to ShareDialog, which reads its fields
 * only at show and share time. A tap dismisses the dialog, tells the listener, then dispatches on
 * the item's platform; QQ outcomes return through qqListener.
 */
package com.talnevel.sharelib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.sharelib.OnShareItemClickListener;
import com.talnevel.sharelib.SharePlatform;
import com.talnevel.sharelib.ShareType;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with a grid of share targets. A tap tells the item listener, then shares the
 * image file to WeChat (friend or moments) or QQ (friend or Qzone); other targets are left to the
 * listener.
 */
public class ShareDialog {
    private final Builder builder;
    /**
     * Shared by shareToQQ and onActivityResult, so each QQ outcome ends in one toast: success, the
     * SDK's error message, or cancelled.
     */
    private final IUiListener qqListener;
    /**
     * Created by showDialog; the click handlers that dismiss it exist only after that call.
     */
    private Dialog dialog;

    private ShareDialog(Builder builder) {
        this.builder = builder;
        this.qqListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                toast("分享成功");
            }

            @Override
            public void onError(UiError error) {
                toast(error.errorMessage);
            }

            @Override
            public void onCancel() {
                toast("取消分享");
            }
        };
    }

    public void showDialog() {
        Activity activity = builder.activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(builder.spanCount);
        // 12 dp in pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        // Screen width split evenly so that spanCount cells fill a row, e.g. 1080 / 4 = 270 px.
        int cell = activity.getResources().getDisplayMetrics().widthPixels / builder.spanCount;
        for (final ShareItem item : builder.items) {
            TextView view = new TextView(activity);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, pad);
            view.setText(item.getLabel());
            // Icon resource drawn above the label.
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            view.setOnClickListener(v -> {
                // Order: dismiss, tell the listener, then share, so the listener runs even for
                // targets that share does nothing with.
                dialog.dismiss();
                if (builder.listener != null) builder.listener.onItemClick(item);
                share(item.getPlatform());
            });
            grid.addView(view, new ViewGroup.LayoutParams(cell, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(grid);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(activity);
        // Must precede setContentView, since Android rejects feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full screen width, and only as tall as the grid and the cancel row.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Passes the QQ share result on to the listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // To be called from the host activity's own onActivityResult with the same three
        // arguments.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    private void share(SharePlatform platform) {
        switch (platform) {
            case WECHAT:
            case WECHATMOMENT:
                // WECHAT goes to a chat session, WECHATMOMENT to the moments timeline.
                shareToWechat(platform == SharePlatform.WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
                break;
            case QQ:
            case QZONE:
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                // Shares the local image file at imagePath as an image-type QQ message.
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, builder.imagePath);
                // For QZONE the extra flag asks QQ to open the Qzone share page.
                if (platform == SharePlatform.QZONE) params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                // A Tencent instance is made for each share from qqAppId and the activity.
                Tencent.createInstance(builder.qqAppId, builder.activity).shareToQQ(builder.activity, params, qqListener);
                break;
            default:
                // ALBUM and any other target are left to the item listener.
                break;
        }
    }

    private void shareToWechat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(builder.activity, builder.wechatAppId, false);
        // Without WeChat installed, only a toast asking to install it is shown and nothing is
        // sent.
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        // The app id is registered before sendReq on every share.
        api.registerApp(builder.wechatAppId);
        WXImageObject image = new WXImageObject();
        image.setImagePath(builder.imagePath);
        WXMediaMessage msg = new WXMediaMessage(image);
        Bitmap thumb = builder.thumb;
        if (thumb == null) {
            Bitmap full = BitmapFactory.decodeFile(builder.imagePath);
            // The thumbnail is scaled to 120 px wide with the aspect ratio kept, e.g. 1080 x 1920
            // gives 120 x 213 by integer division.
            if (full != null) thumb = Bitmap.createScaledBitmap(full, 120, 120 * full.getHeight() / full.getWidth(), true);
        }
        // With no thumbnail and an unreadable file, the message is sent without one.
        if (thumb != null) msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Millisecond timestamp that tells requests apart.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private void toast(String text) {
        Toast.makeText(builder.activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Setters return the builder for chaining; since ShareDialog keeps this builder, changes made
     * after build still apply to later shows and shares.
     */
    public static class Builder {
        private final Activity activity;
        private String imagePath;
        private Bitmap thumb;
        private String wechatAppId;
        private String qqAppId;
        private List<ShareItem> items = new ArrayList<>();
        /**
         * Columns in the grid, 4 unless set.
         */
        private int spanCount = 4;
        private OnShareItemClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The image file to share and its thumbnail (null: made from the file). */
        public Builder setImage(String imagePath, Bitmap thumb) {
            this.imagePath = imagePath;
            this.thumb = thumb;
            return this;
        }

        /** IMAGE_FILE, the only type: the file given to setImage is shared. */
        public Builder setShareType(ShareType shareType) {
            return this;
        }

        public Builder setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setShareItems(List<ShareItem> items) {
            this.items = items;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setOnItemClickListener(OnShareItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
