package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Ball numbers of the players of one team in one match (key names as the server sends them).
 */
public class GameBallNumResp extends BaseResp {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Field names are the server's keys, so renaming a field stops it being filled.
     */
    public static class Data {
        /**
         * 球衣号码
         */
        private int details_ballnum;
        private int user_id;

        public int getDetails_ballnum() {
            return details_ballnum;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
