/*
 * Drives the referee screens end to end: the audit form, the home list of invitations and matches,
 * score and statistics entry, income and profile editing. Accounts, teams, matches and message
 * answers are made with direct `server.call`s, which do not check the reply status. All accounts
 * use the password abc123, and the referee logs in through its own tab. `match` gives each match
 * in a test its own start day and records it in `dates`, and `pact` later reads the match state
 * back from the captain's schedule for that day.
 */
package com.talvolin.yyd.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.host.Screen;
import com.talvolin.yyd.util2.DesCipher;

import org.junit.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The referee's jobs: audit, home (invitations, idle state, cancellations, scores), statistics, income, profile. */
public class RefereeTest extends AppTestCase {

    /**
     * Maps each pactId made by `match` to its start day. Its size sets the next day offset, so
     * matches fall on tomorrow, the day after, and so on. JUnit creates a new test instance for
     * each test method, so the map starts empty every time.
     */
    private final Map<String, LocalDate> dates = new HashMap<>();

    @Test
    public void newRefereeFillsTheFormUploadsAndSubmitsForReviewThenMendsARefusal() throws Exception {
        String phone = "13690090001";
        // A referee account that is not yet audited logs in to the audit form, whose button reads
        // "提交审核".
        int referee = account(phone, "/lrvUser/registJudge.do");
        logIn(phone);
        assertEquals("AuditMessageActivity", screen.title());
        assertEquals("提交审核", text("btn_save"));
        screen.tap("btn_save");
        assertEquals("姓名不能为空", screen.toast());

        screen.type("tv_name", "审裁判").type("user_cdNumber_tv", "C-001").type("user_place_tv", "海淀")
                .type("user_zizhi_tv", "国家二级").type("user_msg_tv", "执法十年").tap("user_sex_tv").tap("text1", 1);
        screen.tap("btn_save");
        assertEquals("请上传裁判证图", screen.toast());
        // The head picture and the first two certificate images upload; the first add placeholder
        // disappears, but the form still needs the third image.
        screen.tap("iv_head").tap("referee_ImageView1").tap("referee_ImageView2");
        assertEquals("上传成功", screen.toast());
        assertTrue(screen.find("add_image1").isEmpty());
        screen.tap("btn_save");
        assertEquals("请上传裁判证图", screen.toast());
        // With all three images in place, submitting opens the waiting result screen.
        screen.tap("referee_ImageView3").tap("btn_save");
        assertEquals("AuditResultActivity", screen.title());
        assertTrue(screen.text().contains("耐心等待"));
        screen.back();
        // Submitting again while the review is pending only toasts "资料审核中".
        screen.tap("btn_save");
        assertEquals("资料审核中", screen.toast());
        assertEquals("AuditMessageActivity", screen.title());
        JsonObject judge = data(server.call("/userde/findJudgeById.do", "userId", "" + referee));
        // Submitting sets `locked` to 1, and every image is stored under /upload/ as its own file.
        assertEquals(1, judge.get("locked").getAsInt());
        assertEquals("审裁判", judge.get("detailsName").getAsString());
        assertEquals(1, judge.get("detailsSex").getAsInt());
        assertTrue(judge.get("detailsImg").getAsString().startsWith("/upload/"));
        assertTrue(judge.get("refereesDocumentsThree").getAsString().startsWith("/upload/"));
        assertNotEquals(judge.get("refereesDocumentsOne"), judge.get("refereesDocumentsTwo"));

        // The admin refuses the audit (locked "3"), and on the next login the refusal is shown
        // with a way back to the form.
        server.call("/admin/audit.do", "userId", "" + referee, "locked", "3");
        screen.close();
        screen = new Screen().launch();
        logIn(phone);
        assertTrue(screen.text().contains("审核未通过"));
        screen.tap("next_btn");
        assertEquals("AuditMessageActivity", screen.title());
        // A corrected resubmission goes back to `locked` 1 with the new certificate number.
        screen.type("user_cdNumber_tv", "C-002").tap("btn_save");
        assertTrue(screen.text().contains("耐心等待"));
        judge = data(server.call("/userde/findJudgeById.do", "userId", "" + referee));
        assertEquals(1, judge.get("locked").getAsInt());
        assertEquals("C-002", judge.get("certNo").getAsString());
    }

