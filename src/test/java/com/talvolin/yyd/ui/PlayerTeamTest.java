/*
 * Drives the player's team screens end to end under Robolectric, through the inherited `screen`
 * host and a `server` that answers the app's endpoints. Each test first builds its accounts,
 * teams, messages and matches with the setup helpers, which call endpoints directly. It then logs
 * in through the login screen and moves through activities using the polling helpers (`until`,
 * `waitFor`, `rows`, `idle`), each of which settles the screen up to 200 times before asserting.
 * After the UI steps it reads server state back through `user`, `team` and `messages`. Each test
 * uses its own range of phone numbers, such as 1367001xxxx or 1367002xxxx.
 */
package com.talvolin.yyd.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.util2.DesCipher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's team jobs, each through the app's screens against the backend replacement: create,
 * browse and apply, another team's page, the own team page, edit, invite, teammates, transfer, the
 * profile, leaving and disbanding, the Me tab and being removed from the team. Users, teams and
 * matches a job starts from are set up through the server's own endpoints.
 */
public class PlayerTeamTest extends AppTestCase {

    @Test
    public void createTeam() throws Exception {
        // A registered player with no team must land on CreateOrJoinTeamActivity after logging in;
        // `login` asserts the title through `until`.
        player("13670010001");
        login("13670010001", "CreateOrJoinTeamActivity");
        // Submitting the blank form is rejected by a toast before any other field is checked.
        screen.tap("btn_create").tap("btn_submit");
        assertEquals("请输入球队名称", screen.toast());
        screen.type("et_team_name", "P7创建队").type("et_home_court", "东城体育馆").type("et_team_describe", "冲冲冲");
        // Picking the team picture starts an upload, and `idle` waits while its "加载中" dialog
        // shows, so the submit is not tapped mid-request.
        screen.tap("iv_team_pic");
        idle();
        screen.tap("btn_submit");
        until("MainActivity");
        // The title switches before the team page's data arrives, so the test waits for the home
        // court text.
        waitFor("东城体育馆");
        assertTrue(screen.text().contains("[tv_team_name] P7创建队\n"));
        assertTrue(screen.text().contains("冲冲冲"));
        assertTrue(screen.text().contains("[tv3] 队长"));
        // A non-empty logo on the server shows that the picture chosen above was uploaded and
        // saved with the team.
        assertFalse(team(uid("13670010001")).get("teamLogo").getAsString().isEmpty());
        screen.tap("rb_tab4");
        assertTrue(screen.text().contains("[tv_team_name] P7创建队"));
        screen.back();
        // The first back only warns with a toast; the second closes the app, so no activity is
        // left on top.
        assertEquals("再按一次退出程序", screen.toast());
        screen.back();
        assertNull(screen.top());
    }

    @Test
    public void browseSearchAndPageTeams() throws Exception {
        // Makes 16 captains, 13670020101 to 13670020116, owning teams P7翻页队01 to P7翻页队16, so the
        // list needs a second page.
        for (int i = 1; i <= 16; i++) captain(String.format("136700201%02d", i), String.format("P7翻页队%02d", i), "1", "队长" + i);
        player("13670020200");
        login("13670020200", "CreateOrJoinTeamActivity");
        screen.tap("btn_join");
        waitFor("P7翻页队");
        // The first page holds exactly 15 rows.
        rows(15);
        swipeUp();
        // Settles until the next page changes the count or 200 rounds pass; the assert below then
        // needs more than 15 rows.
        for (int i = 0; i < 200 && rows() == 15; i++) screen.settle();
        assertTrue(rows() > 15);
        search("");
        // An empty search term is rejected by a toast and leaves the list unchanged.
        assertEquals("请输入战队名", screen.toast());
        // A search after paging replaces the list.
        search("P7翻页队16");
        rows(1);
        search("P7翻页队");
        // The broader term matches all 16 teams, so it shows one full page of 15 rows, and one
        // swipe adds the single remaining row.
        rows(15);
        swipeUp();
        rows(16);
        swipeUp();
        // After a swipe past the last page, team 01 must still be in the list text.
        waitFor("P7翻页队01");
    }

