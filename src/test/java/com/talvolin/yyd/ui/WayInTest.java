/*
 * Drives the app's entry screens end to end through the inherited screen helper, which taps, types
 * and reads views by id name. Some tests also call the inherited server directly to set up
 * accounts, teams or approval before the app logs in. Each test uses its own phone number, from
 * 13660060001 to 13660060008. Assertions read the top activity's class name, the latest toast and
 * the screen's flattened text. The helper logIn needs the client choice screen to be showing, and
 * restart swaps screen for a freshly launched one.
 */
package com.talvolin.yyd.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.host.Screen;
import com.talvolin.yyd.util2.DesCipher;

import org.junit.Test;

import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The way in: client choice, registration, login and its routes, forgotten password, settings. */
public class WayInTest extends AppTestCase {

    @Test
    public void playerRegistersReadsTheAgreementAndLogsIn() throws Exception {
        // ll_player picks the player client, and the login heading confirms the choice before
        // registration starts.
        screen.tap("ll_player");
        assertTrue(screen.text().contains("球员登录"));
        // Asking for a code starts the countdown on tv_code, which the next lines read.
        screen.tap("tv_register").type("et_num", "13660060001").tap("tv_code");
        TextView code = (TextView) screen.view("tv_code", 1);
        assertFalse(code.isEnabled());
        // The button shows a number of seconds followed by 秒, so a text such as 60秒 parses to 60.
        int left = Integer.parseInt(code.getText().toString().replace("秒", ""));
        // A real sleep is needed here. Screen.settle advances the main looper only by the wall
        // time elapsed since its last pass, so sleeping 1100 ms is what moves the countdown
        // forward.
        Thread.sleep(1100);
        screen.settle();
        // The number must have dropped, so a countdown that never ticks fails here.
        assertTrue(Integer.parseInt(code.getText().toString().replace("秒", "")) < left);

        // tv_agree opens the registration agreement in a web activity.
        screen.tap("tv_agree");
        assertEquals("BaseWebActivity", screen.title());
        WebView web = (WebView) screen.view("webView", 1);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/user.html"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The load failure is simulated by invoking the installed WebViewClient's onReceivedError
        // with -2 (WebViewClient.ERROR_HOST_LOOKUP) for the page's own URL. The app's client must
        // answer by loading the bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        assertEquals("file:///android_asset/load_error.html", shadowOf(web).getLastLoadedUrl());
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one string.
        try (Scanner page = new Scanner(web.getContext().getAssets().open("load_error.html"), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("加载失败"));
        }
        // back leaves the web page for the registration form, and server.lastCode supplies the
        // code that the earlier tv_code tap had sent to this phone.
        screen.back().type("et_code", server.lastCode("13660060001")).type("et_password", "abc123").tap("btn_register");
        assertEquals("注册成功", screen.toast());
        assertEquals("LoginActivity", screen.title());
        // Screen.text writes each text as [id] value on its own line. This checks that the login
        // form came back filled with the new phone, then the password.
        assertTrue(screen.text().contains("[et_num] 13660060001\n[et_password] abc123"));
        screen.tap("btn_login");
        // A new player with no team is sent to create or join one.
        assertEquals("CreateOrJoinTeamActivity", screen.title());
    }

    @Test
    public void refereeRegistersIsRefusedAWrongPasswordAndIsRoutedByApproval() throws Exception {
        screen.tap("ll_referee");
        assertTrue(screen.text().contains("裁判登录"));
        // Registration runs as one chain and, as in the player test, ends on the login form.
        screen.tap("tv_register").type("et_num", "13660060002").tap("tv_code")
                .type("et_code", server.lastCode("13660060002")).type("et_password", "abc123").tap("btn_register");
        // Only the last digit differs from the registered password, and the login is refused.
        screen.type("et_password", "abc124").tap("btn_login");
        assertEquals("手机号或密码错误", screen.toast());
        screen.type("et_password", "abc123").tap("btn_login");
        // A newly registered referee lands on the audit message screen.
        assertEquals("AuditMessageActivity", screen.title());

        // The server's audit call for this phone changes the referee's state, and the next login
        // shows that routing follows it.
        server.call("/admin/audit.do", "phone", "13660060002", "locked", "2");
        // back from the audit screen must reach the client choice, since logIn starts by tapping
        // ll_referee.
        screen.back();
        logIn("ll_referee", "13660060002", "abc123");
        assertEquals("MainActivity2", screen.title());
    }

