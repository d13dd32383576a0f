/*
 * Shows the invitation-sharing screen: it builds an encrypted invitation URL from the cached user
 * info and the intent's "type", asks InvitationSharePresenter for share cards, and shows them in a
 * BezierViewPager with dot indicators. The fields shareUrl, shareList and currentPosition are
 * shared by every later step. initViews must run before initData, because initData attaches
 * listeners to cardAdapter, which setupViewPager creates. Button and long-click handlers route
 * through InvitationJoinPermissions. The public methods generateShareImage and saveImageToAlbum
 * draw the card's background image and a QR code of shareUrl into one JPEG on an IO thread. They
 * then open a share dialog or copy the image into the media store.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.util.QrCodeUtils;
import com.talnevel.dgj.util.crypto.EncryptUtils;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.image.BitmapUtils;
import com.talnevel.dgj.widget.viewpager.BezierViewPager;
import com.talnevel.dgj.widget.viewpager.CardPagerAdapter;
import com.talnevel.sharelib.SharePlatform;
import com.talnevel.sharelib.ShareType;
import com.talnevel.sharelib.ui.ShareDialog;
import com.talnevel.sharelib.ui.ShareItem;
import com.talnevel.utilslib.util.AppUtils;
import com.talnevel.utilslib.util.FileUtils;
import com.talnevel.utilslib.util.ImageUtils;
import com.talnevel.dgj.util.crypto.SecurityUtils;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.DimensionsKt;

/**
 * 邀请分享页面
 */

public final class InvitationJoinActivity extends UenBaseActivity implements InvitationShareContract.InvitationShareView {

    /** 分享类型 */
    private int type;
    /**
     * Created in setupViewPager and backed by shareList; null until initViews has run.
     */
    private CardPagerAdapter cardAdapter;

    /** 邀请链接 */
    private String shareUrl = "";
    /** 邀请注册链接 */
    private String registerUrl = "";

    /**
     * The list the adapter was constructed with; currentPosition indexes into it, and every
     * handler checks that index against its size first.
     */
    private ArrayList<InvitedShareResponse> shareList = new ArrayList<>();
    /** 当前显示页面 */
    private int currentPosition = 0;

    /**
     * Created in initViews with this activity as both context and view; it reports back through
     * showShareList, showLoading, hideLoading and showToast.
     */
    private InvitationSharePresenter presenter;
    /**
     * Holds the most recently built dialog so onActivityResult can forward results to it.
     */
    private ShareDialog shareDialog;

    /**
     * Empty holder object; nothing in this class reads it.
     */
    public static final Companion companion = new Companion(null);

    @Override
    protected int getLayoutId() {
        return R.layout.account_act_invitation_join;
    }

