/*
 * Signs the user in with a phone number and password, and leads to the password reset,
 * registration, gesture login and hotline call screens. initViews pre-fills the last stored phone,
 * shows the gesture link only when a gesture is configured, and sends the five tappable views to
 * onClick. A login request goes to LoginPresenter with the password AES-encrypted, and the
 * presenter answers through the View2 callbacks below. On success the phone and the typed password
 * are stored before MainActivity opens. The hotline tap is handed to CallPhonePermissionHelper,
 * and permission results are forwarded to it.
 */
package com.talnevel.dgj.ui.account.login;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.password.ForgetPwdActivity;
import com.talnevel.dgj.ui.account.password.VerifyGesturesPwdActivity;
import com.talnevel.dgj.ui.account.register.RegisterInstitutionActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.util.crypto.SymCiphers;

import permissions.dispatcher.GrantableRequest;

/**
 * Login by phone and password; the way to reset the password, register, log in by gesture and
 * call the hotline.
 */
public final class LoginActivity extends UenBaseActivity implements LoginContract.View2, View.OnClickListener {
    private LoginPresenter presenter;
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_login;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        presenter = new LoginPresenter(this, this);
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        // Pre-fills the phone that onLoginSuccess saved last time, so a returning user only types
        // the password.
        etPhone.setText(PhoneStorage.getPhoneNum(this));
        View gestureLogin = findViewById(R.id.tvGestureLogin);
        // GONE hides the gesture link and takes no space until a gesture password is stored.
        gestureLogin.setVisibility(PhoneStorage.isGestureConfigured(this) ? View.VISIBLE : View.GONE);
        // One listener serves all five views, and onClick tells them apart by id.
        for (int id : new int[]{R.id.btnLogin, R.id.tvForgetPwd, R.id.tvRegister, R.id.tvGestureLogin, R.id.tvServicePhone}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnLogin) {
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // Both fields are trimmed first, so a field holding only spaces counts as empty. Only
            // the first problem is reported: with both fields empty, only the phone error shows.
            if (phone.isEmpty()) {
                showPhoneError(getString(R.string.login_phone_empty));
            } else if (password.isEmpty()) {
                showPasswordError(getString(R.string.login_password_empty));
            } else {
                // The password reaches the presenter only in AES-encrypted form, using the key
                // from string resources.
                presenter.login(phone, SymCiphers.encryptWithAes(password, getString(R.string.aes_key)));
            }
        } else if (id == R.id.tvForgetPwd) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        } else if (id == R.id.tvRegister) {
            startActivity(new Intent(this, RegisterInstitutionActivity.class));
        } else if (id == R.id.tvGestureLogin) {
            // The "from" extra marks the gesture screen as opened from login.
            startActivity(new Intent(this, VerifyGesturesPwdActivity.class).putExtra("from", "login"));
        } else if (id == R.id.tvServicePhone) {
            // Dialing is handed to the permission helper, with the hotline number taken from
            // resources.
            CallPhonePermissionHelper.requestCall(this, getString(R.string.service_phone));
        }
    }

    @Override
    public void onLoginSuccess(String phone, String password) {
        // Saves the phone the presenter reports, which initViews reads back on the next launch.
        PhoneStorage.setPhoneNum(this, phone);
        // the typed form: the gesture login encrypts it itself
        PhoneStorage.setAccountPwd(this, etPassword.getText().toString().trim());
        startActivity(new Intent(this, MainActivity.class));
        // finish removes login from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void showPasswordError(String error) {
        // The message shows both on the field and as a toast.
        etPassword.setError(error);
        showToast(error);
    }

    @Override
    public void showPhoneError(String error) {
        etPhone.setError(error);
        showToast(error);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void call(String phone) {
        // ACTION_CALL dials at once, without the dialer's confirmation. On Android this needs the
        // CALL_PHONE permission to be granted.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public void onCallPermissionDenied() {
        Toast.makeText(this, R.string.call_permission_denied, Toast.LENGTH_SHORT).show();
    }

    public void showCallPermissionDialog(final GrantableRequest request) {
        // Rationale dialog for the call permission. Confirm continues the pending
        // PermissionsDispatcher request, and cancel abandons it.
        new AlertDialog.Builder(this).setMessage(R.string.call_permission_rationale)
                .setPositiveButton(R.string.confirm, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.cancel, (dialog, which) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the helper receives the request code and the grant results.
        CallPhonePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
