/*
 * Drives the player's match screens against the backend replacement. Each test puts in users,
 * teams, matches and referee statistics through server.call (the helpers player, team, member,
 * launch and finishedMatch), logs in through the login screen, then taps and types by view id and
 * checks toasts, texts and the messages the server stored. The server answers on its own thread,
 * so await sleeps and settles the screen until a condition holds. showRow scrolls a list until the
 * wanted row is laid out, and row and showRow return the 1-based numbers that screen.tap and
 * screen.view take.
 */
package com.talvolin.yyd.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.calendar.CalendarGridAdapter;
import com.talvolin.yyd.resp.datebean.CalendarDate;
import com.talvolin.yyd.ui.activity.MatchRecordActivity2;
import com.talvolin.yyd.util2.DesCipher;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The player's match jobs through the screens against the backend replacement: booking a match with
 * referees and the internal invite, the message centre (answers, payment, line-up, delete), the
 * schedule with its box score, and the rankings. Users, teams and the referee's scores are put in
 * through the server's own endpoints.
 */
public class PlayerMatchTest extends AppTestCase {
    /**
     * An ISO date string one day after the day the class loads; it goes into the picker wheels and
     * into expected texts, as bookings must lie after the current time.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Test
    public void bookMatchWithReferees() throws Exception {
        // Three captains each get a team; only Alice logs in, and the other two teams are the ones
        // offered as opponents.
        int alice = player("13811100001", "Alice");
        team(alice, "Book Alphas");
        team(player("13811100002", "Bob"), "Book Bravos");
        team(player("13811100003", "Carl"), "Book Charlies");
        login("13811100001");
        screen.tap("rb_tab2");

        // Publishing with no opponent chosen is refused first, with a toast.
        screen.tap("btn_publish");
        assertEquals("请选择对手球队", screen.toast());
        screen.tap("tv_team_name");
        // The team list loads from the server, so the test waits for at least the two other teams'
        // rows.
        await(() -> screen.find("right_parent_view").size() >= 2);
        assertEquals("选择球队", text("view_ttb_title", 1));
        // The 1-based number from row is the index tap takes for the same view id.
        int row = row("tv1", "Book Bravos");
        screen.tap("right_parent_view", row);
        assertEquals("Book Bravos", text("tv_team_name", 1));
        screen.tap("tv_time");
        // Wheels set to 0 and 0 give a time that is not after now, so publishing is refused with a
        // toast.
        wheels(0, 0);
        screen.type("et_field", "Court 5").type("et_phone", "red").tap("btn_publish");
        assertEquals("请选择当前时间以后", screen.toast());

        screen.tap("tv_date");
        LocalDate day = LocalDate.parse(TOMORROW);
        // The date picker has three wheels, filled with year, month and day in that order.
        wheels(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        screen.tap("tv_time");
        wheels(10, 30);
        assertEquals(TOMORROW, text("tv_date", 1));
        assertEquals("10:30", text("tv_time", 1));
        screen.type("et_field", "Court 5").type("et_phone", "red");
        // Two referees are the default at 130.00 in total; choosing one lowers the total to 80.00.
        assertEquals("两位裁判", text("choice_ref_tv", 1));
        assertEquals("总计¥130.00", text("tv_money", 1));
        screen.tap("choice_ref_tv").tap("一位裁判");
        assertEquals("总计¥80.00", text("tv_money", 1));
        screen.tap("ll_AA_pay");
        // The split payment shows 40.00, half of the 80.00 total.
        assertEquals("¥40.00", text("tv_AA_pay", 1));

        screen.tap("tv_agree");
        // The agreement link opens the web screen; after going back, the form is published without
        // being filled in again.
        assertEquals("BaseWebActivity", screen.title());
        screen.back();

        screen.tap("btn_publish");
        await(() -> "约赛邀请已发送".equals(screen.toast()));
        // Bob, captain of the invited team, must get a type 7 message; (?s) lets each .* cross the
        // line breaks inside the message text.
        JsonObject bob = msg(uid("13811100002"), 7);
        assertEquals("Book Alphas", bob.get("teamName").getAsString());
        assertTrue(bob.get("msg").getAsString(), bob.get("msg").getAsString()
                .matches("(?s)Book Alphas VS Book Bravos.*地点:Court 5.*时间:" + TOMORROW + " 10:30.*球衣颜色:red.*裁判:1位"));
        // A successful publish clears the chosen opponent.
        assertEquals("", text("tv_team_name", 1));
    }

    @Test
    public void internalInvite() throws Exception {
        String team = team(player("13811200001", "Ann"), "Inner Ants");
        int dan = player("13811200002", "Dan");
        // Dan becomes Ann's teammate through the invite-and-accept helper, so the internal invite
        // has a member to reach.
        member(team, dan);
        login("13811200001");
        // The internal tab reuses the first tab's view ids, so index 2 picks its copies of the
        // publish button, time, date and field views.
        screen.tap("rb_tab2").tap("rb_in");

        screen.tap("btn_publish", 2);
        // An empty field is refused before the time is checked.
        assertEquals("请输入比赛场地", screen.toast());
        screen.tap("tv_time", 2);
        wheels(0, 0);
        screen.type("et_field", 2, "Gym 2").tap("btn_publish", 2);
        assertEquals("请选择当前时间以后", screen.toast());
        screen.tap("tv_date", 2);
        LocalDate day = LocalDate.parse(TOMORROW);
        wheels(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        screen.tap("tv_time", 2);
        wheels(18, 5);
        screen.type("et_field", 2, "Gym 2");
        screen.tap("btn_publish", 2);
        await(() -> "队内约赛已发布".equals(screen.toast()));
        // Dan, the teammate, must get a type 29 message naming Ann, the place and the chosen time.
        assertTrue(msg(dan, 29).get("msg").getAsString().matches("(?s)Ann发起队内约赛.*地点:Gym 2.*时间:" + TOMORROW + " 18:05"));
        // A successful publish clears the field.
        assertEquals("", text("et_field", 2));
    }

    @Test
    public void messagesAnswerPayLineUpDelete() throws Exception {
        int alice = player("13811300001", "Amy");
        team(alice, "Msg Alphas");
        int bob = player("13811300002", "Ben");
        String bravos = team(bob, "Msg Bravos");
        // Dov joins Ben's team as a member, and Eva's putJoinTeam call leaves Ben an application
        // to answer.
        member(bravos, player("13811300003", "Dov"));
        int eve = player("13811300004", "Eva");
        server.call("/userde/putJoinTeam.do", "userId", "" + eve, "teamId", bravos);
        // Alice's invitation is made through the endpoint, so it is already in Ben's inbox when he
        // opens his messages.
        data(server.call("/pact/launchPactBall.do", "id", "" + alice, "pactType", "1", "pactTeamId", bravos, "pactAddress", "Court 9",
                "judgeNum", "1", "pactNeedJudge", "1", "pactStartTime", TOMORROW + " 09:00", "jerseyColor", "blue",
                "pactNeedStatistic", "1", "payMethod", "2", "pactMoney", "80"));
        login("13811300002");
        // On the fourth tab, the title bar's right button opens the message list.
        screen.tap("rb_tab4").tap("view_ttb_right");
        await(() -> screen.find("item_apply_title").size() >= 2);
        assertEquals("消息", text("view_ttb_title", 1));

        // the match invitation (type 7) is accepted, the application (type 3) refused; each other side sees it
        int invitation = showRow("item_apply_content_tv", "Msg Alphas VS Msg Bravos\n地点:Court 9\n时间:" + TOMORROW + " 09:00\n球衣颜色:blue\n裁判:1位");
        screen.tap("tv4", invitation);
        await(() -> "已接受约赛".equals(screen.toast()));
        // Accepting with tv4 must leave Alice a type 4 message.
        assertEquals(4, msg(alice, 4).get("msgType").getAsInt());
        int application = showRow("item_apply_content_tv", "Eva申请加入球队\n位置:未选\n身高:0cm 体重:0.0kg");
        screen.tap("tv5", application);
        await(() -> "已拒绝".equals(screen.toast()));
        // Refusing with tv5 must leave Eva a type 24 message naming the team.
        assertEquals("Msg Bravos拒绝了您的入队申请", msg(eve, 24).get("msg").getAsString());

        // WeChat cannot pay here: the order is placed and the message stays unpaid
        int pay = showRow("tv4", "去付款");
        screen.tap("tv4", pay);
        // The list is left and opened again after the payment attempt, to show that the message
        // still offers payment with its button enabled.
        await(() -> screen.dialog() == null);
        screen.back();
        screen.tap("view_ttb_right");
        await(() -> screen.find("item_apply_title").size() >= 2);
        pay = showRow("tv4", "去付款");
        assertTrue(screen.view("tv4", pay).isEnabled());

        // the starting line-up: two players, a role from findGameRole
        screen.tap("tv4", showRow("tv4", "布置首发阵容"));
        // Two players are listed for the line-up: Ben and Dov, as Eva's application was refused.
        await(() -> screen.find("tv1").size() == 2);
        assertEquals("比赛球队:Msg Alphas VS Msg Bravos", text("tv_vs", 1));
        int dov = row("tv1", "Dov");
        screen.tap("tv3", dov);
        // The role choices come from the server, so the test waits for at least three options
        // before tapping one.
        await(() -> screen.find("tv").size() >= 3);
        screen.tap("tv", row("tv", "首发控球后卫"));
        await(() -> "任命成功".equals(screen.toast()));
        assertEquals("首发控球后卫", text("tv2", 1));
        screen.back();

        // the other side cancels the match meanwhile: paying is refused with the server's reason
        await(() -> screen.find("item_apply_title").size() >= 2);
        pay = showRow("tv4", "去付款");
        // Alice handles her newest type 36 message with type "1" through the endpoint; paying for
        // the match is then refused with the server's reason.
        data(server.call("/msg/toMsg.do", "msgId", msg(alice, 36).get("id").getAsString(), "type", "1"));
        screen.tap("tv4", pay);
        await(() -> "该消息已处理".equals(screen.toast()));

        // delete: one removed here, one already removed elsewhere
        ((RecyclerView) screen.view("swipe_target", 1)).scrollToPosition(0);
        int count = messages(bob).size();
        screen.tap("right", 1);
        screen.tap("确定");
        await(() -> "删除成功".equals(screen.toast()));
        // The server's count must drop by exactly one after the delete done through the screen.
        assertEquals(count - 1, messages(bob).size());
        // The first message the server still returns is deleted directly on the server, so the row
        // still shown for it now points at a missing message.
        String gone = messages(bob).get(0).getAsJsonObject().get("id").getAsString();
        data(server.call("/msg/delMsg.do", "userId", "" + bob, "msgId", gone));
        screen.tap("right", 1);
        screen.tap("确定");
        await(() -> "消息不存在".equals(screen.toast()));
    }

    @Test
    public void scheduleAndBoxScore() throws Exception {
        // The prefix "1381140" gives phones 13811400001, 13811400002, 13811400003 and 13811400009
        // and the tag "40", so the players are Sam40, Mo40 and Kit40.
        int[] ids = finishedMatch("1381140", "Sched Suns", "Sched Moons", 31, 22);
        // A second match between the same captains on the same day, at 15:00 and without a
        // referee, stays unfinished.
        launch(ids[0], ids[1], TOMORROW + " 15:00", false);
        login("13811400001");
        screen.tap("rb_tab4").tap("ll_schedule");
        assertEquals("MyScheduleActivity", screen.title());

        // the day of the two matches is marked on its month's page; tapping it lists them
        LocalDate day = LocalDate.parse(TOMORROW);
        GridView grid = month(day);
        List<CalendarDate> dates = ((CalendarGridAdapter) grid.getAdapter()).getDates();
        // cell stays -1 if no in-month cell has the day, and get(-1) then throws.
        int cell = -1;
        for (int i = 0; i < dates.size(); i++)
            if (dates.get(i).isInThisMonth() && dates.get(i).getSolar().solarDay == day.getDayOfMonth()) cell = i;
        final CalendarDate marked = dates.get(cell);
        // A cell's type is -1 until the schedule data marks it, which arrives from the server.
        await(() -> marked.getType() != -1);
        // The cell's index is passed as both the position and the id of the click.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        RecyclerView list = (RecyclerView) screen.view("swipe_target", 1);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The header shows year and month joined by "-", with the month as getMonthValue gives it,
        // without zero padding.
        assertEquals(day.getYear() + "-" + day.getMonthValue(), text("tv_date", 1));

        // The unfinished match is found by its start time and answers with a toast.
        screen.tap("tv2", showRow("tv2", TOMORROW + " 15:00"));
        assertEquals("比赛未完成", screen.toast());
        // The finished match's row shows 31 and opens the newer box score.
        screen.tap("tv2", showRow("tv2", "31"));
        await(() -> screen.find("item_tv1").size() >= 6);
        assertEquals("MatchRecordNewActivity", screen.title());
        assertEquals("31", text("team1_record_tv", 1));
        assertEquals("22", text("team2_record_tv", 1));
        // row throws if a name is missing, so these lines check that all three players are listed.
        row("item_tv1", "Sam40");
        row("item_tv1", "Kit40");
        row("item_tv1", "Mo40");

        // the older box score, started by its key
        screen.top().startActivity(new Intent(screen.top(), MatchRecordActivity2.class).putExtra("key_pact_id", "" + ids[2]));
        await(() -> "MatchRecordActivity2".equals(screen.title()) && screen.find("tv").size() >= 2);
        assertEquals("Sched Moons", text("team2_name_tv", 1));
        row("tv", "Kit40");
        row("tv", "Mo40");
    }

    @Test
    public void rankings() throws Exception {
        // The prefix "1381150" gives the tag "50"; the Rams win 99 to 40.
        finishedMatch("1381150", "Rank Rams", "Rank Yaks", 99, 40);
        // A third team that has played no match must still be ranked, with all zeros.
        team(player("13811500004", "Zed50"), "Rank Zebras");
        login("13811500001");
        screen.tap("view_ttb_menu");
        await(() -> screen.find("item_rank_tv2").size() >= 2);
        assertEquals("球队积分排行榜", text("view_ttb_title", 1));
        int rams = showRow("item_rank_tv2", "Rank Rams"), yaks = showRow("item_rank_tv2", "Rank Yaks");
        // Each team's tv3 to tv6 texts are joined with spaces and compared as one string.
        assertEquals("1 0 2 100%", text("item_rank_tv3", rams) + " " + text("item_rank_tv4", rams) + " "
                + text("item_rank_tv5", rams) + " " + text("item_rank_tv6", rams));
        assertEquals("0 1 1 0%", text("item_rank_tv3", yaks) + " " + text("item_rank_tv4", yaks) + " "
                + text("item_rank_tv5", yaks) + " " + text("item_rank_tv6", yaks));
        int zebras = showRow("item_rank_tv2", "Rank Zebras");
        assertEquals("0 0 0 0%", text("item_rank_tv3", zebras) + " " + text("item_rank_tv4", zebras) + " "
                + text("item_rank_tv5", zebras) + " " + text("item_rank_tv6", zebras));
        screen.back();

        screen.tap("rb_tab4").tap("ll_my_score");
        assertEquals("个人得分生涯榜", text("view_ttb_title", 1));
        // The personal ranking opens with a toast, and its list is filled only after a pull.
        assertEquals("敬请期待", screen.toast());
        screen.pull("swipeToLoadLayout", 1);
        await(() -> screen.find("item_userName_tv").size() >= 2);
        // This list is not swipe_target, so its id is given.
        int mo = showRow("recycler_view", "item_userName_tv", "Mo50");
        int moRank = Integer.parseInt(text("item_index_tv", mo));
        int sam = showRow("recycler_view", "item_userName_tv", "Sam50");
        assertEquals("99pts", text("item_score_tv", sam));
        // Sam, with 99 points, must rank above Mo, with 40.
        assertTrue(Integer.parseInt(text("item_index_tv", sam)) < moRank);
        screen.tap("item_userName_tv", sam);
        await(() -> "UserInfoNewActivity".equals(screen.title()));
    }

    // ------------------------------------------------------------------ helpers

    private int player(String phone, String name) throws Exception {
        // Registers with the code the server issued for this phone and the fixed password 123456,
        // then logs in through uid to learn the new id.
        server.call("/lrvUser/Vcode.do", "detailsPhone", phone);
        server.call("/lrvUser/regist.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"),
                "VerifyCode", server.lastCode(phone));
        int id = uid(phone);
        // The ball number is the id modulo 100, for example id 1234 gives "34"; line uses the same
        // rule for ballNum.
        server.call("/userde/updateUser.do", "userId", "" + id, "detailsName", name, "detailsBallNum", "" + (id % 100));
        return id;
    }

    private int uid(String phone) throws Exception {
        // The login reply's data.userId is the user's id.
        return data(server.call("/lrvUser/login.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456")))
                .getAsJsonObject().get("userId").getAsInt();
    }

    private String team(int captain, String name) throws Exception {
        // updateTeam made by a captain returns the new team's id in data.teamId.
        return data(server.call("/team/updateTeam.do", "userId", "" + captain, "teamName", name))
                .getAsJsonObject().get("teamId").getAsString();
    }

    /**
     * A finished match with statistics, as the referee's client leaves it: captain <prefix>0001 ("Sam<tag>") of the
     * launching team scores all its points beside teammate "Kit<tag>", captain <prefix>0002 ("Mo<tag>") all the
     * invited team's; a referee takes the match after the publisher's payment notice. Returns the two captains'
     * ids and the match id.
     */
    private int[] finishedMatch(String prefix, String launchTeam, String invitedTeam, int score1, int score2) throws Exception {
        // The tag is the prefix after its first five characters, for example "1381140" gives "40".
        String tag = prefix.substring(5);
        int sam = player(prefix + "0001", "Sam" + tag), mo = player(prefix + "0002", "Mo" + tag), kit = player(prefix + "0003", "Kit" + tag);
        String t1 = team(sam, launchTeam), t2 = team(mo, invitedTeam);
        member(t1, kit);
        String pact = launch(sam, mo, TOMORROW + " 09:00", true);
        // The match's payment notice goes with Sam's newest type 1 message.
        data(server.call("/admin/wxPayNotify.do", "msgId", msg(sam, 1).get("id").getAsString()));
        String referee = prefix + "0009";
        server.call("/lrvUser/Vcode.do", "detailsPhone", referee);
        data(server.call("/lrvUser/registJudge.do", "detailsPhone", referee, "detailsPwd", DesCipher.encrypt("123456"),
                "VerifyCode", server.lastCode(referee)));
        int ref = uid(referee);
        // A referee account can take the match only after the admin audit with locked "2".
        data(server.call("/admin/audit.do", "userId", "" + ref, "locked", "2"));
        data(server.call("/pact/judgeReceivePact.do", "userId", "" + ref, "pactId", pact, "type", "1"));
        // Statistics go up in two calls: first the launching team's two players with pactFinish
        // "0", then the invited team's captain with pactFinish "1".
        data(server.call("/userde/update.do", "userId", "" + ref, "pactFinish", "0", "json",
                "[" + line(pact, t1, sam, score1) + "," + line(pact, t1, kit, 0) + "]"));
        data(server.call("/userde/update.do", "userId", "" + ref, "pactFinish", "1", "json", "[" + line(pact, t2, mo, score2) + "]"));
        // The match id is parsed as an int, so it has to be numeric.
        return new int[]{sam, mo, Integer.parseInt(pact)};
    }

