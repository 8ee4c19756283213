/*
 * Carries a list of per-user records as a response object. Each record is a mutable Data bean that
 * mixes profile fields (details*), judge* fields, account fields such as token and userId, and
 * team and role names. getData hands back the same List reference that setData stored, so edits
 * made through either side affect the one list. Field declarations are scattered between the
 * accessors; Java resolves fields wherever they are declared in the class body, so this order has
 * no effect on behavior. Every accessor simply reads or assigns its field, with no checks.
 */
package com.talvolin.yyd.resp;

import java.io.Serializable;
import java.util.List;

public class TeamUserResp extends BaseResp {


    /**
     * Null until setData runs, so a list that was never set and an empty list are separate cases
     * for callers. The setter accepts any list, including one that holds null elements.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    /**
     * Serializable; every field is a primitive or a String, so an instance serializes without
     * extra handling.
     */
    public static class Data implements Serializable {


        /**
         * Numeric counters here are primitives, so a missing value reads as 0 (0.0f for
         * detailsWeight) rather than null.
         */
        private int detailsBonusPoint;
        private int detailsYearsPro;
        private int detailsStature;
        /**
         * A float keeps a fractional weight such as 72.5, while detailsStature is a whole int.
         */
        private float detailsWeight;
        private String detailsPhone;
        private String detailsImg;
        private int detailsMatchPoint;
        private String pactJudgeType;
        /**
         * Age is held as a String, unlike the int stature, so any arithmetic on it needs parsing
         * first and must cope with null.
         */
        private String detailsAge;
        private String userAdept;

        public int getDetailsYearsPro() {
            return detailsYearsPro;
        }

        public void setDetailsYearsPro(int detailsYearsPro) {
            this.detailsYearsPro = detailsYearsPro;
        }

        public int getDetailsStature() {
            return detailsStature;
        }

        public void setDetailsStature(int detailsStature) {
            this.detailsStature = detailsStature;
        }

        public float getDetailsWeight() {
            return detailsWeight;
        }

        public void setDetailsWeight(float detailsWeight) {
            this.detailsWeight = detailsWeight;
        }

        public String getDetailsPhone() {
            return detailsPhone;
        }

        public void setDetailsPhone(String detailsPhone) {
            this.detailsPhone = detailsPhone;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }

        public int getDetailsMatchPoint() {
            return detailsMatchPoint;
        }

        public void setDetailsMatchPoint(int detailsMatchPoint) {
            this.detailsMatchPoint = detailsMatchPoint;
        }

        public String getPactJudgeType() {
            return pactJudgeType;
        }

        public void setPactJudgeType(String pactJudgeType) {
            this.pactJudgeType = pactJudgeType;
        }

        public String getDetailsAge() {
            return detailsAge;
        }

        public void setDetailsAge(String detailsAge) {
            this.detailsAge = detailsAge;
        }

        public String getUserAdept() {
            return userAdept;
        }

        public void setUserAdept(String userAdept) {
            this.userAdept = userAdept;
        }

        public int getDetailsBonusPoint() {
            return detailsBonusPoint;
        }

        public void setDetailsBonusPoint(int detailsBonusPoint) {
            this.detailsBonusPoint = detailsBonusPoint;
        }


        /**
         * This block of fields is declared after several accessors, but it is still in scope for
         * every method of Data.
         */
        private String friendRemark;
        private String judgeImg;
        /**
         * The time values in this class (userAddTime, judgeBonusTime, detailsTime) are all raw
         * Strings, and no format is enforced.
         */
        private String userAddTime;
        private String judgeAssign;
        private String judgeBonusTime;
        private String judgeAptitude;
        /**
         * An int that defaults to 0, kept separate from the details point counters above.
         */
        private int judgeBonus;
        private String token;


        private String detailsTime;
        private String grade;
        private String roleName;


        private int detailsCount;
        private String code;
        private String detailsRole;
        /**
         * Kept as a String rather than a number, so a value such as "07" survives with its leading
         * zero, and comparisons must use equals.
         */
        private String detailsBallNum;
        private String teamName;

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getDetailsBallNum() {
            return detailsBallNum;
        }

