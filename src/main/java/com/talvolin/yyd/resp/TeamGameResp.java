/*
 * Maps a finished match's result into three parts: the launching team, the accepting team and the
 * MVP. Both team parts share one shape, because the nested TeamBean extends LaunchTeamBean, so a
 * screen can render either side with the same code. Each side carries its total score, name, logo
 * and a list of per-player statistics.
 */
package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Result of a finished match: both teams with their score and per-player statistics, and the MVP.
 */
public class TeamGameResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LaunchTeamBean launchTeam;
        /**
         * Typed as the nested DataBean.TeamBean, which adds nothing to LaunchTeamBean. Both sides
         * therefore have the same getters, and code written against LaunchTeamBean accepts either.
         */
        private TeamBean team;
        private MvpUserBean mvpUser;

        public LaunchTeamBean getLaunchTeam() {
            return launchTeam;
        }

        public TeamBean getTeam() {
            return team;
        }

        public MvpUserBean getMvpUser() {
            return mvpUser;
        }

        /**
         * 发起约战的球队
         */
        public static class LaunchTeamBean {
            /**
             * An int, unlike most other counts in these replies, which arrive as Strings.
             */
            private int teamScore;
            private String teamName;
            private String teamLogo;
            /**
             * One entry per player of this team. The entry type is declared elsewhere.
             */
            private List<TeamGameBean> teamGame;

            public int getTeamScore() {
                return teamScore;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public List<TeamGameBean> getTeamGame() {
                return teamGame;
            }
        }

        /**
         * 应战的球队 (same shape as LaunchTeamBean; not the top-level resp.TeamBean)
         */
        public static class TeamBean extends LaunchTeamBean {
        }

        /**
         * Only the MVP's display name and image are read; no id or team is kept for the MVP.
         */
        public static class MvpUserBean {
            private String detailsName;
            private String detailsImg;

            public String getDetailsName() {
                return detailsName;
            }

            public String getDetailsImg() {
                return detailsImg;
            }
        }
    }
}
