/*
 * A persisted per-person box score for one game, mapped by LiteOrm annotations to a Record table
 * with an auto-increment id. Its int counters hold attempts and makes for free throws, twos and
 * threes, plus single tallies for fouls, rebounds, assists, blocks, steals and turnovers. The
 * derived methods turn these counters into total points, truncated percentage strings and a
 * display list. The constants TEAM_ID and PACT_ID give the column names for team and game.
 */
package com.talvolin.yyd.bean;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 比赛记录
 */
@Table("Record")
public class Record implements Serializable {
    public static final String TEAM_ID = "teamId";
    public static final String PACT_ID = "pactId";
    /**
     * Every constructor here leaves it at 0; the ORM assigns it on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @NotNull
    private int num;
    private String name = "";
    @NotNull
    private int userId;

    /**
     * 球队
     */
    @NotNull
    @Column(TEAM_ID)
    private String teamId;
    /**
     * 比赛
     */
    @NotNull
    @Column(PACT_ID)
    private String pactId;
    /**
     * 罚球总数
     */
    private int score1All;
    /**
     * 罚球命中
     */
    private int score1In;
    /**
     * 2分球总数
     */
    private int score2All;
    /**
     * 2分球命中
     */
    private int score2In;
    /**
     * 3分球总数
     */
    private int score3All;
    /**
     * 3分球命中
     */
    private int score3In;

    /**
     * 盖帽
     */
    private int gm;

    /**
     * 篮板
     */
    private int lb;

    /**
     * 助攻
     */
    private int zg;

    /**
     * 犯规
     */
    private int fg;

    /**
     * 抢断
     */
    private int qd;

    /**
     * 失误
     */
    private int sw;

    /**
     * 是否替补
     */
    private int substitute;

    /**
     * Sets only team, number and name: pactId stays null, userId 0 and every counter 0.
     */
    public Record(String teamId, int num, String name) {
        this.teamId = teamId;
        this.num = num;
        this.name = name;
    }

    /**
     * Leaves name at its empty-string default and userId at 0.
     */
    public Record(String pactId, String teamId, int num) {
        this.pactId = pactId;
        this.teamId = teamId;
        this.num = num;
    }


    /**
     * Same as the previous constructor, plus the userId.
     */
    public Record(String pactId, String teamId, int num, int userId) {
        this.pactId = pactId;
        this.teamId = teamId;
        this.num = num;
        this.userId = userId;
    }

    public int getFg() {
        return fg;
    }

    public void setFg(int fg) {
        this.fg = fg;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getLb() {
        return lb;
    }

    public void setLb(int lb) {
        this.lb = lb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQd() {
        return qd;
    }

    public void setQd(int qd) {
        this.qd = qd;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getScore1All() {
        return score1All;
    }

    public void setScore1All(int score1All) {
        this.score1All = score1All;
    }

    public int getScore1In() {
        return score1In;
    }

    public void setScore1In(int score1In) {
        this.score1In = score1In;
    }

    public int getScore2All() {
        return score2All;
    }

    public void setScore2All(int score2All) {
        this.score2All = score2All;
    }

    public int getScore2In() {
        return score2In;
    }

    public void setScore2In(int score2In) {
        this.score2In = score2In;
    }

    public int getScore3All() {
        return score3All;
    }

    public void setScore3All(int score3All) {
        this.score3All = score3All;
    }

    public int getScore3In() {
        return score3In;
    }

    public void setScore3In(int score3In) {
        this.score3In = score3In;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getZg() {
        return zg;
    }

    public void setZg(int zg) {
        this.zg = zg;
    }

    public String getPactId() {
        return pactId;
    }

    public void setPactId(String pactId) {
        this.pactId = pactId;
    }

    public int getSubstitute() {
        return substitute;
    }

    public void setSubstitute(int substitute) {
        this.substitute = substitute;
    }

    /**
     * 个人总分
     */
    public int getPersonalTotal() {
        // Points come from makes only: three per three-pointer, two per two-pointer, one per free
        // throw. For example, 2, 3 and 4 makes give 6 + 6 + 4 = 16.
        return score3In * 3
                + score2In * 2
                + score1In;
    }

    /**
     * 3分命中率
     */
    public String getHit3Rate() {
        // Zero attempts short-circuit to "0%" before any division. Otherwise the float percentage
        // is truncated by the int cast, so 2 of 3 gives 66.66 and "66%".
        return (score3All == 0) ? "0%"
                : (int) (100f * score3In / score3All) + "%";
    }

    /**
     * 2分+3分，命中率
     */
    public String getHit2Rate() {
        // Pools twos and threes into one field-goal rate: 3 of 5 twos and 2 of 3 threes give 5 of
        // 8, which is 62.5, shown as "62%".
        return (score2All + score3All == 0) ? "0%"
                : (int) (100f * (score2In + score3In) / (score2All + score3All)) + "%";
    }

    /**
     * 罚球命中率
     */
    public String getHit1Rate() {
        // Uses the same zero guard and truncation as the other rates; 7 of 9 free throws is 77.77,
        // shown as "77%".
        return (score1All == 0) ? "0%"
                : (int) (100f * score1In / score1All) + "%";
    }

    @NonNull
    public List<String> showList() {
        // Builds twelve label:value strings in a fixed order. First come combined field goals,
        // threes and free throws as made/attempted. Then fouls, rebounds, assists, blocks, steals
        // and turnovers. Last come the combined, three-point and free-throw rates from the methods
        // above.
        List<String> list = new ArrayList<>();
        list.add("\u6295\u7bee:" + (score2In + score3In) + "/" + (score2All + score3All));
        list.add("3\u5206:" + score3In + "/" + score3All);
        list.add("\u7f5a\u7403:" + score1In + "/" + score1All);
        list.add("\u72af\u89c4:" + fg);
        list.add("\u7bee\u677f:" + lb);

        list.add("\u52a9\u653b:" + zg);
        list.add("\u76d6\u5e3d:" + gm);
        list.add("\u62a2\u65ad:" + qd);
        list.add("\u5931\u8bef:" + sw);

        list.add("\u547d\u4e2d\u7387:" + getHit2Rate());
        list.add("3\u5206:" + getHit3Rate());
        list.add("\u7f5a\u7403:" + getHit1Rate());
        return list;
    }

    @Override
    public String toString() {
        // A new Gson per call serialises the instance fields; Gson skips static fields, so the
        // column-name constants are left out.
        return new Gson().toJson(this);
    }
}