    @Test
    public void homeConfirmsACancellationTakesAndRefusesInvitationsTurnsBusyAndRecordsAScore() throws Exception {
        int referee = referee("13690090011");
        int[] a = team("13690090012", "甲鹰"), b = team("13690090013", "乙龙");
        // Three matches between the same teams, each on its own day; the third is launched by b.
        String cancelled = match(a, b, "一号馆", false, referee), taken = match(a, b, "二号馆", false, referee),
                refused = match(b, a, "三号馆", false, referee);
        server.call("/pact/judgeReceivePact.do", "userId", "" + referee, "pactId", cancelled, "type", "1");
        // After the referee takes the first match, b's captain accepts its type-38 message, which
        // leaves a cancellation for the referee to confirm on the home screen.
        server.call("/msg/toMsg.do", "msgId", "" + msg(b[0], 38), "type", "1");

        logIn("13690090011");
        assertEquals("MainActivity2", screen.title());
        assertEquals(1, screen.find("btn_cancel_next").size());
        screen.tap("btn_cancel_next");
        // Confirming the cancellation sends a type-39 message to a's captain and removes the
        // button.
        assertTrue(told(a[0], 39));
        assertTrue(screen.find("btn_cancel_next").isEmpty());
        assertEquals(2, screen.find("agree_btn").size());
        // Two invitations remain; the first card is 二号馆, which the score entry below uses, and the
        // other (三号馆) is refused and leaves the list.
        screen.tap("agree_btn", 1);
        assertEquals("接单成功", screen.toast());
        assertEquals(1, screen.find("agree_btn").size());
        screen.tap("refuse_btn", 1);
        assertEquals("已拒绝", screen.toast());
        assertTrue(screen.find("agree_btn").isEmpty());
        assertFalse(screen.text().contains("三号馆"));

        // A selected `type_tv` means the referee is available, and tapping it stores `idleState`
        // "0".
        assertTrue(screen.view("type_tv", 1).isSelected());
        screen.tap("type_tv");
        assertFalse(screen.view("type_tv", 1).isSelected());
        assertEquals("0", data(server.call("/userde/verificationStatus.do", "userId", "" + referee)).get("idleState").getAsString());

        screen.tap("tv_vs", 1);
        // A match without statistics opens the plain score screen; one with statistics opens
        // RefereeRecordActivity3.
        assertEquals("RefereeRecordActivity", screen.title());
        assertTrue(screen.text().contains("[et_team1_name] 甲鹰\n"));
        screen.tap("save_tv");
        assertEquals("比分不能为空", screen.toast());
        screen.type("et_team1_record", "55").type("et_team2_record", "48").tap("save_tv");
        // The score 55 to 48 is saved only after the confirm dialog.
        screen.tap("确认");
        assertEquals("MainActivity2", screen.title());
        assertTrue(!screen.text().contains("二号馆"));
        JsonObject game = data(server.call("/pact/getTeamGame.do", "pactId", taken));
        assertEquals(55, game.getAsJsonObject("launchTeam").get("teamScore").getAsInt());
        assertEquals(48, game.getAsJsonObject("team").get("teamScore").getAsInt());
        // After the score is saved, the match shows `pactFinish` 8 on the launching captain's
        // schedule.
        assertEquals(8, pact(a[0], taken));

        screen.back();
        assertEquals("再按一次退出程序", screen.toast());
        screen.back();
        assertEquals(null, screen.top());
    }

    @Test
    public void aListedMatchCancelledMeanwhileNoLongerOpens() throws Exception {
        int referee = referee("13690090051");
        int[] a = team("13690090052", "庚马"), b = team("13690090053", "辛牛");
        String pactId = match(a, b, "四号馆", false, referee);
        server.call("/pact/judgeReceivePact.do", "userId", "" + referee, "pactId", pactId, "type", "1");
        logIn("13690090051");
        assertTrue(screen.text().contains("四号馆"));
        // The cancellation is accepted after the home list has loaded, so the list still shows the
        // match.
        server.call("/msg/toMsg.do", "msgId", "" + msg(b[0], 38), "type", "1");
        // Its score is refused, and the screen stays open.
        screen.tap("tv_vs", 1).type("et_team1_record", "30").tap("save_tv").tap("确认");
        assertEquals("比赛已结束或已取消", screen.toast());
        assertEquals("RefereeRecordActivity", screen.title());
        screen.back();
        // After a refresh the match offers only the cancellation confirmation, and tapping its
        // time does not open it.
        screen.pull("swipeToLoadLayout", 1);
        assertEquals(1, screen.find("btn_cancel_next").size());
        screen.tap("item_time");
        assertEquals("MainActivity2", screen.title());
    }

