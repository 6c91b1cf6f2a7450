package com.evnorix.nohttp;

import com.yolanda.nohttp.rest.Response;

/**
 * Result of a request sent through CallServer, delivered on the main thread.
 */
public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
