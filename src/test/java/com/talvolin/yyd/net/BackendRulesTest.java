/*
 * Checks backend rules through the app's own request objects. send adds key/value parameters,
 * queues the request through RequestManager with the top activity, and idles the main looper until
 * a callback fills a one-slot holder with the parsed answer or an AssertionError. Every test gets
 * fresh phone numbers from a static counter, and helpers build players, teams and inboxes from
 * these calls. A refusal is checked as status 400 with success() false. Later assertions rest on
 * the server state that earlier calls in the same test left.
 */
package com.talvolin.yyd.net;

import android.os.Looper;

import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.http.RequestManager;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.MsgListResp;
import com.talvolin.yyd.resp.TeamListResp;
import com.talvolin.yyd.resp.TeamUserResp;
import com.talvolin.yyd.util2.DesCipher;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend rules the jobs rest on, asked for with the app's own RequestFactory requests and parsed by its
 * EncryptedRequest on the way the screens use (RequestManager, callbacks on the main thread).
 */
public class BackendRulesTest extends AppTestCase {
    /**
     * Incremented before each use, so the first phone is 17705130001 and no two numbers repeat
     * within a run; past 9999 the %04d field grows to more digits.
     */
    private static int phones;

    private static String phone() {
        return String.format("1770513%04d", ++phones);
    }

