/*
 * Changes the login password from three typed fields: old, new and confirmation. confirm trims
 * them and rejects an empty field, a new password outside 6 to 10 characters, or a confirmation
 * that differs. Otherwise it sends all three AES-encrypted through AccountModel.resetPassword. The
 * callback sets the request's listeners: a loading dialog at start, then a toast and closing on
 * success, or the server message on error.
 */
package com.talnevel.dgj.ui.account.password;

import android.widget.EditText;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.service.api.AccountModel;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.crypto.SymCiphers;

import kotlin.Unit;

/**
 * Changes the login password (old, new and its confirmation), sent encrypted like the other
 * password screens; closes on success.
 */
public final class ModifyLoginPasswordActivity extends UenBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_modify_login_password;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tvCenter)).setText(R.string.modify_login_pwd_title);
    }

    @Override
    public void initData() {
        findViewById(R.id.btnConfirm).setOnClickListener(v -> confirm());
    }

    /**
     * Reads an EditText by id and trims it, so surrounding spaces never count toward the length
     * check.
     */
    private String input(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * Uses the same aes_key string resource as the login and withdrawal screens.
     */
    private String encrypt(String pwd) {
        return SymCiphers.encryptWithAes(pwd, getString(R.string.aes_key));
    }

    private void confirm() {
        String oldPwd = input(R.id.etOldPwd), newPwd = input(R.id.etNewPwd), confirmPwd = input(R.id.etConfirmPwd);
        if (oldPwd.isEmpty() || newPwd.isEmpty() || confirmPwd.isEmpty()) {
            showToast(getString(R.string.modify_login_pwd_empty));
        } else if (newPwd.length() < 6 || newPwd.length() > 10) {
            showToast(getString(R.string.modify_login_pwd_length));
        } else if (!newPwd.equals(confirmPwd)) {
            showToast(getString(R.string.modify_login_pwd_mismatch));
        } else {
            // The confirmation is encrypted and sent too, not only compared locally.
            new AccountModel(this).resetPassword(encrypt(oldPwd), encrypt(newPwd), encrypt(confirmPwd), adapter -> {
                adapter.setStartListener(d -> {
                    showLoadingDialog();
                    // The listeners are Kotlin lambdas returning Unit, so from Java each one must
                    // return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
                adapter.setSuccessListener(response -> {
                    dismissLoadingDialog();
                    showToast(getString(R.string.modify_login_pwd_done));
                    // The screen closes only on success. After an error it stays open with the
                    // typed values kept.
                    finish();
                    return Unit.INSTANCE;
                });
                adapter.setErrorListener(e -> {
                    dismissLoadingDialog();
                    showToast(e.getMsg());
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
    }
}
