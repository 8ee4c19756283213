/*
 * Holds the parsed reply for one match, with its address, teams, date and the list of players.
 * Each player has profile details and gamePlace, the appointment given for this match, which is
 * the only value here that can be changed after parsing.
 */
package com.talvolin.yyd.resp;

import java.util.List;

/**
 * One match (place, teams, time) with the players who can be given a role in it.
 */
public class GameInfoResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String address;
        /**
         * 比赛球队
         */
        private String name;
        private String date;
        /**
         * The players listed for the match, each of whom can be given a role.
         */
        private List<User> users;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public List<User> getUsers() {
            return users;
        }

        public static class User {
            private int id;
            private String img;
            private String name;
            /**
             * 场上位置
             */
            private String place;
            /**
             * Shown as given, followed by "cm" / "kg".
             */
            private String stature;
            private String weight;
            /**
             * 比赛任命; empty when the player has none yet.
             */
            private String gamePlace;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPlace() {
                return place;
            }

            public String getStature() {
                return stature;
            }

            public String getWeight() {
                return weight;
            }

            public String getGamePlace() {
                return gamePlace;
            }

            /**
             * The only setter in the class, so a player's appointment can be changed on the
             * existing object.
             */
            public void setGamePlace(String gamePlace) {
                this.gamePlace = gamePlace;
            }
        }
    }
}
