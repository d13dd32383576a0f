/*
 * Centred confirm-and-cancel dialog fragment, built through chained setters after
 * Companion.create. The texts and the cancelable flag survive recreation through the saved-state
 * bundle, but the listener does not, so onCreate falls back to a parent fragment or an activity
 * that implements ConfirmDialogListener. onCreateView fills the views from the stored fields and
 * onResume sizes the window. A button tap notifies the listener and then dismisses.
 */
package com.talnevel.dgj.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.HashMap;

public final class CommonDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Stays false unless enableCancel(true) is called, and it is applied in onCreateView, so by
     * default back presses and outside taps leave the dialog open.
     */
    private boolean cancelable;

    private String title;

    private String message;

    private String cancelText;

    private String confirmText;

    /**
     * Not written to the saved state, so after recreation it stays null until onCreate looks it
     * up.
     */
    private ConfirmDialogListener listener = (ConfirmDialogListener) null;

    public static final CommonDialog.Companion Companion = new CommonDialog.Companion((DefaultConstructorMarker) null);
    private HashMap viewCache;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
        // Restoring here runs before onCreateView, so the views are filled with the saved texts,
        // not with nulls.
        if (savedInstanceState != null) {
            this.cancelable = savedInstanceState.getBoolean("cancelable");
            this.title = savedInstanceState.getString("title");
            this.message = savedInstanceState.getString("message");
            this.cancelText = savedInstanceState.getString("cancelText");
            this.confirmText = savedInstanceState.getString("confirmText");
        }

        // An explicitly set listener wins; otherwise the parent fragment is tried before the host
        // activity, and if neither implements the interface a tap only dismisses.
        if (this.listener == null && this.getParentFragment() instanceof ConfirmDialogListener) {
            this.listener = (ConfirmDialogListener) this.getParentFragment();
        } else if (this.listener == null && this.getActivity() instanceof ConfirmDialogListener) {
            this.listener = (ConfirmDialogListener) this.getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("cancelable", this.cancelable);
        outState.putString("title", this.title);
        outState.putString("message", this.message);
        outState.putString("cancelText", this.cancelText);
        outState.putString("confirmText", this.confirmText);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window winDialog = dialog.getWindow();
        if (winDialog == null) {
            Intrinsics.throwNpe();
        }

        winDialog.setGravity(Gravity.CENTER);
        dialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window win = dialog.getWindow();
        if (win == null) {
            Intrinsics.throwNpe();
        }

        WindowManager m = win.getWindowManager();
        Intrinsics.checkExpressionValueIsNotNull(m, "m");
        Display display = m.getDefaultDisplay();
        WindowManager.LayoutParams p = winDialog.getAttributes();
        Intrinsics.checkExpressionValueIsNotNull(display, "d");
        // Width is 80 percent of the display width, truncated, so 1080 pixels gives 864; the -2 on
        // the next line is WRAP_CONTENT for the height.
        p.width = (int) ((double) display.getWidth() * 0.8D);
        p.height = -2;
        winDialog.setAttributes(p);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated against the container without attaching; the fragment manager adds the view
        // itself.
        View view = inflater.inflate(R.layout.dialog_resume, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        // The title is shown only when it is non-empty; otherwise its visibility is left as the
        // layout declares it.
        if (!TextUtils.isEmpty((CharSequence) this.title)) {
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
            tvTitle.setText((CharSequence) this.title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // A null or empty cancel text hides the cancel button and leaves it without a click
        // handler, which gives a single-button dialog.
        if (TextUtils.isEmpty((CharSequence) this.cancelText)) {
            Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
            ViewUtils.hide((View) btnCancel);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
            btnCancel.setText((CharSequence) this.cancelText);
            btnCancel.setOnClickListener((View.OnClickListener) this);
        }

        Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");
        tvMessage.setText((CharSequence) this.message);
        Intrinsics.checkExpressionValueIsNotNull(btnConfirm, "btnConfirm");
        // The confirm button is always wired; when no confirm text was set, its text shows empty.
        btnConfirm.setText((CharSequence) this.confirmText);
        btnConfirm.setOnClickListener((View.OnClickListener) this);
        // DialogFragment passes this to its dialog, so the flag restored in onCreate or set by
        // enableCancel takes effect here.
        this.setCancelable(this.cancelable);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Ids other than the two buttons fall through and do nothing; each button notifies the
        // listener before dismiss is called.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (this.listener != null) {
                    ConfirmDialogListener confirmDialogListener = this.listener;
                    if (confirmDialogListener == null) {
                        Intrinsics.throwNpe();
                    }

                    confirmDialogListener.cancel();
                }

                this.dismiss();
                break;
            case R.id.btn_confirm:
                if (this.listener != null) {
                    ConfirmDialogListener confirmDialogListener = this.listener;
                    if (confirmDialogListener == null) {
                        Intrinsics.throwNpe();
                    }

                    confirmDialogListener.confirm();
                }

                this.dismiss();
        }

    }

    /**
     * Each setter stores its value for onCreateView and returns this so calls can chain; a null
     * argument throws, and a value set after the view exists does not refresh it.
     */
    public final CommonDialog setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        return this;
    }

    public final CommonDialog setMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
        return this;
    }

    public final CommonDialog setCancelText(String cancelText) {
        Intrinsics.checkParameterIsNotNull(cancelText, "cancelText");
        this.cancelText = cancelText;
        return this;
    }

    public final CommonDialog setConfirmText(String confirmText) {
        Intrinsics.checkParameterIsNotNull(confirmText, "confirmText");
        this.confirmText = confirmText;
        return this;
    }

    public final CommonDialog setListener(ConfirmDialogListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        return this;
    }

    public final CommonDialog enableCancel(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Callbacks for the two buttons; cancel fires only from the cancel button, not from back
     * presses or outside taps.
     */
    public interface ConfirmDialogListener {
        void confirm();

        void cancel();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a dialog whose fields are all empty and which is not cancelable, for the setters
         * to fill before it is shown.
         */
        public final CommonDialog create() {
            return new CommonDialog();
        }
    }
}