    /** One player's statistics as the referee's client sends them (UiUtils.buildRecordJson). */
    private static String line(String pact, String team, int userId, int points) {
        // pactId and teamId go into the JSON unquoted, so both must be numeric strings; the counts
        // other than points are the same for every player.
        return "{\"pactId\":" + pact + ",\"teamId\":" + team + ",\"userId\":" + userId + ",\"ballNum\":" + (userId % 100)
                + ",\"recordIndividual\":" + points + ",\"recordRebound\":5,\"recordAssist\":3,\"recordBlockshot\":1,"
                + "\"steals\":2,\"recordFault\":1,\"recordFoul\":2,\"recordServe\":\"1/2\",\"recordDichotomy\":\"4/9\","
                + "\"recordTrisection\":\"2/5\"}";
    }

    /** One captain invites the other's team (with one referee and statistics, or without); the other accepts. Returns the match id. */
    private String launch(int captain, int other, String time, boolean referee) throws Exception {
        // The invitation is addressed to a team, so the other captain's teamId is looked up first.
        String otherTeam = data(server.call("/userde/findUserById.do", "userId", "" + other)).getAsJsonObject().get("teamId").getAsString();
        // referee true sends pactNeedJudge "1", false sends "2".
        data(server.call("/pact/launchPactBall.do", "id", "" + captain, "pactType", "1", "pactTeamId", otherTeam, "pactAddress", "Court 1",
                "judgeNum", "1", "pactNeedJudge", referee ? "1" : "2", "pactStartTime", time, "jerseyColor", "white",
                "pactNeedStatistic", "1", "payMethod", "1", "pactMoney", "80"));
        // The other captain accepts through his newest type 7 message.
        data(server.call("/msg/toMsg.do", "msgId", msg(other, 7).get("id").getAsString(), "type", "1"));
        // The first 10 characters of "yyyy-MM-dd HH:mm" are the date the schedule lookup takes.
        String day = time.substring(0, 10);
        JsonArray matches = data(server.call("/userde/findPactByUserId.do", "userId", "" + captain, "time", day)).getAsJsonArray();
        // Matches on the same day are told apart by the first team's startDate, which has to equal
        // the full time string.
        for (JsonElement e : matches)
            if (e.getAsJsonObject().getAsJsonArray("teams").get(0).getAsJsonObject().get("startDate").getAsString().equals(time))
                return e.getAsJsonObject().get("pactId").getAsString();
        throw new AssertionError("no match at " + time);
    }