    @Test
    public void applyToTwoTeamsAndMoveInOnceAccepted() throws Exception {
        captain("13670030001", "P7申请甲队", "7", "甲队长");
        captain("13670030002", "P7申请乙队", "8", "乙队长");
        player("13670030003");
        login("13670030003", "CreateOrJoinTeamActivity");
        screen.tap("btn_join");
        // `pick` applies to the only matching row; because this is the player's first application,
        // the app asks for the applicant's profile.
        pick("P7申请甲队");
        until("JoinTeamUserInfoActivity");
        screen.tap("btn_submit");
        // With all fields empty, the ball number is the first one checked.
        assertEquals("请输入球号", screen.toast());
        screen.type("et_my_num", "23").type("et_name", "申请人").type("tv_in_location", "前锋")
                .type("et_height", "185").type("et_weight", "80").type("et_skilled", "投篮");
        // The head photo upload must finish (`idle`) before submit, or the profile would be sent
        // without an image.
        screen.tap("iv_head");
        idle();
        screen.tap("btn_submit");
        until("ApplyActivity");
        waitFor("已申请球队:P7申请甲队");
        // A second application sends the profile kept from the first one.
        screen.back();
        screen.tap("btn_join");
        pick("P7申请乙队");
        // This time the app goes straight to ApplyActivity without showing the profile form.
        until("ApplyActivity");
        waitFor("已申请球队:P7申请乙队");
        // Both applications are listed on the same screen.
        assertTrue(screen.text().contains("已申请球队:P7申请甲队"));
        JsonObject applicant = user(uid("13670030003"));
        // The profile typed for the first application is stored on the server with the position
        // and an uploaded image.
        assertEquals("前锋", applicant.get("detailsPlace").getAsString());
        assertFalse(applicant.get("detailsImg").getAsString().isEmpty());

        relaunch("13670030001", "MainActivity");
        // As captain of the first team, the Me tab's right title-bar button opens the incoming
        // messages, which include the application.
        screen.tap("rb_tab4").tap("view_ttb_right");
        waitFor("申请人申请加入球队");
        // `tv4` on the message row accepts it.
        screen.tap("tv4");
        assertEquals("已同意入队", screen.toast());

        // Once accepted, the applicant logs in straight to MainActivity, on the first team's page.
        relaunch("13670030003", "MainActivity");
        waitFor("[tv2] 申请人");
        assertTrue(screen.text().contains("[tv_team_name] P7申请甲队"));
        assertTrue(screen.text().contains("[tv2] 甲队长"));
    }

    @Test
    public void applicationAcceptedWhileWaitingMovesIntoTeamOnRefresh() throws Exception {
        int captain = captain("13670130001", "P7等待队", "7", "等待队长");
        int applicant = player("13670130002");
        // The application is sent directly through the endpoint with an empty image, so this
        // player's login lands on ApplyActivity.
        call("/userde/putJoinTeam.do", "userId", "" + applicant, "teamId", user(captain).get("teamId").getAsString(),
                "detailsName", "等待者", "detailsBallNum", "12", "detailsPlace", "后卫", "detailsImg", "");
        login("13670130002", "ApplyActivity");
        waitFor("已申请球队:P7等待队");
        // Accepts, as the captain, the first type-3 message in the captain's inbox, which here is
        // the application sent above.
        call("/msg/toMsg.do", "msgId", message(captain, 3), "type", "1");
        // A pull to refresh on ApplyActivity is what makes the app notice the acceptance and
        // switch to MainActivity.
        screen.pull("swipeToLoadLayout", 1);
        until("MainActivity");
        // The toast a later "无数据" covers.
        assertTrue(ShadowToast.showedCustomToast("加入球队成功", com.talvolin.yyd.R.id.title_tv));
        waitFor("[tv2] 等待者");
        assertTrue(screen.text().contains("[tv_team_name] P7等待队"));
    }

