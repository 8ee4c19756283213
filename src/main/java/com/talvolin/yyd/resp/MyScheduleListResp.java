package com.talvolin.yyd.resp;

import java.util.List;

/**
 * The user's matches on one day.
 */
public class MyScheduleListResp extends BaseResp {

    /**
     * One entry per match of the day; null when the body holds no data.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * pactFinish "8" = finished (scores shown). pactId is a String because it is passed on as the
     * String extra "key_pact_id".
     */
    public static class Data {
        private String pactId;
        /**
         * A String compared with "8", so a finished match must arrive as exactly "8".
         */
        private String pactFinish;
        /**
         * The two teams of the match. Each Team keeps its own score and startDate, and the score
         * is a String as sent.
         */
        private List<Team> teams;

        public String getPactId() {
            return pactId;
        }

        public String getPactFinish() {
            return pactFinish;
        }

        public List<Team> getTeams() {
            return teams;
        }

        /**
         * One of the two teams of the match.
         */
        public static class Team {
            private String name;
            private String img;
            private String score;
            private String startDate;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getScore() {
                return score;
            }

            public String getStartDate() {
                return startDate;
            }
        }
    }
}