    /** The player joins the team: the captain invites, the player accepts. */
    private void member(String teamId, int userId) throws Exception {
        server.call("/team/inviteJoinTeam.do", "teamId", teamId, "userId", "" + userId);
        // The invitation leaves the player a type 2 message, and accepting it with type "1" makes
        // him a member.
        data(server.call("/msg/toMsg.do", "msgId", msg(userId, 2).get("id").getAsString(), "type", "1"));
    }

    /** The newest message of this type the user has. */
    private JsonObject msg(int userId, int type) throws Exception {
        // Returns the first message of that type in the order the server lists them.
        for (JsonElement e : messages(userId))
            if (e.getAsJsonObject().get("msgType").getAsInt() == type) return e.getAsJsonObject();
        throw new AssertionError("no message of type " + type);
    }

    private JsonArray messages(int userId) throws Exception {
        // pageSize 100 on page 1 is taken to cover all of a user's messages.
        return data(server.call("/msg/getMsg.do", "id", "" + userId, "pageSize", "100", "pageNo", "1")).getAsJsonArray();
    }

    private static JsonElement data(String reply) {
        JsonObject o = new JsonParser().parse(reply).getAsJsonObject();
        // A status other than 200 fails with the whole reply as the message; data may be an object
        // or an array, and callers cast it.
        assertEquals(reply, 200, o.get("status").getAsInt());
        return o.get("data");
    }