    @Test
    public void otherTeamPage() throws Exception {
        captain("13670040001", "P7他队", "9", "他队长");
        // The member joins through an accepted invitation (see `member`).
        member("13670040002", "13670040001", "10", "他队员");
        player("13670040003");
        login("13670040003", "CreateOrJoinTeamActivity");
        screen.tap("btn_join");
        search("P7他队");
        rows(1);
        // `left_parent_view` opens the team's page, whereas `pick` taps `right_parent_view` to
        // apply.
        screen.tap("left_parent_view");
        until("OtherTeamActivity");
        waitFor("他队员");
        assertTrue(screen.text().contains("[tv_team_name] P7他队"));
        assertTrue(screen.text().contains("[tv2] 他队长"));
        // A team that is not one's own shows no add-teammate button.
        assertTrue(screen.find("view_ttb_add").isEmpty());
        screen.tap("view_ttb_back");
        assertEquals("JoinTeamActivity", screen.title());
    }

    @Test
    public void ownTeamPageWithPlaceMembersCardAndRanking() throws Exception {
        captain("13670050001", "P7主页队", "5", "主页队长");
        member("13670050002", "13670050001", "24", "主页队员");
        // Height and weight are set here so the profile screen can show them as "190CM" and
        // "85.0KG".
        server.call("/userde/updateUser.do", "userId", "" + uid("13670050002"), "detailsStature", "190", "detailsWeight", "85");
        // Robolectric's shadow LocationManager gets an enabled GPS provider with a last known fix
        // at 39.9, 116.4.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        login("13670050001", "MainActivity");
        waitFor("主页队员");
        // The title shows that fix with two decimals and hemisphere letters: "39.90N 116.40E".
        assertEquals("39.90N 116.40E", ((TextView) screen.view("view_ttb_title", 1)).getText().toString());
        // The roster lists the captain before the member, each row showing number, name and role.
        assertTrue(screen.text().contains("[tv1] 5\n[tv2] 主页队长\n[tv3] 队长\n[tv1] 24\n[tv2] 主页队员\n[tv3] 队员"));
        // The second `tv2` is the member's name, which opens that member's profile.
        screen.tap("tv2", 2);
        until("UserInfoNewActivity");
        waitFor("190CM");
        assertTrue(screen.text().contains("[me_user_name_tv] 主页队员"));
        assertTrue(screen.text().contains("[team_user_number_tv] 24"));
        assertTrue(screen.text().contains("85.0KG"));
        assertTrue(screen.text().contains("[view_ttb_title] P7主页队"));
        screen.back();
        // The title-bar menu opens the ranking list, where this team appears.
        screen.tap("view_ttb_menu");
        until("RankinglistActivity");
        waitFor("P7主页队");
    }

    @Test
    public void editTeam() throws Exception {
        captain("13670060001", "P7旧名队", "5", "改名队长");
        login("13670060001", "MainActivity");
        waitFor("[tv_team_name] P7旧名队");
        screen.tap("rl_team");
        until("TeamInfoActivity");
        assertTrue(screen.text().contains("[et_team_name] P7旧名队"));
        // Clearing the name and saving is rejected just like on creation.
        screen.type("et_team_name", "").tap("btn_submit");
        assertEquals("请输入球队名称", screen.toast());
        screen.type("et_team_name", "P7新名队").type("et_home_court", "西城").tap("btn_submit");
        until("MainActivity");
        assertTrue(screen.text().contains("[tv_team_name] P7新名队"));
        // After the edit, both the team header and the team card show the new name.
        assertTrue(screen.text().contains("[team_name_tv] P7新名队"));
        assertTrue(screen.text().contains("[tv_team_HomeCourt] 西城"));
        screen.tap("rb_tab4");
        assertTrue(screen.text().contains("[tv_team_name] P7新名队"));
        // The rename also reached the server.
        assertEquals("P7新名队", team(uid("13670060001")).get("teamName").getAsString());
    }

