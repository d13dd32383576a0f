package com.talnevel.dgj.core.base;

import java.lang.ref.WeakReference;

/**
 * Holds its view and owner (an activity or fragment) weakly, so a late answer finds no view.
 */
public abstract class BasePresenter<V, O> {
    private final WeakReference<V> view;
    private final WeakReference<O> owner;

    public BasePresenter(V view, O owner) {
        this.view = new WeakReference<>(view);
        this.owner = new WeakReference<>(owner);
    }

    public V getView() {
        return view.get();
    }

    public O getFragment() {
        return owner.get();
    }
}
