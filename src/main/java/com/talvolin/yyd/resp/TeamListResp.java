/*
 * Holds a list of team records under data. Each Data has a team's id, name, home court, address id
 * and address, latitude and longitude as strings, logo, badge, date, description, points, field
 * and victory totals, a delete flag and a medal value. Data implements Serializable, so a record
 * can go through Java object serialization as well as Gson parsing.
 */
package com.talvolin.yyd.resp;

import java.io.Serializable;
import java.util.List;

public class TeamListResp extends BaseResp {

    /**
     * Null when the reply omits data; an empty JSON array gives an empty list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Every field is an int or a String, so Java serialization works without extra code. No
     * serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing a field changes that value, and bytes serialized before the change then fail to
     * read with InvalidClassException.
     */
    public static class Data implements Serializable {
        /**
         * The one field this record has that ApplyResp's TeamsBean lacks; a missing key reads as
         * 0.
         */
        private int medal;
        private String homeCourt;
        /**
         * An int, so an absent key and an explicit 0 read the same.
         */
        private int delFlag;
        private String teamAddress;
        private String teamAddressId;
        private String teamBadge;
        private String teamDate;
        private String teamDescribe;
        private String teamId;
        private int teamIntegral;
        /**
         * Coordinates are strings, so parse them before any distance math, and expect parsing to
         * throw on null or non-numeric text.
         */
        private String teamLatitude;
        private String teamLogo;
        private String teamLongitude;
        private String teamName;
        private int teamTotalField;
        private int teamVictory;

        public int getMedal() {
            return medal;
        }

        public void setMedal(int medal) {
            this.medal = medal;
        }

        public String getHomeCourt() {
            return homeCourt;
        }

        public void setHomeCourt(String homeCourt) {
            this.homeCourt = homeCourt;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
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
