// Stand-in for NoHttp (not served by any registry): the HTTP methods the app sends.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
