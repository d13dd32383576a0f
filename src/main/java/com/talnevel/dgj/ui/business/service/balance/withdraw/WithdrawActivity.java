/*
 * Drives the cash-withdrawal screen: it loads the withdrawable balance and limits, checks the
 * typed amount as it changes, asks for a fee quote, and then collects a withdrawal password for
 * verification. readIntentExtras must have filled userInfo before initViews runs, because
 * initViews creates the WithdrawPresenter and immediately requests the balance info, which needs
 * the user's org id. That info arrives in onWithdrawSuccess and is kept in withdrawalResponse,
 * which the text watcher and the click handler both read. Each acceptable edit asks for a quote,
 * and onPreWithdrawLoaded stores its appPayId and realWithdrawAmount for the password step. After
 * onPwdVerified the results screen opens with request code 100, and a RESULT_OK return reloads the
 * balance.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.password.WithdrawalPwdActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.util.DecimalDigitsFilter;
import com.talnevel.dgj.util.crypto.SymCiphers;
import com.talnevel.dgj.util.common.CardNoMasker;
import com.talnevel.dgj.util.common.FormValidator;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.widget.CircleImageView;
import com.talnevel.dgj.widget.SimpleTextWatcher;
import com.talnevel.dgj.widget.WithdrawalPasswordDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class WithdrawActivity extends UenBaseActivity implements View.OnClickListener, WithdrawContract.WithdrawView {
    public static final Companion COMPANION = new Companion(null);

    /**
     * Recreated on every accepted withdraw tap and kept so the password-error alert can clear it,
     * onPwdVerified can dismiss it and onDestroy can close it.
     */
    private WithdrawalPasswordDialog passwordDialog;
    private WithdrawPresenter presenter;
    /**
     * Last balance and limit info from onWithdrawSuccess; it is null until the first load returns,
     * and the balance checks treat a null response like an empty balance.
     */
    private WithdrawalResponse withdrawalResponse;
    private UserInfo userInfo;
    /**
     * Net amount from the latest fee quote, passed to each new password dialog; it is null if no
     * quote has arrived yet.
     */
    private String realWithdrawAmount;
    /**
     * Payment id from the latest quote. It is reset to empty whenever the amount text changes and
     * after verification, so it belongs to the last quoted amount or is empty while a new quote is
     * pending.
     */
    private String appPayId = "";

    /**
     * Maps view ids to views for findViewCached; it is created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Static accessor that lets PasswordErrorDialogAction's retry button reach the private dialog
     * field; it may return null.
     */
    public static final WithdrawalPasswordDialog getPasswordDialog(WithdrawActivity activity) {
        return activity.passwordDialog;
    }

    @Override
    public void readIntentExtras() {
        // Takes the user from SessionCache rather than from the intent. When the cache or its
        // result is null, the previous userInfo is left unchanged, so a refresh never clears it.
        CommonResponse<UserInfo> commonResponse = SessionCache.INSTANCE.getUserInfo();
        if (commonResponse != null) {
            UserInfo userInfo = commonResponse.getResult();
            if (userInfo != null) {
                this.userInfo = userInfo;
            }
        }
    }

    @Override
    public void initViews() {
        // With the share-economy option on, the two share-economy links are shown and the
        // withdrawal-agreement link is hidden. With it off, both share-economy links are hidden
        // and the agreement link keeps its layout visibility.
        if (AppConfigUtil.isShareEconomyEnabled()) {
            TextView tvShareEconomy = (TextView) findViewCached(R.id.tvShareEconomy);
            Intrinsics.checkExpressionValueIsNotNull(tvShareEconomy, "tvShareEconomy");
            ViewUtils.show(tvShareEconomy);
            TextView tvFreelancerOnline = (TextView) findViewCached(R.id.tvFreelancerOnline);
            Intrinsics.checkExpressionValueIsNotNull(tvFreelancerOnline, "tvFreelancerOnline");
            ViewUtils.show(tvFreelancerOnline);
            TextView tvWithdrawalAgreement = (TextView) findViewCached(R.id.tvWithdrawalAgreement);
            Intrinsics.checkExpressionValueIsNotNull(tvWithdrawalAgreement, "tvWithdrawalAgreement");
            ViewUtils.hide(tvWithdrawalAgreement);
        } else {
            TextView tvShareEconomy = (TextView) findViewCached(R.id.tvShareEconomy);
            Intrinsics.checkExpressionValueIsNotNull(tvShareEconomy, "tvShareEconomy");
            ViewUtils.hide(tvShareEconomy);
            TextView tvFreelancerOnline = (TextView) findViewCached(R.id.tvFreelancerOnline);
            Intrinsics.checkExpressionValueIsNotNull(tvFreelancerOnline, "tvFreelancerOnline");
            ViewUtils.hide(tvFreelancerOnline);
        }
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        if (tvCenter != null) {
            // The centre title is set in code to the withdrawal label.
            tvCenter.setText("提现");
        }
        // FLAG_SECURE blocks screenshots and screen recording of this screen, which shows card and
        // balance details.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ImageView ivRight = (ImageView) findViewCached(R.id.ivRight);
        if (ivRight != null) {
            ivRight.setImageResource(R.drawable.iv_question_mark);
        }
        // The presenter must exist before requestWithdrawInfo runs, because that method silently
        // does nothing while presenter is null.
        this.presenter = new WithdrawPresenter(this, this);
        requestWithdrawInfo();
    }

    private final void requestWithdrawInfo() {
        UserInfo userInfo = this.userInfo;
        // The balance request is sent only when userInfo and its org id are both present;
        // otherwise nothing loads and no message is shown.
        if (userInfo != null) {
            String str = userInfo.getOrgId();
            if (str != null) {
                WithdrawPresenter withdrawPresenter = this.presenter;
                if (withdrawPresenter != null) {
                    withdrawPresenter.loadWithdrawal(new CommonOrgIdReq(str));
                }
            }
        }
    }

    @Override
    public void initData() {
        ((ImageView) findViewCached(R.id.ivRight)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvAllWithdrawal)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvWithdrawalAgreement)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvInvoiceState)).setOnClickListener(this);
        ((Button) findViewCached(R.id.btnWithdraw)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvShareEconomy)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvFreelancerOnline)).setOnClickListener(this);
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by identity.
        EditText editText = (EditText) findViewCached(R.id.etWithdrawAmount);
        Intrinsics.checkExpressionValueIsNotNull(editText, "etWithdrawAmount");
        // Installs the filter built by DecimalDigitsFilter.create(2) as the field's only input
        // filter, replacing any filters set in the layout.
        editText.setFilters(new InputFilter[]{new DecimalDigitsFilter().create(2)});
        EditText etWithdrawAmount = (EditText) findViewCached(R.id.etWithdrawAmount);
        // Runs on every edit. It clears the previous quote and restores the grey balance hint,
        // then stops at the first failing check. When the amount passes the minimum and maximum,
        // it requests a new fee quote.
        etWithdrawAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                WithdrawalResponse withdrawalResponse = WithdrawActivity.this.withdrawalResponse;
                // With no loaded balance there is nothing to compare against, so edits are ignored
                // and any old fee text stays.
                if (TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getBalance() : null)) {
                    return;
                }
                WithdrawalResponse currentResponse = WithdrawActivity.this.withdrawalResponse;
                // A zero balance also ends the check early, before the fee lines and appPayId are
                // cleared.
                if (currentResponse != null ? Double.parseDouble(currentResponse.getBalance()) == ((double) 0) : false) {
                    return;
                }
                TextView textView = (TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawalTotalFee);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvWithdrawalTotalFee");
                textView.setText("");
                TextView tvWithdrawalFee = (TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawalFee);
                Intrinsics.checkExpressionValueIsNotNull(tvWithdrawalFee, "tvWithdrawalFee");
                tvWithdrawalFee.setText("");
                // Clearing appPayId ties each payment id to one amount; a withdraw tap uses the
                // empty id until a quote for the new text arrives.
                WithdrawActivity.this.appPayId = "";
                TextView tvWithdrawBalance = (TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawBalance);
                Intrinsics.checkExpressionValueIsNotNull(tvWithdrawBalance, "tvWithdrawBalance");
                StringBuilder sb = new StringBuilder();
                sb.append("可提余额");
                WithdrawalResponse balanceResponse = WithdrawActivity.this.withdrawalResponse;
                sb.append(balanceResponse != null ? balanceResponse.getBalance() : null);
                sb.append('元');
                // Restores the normal hint, e.g. a balance of "125.30" shows the available-balance
                // label with 125.30 and the yuan sign, undoing any earlier red warning.
                tvWithdrawBalance.setText(sb.toString());
                ((TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawBalance)).setTextColor(Color.parseColor("#A2A2A2"));
                // Empty text, text starting with a dot, or a value of zero skips the limit checks
                // and the quote. The dot test comes before parsing because a lone "." does not
                // parse as a double; "0.00" parses to 0.0 and returns here.
                if (TextUtils.isEmpty(s) || StringsKt.startsWith(String.valueOf(s), ".", false) || Double.parseDouble(String.valueOf(s)) == 0.0d) {
                    return;
                }
                WithdrawalResponse withdrawalResponse1 = WithdrawActivity.this.withdrawalResponse;
                String minWithdrawAmount = withdrawalResponse1 != null ? withdrawalResponse1.getMinWithdrawAmount() : null;
                // A missing or blank minimum means no lower bound. With minimum "10", typing 5
                // turns the balance line into a red below-minimum warning and requests no quote.
                if (minWithdrawAmount != null && !StringsKt.isBlank(minWithdrawAmount)) {
                    if (Double.parseDouble(String.valueOf(s)) < Double.parseDouble(WithdrawActivity.this.withdrawalResponse.getMinWithdrawAmount())) {
                        TextView textView1 = (TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawBalance);
                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvWithdrawBalance");
                        textView1.setText("输入金额不能小于最小可提金额");
                        ((TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawBalance)).setTextColor(Color.RED);
                        return;
                    }
                }
                WithdrawalResponse withdrawalResponse2 = WithdrawActivity.this.withdrawalResponse;
                String maxWithdrawAmount = withdrawalResponse2 != null ? withdrawalResponse2.getMaxWithdrawAmount() : null;
                // Likewise, a blank maximum means no upper bound. Above it, a red above-maximum
                // warning replaces the hint; the balance itself is not compared here.
                if (maxWithdrawAmount != null && !StringsKt.isBlank(maxWithdrawAmount)) {
                    if (Double.parseDouble(String.valueOf(s)) > Double.parseDouble(WithdrawActivity.this.withdrawalResponse.getMaxWithdrawAmount())) {
                        TextView textView2 = (TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawBalance);
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvWithdrawBalance");
                        textView2.setText("输入金额不能大于最大可提金额");
                        ((TextView) WithdrawActivity.this.findViewCached(R.id.tvWithdrawBalance)).setTextColor(Color.RED);
                        return;
                    }
                }
                UserInfo currentUser = WithdrawActivity.this.userInfo;
                if (currentUser != null) {
                    String str = currentUser.getOrgId();
                    if (str != null) {
                        WithdrawPresenter withdrawPresenter = WithdrawActivity.this.presenter;
                        if (withdrawPresenter != null) {
                            // The quote request carries the field text exactly as typed, e.g.
                            // "12.50", not a reformatted number, together with the user's org id.
                            withdrawPresenter.requestPreWithdraw(new WithdrawCashPreRequest(str, s != null ? s.toString() : null));
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CommonEvent commonEvent) {
        Intrinsics.checkParameterIsNotNull(commonEvent, "event");
        // Only CODE_REFRESH_USER_INFO is handled. It rereads the cached user, so later checks such
        // as hasWithdrawPwd use the refreshed user, but it does not reload the balance; other
        // codes are ignored.
        EventCode code = commonEvent.getCode();
        switch (code) {
            case CODE_REFRESH_USER_INFO:
                readIntentExtras();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with each cached view in turn; a view that matches none of
        // them does nothing.
        if (Intrinsics.areEqual(v, (ImageView) findViewCached(R.id.ivRight))) {
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.WITHDRAWAL_HELP))});
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvAllWithdrawal))) {
            //全部提现
            WithdrawalResponse withdrawalResponse = this.withdrawalResponse;
            // Fills the field with the whole balance only when the balance parses above zero. The
            // resulting text change runs the watcher, which validates the amount and requests a
            // quote.
            if (TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getBalance() : null)) {
                showToast("余额不足");
            } else {
                WithdrawalResponse withdrawalResponse2 = this.withdrawalResponse;
                Double valueOf = withdrawalResponse2 != null ? Double.parseDouble(withdrawalResponse2.getBalance()) : null;
                if (valueOf == null) {
                    Intrinsics.throwNpe();
                }
                if (valueOf > 0) {
                    EditText editText = (EditText) findViewCached(R.id.etWithdrawAmount);
                    WithdrawalResponse withdrawalResponse3 = this.withdrawalResponse;
                    editText.setText(withdrawalResponse3 != null ? withdrawalResponse3.getBalance() : null);
                    EditText editText2 = (EditText) findViewCached(R.id.etWithdrawAmount);
                    WithdrawalResponse withdrawalResponse4 = this.withdrawalResponse;
                    Integer valueOf2 = withdrawalResponse4 != null ? Integer.valueOf(withdrawalResponse4.getBalance().length()) : null;
                    if (valueOf2 == null) {
                        Intrinsics.throwNpe();
                    }
                    // Places the cursor after the inserted balance, e.g. a balance of "125.30"
                    // puts it at index 6.
                    editText2.setSelection(valueOf2.intValue());
                }
            }
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvWithdrawalAgreement))) {
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.WITHDRAWAL_AGREEMENT)), TuplesKt.to("show_title_bar", true)});
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvShareEconomy))) {
            // The share-economy link opens the same agreement page as the agreement link, with the
            // title bar shown.
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.WITHDRAWAL_AGREEMENT)), TuplesKt.to("show_title_bar", true)});
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvFreelancerOnline))) {
            // The freelancer link opens the SHARE_ECONOMY page with the title bar shown.
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.SHARE_ECONOMY)), TuplesKt.to("show_title_bar", true)});
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvInvoiceState))) {
            Class<CommonWebActivity> cls = CommonWebActivity.class;
            Pair[] pairArr = new Pair[1];
            StringBuilder sb = new StringBuilder();
            // Builds the invoice-state URL with the user's channel type as the type query value.
            // StringBuilder appends the text "null" when there is no user or channel type.
            sb.append(WebUrls.INSTANCE.getUrl(WebPage.INVOICE_STATE));
            sb.append("?type=");
            UserInfo userInfo = this.userInfo;
            sb.append(userInfo != null ? userInfo.getChannelType() : null);
            pairArr[0] = TuplesKt.to("url", sb.toString());
            AnkoInternals.internalStartActivity(this, cls, pairArr);
        } else if (Intrinsics.areEqual(v, (Button) findViewCached(R.id.btnWithdraw))) {
            //提现按钮
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) findViewCached(R.id.cbWithdrawalAgreement);
            Intrinsics.checkExpressionValueIsNotNull(appCompatCheckBox, "cbWithdrawalAgreement");
            // The agreement checkbox comes first: nothing else is validated until it is checked.
            if (!appCompatCheckBox.isChecked()) {
                showToast("请先阅读并同意提现协议");
                return;
            }
            EditText editText3 = (EditText) findViewCached(R.id.etWithdrawAmount);
            Intrinsics.checkExpressionValueIsNotNull(editText3, "etWithdrawAmount");
            Editable text = editText3.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            // Validation is repeated here on the trimmed field text, independently of the live
            // checks in the text watcher.
            final String amount = StringsKt.trim((CharSequence) text).toString();
            if (TextUtils.isEmpty(amount)) {
                showToast("请输入提现金额");
                return;
            } else if (StringsKt.startsWith(amount, ".", false)) {
                showToast("请输入正确金额格式");
                return;
            } else if (amount.length() > 1 && StringsKt.startsWith(amount, "0", false) && amount.charAt(1) != '.') {
                showToast("请输入正确金额格式");
                return;
            } else {
                WithdrawalResponse withdrawalResponse5 = this.withdrawalResponse;
                if (!TextUtils.isEmpty(withdrawalResponse5 != null ? withdrawalResponse5.getAccountType() : null)) {
                    WithdrawalResponse withdrawalResponse6 = this.withdrawalResponse;
                    if (!TextUtils.isEmpty(withdrawalResponse6 != null ? withdrawalResponse6.getInvokeStatus() : null)) {
                        WithdrawalResponse withdrawalResponse7 = this.withdrawalResponse;
                        String str = null;
                        // When both the account type and the invoke status are "0", the loaded
                        // remark is shown in a notice dialog and the withdrawal stops. A null
                        // remark shows nothing but still stops it, and any other combination
                        // continues.
                        if (Intrinsics.areEqual(withdrawalResponse7 != null ? withdrawalResponse7.getAccountType() : null, "0")) {
                            WithdrawalResponse withdrawalResponse8 = this.withdrawalResponse;
                            if (withdrawalResponse8 != null) {
                                str = withdrawalResponse8.getInvokeStatus();
                            }
                            if (Intrinsics.areEqual(str, "0")) {
                                WithdrawalResponse withdrawalResponse9 = this.withdrawalResponse;
                                showNoticeDialog(withdrawalResponse9 != null ? withdrawalResponse9.getInvokeRemark() : null);
                                return;
                            }
                        }
                    }
                }
                WithdrawalResponse withdrawalResponse10 = this.withdrawalResponse;
                // The loaded fields are required in turn, balance, then maximum, then minimum; the
                // first missing one is reported and ends the click.
                if (TextUtils.isEmpty(withdrawalResponse10 != null ? withdrawalResponse10.getBalance() : null)) {
                    showToast("提现余额不能为空");
                } else {
                    WithdrawalResponse withdrawalResponse11 = this.withdrawalResponse;
                    if (TextUtils.isEmpty(withdrawalResponse11 != null ? withdrawalResponse11.getMaxWithdrawAmount() : null)) {
                        showToast("最大提现金额不能为空");
                    } else {
                        WithdrawalResponse withdrawalResponse12 = this.withdrawalResponse;
                        if (TextUtils.isEmpty(withdrawalResponse12 != null ? withdrawalResponse12.getMinWithdrawAmount() : null)) {
                            showToast("最小提现金额不能为空");
                        } else {
                            WithdrawalResponse withdrawalResponse13 = this.withdrawalResponse;
                            Double valueOf3 = withdrawalResponse13 != null ? Double.parseDouble(withdrawalResponse13.getBalance()) : null;
                            if (valueOf3 == null) {
                                Intrinsics.throwNpe();
                            }
                            // The checks run in this order: non-positive balance, amount above the
                            // balance, above the per-withdrawal maximum, below the minimum. With
                            // balance 200, max 100 and min 10, an amount of 150 fails on the
                            // maximum, 5 fails on the minimum and 50 passes.
                            if (valueOf3.doubleValue() <= ((double) 0)) {
                                showToast("提现余额不足");
                                return;
                            } else if (Double.parseDouble(amount) > Double.parseDouble(this.withdrawalResponse.getBalance())) {
                                showToast("提现余额不足");
                            } else if (Double.parseDouble(amount) > Double.parseDouble(this.withdrawalResponse.getMaxWithdrawAmount())) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("单笔提现金额不能大于");
                                WithdrawalResponse withdrawalResponse14 = this.withdrawalResponse;
                                sb2.append(withdrawalResponse14 != null ? withdrawalResponse14.getMaxWithdrawAmount() : null);
                                showToast(sb2.toString());
                            } else if (Double.parseDouble(amount) < Double.parseDouble(this.withdrawalResponse.getMinWithdrawAmount())) {
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("单笔提现金额不能小于");
                                WithdrawalResponse withdrawalResponse15 = this.withdrawalResponse;
                                sb3.append(withdrawalResponse15 != null ? withdrawalResponse15.getMinWithdrawAmount() : null);
                                showToast(sb3.toString());
                            } else {
                                WithdrawalResponse withdrawalResponse16 = this.withdrawalResponse;
                                String maxWithdrawCount;
                                // maxWithdrawCount must parse to at least 1; a value of "0" ends
                                // the click with the count-exceeded toast.
                                Integer valueOf4 = withdrawalResponse16 != null && (maxWithdrawCount = withdrawalResponse16.getMaxWithdrawCount()) != null ? Integer.valueOf(Integer.parseInt(maxWithdrawCount)) : null;
                                if (valueOf4 == null) {
                                    Intrinsics.throwNpe();
                                }
                                if (valueOf4.intValue() < 1) {
                                    showToast("提现次数超限");
                                    return;
                                }
                                UserInfo userInfo2 = this.userInfo;
                                // Only a hasWithdrawPwd of "1" opens password entry. Any other
                                // value, including null, leads to the set-password prompt instead.
                                if (Intrinsics.areEqual(userInfo2 != null ? userInfo2.getHasWithdrawPwd() : null, "1")) {
                                    // A new dialog is created on every tap with the latest quoted
                                    // net amount. It replaces the stored reference; the previous
                                    // dialog is not dismissed here.
                                    this.passwordDialog = WithdrawalPasswordDialog.Companion.newInstance(this.realWithdrawAmount);
                                    WithdrawalPasswordDialog withdrawalPasswordDialog = this.passwordDialog;
                                    if (withdrawalPasswordDialog != null) {
                                        // The tag "wp" identifies the dialog in the fragment
                                        // manager.
                                        withdrawalPasswordDialog.show(getSupportFragmentManager(), "wp");
                                    }
                                    WithdrawalPasswordDialog withdrawalPasswordDialog2 = this.passwordDialog;
                                    if (withdrawalPasswordDialog2 != null) {
                                        final class PasswordConfirmAction extends Lambda implements Function1 {
                                            @Override
                                            public Object invoke(Object obj) {
                                                onConfirm((String) obj);
                                                return Unit.INSTANCE;
                                            }

                                            public final void onConfirm(String it) {
                                                Intrinsics.checkParameterIsNotNull(it, "it");
                                                UserInfo userInfo = WithdrawActivity.this.userInfo;
                                                if (userInfo != null) {
                                                    String orgId = userInfo.getOrgId();
                                                    if (orgId != null) {
                                                        WithdrawPresenter withdrawPresenter = WithdrawActivity.this.presenter;
                                                        if (withdrawPresenter != null) {
                                                            // Sends the org id, the amount captured at tap time,
                                                            // and the password encrypted with AES using the
                                                            // aes_key string resource. appPayId is read when the
                                                            // user confirms, not when the dialog opened, so a
                                                            // quote that arrives in between is used.
                                                            withdrawPresenter.checkWithdrawPwd(new WithdrawalPwdRequest(orgId, amount, WithdrawActivity.this.appPayId, SymCiphers.encryptWithAes(it, getString(R.string.aes_key))));
                                                        }
                                                    }
                                                }
                                            }

                                            PasswordConfirmAction() {
                                                super(1);
                                            }
                                        }
                                        withdrawalPasswordDialog2.setOnConfirmClickListener((Function1) new PasswordConfirmAction());
                                    }
                                } else {
                                    // Users without a withdrawal password never see the password
                                    // dialog; the prompt offers the screen for setting one.
                                    showSetPasswordDialog();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onWithdrawSuccess(WithdrawalResponse withdrawalResponse) {
        // A null response is ignored, leaving the previous data and views in place.
        if (withdrawalResponse != null) {
            this.withdrawalResponse = withdrawalResponse;
            CircleImageView ivBankLogo = (CircleImageView) findViewCached(R.id.ivBankLogo);
            if (ivBankLogo != null) {
                ContextKt.loadImageWithPlaceholder((ImageView) ivBankLogo, "WithdrawActivity", withdrawalResponse.getBankImage());
            }
            TextView tvBankName = (TextView) findViewCached(R.id.tvBankName);
            Intrinsics.checkExpressionValueIsNotNull(tvBankName, "tvBankName");
            tvBankName.setText(withdrawalResponse.getBankName());
            TextView tvBankType = (TextView) findViewCached(R.id.tvBankType);
            Intrinsics.checkExpressionValueIsNotNull(tvBankType, "tvBankType");
            // The card-type label is always the fixed savings-card text, whatever card the
            // response describes.
            tvBankType.setText("储蓄卡");
            TextView tvBankCardNum = (TextView) findViewCached(R.id.tvBankCardNum);
            Intrinsics.checkExpressionValueIsNotNull(tvBankCardNum, "tvBankCardNum");
            // Only the masked card number from CardNoMasker is put on screen.
            tvBankCardNum.setText(CardNoMasker.mask(withdrawalResponse.getBankCardNo()));
            TextView tvWithdrawBalance = (TextView) findViewCached(R.id.tvWithdrawBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvWithdrawBalance, "tvWithdrawBalance");
            // Resets the balance line to the grey available-balance text, clearing any red warning
            // left by the watcher.
            tvWithdrawBalance.setText("可提余额" + withdrawalResponse.getBalance() + "元");
            ((TextView) findViewCached(R.id.tvWithdrawBalance)).setTextColor(Color.parseColor("#A2A2A2"));
            String accountType = withdrawalResponse.getAccountType();
            // 48 is "0".hashCode(), and equals confirms the match. Account type "0" shows the
            // invoice-state link, which nothing in this class hides again.
            if (accountType != null && accountType.hashCode() == 48 && accountType.equals("0")) {
                TextView tvInvoiceState = (TextView) findViewCached(R.id.tvInvoiceState);
                Intrinsics.checkExpressionValueIsNotNull(tvInvoiceState, "tvInvoiceState");
                ViewUtils.show(tvInvoiceState);
            }
        }
    }

    @Override
    public void onQueryStart() {
        // Disables the withdraw button. onPreWithdrawLoaded is the only method here that enables
        // it again, and it does so even for a null response.
        Button button = (Button) findViewCached(R.id.btnWithdraw);
        if (button != null) {
            button.setEnabled(false);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPreWithdrawLoaded(WithdrawCashPreResponse withdrawCashPreResponse) {
        Button button = (Button) findViewCached(R.id.btnWithdraw);
        if (button != null) {
            button.setEnabled(true);
        }
        if (withdrawCashPreResponse != null) {
            // A missing payment id is stored as empty text rather than null; realWithdrawAmount is
            // stored as returned, even if null.
            String str = withdrawCashPreResponse.getAppPayId();
            if (str == null) {
                str = "";
            }
            this.appPayId = str;
            this.realWithdrawAmount = withdrawCashPreResponse.getRealWithdrawAmount();
            String accountType = withdrawCashPreResponse.getAccountType();
            if (accountType != null) {
                // Switches on the account type's hash, 48 for "0" and 49 for "1", then confirms
                // with equals; any other type updates no fee text.
                switch (accountType.hashCode()) {
                    case 48:
                        if (accountType.equals("0")) {
                            TextView tvWithdrawalFee = (TextView) findViewCached(R.id.tvWithdrawalFee);
                            Intrinsics.checkExpressionValueIsNotNull(tvWithdrawalFee, "tvWithdrawalFee");
                            // Type "0" shows only the per-withdrawal fee, and the total line
                            // cleared by the watcher stays empty.
                            tvWithdrawalFee.setText("单笔提现手续费：" + withdrawCashPreResponse.getTxFee() + "元");
                            return;
                        }
                        return;
                    case 49:
                        if (accountType.equals("1")) {
                            TextView tvWithdrawalFee2 = (TextView) findViewCached(R.id.tvWithdrawalFee);
                            Intrinsics.checkExpressionValueIsNotNull(tvWithdrawalFee2, "tvWithdrawalFee");
                            tvWithdrawalFee2.setText("单笔提现手续费" + withdrawCashPreResponse.getTxFee() + "元，税点扣减" + withdrawCashPreResponse.getTaxFee() + "元。");
                            // For type "1", the total is shown only when both fees are present.
                            // The two fees are combined by FormValidator.add, and the double is
                            // printed with Java's default formatting, so a whole value prints with
                            // a trailing ".0".
                            if (!TextUtils.isEmpty(withdrawCashPreResponse.getTxFee()) && !TextUtils.isEmpty(withdrawCashPreResponse.getTaxFee())) {
                                double totalFee = FormValidator.add(withdrawCashPreResponse.getTxFee() != null ? Double.parseDouble(withdrawCashPreResponse.getTxFee()) : null, withdrawCashPreResponse.getTaxFee() != null ? Double.parseDouble(withdrawCashPreResponse.getTaxFee()) : null);
                                TextView tvWithdrawalTotalFee = (TextView) findViewCached(R.id.tvWithdrawalTotalFee);
                                Intrinsics.checkExpressionValueIsNotNull(tvWithdrawalTotalFee, "tvWithdrawalTotalFee");
                                tvWithdrawalTotalFee.setText("提现费用合计：" + totalFee + "元。");
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public void onPwdVerified() {
        // After verification the password dialog closes and the payment id is dropped.
        WithdrawalPasswordDialog withdrawalPasswordDialog = this.passwordDialog;
        if (withdrawalPasswordDialog != null) {
            withdrawalPasswordDialog.dismiss();
        }
        this.appPayId = "";
        EditText editText = (EditText) findViewCached(R.id.etWithdrawAmount);
        if (editText != null) {
            // Clearing the field runs the text watcher, which also wipes the fee lines when a
            // positive balance is loaded.
            editText.setText("");
        }
        // Request code 100 is what onActivityResult matches to decide whether to reload.
        AnkoInternals.internalStartActivityForResult(this, ResultsActivity.class, 100, new Pair[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a successful return from the results screen reloads
        // the balance; any other result leaves the old figures.
        if (requestCode == 100 && resultCode == -1) {
            requestWithdrawInfo();
        }
    }

    @Override
    public void showPwdError(String message) {
        // A null message shows no alert, so the password dialog stays as it is.
        if (message != null) {
            AndroidDialogsKt.alert(this, (Function1) new PasswordErrorDialogAction(message, this)).show();
        }
    }

    /**
     * Asks the user to set a withdrawal password first. The positive button closes the prompt and
     * opens WithdrawalPwdActivity; the negative button only closes it through CancelAction.
     */
    private final void showSetPasswordDialog() {
        final class SetPasswordDialogAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                buildSetPasswordDialog((AlertBuilder) obj);
                return Unit.INSTANCE;
            }

            public final void buildSetPasswordDialog(AlertBuilder<? extends DialogInterface> builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setTitle((CharSequence) "温馨提示");
                builder.setMessage((CharSequence) "请先设置提现交易密码");
                final class SetPasswordConfirmAction extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object obj) {
                        dismissDialog((DialogInterface) obj);
                        return Unit.INSTANCE;
                    }

                    public final void dismissDialog(DialogInterface dialogInterface) {
                        Intrinsics.checkParameterIsNotNull(dialogInterface, "p");
                        dialogInterface.dismiss();
                        AnkoInternals.internalStartActivity(WithdrawActivity.this, WithdrawalPwdActivity.class, new Pair[0]);
                    }

                    SetPasswordConfirmAction() {
                        super(1);
                    }
                }
                builder.positiveButton("前往设置", (Function1) new SetPasswordConfirmAction());
                builder.negativeButton("暂不设置", (Function1) CancelAction.INSTANCE);
            }

            SetPasswordDialogAction() {
                super(1);
            }
        }

        AndroidDialogsKt.alert(this, (Function1) new SetPasswordDialogAction()).show();
    }

    private final void showNoticeDialog(String str) {
        // A null remark shows nothing, although the caller still ends the withdrawal.
        if (str != null) {
            AndroidDialogsKt.alert(this, (Function1) new NoticeDialogAction(str)).show();
        }
    }

    @Override
    public void showLoading() {
        // Shows the base class's loading dialog without a custom message.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open password dialog when the activity is destroyed.
        WithdrawalPasswordDialog withdrawalPasswordDialog = this.passwordDialog;
        if (withdrawalPasswordDialog != null) {
            withdrawalPasswordDialog.dismiss();
        }
    }

    @Override
    public void showToast(String str) {
        // Null text is ignored; otherwise a short toast is shown.
        if (str != null) {
            Toast makeText = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            makeText.show();
            Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(…         show()\n        }");
        }
    }

    @Override
    public View findViewCached(int i) {
        // Looks up each id with findViewById and remembers the result. A null result is stored
        // too, but get then returns null for it, so that id is looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * Has no members; COMPANION is the only instance created here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
