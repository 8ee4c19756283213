/*
 * Maps the referee income reply as nested levels. The body's data holds a running total and an
 * income-detail page, whose results list has one entry per match with end time, address and
 * amount. The total and the per-entry amounts arrive as separate values, and nothing here sums the
 * entries.
 */
package com.talvolin.yyd.resp;

import java.util.List;

/**
 * A referee's income: the total and one page of per-match entries.
 */
public class RefreeInComeResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A double, so a value such as 0.1 + 0.2 carries binary rounding and needs formatting
         * before display.
         */
        private double totalIncome;
        private IncomDetailBean incomDetail;

        public double getTotalIncome() {
            return totalIncome;
        }

        public IncomDetailBean getIncomDetail() {
            return incomDetail;
        }

        public static class IncomDetailBean {
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            public static class ResultsBean {
                /**
                 * Kept as the server's text; nothing here parses it into a date.
                 */
                private String endTime;
                private String pactAddress;
                private double money;

                public String getEndTime() {
                    return endTime;
                }

                public String getPactAddress() {
                    return pactAddress;
                }

                public double getMoney() {
                    return money;
                }
            }
        }
    }
}
