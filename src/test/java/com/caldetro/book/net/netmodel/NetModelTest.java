package com.caldetro.book.net.netmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * Drives NetModel's doGet and doPost against the server from AppTestSupport. Each request's
 * outcome is caught in an Answer, and the main looper is run until one of its callbacks fires. The
 * tests cover three cases: success data, a business refusal versus a refused connection, and the
 * refresh of an expired token. Because one test changes the server's token lifetime, tearDown puts
 * it back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetModelTest {
    /**
     * Thirty days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000.
     */
    private static final long TOKEN_TTL = 30L * 24 * 3600 * 1000;
    private StubServer server;

    /** What a request's callback got. */
    static class Answer implements INetCallBack<JSONObject> {
        JSONObject json;
        String fail;

        @Override
        public void onSuccess(JSONObject data) {
            json = data;
        }

        @Override
        public void onFail(String e) {
            fail = e;
        }

        /**
         * Done once either callback has fired, whatever it carried.
         */
        boolean done() {
            return json != null || fail != null;
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() {
        server.store.tokenTtlMillis = TOKEN_TTL;
    }

    /**
     * Fails the test if no answer comes within 5 seconds.
     */
    private static Answer await(Answer answer) {
        assertTrue(AppTestSupport.waitFor(answer::done, 5000));
        return answer;
    }

    private static Answer post(String url, Map<String, Object> params) {
        Answer answer = new Answer();
        NetModel.getInstance().doPost(url, params, answer);
        return await(answer);
    }

    /** RootService's visitor login: the token comes back in the Authorization header. */
    private static String visitorLogin() throws Exception {
        // The "data" object is parsed as UserInfo and saved. Later requests then go out as this
        // user.
        JSONObject data = post(NetApi.ANDROID_URL_VISITOR_LOGIN, new HashMap<>()).json.getJSONObject("data");
        UserDao.getInstance().saveUserInfo(new Gson().fromJson(data.toString(), UserInfo.class));
        return data.getString("id");
    }

    @Test
    public void getAndPostReachOnSuccessWithTheServersData() throws Exception {
        String userId = visitorLogin();
        assertEquals(userId, server.store.userByToken(UserConstants.getToken()).id);

        Map<String, Object> params = new HashMap<>();
        params.put("name", "Ann");
        // Renaming changes the user in the server's store too, as the next assertions check.
        Answer renamed = post(NetApi.ANDROID_URL_USER_FIX_NICKNAME, params);
        assertTrue(renamed.json.getBoolean("success"));
        assertEquals("Ann", renamed.json.getJSONObject("data").getString("name"));
        assertEquals("Ann", server.store.users.get(userId).name);

        Map<String, Object> query = new HashMap<>();
        query.put("bookId", "1002");
        Answer book = new Answer();
        NetModel.getInstance().doGet(NetApi.ANDROID_URL_GET_SHARE_BOOK, query, book);
        // The book's name comes from the server's data for bookId 1002.
        assertEquals("Contract Bride of the CEO", await(book).json.getJSONObject("data").getString("name"));
    }

    @Test
    public void businessFailureGoesToOnSuccessAndADroppedConnectionToOnFail() throws Exception {
        visitorLogin();
        Map<String, Object> params = new HashMap<>();
        // An empty name is refused by the server. It still arrives in onSuccess, with success
        // false and code 10002, and onFail is never called.
        params.put("name", "");
        Answer refused = post(NetApi.ANDROID_URL_USER_FIX_NICKNAME, params);
        assertFalse(refused.json.getBoolean("success"));
        assertEquals(10002, refused.json.getInt("code"));
        assertNull(refused.fail);

        int port;
        // The socket only finds a free port. Once it is closed, nothing listens there, so the
        // connection fails and onFail gets the net_connect_error string.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Answer dropped = new Answer();
        NetModel.getInstance().doGet("http://127.0.0.1:" + port + "/user/account/info", dropped);
        assertEquals(ReaderApplication.getInstance().getString(R.string.net_connect_error), await(dropped).fail);
        assertNull(dropped.json);
    }

    @Test
    public void anExpiredTokenIsRefreshedOnce() throws Exception {
        // A negative lifetime makes the token issued at login already expired.
        server.store.tokenTtlMillis = -1000;
        String userId = visitorLogin();
        String expired = UserConstants.getToken();
        // Restored before the refresh, so the new token is valid.
        server.store.tokenTtlMillis = TOKEN_TTL;

        // two requests answered 20066 at once: the lock lets only one refresh run
        Answer first = new Answer();
        Answer second = new Answer();
        NetModel.getInstance().doGet(NetApi.ANDROID_URL_USER_INFO, first);
        NetModel.getInstance().doGet(NetApi.ANDROID_URL_USER_INFO, second);
        // This waits for both answers, for the refresh lock to be free again, and for the saved
        // token to be known to the server. String.valueOf turns a missing token into "null", which
        // the server does not know.
        assertTrue(AppTestSupport.waitFor(() -> first.done() && second.done() && ReaderApplication.isAllowRefresh()
                && server.store.userByToken(String.valueOf(UserConstants.getToken())) != null, 5000));
        // Both original requests end in onFail with code 20066; neither is retried after the
        // refresh.
        assertTrue(first.fail.startsWith("code:20066"));
        assertTrue(second.fail.startsWith("code:20066"));
        String fresh = UserConstants.getToken();
        assertNotEquals(expired, fresh);
        // After the refresh, the server no longer accepts the old token.
        assertNull(server.store.userByToken(expired));

        // the new token is sent from now on, for the same user, who stays logged in
        Answer info = new Answer();
        NetModel.getInstance().doGet(NetApi.ANDROID_URL_USER_INFO, info);
        assertEquals(userId, await(info).json.getJSONObject("data").getString("id"));
        assertEquals(fresh, UserConstants.getToken());
        assertEquals(userId, UserDao.getInstance().getUserId());
    }
}
