package com.talvolin.yyd.resp;

/**
 * Common part of every decrypted response: a status code and a message. Subclasses add their own
 * data field; EncryptedRequest creates them through the public no-arg constructor.
 */
public class BaseResp {

    /**
     * 200 = success; 502 = the user's team no longer exists (see EncryptedRequest).
     */
    private int status;
    private String message;

    public BaseResp() {
    }

    /**
     * Any other status fails, including a status never set, which stays 0.
     */
    public boolean success() {
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
