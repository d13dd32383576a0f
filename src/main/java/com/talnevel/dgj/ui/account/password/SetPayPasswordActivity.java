/*
 * Shows the pay-password screen. The title is set to the pay-password label, and hasCurrentPwd
 * decides whether the current-password row and the forgot-password link are shown. Clicks on the
 * confirm button and on the forgot link both go to onClick, which either validates the inputs or
 * opens the forgot-password screen. Validation trims each field and stops at the first failing
 * check with a short toast. Every view lookup goes through findViewCached, which keeps
 * findViewById results in a map keyed by view id.
 */
package com.talnevel.dgj.ui.account.password;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ViewUtils;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 *     desc: 设置支付密码
 */
public final class SetPayPasswordActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * Created on first use by findViewCached and filled with one entry per view id looked up.
     */
    private HashMap viewCache;
    /**
     * Controls both the visibility of the current-password views and whether confirm checks the
     * current password; it starts true and the shown code never changes it.
     */
    private boolean hasCurrentPwd = true;

    @Override
    public void readIntentExtras() {
        String subTitle = "支付密码";
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        tvCenter.setText(subTitle);
    }

    @Override
    public void initViews() {
        // Every lookup here is null-checked, so a layout without one of these views skips it
        // instead of crashing.
        if (hasCurrentPwd) {
            LinearLayout llCurrentPwd = (LinearLayout) findViewCached(R.id.llCurrentPwd);
            if (llCurrentPwd != null) {
                ViewUtils.show(llCurrentPwd);
            }
            TextView tvForgetPwd = (TextView) findViewCached(R.id.tvForgetPwd);
            if (tvForgetPwd != null) {
                ViewUtils.show(tvForgetPwd);
            }
        } else {
            LinearLayout llCurrentPwd = (LinearLayout) findViewCached(R.id.llCurrentPwd);
            if (llCurrentPwd != null) {
                ViewUtils.hide(llCurrentPwd);
            }
            TextView tvForgetPwd = (TextView) findViewCached(R.id.tvForgetPwd);
            if (tvForgetPwd != null) {
                ViewUtils.hide(tvForgetPwd);
            }
        }
    }

    @Override
    public void initData() {
        // This activity is the listener for both views, so both kinds of click are told apart in
        // onClick.
        Button btnConfirm = (Button) findViewCached(R.id.btnConfirm);
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(this);
        }
        TextView tvForgetPwd = (TextView) findViewCached(R.id.tvForgetPwd);
        if (tvForgetPwd != null) {
            tvForgetPwd.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared with the cached lookups, which return the same instances
        // that were registered in initData.
        if (Intrinsics.areEqual(v, this.<Button>findViewCached(R.id.btnConfirm))) {
            confirm();
        } else if (Intrinsics.areEqual(v, this.<TextView>findViewCached(R.id.tvForgetPwd))) {
            AnkoInternals.internalStartActivity(this, ForgetPayPwdActivity.class, new Pair[0]);
        }
    }

    private final void confirm() {
        // The checks run in this order: current password, then new blank, confirm blank, new
        // length and confirm length. The first one that fails shows its toast and returns, so with
        // new '12345' and an empty confirm field the blank confirm is reported first.
        if (hasCurrentPwd) {
            EditText etCurrentPwd = (EditText) findViewCached(R.id.etCurrentPwd);
            Editable text = etCurrentPwd.getText();
            // Trimming comes first, so ' 123456 ' passes the six-character check, while a field of
            // only spaces becomes empty and is caught as blank.
            String currentPwd = StringsKt.trim(text).toString();
            if (StringsKt.isBlank(currentPwd)) {
                Toast toast = Toast
                        .makeText(this, "当前密码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // Only the character count is checked here, so any six characters pass.
            if (currentPwd.length() != 6) {
                Toast toast = Toast
                        .makeText(this, "请输入6位当前密码", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }
        EditText etNewPwd = (EditText) findViewCached(R.id.etNewPwd);
        Editable text = etNewPwd.getText();
        String newPwd = StringsKt.trim(text).toString();
        EditText etConfirmPwd = (EditText) findViewCached(R.id.etConfirmPwd);
        text = etConfirmPwd.getText();
        String confirmPwd = StringsKt.trim(text).toString();
        if (StringsKt.isBlank(newPwd)) {
            Toast toast = Toast
                    .makeText(this, "新密码不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (StringsKt.isBlank(confirmPwd)) {
            Toast toast = Toast
                    .makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (newPwd.length() != 6) {
            Toast toast = Toast
                    .makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        if (confirmPwd.length() != 6) {
            Toast toast = Toast
                    .makeText(this, "请输入6位确认密码", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

    }

    @Override
    public View findViewCached(int paramInt) {
        // A null result from findViewById is stored as well, but get then returns null, so that id
        // is looked up again on every call.
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View localView = (View) this.viewCache.get(Integer.valueOf(paramInt));
        if (localView == null) {
            localView = findViewById(paramInt);
            this.viewCache.put(Integer.valueOf(paramInt), localView);
        }
        return localView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_act_set_pay_password;
    }
}
