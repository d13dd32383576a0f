/*
 * Defers building the content. onCreateView returns an empty FrameLayout at once, and
 * onCreateViewLazy runs at most once per view, either immediately or when the page first becomes
 * visible. Subclasses pass what they build to setContentView, which swaps it into the frame.
 * onDestroyView calls onDestroyViewLazy only when the build actually ran, then resets the flag so
 * a recreated view is built again.
 */
package com.talnevel.dgj.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Builds its content on first sight: at once unless the argument "intent_boolean_lazyLoad" is
 * true and the fragment is not yet visible to the user (a pager page), else when it becomes so.
 */
public abstract class LazyFragment extends RxFragment {
    private FrameLayout root;
    private View contentView;
    private Bundle savedState;
    protected boolean isLazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        // Kept so that a build triggered later from setUserVisibleHint still receives the state
        // passed to onCreateView.
        savedState = savedInstanceState;
        Bundle args = getArguments();
        boolean lazyLoad = args != null && args.getBoolean("intent_boolean_lazyLoad", false);
        if (!lazyLoad || getUserVisibleHint()) {
            loadLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView are skipped because no frame exists yet;
        // onCreateView makes the decision itself when it runs.
        if (isVisibleToUser && root != null) {
            loadLazy();
        }
    }

    private void loadLazy() {
        if (!isLazyLoaded) {
            isLazyLoaded = true;
            onCreateViewLazy(savedState);
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(View view) {
        contentView = view;
        root.removeAllViews();
        if (view != null) {
            root.addView(view);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isLazyLoaded) {
            onDestroyViewLazy();
        }
        isLazyLoaded = false;
        contentView = null;
    }
}
