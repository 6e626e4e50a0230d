/*
 * Callbacks a login screen implements so the presenter can report the login outcome and a profile.
 */
package com.caldetro.book.reader.mvp.login;

import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.reader.mvp.base.IBaseView;

public interface ILoginView  extends IBaseView{

    void thirdLoginBack(boolean success);

    void onCompleted(UserInfo currentProfile);
}
