/*
 * Shows the details of one message, either a timely message (type "0") or an official one (type
 * "1"), both taken from the launching intent. initViews relies on the type and id set by
 * readIntentExtras; it creates the presenter and asks it to load, and the presenter answers
 * through the show methods. Opening an unread official message logs the read, and the flags set by
 * onReadLogInserted go back to the caller on exit when a list position was supplied. In timely
 * content, numbers of 11 digits that start with 1 become links, and tapping one dials through the
 * permission flow in CallPermissionKt.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.anko.IntentsKt;

public final class MessageDetailsActivity extends UenBaseActivity implements MessageDetailsContract.MessageDetailsView {

    public static final Companion Companion = new Companion(null);

    /** 接受消息实体 */
    private String type;
    /**
     * Empty when the intent has no "id" extra; sent to the presenter both to load the message and
     * to log its read.
     */
    private String id;
    /**
     * Starts from the "is_read" extra, becomes true once the read log returns, and is handed back
     * in the result.
     */
    private boolean isRead;
    /** 官方消息传递参数position */
    private int position = -1;
    /**
     * True only when the read-log response reports hasMsg "1"; returned to the caller as
     * "has_msg".
     */
    private boolean hasMessage;

    /**
     * Null until initViews runs, hence the null checks before every use.
     */
    private MessageDetailsContract.MessageDetailsPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_message_details;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String typeExtra = intent.getStringExtra("type");
            // A missing extra becomes "" rather than null, so the switch in initViews falls to its
            // default case; a switch on a null String would throw.
            type = typeExtra == null ? "" : typeExtra;
            String idExtra = intent.getStringExtra("id");
            id = idExtra == null ? "" : idExtra;
            isRead = intent.getBooleanExtra("is_read", false);
            // -1 means there is no list position, and then leaving the screen returns no result.
            position = intent.getIntExtra("position", -1);
        }
    }

    @Override
    public void initViews() {
        // Created before the switch, because its branches are the first to use the presenter.
        presenter = new MessageDetailsPresenter(this, this);
        String type = this.type;
        if (type != null) {
            switch (type) {
                // Timely message: the picture is hidden, and the content may contain numbers that
                // can be dialed.
                case "0": {
                    TextView centerView = (TextView) findViewCached(R.id.tvCenter);
                    if (centerView != null) {
                        centerView.setText("即时详情");
                    }
                    ImageView pictureView = (ImageView) findViewCached(R.id.ivMessagePicture);
                    if (pictureView != null) {
                        ViewUtils.hide(pictureView);
                    }
                    // 即时消息详情
                    String id = this.id;
                    if (id != null) {
                        MessageDetailsContract.MessageDetailsPresenter presenter = this.presenter;
                        if (presenter != null) {
                            presenter.loadTimelyMessage(id);
                        }
                    }
                    break;
                }
                // Official message: the picture is shown, and showOfficialMessageDetails may log
                // the read.
                case "1": {
                    TextView centerView = (TextView) findViewCached(R.id.tvCenter);
                    if (centerView != null) {
                        centerView.setText("官方详情");
                    }
                    ImageView pictureView = (ImageView) findViewCached(R.id.ivMessagePicture);
                    if (pictureView != null) {
                        ViewUtils.show(pictureView);
                    }
                    String id = this.id;
                    if (id != null) {
                        MessageDetailsContract.MessageDetailsPresenter presenter = this.presenter;
                        if (presenter != null) {
                            presenter.loadOfficialMessage(id);
                        }
                    }
                    break;
                }
                // Any other type leaves the title unset and loads nothing.
                default:
                    break;
            }
        }
    }

    /**
     * 即时消息详情
     */
    @Override
    public void showTimelyMessageDetails(TimelyMessageDetailsResponse response) {
        // A null response leaves the screen as it was.
        if (response == null) {
            return;
        }
        TextView timeView = (TextView) findViewCached(R.id.tvMessageTime);
        if (timeView != null) {
            timeView.setText(response.getCreateTime());
        }
        // 此处可能涉及到拨打电话功能
        if (!StringsKt.isBlank(response.getContent())) {
            TextView contentView = (TextView) findViewCached(R.id.tvMessageContent);
            if (contentView != null) {
                // A transparent highlight keeps a tapped link from showing a colored background.
                contentView.setHighlightColor(Color.TRANSPARENT);
            }
            TextView contentView1 = (TextView) findViewCached(R.id.tvMessageContent);
            if (contentView1 != null) {
                contentView1.setText(linkifyPhoneNumbers(response.getContent()));
            }
            TextView contentView2 = (TextView) findViewCached(R.id.tvMessageContent);
            if (contentView2 != null) {
                // Without LinkMovementMethod the TextView does not pass taps to its
                // ClickableSpans, so the numbers would not respond.
                contentView2.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 官方消息详情
     */
    @Override
    public void showOfficialMessageDetails(OfficialMessageDetailsResponse response) {
        if (response == null) {
            return;
        }
        TextView contentView = (TextView) findViewCached(R.id.tvMessageContent);
        if (contentView != null) {
            contentView.setText(response.getMsgContent());
        }
        TextView timeView = (TextView) findViewCached(R.id.tvMessageTime);
        if (timeView != null) {
            timeView.setText(response.getMsgTime());
        }

        // 官方消息详情，如果没有读取，就传递参数，标记为已读
        if (!isRead) {
            CommonResponse<UserInfo> userInfo = SessionCache.INSTANCE.getUserInfo();
            if (userInfo != null) {
                UserInfo result = userInfo.getResult();
                if (result != null) {
                    String userId = result.getUserId();
                    if (userId != null) {
                        MessageDetailsContract.MessageDetailsPresenter presenter = this.presenter;
                        if (presenter != null) {
                            String id = this.id;
                            // After readIntentExtras, id is "" rather than null unless the intent
                            // itself was null.
                            if (id == null) {
                                Intrinsics.throwNpe();
                            }
                            presenter.insertReadLog(id, userId);
                        }
                    }
                }
            }
        }
    }

    /**
     * 标记是否有未读官方消息
     */
    @Override
    public void onReadLogInserted(InsertReadLogResponse response) {
        // Marks the message read whatever the response; a null response or any hasMsg other than
        // "1" leaves hasMessage false.
        isRead = true;
        hasMessage = "1".equals(response != null ? response.getHasMsg() : null);
    }

    @Override
    public void back(View view) {
        // Only official messages opened with a position report back. Example: a message opened
        // unread at position 3 whose read log returns hasMsg "1" gives a result of position 3,
        // is_read true and has_msg true.
        if ("1".equals(type) && position != -1) {
            Intent data = new Intent();
            data.putExtra("position", position);
            data.putExtra("is_read", isRead);
            data.putExtra("has_msg", hasMessage);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as back(), before super.onBackPressed finishes the activity, so the
        // caller still receives it.
        if ("1".equals(type) && position != -1) {
            Intent data = new Intent();
            data.putExtra("position", position);
            data.putExtra("is_read", isRead);
            data.putExtra("has_msg", hasMessage);
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    /**
     * 拨打电话
     */
    public final void callPhone(String phoneNumber) {
        // A null number throws a NullPointerException instead of dialing.
        if (phoneNumber == null) {
            Intrinsics.throwNpe();
        }
        // Anko's makeCall dials the number directly, which needs CALL_PHONE; this is why link taps
        // go through CallPermissionKt.
        IntentsKt.makeCall(this, phoneNumber);
    }

    /**
     * 显示权限说明
     */
    public final void showCallPermissionRationale(permissions.dispatcher.PermissionRequest request) {
        // One-button dialog whose button calls request.proceed(); for a CallPhonePermissionRequest
        // this opens the system permission prompt.
        AlertDialog dialog = (AlertDialog) org.jetbrains.anko.AndroidDialogsKt.alert(this, "请确认提供通话权限以便进行拨号", "提示",
                (kotlin.jvm.functions.Function1) builder -> {
                    ((org.jetbrains.anko.AlertBuilder) builder).positiveButton("我知道了", (kotlin.jvm.functions.Function1) it -> {
                        request.proceed();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }).build();
        // Not cancelable, so the button is the only way out and the permission request always
        // follows.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示拒绝拨打电话权限提示
     */
    public final void showCallPermissionDenied() {
        Toast toast = Toast.makeText(this, "拒绝通话权限将无法进行拨号", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded, and the handler ignores request codes other than
        // CallPermissionKt's.
        CallPermissionKt.onCallPhonePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Wraps each match in a blue, underlined clickable span. The span starts where that match
     * occurs in the text and runs 11 characters. For example, in content starting "Tel: "
     * followed by a number, the span covers indices 5 to 16.
     */
    private final SpannableString linkifyPhoneNumbers(String text) {
        SpannableString ssb = new SpannableString(text);
        List<String> phoneNumbers = findPhoneNumbers(text);
        if (!phoneNumbers.isEmpty()) {
            int size = phoneNumbers.size();
            // Each search starts after the previous match, so identical numbers map to their
            // successive occurrences. In "10000000000 or 10000000000" the first span is 0 to 11,
            // the search resumes at 11, and the second span is 15 to 26.
            int searchFrom = 0;
            for (int index = 0; index < size; index++) {
                // Copied into a local that the click handler can capture, so each span reads its
                // own number.
                int phoneIndex = index;
                int start = text.indexOf(phoneNumbers.get(index), searchFrom);
                // 11 is the match length fixed by the pattern in findPhoneNumbers: a 1 followed by
                // ten digits.
                searchFrom = start + 11;
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String tel = phoneNumbers.get(phoneIndex);
                        com.base.log.LogUtils.log("MessageDetailsActivity", "tel = " + tel);
                        // A tap starts the permission flow, which dials at once if CALL_PHONE is
                        // already held and otherwise asks first.
                        if (!StringsKt.isBlank(tel) && tel.length() == 11) {
                            // 封装好了的拨打电话权限申请方法
                            CallPermissionKt.callPhoneWithPermission(MessageDetailsActivity.this, tel);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE); // 设置文字颜色
                        ds.setUnderlineText(true); // 设置下划线
                    }
                }, start, start + 11,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * 查找符合手机号的字符串
     *
     * @param content 原始字符串
     * @return 结果
     */
    private final List<String> findPhoneNumbers(String content) {
        List<String> list = new ArrayList<>();
        // Matches a 1 followed by any ten digits, even inside a longer run of digits; in
        // "112345678901" it takes the first eleven characters and leaves the final 1.
        String phonePattern = "[1]\\d{10}"; // "[1]"代表第1位为数字1，"\\d{10}"代表后面是可以是0～9的数字，有10位。
        Pattern p = Pattern.compile(phonePattern);
        Matcher m = p.matcher(content);
        // Matches come without overlap and in text order, which the forward scan in
        // linkifyPhoneNumbers relies on.
        while (m.find()) {
            String group = m.group();
            com.base.log.LogUtils.log("MessageDetailsActivity", "find = " + group);
            list.add(group);
        }
        return list;
    }

    @Override
    public void initData() {}

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void showToast(String info) {
        if (info == null) {
            return;
        }
        Toast toast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Map from view id to the view found for it, built on first use.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        // Null lookups are stored too, but get returns null for them, so missing views are
        // searched again on each call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
