package com.talvolin.yyd.resp;

import java.util.List;

/**
 * The user's messages (invitations, payment requests, ...), one page at a time.
 */
public class MsgListResp extends BaseResp {

    /**
     * One entry per message on the page; null when the body holds no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * msgType selects the buttons shown; actType 0 = not yet acted on. id is a String because it
     * is passed on as the String extra "key_msg_id".
     */
    public static class DataBean {
        private String id;
        private String teamName;
        private String date;
        private String msg;
        /**
         * An int, so it can be switched on directly; actType has the same type.
         */
        private int msgType;
        private int actType;

        public String getId() {
            return id;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getDate() {
            return date;
        }

        public String getMsg() {
            return msg;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getActType() {
            return actType;
        }
    }
}
