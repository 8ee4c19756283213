package com.talvolin.yyd.resp;

import java.util.List;

/**
 * The user's matches in one month, for marking the calendar.
 */
public class UserPactSchResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * pactStartTime is the day as "yyyy-MM-dd" (compared with Solar.getDateTime()); pactStatus
     * 1 = done, 0 = not done.
     */
    public static class DataBean {
        /**
         * Matched as text, so it must be zero padded exactly like Solar.getDateTime().
         */
        private String pactStartTime;
        /**
         * Same 1 and 0 meaning as CalendarDate.type, which adds -1 for no match.
         */
        private int pactStatus;

        public String getPactStartTime() {
            return pactStartTime;
        }

        public int getPactStatus() {
            return pactStatus;
        }
    }
}
