/*
 * Models the reply to a team application request as Gson reads it: the fields inherited from
 * BaseResp plus one data object. DataBean carries a team id, a status string taken from the JSON
 * key status, and a list of TeamsBean entries. Each TeamsBean is a flat record of one team's
 * profile, location, points and win record. Gson fills the private fields directly by reflection,
 * so the getters and setters serve only the app's own code and play no part in parsing. A key
 * missing from the JSON leaves its field at the Java default, which is null for strings and lists
 * and 0 for ints.
 */
package com.talvolin.yyd.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyResp extends BaseResp {

    /**
     * Null when the reply has no data key or the key holds JSON null, so callers must check it
     * before calling getData().getTeamId() and the like.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ApplyResp instance.
     */
    public static class DataBean {
        /**
         * 球队Id
         */
        private String teamId;
        /**
         * JSON 中的字段名为 status
         */
        @SerializedName("status")
        private String statusX;
        /**
         * Null rather than empty when the JSON omits teams; an empty JSON array gives an empty
         * list.
         */
        private List<TeamsBean> teams;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        /**
         * The JSON key stays status even if statusX or this accessor is renamed, because the
         * annotation on the field fixes the key. Without the annotation Gson would look for a key
         * named statusX and leave this value null.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public List<TeamsBean> getTeams() {
            return teams;
        }

        public void setTeams(List<TeamsBean> teams) {
            this.teams = teams;
        }

        /**
         * Has the same fields as TeamListResp.Data except medal. Unlike that class it does not
         * implement Serializable, so one cannot stand in for the other without copying field by
         * field.
         */
        public static class TeamsBean {
            /**
             * 球队是否删除
             */
            private int delFlag;
            /**
             * 主场
             */
            private String homeCourt;
            /**
             * 球队地址
             */
            private String teamAddress;
            /**
             * 地址id
             */
            private String teamAddressId;
            /**
             * 球队徽标
             */
            private String teamBadge;
            /**
             * 建立日期
             */
            private String teamDate;
            /**
             * 球队描述
             */
            private String teamDescribe;
            /**
             * 球队id
             */
            private String teamId;
            /**
             * 球队积分
             */
            private int teamIntegral;
            /**
             * 球队地址纬度
             */
            private String teamLatitude;
            /**
             * 球队logo
             */
            private String teamLogo;
            /**
             * 球队地址经度
             */
            private String teamLongitude;
            /**
             * 球队名字
             */
            private String teamName;
            /**
             * 总场数
             */
            private int teamTotalField;
            /**
             * 胜场数
             */
            private int teamVictory;

            /**
             * delFlag is an int, so a reply without the key reads as 0, the same as an explicit 0.
             */
            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public String getHomeCourt() {
                return homeCourt;
            }

            public void setHomeCourt(String homeCourt) {
                this.homeCourt = homeCourt;
            }

            public String getTeamAddress() {
                return teamAddress;
            }

            public void setTeamAddress(String teamAddress) {
                this.teamAddress = teamAddress;
            }

            public String getTeamAddressId() {
                return teamAddressId;
            }

            public void setTeamAddressId(String teamAddressId) {
                this.teamAddressId = teamAddressId;
            }

            public String getTeamBadge() {
                return teamBadge;
            }

            public void setTeamBadge(String teamBadge) {
                this.teamBadge = teamBadge;
            }

            public String getTeamDate() {
                return teamDate;
            }

            public void setTeamDate(String teamDate) {
                this.teamDate = teamDate;
            }

            public String getTeamDescribe() {
                return teamDescribe;
            }

            public void setTeamDescribe(String teamDescribe) {
                this.teamDescribe = teamDescribe;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public int getTeamIntegral() {
                return teamIntegral;
            }

            public void setTeamIntegral(int teamIntegral) {
                this.teamIntegral = teamIntegral;
            }

            /**
             * Latitude and longitude arrive as strings, so a caller that needs numbers has to
             * parse them, and Double.parseDouble throws on null or non-numeric text.
             */
            public String getTeamLatitude() {
                return teamLatitude;
            }

            public void setTeamLatitude(String teamLatitude) {
                this.teamLatitude = teamLatitude;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public void setTeamLogo(String teamLogo) {
                this.teamLogo = teamLogo;
            }

            public String getTeamLongitude() {
                return teamLongitude;
            }

            public void setTeamLongitude(String teamLongitude) {
                this.teamLongitude = teamLongitude;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            /**
             * teamTotalField and teamVictory are independent ints, and nothing here keeps
             * teamVictory within teamTotalField. A team with 0 in teamTotalField gives a zero
             * divisor to any win-rate computation.
             */
            public int getTeamTotalField() {
                return teamTotalField;
            }

            public void setTeamTotalField(int teamTotalField) {
                this.teamTotalField = teamTotalField;
            }

            public int getTeamVictory() {
                return teamVictory;
            }

            public void setTeamVictory(int teamVictory) {
                this.teamVictory = teamVictory;
            }
        }
    }
}
