/*
 * Keeps the lifecycle provider passed to its constructor in a private final field.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;

public final class LifecycleHolder {
    private final LifecycleProvider<?> lifecycleProvider;

    public LifecycleHolder(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }
}
