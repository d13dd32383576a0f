/*
 * Gives fragments the same counted loading dialog and id-keyed view cache as UenBaseActivity,
 * adapted to a fragment whose host activity and view may be absent. Show and dismiss first check
 * the host, and the view cache lives only as long as the fragment's view.
 */
package com.talnevel.dgj.ui.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.core.base.LazyFragment;
import com.talnevel.dgj.widget.dialog.LoadingDialog;

import java.util.HashMap;

public abstract class UenBaseFragment extends LazyFragment {

    private HashMap viewCache;

    private volatile int loadingCount;

    private volatile LoadingDialog loadingDialog;

    public final synchronized LoadingDialog getLoadingDialog() {
        if (this.loadingDialog == null) {
            // The dialog is bound to the host activity returned at the first call, and later calls
            // reuse this instance.
            this.loadingDialog = new LoadingDialog((Context) getActivity(), "", R.drawable.anim_loading_dialog, false);
        }
        return this.loadingDialog;
    }

    public static void showLoadingDialog$default(UenBaseFragment uenBaseFragment, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        } else {
            if ((i & 1) != 0) {
                str = "";
            }
            uenBaseFragment.showLoadingDialog(str);
        }
    }

    public final void showLoadingDialog() {
        showLoadingDialog("");
    }

    public final void showLoadingDialog(String str) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        FragmentActivity activity = getActivity();
        // With no host, or a host that is finishing, nothing is shown and the count is unchanged.
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog loadingDialog = getLoadingDialog();
            if (loadingDialog != null) {
                this.loadingCount++;
                if (!loadingDialog.isShowing()) {
                    loadingDialog.setMessage(str);
                    loadingDialog.show();
                }
            }
        }
    }

    public final void dismissLoadingDialog() {
        // Returns early, leaving the count unchanged, when there is no host, the host is
        // finishing, or on API 17 and above it is already destroyed; otherwise the count drops and
        // the dialog hides at zero.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity == null || !activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    FragmentActivity activity2 = getActivity();
                    if (activity2 != null && activity2.isDestroyed()) {
                        return;
                    }
                }
                LoadingDialog loadingDialog = getLoadingDialog();
                if (loadingDialog != null) {
                    this.loadingCount--;
                    if (this.loadingCount == 0) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        if (view2 == null) {
            View view = getView();
            // Before the fragment has a view, or after it is gone, the lookup returns null and
            // caches nothing.
            if (view == null) {
                return null;
            }
            view2 = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view2);
        }
        return view2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps a recreated layout from receiving views of the one just
        // destroyed.
        clearViewCache();
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
