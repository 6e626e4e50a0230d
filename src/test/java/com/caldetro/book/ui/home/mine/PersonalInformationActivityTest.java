/*
 * Robolectric tests of the personal-information screens: renaming through ChangeNicknameActivity
 * and closing an account through UserLogOffActivity. setUp logs in as a visitor and keeps that
 * visitor's record from the stub server, and the tests read its fields after the app's calls to
 * see what the server kept. Activities here are built directly and are never closed by the test.
 */
package com.caldetro.book.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class PersonalInformationActivityTest {
    private StubServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.visitorLogin();
        user = server.store.users.get(UserDao.getInstance().getUserId());
    }

    private static String started() {
        // Unlike MineFragmentTest's helper, this throws a NullPointerException when nothing was
        // started, which fails the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aNewNicknameIsKeptByTheServerAndShows() {
        ActivityController<PersonalInformationActivity> info = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        TextView name = info.get().findViewById(R.id.personal_nickname);
        // Name and id are filled from the logged-in user by the time setup returns, so there is no
        // wait here.
        assertEquals(user.name, name.getText().toString());
        assertEquals(user.id, ((TextView) info.get().findViewById(R.id.personal_id)).getText().toString());
        info.get().findViewById(R.id.personal_nickname_layout).performClick();
        assertEquals(ChangeNicknameActivity.class.getName(), started());

        // The nickname screen is built on its own rather than from the intent just checked.
        ChangeNicknameActivity change = Robolectric.setupActivity(ChangeNicknameActivity.class);
        ((EditText) change.findViewById(R.id.et_nickname)).setText(" Night Reader ");
        change.findViewById(R.id.confirm_the_change_button).performClick();
        // The screen finishes only after a successful save, so its finishing is the signal to
        // check the server.
        assertTrue(AppTestSupport.waitFor(change::isFinishing, 10000));
        assertEquals("Night Reader", user.name);
        // Resuming the info screen is what makes it read the new name.
        info.pause().resume();
        assertEquals("Night Reader", name.getText().toString());
    }

    @Test
    public void closingTheAccountTakesTheConfirmationThenLogsOut() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class); // an account to close
        login.findViewById(R.id.login_button).performClick();
        assertTrue(AppTestSupport.waitFor(login::isFinishing, 10000));
        // The login replaced the visitor, so the record is looked up again by the new user id.
        user = server.store.users.get(UserDao.getInstance().getUserId());
        UserLogOffActivity logOff = Robolectric.setupActivity(UserLogOffActivity.class);
        logOff.findViewById(R.id.tv_logoff).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        // With the confirmation box unticked, the tap must not close the account. The 300 ms pause
        // gives any request time to land.
        assertTrue(server.store.users.containsKey(user.id));

        ((CheckBox) logOff.findViewById(R.id.checker)).setChecked(true);
        logOff.findViewById(R.id.tv_logoff).performClick();
        assertTrue(AppTestSupport.waitFor(logOff::isFinishing, 10000));
        // Once confirmed, the server deletes the user and the screen finishes.
        assertFalse(server.store.users.containsKey(user.id));
        // logged out: the app no longer holds the closed account (screens left open by earlier tests of
        // this sandbox may log a visitor in again at once, as a failed call does)
        assertNotEquals(user.id, UserDao.getInstance().getUserId());
        // Logging out starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), started());
    }
}
