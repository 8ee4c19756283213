package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Roles (positions) that can be given to a player.
 */
public class GameRoleResp extends BaseResp {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Field names are the server's keys; renaming one leaves it unfilled.
     */
    public static class Data {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