    /**
     * With no intent or no "type" extra, type keeps 0, which gives the plain "分享" title and an
     * empty shareUrl.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        String titleStr = "分享";
        // Example: type 102 sets the title "直营分享注册"; any value other than 100, 101 or 102 keeps
        // "分享".
        switch (type) {
            case 100:
                titleStr = "商户分享注册";
                break;
            case 102:
                titleStr = "直营分享注册";
                break;
            case 101:
                titleStr = "机构分享注册";
                break;
        }
        tvCenter.setText(titleStr);

        // Only type 101 uses userType "02"; types 100, 102 and all others use "01".
        String userType = type == 101 ? "02" : "01";

        //生成二维码链接
        CommonResponse<UserInfo> userInfo = SessionCache.INSTANCE.getUserInfo();
        UserInfo userInfoResult;
        // Without a cached user or result, shareUrl stays "" and the presenter is never asked for
        // share cards.
        if (userInfo != null && (userInfoResult = userInfo.getResult()) != null) {
            //推荐码
            String recommendCode = userInfoResult.getRecommendCode();
            //userId
            String userId = userInfoResult.getUserId();

            //url encode
            String recommendCodeEncode = URLEncoder.encode(EncryptUtils.encrypt("code=" + recommendCode + "&userType=" + userType + "&appKey=" + "YOUR_APP_KEY", "YOUR_ENCRYPTION_KEY"));
            // Each query string is encrypted and then URL-encoded, so the whole encoded string
            // follows "?" with no parameter name of its own.
            String userIdEncode = URLEncoder.encode(EncryptUtils.encrypt("userId=" + userId + "&appKey=" + "YOUR_APP_KEY", "YOUR_ENCRYPTION_KEY"));

            //根据商户判断url
            CommonResponse<UserInfo> currentUser = SessionCache.INSTANCE.getUserInfo();
            UserInfo currentUserResult;
            String odName;
            if (currentUser != null && (currentUserResult = currentUser.getResult()) != null) {
                odName = currentUserResult.getOdName();
            } else {
                odName = null;
            }
            // Empty odName and "sxzf" both choose SHARE_REGISTER_MERCHANT, and "sxzfp" chooses
            // SHARE_REGISTER_MERCHANTP. Any other odName leaves registerUrl at its initial "", so
            // type 100 then yields just "?" plus the encoded user id.
            if (TextUtils.isEmpty(odName)) {
                registerUrl = WebUrls.INSTANCE.getUrl(WebPage.SHARE_REGISTER_MERCHANT);
            } else if ("sxzfp".equals(odName)) {
                registerUrl = WebUrls.INSTANCE.getUrl(WebPage.SHARE_REGISTER_MERCHANTP);
            } else if ("sxzf".equals(odName)) {
                registerUrl = WebUrls.INSTANCE.getUrl(WebPage.SHARE_REGISTER_MERCHANT);
            }
            //注册url
            String agentUrl = WebUrls.INSTANCE.getUrl(WebPage.SHARE_REGISTER_AGENT);

            String url;
            // Type 100 links the merchant registration page with the encrypted userId. Types 101
            // and 102 link the agent page with the encrypted recommend code. Any other type gives
            // "", which later skips the share request.
            switch (type) {
                case 100:
                    url = registerUrl + "?" + userIdEncode;
                    break;
                case 101:
                case 102:
                    url = agentUrl + "?" + recommendCodeEncode;
                    break;
                default:
                    url = "";
                    break;
            }
            shareUrl = url;
            com.base.log.LogUtils.log("InvitationJoinActivity", "initBundleData shareUrl = " + shareUrl, userInfoResult.getOdName());
        }

        // The pager must be set up before the request is sent, so that showShareList finds
        // cardAdapter ready.
        presenter = new InvitationSharePresenter(this, this);
        setupViewPager();
        if (shareUrl.length() > 0) {
            InvitationSharePresenter sharePresenter = this.presenter;
            if (sharePresenter != null) {
                String odName = getResources().getString(R.string.odName);
                // odName here comes from a string resource, not from the user info. The second
                // argument is "2" for type 100 and "1" for every other type.
                sharePresenter.share(new InvitedShareRequest(odName, type == 100 ? "2" : "1"), shareUrl);
            }
        }
    }


    /**
     * Applies a 45 card elevation and a 0.2 shadow factor; both calls go through the same cached
     * R.id.viewPage view.
     */
    private final void setupViewPager() {
        cardAdapter = new CardPagerAdapter(this, shareList);
        CardPagerAdapter adapter = cardAdapter;
        if (adapter != null) {
            adapter.setCardElevation(45);
        }

        BezierViewPager pager = (BezierViewPager) this.findViewCached(R.id.viewPage);
        if (pager != null) {
            pager.setAdapter(cardAdapter);
        }

        BezierViewPager shadowPager = (BezierViewPager) this.findViewCached(R.id.viewPage);
        if (shadowPager != null) {
            shadowPager.setShadowFactor(0.2F);
        }

    }