    @Test
    public void inviteByPhone() throws Exception {
        captain("13670070001", "P7邀请队", "5", "邀请队长");
        int first = player("13670070002");
        player("13670070003");
        login("13670070001", "MainActivity");
        screen.tap("view_ttb_add");
        until("AddTeammateActivity");
        // A number with no account gives the "暂无数据" empty state.
        screen.type("et_search", "13670070999");
        waitFor("暂无数据");
        // A partial number also works as a search; the list must then hold two rows and include
        // 13670070003.
        screen.type("et_search", "1367007000");
        waitFor("13670070003");
        assertEquals(2, screen.find("tv1").size());
        // Tapping the first row invites `first` (13670070002), as the message check at the end
        // confirms.
        screen.tap("tv1", 1);
        until("MainActivity");
        assertEquals("邀请已发送", screen.toast());
        assertTrue(messages(first).toString().contains("P7邀请队邀请您加入球队"));
    }

    @Test
    public void teammatesPositionExpelAndShare() throws Exception {
        captain("13670080001", "P7队友队", "5", "队友队长");
        member("13670080002", "13670080001", "6", "后卫甲");
        int expelled = member("13670080003", "13670080001", "7", "前锋乙");
        login("13670080001", "MainActivity");
        screen.tap("rb_tab4").tap("ll_my_teammate");
        until("MyTeammateNewActivity");
        waitFor("前锋乙");
        // The list holds all three team members, including the captain.
        assertEquals(3, screen.find("me_user_name_tv").size());
        // The second row's menu lists positions; choosing the second one stores "控球后卫" on the
        // server, and the row shows it as "首发控球后卫".
        screen.tap("btn_create_", 2);
        screen.tap("tv", 2);
        assertEquals("设置成功", screen.toast());
        assertTrue(screen.text().contains("[me_user_name_tv] 后卫甲\n[me_user_place_tv] 首发控球后卫"));
        // The first row is the logged-in captain, and the app refuses to expel them.
        screen.tap("btn_create_", 1).tap("item_sub_view");
        assertEquals("不能踢出自己", screen.toast());
        screen.back();
        // Expelling the third row asks for confirmation, then removes that member from the list
        // and sets their `joinTeam` to "0".
        screen.tap("btn_create_", 3).tap("item_sub_view");
        screen.tap("确定");
        assertEquals("踢出成功", screen.toast());
        assertFalse(screen.text().contains("前锋乙"));
        assertEquals("0", user(expelled).get("joinTeam").getAsString());
        assertEquals("控球后卫", user(uid("13670080002")).get("ballPlace").getAsString());
        screen.tap("view_ttb_right");
        // The right title-bar button shares through a system chooser intent.
        assertTrue(screen.describe().contains("android.intent.action.CHOOSER"));
    }

    @Test
    public void transferCaptaincy() throws Exception {
        captain("13670090001", "P7移交队", "5", "旧队长");
        member("13670090002", "13670090001", "23", "甲");
        int next = member("13670090003", "13670090001", "11", "乙");
        login("13670090001", "MainActivity");
        screen.tap("rb_tab4").tap("iv_head");
        until("UserInfoActivity");
        waitFor("解散球队");
        screen.tap("ll_transfer");
        until("TransferActivity");
        waitFor("11号");
        // The list offers only the two members, not the captain.
        assertEquals(2, screen.find("tv").size());
        screen.tap("btn_ok");
        // Confirming with nobody selected is rejected.
        assertEquals("请选择球员", screen.toast());
        // The second entry is 乙 (number 11); after the confirm dialog, that player's `roleId`
        // becomes "1".
        screen.tap("tv", 2).tap("btn_ok");
        screen.tap("确定");
        until("UserInfoActivity");
        assertEquals("移交成功", screen.toast());
        // Now a plain member, the former captain sees "退出球队" instead of "解散球队" and no transfer
        // row.
        assertTrue(screen.text().contains("[tv_exit] 退出球队"));
        assertTrue(screen.find("tv_transfer").isEmpty());
        assertEquals("1", user(next).get("roleId").getAsString());
    }

