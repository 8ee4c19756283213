/*
 * Holds one player's line in a team game: the player's name and ids, the on-court position, and
 * per-game records such as rebounds, assists, three-pointers, steals, blocks, fouls and faults,
 * all kept as strings. Unlike the Resp classes, it does not extend BaseResp and declares no
 * no-argument constructor. Instances are built through the twelve-argument constructor, and the
 * remaining fields are filled, if at all, through setters.
 */
package com.talvolin.yyd.resp;

public class TeamGameBean {
    /**
     * memberId is a string while userId is an int, so the two ids cannot be compared directly.
     */
    private String memberId;                        /*球员ID*/
    /**
     * pactId, teamId, teamNum, userId, memberId, recordDichotomy, recordHitrate and freeThow are
     * not set by the constructor. They stay null or 0 until a setter runs.
     */
    private int pactId;
    /**
     * An int, unlike the record fields, which are all strings.
     */
    private int position;                             /*场上位置*/
    private String recordAssist;                      /*助攻*/
    private String recordBlockshot;                   /*拦网*/
    private String recordDichotomy;                   /*二分*/
    /**
     * The hit rate is stored as text, exactly as given; nothing here derives it from other counts.
     */
    private String recordHitrate;                     /*命中率*/
    private String recordIndividual;                  /*个人技术*/
    private String recordRebound;                     /*篮板*/
    private String recordServe;                       /*发球*/
    private String recordTrisection;                  /*三分*/
    private String steals;                            /*偷球*/
    private String teamId;
    private String teamNum;
    private int userId;
    private String userName;
    private String freeThow;                          /*罚球*/
    private String recordFoul;                          /*犯规*/
    private String recordFault;                          /*失误*/

    private String toulan;                          /*投篮*/


    public String getToulan() {
        return toulan;
    }

    public void setToulan(String toulan) {
        this.toulan = toulan;
    }

    public String getFreeThow() {
        return freeThow;
    }

    public void setFreeThow(String freeThow) {
        this.freeThow = freeThow;
    }

    /**
     * Assigns each argument to the field of the same name, but the parameters come in their own
     * order, not field order. Ten strings follow position in a row, so swapping two of them still
     * compiles and stores each value in the wrong field. For example, passing steals before
     * recordServe puts the serve count into steals.
     */
    public TeamGameBean(String userName, int position, String recordIndividual,
                        String recordRebound, String recordAssist,String toulan,
                        String recordTrisection,String recordServe,
                        String steals,String recordBlockshot,
                        String recordFault,String recordFoul) {
        this.userName = userName;
        this.position = position;
        this.recordIndividual = recordIndividual;
        this.recordRebound = recordRebound;
        this.recordAssist = recordAssist;
        this.toulan = toulan;
        this.recordTrisection = recordTrisection;
        this.recordServe = recordServe;
        this.steals =steals;
        this.recordBlockshot = recordBlockshot;
        this.recordFault = recordFault;
        this.recordFoul = recordFoul;

    }
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getPactId() {
        return pactId;
    }

    public void setPactId(int pactId) {
        this.pactId = pactId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRecordAssist() {
        return recordAssist;
    }

    public void setRecordAssist(String recordAssist) {
        this.recordAssist = recordAssist;
    }

    public String getRecordBlockshot() {
        return recordBlockshot;
    }

    public void setRecordBlockshot(String recordBlockshot) {
        this.recordBlockshot = recordBlockshot;
    }

    public String getRecordDichotomy() {
        return recordDichotomy;
    }

    public void setRecordDichotomy(String recordDichotomy) {
        this.recordDichotomy = recordDichotomy;
    }

    public String getRecordFault() {
        return recordFault;
    }

    public void setRecordFault(String recordFault) {
        this.recordFault = recordFault;
    }

    public String getRecordFoul() {
        return recordFoul;
    }

    public void setRecordFoul(String recordFoul) {
        this.recordFoul = recordFoul;
    }

    public String getRecordHitrate() {
        return recordHitrate;
    }

    public void setRecordHitrate(String recordHitrate) {
        this.recordHitrate = recordHitrate;
    }

    public String getRecordIndividual() {
        return recordIndividual;
    }

    public void setRecordIndividual(String recordIndividual) {
        this.recordIndividual = recordIndividual;
    }

    public String getRecordRebound() {
        return recordRebound;
    }

    public void setRecordRebound(String recordRebound) {
        this.recordRebound = recordRebound;
    }

    public String getRecordServe() {
        return recordServe;
    }

    public void setRecordServe(String recordServe) {
        this.recordServe = recordServe;
    }

    public String getRecordTrisection() {
        return recordTrisection;
    }

    public void setRecordTrisection(String recordTrisection) {
        this.recordTrisection = recordTrisection;
    }

    public String getSteals() {
        return steals;
    }

    public void setSteals(String steals) {
        this.steals = steals;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
