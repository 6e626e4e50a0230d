/*
 * Drives the visitor login the way the app boots. WelcomeActivity is built, the work it schedules
 * is run through the HostJobScheduler shadow, and the test waits for a login with a token. Each
 * test then changes the stub server's Store to cover a different case: a new name, a zero token
 * lifetime, a removed user, or a missing signup grant. Every change that must not outlast its case
 * is put back in a finally block, so later boots in the same test meet the normal server.
 * bootVisitor is the shared entry and returns the Store record that the current token maps to.
 */
package com.caldetro.book.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.ui.WelcomeActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The visitor login at boot (RootService, enqueued by WelcomeActivity) and how DefaultObserver
 * keeps the login when a screen's request finds the token expired or the account gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class VisitorLoginTest {
    /**
     * Set in setUp before each test. The tests read and change its store directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void bootLogsVisitorInByDeviceAndTheTokenIdentifiesItLater() throws Exception {
        Store.User visitor = bootVisitor();
        // The visitor is created for this device, so its udid must match the app's own.
        assertEquals(UserConstants.getUUid(), visitor.udid);
        assertEquals(visitor.id, UserDao.getInstance().getUserId());

        // Another udid now: only the token can tell the server who asks for the account.
        visitor.name = "Night Owl";
        UserConstants.setUUid("another-device");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.account_name);
        assertTrue(AppTestSupport.waitFor(() -> "Night Owl".contentEquals(name.getText()), 10000));
    }

    @Test
    public void failedVisitorLoginKeepsNoUserAndTheNextBootLogsIn() throws Exception {
        // The server fails while making a new visitor (its signup grant is missing): HTTP 500.
        JsonObject data = serverData();
        // remove returns the old value, which is kept so the finally block can put it back.
        JsonElement grant = data.remove("signupVouchers");
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // runWork must report more than zero, which proves that the activity really scheduled
            // the login work.
            assertTrue(HostJobScheduler.runWork() > 0);
            // The countdown runs out and home follows; the login's failure has long come back.
            assertTrue(AppTestSupport.waitFor(welcome::isFinishing, 10000));
            assertFalse(ReaderApplication.getInstance().isLogin());
            assertTrue(TextUtils.isEmpty(UserConstants.getToken()));
        } finally {
            data.add("signupVouchers", grant);
        }
        // After the grant is restored, a second boot must still log in, so the failure left
        // nothing behind that blocks the next login.
        bootVisitor();
    }

    @Test
    public void expiredTokenIsRefreshedForTheSameVisitor() throws Exception {
        long ttl = server.store.tokenTtlMillis;
        // A lifetime of 0 makes the token issued at this boot expired from the start. The old
        // lifetime comes back in finally, so the refreshed token is a normal one.
        server.store.tokenTtlMillis = 0;
        Store.User visitor;
        try {
            visitor = bootVisitor();
        } finally {
            server.store.tokenTtlMillis = ttl;
        }
        String expired = UserConstants.getToken();

        // The Me tab asks for the account at once; the answer is 20066.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // First the token must change, then ReaderApplication must allow refreshing again before
        // the Store is checked.
        assertTrue(AppTestSupport.waitFor(() -> !expired.equals(UserConstants.getToken()), 10000));
        assertTrue(AppTestSupport.waitFor(ReaderApplication::isAllowRefresh, 5000));
        assertEquals(visitor.id, server.store.userByToken(UserConstants.getToken()).id);
        // The expired token no longer maps to any user, and the new one maps to the same visitor
        // id.
        assertNull(server.store.userByToken(expired));
        assertEquals(visitor.id, UserDao.getInstance().getUserId());
    }

    @Test
    public void redirectLogsOutAndLogsANewVisitorIn() throws Exception {
        Store.User gone = bootVisitor();
        // The removal is made while holding the store's monitor. Afterwards the boot token points
        // to an account the server no longer has.
        synchronized (server.store) {
            server.store.users.remove(gone.id);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> !TextUtils.isEmpty(UserDao.getInstance().getUserId())
                && !gone.id.equals(UserDao.getInstance().getUserId()), 10000));
        Store.User visitor = server.store.userByToken(UserConstants.getToken());
        assertEquals(visitor.id, UserDao.getInstance().getUserId());
        assertNotEquals(gone.id, visitor.id);
        // The replacement visitor has a new id but the same device udid.
        assertEquals(gone.udid, visitor.udid);
        TextView id = home.findViewById(R.id.id);
        // The account screen shows the id in the form "ID: <id>".
        assertTrue(AppTestSupport.waitFor(() -> ("ID: " + visitor.id).contentEquals(id.getText()), 10000));
    }

    /** The boot's own path: WelcomeActivity enqueues RootService, whose work logs a visitor in. */
    private Store.User bootVisitor() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(HostJobScheduler.runWork() > 0);
        assertTrue(AppTestSupport.waitFor(() -> ReaderApplication.getInstance().isLogin()
                && !TextUtils.isEmpty(UserConstants.getToken()), 10000));
        return server.store.userByToken(UserConstants.getToken());
    }

    /**
     * Reaches the Store's private "data" JsonObject by reflection. Field.get returns the live
     * object, so edits to it change what the server answers.
     */
    private JsonObject serverData() throws Exception {
        Field field = Store.class.getDeclaredField("data");
        field.setAccessible(true);
        return (JsonObject) field.get(server.store);
    }
}
