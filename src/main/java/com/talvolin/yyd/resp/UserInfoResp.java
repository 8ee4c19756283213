/*
 * Carries one user's profile and statistics as a response object, with a nested Data bean under
 * BaseResp reached through getData and setData. Data mixes personal details, team membership
 * (teamId, teamName, joinTeam), account fields (token, userId, typeId, roleId) and a set of
 * record* totals. Every accessor just reads or assigns its field. The bean therefore holds
 * whatever was last set and does no conversion between its String and int fields.
 */
package com.talvolin.yyd.resp;

public class UserInfoResp extends BaseResp {


    /**
     * Null until setData runs; getData returns the exact object that was stored.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Unlike the nested Data classes in TeamResp, TeamUserResp and UpdateTeamResp, this one does
     * not implement Serializable.
     */
    public static class Data {

        /**
         * The statistics are stored as Strings, so totals must be parsed before they are added or
         * compared. A plain text comparison orders "10" before "9", because '1' sorts before '9'.
         */
        private String recordRebound;
        private String recordDichotomy;
        private String recordFault;
        private String recordBlockshot;
        private String recordFoul;
        private String recordAssist;
        private String recordTrisection;
        private String recordServe;
        private String freeThow;
        /**
         * By contrast, the two point totals are ints and read 0 when unset.
         */
        private int detailsMatchPoint;
        private int detailsBonusPoint;
        private String steals;
        private String detailsPlace;
        private String teamName;
        private String recordIndividual;
        private String userAdept;
        /**
         * roleId is a String while typeId and userId are ints, so compare roleId with equals, not
         * ==.
         */
        private String roleId;
        private String detailsImg;
        private String detailsBallNum;
        private String detailsName;
        /**
         * Stature is an int and weight a float, the same types as in TeamUserResp.Data, so values
         * can be copied across without conversion.
         */
        private int detailsStature;
        private float detailsWeight;
        private String token;
        /**
         * teamId is a String here as in TeamResp.Data, so the two can be matched directly with
         * equals.
         */
        private String teamId;
        private int detailsVip;
        /**
         * joinTeam and struts are plain Strings; this class gives their values no meaning and
         * checks nothing.
         */
        private String joinTeam;
        private String struts;
        private int typeId;
        private int userId;

        public String getDetailsBallNum() {
            return detailsBallNum;
        }

        public void setDetailsBallNum(String detailsBallNum) {
            this.detailsBallNum = detailsBallNum;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getRecordRebound() {
            return recordRebound;
        }

        public void setRecordRebound(String recordRebound) {
            this.recordRebound = recordRebound;
        }

        public String getRecordBlockshot() {
            return recordBlockshot;
        }

        public void setRecordBlockshot(String recordBlockshot) {
            this.recordBlockshot = recordBlockshot;
        }

        public String getRecordAssist() {
            return recordAssist;
        }

        public void setRecordAssist(String recordAssist) {
            this.recordAssist = recordAssist;
        }

        public String getSteals() {
            return steals;
        }

        public void setSteals(String steals) {
            this.steals = steals;
        }

        public String getRecordFault() {
            return recordFault;
        }

        public void setRecordFault(String recordFault) {
            this.recordFault = recordFault;
        }

        public String getDetailsPlace() {
            return detailsPlace;
        }

        public void setDetailsPlace(String detailsPlace) {
            this.detailsPlace = detailsPlace;
        }

        public String getRecordIndividual() {
            return recordIndividual;
        }

        public void setRecordIndividual(String recordIndividual) {
            this.recordIndividual = recordIndividual;
        }

        public String getJoinTeam() {
            return joinTeam;
        }

        public void setJoinTeam(String joinTeam) {
            this.joinTeam = joinTeam;
        }

        public String getUserAdept() {
            return userAdept;
        }

        public void setUserAdept(String userAdept) {
            this.userAdept = userAdept;
        }

        public String getRecordFoul() {
            return recordFoul;
        }

        public void setRecordFoul(String recordFoul) {
            this.recordFoul = recordFoul;
        }

        public String getRecordDichotomy() {
            return recordDichotomy;
        }

        public void setRecordDichotomy(String recordDichotomy) {
            this.recordDichotomy = recordDichotomy;
        }

        public int getDetailsMatchPoint() {
            return detailsMatchPoint;
        }

        public void setDetailsMatchPoint(int detailsMatchPoint) {
            this.detailsMatchPoint = detailsMatchPoint;
        }

        public String getRecordTrisection() {
            return recordTrisection;
        }

        public void setRecordTrisection(String recordTrisection) {
            this.recordTrisection = recordTrisection;
        }

        public int getDetailsBonusPoint() {
            return detailsBonusPoint;
        }

        public void setDetailsBonusPoint(int detailsBonusPoint) {
            this.detailsBonusPoint = detailsBonusPoint;
        }

        public String getFreeThow() {
            return freeThow;
        }

        public void setFreeThow(String freeThow) {
            this.freeThow = freeThow;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRecordServe() {
            return recordServe;
        }

        public void setRecordServe(String recordServe) {
            this.recordServe = recordServe;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * detailsVip is an int here as in TeamUserResp.Data, but this class has no detailsVipName
         * field to go with it.
         */
        public int getDetailsVip() {
            return detailsVip;
        }

        public void setDetailsVip(int detailsVip) {
            this.detailsVip = detailsVip;
        }

        public float getDetailsWeight() {
            return detailsWeight;
        }

        public void setDetailsWeight(float detailsWeight) {
            this.detailsWeight = detailsWeight;
        }

        public String getStruts() {
            return struts;
        }

        public void setStruts(String struts) {
            this.struts = struts;
        }

        public int getDetailsStature() {
            return detailsStature;
        }

        public void setDetailsStature(int detailsStature) {
            this.detailsStature = detailsStature;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        /**
         * typeId reads 0 until set, the same as userId.
         */
        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getDetailsName() {
            return detailsName;
        }

        public void setDetailsName(String detailsName) {
            this.detailsName = detailsName;
        }


    }


}