    @Test
    public void editProfileWithPhotoThenLeaveAndDisband() throws Exception {
        captain("13670100001", "P7解散队", "5", "解散队长");
        int leaver = member("13670100002", "13670100001", "8", "退队员");
        int stays = member("13670100003", "13670100001", "9", "留队员");
        login("13670100002", "MainActivity");
        screen.tap("rb_tab4").tap("iv_head");
        until("UserInfoActivity");
        waitFor("[et_name] 退队员");
        // Tapping the photo area uploads a new head picture, and `idle` waits for it.
        screen.tap("fl_head");
        idle();
        screen.type("et_name", "改名队员").type("tv_in_location", "").tap("btn_submit");
        // Clearing the position blocks saving.
        assertEquals("请输入位置", screen.toast());
        screen.type("tv_in_location", "中锋").type("et_height", "200").type("et_weight", "100").type("et_skilled", "篮板");
        screen.tap("btn_submit");
        until("MainActivity");
        JsonObject edited = user(leaver);
        assertEquals("改名队员", edited.get("detailsName").getAsString());
        assertFalse(edited.get("detailsImg").getAsString().isEmpty());
        screen.tap("iv_head");
        until("UserInfoActivity");
        waitFor("退出球队");
        // Saved again without a new photo, the profile keeps its picture.
        screen.tap("btn_submit");
        until("MainActivity");
        // The picture kept in the logged-in session equals the one stored on the server.
        assertEquals(edited.get("detailsImg").getAsString(), UserSession.getInstance().getLoginResp().getData().getDetailsImg());
        screen.tap("iv_head");
        until("UserInfoActivity");
        waitFor("退出球队");
        // For a member, `tv_exit` leaves the team after confirmation and sends them back to
        // create-or-join.
        screen.tap("tv_exit");
        screen.tap("确定");
        until("CreateOrJoinTeamActivity");
        assertEquals("0", user(leaver).get("joinTeam").getAsString());

        relaunch("13670100001", "MainActivity");
        screen.tap("rb_tab4").tap("iv_head");
        until("UserInfoActivity");
        waitFor("解散球队");
        // For the captain, the same button disbands the team; the member who stayed is also
        // released (`joinTeam` "0").
        screen.tap("tv_exit");
        screen.tap("确定");
        until("CreateOrJoinTeamActivity");
        assertEquals("球队已解散", screen.toast());
        assertEquals("0", user(stays).get("joinTeam").getAsString());
    }

    @Test
    public void meTabShowsProfileAndStatistics() throws Exception {
        int me = captain("13670110001", "P7数据队", "5", "数据队长");
        captain("13670110002", "P7对手队", "6", "对手队长");
        // Plays a finished match whose stat line for this captain is fixed in `finishedMatch`.
        finishedMatch(me, "13670110002", "13670110009");
        login("13670110001", "MainActivity");
        screen.tap("rb_tab3");
        String stats = screen.text();
        // Each figure comes from that line: recordIndividual 20 is 得分, recordAssist 5 is 助攻,
        // recordRebound 8 is 篮板, steals 3 is 抢断, recordBlockshot 2 is 盖帽, recordFoul 4 is 犯规.
        assertTrue(stats, stats.contains("[tv_df] 20\n得分\n[tv_zg] 5\n助攻\n[tv_lb] 8\n篮板\n[tv_qd] 3\n抢断\n[tv_gm] 2\n盖帽\n[tv_fg] 4\n犯规"));
        // recordFault 1 is shown as 失误.
        assertTrue(stats.contains("[tv_sw] 1\n失误"));
        screen.tap("rb_tab4");
        assertTrue(screen.text().contains("[me_user_name_tv] 数据队长"));
        assertTrue(screen.text().contains("[tv_team_name] P7数据队"));
    }

    @Test
    public void removedFromTeamGoesBackToCreateOrJoin() throws Exception {
        captain("13670120001", "P7移出队", "5", "移出队长");
        int out = member("13670120002", "13670120001", "8", "被移出");
        login("13670120002", "MainActivity");
        waitFor("被移出");
        // The captain expels the member on the server while the member's app is open; the refresh
        // below brings the notice.
        call("/userde/expelPlayers.do", "userId", "" + uid("13670120001"), "playerId", "" + out);
        screen.pull("swipeToLoadLayout", 1);
        waitFor("您已不在球队中");
        screen.tap("您已不在球队中");
        until("CreateOrJoinTeamActivity");
    }

    // ---------------------------------------------------------------- screens

