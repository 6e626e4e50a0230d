/*
 * Generic result callback for NetModel requests: success with typed data, or failure with a
 * message string.
 */
package com.caldetro.book.net;

public interface INetCallBack<T> {

    void onSuccess(T data);

    void onFail(String e);
}
