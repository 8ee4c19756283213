/*
 * Carries a WeChat payment order back from the server inside the usual BaseResp envelope. Its data
 * holds the values that are copied one to one into a payment request. The JSON key package is a
 * Java keyword, so Gson's SerializedName maps it onto packageX.
 */
package com.talvolin.yyd.resp;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order: the fields a PayReq needs.
 */
public class WxPayResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String, so it is passed on exactly as the server wrote it, without any numeric
         * conversion.
         */
        private String timestamp;
        /**
         * JSON 中的字段名为 package
         */
        @SerializedName("package")
        private String packageX;
        /**
         * The signature comes with the order from the server, so the other values must be passed
         * on exactly as received.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