    private void login(String phone, String landing) {
        // Uses the player login tab with the password every setup account is registered with.
        screen.tap("ll_player").type("et_num", phone).type("et_password", "123456").tap("btn_login");
        until(landing);
    }

    private void relaunch(String phone, String landing) {
        // The old host is closed first, and the new one replaces the shared `screen` field that
        // every helper uses.
        screen.close();
        screen = new com.talvolin.yyd.host.Screen().launch();
        login(phone, landing);
    }

    private void until(String title) {
        // Stops as soon as the title matches; the assert then fails with the expected title if 200
        // rounds were not enough, and `idle` lets the landing screen's request finish.
        for (int i = 0; i < 200 && !screen.title().equals(title); i++) screen.settle();
        assertEquals(title, screen.title());
        idle();
    }

    /** Settles while a request's progress dialog shows. */
    private void idle() {
        // Settles only while a dialog is up and its text contains "加载中"; otherwise it returns at
        // once.
        for (int i = 0; i < 200 && screen.dialog() != null && screen.text().contains("加载中"); i++) screen.settle();
    }

    private void waitFor(String text) {
        for (int i = 0; i < 200 && !screen.text().contains(text); i++) screen.settle();
        // On failure the message carries the whole screen description.
        assertTrue(screen.describe(), screen.text().contains(text));
    }

    /** The search key of the keyboard on JoinTeamActivity's search field. */
    private void search(String text) {
        // Sends the keyboard's enter action to the first `et_search` field.
        screen.type("et_search", text).enter("et_search", 1);
    }

    /** JoinTeamActivity: search the team, tap its "选择" and confirm. */
    private void pick(String team) {
        search(team);
        rows(1);
        // Taps the select side of the single remaining row and confirms the dialog.
        screen.tap("right_parent_view").tap("确定");
        idle();
    }

    private int rows() {
        // Counts the adapter items of the first `swipe_target` list, which may be more than are
        // laid out.
        return ((RecyclerView) screen.view("swipe_target", 1)).getAdapter().getItemCount();
    }

    /** Waits for the list to hold this many rows. */
    private void rows(int count) {
        // The exact count is required, so too many rows fail just as too few do.
        for (int i = 0; i < 200 && rows() != count; i++) screen.settle();
        assertEquals(count, rows());
    }

    /** Pulls the list up at its end, which asks the SwipeToLoadLayout for the next page. */
    private void swipeUp() {
        screen.scroll("swipe_target", 1);
    }

    // ---------------------------------------------------------------- setup through the server's endpoints

    private JsonObject call(String path, String... keyValues) throws Exception {
        // Any reply whose `status` is not 200 fails the test, with the whole reply as the message.
        JsonObject reply = new JsonParser().parse(server.call(path, keyValues)).getAsJsonObject();
        assertEquals(reply.toString(), 200, reply.get("status").getAsInt());
        return reply;
    }

