// Plain stand-in for the Facebook SDK's HttpMethod (sign-in services are not rebuilt here).
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET here; the SDK's enum also has POST and DELETE.
     */
    GET
}
