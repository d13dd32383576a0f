/*
 * Callback type that receives each push message as a string.
 */
package com.talnevel.dgj.service.ddpush;

public abstract interface PushMessageListener {
    public abstract void onMessage(String message);
}
