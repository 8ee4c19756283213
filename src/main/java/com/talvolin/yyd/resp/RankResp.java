package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Team ranking, one page at a time, in ranking order.
 */
public class RankResp extends BaseResp {

    /**
     * The list order is the ranking order; no field holds the position.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The counts are Strings holding integers (the screen parses them); wins and losses are kept
     * apart for matches the team launched and matches it was invited to.
     */
    public static class DataBean {
        /**
         * A String here, while UserPhoneResp.Data uses an int id.
         */
        private String teamId;
        private String teamName;
        /**
         * These counts must be parsed before any sum; adding Strings joins them instead.
         */
        private String victory;
        private String launchVictory;
        private String fail;
        private String launchFail;
        private String victoryScore;
        private String failScore;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getVictory() {
            return victory;
        }

        public String getLaunchVictory() {
            return launchVictory;
        }

        public String getFail() {
            return fail;
        }

        public String getLaunchFail() {
            return launchFail;
        }

        public String getVictoryScore() {
            return victoryScore;
        }

        public String getFailScore() {
            return failScore;
        }
    }
}
