// Stand-in for NoHttp (not served by any registry): a request (address, method, parameters, headers)
// whose answer is turned into T by parse().
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.tools.MultiValueMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final MultiValueMap<String, Object> params = new MultiValueMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.add(key, value);
    }

    public void add(String key, long value) {
        params.add(key, value);
    }

    public void add(String key, double value) {
        params.add(key, value);
    }

    public void add(String key, boolean value) {
        params.add(key, value);
    }

    public void addHeader(String key, String value) {
        // A second header under the same key replaces the first in this stub, unlike NoHttp, where
        // addHeader keeps both values.
        headers.put(key, value);
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The parameters as key=value&... with UTF-8 URL encoding. */
    public String encodedParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : params.keySet()) {
                for (Object value : params.getValues(key)) {
                    if (sb.length() > 0) sb.append('&');
                    sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public abstract T parse(byte[] body);
}
