/*
 * A single process-wide nonce slot. volatile makes each set visible to other threads, and each set
 * replaces the previous value.
 */
package com.talnevel.dgj.core.net.request;

/**
 * The nonce of the last request meta built.
 */
public final class NonceHolder {
    private static final NonceHolder INSTANCE = new NonceHolder();
    private volatile String nonce;

    private NonceHolder() {
    }

    public static NonceHolder getInstance() {
        return INSTANCE;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
