/*
 * Holds a list of player score rows placed directly in data rather than inside an object; each row
 * has a player's name, image, user id and a totalIndividual count.
 */
package com.talvolin.yyd.resp;

import java.util.List;

public class PlayerScoreResp extends BaseResp {


    /**
     * Null when the reply omits data; an empty JSON array gives an empty list with no rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String detailsImg;
        private String detailsName;
        /**
         * An int here, while LoginResp and TeamGameBean keep their recordIndividual as a string.
         */
        private int totalIndividual;
        private int userId;

        public String getDetailsName() {
            return detailsName;
        }

        public void setDetailsName(String detailsName) {
            this.detailsName = detailsName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTotalIndividual() {
            return totalIndividual;
        }

        public void setTotalIndividual(int totalIndividual) {
            this.totalIndividual = totalIndividual;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }
    }
}
