/*
 * Wraps a single idle-state string in data; data has no setter, so only Gson's field access fills
 * it.
 */
package com.talvolin.yyd.resp;

public class StatusResp extends BaseResp {


   private Data data ;

    public Data getData() {
        return data;
    }

    public  static class Data{
        String idleState;

        public String getIdleState() {
            return idleState;
        }

        public void setIdleState(String idleState) {
            this.idleState = idleState;
        }
    }
}
