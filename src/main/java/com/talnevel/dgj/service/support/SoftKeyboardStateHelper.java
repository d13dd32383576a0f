/*
 * Detects the on-screen keyboard appearing, resizing and disappearing by comparing the root view's
 * height with the window's visible frame on each global layout pass, and reports each change to
 * the StateListener objects in the list. The keyboardVisible flag decides which of the three
 * notifications a pass sends.
 */
package com.talnevel.dgj.service.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.base.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private List<StateListener> listeners = new ArrayList<>();
    private View rootView;

    private int keyboardHeight;
    private boolean keyboardVisible;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the visible area of the window.
        rootView.getWindowVisibleDisplayFrame(r);

        // Example: a 2000-pixel root view with a visible frame from 0 to 1200 gives 800, above the
        // 500 threshold, so a hidden keyboard is reported as shown.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        LogUtils.log("SoftKeyboardStateHelper", "heightDiff:" + heightDiff);
        // A difference of exactly 500 matches no branch, so the state and listeners are left
        // unchanged.
        if (!keyboardVisible && heightDiff > 500) {
            // if more than 500 pixels, its probably a keyboard...
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 500) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        } else if (keyboardVisible && heightDiff > 500) {
            keyboardVisible = true;
            notifyKeyboardHeightChanged(heightDiff);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardHeightChanged(int height) {
        keyboardHeight = height;
        // Null entries in the list are skipped rather than called.
        for (StateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHeightChanged(height);
            }
        }
    }

    private void notifyKeyboardShown(int height) {
        keyboardHeight = height;
        for (StateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(height);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (StateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface StateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHeightChanged(int keyboardHeight);

        void onKeyboardHidden();
    }
}
