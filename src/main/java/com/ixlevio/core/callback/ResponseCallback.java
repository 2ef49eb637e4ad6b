/*
 * Receives an asynchronous call's result: the typed response, or the throwable it failed with.
 */
package com.ixlevio.core.callback;

public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable t);
}