    @Test
    public void statisticsArePickedByNumberCountedKeptPerTeamAndUploaded() throws Exception {
        int referee = referee("13690090021");
        int[] a = team("13690090022", "丙熊"), b = team("13690090023", "丁豹");
        int second = account("13690090024", "/lrvUser/regist.do");
        // A second player, number 23, applies to team a, and a's captain accepts the type-3
        // message, so a has players 7 and 23.
        server.call("/userde/putJoinTeam.do", "userId", "" + second, "teamId", "" + a[1], "detailsName", "二号", "detailsBallNum", "23");
        server.call("/msg/toMsg.do", "msgId", "" + msg(a[0], 3), "type", "1");
        String pactId = match(a, b, "统计馆", true, referee);
        server.call("/pact/judgeReceivePact.do", "userId", "" + referee, "pactId", pactId, "type", "1");

        logIn("13690090021");
        screen.tap("tv_vs", 1);
        assertEquals("RefereeRecordActivity3", screen.title());
        // The add button of team a lists its players in order: 7, then 23.
        screen.tap("iv_add", 1);
        assertEquals("7", text("tv"));
        assertEquals("23", ((TextView) screen.view("tv", 2)).getText().toString());
        screen.tap("tv", 1).tap("tv", 2).tap("sure_textView");
        // 23 (the last added) is selected: a made three, a made two for 7, and a three 7 never tried.
        screen.tap("tv_3f_right", 1).tap("tv_3fmz_right", 1).tap("tv_lb_right", 1);
        assertEquals("3分:1/1", text("tv_top1"));
        screen.tap("7");
        screen.tap("tv_3fmz_right", 1);
        // A make cannot go above the attempts, so 7 stays at 0/0.
        assertEquals("3分:0/0", text("tv_top1"));
        // A made two for 7 brings the team total to 5 (3 from 23, plus 2).
        screen.tap("tv_2f_right", 1).tap("tv_2fmz_right", 1);
        assertTrue(text("tv_total").endsWith(":5"));
        // The long press and confirm do not change the total or 23's line.
        screen.longTap("7", 1);
        screen.tap("确定");
        assertTrue(text("tv_total").endsWith(":5"));
        assertEquals("3分:1/1", text("tv_top1"));
        screen.tap("btn_save", 1);
        screen.tap("保存");
        assertEquals("保存成功", screen.toast());

        screen.tap("view_ttb_back");
        screen.tap("tv_vs", 1);
        assertEquals("RefereeRecordActivity3", screen.title());
        // The saved statistics reload from the local store off the main thread, so this polls
        // until 23 shows.
        until(() -> shows("23"));
        assertEquals("3分:1/1", text("tv_top1"));
        assertTrue(text("tv_total").endsWith(":5"));
        // Number 7 is no longer among the shown players after the reload.
        assertFalse(shows("7"));
        screen.tap("丁豹");
        until(() -> screen.find("tv_3f_right").size() == 1);
        screen.tap("btn_save", 2).tap("确认");
        // A team with no player lines cannot be saved.
        assertEquals("请先录入球员数据", screen.toast());
        assertEquals("RefereeRecordActivity3", screen.title());
        screen.tap("iv_add", 2).tap("tv", 1).tap("sure_textView");
        // b's captain gets two free-throw attempts and one make, which gives b a score of 1 and a
        // `recordServe` of "1/2".
        screen.tap("tv_fq_right", 2).tap("tv_fq_right", 2).tap("tv_fqmz_right", 2).tap("btn_save", 2);
        screen.tap("确认");
        assertEquals("MainActivity2", screen.title());

        JsonObject game = data(server.call("/pact/getTeamGame.do", "pactId", pactId));
        assertEquals(5, game.getAsJsonObject("launchTeam").get("teamScore").getAsInt());
        assertEquals(1, game.getAsJsonObject("team").get("teamScore").getAsInt());
        JsonArray lines = game.getAsJsonObject("launchTeam").getAsJsonArray("teamGame");
        // Both of a's lines were uploaded: 23 with 3 points, 1/1 threes and 1 rebound; 7 with 2
        // points, 0/0 and no rebound.
        assertEquals(2, lines.size());
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            boolean three = line.get("teamNum").getAsString().equals("23");
            assertEquals(three ? "3" : "2", line.get("recordIndividual").getAsString());
            assertEquals(three ? "1/1" : "0/0", line.get("recordTrisection").getAsString());
            assertEquals(three ? "1" : "0", line.get("recordRebound").getAsString());
        }
        assertEquals("1/2", game.getAsJsonObject("team").getAsJsonArray("teamGame").get(0).getAsJsonObject().get("recordServe").getAsString());
        assertEquals(8, pact(a[0], pactId));
    }

    @Test
    public void incomeListsEveryPageOnce() throws Exception {
        int referee = referee("13690090031");
        int[] a = team("13690090032", "戊狼"), b = team("13690090033", "己虎");
        double price = data(server.call("/userde/getPrice.do")).get("judgePrice").getAsDouble();
        // Sixteen matches are taken and finished, so the income list needs more than one page.
        for (int k = 1; k <= 16; k++) {
            String pactId = match(a, b, "收入场" + k, false, referee);
            server.call("/pact/judgeReceivePact.do", "userId", "" + referee, "pactId", pactId, "type", "1");
            server.call("/userde/updateTotalScore.do", "userId", "" + referee, "pactId", pactId, "teamIda", "" + a[1],
                    "pactScorea", "50", "pactFinish", "1");
        }
        logIn("13690090031");
        screen.tap("rb_tab2").tap("iv_title_bar_right2");
        assertEquals("MyIncomeNewActivity", screen.title());
        // The newest match (收入场16) comes first, each row crediting the price.
        assertTrue(screen.text().contains("[tv2] 地点:收入场16\n[tv3] +" + price + "\n"));
        // The total is the price times 16, formatted as a double; for a price of 50.0 it reads
        // "800.0".
        assertEquals("" + 16 * price, text("tv"));
        RecyclerView list = (RecyclerView) screen.view("recycler_view", 1);
        // Scrolling to the last item twice makes the list load its following pages.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            screen.settle();
        }
        assertTrue(screen.text().contains("收入场1\n"));
        // The list ends with one item more than the 16 matches, so no page was added twice.
        assertEquals(1 + 16, list.getAdapter().getItemCount());
    }

    @Test
    public void approvedRefereeEditsTheProfile() throws Exception {
        int referee = referee("13690090041");
        logIn("13690090041");
        screen.tap("rb_tab2");
        assertTrue(screen.text().contains("[user_place_tv] 海淀"));
        // For an approved referee the Me tab shows the profile form with a "保存" button.
        assertEquals("保存", text("btn_save"));
        screen.type("user_place_tv", "").tap("btn_save");
        assertEquals("常在执法赛区不能为空", screen.toast());
        // The second sex entry is stored as `detailsSex` 2; the referee stays approved (`locked`
        // 2).
        screen.type("user_place_tv", "朝阳").type("tv_name", "改名裁判").tap("user_sex_tv").tap("text1", 2).tap("btn_save");
        assertEquals("保存成功", screen.toast());
        assertEquals("MainActivity2", screen.title());
        JsonObject judge = data(server.call("/userde/findJudgeById.do", "userId", "" + referee));
        assertEquals(2, judge.get("locked").getAsInt());
        assertEquals("改名裁判", judge.get("detailsName").getAsString());
        assertEquals("朝阳", judge.get("oftenEnforcementAreas").getAsString());
        assertEquals(2, judge.get("detailsSex").getAsInt());
    }

    // ---------------------------------------------------------------- screens

    private void logIn(String phone) {
        // Does not wait; callers check the landing title right away.
        screen.tap("ll_referee").type("et_num", phone).type("et_password", "abc123").tap("btn_login");
    }

    /** Lets the app run until the condition holds (the statistics load from the local store on a worker thread). */
    private void until(BooleanSupplier condition) {
        // Up to 100 rounds of a 100 ms real sleep plus a settle, about 10 seconds, because the
        // worker thread runs outside the main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            pause();
            screen.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(String id) {
        return ((TextView) screen.view(id, 1)).getText().toString();
    }

    private boolean shows(String text) {
        // The surrounding line breaks make the match exact, so "7" does not match inside "27" or
        // "7号".
        return screen.text().contains("\n" + text + "\n");
    }

    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked failure, since `until` cannot throw checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- data made through the server

    private static JsonObject data(String reply) {
        // Returns only the `data` object and does not check the reply's status.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    private static JsonArray dataArray(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("data");
    }

    /** Registers an account as the app would, with the password abc123; returns its userId. */
    private static int account(String phone, String path) throws Exception {
        server.call("/lrvUser/Vcode.do", "detailsPhone", phone);
        server.call(path, "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("abc123"), "VerifyCode", server.lastCode(phone));
        return data(server.call("/lrvUser/login.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("abc123")))
                .get("userId").getAsInt();
    }

    /** An approved referee with a full profile. */
    private static int referee(String phone) throws Exception {
        int id = account(phone, "/lrvUser/registJudge.do");
        // The name ends with the phone's last two digits: 13690090041 gives "裁判41", and the
        // certificate number is "C13690090041".
        server.call("/userde/updateJudge.do", "userId", "" + id, "detailsName", "裁判" + phone.substring(9), "certNo", "C" + phone,
                "detailsSex", "1", "oftenEnforcementAreas", "海淀", "judgeAptitude", "一级", "detailsJudge", "五年",
                "refereesDocumentsOne", "/upload/1.png", "refereesDocumentsTwo", "/upload/2.png", "refereesDocumentsThree", "/upload/3.png");
        server.call("/admin/audit.do", "userId", "" + id, "locked", "2");
        return id;
    }

    /** A captain (ball number 7) of a new team; returns {userId, teamId}. */
    private static int[] team(String phone, String name) throws Exception {
        int captain = account(phone, "/lrvUser/regist.do");
        server.call("/userde/updateUser.do", "userId", "" + captain, "detailsName", name + "队长", "detailsBallNum", "7");
        // `updateTeam` creates the team and returns its `teamId` in the reply's `data`.
        return new int[]{captain, data(server.call("/team/updateTeam.do", "userId", "" + captain, "teamName", name)).get("teamId").getAsInt()};
    }

    /** The oldest message of this type still waiting for the user's answer. */
    private static int msg(int user, int type) throws Exception {
        int id = 0;
        for (JsonElement e : dataArray(server.call("/msg/getMsg.do", "id", "" + user, "pageNo", "1", "pageSize", "1000"))) {
            JsonObject m = e.getAsJsonObject();
            // Keeps the last unanswered (`actType` 0) message of the type in the reply's order;
            // the result is 0 when none matches.
            if (m.get("msgType").getAsInt() == type && m.get("actType").getAsInt() == 0) id = m.get("id").getAsInt();
        }
        return id;
    }

    private static JsonArray pending(int referee) throws Exception {
        return dataArray(server.call("/userde/findJudgeNoEntering.do", "userId", "" + referee, "pageNo", "1", "pageSize", "1000"));
    }

    /** A match of a against b, accepted and paid, waiting for a referee; returns its pactId. */
    private String match(int[] a, int[] b, String address, boolean statistics, int referee) throws Exception {
        // Each new match starts one day later than the one before: the first at tomorrow 10:00,
        // the next the day after.
        LocalDate day = LocalDate.now().plusDays(1 + dates.size());
        server.call("/pact/launchPactBall.do", "id", "" + a[0], "pactType", "1", "pactTeamId", "" + b[1], "pactAddress", address,
                "pactStartTime", day + " 10:00", "jerseyColor", "红", "pactNeedJudge", "1",
                "judgeNum", "1", "pactNeedStatistic", statistics ? "1" : "2", "payMethod", "1");
        // b's captain accepts the challenge, and the payment notice then puts the match on the
        // referee's pending list.
        server.call("/msg/toMsg.do", "msgId", "" + msg(b[0], 7), "type", "1");
        server.call("/admin/wxPayNotify.do", "msgId", "" + msg(a[0], 1));
        for (JsonElement e : pending(referee)) {
            String pactId = e.getAsJsonObject().get("pactId").getAsString();
            // Skips pactIds that were already handed out, so two matches at the same address still
            // get distinct ids.
            if (e.getAsJsonObject().get("pactAddress").getAsString().equals(address) && !dates.containsKey(pactId)) {
                dates.put(pactId, day);
                return pactId;
            }
        }
        throw new AssertionError(address);
    }

    /** The match's state (pactFinish) on the captain's schedule of its day; -1 when it is not there (refused, cancelled). */
    private int pact(int captain, String pactId) throws Exception {
        // Looks only at the captain's schedule for the day stored in `dates` for this pactId.
        for (JsonElement e : dataArray(server.call("/userde/findPactByUserId.do", "userId", "" + captain, "time", "" + dates.get(pactId)))) {
            if (e.getAsJsonObject().get("pactId").getAsString().equals(pactId)) return e.getAsJsonObject().get("pactFinish").getAsInt();
        }
        return -1;
    }

    private static boolean told(int user, int type) throws Exception {
        for (JsonElement e : dataArray(server.call("/msg/getMsg.do", "id", "" + user, "pageNo", "1", "pageSize", "1000"))) {
            // Any message of the type counts, whether or not it was answered.
            if (e.getAsJsonObject().get("msgType").getAsInt() == type) return true;
        }
        return false;
    }
}
