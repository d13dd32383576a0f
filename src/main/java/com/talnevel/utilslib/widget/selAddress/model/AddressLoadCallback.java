/*
 * Result of a load: onSuccess with the data, or onError with the exception.
 */
package com.talnevel.utilslib.widget.selAddress.model;

public interface AddressLoadCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