    /** Sends the request as the screens' doRequest does and returns the parsed answer. */
    @SuppressWarnings("unchecked")
    private <T extends BaseResp> T send(Request<T> request, String... keyValues) {
        // Parameters are taken in pairs; an odd count throws ArrayIndexOutOfBoundsException at the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) request.add(keyValues[i], keyValues[i + 1]);
        // A one-element array lets the anonymous callback store a result that this method then
        // reads: the response, or an AssertionError naming the failure.
        final Object[] out = new Object[1];
        // The top activity has to be a BaseActivity for this cast, as it is for the app's own
        // screens.
        RequestManager.getInstance().add((BaseActivity) screen.top(), 1, request, new ResponseCallback<T>() {
            public void onSucceed(int what, T t) {
                out[0] = t;
            }

            public void onFailed(int what, String msg) {
                out[0] = new AssertionError("request failed: " + msg);
            }

            public void onCancel() {
                out[0] = new AssertionError("cancelled");
            }
        }, false, false);
        // Callbacks arrive on the main thread, so the looper is idled in up to 1000 rounds with 5
        // ms sleeps, stopping as soon as a callback has stored something.
        for (int i = 0; i < 1000 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // Anything other than a BaseResp is thrown: a null as "no answer", otherwise the
        // AssertionError a failure callback stored.
        if (!(out[0] instanceof BaseResp)) throw out[0] == null ? new AssertionError("no answer") : (AssertionError) out[0];
        return (T) out[0];
    }

    @Test
    public void failureOfARequestWithoutActivityReachesItsCallback() {
        final String[] msg = new String[1];
        // A request with no activity, to a path the test expects to give no parsable answer, must
        // still report its failure to onFailed with the message asserted below.
        RequestManager.getInstance().add(null, 2, new EncryptedRequest<>(server.baseUrl() + "/none.do", RequestMethod.POST, BaseResp.class), new ResponseCallback<BaseResp>() {
            public void onSucceed(int what, BaseResp t) {
            }

            public void onFailed(int what, String m) {
                msg[0] = m;
            }

            public void onCancel() {
            }
        }, false, false);
        // The same polling as in send, stopping once onFailed has stored a message.
        for (int i = 0; i < 1000 && msg[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals("数据解析错误", msg[0]);
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked so that the polling loops need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    private static String des(String password) throws Exception {
        return DesCipher.encrypt(password);
    }

    private void assertRefused(BaseResp resp) {
        // The server's message serves as the assertion text, so a failed check shows why the call
        // was accepted.
        assertEquals(resp.getMessage(), 400, resp.getStatus());
        assertFalse(resp.success());
    }

    private LoginResp.Data login(String phone, String password) throws Exception {
        LoginResp resp = send(RequestFactory.UserRequests.login(), "detailsPhone", phone, "detailsPwd", des(password));
        assertTrue(resp.getMessage(), resp.success());
        return resp.getData();
    }

    /** A registered, logged-in player. */
    private LoginResp.Data player(String phone) throws Exception {
        // A player is made in three calls: ask for a code, register with the code the server last
        // issued for that phone, then log in.
        assertTrue(send(RequestFactory.UserRequests.vCode(), "detailsPhone", phone).success());
        assertTrue(send(RequestFactory.UserRequests.register(), "detailsPhone", phone, "detailsPwd", des("123456"),
                "VerifyCode", server.lastCode(phone)).success());
        return login(phone, "123456");
    }

    private String createTeam(LoginResp.Data captain, String name) {
        // updateTeam with a captain's id makes a team, and the new teamId comes back in data.
        return send(RequestFactory.updateTeam(), "userId", "" + captain.getUserId(), "teamName", name).getData().getTeamId();
    }

    private LoginResp.Data user(LoginResp.Data u) {
        return send(RequestFactory.UserRequests.findUserById(), "userId", "" + u.getUserId()).getData();
    }

    private List<MsgListResp.DataBean> messages(LoginResp.Data u) {
        return send(RequestFactory.getMessages(), "id", "" + u.getUserId(), "pageNo", "1", "pageSize", "15").getData();
    }

    @Test
    public void wrongCodeOrPasswordIsRefusedRightOnesAccepted() throws Exception {
        String phone = phone();
        assertTrue(send(RequestFactory.UserRequests.vCode(), "detailsPhone", phone).success());
        // The wrong code always differs from the issued one: "000000", unless that was issued,
        // then "111111".
        String code = server.lastCode(phone), wrong = code.equals("000000") ? "111111" : "000000";
        assertRefused(send(RequestFactory.UserRequests.register(), "detailsPhone", phone, "detailsPwd", des("123456"), "VerifyCode", wrong));
        assertTrue(send(RequestFactory.UserRequests.register(), "detailsPhone", phone, "detailsPwd", des("123456"), "VerifyCode", code).success());
        assertRefused(send(RequestFactory.UserRequests.login(), "detailsPhone", phone, "detailsPwd", des("654321")));
        LoginResp.Data me = login(phone, "123456");
        assertTrue(me.getUserId() > 0);
        // A new user's joinTeam is "0"; later tests see "2" while an application waits and "1"
        // once it is accepted.
        assertEquals("0", me.getJoinTeam());

        // Password reset: a wrong code is refused, the right one is used once, then only the new password logs in.
        assertTrue(send(RequestFactory.UserRequests.updateVerifyCode(), "detailsPhone", phone).success());
        code = server.lastCode(phone);
        wrong = code.equals("000000") ? "111111" : "000000";
        assertRefused(send(RequestFactory.UserRequests.updatePassword(), "detailsPhone", phone, "detailsPwd", des("abcdef"), "VerifyCode", wrong));
        assertTrue(send(RequestFactory.UserRequests.updatePassword(), "detailsPhone", phone, "detailsPwd", des("abcdef"), "VerifyCode", code).success());
        // Sending the code that was just used a second time is refused, so each code works once.
        assertRefused(send(RequestFactory.UserRequests.updatePassword(), "detailsPhone", phone, "detailsPwd", des("ghijkl"), "VerifyCode", code));
        assertRefused(send(RequestFactory.UserRequests.login(), "detailsPhone", phone, "detailsPwd", des("123456")));
        assertEquals(me.getUserId(), login(phone, "abcdef").getUserId());
    }

    @Test
    public void teamSearchPagesNewestFirstWithoutOwnTeam() throws Exception {
        // The prefix carries the current counter, so each test run searches only its own teams.
        String prefix = "页队" + phones;
        String[] ids = new String[3];
        // Each team has its own new captain, and they are made in the order 0, 1, 2.
        for (int i = 0; i < 3; i++) ids[i] = createTeam(player(phone()), prefix + i);
        List<TeamListResp.Data> page1 = send(RequestFactory.findTeams(), "pageNo", "1", "pageSize", "2", "teamName", prefix).getData();
        List<TeamListResp.Data> page2 = send(RequestFactory.findTeams(), "pageNo", "2", "pageSize", "2", "teamName", prefix).getData();
        // With pageSize 2, page 1 holds the two newest teams, ids[2] then ids[1], page 2 holds
        // ids[0], and page 3 is empty.
        assertEquals(2, page1.size());
        assertEquals(ids[2], page1.get(0).getTeamId());
        assertEquals(ids[1], page1.get(1).getTeamId());
        assertEquals(1, page2.size());
        assertEquals(ids[0], page2.get(0).getTeamId());
        assertTrue(send(RequestFactory.findTeams(), "pageNo", "3", "pageSize", "2", "teamName", prefix).getData().isEmpty());
        // The caller's own team (teamId) is left out of the search.
        List<TeamListResp.Data> others = send(RequestFactory.findTeams(), "pageNo", "1", "pageSize", "15", "teamName", prefix, "teamId", ids[2]).getData();
        // With ids[2] left out, the other two remain, and the newer one, ids[1], comes first.
        assertEquals(2, others.size());
        assertEquals(ids[1], others.get(0).getTeamId());
    }

    @Test
    public void applicationAcceptedMovesPlayerRefusedLeavesHimOut() throws Exception {
        LoginResp.Data captain = player(phone()), joiner = player(phone()), refused = player(phone());
        String teamId = createTeam(captain, "申请队" + phones);
        // Both players apply with different ball numbers, 7 for joiner and 8 for refused, so that
        // the number check cannot refuse either application.
        for (LoginResp.Data p : new LoginResp.Data[]{joiner, refused})
            assertTrue(send(RequestFactory.UserRequests.joinTeam(), "teamId", teamId, "userId", "" + p.getUserId(), "detailsStature", "180",
                    "detailsWeight", "75", "detailsName", "球员" + p.getUserId(), "detailsPlace", "中锋", "userAdept", "篮板", "detailsImg", "",
                    "detailsBallNum", "" + (p == joiner ? 7 : 8)).success());
        // While the application waits, joiner's joinTeam is "2".
        assertEquals("2", user(joiner).getJoinTeam());

        List<MsgListResp.DataBean> inbox = messages(captain); // newest first: refused's application, then joiner's
        // The second message in the list is joiner's application: type 3 with actType 0, not
        // handled yet.
        assertEquals(3, inbox.get(1).getMsgType());
        assertEquals(0, inbox.get(1).getActType());
        // type "1" accepts joiner's application and type "2" refuses the other's; handling an
        // already handled message a second time is refused.
        assertTrue(send(RequestFactory.readMessage(), "msgId", inbox.get(1).getId(), "type", "1").success());
        assertTrue(send(RequestFactory.readMessage(), "msgId", inbox.get(0).getId(), "type", "2").success());
        assertRefused(send(RequestFactory.readMessage(), "msgId", inbox.get(1).getId(), "type", "1"));

        LoginResp.Data now = user(joiner);
        assertEquals("1", now.getJoinTeam());
        assertEquals(teamId, now.getTeamId());
        // Once accepted, joiner belongs to the team with roleId "3" and gets a type 21 message;
        // the refused player gets type 24 and is back at "0".
        assertEquals("3", now.getRoleId());
        assertEquals(21, messages(joiner).get(0).getMsgType());
        assertEquals("0", user(refused).getJoinTeam());
        assertEquals(24, messages(refused).get(0).getMsgType());
        inbox = messages(captain);
        // The captain's two messages now carry actType 1 for the accepted application and 2 for
        // the refused one.
        assertEquals(1, inbox.get(1).getActType());
        assertEquals(2, inbox.get(0).getActType());

        List<TeamUserResp.Data> members = send(RequestFactory.findTeamUsers(), "teamId", teamId, "pageNo", "1", "pageSize", "15").getData();
        // The team lists the captain first with role "1", then joiner with the ball number 7 from
        // the application.
        assertEquals(2, members.size());
        assertEquals(captain.getUserId(), members.get(0).getUserId());
        assertEquals("1", members.get(0).getDetailsRole());
        assertEquals(joiner.getUserId(), members.get(1).getUserId());
        assertEquals("7", members.get(1).getDetailsBallNum());
        // A teammate's ball number is refused for an application.
        LoginResp.Data late = player(phone());
        // Ball number 7 is already held by joiner, so a new player applying with it is refused.
        assertRefused(send(RequestFactory.UserRequests.joinTeam(), "teamId", teamId, "userId", "" + late.getUserId(), "detailsBallNum", "7"));
    }
}
