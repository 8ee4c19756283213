package com.talvolin.yyd.resp;

/**
 * Current prices used to compute what a match invitation costs.
 */
public class JudgeMoneyResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Prices are held as double, so sums built from them can carry binary rounding.
     */
    public static class Data {
        /**
         * 裁判费 (per referee)
         */
        private double judgePrice;
        /**
         * 技术统计费
         */
        private double statisticPrice;

        public double getJudgePrice() {
            return judgePrice;
        }

        public double getStatisticPrice() {
            return statisticPrice;
        }
    }
}
