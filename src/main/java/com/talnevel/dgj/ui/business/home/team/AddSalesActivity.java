/*
 * Screen for adding a salesperson: a checkbox enables or disables the add button, tapping the
 * verification-code label starts a 60-second countdown drawn on that same label, and the add
 * button opens the sales list. initData wires every click and check event back to this activity's
 * own listener methods. The countdown timer refers to the activity only weakly and is cancelled in
 * onDestroy, so a tick after the screen is gone finds no activity and changes nothing.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import org.jetbrains.anko.internals.AnkoInternals;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Pair;

/**
 * @描述: 添加销售
 */

public final class AddSalesActivity extends UenBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Countdown that redraws the tvVerificationCode label on each tick and restores it when time
     * runs out. Each callback looks the label up again through the activity, so it needs no view
     * references of its own.
     */
    public static final class VerificationCountDownTimer extends CountDownTimer {
        /**
         * Held weakly so a running timer does not keep a closed activity in memory; every callback
         * checks for null before touching views.
         */
        private final WeakReference<Activity> activityRef;

        public VerificationCountDownTimer(WeakReference<Activity> activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activityRef = activity;
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label reads "重新获取" in the accent colour and becomes
            // clickable again, so the user can request another code.
            Activity it = this.activityRef.get();
            if (it != null) {
                TextView tvVerificationCode = (TextView) it.findViewById(R.id.tvVerificationCode);
                if (tvVerificationCode != null) {
                    tvVerificationCode.setText("重新获取");
                }
                TextView tvVerificationCode2 = (TextView) it.findViewById(R.id.tvVerificationCode);
                if (tvVerificationCode2 != null) {
                    tvVerificationCode2.setTextColor(ContextCompat.getColor(it, R.color.colorAccent));
                }
                TextView tvVerificationCode3 = (TextView) it.findViewById(R.id.tvVerificationCode);
                if (tvVerificationCode3 != null) {
                    tvVerificationCode3.setClickable(true);
                }
            }
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onTick(long millisUntilFinished) {
            TextView tvVerificationCode;
            TextView tvVerificationCode2;
            TextView tvVerificationCode3;
            Activity activity = this.activityRef.get();
            if (activity != null) {
                tvVerificationCode3 = (TextView) activity.findViewById(R.id.tvVerificationCode);
            } else {
                tvVerificationCode3 = null;
            }
            if (tvVerificationCode3 != null) {
                // Integer division drops the fraction, so 59400 ms left is shown as "59s".
                tvVerificationCode3.setText((millisUntilFinished / 1000) + "s");
            }
            Activity activity2 = this.activityRef.get();
            if (activity2 != null) {
                tvVerificationCode2 = (TextView) activity2.findViewById(R.id.tvVerificationCode);
            } else {
                tvVerificationCode2 = null;
            }
            if (tvVerificationCode2 != null) {
                tvVerificationCode2.setTextColor(-3815989);
            }
            Activity activity3 = this.activityRef.get();
            if (activity3 != null) {
                tvVerificationCode = (TextView) activity3.findViewById(R.id.tvVerificationCode);
            } else {
                tvVerificationCode = null;
            }
            if (tvVerificationCode != null) {
                tvVerificationCode.setClickable(false);
            }
        }
    }

    /**
     * Maps view ids to views already found; it is created on first use in findViewCached.
     */
    private HashMap viewCache;

    /**
     * Only the timer from the latest startCountDown call is kept here, and this is the one
     * onDestroy cancels.
     */
    private AddSalesActivity.VerificationCountDownTimer countDownTimer;

    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        tvCenter.setText("添加销售");
    }

    @Override
    public void initData() {
        ((TextView) findViewCached(R.id.tvVerificationCode)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvRegistrationAgreement)).setOnClickListener(this);
        ((Button) findViewCached(R.id.btnAdd)).setOnClickListener(this);
        ((AppCompatCheckBox) findViewCached(R.id.cbRegistrationAgreement)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == findViewCached(R.id.tvVerificationCode)) {
            startCountDown();
        } else {
            if (view == findViewCached(R.id.tvRegistrationAgreement)) {
                //注册协议点击暂不处理
            } else if (view == findViewCached(R.id.btnAdd)) {
                // Opens the sales list screen with no extras.
                AnkoInternals.internalStartActivity(this, MySalesActivity.class, new Pair[0]);
                //跳转我的销售列表页
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The add button is enabled exactly while the agreement checkbox is ticked.
        Button btnAdd = (Button) findViewCached(R.id.btnAdd);
        btnAdd.setEnabled(isChecked);
    }

    private final void startCountDown() {
        // The timer runs 60000 ms and ticks every 1000 ms, so the label counts down about 60 times
        // before onFinish.
        this.countDownTimer = new AddSalesActivity.VerificationCountDownTimer(new WeakReference(this), (long) 60000, 1000);
        AddSalesActivity.VerificationCountDownTimer verificationCountDownTimer = this.countDownTimer;
        if (verificationCountDownTimer != null) {
            verificationCountDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from firing after the activity has been
        // destroyed.
        super.onDestroy();
        // Stops the countdown once the screen is destroyed.
        AddSalesActivity.VerificationCountDownTimer verificationCountDownTimer = this.countDownTimer;
        if (verificationCountDownTimer != null) {
            verificationCountDownTimer.cancel();
        }
    }

    /**
     * Looks each id up with findViewById only once and serves later calls from viewCache. A null
     * result is cached as null and looked up again on the next call.
     */
    @Override public View findViewCached(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_add_sales;
    }
}
