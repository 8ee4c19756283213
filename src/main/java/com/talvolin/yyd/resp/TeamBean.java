package com.talvolin.yyd.resp;

/**
 * A team of a match as the referee's record screen pages it: id and name.
 */
public class TeamBean {

    private String teamId;
    private String teamName;

    /**
     * Both values are stored as given, with no check for null.
     */
    public TeamBean(String teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
