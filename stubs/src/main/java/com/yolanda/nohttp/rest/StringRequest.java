// Stand-in for NoHttp (not served by any registry): a request whose answer is the body as text.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parse(byte[] body) {
        return new String(body, Charset.forName("UTF-8"));
    }
}
