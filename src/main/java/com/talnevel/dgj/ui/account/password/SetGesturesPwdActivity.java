/*
 * Records a new gesture password by asking for the same pattern twice. GestureContentView reports
 * each drawn pattern to onInputChanged as a code string. The first acceptable code is held in
 * firstCode. A matching second code is stored with PhoneStorage.setGesturePwd, and the activity
 * then finishes. A code under 4 characters is refused, and a mismatch drops the first code so the
 * user starts over.
 */
package com.talnevel.dgj.ui.account.password;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.widget.gestrue.GestureContentView;
import com.talnevel.dgj.widget.gestrue.GestureListeners;

/**
 * Sets the gesture password: the same pattern of at least 4 points drawn twice is saved, and the
 * screen closes with RESULT_OK (back leaves RESULT_CANCELED).
 */
public final class SetGesturesPwdActivity extends UenBaseActivity implements GestureListeners.GestureListener {
    /**
     * Null until an accepted first pattern, and cleared again on a mismatch.
     */
    private String firstCode;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_set_gestures_pwd;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tvCenter)).setText(R.string.set_gesture_title);
        new GestureContentView(this, false, "", this).setParentView((FrameLayout) findViewById(R.id.gesture_container));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onInputChanged(String code) {
        TextView hint = findViewById(R.id.tvGestureHint);
        // A short code is refused at either step without touching firstCode. On the second step
        // the user can redraw and is still compared with the first pattern.
        if (code.length() < 4) {
            hint.setText(R.string.set_gesture_short);
        } else if (firstCode == null) {
            firstCode = code;
            hint.setText(R.string.set_gesture_again);
        } else if (!firstCode.equals(code)) {
            // Clearing the first pattern makes the next drawing count as a new first one, not as a
            // comparison.
            firstCode = null;
            hint.setText(R.string.set_gesture_mismatch);
        } else {
            PhoneStorage.setGesturePwd(this, code);
            showToast(getString(R.string.set_gesture_done));
            // RESULT_OK tells the caller the pattern was saved.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onGestureCorrect() {
    }

    @Override
    public void onGestureWrong() {
    }
}
