/*
 * A one-method callback that hands a single result of type T back to its caller.
 */
package com.telmeno.core.adcore.core;

public interface AdResultCallback<T> {
    void onResult(T result);
}
