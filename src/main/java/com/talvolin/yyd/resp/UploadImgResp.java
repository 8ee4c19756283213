package com.talvolin.yyd.resp;

/**
 * Answer to an image upload: data is the stored image's path or URL.
 */
public class UploadImgResp extends BaseResp {

    /**
     * JoinTeamUserInfoActivity reads this only after success().
     */
    private String data;

    public String getData() {
        return data;
    }
}