    private int player(String phone) throws Exception {
        call("/lrvUser/Vcode.do", "detailsPhone", phone);
        // Registers with the verification code the server generated for this phone and the
        // DES-encrypted fixed password.
        call("/lrvUser/regist.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"), "VerifyCode", server.lastCode(phone));
        return uid(phone);
    }

    private int uid(String phone) throws Exception {
        // Finds the id by logging in, so it works for any account made with the fixed password.
        return call("/lrvUser/login.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"))
                .getAsJsonObject("data").get("userId").getAsInt();
    }

    private JsonObject user(int id) throws Exception {
        return call("/userde/findUserById.do", "userId", "" + id).getAsJsonObject("data");
    }

    private JsonObject team(int userId) throws Exception {
        // The team endpoint needs the user's current `teamId`, so this reads the user first.
        return call("/team/findTeamById.do", "userId", "" + userId, "teamId", user(userId).get("teamId").getAsString()).getAsJsonObject("data");
    }

    private JsonArray messages(int userId) throws Exception {
        // A page size of 100 keeps each test's messages on one page.
        return call("/msg/getMsg.do", "id", "" + userId, "pageSize", "100").getAsJsonArray("data");
    }

    private String message(int userId, int type) throws Exception {
        // Returns the first message of the type in the reply's order and fails if there is none.
        for (JsonElement m : messages(userId))
            if (m.getAsJsonObject().get("msgType").getAsInt() == type) return m.getAsJsonObject().get("id").getAsString();
        throw new AssertionError("no message " + type);
    }

    /** A player with a profile who has created a team, so logging in lands on MainActivity. */
    private int captain(String phone, String team, String number, String name) throws Exception {
        int id = player(phone);
        // `updateTeam` on a user without a team creates one named `team`.
        call("/team/updateTeam.do", "userId", "" + id, "teamName", team);
        call("/userde/updateUser.do", "userId", "" + id, "detailsBallNum", number, "detailsName", name, "detailsImg", "");
        return id;
    }

    /** A player the captain invited who accepted. */
    private int member(String phone, String captainPhone, String number, String name) throws Exception {
        int id = player(phone);
        call("/team/inviteJoinTeam.do", "userId", "" + id, "teamId", user(uid(captainPhone)).get("teamId").getAsString());
        // The invitation reaches the player as a type-2 message, and answering it with "1" accepts
        // it.
        call("/msg/toMsg.do", "msgId", message(id, 2), "type", "1");
        call("/userde/updateUser.do", "userId", "" + id, "detailsBallNum", number, "detailsName", name, "detailsImg", "");
        return id;
    }

    /** A match of the player's team against the other captain's, paid, refereed and finished with the player's line. */
    private void finishedMatch(int player, String otherCaptain, String refereePhone) throws Exception {
        String teamId = user(player).get("teamId").getAsString();
        int other = uid(otherCaptain);
        // Launches a match starting tomorrow, requiring one referee and statistics, with pay
        // method "1".
        call("/pact/launchPactBall.do", "id", "" + player, "pactType", "1", "pactAddress", "P7球场",
                "pactStartTime", java.time.LocalDateTime.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                "pactTeamId", user(other).get("teamId").getAsString(), "pactNeedJudge", "1", "judgeNum", "1",
                "pactNeedStatistic", "1", "payMethod", "1");
        // The other captain accepts the type-7 challenge message, and the payment notice then
        // settles the launcher's type-1 message.
        call("/msg/toMsg.do", "msgId", message(other, 7), "type", "1");
        call("/admin/wxPayNotify.do", "msgId", message(player, 1));
        call("/lrvUser/Vcode.do", "detailsPhone", refereePhone);
        // The referee registers, and the admin audit with locked "2" approves them so they can
        // take matches.
        call("/lrvUser/registJudge.do", "detailsPhone", refereePhone, "detailsPwd", DesCipher.encrypt("123456"), "VerifyCode", server.lastCode(refereePhone));
        int referee = uid(refereePhone);
        server.call("/admin/audit.do", "userId", "" + referee, "locked", "2");
        String pactId = null;
        // Picks the pending match launched by the player's team that still has no opponent id on
        // that row; when several match, the last one wins.
        for (JsonElement row : call("/userde/findJudgeNoEntering.do", "userId", "" + referee, "pageSize", "100").getAsJsonArray("data"))
            if (row.getAsJsonObject().get("teamId").getAsString().isEmpty() && row.getAsJsonObject().get("launchTeamId").getAsString().equals(teamId))
                pactId = row.getAsJsonObject().get("pactId").getAsString();
        call("/pact/judgeReceivePact.do", "userId", "" + referee, "pactId", pactId, "type", "1");
        // The stat line is built as a JSON array with one object; `pactId` and `teamId` go in
        // unquoted as numbers.
        String line = "[{\"pactId\":" + pactId + ",\"teamId\":" + teamId + ",\"userId\":" + player + ",\"ballNum\":5,"
                + "\"recordIndividual\":20,\"recordRebound\":8,\"recordAssist\":5,\"recordBlockshot\":2,\"steals\":3,"
                + "\"recordFault\":1,\"recordFoul\":4,\"recordServe\":\"2/2\",\"recordDichotomy\":\"6/10\",\"recordTrisection\":\"2/5\"}]";
        // `pactFinish` "1" submits the line and finishes the match in the same call.
        call("/userde/update.do", "userId", "" + referee, "json", line, "pactFinish", "1");
    }
}
