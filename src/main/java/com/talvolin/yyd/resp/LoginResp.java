/*
 * Models the login reply: BaseResp's fields plus a Data object describing the signed-in account.
 * Data mixes several kinds of fields: identity (user id, token, phone, password, role and type
 * ids), team membership, body measurements and a set of game statistics kept as strings. Gson
 * fills the private fields by reflection. The only accessor with logic is getDetailsPlace, which
 * turns one stored value into null, so code reading that field through the getter and code
 * serializing the object can see different values.
 */
package com.talvolin.yyd.resp;

public class LoginResp extends BaseResp {

    //    账号详情
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
//        冻结状态
        private int locked;
        /**
         * These statistics are strings, not numbers. Gson accepts both JSON numbers and quoted
         * text for them, and any arithmetic on them needs parsing first.
         */
        private String recordRebound;                          /*  篮板   */
        private String recordBlockshot;                          /*  拦网   */
        private String recordAssist;                          /*  助攻   */
        private String recordFault;                          /*  失误   */
        private String recordIndividual;                          /*  个人技术  */
        private String recordFoul;                          /*  犯规   */
        private String recordDichotomy;                          /*  二分   */
        private String recordTrisection;                          /*  三分    */
        private String recordServe;                          /*  发球    */
        private String freeThow;                          /*  罚球    */
        /**
         * Each declaration that lists several names creates separate fields of the same type, and
         * each field has its own getter and setter.
         */
        private String teamId, teamName;
        /** 积分*/
        private int detailsMatchPoint, detailsBonusPoint;
        /**
         * An int, so an absent key and an explicit 0 read the same.
         */
        private int detailsVip;
        private String detailsPlace;

        /**
         * detailsBallNum is a string, so a quoted value such as "07" keeps its leading zero, which
         * an int field would drop.
         */
        private String detailsBallNum, ballPlace;
        private int userId;
        /**
         * token is a plain field filled from the reply; when the key is absent it is null, and
         * this class does nothing further with it.
         */
        private String token, detailsImg;

        private String roleId,personaLability,detailsName,phone;
        private int personaMvp;

        private String joinTeam;
        private String userAdept;

        private String  struts;
        /**
         * 偷球
         */
        private String  steals;

        private String password;

        /**
         * typeId is an int while roleId is a string, so comparisons against them need literals of
         * the matching type.
         */
        private int typeId;

        /**
         * Weight is a float and stature an int, the same shapes JudgeInfoResp uses for its details
         * fields.
         */
        private float detailsWeight;
        private int detailsStature;




        public String getBallPlace() {
            return ballPlace;
        }

        public void setBallPlace(String ballPlace) {
            this.ballPlace = ballPlace;
        }

        public String getPersonaLability() {
            return personaLability;
        }

        public void setPersonaLability(String personaLability) {
            this.personaLability = personaLability;
        }

        public int getPersonaMvp() {
            return personaMvp;
        }

        public void setPersonaMvp(int personaMvp) {
            this.personaMvp = personaMvp;
        }

        /**
         * locked is an int with no range check here; an absent key gives 0.
         */
        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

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

        public String getRecordFault() {
            return recordFault;
        }

        public void setRecordFault(String recordFault) {
            this.recordFault = recordFault;
        }

        /**
         * Maps the literal "未选" to null and passes every other value through, so callers treat
         * that value like an absent place. Calling equals on the literal means a null field also
         * yields null instead of throwing. Example: after setDetailsPlace("未选") this getter
         * returns null, while setDetailsPlace("X") gives "X". The field itself still holds "未选",
         * so serializing this object with Gson still writes it.
         */
        public String getDetailsPlace() {
            return "未选".equals(detailsPlace)?null:detailsPlace;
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

        public String getSteals() {
            return steals;
        }

        public void setSteals(String steals) {
            this.steals = steals;
        }

        public String getFreeThow() {
            return freeThow;
        }

        public void setFreeThow(String freeThow) {
            this.freeThow = freeThow;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
