/*
 * Holds a reverse-geocoding reply as a list of address entries. Each entry exposes only its
 * administrative name, and nothing in the code writes these fields.
 */
package com.talvolin.yyd.resp;

import java.util.List;

/**
 * Reverse-geocoding answer (not a BaseResp): addrList[0].admName is "province,city,district".
 */
public class LocationBean {

    private List<AddrListBean> addrList;

    public List<AddrListBean> getAddrList() {
        return addrList;
    }

    public static class AddrListBean {
        private String admName;

        public String getAdmName() {
            return admName;
        }
    }
}
