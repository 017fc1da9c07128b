package cn.egame.terminal.usersdk.core;

import org.apache.http.HttpEntity;

/**
 * Stand-in for the Egame account SDK's request: method 1 is POST, any other GET.
 */
public class HttpRequest {
    final int method;
    final HttpEntity entity;

    HttpRequest(int method, HttpEntity entity) {
        this.method = method;
        this.entity = entity;
    }
}
