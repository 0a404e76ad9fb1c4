/* Stand-in for xUtils 2's HttpRequest, which no registry serves: only the method the project sends. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * xUtils 2's HttpMethod also has POST and others.
     */
    public enum HttpMethod {
        GET
    }
}
