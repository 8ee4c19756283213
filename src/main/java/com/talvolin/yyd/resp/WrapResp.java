package com.talvolin.yyd.resp;

/**
 * Outer envelope of every response: json holds the DES-encrypted, base64 encoded BaseResp body.
 */
public class WrapResp {

    /**
     * Must be decrypted and decoded before it can be parsed as a BaseResp.
     */
    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
