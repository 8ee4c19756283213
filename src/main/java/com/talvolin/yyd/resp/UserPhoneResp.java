/*
 * Lists the users whose phone number matches a search. Each entry has an id, name, phone and
 * image.
 */
package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Users whose phone number matches a search.
 */
public class UserPhoneResp extends BaseResp {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * An int, whereas MsgListResp and MyScheduleListResp carry their ids as Strings.
         */
        private int id;
        private String name;
        private String phone;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImg() {
            return img;
        }
    }
}
