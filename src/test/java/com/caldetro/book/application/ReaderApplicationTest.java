package com.caldetro.book.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.net.DefaultObserver;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Checks ReaderApplication's login and logout against the server from AppTestSupport. A
 * "local_notify" receiver records each broadcast's type. A visitor login must bring type 9, a
 * logged-in visitor, and a token the server maps to the user UserDao holds. Logout must then bring
 * type 8 and leave no token and no user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderApplicationTest {

    @Test
    public void loginKeepsAndLogoutClearsTheUserAndTokenWithTheirBroadcasts() {
        // Called first, so the app's requests reach this server.
        StubServer server = AppTestSupport.server();
        ReaderApplication app = ReaderApplication.getInstance();
        List<Integer> types = new ArrayList<>();
        // registered as MineFragment does
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without a "type" extra records -1.
                types.add(intent.getIntExtra("type", -1));
            }
        }, new IntentFilter("local_notify"));

        // DefaultObserver's visitor login ends in login(userInfo, true)
        new DefaultObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void addDisposables(Disposable disposable) {
            }
        }.visitorLogin();
        // The broadcast comes through the main looper, which waitFor runs for up to 5 seconds.
        assertTrue(AppTestSupport.waitFor(() -> types.contains(9), 5000));
        assertTrue(app.isLogin());
        assertTrue(app.isVisitorLogin());
        // The saved token identifies, on the server, the same user UserDao stores.
        assertEquals(UserDao.getInstance().getUserId(), server.store.userByToken(UserConstants.getToken()).id);

        app.logout();
        assertTrue(AppTestSupport.waitFor(() -> types.size() == 2, 5000));
        // Exactly two broadcasts, in this order: login, then logout.
        assertEquals(Arrays.asList(9, 8), types);
        assertFalse(app.isLogin());
        assertTrue(TextUtils.isEmpty(UserConstants.getToken()));
        assertTrue(TextUtils.isEmpty(UserConstants.getUser()));
    }
}