    @Override
    public void initData() {
        BezierViewPager pager = (BezierViewPager) this.findViewCached(R.id.viewPage);
        if (pager != null) {
            // On each page change, currentPosition is updated before the dots are redrawn, because
            // updateIndicators uses it to pick the selected dot.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int state) {
                    InvitationJoinActivity.this.currentPosition = state;
                    InvitationJoinActivity.this.updateIndicators();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
        }

        Button joinButton = (Button) findViewCached(R.id.btnJoinShare);
        if (joinButton != null) {
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The size checks guard the get below; with no cards loaded yet, a tap does
                    // nothing.
                    if (shareList.size() > 0 && shareList.size() > InvitationJoinActivity.this.currentPosition) {
                        InvitedShareResponse currentShare = shareList.get(InvitationJoinActivity.this.currentPosition);
                        // Storage permission is requested only when this card's background image
                        // loaded; otherwise the user just sees a toast.
                        if (currentShare.isLoadImageSuccess()) {
                            InvitationJoinPermissions.requestStoragePermission(InvitationJoinActivity.this);
                        } else {
                            InvitationJoinActivity.this.showToast("图片加载失败");
                        }
                    }

                }
            });
        }

        CardPagerAdapter adapter = cardAdapter;
        if (adapter != null) {
            adapter.setOnItemLongClickListener(new CardPagerAdapter.OnItemLongClickListener() {
                @Override
                public final void onItemLongClick(int position) {
                    // Shows a long-press only when currentPosition is inside the list; the
                    // position argument itself is not used.
                    if (shareList.size() > 0 && shareList.size() > InvitationJoinActivity.this.currentPosition) {
                        InvitationJoinPermissions.requestStorageRationalePermission(InvitationJoinActivity.this);
                    }

                }
            });
        }

        adapter = cardAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new CardPagerAdapter.OnItemClickListener() {
                @Override
                public final void onClick(int position) {
                    // The web page opened is that of currentPosition, not of the clicked position
                    // argument, and only when the card has a non-empty link.
                    if (shareList.size() > 0 && shareList.size() > InvitationJoinActivity.this.currentPosition) {
                        String linkUrl = shareList.get(InvitationJoinActivity.this.currentPosition).getLinkUrl();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(InvitationJoinActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", linkUrl)});
                        }
                    }

                }
            });
        }

    }

    /**
     * Rebuilds the dot row from scratch each time. For example, with 3 cards and currentPosition
     * 1, the dots are 10, 22 and 10 dp wide, all 5 dp tall, with 5 dp margins on each side.
     */
    private final void updateIndicators() {
        LinearLayout indicatorLayout = (LinearLayout) this.findViewCached(R.id.indicator);
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }

        // With zero or one card, the row is left empty and no dots are drawn.
        if (shareList.size() <= 1) {
            return;
        } else {
            int index = 0;

            for (int count = shareList.size(); index < count; ++index) {
                View view = new View(this);
                LinearLayout.LayoutParams layoutParams;
                if (index == currentPosition) {
                    layoutParams = new LinearLayout.LayoutParams(DimensionsKt.dip(this, 22), DimensionsKt.dip(this, 5));
                    view.setBackgroundResource(R.drawable.indicator_selected);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DimensionsKt.dip(this, 10), DimensionsKt.dip(this, 5));
                    view.setBackgroundResource(R.drawable.indicator_default);
                }

                layoutParams.leftMargin = DimensionsKt.dip(this, 5);
                layoutParams.rightMargin = DimensionsKt.dip(this, 5);
                view.setLayoutParams(layoutParams);
                LinearLayout targetLayout = (LinearLayout) this.findViewCached(R.id.indicator);
                targetLayout.addView(view);
            }
        }

    }

    /**
     * Shows the PermissionRationale dialog, whose only button calls request.proceed().
     */
    public final void showStorageRationale(PermissionRequest request) {
        org.jetbrains.anko.AndroidDialogsKt.alert(this, new PermissionRationale(request)).show();
    }

    public final void showPermissionDeniedToast() {
        Toast toast = Toast.makeText(this, "拒绝文件读写权限将无法进行图片生成分享", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is handed to InvitationJoinPermissions with the activity, request
        // code and grant results.
        InvitationJoinPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before any share dialog has been built, results are not forwarded anywhere.
        if (this.shareDialog != null) {
            ShareDialog dialog = this.shareDialog;
            if (dialog != null) {
                dialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public final void generateShareImage() {
        // Picasso's blocking get() is not allowed on the main thread, so the work runs on
        // Schedulers.io(). The result is observed on the main thread because the share dialog
        // touches views.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter k) throws IOException {
                // The "share" cache folder is deleted first, so images from earlier runs are
                // removed before the new one is written.
                String folder = FileUtils.getCacheDirPath(InvitationJoinActivity.this.getApplicationContext()) + File.separator + "share";
                if (FileUtils.isFileExists(folder)) {
                    FileUtils.deleteDir(folder);
                }
                // The key is an MD5 of shareUrl, app version and position; this path has no ".jpg"
                // suffix, unlike saveImageToAlbum.
                String key = InvitationJoinActivity.this.buildCacheKey(InvitationJoinActivity.this.shareUrl, InvitationJoinActivity.this.currentPosition);
                String picname = folder + File.separator + key;
                String imgUrl = shareList.get(currentPosition).getImgUrl();
                // NO_CACHE skips Picasso's memory cache, so a fresh bitmap is decoded each time.
                // If loading throws, RxJava routes the error to the error consumer, which shows
                // "图片加载失败".
                Bitmap pic = Picasso.get().load(imgUrl).memoryPolicy(MemoryPolicy.NO_CACHE).get();
                // The QR code is square, with a side of half the background width. For example, a
                // 1080-pixel-wide image gets a 540 by 540 code.
                Bitmap qrcode = QrCodeUtils.createQrBitmap(shareUrl, pic.getWidth() / 2, pic.getWidth() / 2);
                Bitmap merged = BitmapUtils.mergeBitmap(pic, qrcode, 0.6F);
                // A path is emitted only when saving succeeds; on failure nothing is emitted, so
                // neither consumer runs and no dialog or toast appears.
                if (ImageUtils.save(merged, picname, Bitmap.CompressFormat.JPEG)) {
                    k.onNext(picname);
                }
                if (merged != null) {
                    merged.recycle();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object t) {
                showShareDialog((String) t);
            }

            public final void showShareDialog(String imgPath) {
                com.base.log.LogUtils.log("InvitationJoinActivity", "generateCodes imgPath = " + imgPath);
                // Shares the saved file as an image file, with the app id read from resources.
                ShareDialog.Builder builder = new ShareDialog.Builder(InvitationJoinActivity.this).setImage(imgPath, null).setShareType(ShareType.IMAGE_FILE).setWechatAppId(InvitationJoinActivity.this.getString(R.string.wx_app_id));
                // When the app name is "dgj", the dialog gets the QQ app id and four share targets
                // in four columns; any other app gets only the first two targets, in two columns.
                if (Intrinsics.areEqual(ActivityKt.getAppName(InvitationJoinActivity.this), "dgj")) {
                    builder.setQqAppId(InvitationJoinActivity.this.getString(R.string.qq_app_id));
                    builder.setShareItems(kotlin.collections.CollectionsKt.listOf(new ShareItem[]{new ShareItem(R.drawable.ssdk_oks_classic_wechat, "微信好友", SharePlatform.WECHAT), new ShareItem(R.drawable.ssdk_oks_classic_wechatmoments, "朋友圈", SharePlatform.WECHATMOMENT), new ShareItem(R.drawable.ssdk_oks_classic_qq, "QQ", SharePlatform.QQ), new ShareItem(R.drawable.ssdk_oks_classic_qzone, "QQ空间", SharePlatform.QZONE)}));
                    builder.setSpanCount(4);
                } else {
                    builder.setShareItems(kotlin.collections.CollectionsKt.listOf(new ShareItem[]{new ShareItem(R.drawable.ssdk_oks_classic_wechat, "微信好友", SharePlatform.WECHAT), new ShareItem(R.drawable.ssdk_oks_classic_wechatmoments, "朋友圈", SharePlatform.WECHATMOMENT)}));
                    builder.setSpanCount(2);
                }

                // Stored in the field before being shown, so onActivityResult can reach the dialog
                // while it is open.
                InvitationJoinActivity.this.shareDialog = builder.build();
                ShareDialog dialog = InvitationJoinActivity.this.shareDialog;
                if (dialog != null) {
                    dialog.showDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                InvitationJoinActivity.this.showToast("图片加载失败");
            }
        });
    }

    /**
     * Asks for confirmation first; the image is generated and saved only when the positive button
     * is pressed, and the cancel button uses the do-nothing CancelAction.
     */
    public final void saveImageToAlbum() {
        org.jetbrains.anko.AndroidDialogsKt.alert(this, new Function1() {
            @Override
            public Object invoke(Object receiver) {
                invoke((AlertBuilder<? extends DialogInterface>) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(AlertBuilder<? extends DialogInterface> builder) {
                builder.setTitle("提示");
                builder.setMessage("保存图片到本地相册");
                Function1 onConfirm = new Function1() {
                    @Override
                    public Object invoke(Object dialog) {
                        invoke((DialogInterface) dialog);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(DialogInterface dialog) {
                        // Expects shareList to hold an entry at currentPosition; the long-press
                        // handler checks this before asking for the permission.
                        boolean loadFailed = !InvitationJoinActivity.this.shareList.get(InvitationJoinActivity.this.currentPosition).isLoadImageSuccess();

                        if (loadFailed) {
                            InvitationJoinActivity.this.showToast("背景图片加载失败");
                        } else {
                            Observable.create(new ObservableOnSubscribe() {
                                @Override
                                public final void subscribe(ObservableEmitter k) throws IOException {
                                    String folder = FileUtils.getCacheDirPath(InvitationJoinActivity.this.getApplicationContext()) + File.separator + "share";
                                    if (FileUtils.isFileExists(folder)) {
                                        FileUtils.deleteDir(folder);
                                    }
                                    // Same key as generateShareImage plus ".jpg". Because the
                                    // folder is cleared first, only this file remains afterwards.
                                    String key = InvitationJoinActivity.this.buildCacheKey(InvitationJoinActivity.this.shareUrl, InvitationJoinActivity.this.currentPosition) + ".jpg";
                                    String picname = folder + File.separator + key;
                                    String imgUrl = shareList.get(currentPosition).getImgUrl();
                                    Bitmap pic = Picasso.get().load(imgUrl).memoryPolicy(MemoryPolicy.NO_CACHE).get();

                                    com.base.log.LogUtils.log("InvitationJoinActivity", "saveAlbum pic w = " + pic.getWidth() + ", h = " + pic.getHeight());
                                    Bitmap qrcode = QrCodeUtils.createQrBitmap(shareUrl, pic.getWidth() / 2, pic.getWidth() / 2);
                                    Bitmap merged = BitmapUtils.mergeBitmap(pic, qrcode, 0.6F);
                                    // As in generateShareImage, a failed save emits nothing, so
                                    // neither toast appears.
                                    if (ImageUtils.save(merged, picname, Bitmap.CompressFormat.JPEG)) {
                                        k.onNext(picname);
                                    }
                                    if (merged != null) {
                                        merged.recycle();
                                    }
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                                @Override
                                public void accept(Object t) {
                                    saveToAlbum((String) t);
                                }

                                public final void saveToAlbum(String imgPath) {
                                    com.base.log.LogUtils.log("InvitationJoinActivity", "saveAlbum imgPath = " + imgPath);
                                    // A null or empty path shows "图片保存失败" instead of touching the
                                    // media store.
                                    if (imgPath != null && !Intrinsics.areEqual(imgPath, "")) {
                                        File file = new File(imgPath);

                                        try {
                                            // insertImage copies the file into the system image
                                            // store, and the resulting URI string is only logged.
                                            // A FileNotFoundException is printed, and the scan
                                            // broadcast and success toast still follow.
                                            com.base.log.LogUtils.log("InvitationJoinActivity", "newpath=" + MediaStore.Images.Media.insertImage(App.Companion.getAppContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                        // The media scanner broadcast for this file is sent
                                        // through the application context, not the activity.
                                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                        intent.setData(Uri.fromFile(file));
                                        App.Companion.getAppContext().sendBroadcast(intent);
                                        InvitationJoinActivity.this.showToast("图片已保存至相册中");
                                    } else {
                                        InvitationJoinActivity.this.showToast("图片保存失败");
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) {
                                    InvitationJoinActivity.this.showToast("图片保存失败");
                                }
                            });
                        }

                    }
                };

                builder.positiveButton("确定", onConfirm);
                builder.negativeButton("取消", CancelAction.INSTANCE);
                builder.show();
            }
        });
    }

    @Override
    public void showLoading() {
        // Bit mask 1 makes the first parameter of showLoadingDialog use its default value.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String it) {
        // A null message is ignored rather than shown.
        if (it != null) {
            Toast toast = Toast.makeText(this, it, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * The parameter hides the field of the same name. The adapter gets this list, while
     * updateIndicators and the click handlers read the field shareList the adapter was built with.
     */
    @Override
    public void showShareList(List<InvitedShareResponse> shareList) {
        // A null list leaves the cards and dots unchanged.
        if (shareList != null) {
            CardPagerAdapter adapter = cardAdapter;
            if (adapter != null) {
                adapter.setShares(shareList);
            }

            updateIndicators();
        }

    }

    /**
     * Example input: "<shareUrl>_<versionName>_2" for the third card, hashed with
     * SecurityUtils.md5, so each URL, app version and card maps to its own file name.
     */
    private final String buildCacheKey(String shareUrl, int position) {
        String encryptStr = shareUrl + "_" + AppUtils.getAppVersionName(this.getApplicationContext()) + "_" + position;
        return SecurityUtils.md5(encryptStr);
    }

    private HashMap viewCache;

    @Override
    public View findViewCached(int p) {
        // The map is created lazily and keyed by the boxed view id.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(p);
        // A missing view is stored as null, so later calls miss the cache and look the id up
        // again.
        if (view == null) {
            view = findViewById(p);
            viewCache.put(p, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