    @Test
    public void playersAreRoutedByTeamAndBallNumber() throws Exception {
        // account registers straight on the server and returns the userId, so only the final
        // logins go through the UI.
        int captain = account("13660060003", "/lrvUser/regist.do");
        // The captain creates a team, and the teamId taken from the reply's data lets the
        // applicant apply to it below.
        int team = data(server.call("/team/updateTeam.do", "userId", "" + captain, "teamName", "路线队")).get("teamId").getAsInt();
        int numbered = account("13660060004", "/lrvUser/regist.do");
        // The second player has a team of its own and, next, ball number 7.
        server.call("/team/updateTeam.do", "userId", "" + numbered, "teamName", "球号队");
        server.call("/userde/updateUser.do", "userId", "" + numbered, "detailsBallNum", "7");
        int applicant = account("13660060005", "/lrvUser/regist.do");
        // The third player only applies to join, so it has no team.
        server.call("/userde/putJoinTeam.do", "userId", "" + applicant, "teamId", "" + team);

        // A pending applicant is routed to ApplyActivity.
        logIn("ll_player", "13660060005", "abc123");
        assertEquals("ApplyActivity", screen.title());
        // restart closes every activity and relaunches, which brings back the client choice that
        // logIn starts from.
        restart();
        logIn("ll_player", "13660060004", "abc123");
        // A player with a team and a ball number reaches the main screen.
        assertEquals("MainActivity", screen.title());
        restart();
        logIn("ll_player", "13660060003", "abc123");
        // The captain has a team but no ball number set, and is sent to fill in user info.
        assertEquals("UserInfoActivity", screen.title());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        // The phone is registered on the server first, so there is an account to reset.
        account("13660060006", "/lrvUser/regist.do");
        // tv_forget opens the reset form, which takes the phone, a fresh code and the new
        // password.
        screen.tap("ll_player").tap("tv_forget").type("et_num", "13660060006").tap("tv_code")
                .type("et_code", server.lastCode("13660060006")).type("et_password", "reset1").tap("btn_forget");
        assertEquals("LoginActivity", screen.title());
        // As after registration, the login form comes back prefilled, here with the reset
        // password.
        assertTrue(screen.text().contains("[et_num] 13660060006\n[et_password] reset1"));
        screen.tap("btn_login");
        assertEquals("CreateOrJoinTeamActivity", screen.title());
    }