        public void setDetailsBallNum(String detailsBallNum) {
            this.detailsBallNum = detailsBallNum;
        }

        public String getDetailsRole() {
            return detailsRole;
        }

        public void setDetailsRole(String detailsRole) {
            this.detailsRole = detailsRole;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }


        //用户惩罚积分
        private int detailsCost;

        /**
         * userId and typeId are ints, so an id that was never set reads as 0.
         */
        private int userId;


        private int typeId;


        private String detailsName;


        public String getJudgeBonusTime() {
            return judgeBonusTime;
        }

        public void setJudgeBonusTime(String judgeBonusTime) {
            this.judgeBonusTime = judgeBonusTime;
        }

        public String getJudgeAssign() {
            return judgeAssign;
        }

        public void setJudgeAssign(String judgeAssign) {
            this.judgeAssign = judgeAssign;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getUserAddTime() {
            return userAddTime;
        }

        public void setUserAddTime(String userAddTime) {
            this.userAddTime = userAddTime;
        }

        /**
         * Reads delFlag, which is declared further down with the second block of fields.
         */
        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getDetailsPlace() {
            return detailsPlace;
        }

        public void setDetailsPlace(String detailsPlace) {
            this.detailsPlace = detailsPlace;
        }

        public int getDetailsSex() {
            return detailsSex;
        }

        public void setDetailsSex(int detailsSex) {
            this.detailsSex = detailsSex;
        }

        public String getDetailsPwd() {
            return detailsPwd;
        }

        public void setDetailsPwd(String detailsPwd) {
            this.detailsPwd = detailsPwd;
        }

        public String getDetailsVipName() {
            return detailsVipName;
        }

        public void setDetailsVipName(String detailsVipName) {
            this.detailsVipName = detailsVipName;
        }

        public String getJudgeImg() {
            return judgeImg;
        }

        public void setJudgeImg(String judgeImg) {
            this.judgeImg = judgeImg;
        }

        public int getDetailsCount() {
            return detailsCount;
        }

        public void setDetailsCount(int detailsCount) {
            this.detailsCount = detailsCount;
        }

        public String getFriendRemark() {
            return friendRemark;
        }

        public void setFriendRemark(String friendRemark) {
            this.friendRemark = friendRemark;
        }

        public String getDetailsAddress() {
            return detailsAddress;
        }

        public void setDetailsAddress(String detailsAddress) {
            this.detailsAddress = detailsAddress;
        }

        public String getDetailsJudge() {
            return detailsJudge;
        }

        public void setDetailsJudge(String detailsJudge) {
            this.detailsJudge = detailsJudge;
        }


        /**
         * Second field block. The accessors declared above it read these fields, which compiles
         * because field scope covers the whole class body.
         */
        private String detailsAddress;
        private String detailsJudge;
        private String detailsPwd;
        private String detailsVipName;
        private String detailsPlace;
        private int delFlag;
        /**
         * detailsVip is an int, while detailsVipName holds text; nothing in this class keeps the
         * two consistent.
         */
        private int detailsVip;
        /**
         * The setter accepts any int here; no range is checked.
         */
        private int detailsSex;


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

        public String getDetailsTime() {
            return detailsTime;
        }

        public void setDetailsTime(String detailsTime) {
            this.detailsTime = detailsTime;
        }

        public String getJudgeAptitude() {
            return judgeAptitude;
        }

        public void setJudgeAptitude(String judgeAptitude) {
            this.judgeAptitude = judgeAptitude;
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

        public int getDetailsCost() {
            return detailsCost;
        }

        public void setDetailsCost(int detailsCost) {
            this.detailsCost = detailsCost;
        }

        public int getJudgeBonus() {
            return judgeBonus;
        }

        public void setJudgeBonus(int judgeBonus) {
            this.judgeBonus = judgeBonus;
        }
    }
}