    private void login(String phone) {
        screen.tap("ll_player").type("et_num", phone).type("et_password", "123456").tap("btn_login");
        // The login counts as done only once the main screen is shown.
        await(() -> "MainActivity".equals(screen.title()));
    }

    /** Lets the app run until the condition holds (the server answers on its own thread). */
    private void await(BooleanSupplier condition) {
        // Up to 100 rounds of 100 ms sleep and settle, stopping once the condition holds; it is
        // checked again after the loop so that a timeout fails with the screen's description.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            sleep(100);
            screen.settle();
        }
        assertTrue("timed out on " + screen.describe(), condition.getAsBoolean());
    }

    private String text(String id, int n) {
        return ((TextView) screen.view(id, n)).getText().toString();
    }

    /** The number (1 = first) of the shown view with this id and text. */
    private int row(String id, String text) {
        List<View> views = screen.find(id);
        for (int i = 0; i < views.size(); i++)
            if (text.contentEquals(((TextView) views.get(i)).getText())) return i + 1;
        throw new AssertionError("no " + id + " '" + text + "' on " + screen.describe());
    }

    /** Scrolls the list (swipe_target, or listId) until a row shows this text; returns its number among the shown views with that id. */
    private int showRow(String id, String text) {
        return showRow("swipe_target", id, text);
    }

    private int showRow(String listId, String id, String text) {
        RecyclerView list = (RecyclerView) screen.view(listId, 1);
        // Each adapter position is scrolled to in turn and settled so its row is laid out; the
        // number returned counts views shown now, not positions in the adapter.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            screen.settle();
            List<View> views = screen.find(id);
            for (int j = 0; j < views.size(); j++)
                if (text.contentEquals(((TextView) views.get(j)).getText())) return j + 1;
        }
        throw new AssertionError("no " + id + " '" + text + "' on " + screen.describe());
    }

    /** The calendar grid of the day's month, turning the pager to it as a swipe would. */
    private GridView month(LocalDate day) {
        ViewPager pager = (ViewPager) screen.view("viewpager", 1);
        // Only month numbers are compared, and the pager moves one page forward, so the day must
        // lie in this month or the next.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            screen.settle();
        }
        // Several calendar grids can exist at once, so the right one is the grid whose in-month
        // dates fall in the day's month.
        for (View v : screen.find("gv_calendar")) {
            GridView grid = (GridView) v;
            for (CalendarDate d : ((CalendarGridAdapter) grid.getAdapter()).getDates())
                if (d.isInThisMonth() && d.getSolar().solarMonth == day.getMonthValue()) return grid;
        }
        throw new AssertionError("no month " + day);
    }

    /** Types these values into the open time picker's wheels, as the start does, and confirms. */
    private void wheels(int... values) {
        // Wheel instances are numbered from 1, in the order the values are given.
        for (int i = 0; i < values.length; i++) screen.type("numberpicker_input", i + 1, "" + values[i]);
        screen.tap("确定");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again and the caller's loop goes on.
            Thread.currentThread().interrupt();
        }
    }
}
