package cn.egame.terminal.usersdk.core;

import org.apache.http.HttpEntity;

/**
 * Stand-in for the Egame account SDK's request builder.
 */
public class HttpRequestBuilder {
    private int method;
    private HttpEntity entity;

    public HttpRequestBuilder setMethod(int method) {
        this.method = method;
        return this;
    }

    public HttpRequestBuilder setEntity(HttpEntity entity) {
        this.entity = entity;
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(method, entity);
    }
}
