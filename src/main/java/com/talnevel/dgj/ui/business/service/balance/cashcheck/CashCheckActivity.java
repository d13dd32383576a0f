/*
 * Verifies the user's payout bank card before withdrawal. initViews marks the window secure,
 * creates the presenter and asks it for wallet data, which comes back through showWithdrawalInfo
 * to fill the bank logo, name, card type and masked number. The user then types a phone number:
 * the button is enabled only while the field is non-empty, and a click trims and validates the
 * number before a four-element check request goes out with the session user's orgId.
 * onBankCheckResult opens WithdrawActivity and closes this screen on code "00"; otherwise it only
 * shows the message. User data comes from SessionCache and is reread on a refresh event.
 */
package com.talnevel.dgj.ui.business.service.balance.cashcheck;

import android.text.Editable;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.cashcheck.BankCheckContract.BankCheckView;
import com.talnevel.dgj.ui.business.service.balance.withdraw.WithdrawActivity;
import com.talnevel.dgj.util.PatternValidator;
import com.talnevel.dgj.util.common.CardNoMasker;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.widget.CircleImageView;
import com.talnevel.dgj.widget.SimpleTextWatcher;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

public final class CashCheckActivity extends UenBaseActivity implements BankCheckView {

    ////////// 四元素校验 //////////
    private UserInfo userInfo;
    private CashCheckPresenter presenter;

    ////////// 提现逻辑 //////////
    private WithdrawalResponse withdrawalInfo;
    private String walletId;

    private HashMap viewCache;

    @Override
    public void readIntentExtras() {
        // userInfo is replaced only when the cache holds a response with a non-null result, so a
        // refresh that finds nothing keeps the previous user.
        CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo result = response.getResult();
            if (result != null) {
                this.userInfo = result;
            }
        }

        getIntent();
        // walletId is cleared on every call, including the refresh from onMessageEvent, and it is
        // the value that requestWallet and the WithdrawActivity extra later read.
        this.walletId = (String) null;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        if (textView != null) {
            textView.setText("入账卡检验");
        }
        // FLAG_SECURE blocks screenshots and keeps the card details off non-secure displays such
        // as screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The presenter must exist before requestWallet runs, because requestWallet silently does
        // nothing while presenter is null.
        this.presenter = new CashCheckPresenter(this, this);
        requestWallet();
    }

    @Override
    public void initData() {
        ((EditText) findViewCached(R.id.etBindPhone)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked here: a whitespace-only entry still enables the
                // button, and trimming and format validation wait for the click.
                if (TextUtils.isEmpty((CharSequence) editable)) {
                    Button button = (Button) findViewCached(R.id.btnWithdraw);
                    // Throws if the layout lacks btnWithdraw, since findViewCached then returns
                    // null.
                    Intrinsics.checkExpressionValueIsNotNull(button, "btnWithdraw");
                    button.setEnabled(false);
                } else {
                    Button button2 = (Button) findViewCached(R.id.btnWithdraw);
                    Intrinsics.checkExpressionValueIsNotNull(button2, "btnWithdraw");
                    button2.setEnabled(true);
                }
            }
        });
        ((Button) findViewCached(R.id.btnWithdraw)).setOnClickListener(
                (View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EditText editText = (EditText) findViewCached(R.id.etBindPhone);
                        Intrinsics.checkExpressionValueIsNotNull(editText, "etBindPhone");
                        Editable editable = editText.getText();
                        Intrinsics.checkExpressionValueIsNotNull(editable, "text");
                        // The trimmed text is what gets validated and sent, so leading or trailing
                        // spaces never reach the request.
                        String phone = StringsKt.trim((CharSequence) editable).toString();
                        if (!PatternValidator.INSTANCE.isValidPhone(phone)) {
                            Toast toast = Toast
                                    .makeText(CashCheckActivity.this, (CharSequence) "请输入正确的手机号码", Toast.LENGTH_SHORT);
                            toast.show();
                            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
                        } else {
                            requestBankCheck(phone);
                        }
                    }
                }));
    }

    private void requestBankCheck(String phone) {
        UserInfo userInfo = this.userInfo;
        // A missing session user, orgId or presenter makes the call a silent no-op with no toast.
        if (userInfo != null) {
            String orgId = userInfo.getOrgId();
            if (orgId != null) {
                CashCheckPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.checkBankFourAuth(new BankCheckFourAuthRequest(orgId, phone));
                }
            }
        }
    }

    private void requestWallet() {
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            String orgId = userInfo.getOrgId();
            if (orgId != null) {
                CashCheckPresenter presenter = this.presenter;
                if (presenter != null) {
                    // Sends the orgId with the current walletId, which readIntentExtras has set to
                    // null.
                    presenter.checkWallet(new WalletRequest(orgId, walletId));
                }
            }
        }
    }

    /**
     * Only CODE_REFRESH_USER_INFO is handled, by rereading the session user; other codes are
     * ignored, and the wallet is not requested again. A null code throws NullPointerException at
     * the enum switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CommonEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        EventCode code = event.getCode();
        switch (code) {
            case CODE_REFRESH_USER_INFO:
                readIntentExtras();
                break;
            default:
        }
    }

    @Override
    public void showWithdrawalInfo(WithdrawalResponse withdrawalInfo) {
        // A null response is ignored and leaves the card views as they were.
        if (withdrawalInfo != null) {
            this.withdrawalInfo = withdrawalInfo;
            CircleImageView circleImageView = (CircleImageView) findViewCached(R.id.ivBankLogo);
            if (circleImageView != null) {
                ContextKt.loadImageWithPlaceholder(
                        (ImageView) circleImageView, "WithdrawActivity", withdrawalInfo.getBankImage());
            }
            TextView textView = (TextView) findViewCached(R.id.tvBankName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvBankName");
            textView.setText(withdrawalInfo.getBankName());
            textView = (TextView) findViewCached(R.id.tvBankType);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvBankType");
            // The card type is always shown as the fixed savings-card label, whatever the response
            // contains.
            textView.setText("储蓄卡");
            textView = (TextView) findViewCached(R.id.tvBankCardNum);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvBankCardNum");
            textView.setText(CardNoMasker.mask(withdrawalInfo.getBankCardNo()));
        }

    }


    @Override
    public void onBankCheckResult(BankCheckFourAuthResponse response) {
        String message;
        // areEqual is null-safe: a null response or a null code falls to the else branch, where
        // the null message is then dropped by showToast, so nothing is shown.
        if (Intrinsics.areEqual(response != null ? response.getRspCod() : null, "00")) {
            message = response != null ? response.getRspMsg() : null;
            showToast(message);
            // The wallet id is passed under the "tablayout" key, and finish removes this screen,
            // so going back from WithdrawActivity does not return to the check.
            AnkoInternals.internalStartActivity(
                    this,
                    WithdrawActivity.class,
                    new Pair[]{TuplesKt.to("tablayout", walletId)});
            finish();
        } else {
            message = response != null ? response.getRspMsg() : null;
            showToast(message);
        }

    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String content) {
        String str = content;
        // Null content is skipped, so callers may pass a server message that might be null
        // directly.
        if (content != null) {
            Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
        }

    }

    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashcheck;
    }


}
