/*
 * The two callbacks that each async task below calls on the main thread with its result or
 * failure.
 */
package com.velnedor.hita.cloud.async;

public interface AsyncBackListener<T> {

    void onSyncSuccess(T t);
    void onSyncFailed(Exception e);
}
