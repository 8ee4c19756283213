/*
 * Holds the referee profile reply: BaseResp's fields plus one Data object. Data has a match count,
 * certificate number, usual enforcement area, three qualification documents, and personal details
 * such as phone, image, height, weight, sex and a locked state. Some fields are public and others
 * private, yet Gson maps both alike because it reads fields by reflection regardless of access.
 * Each getter simply returns its field.
 */
package com.talvolin.yyd.resp;

/**
 * 裁判信息
 **/
public class JudgeInfoResp extends BaseResp {

    /**
     * Null when the reply carries no data, so check it before dereferencing.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The public fields can be read or written directly as well as through their accessors. Both
     * touch the same storage, so a direct write is what the getter returns next.
     */
    public static class Data {
        /**
         * 比赛场次
         */
        private int detailsCount;
        /**
         * 证件编号
         */
        public String certNo;
        /**
         * 常驻执法区域
         */
        public String oftenEnforcementAreas;
        public String judgeAptitude;


        /**
         * 从业资质 1
         */
        public String refereesDocumentsOne;
        /**
         * 从业资质 2
         */
        public String refereesDocumentsTwo;
        /**
         * 从业资质 3
         */
        public String refereesDocumentsThree;


        /**
         * Weight is a float and stature an int, while phone, time and image are strings. A JSON
         * number with a fraction, such as 175.5, fails to parse into the int detailsStature under
         * Gson.
         */
        private String detailsPhone;
        private String detailsJudge;
        private String detailsTime;
        private float detailsWeight;
        private int detailsStature;
        private String detailsImg;
        private String detailsName;
        /**
         * Absent keys leave detailsSex, detailsCount and locked at 0, which cannot be told apart
         * from an explicit 0.
         */
        private int detailsSex;
        //冻结状态
        private int locked;

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public String getCertNo() {
            return certNo;

        }


        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getOftenEnforcementAreas() {
            return oftenEnforcementAreas;
        }

        public void setOftenEnforcementAreas(String oftenEnforcementAreas) {
            this.oftenEnforcementAreas = oftenEnforcementAreas;
        }

        public String getRefereesDocumentsOne() {
            return refereesDocumentsOne;
        }

        public void setRefereesDocumentsOne(String refereesDocumentsOne) {
            this.refereesDocumentsOne = refereesDocumentsOne;
        }

        public String getRefereesDocumentsTwo() {
            return refereesDocumentsTwo;
        }

        public void setRefereesDocumentsTwo(String refereesDocumentsTwo) {
            this.refereesDocumentsTwo = refereesDocumentsTwo;
        }

        public String getRefereesDocumentsThree() {
            return refereesDocumentsThree;
        }

        public void setRefereesDocumentsThree(String refereesDocumentsThree) {
            this.refereesDocumentsThree = refereesDocumentsThree;
        }

        /**
         * Although it is declared between the methods, this is an ordinary instance field that
         * Gson fills like the others.
         */
        private int userId;

        public String getDetailsJudge() {
            return detailsJudge;
        }

        public void setDetailsJudge(String detailsJudge) {
            this.detailsJudge = detailsJudge;
        }

        public String getDetailsTime() {
            return detailsTime;
        }

        public void setDetailsTime(String detailsTime) {
            this.detailsTime = detailsTime;
        }

        public float getDetailsWeight() {
            return detailsWeight;
        }

        public void setDetailsWeight(float detailsWeight) {
            this.detailsWeight = detailsWeight;
        }

        public int getDetailsStature() {
            return detailsStature;
        }

        public void setDetailsStature(int detailsStature) {
            this.detailsStature = detailsStature;
        }

        public String getJudgeAptitude() {
            return judgeAptitude;
        }

        public void setJudgeAptitude(String judgeAptitude) {
            this.judgeAptitude = judgeAptitude;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }

        public String getDetailsPhone() {
            return detailsPhone;
        }

        public void setDetailsPhone(String detailsPhone) {
            this.detailsPhone = detailsPhone;
        }

        public String getDetailsName() {
            return detailsName;
        }

        public void setDetailsName(String detailsName) {
            this.detailsName = detailsName;
        }

        public int getDetailsSex() {
            return detailsSex;
        }

        public void setDetailsSex(int detailsSex) {
            this.detailsSex = detailsSex;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getDetailsCount() {
            return detailsCount;
        }

        /**
         * The capitalized parameter is only a local name; its value is still stored into
         * detailsCount.
         */
        public void setDetailsCount(int DetailsCount) {
            this.detailsCount = DetailsCount;
        }
    }
}
