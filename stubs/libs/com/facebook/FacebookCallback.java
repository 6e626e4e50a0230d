// Plain stand-in for the Facebook SDK's FacebookCallback (sign-in services are not rebuilt here): the
// callback the app registers with LoginManager.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
