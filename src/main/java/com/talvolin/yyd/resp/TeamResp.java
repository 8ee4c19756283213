/*
 * Carries one team record as a response object: the outer class inherits whatever BaseResp defines
 * and adds a single nested Data payload, reached through getData and setData. Data is a mutable
 * bean of private fields. Each getter and setter reads or assigns its field directly, with no
 * validation, conversion or defaults beyond Java's own. No order of calls is required. A freshly
 * built instance reports null for the payload until setData runs, and a fresh Data reports null
 * for every String and 0 for every int until its setters run.
 */
package com.talvolin.yyd.resp;

import java.io.Serializable;

public class TeamResp extends BaseResp {

    /**
     * Null until setData is called, so callers must check it before reading team fields. The
     * setter stores the given reference as is, so later changes to that Data object show through
     * getData.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Implements Serializable; every current field is a String or an int, and any field added
     * later must also be serializable for an instance to serialize.
     */
    public static class Data implements Serializable {

        private String teamBadge;
        private String teamName;
        private String teamLogo;
        //球队荣誉称号
        private int medal;
        //主场
        private String homeCourt;
        /**
         * The int fields (medal, teamTotalField, teamVictory, teamIntegral, delFlag) default to 0,
         * so an unset value cannot be told apart from a real zero.
         */
        private int teamTotalField;
        /**
         * Latitude and longitude are kept as text, not numbers, so any distance or map calculation
         * has to parse them and handle null or malformed values itself.
         */
        private String teamLatitude;
        private String teamDescribe;
        private String teamAddress;
        private int teamVictory;
        private String teamLongitude;
        /**
         * Stored as an unparsed String; this class enforces no date format.
         */
        private String teamDate;
        /**
         * The team id is a String, so comparisons must use equals rather than ==.
         */
        private String teamId;
        private int teamIntegral;
        private int delFlag;
        private String teamAddressId;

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

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getTeamVictory() {
            return teamVictory;
        }

        public void setTeamVictory(int teamVictory) {
            this.teamVictory = teamVictory;
        }

        public String getTeamBadge() {
            return teamBadge;
        }

        public void setTeamBadge(String teamBadge) {
            this.teamBadge = teamBadge;
        }

        public String getTeamAddressId() {
            return teamAddressId;
        }

        public void setTeamAddressId(String teamAddressId) {
            this.teamAddressId = teamAddressId;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getTeamIntegral() {
            return teamIntegral;
        }

        public void setTeamIntegral(int teamIntegral) {
            this.teamIntegral = teamIntegral;
        }

        public String getTeamAddress() {
            return teamAddress;
        }

        public void setTeamAddress(String teamAddress) {
            this.teamAddress = teamAddress;
        }

        public String getTeamDate() {
            return teamDate;
        }

        public void setTeamDate(String teamDate) {
            this.teamDate = teamDate;
        }

        public int getTeamTotalField() {
            return teamTotalField;
        }

        public void setTeamTotalField(int teamTotalField) {
            this.teamTotalField = teamTotalField;
        }

        public String getTeamDescribe() {
            return teamDescribe;
        }

        public void setTeamDescribe(String teamDescribe) {
            this.teamDescribe = teamDescribe;
        }

        public String getTeamLongitude() {
            return teamLongitude;
        }

        public void setTeamLongitude(String teamLongitude) {
            this.teamLongitude = teamLongitude;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamLatitude() {
            return teamLatitude;
        }

        public void setTeamLatitude(String teamLatitude) {
            this.teamLatitude = teamLatitude;
        }
    }
}
