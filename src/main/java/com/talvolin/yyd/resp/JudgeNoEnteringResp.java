package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Matches a referee has been invited to or has taken and not yet entered results for.
 */
public class JudgeNoEnteringResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * pactFinish 9 = the match was cancelled (the referee confirms it). pactNeedStatistic "1" =
     * statistics wanted. An empty teamId marks an invitation not yet answered. The ids are Strings
     * because the screens pass them on as String extras.
     */
    public static class DataBean {
        /**
         * Compared against 9 for a cancelled match. Other values do not mark a cancellation.
         */
        private int pactFinish;
        private String pactId;
        private String pactTime;
        private String homeCourt;
        private String pactAddress;
        private String date;
        /**
         * Compare as a String with "1", not as a number.
         */
        private String pactNeedStatistic;
        private String teamName;
        private String invitedTeamName;
        private String captainName;
        private String captainPhone;
        private String invitedCaptainName;
        private String invitedCaptainPhone;
        /**
         * The ids are kept as Strings so screens can pass them on unchanged.
         */
        private String teamId;
        private String invitedTeamId;
        private String launchTeamId;

        public int getPactFinish() {
            return pactFinish;
        }

        public String getPactId() {
            return pactId;
        }

        public String getPactTime() {
            return pactTime;
        }

        public String getHomeCourt() {
            return homeCourt;
        }

        public String getPactAddress() {
            return pactAddress;
        }

        public String getDate() {
            return date;
        }

        public String getPactNeedStatistic() {
            return pactNeedStatistic;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getInvitedTeamName() {
            return invitedTeamName;
        }

        public String getCaptainName() {
            return captainName;
        }

        public String getCaptainPhone() {
            return captainPhone;
        }

        public String getInvitedCaptainName() {
            return invitedCaptainName;
        }

        public String getInvitedCaptainPhone() {
            return invitedCaptainPhone;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getInvitedTeamId() {
            return invitedTeamId;
        }

        public String getLaunchTeamId() {
            return launchTeamId;
        }
    }
}
