/*
 * Shows a bottom sheet of rate types and reports the chosen one as a string key through
 * rateClickListener. onCreate sets a frameless style, and onCreateView inflates the layout and
 * makes this fragment the click handler of the four text views. onStart stretches the window to
 * full width, pins it to the bottom and gives it a slide animation. Every tap closes the sheet
 * before a callback, if any, runs.
 */
package com.talnevel.dgj.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.log.LogUtils;
import com.talnevel.dgj.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RateTypeDialog extends DialogFragment implements View.OnClickListener {
    public static final RateTypeDialog.Companion Companion = new RateTypeDialog.Companion((DefaultConstructorMarker) null);
    private TextView orgRateView;
    private TextView scanQrRateView;
    private TextView contactLessRateView;
    private TextView closeView;

    /**
     * Set by the caller before the sheet is shown; receives "scanQrRate" or "contact_less", and a
     * null listener simply means no callback.
     */
    public Function1<? super String, Unit> rateClickListener;

    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then.
        if (getDialog() == null) {
            return;
        }
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen and be
            // only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
        DisplayMetrics dm = new DisplayMetrics();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(dm);
                }
            }
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // Together with the full width, bottom gravity anchors the sheet to the lower edge of
            // the screen.
            lp.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not applied; the window
        // size set in onStart governs the sheet's size.
        View view = inflater.inflate(R.layout.dialog_rate_type, null);
        bindViews(view);
        bindListeners();
        return view;
    }

    /**
     * Each lookup tolerates a null view; a missing id leaves the field null, and bindListeners
     * then skips it.
     */
    private void bindViews(View view) {
        orgRateView = view != null ? (TextView) view.findViewById(R.id.orgRate) : null;
        scanQrRateView = view != null ? (TextView) view.findViewById(R.id.scanQrRate) : null;
        contactLessRateView = view != null ? (TextView) view.findViewById(R.id.contactLessRate) : null;
        closeView = view != null ? (TextView) view.findViewById(R.id.tvClose) : null;
    }

    private void bindListeners() {
        if (orgRateView != null) {
            orgRateView.setOnClickListener(this);
        }
        if (scanQrRateView != null) {
            scanQrRateView.setOnClickListener(this);
        }
        if (contactLessRateView != null) {
            contactLessRateView.setOnClickListener(this);
        }
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The transaction is committed allowing state loss, so showing after the host has
            // saved its state does not throw; any IllegalStateException that still arises is
            // logged instead of crashing.
            FragmentTransaction ft = manager != null ? manager.beginTransaction() : null;
            if (ft != null) {
                ft.add(this, tag);
            }
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.error("RateTypeDialog", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for every view, including closeView, which has no branch of its
        // own and therefore only closes.
        dismiss();
        if (v == orgRateView) {
            // this option only closes the dialog, no callback is fired
        } else if (v == scanQrRateView) {
            if (rateClickListener != null) {
                rateClickListener.invoke("scanQrRate");
            }
        } else if (v == contactLessRateView) {
            if (rateClickListener != null) {
                rateClickListener.invoke("contact_less");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Has no members besides its constructors; the marker constructor just delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
