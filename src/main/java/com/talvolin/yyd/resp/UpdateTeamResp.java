/*
 * Carries the team record returned in update responses as a nested Data bean under BaseResp. Data
 * repeats seven of TeamResp.Data's fields with the same names and types, but it shares no type
 * with that class. Moving values between the two therefore means copying them field by field.
 * Accessors only read or assign their field.
 */
package com.talvolin.yyd.resp;

import java.io.Serializable;

public class UpdateTeamResp extends BaseResp {


    /**
     * Null until setData stores a reference; getData returns that same object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable; all of its fields are Strings or ints.
     */
    public static class Data implements Serializable {
        /**
         * The int fields default to 0 when unset, so a zero count and a missing count look the
         * same.
         */
        private int teamTotalField;
        private String teamDate;
        private String teamId;
        private int teamIntegral;
        private int delFlag;
        private String teamName;
        private int teamVictory;

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getTeamDate() {
            return teamDate;
        }

        public void setTeamDate(String teamDate) {
            this.teamDate = teamDate;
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
