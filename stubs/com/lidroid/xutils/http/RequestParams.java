/* Stand-in for xUtils 2's RequestParams, which no registry serves: only what the project calls. */
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {
    /**
     * xUtils 2 also carries body parameters and headers; this stub keeps query fields only.
     */
    private final StringBuilder query = new StringBuilder();

    public void addQueryStringParameter(String name, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    /** The URL-encoded fields, "a=1&b=2", or "" when none were added. */
    public String getQueryString() {
        return query.toString();
    }
}
