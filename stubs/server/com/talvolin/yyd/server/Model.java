// Stands in for the app's backend server (test scope): the whole backend state in memory (users and
// referees, teams, applications and invitations, matches ("pacts"), messages, statistics, uploads)
// and one method per endpoint. Nothing is canned: every answer is derived from this state, so one
// user's action shows up on another user's screens.
package com.talvolin.yyd.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talvolin.yyd.util2.DesCipher;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Model {
    /** Response status: OK is what resp.BaseResp.success() accepts; 502 = "you are no longer in that team". */
    public static final int OK = 200, FAIL = 400, OUT_OF_TEAM = 502;
    /** Line-up / team role ids 1..9, in the order of the app's position icons (MatchRecordNewActivity). */
    static final String[] ROLES = {"", "队长", "领队", "首发控球后卫", "首发得分后卫", "首发小前锋", "首发大前锋", "首发中锋", "第六人", "替补"};
    static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("u-M-d H:m[:s]"), DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** Prices the match publisher pays (getPrice.do); tests may change them. */
    public double judgePrice = 50, statisticPrice = 30;

    static class User {
        int id, type, teamId, sex, stature, locked; // type 1 player, 2 referee; locked 0 new, 1 in review, 2 approved, 3 refused
        long joinSeq;
        float weight;
        String phone, pwd, time, token = "", name = "", img = "", place = "未选", adept = "", ballNum = "-1", role = "", roleName = "",
                idle = "1", certNo = "", areas = "", aptitude = "", judgeInfo = "", doc1 = "", doc2 = "", doc3 = "";
    }

    static class Team {
        int id;
        boolean deleted;
        String name, date, logo = "", badge = "", court = "", address = "", addressId = "", lat = "", lon = "", describe = "";
    }

    /** An application (apply) or an invitation; state 0 open, 1 accepted, 2 refused, 3 closed. */
    static class Req {
        int id, userId, teamId, state;
        boolean apply;
    }

    static class Payment {
        int userId, msgId;
        double amount;
        boolean paid;
    }

    /** One player's statistics line in a match. */
    static class Line {
        int userId, teamId, num, pts, reb, ast, blk, stl, tov, foul, m1, a1, m2, a2, m3, a3;
    }

    /**
     * A match. state (sent as pactFinish): 0 invited, 1 accepted/waiting for payment, 2 waiting for referees,
     * 3 ready, 7 refused, 8 finished, 9 cancelled/waiting for the referees' confirmation, 10 cancelled.
     */
    static class Pact {
        int id, type, launchTeam, invitedTeam, launcher, judgeNum, state, scoreL, scoreI;
        boolean needJudge, needStat, aa;
        double money;
        String address, jersey = "", finishedAt = "";
        LocalDateTime start;
        List<Integer> referees = new ArrayList<>();
        Set<Integer> refused = new HashSet<>(), confirmed = new HashSet<>(), joined = new HashSet<>();
        List<Payment> payments = new ArrayList<>();
        Map<Integer, Line> lines = new LinkedHashMap<>();
        Map<Integer, Integer> lineup = new HashMap<>();
    }

    /** Message types that wait for an answer (actType 0 until answered or until their match closes); others start at 1. */
    static final Set<Integer> ANSWERABLE = new HashSet<>(Arrays.asList(1, 2, 3, 7, 18, 29, 36, 38));

    static class Msg {
        int id, userId, type, act, pactId, reqId; // act 0 waiting for an answer, 1 done, 2 refused
        String teamName, text, date;
    }

    /** A failed request: its status and message go back in the response. */
    public static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A successful answer: message and data. */
    public static class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** Request parameters (form fields, query string) and uploaded file parts. */
    public static class P {
        final Map<String, String> v = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String k) {
            String x = v.get(k);
            if (x == null) throw fail("缺少参数" + k);
            return x.trim();
        }

        String o(String k) {
            String x = v.get(k);
            return x == null ? "" : x.trim();
        }

        boolean has(String k) {
            return v.containsKey(k);
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "有误");
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "有误");
            }
        }

        /** A DES-encrypted field (passwords), decrypted with the app's own cipher. */
        String pwd(String k) {
            try {
                return DesCipher.decrypt(s(k).replace(' ', '+'));
            } catch (Exception e) {
                throw fail("密码解析失败");
            }
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final Map<Integer, Req> reqs = new LinkedHashMap<>();
    final Map<Integer, Pact> pacts = new LinkedHashMap<>();
    final Map<Integer, Msg> msgs = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>(), sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private int seq;
    String baseUrl = "";

    int next() {
        return ++seq;
    }

    static Fail fail(String message) {
        return new Fail(FAIL, message);
    }

    static Reply ok(String message, Object data) {
        return new Reply(message, data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(MIN);
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.1f", d);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s.trim(), IN);
        } catch (DateTimeParseException e) {
            throw fail("时间格式有误");
        }
    }

    static <T> List<T> page(List<T> all, P p) {
        int no = p.has("pageNo") ? Math.max(1, p.i("pageNo")) : 1, size = p.has("pageSize") ? Math.max(1, p.i("pageSize")) : 15;
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- lookups and derived state

    User user(P p, String k) {
        User u = users.get(p.i(k));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    Team team(int id) {
        Team t = teams.get(id);
        if (t == null || t.deleted) throw fail("球队不存在");
        return t;
    }

    Pact pact(P p) {
        Pact k = pacts.get(p.i("pactId"));
        if (k == null) throw fail("比赛不存在");
        return k;
    }

    /** The caller's own team; 502 when the caller is no longer in it (or in none). */
    Team myTeam(User u, int teamId) {
        Team t = teams.get(u.teamId);
        if (t == null || t.deleted || (teamId != 0 && teamId != u.teamId)) throw new Fail(OUT_OF_TEAM, "您已不在该球队");
        return t;
    }

    Team captainTeam(User u) {
        Team t = myTeam(u, 0);
        if (!"1".equals(u.role)) throw fail("只有队长可以操作");
        return t;
    }

    List<User> members(int teamId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.teamId == teamId && teamId != 0) list.add(u);
        Collections.sort(list, new Comparator<User>() {
            public int compare(User a, User b) {
                int c = a.role.compareTo(b.role);
                return c != 0 ? c : Long.compare(a.joinSeq, b.joinSeq);
            }
        });
        return list;
    }

    User captain(int teamId) {
        for (User u : members(teamId)) if ("1".equals(u.role)) return u;
        return null;
    }

    String teamName(int id) {
        Team t = teams.get(id);
        return t == null ? "" : t.name;
    }

    /** joinTeam: "1" in a team, "2" an application is open, "0" neither. */
    String joinTeam(User u) {
        if (u.teamId != 0) return "1";
        for (Req r : reqs.values()) if (r.apply && r.userId == u.id && r.state == 0) return "2";
        return "0";
    }

    Msg msg(int to, int type, String teamName, String text, int pactId, int reqId) {
        Msg m = new Msg();
        m.id = next();
        m.userId = to;
        m.type = type;
        m.teamName = teamName;
        m.text = text;
        m.pactId = pactId;
        m.reqId = reqId;
        m.act = ANSWERABLE.contains(type) ? 0 : 1;
        m.date = now();
        msgs.put(m.id, m);
        return m;
    }

    void closeReq(Req r, int state) {
        r.state = state;
        for (Msg m : msgs.values()) if (m.reqId == r.id && m.act == 0) m.act = state == 2 ? 2 : 1;
    }

    void join(User u, Team t) {
        for (Req r : reqs.values()) if (r.userId == u.id && r.state == 0) closeReq(r, 3);
        u.teamId = t.id;
        u.role = "3";
        u.roleName = "替补";
        u.joinSeq = next();
    }

    void leave(User u) {
        u.teamId = 0;
        u.role = "";
        u.roleName = "";
        u.ballNum = "-1";
    }

    /** Totals over the user's lines in finished matches: games, pts, reb, ast, blk, stl, tov, foul, m1, a1, m2, a2, m3, a3, mvp. */
    double[] stats(int userId) {
        double[] s = new double[15];
        for (Pact k : pacts.values()) {
            Line l = k.lines.get(userId);
            if (k.state != 8 || l == null) continue;
            int[] v = {1, l.pts, l.reb, l.ast, l.blk, l.stl, l.tov, l.foul, l.m1, l.a1, l.m2, l.a2, l.m3, l.a3, mvp(k) == userId ? 1 : 0};
            for (int i = 0; i < v.length; i++) s[i] += v[i];
        }
        return s;
    }

    int mvp(Pact k) {
        Line best = null;
        for (Line l : k.lines.values()) if (best == null || l.pts > best.pts) best = l;
        return best == null ? 0 : best.userId;
    }

    /** A team's record over finished matches against other teams: total, victory, launchVictory, fail, launchFail. */
    int[] record(int teamId) {
        int[] r = new int[5];
        for (Pact k : pacts.values()) {
            if (k.state != 8 || k.type != 1 || (k.launchTeam != teamId && k.invitedTeam != teamId)) continue;
            boolean l = k.launchTeam == teamId;
            int mine = l ? k.scoreL : k.scoreI, other = l ? k.scoreI : k.scoreL;
            r[0]++;
            if (mine > other) r[l ? 2 : 1]++;
            else if (mine < other) r[l ? 4 : 3]++;
        }
        return r;
    }

    // ---------------------------------------------------------------- views (JSON shapes the resp classes read)

    Map<String, Object> userView(User u) {
        double[] s = stats(u.id);
        double g = Math.max(1, s[0]);
        Team t = u.teamId == 0 ? null : teams.get(u.teamId);
        return map("userId", u.id, "typeId", u.type, "phone", u.phone, "locked", u.locked, "joinTeam", joinTeam(u),
                "teamId", t == null ? "" : "" + t.id, "teamName", t == null ? "" : t.name, "roleId", u.role, "ballPlace", u.roleName,
                "detailsName", u.name, "detailsImg", u.img, "detailsPlace", u.place, "detailsBallNum", u.ballNum, "userAdept", u.adept,
                "detailsStature", u.stature, "detailsWeight", u.weight,
                "recordIndividual", fmt(s[1] / g), "recordRebound", fmt(s[2] / g), "recordAssist", fmt(s[3] / g),
                "recordBlockshot", fmt(s[4] / g), "steals", fmt(s[5] / g), "recordFault", fmt(s[6] / g), "recordFoul", fmt(s[7] / g),
                "recordServe", (int) s[8] + "/" + (int) s[9], "freeThow", (int) s[8] + "/" + (int) s[9],
                "recordDichotomy", (int) s[10] + "/" + (int) s[11], "recordTrisection", (int) s[12] + "/" + (int) s[13],
                "personaLability", fmt((s[1] + s[2] + s[3] + s[4] + s[5] - s[6]) / g), "personaMvp", (int) s[14]);
    }

    Map<String, Object> memberView(User u) {
        return map("userId", u.id, "detailsName", u.name, "detailsImg", u.img, "detailsBallNum", u.ballNum, "detailsRole", u.role,
                "roleName", u.roleName, "detailsStature", u.stature, "detailsWeight", u.weight, "detailsPhone", u.phone,
                "userAdept", u.adept, "detailsPlace", u.place, "detailsSex", u.sex, "teamName", teamName(u.teamId));
    }

    /** Team record: teamTotalField/teamVictory from finished matches, 2 points a win and 1 a loss, one medal per 5 wins (max 5). */
    Map<String, Object> teamView(Team t) {
        int[] r = record(t.id);
        int wins = r[1] + r[2], losses = r[3] + r[4];
        return map("teamId", "" + t.id, "teamName", t.name, "teamLogo", t.logo, "teamBadge", t.badge, "homeCourt", t.court,
                "teamAddress", t.address, "teamAddressId", t.addressId, "teamLatitude", t.lat, "teamLongitude", t.lon,
                "teamDescribe", t.describe, "teamDate", t.date, "teamTotalField", r[0], "teamVictory", wins,
                "teamIntegral", 2 * wins + losses, "medal", Math.min(5, wins / 5), "delFlag", t.deleted ? 1 : 0);
    }

    Map<String, Object> judgeView(User u) {
        int count = 0;
        for (Pact k : pacts.values()) if (k.state == 8 && k.referees.contains(u.id)) count++;
        return map("userId", u.id, "locked", u.locked, "detailsPhone", u.phone, "detailsName", u.name, "detailsImg", u.img,
                "detailsSex", u.sex, "detailsJudge", u.judgeInfo, "detailsTime", u.time, "detailsCount", count, "certNo", u.certNo,
                "oftenEnforcementAreas", u.areas, "judgeAptitude", u.aptitude, "refereesDocumentsOne", u.doc1,
                "refereesDocumentsTwo", u.doc2, "refereesDocumentsThree", u.doc3, "detailsStature", u.stature, "detailsWeight", u.weight);
    }

    String vs(Pact k) {
        return k.type == 2 ? teamName(k.launchTeam) + "队内约赛" : teamName(k.launchTeam) + " VS " + teamName(k.invitedTeam);
    }

    String about(Pact k) {
        return vs(k) + "\\n地点:" + k.address + "\\n时间:" + k.start.format(MIN);
    }

    /** Sides of a match as the captains see them: the launcher and the invited team's captain. */
    List<Integer> captains(Pact k) {
        List<Integer> list = new ArrayList<>();
        list.add(k.launcher);
        User c = captain(k.invitedTeam);
        if (c != null) list.add(c.id);
        return list;
    }

    // ---------------------------------------------------------------- users

    String phone(P p) {
        String phone = p.s("detailsPhone");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return phone;
    }

    Reply sendCode(String phone) {
        String c = String.format(Locale.ROOT, "%06d", rnd.nextInt(1000000));
        codes.put(phone, c);
        sms.put(phone, c);
        System.out.println("SMS to " + phone + ": code " + c);
        return ok("验证码已发送", null);
    }

    void checkCode(P p, String phone) {
        if (!p.o("VerifyCode").equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
    }

    String newPwd(P p, String k) {
        String pwd = p.pwd(k);
        if (pwd.length() < 6 || pwd.length() > 12) throw fail("请输入6-12位密码");
        return pwd;
    }

    Reply vCode(P p) {
        String phone = phone(p);
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        return sendCode(phone);
    }

    Reply updateCode(P p) {
        String phone = phone(p);
        if (byPhone(phone) == null) throw fail("该手机号未注册");
        return sendCode(phone);
    }

    Reply register(P p, int type) {
        String phone = phone(p);
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        String pwd = newPwd(p, "detailsPwd");
        checkCode(p, phone);
        User u = new User();
        u.id = next();
        u.type = type;
        u.phone = phone;
        u.pwd = pwd;
        u.time = now();
        users.put(u.id, u);
        return ok("注册成功", null);
    }

    Reply regist(P p) {
        return register(p, 1);
    }

    Reply registJudge(P p) {
        return register(p, 2);
    }

    Reply login(P p) {
        User u = byPhone(p.s("detailsPhone"));
        if (u == null || !u.pwd.equals(p.pwd("detailsPwd"))) throw fail("手机号或密码错误");
        if (p.has("typeId") && p.i("typeId") != u.type) throw fail(u.type == 1 ? "该账号是球员账号" : "该账号是裁判账号");
        u.token = Integer.toHexString(rnd.nextInt()) + u.id;
        Map<String, Object> data = userView(u);
        data.put("token", u.token);
        return ok("登录成功", data);
    }

    Reply updatePwd(P p) {
        String phone = phone(p);
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        String pwd = newPwd(p, "detailsPwd");
        checkCode(p, phone);
        u.pwd = pwd;
        return ok("密码已重置", null);
    }

    Reply alterPwd(P p) {
        User u = user(p, "userId");
        if (!u.pwd.equals(p.pwd("oldPwd"))) throw fail("原密码错误");
        u.pwd = newPwd(p, "nowPwd");
        return ok("密码修改成功", null);
    }

    Reply exitLogin(P p) {
        user(p, "userId").token = "";
        return ok("已退出登录", null);
    }

    Reply findUserById(P p) {
        return ok("查询成功", userView(user(p, "userId")));
    }

    /** Profile fields sent by updateUser.do and putJoinTeam.do; an empty image keeps the old one. */
    void profile(User u, P p) {
        if (p.has("detailsBallNum")) {
            String num = p.o("detailsBallNum");
            if (!num.matches("\\d{1,3}")) throw fail("请输入正确的球号");
            for (User m : members(u.teamId != 0 ? u.teamId : p.has("teamId") ? p.i("teamId") : 0)) // an applicant: the team applied to
                if (m != u && String.valueOf(Integer.parseInt(num)).equals(m.ballNum)) throw fail("该球号已被队友使用");
            u.ballNum = String.valueOf(Integer.parseInt(num));
        }
        if (p.has("detailsStature")) u.stature = p.i("detailsStature");
        if (p.has("detailsWeight")) u.weight = (float) p.d("detailsWeight");
        if (p.has("detailsName")) u.name = p.o("detailsName");
        if (!p.o("detailsPlace").isEmpty()) u.place = p.o("detailsPlace");
        if (p.has("userAdept")) u.adept = p.o("userAdept");
        if (!p.o("detailsImg").isEmpty()) u.img = p.o("detailsImg");
    }

    Reply updateUser(P p) {
        profile(user(p, "userId"), p);
        return ok("保存成功", null);
    }

    Reply userPhone(P p) {
        String q = p.s("phone");
        List<Object> list = new ArrayList<>();
        for (User u : users.values())
            if (u.type == 1 && !q.isEmpty() && u.phone.contains(q) && list.size() < 20)
                list.add(map("id", u.id, "phone", u.phone, "name", u.name, "img", u.img));
        return ok("查询成功", list);
    }

    // ---------------------------------------------------------------- teams

    void teamFields(Team t, P p) {
        if (p.has("teamName")) {
            String name = p.o("teamName");
            if (name.isEmpty()) throw fail("请输入球队名称");
            for (Team o : teams.values()) if (o != t && !o.deleted && o.name.equals(name)) throw fail("球队名称已存在");
            t.name = name;
        }
        if (p.has("teamLogo")) t.logo = p.o("teamLogo");
        if (p.has("teamBadge")) t.badge = p.o("teamBadge");
        if (p.has("homeCourt")) t.court = p.o("homeCourt");
        if (p.has("teamAddress")) t.address = p.o("teamAddress");
        if (p.has("teamAddressId")) t.addressId = p.o("teamAddressId");
        if (p.has("teamLatitude")) t.lat = p.o("teamLatitude");
        if (p.has("teamLongitude")) t.lon = p.o("teamLongitude");
        if (p.has("teamDescribe")) t.describe = p.o("teamDescribe");
    }

    /** team/updateTeam.do: the caller creates a team and becomes its captain. */
    Reply createTeam(P p) {
        User u = user(p, "userId");
        if (u.type != 1) throw fail("裁判不能创建球队");
        if (u.teamId != 0) throw fail("您已加入球队");
        p.s("teamName");
        Team t = new Team();
        teamFields(t, p);
        t.id = next();
        t.date = now();
        teams.put(t.id, t);
        join(u, t);
        u.role = "1";
        u.roleName = "队长";
        return ok("创建成功", teamView(t));
    }

    /** team/update.do: the captain edits the team. */
    Reply updateTeam(P p) {
        Team t = captainTeam(user(p, "userId"));
        if (p.has("teamId") && p.i("teamId") != t.id) throw new Fail(OUT_OF_TEAM, "您已不在该球队");
        teamFields(t, p);
        return ok("修改成功", teamView(t));
    }

    Reply findTeam(P p) {
        String q = p.o("teamName"), mine = p.o("teamId");
        List<Object> list = new ArrayList<>();
        List<Team> all = new ArrayList<>(teams.values());
        Collections.reverse(all);
        for (Team t : all) if (!t.deleted && t.name.contains(q) && !mine.equals("" + t.id)) list.add(teamView(t));
        return ok("查询成功", page(list, p));
    }

    /** With userId (own team) it answers 502 when the caller is no longer in that team. */
    Reply findTeamById(P p) {
        if (p.has("userId")) return ok("查询成功", teamView(myTeam(user(p, "userId"), p.o("teamId").isEmpty() ? -1 : p.i("teamId"))));
        return ok("查询成功", teamView(team(p.i("teamId"))));
    }

    Reply findTeamUser(P p) {
        Team t = p.has("userId") ? myTeam(user(p, "userId"), p.o("teamId").isEmpty() ? -1 : p.i("teamId")) : team(p.i("teamId"));
        List<Object> list = new ArrayList<>();
        for (User u : members(t.id)) list.add(memberView(u));
        return ok("查询成功", page(list, p));
    }

    Reply updateUserPosition(P p) {
        Team t = captainTeam(user(p, "teamUserId"));
        User m = user(p, "userId");
        int pos = p.i("position");
        if (m.teamId != t.id) throw fail("该球员不在球队中");
        if (pos < 2 || pos > 9) throw fail("位置有误");
        m.roleName = ROLES[pos].replace("首发", "");
        if (!"1".equals(m.role)) m.role = pos == 2 ? "2" : "3";
        if (m.id != p.i("teamUserId")) msg(m.id, 19, t.name, "您在" + t.name + "的角色变更为" + m.roleName, 0, 0);
        return ok("设置成功", null);
    }

    Reply expelPlayers(P p) {
        User c = user(p, "userId"), m = user(p, "playerId");
        Team t = captainTeam(c);
        if (m == c) throw fail("不能踢出自己");
        if (m.teamId != t.id) throw fail("该球员不在球队中");
        leave(m);
        msg(m.id, 35, t.name, "您已被移出球队" + t.name, 0, 0);
        return ok("踢出成功", null);
    }

    Reply transfer(P p) {
        User c = user(p, "userId"), m = user(p, "fuser");
        Team t = captainTeam(c);
        if (m == c || m.teamId != t.id) throw fail("请选择本队的其他球员");
        m.role = "1";
        m.roleName = "队长";
        c.role = "3";
        c.roleName = "替补";
        for (User u : members(t.id)) msg(u.id, 20, t.name, t.name + "的队长变更为" + m.name, 0, 0);
        return ok("移交成功", null);
    }

    Reply inviteJoinTeam(P p) {
        Team t = team(p.i("teamId"));
        User u = user(p, "userId");
        if (u.type != 1) throw fail("该用户不是球员");
        if (u.teamId == t.id) throw fail("该球员已在球队中");
        if (u.teamId != 0) throw fail("该球员已加入其他球队");
        for (Req r : reqs.values()) if (!r.apply && r.userId == u.id && r.teamId == t.id && r.state == 0) throw fail("已邀请过该球员");
        Req r = new Req();
        r.id = next();
        r.userId = u.id;
        r.teamId = t.id;
        reqs.put(r.id, r);
        msg(u.id, 2, t.name, t.name + "邀请您加入球队", 0, r.id);
        return ok("邀请已发送", null);
    }

    Reply putJoinTeam(P p) {
        User u = user(p, "userId");
        Team t = team(p.i("teamId"));
        if (u.type != 1) throw fail("裁判不能加入球队");
        if (u.teamId != 0) throw fail("您已加入球队");
        for (Req r : reqs.values()) if (r.apply && r.userId == u.id && r.teamId == t.id && r.state == 0) throw fail("已申请过该球队");
        profile(u, p);
        Req r = new Req();
        r.id = next();
        r.apply = true;
        r.userId = u.id;
        r.teamId = t.id;
        reqs.put(r.id, r);
        User c = captain(t.id);
        if (c != null) msg(c.id, 3, t.name, u.name + "申请加入球队\\n位置:" + u.place + "\\n身高:" + u.stature + "cm 体重:" + u.weight + "kg", 0, r.id);
        msg(u.id, 26, t.name, "已申请加入" + t.name + ",等待队长同意", 0, r.id);
        return ok("申请已提交", null);
    }

    Reply getApplyingJoinTeams(P p) {
        User u = user(p, "userId");
        List<Object> list = new ArrayList<>();
        if (u.teamId != 0) return ok("查询成功", map("status", "1", "teamId", "" + u.teamId, "teams", list));
        for (Req r : reqs.values()) if (r.apply && r.userId == u.id && r.state == 0) list.add(teamView(teams.get(r.teamId)));
        return ok("查询成功", map("status", "0", "teamId", "", "teams", list));
    }

    /** userde/delectTeam.do: a member leaves; the captain disbands the team (members leave, open matches are cancelled). */
    Reply delectTeam(P p) {
        User u = user(p, "userId");
        Team t = myTeam(u, 0);
        if (!"1".equals(u.role)) {
            leave(u);
            return ok("已退出球队", null);
        }
        t.deleted = true;
        for (User m : members(t.id)) leave(m);
        for (Req r : reqs.values()) if (r.teamId == t.id && r.state == 0) closeReq(r, 3);
        for (Pact k : pacts.values())
            if (k.state <= 3 && (k.launchTeam == t.id || k.invitedTeam == t.id)) cancel(k, u.id);
        return ok("球队已解散", null);
    }

    // ---------------------------------------------------------------- messages

    Reply getMsg(P p) {
        User u = user(p, "id");
        List<Object> list = new ArrayList<>();
        List<Msg> all = new ArrayList<>(msgs.values());
        Collections.reverse(all);
        for (Msg m : all)
            if (m.userId == u.id)
                list.add(map("id", "" + m.id, "teamName", m.teamName, "date", m.date, "msg", m.text, "msgType", m.type, "actType", m.act));
        return ok("查询成功", page(list, p));
    }

    Reply delMsg(P p) {
        Msg m = msgs.get(p.i("msgId"));
        if (m == null || m.userId != p.i("userId")) throw fail("消息不存在");
        msgs.remove(m.id);
        return ok("删除成功", null);
    }

    /** msg/toMsg.do: answer a message (type "1" yes, "2" no); on a payment message it places the WeChat order. */
    Reply toMsg(P p) {
        Msg m = msgs.get(p.i("msgId"));
        if (m == null) throw fail("消息不存在");
        if (m.act != 0) throw fail("该消息已处理");
        boolean yes = "1".equals(p.s("type"));
        User u = users.get(m.userId);
        Req r = reqs.get(m.reqId);
        Pact k = pacts.get(m.pactId);
        switch (m.type) {
            case 1:
                return pay(m, k);
            case 2:
            case 3: {
                User player = users.get(r.userId);
                Team t = teams.get(r.teamId);
                if (t.deleted) throw fail("球队已解散");
                if (!yes) {
                    closeReq(r, 2);
                    if (r.apply) msg(player.id, 24, t.name, t.name + "拒绝了您的入队申请", 0, 0);
                    else if (captain(t.id) != null) msg(captain(t.id).id, 17, t.name, player.name + "拒绝了入队邀请", 0, 0);
                    return ok("已拒绝", null);
                }
                if (player.teamId != 0) throw fail(r.apply ? "该球员已加入其他球队" : "您已加入其他球队");
                join(player, t);
                closeReq(r, 1);
                if (r.apply) msg(player.id, 21, t.name, "您已成为" + t.name + "的一员", 0, 0);
                else if (captain(t.id) != null) msg(captain(t.id).id, 11, t.name, player.name + "已接受邀请加入球队", 0, 0);
                return ok(r.apply ? "已同意入队" : "已加入球队", null);
            }
            case 7:
                if (k.state != 0) throw fail("该约赛已失效");
                m.act = yes ? 1 : 2;
                if (!yes) {
                    k.state = 7;
                    msg(k.launcher, 30, teamName(k.invitedTeam), teamName(k.invitedTeam) + "拒绝了约赛\\n" + about(k), k.id, 0);
                    return ok("已拒绝", null);
                }
                k.state = k.needJudge ? 1 : 3;
                List<Integer> caps = captains(k);
                msg(k.launcher, 4, teamName(k.invitedTeam), about(k), k.id, 0);
                for (int i = 0; i < caps.size(); i++) {
                    Team side = teams.get(i == 0 ? k.launchTeam : k.invitedTeam);
                    msg(caps.get(i), 18, side.name, about(k), k.id, 0);
                    msg(caps.get(i), i == 0 ? 36 : 38, side.name, about(k) + "\\n如需取消比赛请点击取消约球", k.id, 0);
                    if (k.needJudge && (k.aa || i == 0)) {
                        Payment pay = new Payment();
                        pay.userId = caps.get(i);
                        pay.amount = k.aa ? k.money / 2 : k.money;
                        pay.msgId = msg(pay.userId, 1, side.name, about(k) + "\\n裁判费:¥" + String.format(Locale.ROOT, "%.2f", pay.amount), k.id, 0).id;
                        k.payments.add(pay);
                    }
                }
                advance(k);
                return ok("已接受约赛", null);
            case 29:
                if (k.state != 3) throw fail("比赛已取消或结束");
                m.act = yes ? 1 : 2;
                if (yes) k.joined.add(u.id);
                msg(k.launcher, yes ? 41 : 22, teamName(k.launchTeam), u.name + (yes ? "参加" : "不参加") + "队内约赛\\n" + about(k), k.id, 0);
                return ok(yes ? "已参加" : "已拒绝", null);
            case 36:
            case 38:
                if (k.state < 1 || k.state > 3) throw fail("比赛无法取消");
                cancel(k, u.id);
                return ok("已取消约球", null);
            default:
                throw fail("该消息无需处理");
        }
    }

    /**
     * The WeChat order for a payment message. Paying is WeChat's part, which the app cannot reach here, so the
     * order stays unpaid until WeChat's payment notice arrives (wxPayNotify).
     */
    Reply pay(Msg m, Pact k) {
        if (k.state != 1) throw fail("比赛已取消或已付款");
        Payment pay = null;
        for (Payment x : k.payments) if (x.msgId == m.id) pay = x;
        String amount = String.format(Locale.ROOT, "%.2f", pay.amount);
        System.out.println("WeChat order for message " + m.id + " (¥" + amount + "): to count it paid, POST " + baseUrl
                + "/admin/wxPayNotify.do with msgId=" + m.id);
        String nonce = Integer.toHexString(rnd.nextInt()), stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The prepay id here is built from the message and match ids, and the sign is only a
        // string hash of nonce, timestamp and amount. WeChat Pay issues the prepay id from its own
        // order call and checks a sign made with the merchant key over all the order fields, so it
        // would refuse this order.
        return ok("下单成功", map("appid", "YOUR_WX_APP_ID", "partnerid", "stand-in", "prepayid", "wx" + m.id + "x" + k.id,
                "noncestr", nonce, "timestamp", stamp, "package", "Sign=WXPay", "sign", Integer.toHexString((nonce + stamp + amount).hashCode())));
    }

    /** admin/wxPayNotify.do: WeChat's notice that a payment message's order was paid (no app screen; tests and the console use it). */
    Reply wxPayNotify(P p) {
        Msg m = msgs.get(p.i("msgId"));
        Pact k = m == null ? null : pacts.get(m.pactId);
        if (m == null || m.type != 1 || m.act != 0 || k == null || k.state != 1) throw fail("没有待支付的订单");
        Payment pay = null;
        for (Payment x : k.payments) if (x.msgId == m.id) pay = x;
        pay.paid = true;
        m.act = 1;
        String amount = String.format(Locale.ROOT, "%.2f", pay.amount);
        msg(pay.userId, 5, m.teamName, "支付成功 ¥" + amount + "\\n" + about(k), k.id, 0);
        for (int c : captains(k)) if (c != pay.userId) msg(c, 9, m.teamName, "对方已经完成付款\\n" + about(k), k.id, 0);
        advance(k);
        return ok("支付成功", null);
    }

    void advance(Pact k) {
        for (Payment x : k.payments) if (!x.paid) return;
        if (k.state == 1) k.state = 2;
    }

    void closeMsgs(Pact k) {
        for (Msg m : msgs.values()) if (m.pactId == k.id && m.act == 0) m.act = 1;
    }

    /** Cancel a match: with referees it waits for their confirmation (9), else it closes (10) with refunds. */
    void cancel(Pact k, int byUser) {
        k.state = k.referees.isEmpty() ? 10 : 9;
        closeMsgs(k);
        for (int c : captains(k)) if (c != byUser) msg(c, 37, teamName(k.launchTeam), "对方取消了比赛\\n" + about(k), k.id, 0);
        if (k.state == 10) refund(k);
    }

    void refund(Pact k) {
        for (Payment x : k.payments)
            if (x.paid) msg(x.userId, 40, teamName(k.launchTeam), "比赛取消，退款¥" + String.format(Locale.ROOT, "%.2f", x.amount), k.id, 0);
    }

    // ---------------------------------------------------------------- matches

    Reply launchPactBall(P p) {
        User u = user(p, "id");
        Team mine = myTeam(u, 0);
        Pact k = new Pact();
        k.type = "2".equals(p.o("pactType")) ? 2 : 1;
        if (k.type == 1 && !"1".equals(u.role) && !"2".equals(u.role)) throw fail("队员不能发布");
        k.address = p.s("pactAddress");
        if (k.address.isEmpty()) throw fail("请输入比赛地点");
        k.start = time(p.s("pactStartTime"));
        if (k.start.isBefore(LocalDateTime.now())) throw fail("比赛时间不能早于当前时间");
        k.id = next();
        k.launcher = u.id;
        k.launchTeam = mine.id;
        if (k.type == 2) {
            k.state = 3;
            pacts.put(k.id, k);
            for (User m : members(mine.id)) if (m != u) msg(m.id, 29, mine.name, u.name + "发起队内约赛\\n" + about(k), k.id, 0);
            msg(u.id, 42, mine.name, about(k), k.id, 0);
            return ok("队内约赛已发布", null);
        }
        Team other = team(p.i("pactTeamId"));
        if (other.id == mine.id) throw fail("不能邀请自己的球队");
        k.invitedTeam = other.id;
        k.jersey = p.o("jerseyColor");
        k.needJudge = "1".equals(p.o("pactNeedJudge"));
        k.judgeNum = k.needJudge ? Math.max(1, Math.min(2, p.i("judgeNum"))) : 0;
        k.needStat = k.needJudge && "1".equals(p.o("pactNeedStatistic"));
        k.aa = "2".equals(p.o("payMethod"));
        k.money = k.needJudge ? (k.needStat ? statisticPrice : 0) + judgePrice * k.judgeNum : 0;
        pacts.put(k.id, k);
        User c = captain(other.id);
        msg(c.id, 7, mine.name, about(k) + "\\n球衣颜色:" + k.jersey + "\\n裁判:" + (k.needJudge ? k.judgeNum + "位" : "不需要"), k.id, 0);
        return ok("约赛邀请已发送", null);
    }

    Msg lineupMsg(P p) {
        Msg m = msgs.get(p.i("mesId"));
        if (m == null || m.type != 18) throw fail("消息不存在");
        return m;
    }

    int msgTeam(Msg m, Pact k) {
        User c = users.get(m.userId);
        return c.teamId == k.invitedTeam ? k.invitedTeam : k.launchTeam;
    }

    Reply findGame(P p) {
        Msg m = lineupMsg(p);
        Pact k = pacts.get(m.pactId);
        List<Object> list = new ArrayList<>();
        for (User u : members(msgTeam(m, k))) {
            Integer role = k.lineup.get(u.id);
            list.add(map("id", u.id, "img", u.img, "name", u.name, "place", u.place, "stature", "" + u.stature, "weight", fmt(u.weight),
                    "gamePlace", role == null ? "" : ROLES[role]));
        }
        return ok("查询成功", map("address", k.address, "name", vs(k), "date", k.start.format(MIN), "users", list));
    }

    List<Object> roles(int from) {
        List<Object> list = new ArrayList<>();
        for (int i = from; i < ROLES.length; i++) list.add(map("id", i, "name", ROLES[i]));
        return list;
    }

    Reply findGameRole(P p) {
        lineupMsg(p);
        return ok("查询成功", roles(1));
    }

    Reply findGameMemberAllRole(P p) {
        team(p.i("teamId"));
        return ok("查询成功", roles(2));
    }

    Reply updateGameRole(P p) {
        Msg m = lineupMsg(p);
        Pact k = pacts.get(m.pactId);
        User u = user(p, "userId");
        int role = p.i("roleId");
        if (k.state > 3) throw fail("比赛已结束或已取消");
        if (u.teamId != msgTeam(m, k)) throw fail("该球员不在球队中");
        if (role < 1 || role > 9) throw fail("角色有误");
        k.lineup.put(u.id, role);
        return ok("任命成功", null);
    }

    Reply getGameBallNum(P p) {
        Pact k = pact(p);
        int teamId = p.i("teamId");
        if (teamId != k.launchTeam && teamId != k.invitedTeam) throw fail("球队不在比赛中");
        List<Object> list = new ArrayList<>();
        for (User u : members(teamId))
            if (Integer.parseInt(u.ballNum) >= 0) list.add(map("details_ballnum", Integer.parseInt(u.ballNum), "user_id", u.id));
        return ok("查询成功", list);
    }

    Map<String, Object> side(Pact k, int teamId, int score) {
        Team t = teams.get(teamId);
        List<Object> list = new ArrayList<>();
        for (Line l : k.lines.values()) {
            if (l.teamId != teamId) continue;
            User u = users.get(l.userId);
            Integer pos = k.lineup.get(l.userId);
            int m = l.m2 + l.m3, a = l.a2 + l.a3;
            list.add(map("userId", l.userId, "userName", u == null ? "" : u.name, "teamId", "" + teamId, "pactId", k.id,
                    "teamNum", "" + l.num, "position", pos == null ? 0 : pos, "recordIndividual", "" + l.pts, "recordRebound", "" + l.reb,
                    "recordAssist", "" + l.ast, "toulan", m + "/" + a, "recordDichotomy", l.m2 + "/" + l.a2,
                    "recordTrisection", l.m3 + "/" + l.a3, "recordServe", l.m1 + "/" + l.a1, "freeThow", l.m1 + "/" + l.a1,
                    "steals", "" + l.stl, "recordBlockshot", "" + l.blk, "recordFault", "" + l.tov, "recordFoul", "" + l.foul,
                    "recordHitrate", a == 0 ? "0.00%" : m * 100 / a + "%"));
        }
        return map("teamId", "" + teamId, "teamName", t == null ? "" : t.name, "teamLogo", t == null ? "" : t.logo, "teamScore", score, "teamGame", list);
    }

    Reply getTeamGame(P p) {
        Pact k = pact(p);
        if (k.type != 1) throw fail("队内约赛没有比赛数据");
        User mvp = users.get(mvp(k));
        return ok("查询成功", map("launchTeam", side(k, k.launchTeam, k.scoreL), "team", side(k, k.invitedTeam, k.scoreI),
                "mvpUser", mvp == null ? map("detailsName", "", "detailsImg", "") : map("userId", mvp.id, "detailsName", mvp.name, "detailsImg", mvp.img)));
    }

    /** Matches the user's team plays (accepted, not cancelled or refused) starting in the given period. */
    List<Pact> schedule(User u, LocalDate from, LocalDate to) {
        List<Pact> list = new ArrayList<>();
        for (Pact k : pacts.values()) {
            boolean mine = (u.teamId != 0 && (k.launchTeam == u.teamId || k.invitedTeam == u.teamId)) || k.lines.containsKey(u.id);
            LocalDate d = k.start.toLocalDate();
            if (mine && k.state >= 1 && k.state <= 8 && k.state != 7 && !d.isBefore(from) && !d.isAfter(to)) list.add(k);
        }
        Collections.sort(list, new Comparator<Pact>() {
            public int compare(Pact a, Pact b) {
                return a.start.compareTo(b.start);
            }
        });
        return list;
    }

    Reply findPactByUserId(P p) {
        User u = user(p, "userId");
        LocalDate day;
        try {
            day = LocalDate.parse(p.s("time"), DateTimeFormatter.ofPattern("u-M-d"));
        } catch (DateTimeParseException e) {
            throw fail("时间格式有误");
        }
        List<Object> list = new ArrayList<>();
        for (Pact k : schedule(u, day, day)) {
            List<Object> sides = new ArrayList<>();
            for (int teamId : k.type == 1 ? new int[]{k.launchTeam, k.invitedTeam} : new int[]{k.launchTeam})
                sides.add(map("name", teamName(teamId), "img", teams.get(teamId).logo, "score", "" + (teamId == k.launchTeam ? k.scoreL : k.scoreI),
                        "startDate", k.start.format(MIN)));
            list.add(map("pactId", "" + k.id, "pactFinish", "" + k.state, "teams", sides));
        }
        return ok("查询成功", list);
    }

    /** pactStartTime is the day as yyyy-MM-dd; pactStatus 1 finished, 0 not yet. */
    Reply getUserPactSchedule(P p) {
        User u = user(p, "userId");
        YearMonth month;
        try {
            month = YearMonth.parse(p.s("time"), DateTimeFormatter.ofPattern("u-M"));
        } catch (DateTimeParseException e) {
            throw fail("时间格式有误");
        }
        List<Object> list = new ArrayList<>();
        for (Pact k : schedule(u, month.atDay(1), month.atEndOfMonth()))
            list.add(map("pactId", "" + k.id, "pactStartTime", k.start.format(DAY), "pactStatus", k.state == 8 ? 1 : 0));
        return ok("查询成功", list);
    }

    /** Team ranking: victoryScore = 2 points a win, failScore = 1 point a loss; ordered by points, then wins. */
    Reply getBallTeamScoreList(P p) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Team t : teams.values()) {
            if (t.deleted) continue;
            int[] r = record(t.id);
            all.add(map("teamId", "" + t.id, "teamName", t.name, "teamLogo", t.logo, "victory", "" + r[1], "launchVictory", "" + r[2],
                    "fail", "" + r[3], "launchFail", "" + r[4], "victoryScore", "" + 2 * (r[1] + r[2]), "failScore", "" + (r[3] + r[4])));
        }
        Collections.sort(all, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int pa = num(a, "victoryScore") + num(a, "failScore"), pb = num(b, "victoryScore") + num(b, "failScore");
                return pa != pb ? pb - pa : num(b, "victoryScore") - num(a, "victoryScore");
            }
        });
        return ok("查询成功", page(all, p));
    }

    static int num(Map<String, Object> m, String k) {
        return Integer.parseInt((String) m.get(k));
    }

    /** Player ranking by career points. */
    Reply individuals(P p) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (User u : users.values())
            if (u.type == 1)
                all.add(map("userId", u.id, "detailsName", u.name, "detailsImg", u.img, "totalIndividual", (int) stats(u.id)[1]));
        Collections.sort(all, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return (Integer) b.get("totalIndividual") - (Integer) a.get("totalIndividual");
            }
        });
        return ok("查询成功", page(all, p));
    }

    // ---------------------------------------------------------------- referees

    User referee(P p) {
        User u = user(p, "userId");
        if (u.type != 2) throw fail("该账号不是裁判");
        return u;
    }

    Reply findJudgeById(P p) {
        return ok("查询成功", judgeView(referee(p)));
    }

    /** Submitting the profile puts a referee not yet approved into review (locked 1); see audit(). */
    Reply updateJudge(P p) {
        User u = referee(p);
        if (u.locked == 1) throw fail("资料审核中");
        u.name = p.o("detailsName");
        u.certNo = p.o("certNo");
        u.sex = p.has("detailsSex") ? p.i("detailsSex") : u.sex;
        u.judgeInfo = p.o("detailsJudge");
        u.areas = p.o("oftenEnforcementAreas");
        u.aptitude = p.o("judgeAptitude");
        u.doc1 = p.o("refereesDocumentsOne");
        u.doc2 = p.o("refereesDocumentsTwo");
        u.doc3 = p.o("refereesDocumentsThree");
        if (u.locked == 2) return ok("保存成功", null);
        u.locked = 1;
        System.out.println("Referee " + u.phone + " (userId " + u.id + ") waits for review: POST " + baseUrl
                + "/admin/audit.do with userId=" + u.id + "&locked=2 (approve) or locked=3 (refuse)");
        return ok("提交成功,请等待审核", null);
    }

    /** admin/audit.do (no app screen has it; tests and the console use it): locked 2 approves, 3 refuses. */
    Reply audit(P p) {
        User u = p.has("userId") ? referee(p) : byPhone(p.s("phone"));
        int locked = p.i("locked");
        if (u == null || u.type != 2) throw fail("该账号不是裁判");
        if (locked != 2 && locked != 3) throw fail("locked只能是2或3");
        u.locked = locked;
        return ok(locked == 2 ? "已通过" : "已拒绝", judgeView(u));
    }

    Reply verificationStatus(P p) {
        return ok("查询成功", map("idleState", referee(p).idle));
    }

    Reply updateStatus(P p) {
        User u = referee(p);
        String s = p.s("idleState");
        if (!s.equals("0") && !s.equals("1")) throw fail("状态有误");
        u.idle = s;
        return ok("修改成功", map("idleState", u.idle));
    }

    Map<String, Object> pactRow(Pact k, boolean invitation) {
        User a = users.get(k.launcher), b = captain(k.invitedTeam);
        Team la = teams.get(k.launchTeam);
        return map("pactId", "" + k.id, "pactFinish", k.state, "pactTime", k.start.format(MIN), "date", k.start.format(DAY),
                "homeCourt", la.court, "pactAddress", k.address, "pactNeedStatistic", k.needStat ? "1" : "2", "judgeNum", k.judgeNum,
                "teamName", la.name, "invitedTeamName", teamName(k.invitedTeam), "captainName", a.name, "captainPhone", a.phone,
                "invitedCaptainName", b == null ? "" : b.name, "invitedCaptainPhone", b == null ? "" : b.phone,
                "teamId", invitation ? "" : "" + k.launchTeam, "launchTeamId", "" + k.launchTeam, "invitedTeamId", "" + k.invitedTeam,
                "jerseyColor", k.jersey);
    }

    /**
     * A referee's open work: invitations (teamId "") for approved referees who are idle ("1"), matches the referee
     * took and has not finished, and cancelled matches (pactFinish 9) waiting for the referee's confirmation.
     */
    Reply findJudgeNoEntering(P p) {
        User r = referee(p);
        List<Object> list = new ArrayList<>();
        for (Pact k : pacts.values()) {
            boolean mine = k.referees.contains(r.id);
            if (mine && (k.state == 2 || k.state == 3)) list.add(pactRow(k, false));
            else if (mine && k.state == 9 && !k.confirmed.contains(r.id)) list.add(pactRow(k, false));
            else if (!mine && k.state == 2 && r.locked == 2 && "1".equals(r.idle) && !k.refused.contains(r.id)) list.add(pactRow(k, true));
        }
        return ok("查询成功", page(list, p));
    }

    Reply judgeReceivePact(P p) {
        User r = referee(p);
        Pact k = pact(p);
        if (!"1".equals(p.s("type"))) {
            k.refused.add(r.id);
            return ok("已拒绝", null);
        }
        if (r.locked != 2) throw fail("裁判资料未通过审核");
        if (k.state != 2 || k.referees.contains(r.id)) throw fail("该比赛已有裁判");
        k.referees.add(r.id);
        if (k.referees.size() >= k.judgeNum) {
            k.state = 3;
            StringBuilder names = new StringBuilder();
            for (int id : k.referees) names.append(' ').append(users.get(id).name).append(users.get(id).phone);
            for (int c : captains(k)) msg(c, 25, teamName(k.launchTeam), "已分配裁判:" + names + "\\n" + about(k), k.id, 0);
        }
        return ok("接单成功", null);
    }

    Reply judgEaffirmPactCancel(P p) {
        User r = referee(p);
        Pact k = pact(p);
        if (k.state != 9 || !k.referees.contains(r.id)) throw fail("该比赛无需确认");
        k.confirmed.add(r.id);
        if (k.confirmed.containsAll(k.referees)) {
            k.state = 10;
            for (int c : captains(k)) msg(c, 39, teamName(k.launchTeam), "球赛取消成功\\n" + about(k), k.id, 0);
            refund(k);
        }
        return ok("已确认", null);
    }

    Pact refereePact(User r, Pact k) {
        if (!k.referees.contains(r.id)) throw fail("您不是本场比赛的裁判");
        if (k.state != 2 && k.state != 3) throw fail("比赛已结束或已取消");
        return k;
    }

    void finish(Pact k) {
        k.state = 8;
        k.finishedAt = now();
        closeMsgs(k);
    }

    static int[] split(Object o) {
        String[] s = String.valueOf(o).split("/");
        try {
            return new int[]{(int) Double.parseDouble(s[0]), s.length > 1 ? (int) Double.parseDouble(s[1]) : 0};
        } catch (NumberFormatException e) {
            throw fail("数据格式有误");
        }
    }

    static int n(Map<?, ?> m, String k) {
        return split(m.get(k) == null ? "0" : m.get(k))[0];
    }

    /** userde/update.do: the referee uploads one team's statistics (json = UiUtils.buildRecordJson); pactFinish 1 ends the match. */
    Reply uploadStats(P p) {
        User r = referee(p);
        List<Map<?, ?>> records;
        try {
            records = new Gson().fromJson(p.s("json"), new TypeToken<List<Map<?, ?>>>() {
            }.getType());
        } catch (JsonParseException e) {
            throw fail("数据格式有误");
        }
        if (records == null || records.isEmpty()) throw fail("请先录入球员数据");
        Map<?, ?> first = records.get(0);
        Pact k = pacts.get(n(first, "pactId"));
        if (k == null) throw fail("比赛不存在");
        refereePact(r, k);
        int teamId = n(first, "teamId");
        if (teamId != k.launchTeam && teamId != k.invitedTeam) throw fail("球队不在比赛中");
        for (Line l : new ArrayList<>(k.lines.values())) if (l.teamId == teamId) k.lines.remove(l.userId);
        int score = 0;
        for (Map<?, ?> m : records) {
            Line l = new Line();
            l.teamId = teamId;
            l.userId = n(m, "userId");
            l.num = n(m, "ballNum");
            l.pts = n(m, "recordIndividual");
            l.reb = n(m, "recordRebound");
            l.ast = n(m, "recordAssist");
            l.blk = n(m, "recordBlockshot");
            l.stl = n(m, "steals");
            l.tov = n(m, "recordFault");
            l.foul = n(m, "recordFoul");
            int[] f1 = split(m.get("recordServe")), f2 = split(m.get("recordDichotomy")), f3 = split(m.get("recordTrisection"));
            l.m1 = f1[0];
            l.a1 = f1[1];
            l.m2 = f2[0];
            l.a2 = f2[1];
            l.m3 = f3[0];
            l.a3 = f3[1];
            k.lines.put(l.userId, l);
            score += l.pts;
        }
        if (teamId == k.launchTeam) k.scoreL = score;
        else k.scoreI = score;
        if ("1".equals(p.o("pactFinish"))) {
            finish(k);
            return ok("比赛数据已提交", null);
        }
        return ok("保存成功", null);
    }

    /** userde/updateTotalScore.do: final scores only (matches without statistics). */
    Reply updateTotalScore(P p) {
        Pact k = refereePact(referee(p), pact(p));
        for (String[] s : new String[][]{{"teamIda", "pactScorea"}, {"teamIdb", "pactScoreb"}}) {
            if (p.o(s[0]).isEmpty()) continue;
            int teamId = p.i(s[0]), score = p.i(s[1]);
            if (teamId == k.launchTeam) k.scoreL = score;
            else if (teamId == k.invitedTeam) k.scoreI = score;
            else throw fail("球队不在比赛中");
        }
        if ("1".equals(p.o("pactFinish"))) {
            finish(k);
            return ok("比分已提交", null);
        }
        return ok("保存成功", null);
    }

    Reply getPrice(P p) {
        return ok("查询成功", map("judgePrice", judgePrice, "statisticPrice", statisticPrice));
    }

    /** Income: each referee of a finished match earns an equal share of what the teams paid for it. */
    Reply findEntering(P p) {
        User r = referee(p);
        List<Object> results = new ArrayList<>();
        double total = 0;
        List<Pact> all = new ArrayList<>(pacts.values());
        Collections.reverse(all);
        for (Pact k : all) {
            if (k.state != 8 || !k.referees.contains(r.id)) continue;
            double money = k.money / k.referees.size();
            total += money;
            results.add(map("pactId", "" + k.id, "endTime", k.finishedAt, "pactAddress", k.address, "money", money));
        }
        return ok("查询成功", map("totalIncome", Math.round(total * 100) / 100.0, "incomDetail", map("results", page(results, p))));
    }

    // ---------------------------------------------------------------- uploads and the map stand-in

    String store(P p) {
        byte[] data = p.files.get("file");
        if (data == null || data.length == 0) throw fail("请选择图片");
        String name = p.fileNames.get("file"), ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String path = "/upload/" + next() + ext;
        files.put(path, data);
        return path;
    }

    /** file/userUploda.do: the user's own picture; it becomes the user's detailsImg at once. */
    Reply userUploda(P p) {
        User u = user(p, "userId");
        u.img = store(p);
        return ok("上传成功", u.img);
    }

    Reply uploda(P p) {
        return ok("上传成功", store(p));
    }

    /** Stored upload for GET <imageHost>/file/upload/..., or null. */
    byte[] file(String path) {
        return files.get(path.startsWith("/file/") ? path.substring(5) : path);
    }

    /**
     * Reverse-geocoding stand-in (yyd.geocodeUrl): it cannot know real places, so the area name is made from the
     * coordinates themselves: "province,city,district" = "N<lat>,N<lat> E<lon>,<lat>N <lon>E" at falling precision.
     */
    Map<String, Object> geocode(P p) {
        List<Object> list = new ArrayList<>();
        String[] l = p.o("l").split(",");
        try {
            double lat = Double.parseDouble(l[0]), lon = Double.parseDouble(l[1]);
            String name = String.format(Locale.ROOT, "N%.0f,N%.1f E%.1f,%.2fN %.2fE", lat, lat, lon, lat, lon);
            list.add(map("admName", name, "admCode", "", "nearestPoint", Arrays.asList(lon, lat)));
        } catch (RuntimeException ignored) {
            // no coordinates: no area
        }
        return map("queryLocation", Arrays.asList(l), "addrList", list);
    }
}