    @Test
    public void settingsChangeThePasswordShowAboutAndLogOut() throws Exception {
        // registJudge registers a referee account that is not yet approved, so login lands on the
        // audit screen.
        account("13660060007", "/lrvUser/registJudge.do");
        logIn("ll_referee", "13660060007", "abc123");
        // iv_title_bar_right1 opens the settings screen, and its tv_about opens AboutActivity.
        screen.tap("iv_title_bar_right1").tap("tv_about");
        assertEquals("AboutActivity", screen.title());
        // The checks run in a fixed order, and each following step mends only the error just
        // shown. The first check is that the old and new passwords are equal.
        screen.back().tap("tv_modify_pwd").type("et_old_pwd", "abc123").type("et_new_pwd1", "abc123").tap("btn_ok");
        assertEquals("新旧密码不能相同", screen.toast());
        // Next, the two new fields must match, and new124 differs from new123.
        screen.type("et_new_pwd1", "new123").type("et_new_pwd2", "new124").tap("btn_ok");
        assertEquals("两次输入的新密码不致", screen.toast());
        // With both new fields now new123, only the old password is wrong, and it is refused.
        screen.type("et_old_pwd", "wrong1").type("et_new_pwd2", "new123").tap("btn_ok");
        assertEquals("原密码错误", screen.toast());
        // Success returns to SettingActivity, and the stored login response holds the new
        // password.
        screen.type("et_old_pwd", "abc123").tap("btn_ok");
        assertEquals("SettingActivity", screen.title());
        assertEquals("new123", UserSession.getInstance().getLoginResp().getData().getPassword());

        screen.tap("btn_exit");
        // The confirm dialog's button has no id, so Screen.view falls back to matching its text.
        screen.tap("确定");
        assertEquals("ClientSelectActivity", screen.title());
        // Logging out drops the session's login response.
        assertNull(UserSession.getInstance().getLoginResp());
        // The new password works for the next login, and the referee is still unapproved.
        logIn("ll_referee", "13660060007", "new123");
        assertEquals("AuditMessageActivity", screen.title());
    }

    @Test
    public void formsRefuseWhatTheyCheck() {
        // With nothing typed, the phone field is checked first.
        screen.tap("ll_player").tap("btn_login");
        assertEquals("手机号", screen.toast());
        // Eleven digits that start with 2 are refused.
        screen.type("et_num", "23660060008").tap("btn_login");
        assertEquals("请输入正确的手机号", screen.toast());
        // A five-character password is below the six to twelve allowed.
        screen.type("et_num", "13660060008").type("et_password", "abc12").tap("btn_login");
        assertEquals("请输入6-12位密码", screen.toast());

        screen.tap("tv_register").tap("btn_register");
        assertEquals("手机号", screen.toast());
        // Ten digits are refused as a phone number.
        screen.type("et_num", "1366006000").tap("btn_register");
        assertEquals("请输入正确的手机号", screen.toast());
        screen.type("et_num", "13660060008").tap("btn_register");
        assertEquals("验证码", screen.toast());
        // The code must be six digits, so five are refused.
        screen.type("et_code", "12345").tap("btn_register");
        assertEquals("请输入6位数字验证码", screen.toast());
        screen.type("et_code", "123456").tap("btn_register");
        assertEquals("请输入密码", screen.toast());
        screen.type("et_password", "abc12").tap("btn_register");
        assertEquals("请输入6-12位密码", screen.toast());
        // cb_agree starts ticked, so tapping it unticks it and the last check, the agreement,
        // fails.
        screen.type("et_password", "abc123").tap("cb_agree").tap("btn_register");
        assertEquals("请勾选同意《注册协议》", screen.toast());
        // A refused form stays on RegisterActivity.
        assertEquals("RegisterActivity", screen.title());
    }

    /**
     * Needs the client choice screen to be showing, since it starts by tapping the client button.
     */
    private void logIn(String client, String phone, String password) {
        screen.tap(client).type("et_num", phone).type("et_password", password).tap("btn_login");
    }

    /** Registers an account on the server as the app would, with the password abc123; returns its userId. */
    private int account(String phone, String path) throws Exception {
        // Asking for a code first gives server.lastCode one to return.
        server.call("/lrvUser/Vcode.do", "detailsPhone", phone);
        server.call(path, "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("abc123"), "VerifyCode", server.lastCode(phone));
        // Logging in is how the new account's userId is learned.
        return data(server.call("/lrvUser/login.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("abc123")))
                .get("userId").getAsInt();
    }

    private static JsonObject data(String reply) {
        // Returns the reply's data object, so the reply must parse as a JSON object.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    private void restart() {
        // close finishes every activity, then a new Screen launches the app from its launcher
        // intent and replaces the inherited screen.
        screen.close();
        screen = new Screen().launch();
    }
}
